/*
 * Draws a cyq chart: one thin horizontal bar per price level, its length scaled from the matching
 * volume, and then a horizontal line with a price label at range.latestPrice. Prices and volumes
 * come from the chart view's cyq data object, the vertical scale from the right axis price range,
 * and the bar length scale from the x axis range. Bars at or below range.threshold get a different
 * color from bars above it.
 */
package chart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart3.YAxis;

import chart.ChartRenderer;

import app.stockchart.api.StockChartSource;

import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;

import cn.com.galvevio.finance.stockchart.ui.draw.view.CyqChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import geom.pool.PooledPointF;

import app.chart.layout.PlotRect;

import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

import java.util.List;

/**
 * Cyq 组件：按价格绘制成交量横条，并绘制价格线及其标签
 */

public final class VolumeRenderer extends ChartRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each draw; its fields start at 0 and this class never writes them.
     */
    public final ValueRange range = new ValueRange();
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every bar, so drawing allocates no rectangles per frame.
     */
    public final RectF barRect = new RectF();

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint;
    public final RectF labelRect;

    public VolumeRenderer(PlotRect viewport) {
        super(viewport);
        linePaint.setColor(Color.parseColor("#FFA100"));
        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#ffffff"));
        labelPaint.setTextSize(UnitUtils.spToPx(10.0F));
        labelRect = new RectF();
    }


    @Override
    public final void draw(Canvas canvas, StockChartSource api) {
        if (PatchProxy.proxy(new Object[]{canvas, api}, this, changeQuickRedirect, false, "bf9f171336ef5ca6502d8bcc82e4c994", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        CyqChartView viewChart = (CyqChartView) api;
        Object cyq = viewChart.getCyqDataObject();
        List<Double> prices = ObjectPathUtils.getList(cyq, "prices");
        List<Double> chips = ObjectPathUtils.getList(cyq, "volumes");

        float barWidth = viewport.sourceRect.width();
        float barLeft = viewport.borderWidth;
        float height = viewport.getContentRect().height();

        double timeMax = viewChart.getXAxis().maximum;
        double timeMin = viewChart.getXAxis().minimum;
        double priceMax = api.getPriceMaximum(YAxis.AxisPosition.RIGHT);
        double priceMin = api.getPriceMinimum(YAxis.AxisPosition.RIGHT);

        // An axis still at its starting extremes has no range yet, so nothing is drawn.
        if (timeMax == -Double.MAX_VALUE || timeMin == Double.MAX_VALUE) {
            return;
        }
        ValueRange ranges = this.range;
        double rangeLatest = ranges.latestPrice;
        double rangeOffset = ranges.threshold;
        // Volumes are read at the same index, so the volumes list must be at least as long as the
        // prices list.
        for (int i = 0; i < prices.size(); i++) {
            Double price = prices.get(i);
            if (price == null || !StockChartUtils.isValidNumber(price)) {
                continue;
            }
            double priceD = price.doubleValue();
            barPaint.setColor(priceD <= rangeOffset ? Color.parseColor("#FB2F3B") : Color.parseColor("#508CEE"));
            // Bar length scales the volume by the x-axis span: width 300, left 0, an axis from 0
            // to 1000 and volume 500 give 150.
            float barTime = (float) ((barWidth - barLeft) / (timeMax - timeMin) * chips.get(i));
            barRect.left = barLeft;
            // Higher prices sit nearer the top: max 12, min 10, height 200 and price 11 give y
            // 100, and each bar is 2 px tall.
            barRect.top = (float) ((priceMax - price) * height / (priceMax - priceMin));
            barRect.right = barTime == 0 ? barLeft : barTime;
            barRect.bottom = barRect.top + 2;
            // Bars that fall outside the content area vertically, or end left of it, are skipped.
            if (barRect.top < viewport.getContentRect().top) {
                continue;
            }
            if (barRect.top > viewport.getContentRect().bottom) {
                continue;
            }
            if (barRect.right < viewport.getContentRect().left) {
                continue;
            }
            canvas.drawRect(barRect, barPaint);
        }

        if (!StockChartUtils.isValidNumber(rangeLatest)) {
            return;
        }
        // The line is placed at the formatted price after parsing it back, so it matches the label
        // text rather than the unrounded value.
        String priceString = QuoteFormat.formatWithDigits(rangeLatest, QuoteFormat.getPrecision(api.getStockType(), api.getSymbol()));
        float priceD = (float) ((priceMax - NumberParser.toDouble(priceString)) * height / (priceMax - priceMin));
        if (priceD >= height) {
            return;
        }

        this.linePaint.setStrokeWidth((float) 3);
        // Restores full opacity, because the label background step below leaves linePaint at half
        // alpha from the previous draw.
        this.linePaint.setAlpha(255);
        if (priceD > 0 && priceD < height) {
            canvas.drawLine(barLeft, priceD, barWidth - barLeft, priceD, linePaint);
            PooledPointF size = UnitUtils.measureTextSize(labelPaint, priceString);
            // The label box is right-aligned, about 20 px wider and taller than the text, and ends
            // 1.5 px below the line.
            labelRect.left = barWidth - size.pointX - (float) 20;
            labelRect.top = priceD - size.pointY - (float) 20;
            labelRect.right = barWidth - barLeft;
            labelRect.bottom = priceD + (float) 1.5;
            // A box that would reach the top edge moves down by its own height and sits under the
            // line: text height 12 at y 20 gives top -12 and bottom 21.5, which move to 21.5 and
            // 55.
            if (labelRect.top <= 0) {
                labelRect.offset(0, labelRect.height());
            }
            linePaint.setAlpha(127);
            canvas.drawRect(labelRect, linePaint);
            canvas.drawText(priceString, labelRect.left + 10, labelRect.bottom - 10, labelPaint);
        }
    }
}
