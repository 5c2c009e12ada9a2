/*
 * Builds and strokes three polylines from the mid, upper and lower values that getBbiboll returns
 * for each item. A drawing pass needs draw first, which empties the paths. appendPoint then runs
 * once per item to extend them, and drawLines strokes them last. The three Paths are the only
 * state these calls share, so if draw is skipped a new pass carries on from the previous pass's
 * last points.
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

public final class BbiBollLineRenderer extends ChartRenderer implements IndicatorRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each Path is filled by appendPoint and stroked with the Paint declared after it: first holds
     * mid, second holds upper and third holds lower.
     */
    public final Path firstPath;
    public final Paint firstPaint;
    public final Path secondPath;
    public final Paint secondPaint;
    public final Path thirdPath;
    public final Paint thirdPaint;

    /**
     * The three paints have the same width and stroke style and differ only in colour, which comes
     * from line-colour slots 0, 1 and 2.
     */
    public BbiBollLineRenderer(PlotRect plotRect) {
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
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "70c8d20cb9085bdb1627971700bd1e5c", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Resetting leaves every path empty, so the first valid value of this pass starts with
        // moveTo instead of being joined to the last point of the previous pass.
        this.firstPath.reset();
        this.secondPath.reset();
        this.thirdPath.reset();
    }

    @Override
    public final void appendPoint(StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
        if (PatchProxy.proxy(new Object[]{source, data, new Integer(index), new Float(x)}, this, changeQuickRedirect, false, "2eec64af4bfe63f78ebdd9932ed4075b", new Class[]{StockChartSource.class, SFStockChartKLineItemProperty.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The left-axis maximum and minimum are read for every point and passed with each value to
        // valueToY to get the y coordinate.
        double offset = source.getPriceMaximum(YAxis.AxisPosition.LEFT);
        double scale = source.getPriceMinimum(YAxis.AxisPosition.LEFT);
        SFStockChartTechModel.TechNonaValues values = data.getBbiboll();
        // An item without values adds nothing to any path.
        if (values == null) {
            return;
        }
        double first = values.mid;
        double second = values.upper;
        double third = values.lower;
        // A value that isValidNumber rejects is skipped without breaking the path, so the line
        // bridges the gap: if item 5 is invalid, item 4's point is joined straight to item 6's.
        if (StockChartUtils.isValidNumber(first)) {
            float y = valueToY(offset, scale, first);
            Path path = this.firstPath;
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // Each band follows the same rule on its own, so a band whose early values are invalid
        // starts further right than the others.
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
        // Stores the series in the inherited data field; nothing in this renderer reads it back.
        this.data = sFStockChartData;
    }

    @Override
    public final void drawLines(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "07fb270e15966e39bd4fcf3fa728a46f", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The paths are stroked in the order mid, upper, lower, so where they overlap the lower
        // band is painted on top.
        canvas.drawPath(this.firstPath, this.firstPaint);
        canvas.drawPath(this.secondPath, this.secondPaint);
        canvas.drawPath(this.thirdPath, this.thirdPaint);
    }
}
