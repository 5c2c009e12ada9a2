/*
 * Draws the intraday chart: a price line, an average-price line and a filled area under the price,
 * all scaled to the left-axis range. After those it may draw a second line from the pridaRen data,
 * scaled to that data's own range, and a dashed horizontal line at the newest price. Lines break
 * into separate segments at points whose hour and minute match a reference point, tested by
 * isSameMinute. Paths and paints are fields reused across frames and reset at the start of each
 * draw, and the pridaRen colour is reapplied from the current skin every time.
 */
package app.chart.kline2;

import app.chartutil.MmkvCache;
import app.chartutil.ChartGeometry;
import app.chartutil.UnitUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.chart.layout.PlotRect;

import app.chart3.YAxis;

import skin.SkinManager;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stockchart.api.StockChartSource;

import app.chart2.ChartDataHelper;

import chart.ChartRenderer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 分时线渲染器
 */
public final class RealtimeLineRenderer extends ChartRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Path linePath = new Path();
    public final Paint linePaint;
    public final Path areaPath;
    public final Paint areaPaint;
    public final Paint pridaRenPaint;
    public final Path pridaRenPath;
    public final Path avgPath;
    public final Paint avgPaint;
    /**
     * Scratch rect shared by both drawing loops; only its centre x is read after calcRangeBarRect
     * fills it.
     */
    public final RectF tempRect;
    /**
     * The fill style does not matter for drawLine, which uses the 1dp stroke width; the dash
     * effect is attached at draw time.
     */
    public final Paint newestPricePaint;

    public RealtimeLineRenderer(PlotRect plotRect) {
        super(plotRect);
        this.linePaint = new Paint(1);
        this.linePaint.setColor(StockChartConfig.PRICE_LINE_COLOR);
        this.linePaint.setStrokeWidth(StockChartConfig.REAL_TIME_LINE_WIDTH);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.areaPath = new Path();
        this.areaPaint = new Paint(1);
        // The area shows this plain gray fill unless a StockChartView supplies a gradient shader
        // during draw.
        this.areaPaint.setColor(Color.GRAY);
        this.areaPaint.setStyle(Paint.Style.FILL);
        this.avgPath = new Path();
        this.avgPaint = new Paint(1);
        this.avgPaint.setColor(StockChartConfig.AVG_LINE_COLOR);
        this.avgPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        this.avgPaint.setStyle(Paint.Style.STROKE);
        this.tempRect = new RectF();
        this.pridaRenPaint = new Paint(1);
        this.pridaRenPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        this.pridaRenPaint.setColor(Color.parseColor("#808595"));
        this.pridaRenPaint.setStyle(Paint.Style.STROKE);
        this.pridaRenPath = new Path();
        this.newestPricePaint = new Paint(1);
        this.newestPricePaint.setColor(Color.parseColor("#508CEE"));
        this.newestPricePaint.setStyle(Paint.Style.FILL);
        this.newestPricePaint.setStrokeWidth(UnitUtils.dpToPx(1.0F));
    }

    @Override
    public final void draw(Canvas canvas, StockChartSource minuteChartView) {
        // A supported PatchProxy result means a patched implementation handled the call; the same
        // check guards the nested sections below.
        if (!PatchProxy.proxy(new Object[]{canvas, minuteChartView}, this, changeQuickRedirect, false, "a326e980ba38e77d4b7036e67078a7a1", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            if (this.data != null) {
                if (this.data.getDataItems() != null) {
                    // A black skin gets the darker grey for the pridaRen line, and any other skin
                    // gets the lighter one.
                    boolean isRedOrUpOnRightDes = SkinManager.isBlackSkin();
                    this.pridaRenPaint.setColor(Color.parseColor(isRedOrUpOnRightDes ? "#808595" : "#B0B4C5"));
                    if (!PatchProxy.proxy(new Object[]{canvas, minuteChartView}, this, changeQuickRedirect, false, "5ebf177f57002b9cc3c4ff4a3605cd2d", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
                        // This loop covers all data items, not only the visible ones, and spreads
                        // them over that many slots.
                        List visibleData = this.data.getDataItems();
                        this.linePath.reset();
                        this.areaPath.reset();
                        this.avgPath.reset();
                        int drawEveryPNum = visibleData.size();
                        double maxValue = minuteChartView.getPriceMaximum(YAxis.AxisPosition.LEFT);
                        double minValue = minuteChartView.getPriceMinimum(YAxis.AxisPosition.LEFT);
                        // Every y below follows y = top + height / valueHeight * (maxValue -
                        // value). For example, with content top 0, height 200, max 12 and min 10,
                        // a price of 11 gives 200 / 2 * 1 = 100, the vertical middle.
                        double valueHeight = maxValue - minValue;
                        float lastPointX = 0.0F;
                        List<SFStockChartItemProperty> pridaRenItems = new ArrayList<>();
                        // Set once, from the first valid point, and used as the reference that
                        // each later point is compared against in isSameMinute.
                        Calendar lastCalendar = null;
                        // Becomes false when a same-minute point has no valid average. The next
                        // valid average then starts a new segment with moveTo instead of joining
                        // across that point.
                        boolean isLastMinNotDuplicate = true;

                        float y;
                        int i;
                        for (i = 0; i < drawEveryPNum; ++i) {
                            SFStockChartRealtimeItemProperty item = (SFStockChartRealtimeItemProperty) visibleData.get(i);
                            if (!ChartDataHelper.isInvalidValue(item.getPrice())) {
                                y = (float) ((double) this.viewport.getContentRect().height() / valueHeight * (maxValue - item.getPrice()) + (double) this.viewport.getContentRect().top);
                                // The average price on the same scale as the price; it is used
                                // only when getAvg_price is valid.
                                float y2 = (float) ((double) this.viewport.getContentRect().height() / valueHeight * (maxValue - item.getAvg_price()) + (double) this.viewport.getContentRect().top);
                                ChartGeometry.calcRangeBarRect(this.viewport.getContentRect(), this.tempRect, i, (double) y, (double) y, drawEveryPNum);
                                lastPointX = this.tempRect.centerX();
                                int pos = item.getPridaRenDataIndex();
                                // One pridaRen entry is collected per valid-price point, and a
                                // negative index adds an empty item in its place. The list
                                // position later serves as that line's slot index.
                                if (this.data.hasPridaRen()) {
                                    pridaRenItems.add(pos >= 0 ? this.data.getPridaRenData().getDataItems().get(item.getPridaRenDataIndex()) : new SFStockChartRealtimeItemProperty());
                                }

                                // An empty areaPath marks the first valid point. The price line
                                // starts there, the average starts only if it is valid, and the
                                // area starts at the bottom edge and rises to the price.
                                if (this.areaPath.isEmpty()) {
                                    this.linePath.moveTo(lastPointX, y);
                                    if (ChartDataHelper.isValidValue(item.getAvg_price())) {
                                        this.avgPath.moveTo(lastPointX, y2);
                                    }

                                    lastCalendar = item.getDateTimeCalendar();
                                    this.areaPath.moveTo(lastPointX, this.viewport.getContentRect().bottom);
                                    this.areaPath.lineTo(lastPointX, y);
                                } else {
                                    this.areaPath.lineTo(lastPointX, y);
                                    Calendar currentCalendar = item.getDateTimeCalendar();
                                    // a point with the first point's hour and minute starts a new segment
                                    if (!this.isSameMinute(lastCalendar, currentCalendar)) {
                                        this.linePath.lineTo(lastPointX, y);
                                        if (ChartDataHelper.isValidValue(item.getAvg_price())) {
                                            if (this.avgPath.isEmpty()) {
                                                this.avgPath.moveTo(lastPointX, y2);
                                            } else if (!isLastMinNotDuplicate) {
                                                this.avgPath.moveTo(lastPointX, y2);
                                                isLastMinNotDuplicate = true;
                                            } else {
                                                this.avgPath.lineTo(lastPointX, y2);
                                            }
                                        }
                                    } else {
                                        // A matching minute lifts the price pen with moveTo,
                                        // leaving a gap, while the area path above is still
                                        // extended so the fill stays continuous. The average
                                        // restarts here if it is valid; otherwise the flag defers
                                        // its restart to the next valid average.
                                        this.linePath.moveTo(lastPointX, y);
                                        if (!ChartDataHelper.isValidValue(item.getAvg_price())) {
                                            isLastMinNotDuplicate = false;
                                        } else {
                                            this.avgPath.moveTo(lastPointX, y2);
                                            isLastMinNotDuplicate = true;
                                        }
                                    }
                                }
                            }
                        }

                        // Closes the fill down to the bottom edge under the last point and then
                        // along the bottom to x 0. A fill paint treats this open contour as
                        // closed.
                        this.areaPath.lineTo(lastPointX, this.viewport.getContentRect().bottom);
                        this.areaPath.lineTo(0.0F, this.viewport.getContentRect().bottom);
                        // Drawing order is the area fill, then average, then price, so both lines
                        // stay above the fill where they overlap.
                        if (minuteChartView instanceof StockChartView) {
                            StockChartView stockChartView = (StockChartView) minuteChartView;
                            LinearGradient priceLineShader = stockChartView.getPriceLineShader();
                            // Once set, the shader stays on areaPaint for later draws, even if a
                            // later call returns null.
                            if (priceLineShader != null) {
                                this.areaPaint.setShader(priceLineShader);
                            }
                        }

                        // The paths are drawn after the loop so each one is complete before it is
                        // painted.
                        canvas.drawPath(this.areaPath, this.areaPaint);
                        canvas.drawPath(this.avgPath, this.avgPaint);
                        canvas.drawPath(this.linePath, this.linePaint);
                        // The pridaRen line is drawn only when items were collected and the chart
                        // config enables it.
                        if (!pridaRenItems.isEmpty() && minuteChartView.getStockChartConfig().isEnableShowPridaRen() && !PatchProxy.proxy(new Object[]{canvas, minuteChartView, pridaRenItems, drawEveryPNum}, this, changeQuickRedirect, false, "c709cbc015a0ee23d179baabb2f411fd", new Class[]{Canvas.class, StockChartSource.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            this.pridaRenPath.reset();
                            double trendMax = this.data.getPridaRenData().getMax();
                            // The pridaRen line uses its own max and min rather than the price
                            // axis. For example, with max 20, min 10, content height 200 and top
                            // 0, a value of 15 maps to y 100.
                            double baseValueHeight = trendMax - this.data.getPridaRenData().getMin();
                            Calendar lastTrendDate = null;

                            int i1;
                            // The loop stops at whichever is shorter, the slot count or the
                            // collected list.
                            for (i1 = 0; i1 < drawEveryPNum && i1 < pridaRenItems.size(); ++i1) {
                                SFStockChartRealtimeItemProperty item = (SFStockChartRealtimeItemProperty) pridaRenItems.get(i1);
                                if (!ChartDataHelper.isInvalidValue(item.getPrice())) {
                                    y = (float) ((double) this.viewport.getContentRect().height() / baseValueHeight * (trendMax - item.getPrice()) + (double) this.viewport.getContentRect().top);
                                    ChartGeometry.calcRangeBarRect(this.viewport.getContentRect(), this.tempRect, i1, (double) y, (double) y, drawEveryPNum);
                                    lastPointX = this.tempRect.centerX();
                                    if (this.pridaRenPath.isEmpty()) {
                                        this.pridaRenPath.moveTo(lastPointX, y);
                                        // The first valid pridaRen point becomes the reference
                                        // time, and later points at the same hour and minute start
                                        // a new segment.
                                        lastTrendDate = item.getDateTimeCalendar();
                                    } else if (this.isSameMinute(lastTrendDate, item.getDateTimeCalendar())) {
                                        this.pridaRenPath.moveTo(lastPointX, y);
                                    } else {
                                        this.pridaRenPath.lineTo(lastPointX, y);
                                    }
                                }
                            }

                            canvas.drawPath(this.pridaRenPath, this.pridaRenPaint);
                        }

                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{minuteChartView, canvas, maxValue, minValue}, this, changeQuickRedirect, false, "6d823263823e187070067458f78bbd33", new Class[]{StockChartSource.class, Canvas.class, Double.TYPE, Double.TYPE}, Void.TYPE);
                        if (!proxyResult.isSupported) {
                            // The line needs all three conditions: the cached flag, which defaults
                            // to false, the config switch, and main tech not being hidden.
                            boolean showNewestPriceLine = MmkvCache.getBoolean("key_show_newest_price_line_8.0", false) && minuteChartView.getStockChartConfig().isEnableNewestPriceLine() && !this.data.isHideMainTech();
                            if (showNewestPriceLine) {
                                y = this.valueToY(maxValue, minValue, this.data.getNewestPrice());
                                // Dashes are 4dp drawn with 2dp gaps, running across the full
                                // content width at the newest price's y.
                                DashPathEffect pathEffect = new DashPathEffect(new float[]{UnitUtils.dpToPx(4.0F), UnitUtils.dpToPx(2.0F)}, 0.0F);
                                this.newestPricePaint.setPathEffect(pathEffect);
                                canvas.drawLine(this.viewport.getContentRect().left, y, this.viewport.getContentRect().right, y, this.newestPricePaint);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when either calendar is null, so a missing reference never triggers a segment
     * break.
     */
    public final boolean isSameMinute(Calendar lastCalendar, Calendar pridaRenDataTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lastCalendar, pridaRenDataTime}, this, changeQuickRedirect, false, "5e14f86525c531694d12a3cf7d57ea81", new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean same;
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. Date and seconds are
            // ignored, so 09:30:05 on one day and 09:30:40 on another compare equal.
            if (lastCalendar != null && pridaRenDataTime != null && lastCalendar.get(11) == pridaRenDataTime.get(11) && lastCalendar.get(12) == pridaRenDataTime.get(12)) {
                same = true;
            } else {
                same = false;
            }
            return same;
        }
    }
}
