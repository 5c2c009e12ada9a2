/*
 * For each visible K-line item, maps open, close, high and low to fractions of the content rect's
 * height using the LEFT axis range, then draws a body rectangle and a two-part wick in one colour.
 * draw checks hasVisibleData before drawInternal runs, and drawInternal reads data and viewport
 * from ChartRenderer. The two RectF and two Paint fields are reused for every candle and every
 * frame, so each candle overwrites them and nothing is allocated in the loop.
 */
package app.stockchart.render;

import app.stockchart.api.StockChartSource;
import app.chart3.YAxis;
import chart.ChartRenderer;
import app.chartutil.ChartColors;
import app.chartutil.ChartGeometry;
import app.chartutil.StockChartUtils;
import app.chart.layout.PlotRect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Draws one candle per visible item against the left price axis.
 */
public final class TechKLineRenderer extends ChartRenderer {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    public final RectF bodyRect = new RectF();
    /**
     * calcWickRect empties this rect and rewrites it for every candle.
     */
    public final RectF wickRect = new RectF();
    public final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built in the constructor like bodyPaint, but its style stays STROKE; only its colour changes
     * per candle.
     */
    public final Paint wickPaint;

    public TechKLineRenderer(PlotRect viewport) {
        super(viewport);

        bodyPaint.setDither(true);
        bodyPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        wickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wickPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        wickPaint.setStyle(Paint.Style.STROKE);
        wickPaint.setDither(true);
    }

    /**
     * 绘制一个个K线
     */
    @Override
    public final void draw(Canvas canvas, final StockChartSource source) {
        // A supported PatchProxy answer skips the visibility check and all drawing.
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "2a66e92b05d5c9aacf1e25ccd74a64ee", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }

        // drawInternal runs only when hasVisibleData reports true, so an empty chart never reads
        // the axis range.
        if (!hasVisibleData()) return;

        drawInternal(canvas, source);
    }

    private void drawInternal(Canvas canvas, final StockChartSource source) {
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "a2590740ac348284c3d82464300ab302", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }

        List<SFStockChartItemProperty> items = this.data.getVisibleDataItems();

        /*K line is drawn based on LEFT axis. */
        double top = source.getPriceMaximum(YAxis.AxisPosition.LEFT);
        // Offset 110 and price 90 give step 20, so a close of 105 maps to (110 - 105) / 20 = 0.25
        // of the height below the top.
        double step = top - source.getPriceMinimum(YAxis.AxisPosition.LEFT);

        // the last computed color is the fallback for the next candle
        int color = 0;
        // Read once per frame; every candle is placed inside this same rect.
        final RectF outRect = this.viewport.getContentRect();

        // The slot count comes from data.getLength, not from items.size(), so candle width depends
        // on the data length.
        int actualLength = data.getLength();

        // Slots are sized by the data length. If there are fewer visible items, the loop stops
        // early and the remaining slots stay empty.
        for (int i = 0; i < actualLength; i++) {
            if (i >= items.size()) break;
            // Every visible item must be a K-line item, or this cast throws.
            SFStockChartItemProperty model = (SFStockChartKLineItemProperty) items.get(i);
            // reset vertical (price) range for up or down
            double openVal = model.getOpen();
            double closeVal = model.getClose();
            double highVal = model.getHigh();
            double lowVal = model.getLow();

            // Widen low and high to cover open and close. For example, open 10, close 12, high 11
            // and low 9 make high 12.
            if (lowVal > openVal) lowVal = openVal;
            if (lowVal > highVal) lowVal = highVal;
            if (lowVal > closeVal) lowVal = closeVal;
            if (highVal < openVal) highVal = openVal;
            if (highVal < lowVal) highVal = lowVal;
            if (highVal < closeVal) highVal = closeVal;

            // Ratios run from 0 at the axis maximum to 1 at the minimum; a price outside the range
            // gives a ratio below 0 or above 1 and places that edge outside the content rect.
            double openRatio = (top - openVal) / step;
            double closeRatio = (top - closeVal) / step;
            double highRatio = (top - highVal) / step;
            double lowRatio = (top - lowVal) / step;

            // Computed per candle and used twice: as the colour reference and in the hollow-body
            // test below.
            double preClose = StockChartUtils.getPrevClosePrice(source.getStockType(), source.getSymbol(), this.data, i);
            // preClose decides the color when open and close leave it open, and the previous
            // candle's color is the last fallback.
            color = ChartColors.getColorByOrder(openVal, closeVal, preClose, color);

            // the wick spans high to low, the body open to close
            calcWickRect(outRect, wickRect, i, highRatio, lowRatio, actualLength);
            // Body and wick use the same index and slot count, so both belong to the same slot.
            ChartGeometry.calcRangeBarRect(outRect, bodyRect, i, openRatio, closeRatio, actualLength);
            bodyPaint.setColor(color);
            wickPaint.setColor(color);
            // Reset the style on every candle because the previous one may have left it on STROKE.
            bodyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Only up-trend candles go hollow, and only when the config asks for outlined shapes;
            // other candles stay filled.
            if (source.getStockChartConfig().isKShapeStroke() && StockChartUtils.isUpTrend(openVal, closeVal, preClose)) {
                bodyPaint.setStyle(Paint.Style.STROKE);
            }
            // The wick is drawn at the body's centre x, so only the top and bottom of wickRect are
            // used when drawing.
            float outMidX = bodyRect.centerX();
            canvas.drawRect(bodyRect, bodyPaint);
            // The wick is split above and below the body so it never crosses the body's interior,
            // which shows when the body is outlined.
            canvas.drawLine(outMidX, wickRect.top, outMidX, bodyRect.top, wickPaint);
            canvas.drawLine(outMidX, bodyRect.bottom, outMidX, wickRect.bottom, wickPaint);
        }
    }

    /**
     * Only x and the vertical span matter here; rect is emptied first so nothing from the previous
     * candle remains.
     */
    private void calcWickRect(RectF outRect, RectF rect, int index, double highRatio, double lowRatio, int length) {
        if (PatchProxy.proxy(new Object[]{outRect, rect, new Integer(index), new Double(highRatio), new Double(lowRatio), new Integer(length)}, this, changeQuickRedirect, false, "2d016ab19a3d5801fc204cc35059cf79", new Class[]{RectF.class, RectF.class, Integer.TYPE, Double.TYPE, Double.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // a zero width rect on the center of the slot
        rect.setEmpty();
        float left = outRect.left;
        double width = outRect.width();
        // Adding 0.5 puts x in the middle of slot index instead of on its left edge.
        double center = index + 0.5;
        double slots = length;
        // Width 300, length 60 and index 9 put x at 300 * 9.5 / 60 = 47.5 from the left edge.
        rect.left = left + (float) (width * center / slots);
        rect.right = outRect.left + (float) (outRect.width() * center / slots);
        // With content top 50 and height 200, highRatio 0.1 gives top 50 + 20 = 70 and lowRatio
        // 0.7 gives bottom 190.
        rect.top = outRect.top + (float) (outRect.height() * highRatio);
        rect.bottom = outRect.top + (float) (outRect.height() * lowRatio);
    }
}
