/*
 * Turns field a of each item's getBollbbi values into one polyline and strokes it in line-colour
 * slot 0. draw empties the path, appendPoint adds one point per item, and drawLines strokes
 * whatever was collected, so each pass needs that order of calls.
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

public final class BbiLineRenderer extends ChartRenderer implements IndicatorRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The path is reset by draw and extended by appendPoint; it is the only state carried between
     * calls.
     */
    public final Path bbiPath;
    public final Paint linePaint;

    public BbiLineRenderer(PlotRect plotRect) {
        super(plotRect);
        bbiPath = new Path();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(StockChartConfig.getLineColor(0));
    }

    @Override
    public final void draw(Canvas canvas, StockChartSource source) {
        // When PatchProxy reports that a Robust patch handled the call, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "c6b7668f48fa21a52a4d551421cddd35", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty path makes the next valid point start a fresh line with moveTo.
        this.bbiPath.reset();
    }

    @Override
    public final void appendPoint(StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
        if (PatchProxy.proxy(new Object[]{source, data, new Integer(index), new Float(x)}, this, changeQuickRedirect, false, "71f6a44a6b7779a4e63c64f4b264e10f", new Class[]{StockChartSource.class, SFStockChartKLineItemProperty.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The left-axis maximum and minimum are passed with the value to valueToY to get the y
        // coordinate.
        double offset = source.getPriceMaximum(YAxis.AxisPosition.LEFT);
        double scale = source.getPriceMinimum(YAxis.AxisPosition.LEFT);
        SFStockChartTechModel.TechQuintFValues values = data.getBollbbi();
        // An item without values leaves the path unchanged.
        if (values == null) {
            return;
        }
        double bbi = values.a;
        // An invalid value is skipped without breaking the path, so the next valid point is joined
        // to the last one with lineTo across the gap.
        if (StockChartUtils.isValidNumber(bbi)) {
            float y = valueToY(offset, scale, bbi);
            Path path = this.bbiPath;
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
    }

    @Override
    public final void drawPoint(Canvas canvas, StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
    }

    @Override
    public final void setData(SFStockChartData sFStockChartData) {
        // Stores the series in the inherited data field; this renderer does not read it back.
        this.data = sFStockChartData;
    }

    @Override
    public final void drawLines(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "ded09990dc6709c69309e9488e5e825e", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // If no valid point was added this pass, the path is empty and nothing shows.
        canvas.drawPath(this.bbiPath, this.linePaint);
    }
}
