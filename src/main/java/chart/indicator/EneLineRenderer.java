/*
 * Draws up to three lines from the middle, upper and lower values that getEne returns, and only
 * when the series has a configuration from getEneTechConfig. The paths live in enePaths under the
 * keys ene, upper and lower. draw resets them and creates any that are missing, appendPoint
 * extends them once per item, and drawLines strokes each one whose configuration parameter is
 * non-zero. All three methods consult the configuration, so while it is null no paths are created,
 * no points are added and nothing is drawn.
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

public final class EneLineRenderer extends ChartRenderer implements IndicatorRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the strings ene, upper and lower; created in draw and reused in later passes.
     */
    public final HashMap enePaths;
    public final Paint linePaint;

    public EneLineRenderer(PlotRect plotRect) {
        super(plotRect);
        this.enePaths = new HashMap();
        // One paint is shared and recoloured before each stroke in drawLines.
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        this.linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void draw(Canvas canvas, StockChartSource source) {
        // When PatchProxy reports that a Robust patch handled the call, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "88fb686366460e5f211690744edd3417", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator it = this.enePaths.values().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            Path path = (Path) obj;
            path.reset();
        }
        // Paths are created only when a configuration exists; with none, paths made earlier are
        // still reset above, so they stay empty.
        if (this.data.getEneTechConfig() != null) {
            if (!this.enePaths.containsKey("ene")) {
                this.enePaths.put("ene", new Path());
            }
            if (!this.enePaths.containsKey("upper")) {
                this.enePaths.put("upper", new Path());
            }
            if (!this.enePaths.containsKey("lower")) {
                this.enePaths.put("lower", new Path());
            }
        }
    }

    @Override
    public final void appendPoint(StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
        if (PatchProxy.proxy(new Object[]{source, data, new Integer(index), new Float(x)}, this, changeQuickRedirect, false, "43db98a43b3651cad5deb2ea9b822927", new Class[]{StockChartSource.class, SFStockChartKLineItemProperty.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        double offset = source.getPriceMaximum(YAxis.AxisPosition.LEFT);
        double scale = source.getPriceMinimum(YAxis.AxisPosition.LEFT);
        SFStockChartTechModel.TechQuintCValues values = data.getEne();
        if (values == null) {
            return;
        }
        // Without a configuration nothing is added, even when the item has values.
        if (this.data.getEneTechConfig() == null) {
            return;
        }
        double ene = values.middle;
        // Each line follows the same pattern: an invalid value is skipped and the line bridges the
        // gap, and a missing path is skipped; otherwise the point starts the path with moveTo when
        // it is empty and joins it with lineTo after that.
        if (StockChartUtils.isValidNumber(ene)) {
            Path path = (Path) this.enePaths.get("ene");
            if (path != null) {
                float y = valueToY(offset, scale, ene);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        double upper = values.upper;
        if (StockChartUtils.isValidNumber(upper)) {
            Path path2 = (Path) this.enePaths.get("upper");
            if (path2 != null) {
                float y2 = valueToY(offset, scale, upper);
                if (path2.isEmpty()) {
                    path2.moveTo(x, y2);
                } else {
                    path2.lineTo(x, y2);
                }
            }
        }
        double lower = values.lower;
        if (StockChartUtils.isValidNumber(lower)) {
            Path path3 = (Path) this.enePaths.get("lower");
            if (path3 != null) {
                float y3 = valueToY(offset, scale, lower);
                if (path3.isEmpty()) {
                    path3.moveTo(x, y3);
                } else {
                    path3.lineTo(x, y3);
                }
            }
        }
    }

    @Override
    public final void drawPoint(Canvas canvas, StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
    }

    @Override
    public final void setData(SFStockChartData sFStockChartData) {
        // Replaces the series whose configuration draw, appendPoint and drawLines all read.
        this.data = sFStockChartData;
    }

    @Override
    public final void drawLines(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "ec94f82248bf409c97453244f49de22a", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        SFStockChartTechModel.TechQuintGValues ene = this.data.getEneTechConfig();
        if (ene == null) {
            return;
        }
        // Each parameter gates one line, and each line keeps its colour slot. Example: param1=10,
        // param2=0, param3=5 strokes the middle line in colour 0 and the lower line in colour 2;
        // the upper path is still built but not drawn.
        if (ene.param1 != 0.0d) {
            this.linePaint.setColor(StockChartConfig.getLineColor(0));
            Object obj2 = this.enePaths.get("ene");
            canvas.drawPath((Path) obj2, this.linePaint);
        }
        if (ene.param2 != 0.0d) {
            this.linePaint.setColor(StockChartConfig.getLineColor(1));
            Object obj3 = this.enePaths.get("upper");
            canvas.drawPath((Path) obj3, this.linePaint);
        }
        if (ene.param3 != 0.0d) {
            this.linePaint.setColor(StockChartConfig.getLineColor(2));
            Object obj4 = this.enePaths.get("lower");
            canvas.drawPath((Path) obj4, this.linePaint);
        }
    }
}
