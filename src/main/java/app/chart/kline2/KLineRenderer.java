/*
 * Draws the main candlestick panel of a stock chart, plus the marks, labels and indicator lines
 * that sit on top of it. The draw method first reapplies the light or dark palette. It then runs
 * drawTechIndicators, which keeps at most one indicator renderer in techDrawers, and then
 * drawCandles. drawCandles maps every visible item into the content rect through a normalized
 * price ratio, where 0 is the axis maximum and 1 the minimum. Per candle, it leaves candleRect and
 * wickRect filled in, and the per-candle mark helpers read those rects. When the series has many
 * items and the config allows it, candles give way to a close-price polyline built in closePath,
 * and the comparison series goes into trendPath. Both paths, the high/low labels, the indicator
 * lines and the newest-price line are drawn after the loop.
 */
package app.chart.kline2;

import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chart3.YAxis;
import chart.indicator.BbiBollLineRenderer;
import chart.indicator.BbiLineRenderer;
import chart.indicator.BollLineRenderer;
import chart.indicator.EmaLineRenderer;
import chart.indicator.EneLineRenderer;
import chart.indicator.EnvLineRenderer;
import chart.indicator.IndicatorRenderer;
import chart.indicator.MaLineRenderer;
import chart.indicator.SarRenderer;
import app.chartutil.ChartColors;
import app.chartutil.ChartGeometry;
import app.chartutil.MmkvCache;
import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;
import app.data.IndicatorConfig;
import app.stockchart.api.StockChartSource;
import skin.SkinManager;
import chart.ChartRenderer;
import geom.pool.PooledPointF;
import app.chart.layout.PlotRect;
import stockchart2.BaseStockChartView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

/**
 * K线渲染
 */
public final class KLineRenderer extends ChartRenderer {

    /**
     * Every method except the constructor passes this static field to a PatchProxy.proxy guard,
     * and when that guard reports isSupported the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // ==================== 渲染资源 ====================
    public final HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Maps a main indicator type to the renderer built for it. drawTechIndicators clears the map
     * before creating any new renderer and then puts back only the current one, so the map holds
     * at most one entry. drawCandles looks up the same type to feed that renderer each candle's
     * point.
     */
    public final HashMap<IndicatorType, IndicatorRenderer> techDrawers = new HashMap<>();

    /**
     * Body rect of the candle currently being drawn. It is reused for each item, and drawGapRect
     * and drawMajorEvent read its center, so they must run after calcRangeBarRect has filled it
     * for the same index.
     */
    public final RectF candleRect = new RectF();
    /**
     * Wick rect for the current candle. Its left and right edges are both the slot center.
     * drawBbiPoint, drawSimulateBsPoints, drawLHBPoints and drawNtsTips place their icons against
     * its top or bottom, and it is copied into maxPriceRect or minPriceRect.
     */
    public final RectF wickRect = new RectF();
    /**
     * The color comes from the candle's direction, and the style is switched between
     * fill-and-stroke and stroke for each candle.
     */
    public final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint wickPaint;

    /**
     * Fill paint for the small triangle drawn under or over a candle on the BBI chart type; its
     * color is set per mark.
     */
    public final Paint bbiPaint;
    public final Path bbiPath;
    /**
     * Area painted by drawGapRect. It is emptied on each call and spans from the current candle's
     * center to the right edge of the content rect.
     */
    public final RectF gapRect;
    public final Paint gapPaint;
    public final Paint priceLabelPaint;
    public final Paint majorEventPaint;
    public final Paint simulateBsPaint;
    /**
     * Width in pixels of the simulated-trade icons. It is 0 until drawSimulateBsPoints first
     * decodes one icon to measure it, and that one width is then used to position every icon
     * variant.
     */
    public int simulateBsWidth;
    /**
     * Copy of the wick rect of the visible candle whose high equals the visible maximum. It is
     * reset each frame and anchors the leader line and label drawn by drawMaxPrice.
     */
    public final RectF maxPriceRect;
    public final RectF minPriceRect;
    public final TextPaint ntsTextPaint;
    /**
     * Height of the digit "9" at the 9dp NTS text size, measured once in the constructor and used
     * to set the baseline of the number drawn inside the upper NTS badge.
     */
    public final float ntsTextHeight;
    /**
     * Stroke paint for the comparison series. draw recolors it for the current skin, and
     * drawPridaRen switches its style per candle.
     */
    public final Paint trendPaint;
    /**
     * Filled first under each comparison candle body with the skin's background color, so the
     * trend outline is drawn over a blank area.
     */
    public final Paint trendFillPaint;
    public final RectF trendCandleRect;
    public final RectF trendWickRect;
    /**
     * Close-price polyline used in place of candles when the item count reaches the line
     * threshold. It is reset at the start of every drawCandles call and stroked once after the
     * loop.
     */
    public final Path closePath;
    public final Paint priceLinePaint;
    /**
     * Polyline of the comparison series' closes, built by drawPridaRen in line mode. It is reset
     * with closePath each frame and stroked with trendPaint.
     */
    public final Path trendPath;
    public final Paint newestPricePaint;
    public final Paint lhbPaint;


    // ==================== 辅助方法 ====================

