/*
 * Draws three lines from the mid, upper and lower values that getBoll returns for each item, each
 * with its own Path and Paint. draw empties the paths, appendPoint adds one point per item to each
 * line whose value is valid, and drawLines strokes all three. The paths persist between calls, so
 * the reset in draw is what starts each pass fresh.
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

public final class BollLineRenderer extends ChartRenderer implements IndicatorRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields come in pairs: first holds mid, second holds upper and third holds lower, each
     * stroked with the Paint declared after it.
     */
    public final Path firstPath;
    public final Paint firstPaint;
    public final Path secondPath;
    public final Paint secondPaint;
    public final Path thirdPath;
    public final Paint thirdPaint;

    /**
     * The paints differ only in colour, taken from line-colour slots 0, 1 and 2 in the order mid,
     * upper, lower.
     */
    public BollLineRenderer(PlotRect plotRect) {
        super(plotRect);
        firstPath = new Path();
        firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        firstPaint.setStyle(Paint.Style.STROKE);
        firstPaint.setColor(StockChartConfig.getLineColor(0));

        secondPath = new Path();
        secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        secondPaint.setStyle(Paint.Style.STROKE);
        secondPaint.setColor(StockChartConfig.getLineColor(1));

        thirdPath = new Path();
        thirdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thirdPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        thirdPaint.setStyle(Paint.Style.STROKE);
        thirdPaint.setColor(StockChartConfig.getLineColor(2));
    }

    @Override
    public final void draw(Canvas canvas, StockChartSource source) {
        // When PatchProxy reports that a Robust patch handled the call, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "020c37bcc622ae7aa23e015c15029ed3", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first valid point after this reset finds its path empty and starts with moveTo.
        this.firstPath.reset();
        this.secondPath.reset();
        this.thirdPath.reset();
    }

    @Override
    public final void appendPoint(StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
        if (PatchProxy.proxy(new Object[]{source, data, new Integer(index), new Float(x)}, this, changeQuickRedirect, false, "e00130775aa26e398ea7bfe8106e63a3", new Class[]{StockChartSource.class, SFStockChartKLineItemProperty.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The left-axis maximum and minimum are read for every point and used by valueToY for each
        // of the three values.
        double offset = source.getPriceMaximum(YAxis.AxisPosition.LEFT);
        double scale = source.getPriceMinimum(YAxis.AxisPosition.LEFT);
        SFStockChartTechModel.TechTripleIValues values = data.getBoll();
        // An item without values contributes no point to any line.
        if (values == null) {
            return;
        }
        double first = values.mid;
        double second = values.upper;
        double third = values.lower;
        // An invalid value is skipped without breaking the path, so the next valid point joins the
        // previous one across the gap; the three bands are checked on their own, so they can start
        // at different items.
        if (StockChartUtils.isValidNumber(first)) {
            float y = valueToY(offset, scale, first);
            Path path = this.firstPath;
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (StockChartUtils.isValidNumber(second)) {
            float y2 = valueToY(offset, scale, second);
            Path path = this.secondPath;
            if (path.isEmpty()) {
                path.moveTo(x, y2);
            } else {
                path.lineTo(x, y2);
            }
        }
        if (StockChartUtils.isValidNumber(third)) {
            float y3 = valueToY(offset, scale, third);
            Path path = this.thirdPath;
            if (path.isEmpty()) {
                path.moveTo(x, y3);
            } else {
                path.lineTo(x, y3);
            }
        }
    }

    @Override
    public final void drawPoint(Canvas canvas, StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
    }

    @Override
    public final void setData(SFStockChartData sFStockChartData) {
        // Stores the series in the inherited data field; nothing here reads it back.
        this.data = sFStockChartData;
    }

    @Override
    public final void drawLines(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "f7c75e53d415d3b7e87752dfb46913be", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The lower band is stroked last, so it covers the others where they overlap.
        canvas.drawPath(this.firstPath, this.firstPaint);
        canvas.drawPath(this.secondPath, this.secondPaint);
        canvas.drawPath(this.thirdPath, this.thirdPaint);
    }
}
