/*
 * Draws two lines from the upper and lower values that getEnv returns for each item. draw resets
 * the paths in envPaths and makes sure the upper and lower entries exist, appendPoint adds one
 * point per item to each, and drawLines strokes them in colours 0 and 1. Only drawLines checks
 * getEnvTechConfig, so with no configuration the paths are still built but nothing is shown.
 */
package chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.layout.PlotRect;
import chart.ChartRenderer;
import app.chart3.YAxis;
import app.chartutil.StockChartUtils;
import app.stockchart.api.StockChartSource;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;

public final class EnvLineRenderer extends ChartRenderer implements IndicatorRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the strings upper and lower; both are created on the first draw and reused after
     * that.
     */
    public final HashMap envPaths;
    public final Paint linePaint;

    public EnvLineRenderer(PlotRect plotRect) {
        super(plotRect);
        this.envPaths = new HashMap();
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        this.linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void draw(Canvas canvas, StockChartSource source) {
        // When PatchProxy reports that a Robust patch handled the call, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "5d76de06b8ccc70abe39e81a0852eb7e", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reset runs before creation, so reused paths start the pass empty, just as new ones do.
        Iterator it = this.envPaths.values().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            Path path = (Path) obj;
            path.reset();
        }
        if (!this.envPaths.containsKey("upper")) {
            this.envPaths.put("upper", new Path());
        }
        if (!this.envPaths.containsKey("lower")) {
            this.envPaths.put("lower", new Path());
        }
    }

    @Override
    public final void appendPoint(StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
        if (PatchProxy.proxy(new Object[]{source, data, new Integer(index), new Float(x)}, this, changeQuickRedirect, false, "11ded6eb6cc0ee404e2d2609f81ab0d6", new Class[]{StockChartSource.class, SFStockChartKLineItemProperty.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The left-axis maximum and minimum are passed with each value to valueToY to get the y
        // coordinate.
        double offset = source.getPriceMaximum(YAxis.AxisPosition.LEFT);
        double scale = source.getPriceMinimum(YAxis.AxisPosition.LEFT);
        SFStockChartTechModel.TechQuadExValues values = data.getEnv();
        // An item without values adds nothing to either line.
        if (values == null) {
            return;
        }
        double upper = values.upper;
        // An invalid value is skipped and the next valid point is joined across the gap; the null
        // check matters only if appendPoint runs before draw has created the paths.
        if (StockChartUtils.isValidNumber(upper)) {
            Path path = (Path) this.envPaths.get("upper");
            if (path != null) {
                float y = valueToY(offset, scale, upper);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        double lower = values.lower;
        if (StockChartUtils.isValidNumber(lower)) {
            Path path2 = (Path) this.envPaths.get("lower");
            if (path2 != null) {
                float y2 = valueToY(offset, scale, lower);
                if (path2.isEmpty()) {
                    path2.moveTo(x, y2);
                } else {
                    path2.lineTo(x, y2);
                }
            }
        }
    }

    @Override
    public final void drawPoint(Canvas canvas, StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
    }

    @Override
    public final void setData(SFStockChartData sFStockChartData) {
        // Replaces the series whose configuration drawLines checks before stroking.
        this.data = sFStockChartData;
    }

    @Override
    public final void drawLines(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "8338d025973e106c63dd1a5170884c8d", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a configuration both lines are skipped even though their paths were built.
        if (this.data.getEnvTechConfig() == null) {
            return;
        }
        // The shared paint is recoloured before each stroke: upper in slot 0, lower in slot 1.
        this.linePaint.setColor(StockChartConfig.getLineColor(0));
        Object obj = this.envPaths.get("upper");
        canvas.drawPath((Path) obj, this.linePaint);
        this.linePaint.setColor(StockChartConfig.getLineColor(1));
        Object obj2 = this.envPaths.get("lower");
        canvas.drawPath((Path) obj2, this.linePaint);
    }
}