    public final void computeCandleRect(RectF viewRect, RectF outRect, int index,
                                  double topRatio, double bottomRatio, int totalCount) {
        // Returns early when the proxy guard reports the call as handled; otherwise the geometry
        // below runs.
        if (PatchProxy.proxy(new Object[]{viewRect, outRect, index, topRatio, bottomRatio, totalCount}, this, changeQuickRedirect, false, "37a85b77f3d14cbf63d89c3b693f25a6", new Class[]{RectF.class, RectF.class, Integer.TYPE, Double.TYPE, Double.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both horizontal edges below are set to the same value, so clearing first only matters
        // for callers that inspect the rect before top and bottom are set.
        outRect.setEmpty();
        // Puts x at the center of slot index among totalCount equal slots. For a 300px-wide rect
        // starting at 0 with totalCount 10 and index 2, x is 300 × 2.5 / 10 = 75.
        outRect.left = viewRect.left
                + (float) ((viewRect.width() * (index + 0.5) / (double) totalCount));
        outRect.right = viewRect.left + (float) ((viewRect.width() * (index + 0.5) / (double) totalCount));
        // topRatio and bottomRatio are fractions of the rect height measured from its top. A ratio
        // of 0.25 on a 400px-tall rect starting at 100 gives y = 100 + 100 = 200.
        outRect.top = viewRect.top + (float) (viewRect.height() * topRatio);
        outRect.bottom = viewRect.top + (float) (viewRect.height() * bottomRatio);
    }

    /**
     * Entry point for one frame. It does nothing when the base class reports no visible data.
     * Otherwise it recolors the skin-dependent paints, then draws the indicator layer before the
     * candles. The view must be a BaseStockChartView for the cast at the indicator step.
     */
    @Override
    public final void draw(Canvas canvas, StockChartSource view) {
        if (PatchProxy.proxy(new Object[]{canvas, view}, this, changeQuickRedirect, false, "1d5d3a7bca8c097c51e5b37aee93e891", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips the whole frame, including palette updates, when hasVisibleData returns false.
        if (!hasVisibleData()) {
            return;
        }
        // Colors are set again on every frame rather than once in the constructor, so a skin
        // switch takes effect on the next draw.
        if (SkinManager.isDarkMode()) {
            trendPaint.setColor(Color.parseColor("#808595"));
            trendFillPaint.setColor(Color.parseColor("#1A1B1D"));
        } else {
            trendPaint.setColor(Color.parseColor("#B0B4C5"));
            trendFillPaint.setColor(Color.parseColor("#FFFFFF"));
        }

        priceLabelPaint.setColor(Color.parseColor(SkinManager.isDarkMode() ? "#9a9ead" : "#333333"));
        gapPaint.setColor(Color.parseColor(SkinManager.isDarkMode() ? "#474B4F" : "#D8DFE6"));
        // Must run before drawCandles. This call creates or reuses the renderer stored in
        // techDrawers, and drawCandles then fetches that same instance to append per-candle points
        // and draw its lines.
        drawTechIndicators(canvas, (BaseStockChartView) view);  //绘制技术指标
        drawCandles(canvas, view);
    }

    /**
     * Draws every visible candle, or a close-price line, along with the per-candle marks. It reads
     * the left axis maximum and minimum from the view and maps each price p to the ratio (max − p)
     * / (max − min). The helpers it calls rely on candleRect and wickRect being set for the same
     * index first. The high/low labels, the indicator lines and the newest-price line are drawn
     * after the loop.
     */
    public final void drawCandles(Canvas canvas, StockChartSource view) {
        if (PatchProxy.proxy(new Object[]{canvas, view}, this, changeQuickRedirect, false, "d8768337480317d2d9873ba14d09e41b", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holds only the visible slice, while dataNum comes from getLength. Both loops stop at
        // whichever is smaller, so a length larger than the list cannot index past its end.
        List data = this.data.getVisibleDataItems();
        int dataNum = this.data.getLength();
        // Despite the names, RealPriceAtLeft is the left axis maximum and RealPriceAtRight is the
        // left axis minimum. Every y ratio in this method is measured down from the maximum.
        final double RealPriceAtLeft = view.getPriceMaximum(YAxis.AxisPosition.LEFT);
        final double RealPriceAtRight = view.getPriceMinimum(YAxis.AxisPosition.LEFT);
        // The full price span shown on the axis, used as the divisor for every y ratio. With max
        // 20 and min 10 it is 10, and a close of 15 then maps to (20 − 15) / 10 = 0.5, halfway
        // down.
        final double priceY = RealPriceAtLeft - RealPriceAtRight;
        IndicatorType customMainTechType;
        // Uses the view config's custom main indicator when one is set, otherwise the
        // IndicatorConfig default. drawTechIndicators makes the same choice, so both look up the
        // same techDrawers key.
        if (view.getStockChartConfig().getCustomMainTechType() == null) {
            customMainTechType = IndicatorConfig.getMainShowFirst();
        } else {
            customMainTechType = view.getStockChartConfig().getCustomMainTechType();
        }

        IndicatorRenderer indicatorDrawer = techDrawers.get(customMainTechType);
        // The viewport's content rect is the area into which all candles, labels and marks are
        // mapped.
        RectF bound = viewport.getContentRect();
        maxPriceRect.setEmpty();
        minPriceRect.setEmpty();
        // Starts from opposite extremes so that the first visible item always replaces both
        // values. If the list is empty, they stay at these sentinels and are still passed to the
        // label drawers.
        double maxPrice = -Double.MAX_VALUE;
        double minPrice = Double.MAX_VALUE;
        for (int i = 0; i < dataNum && i < data.size(); i++) {
            SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) data.get(i);
            if (item.getHigh() > maxPrice) {
                maxPrice = item.getHigh();
            }
            if (item.getLow() < minPrice) {
                minPrice = item.getLow();
            }
        }
        // Both paths are rebuilt from scratch each frame. Without the reset, the line mode would
        // keep extending the previous frame's polyline.
        closePath.reset();
        trendPath.reset();
        // Color of the previous candle, passed back into getColorByOrder. It starts at 0 for the
        // first candle.
        int color = 0;
        for (int i = 0; i < dataNum && i < data.size(); i++) {
            SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) data.get(i);
            double open = item.getOpen();
            double close = item.getClose();
            double high = item.getHigh();
            double low = item.getLow();
            // Widens low so it is at most open, high and close. For open 10, close 12, high 11.5
            // and low 10.5, low becomes 10 and the wick covers the body.
            low = low > open ? open : low;
            low = low > high ? high : low;
            low = low > close ? close : low;
            // Widens high the same way. In the same example, high becomes 12, so a malformed item
            // still yields a wick at least as tall as its body.
            high = high < open ? open : high;
            high = high < low ? low : high;
            high = high < close ? close : high;
            // Ratios of close and open down from the axis maximum, later scaled by the content
            // height. Values outside 0..1 fall outside the content rect.
            double yClose = (RealPriceAtLeft - close) / priceY;
            double yOpen = (RealPriceAtLeft - open) / priceY;
            // The previous-close price for index i, looked up by stock type and symbol. It feeds
            // both the color choice and the up-trend test for hollow candles.
            double midValue = StockChartUtils.getPrevClosePrice(view.getStockType(), view.getSymbol(), this.data, i);
            color = ChartColors.getColorByOrder(open, close, midValue, color);
            // Fills wickRect for slot i out of dataNum, using the high and low ratios. The slot
            // count is dataNum, not the visible list size, so x positions follow the data length.
            computeCandleRect(bound, wickRect, i, (RealPriceAtLeft - high) / priceY, (RealPriceAtLeft - low) / priceY, dataNum);
            // Fills candleRect, the body between the open and close ratios, in the same slot as
            // the wick.
            ChartGeometry.calcRangeBarRect(bound, candleRect, i, yOpen, yClose, dataNum);
            // Compares against the raw maximum found in the first loop. When several candles
            // match, the last one wins because each match overwrites the rect.
            if (high == maxPrice) {
                maxPriceRect.set(wickRect);
            }
            if (low == minPrice) {
                minPriceRect.set(wickRect);
            }

            candlePaint.setColor(color);
            wickPaint.setColor(color);
            // The style is reset to filled for each candle, because a stroke style set for the
            // previous up candle would otherwise carry over.
            candlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // With the stroke option on, up-trend candles relative to the previous close are drawn
            // hollow.
            if (view.getStockChartConfig().isKShapeStroke() && StockChartUtils.isUpTrend(open, close, midValue)) {
                candlePaint.setStyle(Paint.Style.STROKE);
            }
            float midX = candleRect.centerX();
            // K线数量较多时改为绘制收盘价折线
            int minScaleLineNum = ((StockChartView) view).getStockChartOrientation() == 1 ? 300 : 562;
            // Line mode is chosen by data length. The threshold is 300 when the chart orientation
            // is 1 and 562 otherwise, and the config flag must also allow it. In this mode no
            // bodies, wicks or per-candle marks are drawn.
            if (dataNum >= minScaleLineNum && view.getStockChartConfig().isEnableMinScaleLine()) {
                // The close y in pixels: the content top plus the ratio times the height. The
                // first point starts the path and each later one extends it at the body's center
                // x.
                float y = bound.top + (float) (bound.height() * yClose);
                if (closePath.isEmpty()) {
                    closePath.moveTo(midX, y);
                } else {
                    closePath.lineTo(midX, y);
                }
                // The comparison series follows the same mode. With true, drawPridaRen only
                // extends trendPath instead of drawing its own candles.
                if (this.data.hasPridaRen() && view.getStockChartConfig().isEnableShowPridaRen()) {
                    drawPridaRen(canvas, bound, data, i, true);
                }
            } else {
                // Draws the body, then two wick segments from the wick top to the body top and
                // from the body bottom to the wick bottom, all on the body's center x.
                canvas.drawRect(candleRect, candlePaint);
                canvas.drawLine(midX, wickRect.top, midX, candleRect.top, wickPaint);
                canvas.drawLine(midX, candleRect.bottom, midX, wickRect.bottom, wickPaint);
                if (this.data.hasPridaRen() && view.getStockChartConfig().isEnableShowPridaRen()) {
                    drawPridaRen(canvas, bound, data, i, false);
                }
                // These helpers place their icons relative to wickRect and candleRect, which now
                // hold the current candle's geometry.
                drawBbiPoint(canvas, view, data, i, wickRect);
                // The gap band is skipped on the BBI day chart type even when the config enables
                // gaps.
                if (view.getStockChartConfig().isEnableGap() && view.getStockChartType() != KlinePeriod.DayKBBI) {
                    drawGapRect(canvas, bound, item, RealPriceAtRight, RealPriceAtLeft);
                }
                // The indicator renderer gets each candle's point through appendPoint and
                // drawPoint. An exception from it is printed and swallowed, so one bad point does
                // not stop the remaining candles.
                if (indicatorDrawer != null) {
                    try {
                        indicatorDrawer.appendPoint(view, item, i, midX);
                        indicatorDrawer.drawPoint(canvas, view, item, i, midX);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each of these helpers returns early unless the data flags its mark type and the
                // current item carries a value for it.
                drawMajorEvent(canvas, item, view);
                drawNtsTips(canvas, view, data, i);
                drawSimulateBsPoints(canvas, bound, view, data, i);
                drawLHBPoints(canvas, view, data, i);
            }
        }
        // Empty unless line mode ran. Strokes the whole close polyline in one call after all
        // points are added.
        if (!closePath.isEmpty()) {
            canvas.drawPath(closePath, priceLinePaint);
        }
        if (!trendPath.isEmpty()) {
            canvas.drawPath(trendPath, trendPaint);
        }
        // Uses maxPriceRect and minPriceRect as set during the loop. If no candle matched, the
        // rects stay empty from the reset above.
        drawMaxPrice(canvas, bound, view, maxPrice);
        drawMinPrice(canvas, bound, view, minPrice);
        // Draws the lines the indicator renderer collected through appendPoint. This happens only
        // after every candle has been appended, and only when a renderer exists.
        if (indicatorDrawer != null) {
            indicatorDrawer.drawLines(canvas);
        }
        // Drawn last, so the dashed newest-price line lies over candles, labels and indicator
        // lines.
        drawNewestPriceLine(bound, view, canvas, RealPriceAtLeft, RealPriceAtRight);
    }

    /**
     * Draws a dashed horizontal line across the content rect at the latest price. All of these
     * must hold: the stored preference is on, the config enables it, the main indicator layer is
     * not hidden, and the newest price lies within the current axis range. The y mapping comes
     * from the base class's valueToY, given the maximum first and the minimum second.
     */
    private void drawNewestPriceLine(RectF bound, StockChartSource mainContainer, Canvas canvas, double realPriceAtLeft, double realPriceAtRight) {
        if (PatchProxy.proxy(new Object[]{bound, mainContainer, canvas, new Double(realPriceAtLeft), new Double(realPriceAtRight)}, this, changeQuickRedirect, false, "987b9d65286bae5b4b637945c4e96985", new Class[]{RectF.class, StockChartSource.class, Canvas.class, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The preference is read from MMKV with a default of false, so the line stays off until
        // that key is set to true.
        boolean showNewestPriceLine = MmkvCache.getBoolean("key_show_newest_price_line_8.0", false) &&
                mainContainer.getStockChartConfig().isEnableNewestPriceLine() &&
                !data.isHideMainTech() &&
                data.getNewestPrice() <= realPriceAtLeft &&
                data.getNewestPrice() >= realPriceAtRight;

        if (!showNewestPriceLine) {
            return;
        }

        final float priceY = valueToY(realPriceAtLeft, realPriceAtRight, data.getNewestPrice());
        // A dash of 4dp followed by a gap of 2dp, starting at phase 0. A new effect is created and
        // set on the paint on each call.
        DashPathEffect pathEffect = new DashPathEffect(
                new float[]{UnitUtils.dpToPx(4), UnitUtils.dpToPx(2)}, 0);
        newestPricePaint.setPathEffect(pathEffect);
        // Spans the full width of the content rect, from its left edge to its right edge.
        canvas.drawLine(bound.left, priceY, bound.right, priceY, newestPricePaint);
    }

    /**
     * Shades a price gap from the current candle's center to the right edge of the content rect,
     * between the gap's high and low prices. The caller passes the axis minimum first and the
     * maximum second, which matches the parameter names here. valueToY then receives them as
     * maximum then minimum.
     */
    private void drawGapRect(Canvas canvas, RectF bound, SFStockChartKLineItemProperty item, double realPriceAtRight, double realPriceAtLeft) {
        if (PatchProxy.proxy(new Object[]{canvas, bound, item, new Double(realPriceAtRight), new Double(realPriceAtLeft)}, this, changeQuickRedirect, false, "9b450478599a8d196cbb39a2f06a5e73", new Class[]{Canvas.class, RectF.class, SFStockChartKLineItemProperty.class, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared before the early returns, so gapRect never keeps an earlier candle's band when
        // this item has no gap.
        gapRect.setEmpty();
        // Needs both the data-level gap flag and a gap object on this item. A null gap on one
        // candle simply skips it.
        if (!data.hasGap() || item.getGap() == null) {
            return;
        }
        double topValue = item.getGap().high;
        double bottomValue = item.getGap().low;

        float topY = valueToY(realPriceAtLeft, realPriceAtRight, topValue);
        float bottomY = valueToY(realPriceAtLeft, realPriceAtRight, bottomValue);

        // Starts at candleRect.centerX, so this must be called after the body rect for the same
        // item has been computed.
        gapRect.set(candleRect.centerX(), topY, bound.right, bottomY);
        canvas.drawRect(gapRect, gapPaint);
    }

    /**
     * On the BBI day chart type only, marks a candle with a small triangle and an icon. A value of
     * 1 or 2 places the triangle and icon below the wick; 0 places them above. A value equal to
     * ChartDataHelper.invalidValue draws nothing, and so does any other value. Decoded icons are
     * stored in bitmapCache by resource id and reused on later frames.
     */
    private void drawBbiPoint(Canvas canvas, StockChartSource stockChartView, List<SFStockChartItemProperty> data, int i, RectF rect) {
        if (PatchProxy.proxy(new Object[]{canvas, stockChartView, data, Integer.valueOf(i), rect}, this, changeQuickRedirect, false, "974c2650c6d53a2183d351cf44e64203", new Class[]{Canvas.class, StockChartSource.class, List.class, Integer.TYPE, RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        if (stockChartView.getStockChartType() != KlinePeriod.DayKBBI) {
            return;
        }
        // The BBI state is read from the visible list at the same index the caller uses for slot
        // placement.
        int bbiValue = ((SFStockChartKLineItemProperty) data.get(i)).getBbi_value();
        if (ChartDataHelper.invalidValue.intValue() == bbiValue) {
            return;
        }
        // Reset here because the same path object is reused for every marked candle.
        bbiPath.reset();
        float y = rect.bottom;
        float y1 = rect.top;
        // The triangle is 7dp wide and offset by 3dp. lineToX_Y is 7dp × sin 45°, about 4.95dp,
        // which sets the triangle's height.
        float arrWidth = UnitUtils.dpToPx(7f);
        float arrHeight = UnitUtils.dpToPx(3f);
        float lineToX_Y = (float) (arrWidth * Math.sin(Math.toRadians(45)));

        Context context = ((View) stockChartView).getContext();
        // Values 1 and 2 share the placement below the wick and differ only in icon and color.
        // Value 1 uses the buy icon and value 2 the star icon.
        if (bbiValue == 1 || bbiValue == 2) {
            Bitmap bitmap;
            int bgResId;
            if (bbiValue == 1) {
                bgResId = R.drawable.icon_bbi_buy;
            } else {
                bgResId = R.drawable.icon_bbi_star;
            }
            // Decoding happens only on the first use of a resource id; after that the cached
            // bitmap is reused.
            bitmap = bitmapCache.get(bgResId);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), bgResId);
                bitmapCache.put(bgResId, bitmap);
            }

            // The triangle's base sits lineToX_Y + arrHeight below the wick bottom, and its apex
            // sits only arrHeight below, so it points up toward the candle.
            bbiPath.moveTo(rect.centerX() - arrWidth / 2, y + lineToX_Y + arrHeight);
            bbiPath.lineTo(rect.centerX() + arrWidth / 2, y + lineToX_Y + arrHeight);
            bbiPath.lineTo(rect.centerX(), y + arrHeight);
            bbiPath.close();
            bbiPaint.setColor(context.getResources().getColor(bbiValue == 1 ? R.color.color_fb2f3b : R.color.color_f4b85b));
            canvas.drawPath(bbiPath, bbiPaint);
            // The icon sits one more arrHeight below the triangle base. For the first visible item
            // it starts just left of the candle center, and for the last it ends just right of it,
            // so it stays inside the chart. Otherwise it is centered: a 40px icon starts 20px left
            // of center.
            canvas.drawBitmap(bitmap, (i == 0) ? rect.centerX() - lineToX_Y / 2.f : (i == data.size() - 1 ? rect.centerX() - bitmap.getWidth() + lineToX_Y / 2.f : rect.centerX() - (bitmap.getWidth() >> 1)), y + lineToX_Y + arrHeight + arrHeight, bbiPaint);
        } else if (bbiValue == 0) {
            Bitmap bitmap = bitmapCache.get(R.drawable.icon_bbi_sell);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_bbi_sell);
                bitmapCache.put(R.drawable.icon_bbi_sell, bitmap);
            }

            // This mirrors the buy case above the wick top: the base is lineToX_Y + arrHeight
            // above and the apex arrHeight above, so the triangle points down at the candle.
            bbiPath.moveTo(rect.centerX() - arrWidth / 2, y1 - lineToX_Y - arrHeight);
            bbiPath.lineTo(rect.centerX() + arrWidth / 2, y1 - lineToX_Y - arrHeight);
            bbiPath.lineTo(rect.centerX(), y1 - arrHeight);
            bbiPath.close();
            bbiPaint.setColor(context.getResources().getColor(R.color.color_508cee));
            canvas.drawPath(bbiPath, bbiPaint);

            // The icon's bottom sits one arrHeight above the triangle base. Horizontal placement
            // follows the same first, last and middle rule as the case below the candle.
            canvas.drawBitmap(bitmap, (i == 0) ? rect.centerX() - lineToX_Y / 2.f : (i == data.size() - 1 ? rect.centerX() - bitmap.getWidth() + lineToX_Y / 2.f : rect.centerX() - (bitmap.getWidth() >> 1)), y1 - lineToX_Y - arrHeight - arrHeight - bitmap.getHeight(), bbiPaint);
        }
    }

    /**
     * Draws a 2dp dot at the current candle's center x, 20 pixels above the bottom of the chart's
     * content rect, for items whose major event count is positive and whose event is present.
     */
    private void drawMajorEvent(Canvas canvas, SFStockChartKLineItemProperty stockChartItemProperty, StockChartSource stockChartView) {
        if (PatchProxy.proxy(new Object[]{canvas, stockChartItemProperty, stockChartView}, this, changeQuickRedirect, false, "1440bd5fecb4a9e20bded98ceff4d24b", new Class[]{Canvas.class, SFStockChartKLineItemProperty.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!data.hasMajorEvent()) {
            return;
        }
        // Needs both a positive count and a non-null event object; either one missing skips the
        // dot.
        if (stockChartItemProperty.getMajorEvent_count() <= 0 || stockChartItemProperty.getMajorEvent() == null) {
            return;
        }
        PlotRect plotRect = stockChartView.getStockViewPort();
        // The offset is 20 raw pixels, not dp, so the dot's distance from the bottom does not
        // scale with screen density.
        float y = plotRect.getContentRect().bottom - 20;
        canvas.drawCircle(candleRect.centerX(), y, UnitUtils.dpToPx(2), majorEventPaint);
    }

    /**
     * On the day K chart type only, draws a simulated-trade icon by the current wick. bidType 1
     * draws an "up" variant above the wick top, and bidType 2 draws a "down" variant below the
     * wick bottom. bsType 1, 2 and 3 select the b, s or t icon family. Each choice also depends on
     * the skin and on whether a centered icon would cross the content edges.
     */
    private void drawSimulateBsPoints(Canvas canvas, RectF bound, StockChartSource stockChartView, List<SFStockChartItemProperty> data, int index) {
        if (PatchProxy.proxy(new Object[]{canvas, bound, stockChartView, data, Integer.valueOf(index)}, this, changeQuickRedirect, false, "25ef270c9e1e5894ab45e2ba04920521", new Class[]{Canvas.class, RectF.class, StockChartSource.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.data.hasSimulateBS()) {
            return;
        }
        // Unlike the BBI marks, these are limited to the plain day K type.
        if (stockChartView.getStockChartType() != KlinePeriod.DayK) {
            return;
        }
        SFStockChartTechModel.TechPointWithExtras point = ((SFStockChartKLineItemProperty) data.get(index)).getSimulateBS();
        if (null == point) {
            return;
        }

        // Positions come from wickRect, which drawCandles has already set for this index.
        float bottomY = wickRect.bottom;
        float topY = wickRect.top;
        float xLeft = wickRect.centerX();
        int bsResId = 0;
        Context context = ((View) stockChartView).getContext();
        // Measures one decoded icon once and then recycles that bitmap. The cached width is used
        // for every variant below.
        if (simulateBsWidth == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_simulate_trade_b_left_down_black);
            simulateBsWidth = bitmap.getWidth();
            bitmap.recycle();
        }

        // bidType 1 picks the "up" icon set. Any other value falls through to the "down" set, but
        // later only bidType 2 actually draws.
        if (point.bidType == 1) {
            if (point.bsType == 1) {
                // The left-edge variant keeps xLeft at the candle center, so the icon extends to
                // the right. With width 40, a center x of 15 and a left bound of 0, 15 − 20 < 0
                // selects it and draws at x = 15.
                if (xLeft - (simulateBsWidth >> 1) < bound.left) {
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_b_left_up_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_b_left_up;
                    }
                } else if (xLeft + (simulateBsWidth >> 1) > bound.right) {
                    // Near the right edge, the icon is shifted left by its full width so that it
                    // ends at the candle center.
                    xLeft -= simulateBsWidth;
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_b_right_up_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_b_right_up;
                    }
                } else {
                    // In the normal case, the icon is centered on the candle by shifting it left
                    // by half its width.
                    xLeft -= (simulateBsWidth >> 1);
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_b_up_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_b_up;
                    }
                }
            } else if (point.bsType == 2) {
                if (xLeft - (simulateBsWidth >> 1) < bound.left) {
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_s_left_up_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_s_left_up;
                    }
                } else if (xLeft + (simulateBsWidth >> 1) > bound.right) {
                    xLeft -= simulateBsWidth;
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_s_right_up_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_s_right_up;
                    }
                } else {
                    xLeft -= (simulateBsWidth >> 1);
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_s_up_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_s_up;
                    }
                }
            } else if (point.bsType == 3) {
                if (xLeft - (simulateBsWidth >> 1) < bound.left) {
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_t_left_up_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_t_left_up;
                    }
                } else if (xLeft + (simulateBsWidth >> 1) > bound.right) {
                    xLeft -= simulateBsWidth;
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_t_right_up_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_t_right_up;
                    }
                } else {
                    xLeft -= (simulateBsWidth >> 1);
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_t_up_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_t_up;
                    }
                }
            }
        } else {
            // These are the same three placement rules as above, using the "down" variants for
            // icons drawn below the wick.
            if (point.bsType == 1) {
                if (xLeft - (simulateBsWidth >> 1) < bound.left) {
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_b_left_down_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_b_left_down;
                    }
                } else if (xLeft + (simulateBsWidth >> 1) > bound.right) {
                    xLeft -= simulateBsWidth;
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_b_right_down_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_b_right_down;
                    }
                } else {
                    xLeft -= (simulateBsWidth >> 1);
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_b_down_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_b_down;
                    }
                }
            } else if (point.bsType == 2) {
                if (xLeft - (simulateBsWidth >> 1) < bound.left) {
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_s_left_down_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_s_left_down;
                    }
                } else if (xLeft + (simulateBsWidth >> 1) > bound.right) {
                    xLeft -= simulateBsWidth;
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_s_right_down_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_s_right_down;
                    }
                } else {
                    xLeft -= (simulateBsWidth >> 1);
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_s_down_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_s_down;
                    }
                }
            } else if (point.bsType == 3) {
                if (xLeft - (simulateBsWidth >> 1) < bound.left) {
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_t_left_down_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_t_left_down;
                    }
                } else if (xLeft + (simulateBsWidth >> 1) > bound.right) {
                    xLeft -= simulateBsWidth;
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_t_right_down_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_t_right_down;
                    }
                } else {
                    xLeft -= (simulateBsWidth >> 1);
                    if (SkinManager.isDarkMode()) {
                        bsResId = R.drawable.icon_simulate_trade_t_down_black;
                    } else {
                        bsResId = R.drawable.icon_simulate_trade_t_down;
                    }
                }
            }
        }

        // The chosen variant is decoded once per resource id and reused from bitmapCache
        // afterwards.
        Bitmap bitmap = bitmapCache.get(bsResId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), bsResId);
            bitmapCache.put(bsResId, bitmap);
        }
        // An upper icon's bottom edge touches the wick top. A lower icon's top edge starts at the
        // wick bottom.
        if (point.bidType == 1) {
            canvas.drawBitmap(bitmap, xLeft, topY - bitmap.getHeight(), simulateBsPaint);
        } else if (point.bidType == 2) {
            canvas.drawBitmap(bitmap, xLeft, bottomY, simulateBsPaint);
        }
    }

    /**
     * On the day K chart type only, draws the LHB icon centered on the candle, 2dp above the wick
     * top, for items whose lhb_status is true.
     */
    private void drawLHBPoints(Canvas canvas, StockChartSource stockChartView, List<SFStockChartItemProperty> data, int index) {
        if (PatchProxy.proxy(new Object[]{canvas, stockChartView, data, Integer.valueOf(index)}, this, changeQuickRedirect, false, "6287a9bf610380093cfa24584bb5878e", new Class[]{Canvas.class, StockChartSource.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The data-level LHB flag, the chart type and the per-item status must all pass before any
        // bitmap is loaded.
        if (!this.data.hasLHB()) {
            return;
        } else if (stockChartView.getStockChartType() != KlinePeriod.DayK) {
            return;
        } else if (!((SFStockChartKLineItemProperty) data.get(index)).isLhb_status()) {
            return;
        }

        Context context = ((View) stockChartView).getContext();
        int resId = R.drawable.ic_chart_lhb;
        Bitmap bitmap = bitmapCache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmapCache.put(resId, bitmap);
        }

        float t2p = UnitUtils.dpToPx(2);
        // Centered by subtracting half the bitmap width from the wick's x. The bitmap's bottom
        // sits 2dp above the wick top.
        canvas.drawBitmap(bitmap, wickRect.centerX() - (bitmap.getWidth() >> 1), wickRect.top - bitmap.getHeight() - t2p, lhbPaint);
    }

    /**
     * Draws an NTS badge with a number for the current candle, except on the BBI day type. The
     * item's up field selects the direction (1 above the wick, 2 below), and its down field is the
     * number drawn. Both must be at least 1.
     */
    private void drawNtsTips(Canvas canvas, StockChartSource stockChartView, List<SFStockChartItemProperty> data, int index) {
        if (PatchProxy.proxy(new Object[]{canvas, stockChartView, data, Integer.valueOf(index)}, this, changeQuickRedirect, false, "04b3f1de0069578e1149dff94c5b52ef", new Class[]{Canvas.class, StockChartSource.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (stockChartView.getStockChartType() == KlinePeriod.DayKBBI) {
            return;
        }
        if (!this.data.hasNTS()) {
            return;
        }

        SFStockChartTechModel.TechQuintValues technical = ((SFStockChartKLineItemProperty) data.get(index)).getNts();
        if (technical == null) {
            return;
        }
        // A value below 1 in either field skips the candle. The casts below truncate fractions, so
        // 2.7 becomes 2.
        if (technical.up < 1 || technical.down < 1) {
            return;
        }
        // An arrowType other than 1 or 2 still loads the downward background, but neither drawing
        // branch runs for it.
        int arrowType = (int) technical.up;
        int shape = (int) technical.down;
        Context context = ((View) stockChartView).getContext();
        float bottomY = wickRect.bottom;
        float topY = wickRect.top;
        float x = wickRect.centerX();

        int bgResId;
        if (arrowType == 1) {
            bgResId = R.drawable.icon_nts_bg_up;
        } else {
            bgResId = R.drawable.icon_nts_bg_down;
        }

        Bitmap bitmap = bitmapCache.get(bgResId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), bgResId);
            bitmapCache.put(bgResId, bitmap);
        }
        // 1dp used to nudge the text baseline inside the badge.
        int p1 = UnitUtils.dpToPx(1);

        // Numbers below 9 use a fixed text color. At 9 or more, the upper badge uses the fall
        // color and the lower badge the rise color.
        if (arrowType == 1) {
            ntsTextPaint.setColor(shape < 9 ? Color.parseColor("#508CEE") : ChartColors.getFallColor());
            // The badge is centered on the candle, with its bottom at the wick top. The text is
            // center-aligned on the same x.
            canvas.drawBitmap(bitmap, x - (bitmap.getWidth() >> 1), topY - bitmap.getHeight(), ntsTextPaint);
            // The baseline sits ntsTextHeight + 1dp below the badge top, placing the digit near
            // the top of the upper badge.
            canvas.drawText(String.valueOf(shape), x, topY - bitmap.getHeight() + ntsTextHeight + p1, ntsTextPaint);
        } else if (arrowType == 2) {
            ntsTextPaint.setColor(shape < 9 ? Color.parseColor("#508CEE") : ChartColors.getRiseColor());
            canvas.drawBitmap(bitmap, x - (bitmap.getWidth() >> 1), bottomY, ntsTextPaint);
            // The lower badge's top starts at the wick bottom. The baseline sits 2dp above the
            // badge's bottom edge.
            canvas.drawText(String.valueOf(shape), x, bottomY + bitmap.getHeight() - p1 * 2, ntsTextPaint);
        }
    }

    /**
     * Labels the visible maximum high with a 10dp leader line and formatted text near
     * maxPriceRect. By default both go to the right of the candle; when the text would not fit
     * before the content's right edge, they flip to the left with right alignment.
     */
    private void drawMaxPrice(Canvas canvas, RectF bound, StockChartSource stockChartView, double maxPrice) {
        if (PatchProxy.proxy(new Object[]{canvas, bound, stockChartView, new Double(maxPrice)}, this, changeQuickRedirect, false, "ed23e7447df92715348440f514f260ec", new Class[]{Canvas.class, RectF.class, StockChartSource.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The leader line is 10dp long, and a 3dp gap separates it from the wick and from the
        // edge.
        int lineS = UnitUtils.dpToPx(10);
        int textG = UnitUtils.dpToPx(3);

        // Formats the price with the precision for this stock type and symbol.
        String maxPriceString = QuoteFormat.formatWithDigits(maxPrice, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()));
        // A pooled measurement holding width in pointX and height in pointY. It is returned to the
        // pool at the end and must not be read after that.
        PooledPointF textSize = UnitUtils.measureTextSize(priceLabelPaint, maxPriceString);

        priceLabelPaint.setTextAlign(Paint.Align.LEFT);
        float lineStartX = maxPriceRect.right;
        float lineEndX = maxPriceRect.right + lineS;
        priceLabelPaint.setTextAlign(Paint.Align.LEFT);
        // Flips when the room right of the line end is less than the text width plus the gap. With
        // bound.right 1000, a line end of 980 and text 60px wide plus a 9px gap, 20 < 69 flips the
        // label to the left of the wick.
        if (bound.right - lineEndX < textSize.pointX + textG) {
            priceLabelPaint.setTextAlign(Paint.Align.RIGHT);
            lineStartX = maxPriceRect.left;
            lineEndX = maxPriceRect.left - lineS;
        }
        // The line sits 3dp above the wick top, where the highest price is.
        float lineY = maxPriceRect.top - textG;
        canvas.drawLine(lineStartX, lineY, lineEndX, lineY, priceLabelPaint);
        Paint.FontMetrics fontMetrics = priceLabelPaint.getFontMetrics();
        // Vertically centers the text on the line: font top is negative and bottom positive, so
        // subtracting half of each moves the baseline to the line's middle. The result is
        // truncated to whole pixels.
        float textY = (int) (lineY - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        // When the text's top would rise above the content rect, the baseline moves down by half
        // the text height.
        if (textY - textSize.pointY < bound.top) {
            textY += textSize.pointY / 2;
        }
        canvas.drawText(maxPriceString, lineEndX, textY, priceLabelPaint);
        // Returns the measurement to its pool after its last use.
        PooledPointF.recycle(textSize);
    }


    /**
     * Mirrors drawMaxPrice for the visible minimum low, placing the leader line and text 3dp below
     * minPriceRect's bottom.
     */
    private void drawMinPrice(Canvas canvas, RectF bound, StockChartSource stockChartView, double minPrice) {
        if (PatchProxy.proxy(new Object[]{canvas, bound, stockChartView, new Double(minPrice)}, this, changeQuickRedirect, false, "b4dab83f2cc53991162e299e3ae69bdc", new Class[]{Canvas.class, RectF.class, StockChartSource.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int lineS = UnitUtils.dpToPx(10);
        int textG = UnitUtils.dpToPx(3);

        String minPriceString = QuoteFormat.formatWithDigits(minPrice, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()));
        PooledPointF textSize = UnitUtils.measureTextSize(priceLabelPaint, minPriceString);

        priceLabelPaint.setTextAlign(Paint.Align.LEFT);
        float lineStartX = minPriceRect.right;
        float lineEndX = minPriceRect.right + lineS;
        priceLabelPaint.setTextAlign(Paint.Align.LEFT);
        // Uses the same flip rule as the maximum label: when the text plus gap does not fit right
        // of the line end, the label moves to the left and is right-aligned.
        if (bound.right - lineEndX < textSize.pointX + textG) {
            priceLabelPaint.setTextAlign(Paint.Align.RIGHT);
            lineStartX = minPriceRect.left;
            lineEndX = minPriceRect.left - lineS;
        }
        // The line sits below the wick bottom, where the lowest price is, instead of above the
        // top.
        float lineY = minPriceRect.bottom + textG;
        canvas.drawLine(lineStartX, lineY, lineEndX, lineY, priceLabelPaint);
        Paint.FontMetrics fontMetrics = priceLabelPaint.getFontMetrics();
        float textY = (int) (lineY - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        // When the baseline falls below the content rect, it moves up by half the text height.
        if (textY > bound.bottom) {
            textY -= textSize.pointY / 2;
        }
        canvas.drawText(minPriceString, lineEndX, textY, priceLabelPaint);
        PooledPointF.recycle(textSize);
    }

    /**
     * Draws the comparison series for the visible item at index i. It uses the same x slot and
     * slot count as the main candle but its own vertical scale, built from the comparison data's
     * min and max. With lineVisible true it only extends trendPath through the close; otherwise it
     * draws a comparison candle straight away.
     */
    public final void drawPridaRen(Canvas canvas, RectF bound, List<SFStockChartKLineItemProperty> data, int i, boolean lineVisible) {
        if (PatchProxy.proxy(new Object[]{canvas, bound, data, Integer.valueOf(i), Byte.valueOf(lineVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "50a2ca49f192a4dcbf2ede7a05518bd6", new Class[]{Canvas.class, RectF.class, List.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each main item stores the index of its matching comparison item. When that index is
        // negative, past the end of the comparison items, or no comparison data exists, the method
        // draws nothing.
        SFStockChartKLineItemProperty kLineItemProperty = data.get(i);
        int compareDataIndex = kLineItemProperty.getPridaRenDataIndex();
        int dataLength = this.data.getLength();
        SFStockChartData compareData = this.data.getPridaRenData();
        if (null == compareData || compareDataIndex < 0 || compareDataIndex >= compareData.getDataItems().size()) {
            return;
        }
        SFStockChartKLineItemProperty compareDataItem = (SFStockChartKLineItemProperty) compareData.getDataItems().get(compareDataIndex);
        // A fresh axis on each call, with spaceMax and spaceMin set to 10 and its range computed
        // from the comparison data. The comparison prices are therefore scaled independently of
        // the main axis.
        YAxis axis = new YAxis();
        axis.spaceMax = 10;
        axis.spaceMin = 10;
        axis.computeMinMax(compareData.getMin(), compareData.getMax());
        double priceTop = axis.maximum;
        double priceBottom = axis.minimum;
        double priceDiff = priceTop - priceBottom;
        double open = compareDataItem.getOpen();
        double close = compareDataItem.getClose();
        double high = compareDataItem.getHigh();
        double low = compareDataItem.getLow();
        // Same ratio mapping as the main candles, but against the comparison axis: (priceTop −
        // value) / (priceTop − priceBottom).
        double yClose = (priceTop - close) / priceDiff;
        double yOpen = (priceTop - open) / priceDiff;

        // Uses dataLength, the main data length, as the slot count, so comparison candles line up
        // horizontally with the main ones.
        computeCandleRect(bound, trendWickRect, i, (priceTop - high) / priceDiff, (priceTop - low) / priceDiff, dataLength);
        ChartGeometry.calcRangeBarRect(bound, trendCandleRect, i, yOpen, yClose, dataLength);

        // In line mode the path only collects points here. drawCandles strokes trendPath once
        // after its loop.
        if (lineVisible) {
            trendPaint.setStyle(Paint.Style.STROKE);
            float zClose = bound.top + (float) (bound.height() * yClose);
            if (trendPath.isEmpty()) {
                trendPath.moveTo(trendCandleRect.centerX(), zClose);
            } else {
                trendPath.lineTo(trendCandleRect.centerX(), zClose);
            }
        } else {
            // The candle is filled when open is above close and hollow otherwise. The background
            // fill is painted first so grid or candles behind it do not show through the hollow
            // body.
            trendPaint.setStyle(open > close ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawRect(trendCandleRect, trendFillPaint);
            canvas.drawRect(trendCandleRect, trendPaint);

            float midX = trendCandleRect.centerX();
            canvas.drawLine(midX, trendWickRect.top, midX, trendCandleRect.top, trendPaint);
            canvas.drawLine(midX, trendCandleRect.bottom, midX, trendWickRect.bottom, trendPaint);
        }
    }


    /**
     * Builds all paints, paths and rects once, so the draw path reuses them instead of allocating
     * per frame.
     */
    public KLineRenderer(PlotRect viewport) {
        super(viewport);
        candlePaint.setDither(true);
        candlePaint.setStrokeWidth(StockChartConfig.K_LINE_WIDTH);

        // Candle and wick strokes share the configured K-line width, so wick lines match body
        // outlines.
        wickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wickPaint.setStrokeWidth(StockChartConfig.K_LINE_WIDTH);
        wickPaint.setStyle(Paint.Style.STROKE);
        wickPaint.setDither(true);

        bbiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bbiPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        bbiPaint.setStyle(Paint.Style.FILL);
        bbiPaint.setDither(true);
        gapRect = new RectF();
        gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gapPaint.setStyle(Paint.Style.FILL);

        priceLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        priceLabelPaint.setTextSize(UnitUtils.dpToPx(12));
        priceLabelPaint.setStrokeWidth(1f);

        majorEventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorEventPaint.setColor(Color.parseColor("#508CEE"));
        majorEventPaint.setStyle(Paint.Style.FILL);

        simulateBsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        simulateBsPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        simulateBsPaint.setStyle(Paint.Style.FILL);
        simulateBsPaint.setDither(true);

        maxPriceRect = new RectF();
        minPriceRect = new RectF();

        bbiPath = new Path();

        // The NTS text is 9dp and center-aligned, and it is drawn on the candle's x inside the
        // badge bitmaps.
        ntsTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ntsTextPaint.setTextSize(UnitUtils.dpToPx(9));
        // Measures a single digit to size the baseline offset used for the upper NTS badge. The
        // pooled result is read and then recycled right away.
        PooledPointF textSize = UnitUtils.measureTextSize(ntsTextPaint, "9");
        ntsTextHeight = textSize.pointY;
        PooledPointF.recycle(textSize);
        ntsTextPaint.setColor(Color.parseColor("#508CEE"));
        ntsTextPaint.setTextAlign(Paint.Align.CENTER);

        trendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trendPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        trendFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trendFillPaint.setStyle(Paint.Style.FILL);
        trendFillPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);

        trendCandleRect = new RectF();
        trendWickRect = new RectF();

        closePath = new Path();
        priceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        priceLinePaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        priceLinePaint.setStyle(Paint.Style.STROKE);
        priceLinePaint.setColor(StockChartConfig.PRICE_LINE_COLOR);

        trendPath = new Path();

        newestPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        newestPricePaint.setColor(Color.parseColor("#508CEE"));
        newestPricePaint.setStyle(Paint.Style.FILL);
        newestPricePaint.setStrokeWidth(UnitUtils.dpToPx(1));

        lhbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lhbPaint.setColor(Color.YELLOW);
        lhbPaint.setStyle(Paint.Style.FILL);
        lhbPaint.setStrokeWidth(UnitUtils.dpToPx(2));
    }

    /**
     * Chooses the main indicator type, builds or reuses its renderer, hands it the current data
     * and draws it. The renderer is stored back under that type so drawCandles can feed it
     * per-candle points in the same frame.
     */
    private void drawTechIndicators(Canvas canvas, BaseStockChartView mContainer) {
        if (PatchProxy.proxy(new Object[]{canvas, mContainer}, this, changeQuickRedirect, false, "47dd51928042d2ac0a7e5e8d9d63d55b", new Class[]{Canvas.class, BaseStockChartView.class}, Void.TYPE).isSupported) {
            return;
        }

        IndicatorType customMainTechType;
        if (mContainer.getStockChartConfig().getCustomMainTechType() == null) {
            customMainTechType = IndicatorConfig.getMainShowFirst();
        } else {
            customMainTechType = mContainer.getStockChartConfig().getCustomMainTechType();
        }
        // Hiding the main indicator empties the map, so drawCandles finds no renderer and draws no
        // indicator points or lines.
        if (data.isHideMainTech()) {
            techDrawers.clear();
            return;
        }
        // A renderer already stored for this type is reused. The blocks below only create one when
        // none exists and the data carries values for that indicator.
        IndicatorRenderer indicatorRenderer = techDrawers.get(customMainTechType);
        // Each block checks the type and the data flag. Creating a renderer clears the map first,
        // so a renderer for an earlier type is dropped when the type changes.
        if (customMainTechType == IndicatorType.Ma) {
            if (data.hasMA() && indicatorRenderer == null) {
                techDrawers.clear();
                indicatorRenderer = new MaLineRenderer(this.viewport);
            }
        }

        if (customMainTechType == IndicatorType.Boll) {
            if (data.hasBOLL() && indicatorRenderer == null) {
                techDrawers.clear();
                indicatorRenderer = new BollLineRenderer(this.viewport);
            }
        }

        if (customMainTechType == IndicatorType.BollBbi) {
            if (data.hasBOLLBBI() && indicatorRenderer == null) {
                techDrawers.clear();
                indicatorRenderer = new BbiLineRenderer(this.viewport);
            }
        }

        if (customMainTechType == IndicatorType.Ene) {
            if (data.hasENE() && indicatorRenderer == null) {
                techDrawers.clear();
                indicatorRenderer = new EneLineRenderer(this.viewport);
            }
        }

        if (customMainTechType == IndicatorType.Env) {
            if (data.hasENV() && indicatorRenderer == null) {
                techDrawers.clear();
                indicatorRenderer = new EnvLineRenderer(this.viewport);
            }
        }

        if (customMainTechType == IndicatorType.Ema) {
            if (data.hasEMA() && indicatorRenderer == null) {
                techDrawers.clear();
                indicatorRenderer = new EmaLineRenderer(this.viewport);
            }
        }
        if (customMainTechType == IndicatorType.Sar) {
            if (data.hasSAR() && indicatorRenderer == null) {
                techDrawers.clear();
                indicatorRenderer = new SarRenderer(this.viewport);
            }
        }

        if (customMainTechType == IndicatorType.BbiBoll) {
            if (data.hasBBIBOLL() && indicatorRenderer == null) {
                techDrawers.clear();
                indicatorRenderer = new BbiBollLineRenderer(this.viewport);
            }
        }

        // There is no renderer when the type matches none of the blocks or the data lacks that
        // indicator. The map is then left as it was.
        if (null == indicatorRenderer) {
            return;
        }
        // The data is set again on every frame, even for a reused renderer, so the renderer always
        // draws from the current series.
        indicatorRenderer.setData(this.data);
        indicatorRenderer.draw(canvas, mContainer);
        // Stored after drawing, so the same instance is found in drawCandles and on later frames.
        techDrawers.put(customMainTechType, indicatorRenderer);
    }

}
