/*
 * Draws a one-line stats box under the cross line on a visible K-line chart. The box shows the
 * change from a reference close at the cross-line position to the close of the last data item,
 * followed by a period count. draw checks the config flag and chart type, resets the paint colors
 * for the current skin, draws the box at layoutCursor.offsetY and moves the cursor past it. It
 * then hands control to the rest of the chain through super.draw. The paints, font metrics and
 * rect are instance state reused on every draw.
 */
package chart.overlay;

import androidx.annotation.NonNull;

import app.chart2.ChartDataHelper;
import app.chartutil.ChartColors;
import app.chartutil.KLineTypeChecks;
import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;
import skin.SkinManager;
import app.stockchart.StockChartProvider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;
import geom.pool.PooledPointF;

import java.util.List;

/**
 * 十字线统计信息
 */
public final class CrossLineStatsDrawer extends DrawHandler {
    /**
     * Consulted by every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Read once in the constructor after the 10dp text size is set, and used to centre the text
     * baseline inside the box.
     */
    public final Paint.FontMetrics fontMetrics;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rect is overwritten on each draw instead of allocating a new one per frame.
     */
    public final RectF rect = new RectF();

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull StockChartProvider chartProvider,
                     @NonNull LayoutCursor layoutCursor, @NonNull DrawChain chain) {
        if (PatchProxy.proxy(new Object[]{canvas, chartProvider, layoutCursor, chain}, this, changeQuickRedirect, false, "92204b703d978e86fb1a58638fed38be", new Class[]{Canvas.class, StockChartProvider.class, LayoutCursor.class, DrawChain.class}, Void.TYPE).isSupported) {
            return;
        }
        final StockChartView stockChartView = chartProvider.getMainChartView();
        // Both the config switch and the chart-type check must pass; otherwise nothing is drawn,
        // the cursor stays put, and the chain still continues below.
        if (stockChartView.getStockChartConfig().isEnableCrossLineStatisticsInfo() &&
                KLineTypeChecks.isVisibleType(stockChartView.getStockChartType())) {
            updateColor();
            // The cross-line point's tag is the position that onDrawStats adds to the data
            // location to count periods.
            final int crossLinePosition = chartProvider.getCrossLineFPointF().tag;
            onDrawStats(canvas, crossLinePosition, layoutCursor, chartProvider);
        }

        // Runs after the box is drawn, so later handlers read an offsetY that already sits below
        // this box.
        super.draw(canvas, chartProvider, layoutCursor, chain);
    }

    /**
     * Sets skin-dependent base colors; onDrawStats overwrites textPaint's color again for each
     * text segment.
     */
    private void updateColor() {
        final boolean isNightMode = SkinManager.isNightMode();
        textPaint.setColor(isNightMode ? Color.parseColor("#9a9ead") : Color.parseColor("#333333"));
        fillPaint.setColor(isNightMode ? Color.parseColor("#232529") : Color.parseColor("#f5f7fb"));
        strokePaint.setColor(isNightMode ? Color.parseColor("#2F323A") : Color.parseColor("#e5e6f2"));
    }

    private void onDrawStats(Canvas canvas, int crossLinePosition, LayoutCursor layoutCursor, StockChartProvider chartProvider) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(crossLinePosition), layoutCursor, chartProvider}, this, changeQuickRedirect, false, "67550657524484d19f6bb3017b303a75", new Class[]{Canvas.class, Integer.TYPE, LayoutCursor.class, StockChartProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        final StockChartView stockChartView = chartProvider.getMainChartView();
        final SFStockChartData stockChartData = chartProvider.getStockChartData();
        final List<SFStockChartItemProperty> visibleItems = stockChartData.getDataItems();
        StockChartUtils.getItemAt(stockChartData.getLocation(), visibleItems);
        final double prevClose = StockChartUtils.getPrevClosePrice(stockChartView.getStockType(), stockChartView.getSymbol(), stockChartData, crossLinePosition);
        // Takes the close of the last element of getDataItems(), so the list must not be empty or
        // get throws IndexOutOfBoundsException.
        final double lastClose = visibleItems.get(visibleItems.size() - 1).getClose();

        // Three segments: label, signed change and period count. For example, with 200 items,
        // location 150 and crossLinePosition 30, the count is 200 - 180 = 20, giving " 20周期 >".
        final String[] params = {
                "至今涨幅 ", formatChange(stockChartView.getStockType(), stockChartView.getSymbol(), prevClose, lastClose), " " +
                (visibleItems.size() - (stockChartData.getLocation() + crossLinePosition)) + "周期 >"
        };

        // The segments are joined only so the whole string can be measured once for the box size;
        // they are drawn one by one below.
        final StringBuilder builder = new StringBuilder();
        builder.append(params[0]);
        for (int i = 1; i < 3; i++) {
            builder.append("");
            builder.append(params[i]);
        }
        final PooledPointF textSize = UnitUtils.measureTextSize(textPaint, builder.toString());

        final int horizontalMargin = UnitUtils.dpToPx(7);
        final int verticalMargin = UnitUtils.dpToPx(3);
        final float margin = 2 * horizontalMargin;

        // Width is the text width plus one horizontal margin, capped so that width + margin fits
        // the content rect. At density 2 (margin 14px, so 28px in total), 120px of text in a 100px
        // content rect gives min(134, 72) = 72, and the box is 72 + 28 = 100px wide.
        final float width = Math.min(textSize.pointX + horizontalMargin, stockChartView.getStockViewPort().getContentRect().width() - margin);
        final float height = textSize.pointY + 2 * verticalMargin;
        final float left = stockChartView.getStockViewPort().getContentRect().left;
        // The top comes from the shared cursor, so this box stacks under whatever earlier handlers
        // drew.
        final float top = layoutCursor.offsetY;

        rect.set(left, top, left + width + margin, top + height);
        // Fill is drawn before stroke so the 1px border stays visible on top of the background.
        canvas.drawRect(rect, fillPaint);
        canvas.drawRect(rect, strokePaint);

        float baseX = left + horizontalMargin;
        // Shifts the centre by -(top + bottom)/2 of the font metrics to get a baseline that
        // centres the glyphs; top is negative. With top -10 and bottom 3 the baseline is centerY +
        // 3.5, and the int cast truncates it to a whole pixel.
        final float baseY = (int) (rect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        for (int i = 0; i < 3; i++) {
            final String text = params[i];
            final int color;
            // Only the change value takes the direction color; the label and period count use the
            // plain skin text color.
            if (i == 1) {
                color = onQueryTextColor(prevClose, lastClose);
            } else {
                final boolean isNightMode = SkinManager.isNightMode();
                color = Color.parseColor(isNightMode ? "#9a9ead" : "#333333");
            }
            textPaint.setColor(color);
            canvas.drawText(text, baseX, baseY, textPaint);
            // Each segment starts where the previous one ended, so the three pieces read as one
            // line.
            baseX += textPaint.measureText(text);
        }

        // Moves the cursor past this box plus the standard gap so the next handler starts below
        // it.
        layoutCursor.offsetY = top + height + LayoutCursor.GAP;
    }

    /**
     * Returns "--" when there is no usable reference close. Otherwise the change is (last - prev)
     * / |prev|, e.g. prev 10 and last 12 give 0.2, which is passed to QuoteFormat together with
     * prevClose.
     */
    private String formatChange(MarketType stockType, String symbol, double prevClose, double lastClose) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stockType, symbol, new Double(prevClose), new Double(lastClose)}, this, changeQuickRedirect, false, "f8d71a1bc82c1c5a19498afdb2bc22e8", new Class[]{MarketType.class, String.class, Double.TYPE, Double.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // 无有效基准价时显示占位符
        if (prevClose == 0 || prevClose == ChartDataHelper.invalidValue.intValue()) {
            return "--";
        }
        // Dividing by the absolute value keeps the sign tied to last - prev even for a negative
        // reference: prev -5 and last -4 give +0.2.
        return QuoteFormat.formatSignedPrice(stockType, symbol, (lastClose - prevClose) / Math.abs(prevClose), prevClose);
    }

    /**
     * An invalid reference price is mapped to a difference of 0; otherwise the raw price
     * difference picks the rise or fall color.
     */
    private int onQueryTextColor(double prevPrice, double afterPrice) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(prevPrice), new Double(afterPrice)}, this, changeQuickRedirect, false, "c4fe6b7ef8ebdb92eeae11606c5a2c6d", new Class[]{Double.TYPE, Double.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return ChartColors.getConfigColorForChange(
                prevPrice == ChartDataHelper.invalidValue.intValue() ? 0 : afterPrice - prevPrice
        );
    }

    /**
     * The text size must be set before getFontMetrics is called, because the captured metrics
     * depend on it.
     */
    public CrossLineStatsDrawer() {
        textPaint.setTextSize(UnitUtils.dpToPx(10));
        fontMetrics = textPaint.getFontMetrics();
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
    }
}
