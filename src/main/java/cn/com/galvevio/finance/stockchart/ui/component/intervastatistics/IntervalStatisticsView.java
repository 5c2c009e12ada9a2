/*
 * Draws a draggable interval selection over the main K-line chart and feeds statistics for the
 * chosen bars into a bottom panel. Two tagged points hold the selection. Their tag is an absolute
 * index into the chart's data items, and their pointX is a bar edge in pixels: beginPoint sits on
 * a bar's left edge and endPoint on a bar's right edge. Touches move either handle or the whole
 * band through moveHandle, which maps a pixel to a bar, while indexToX maps a tag back to pixels
 * after a resize. Changes are shown through refreshView, which invalidates the view and then
 * rebuilds the panel in updatePanel. Most methods first dispatch through PatchProxy and skip their
 * own body when that call reports isSupported.
 */
package cn.com.galvevio.finance.stockchart.ui.component.intervastatistics;

import app.chart3.YAxis;
import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.ChartColors;
import app.chartutil.ChartGeometry;
import app.chartutil.DateFormatUtils;
import app.chartutil.KLineTypeChecks;
import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.chartutil.StockTypeUtils;
import app.chartutil.UnitUtils;
import geom.pool.PooledPoint;
import skin.SkinChangeListener;
import skin.SkinManager;
import statistics.StatisticItem;
import finance.stock.MarketType;
import stockcache.StockObjectCache;
import app.chart.layout.PlotRect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.util2.ToastUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.StockFormatUtils;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartOperationLayout;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.panel.IntervalStatisticsPanel;
import cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.panel.LandStatisticsPanel;
import cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.panel.StatisticsPanel;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements SkinChangeListener so a theme switch repaints. The skin-dependent colours are looked
 * up through SkinManager.isNightMode at draw time rather than stored in the paints, so a redraw is
 * enough to pick them up.
 */
public class IntervalStatisticsView extends View implements SkinChangeListener {

    /**
     * Told by the chart's operation bar after it moves the chart.
     */
    public interface ChartScrollListener extends StockChartLayout.OnChartScrollChangedListener {
        void onChartScrolled();
    }
    /**
     * Passed to the PatchProxy.proxy calls made on this view's own methods. When such a call
     * reports isSupported, the method returns its result, or returns nothing, and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host chart that supplies the data, viewport and price range. draw, onTouchEvent,
     * setVisibility(boolean), moveHandle and updatePanel dereference it without a null check, so
     * it has to be assigned before any of them run. onSizeChanged is the only method that tests it
     * for null.
     */
    public StockChartLayout chartLayout;

    /**
     * Records which part of the overlay the current gesture grabbed. ACTION_DOWN sets it,
     * ACTION_MOVE reads it, and drawTimeLabels reads it to highlight the matching label. ACTION_UP
     * resets it to NONE.
     */
    public enum TouchMode {
        NONE,           // 无点击
        BEGIN_POINT,    // 选中开始点
        END_POINT,      // 选择结束点
        MOVE,           // 整体平移
        CLOSE           // 关闭
    }

    public interface OnSelectRangeChangedListener {
    }

    public Paint textPaint;
    public Paint borderPaint;
    public Paint fillPaint;
    public Paint areaPaint;
    public Paint bitmapPaint;
    public Paint handlePaint;
    public TouchMode touchMode;

    /**
     * Gesture snapshot taken on ACTION_DOWN. downX is the finger's start x, beginPointX and
     * endPointX are the band's edges, beginIndex and endIndex are their tags, and indexSpan is
     * endIndex - beginIndex. A MOVE drag is computed as an offset from these values, not from the
     * live points.
     */
    public float downX;
    public float beginPointX;
    public float endPointX;
    public int beginIndex;
    public int endIndex;
    public int indexSpan;

    /**
     * Scratch rectangle that every moveHandle and indexToX call overwrites with the geometry of
     * the bar just looked up. The scroll listener reads its width, so the value it sees depends on
     * which of those calls ran last.
     */
    public final RectF candleRect;
    /**
     * The shaded band set in drawSelectArea. onTouchEvent reuses it to detect a press inside the
     * band, and isCloseHit uses it to place the close icon, so both work from the band as it was
     * last drawn.
     */
    public final RectF selectRect;
    /**
     * Reused within one draw pass: first for the period label, then for the start time label, then
     * for the end time label.
     */
    public final RectF labelRect;
    /**
     * Touch area of the close icon, rebuilt on every isCloseHit call.
     */
    public final RectF closeRect;
    /**
     * Selection ends. The constructor gives both a tag of -1, and draw paints nothing while either
     * tag is still -1. moveHandle replaces these objects, while updatePointPositions and the
     * rollback in onTouchEvent change them in place.
     */
    public PooledPoint beginPoint;
    public PooledPoint endPoint;
    /**
     * Centres of the handles, rebuilt by drawHandles on each draw and tested by isHandleHit on
     * ACTION_DOWN.
     */
    public PooledPoint beginHandle;
    public PooledPoint endHandle;
    /**
     * Last accepted position of each end. A drag step that keeps at least two bars selected copies
     * the point into its backup; a step that would leave fewer copies the backup back.
     */
    public final PooledPoint beginPointBackup;
    public final PooledPoint endPointBackup;
    public final ChartScrollListener scrollChangedListener;
    /**
     * Decoded on the first drawSelectArea and kept afterwards. isCloseHit returns false while it
     * is still null.
     */
    public Bitmap closeBitmap;
    /**
     * Created lazily by getIntervalStatisticsPanel and kept, so its concrete type is fixed by the
     * orientation at the first call.
     */
    public IntervalStatisticsPanel statisticsPanel;

    public int beginPosition = -1;     // 用于记忆选中的位置

    public IntervalStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        touchMode = TouchMode.NONE;

        // Both ends start with tag -1, which keeps draw from painting a selection until real tags
        // are assigned.
        beginPoint = PooledPoint.obtainTagged(-1, -1, -1);
        endPoint = PooledPoint.obtainTagged(-1, -1, -1);
        beginHandle = new PooledPoint();
        endHandle = new PooledPoint();
        candleRect = new RectF();
        selectRect = new RectF();
        labelRect = new RectF();
        closeRect = new RectF();
        // 图表滚动后按新的位置重新对齐两端点
        scrollChangedListener = new ChartScrollListener() {
            @Override
            public final void onChartScrolled() {
                // After a scroll the stored pixels stay where they are and each end re-snaps to
                // whichever bar now lies under them. Adding half a bar width to the begin edge,
                // and subtracting it from the end edge, probes the middle of a bar rather than its
                // boundary before the floor in moveHandle picks the slot.
                IntervalStatisticsView view = IntervalStatisticsView.this;
                float beginX = view.beginPoint.pointX;
                view.moveHandle(view.candleRect.width() / 2.0F + beginX, view.beginPoint.pointY, TouchMode.BEGIN_POINT);
                // candleRect has just been rebuilt by the begin call, so this half-width comes
                // from the bar found there.
                view.moveHandle(view.endPoint.pointX - view.candleRect.width() / 2.0F, view.endPoint.pointY, TouchMode.END_POINT);
                view.refreshView();
            }
        };
        beginPointBackup = new PooledPoint();
        endPointBackup = new PooledPoint();

        // 8 is View.GONE: the overlay starts hidden until setVisibility(true) passes its checks.
        setVisibility(8);
        init();
    }

    /**
     * Creates the paints once. Colours that depend on the skin or on touchMode are set on
     * fillPaint, textPaint and handlePaint at draw time instead.
     */
    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3c7c44618f89fca115abb6654ea83f3c", new Class[0], Void.TYPE).isSupported) {
            Paint newTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = newTextPaint;
            newTextPaint.setColor(Color.parseColor("#808595"));
            this.textPaint.setTextSize(UnitUtils.spToPx(10.0f));
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setStrokeWidth(1.0f * StockChartConfig.LINE_WIDTH);
            Paint newFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint = newFillPaint;
            newFillPaint.setStrokeWidth(UnitUtils.dpToPx(0.5f));
            this.fillPaint.setStyle(Paint.Style.FILL);
            Paint newAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.areaPaint = newAreaPaint;
            newAreaPaint.setColor(Color.parseColor("#508CEE"));
            // An alpha of 0x33 out of 0xFF keeps the band fill translucent, so the candles stay
            // visible under it.
            this.areaPaint.setAlpha(0x33);
            this.areaPaint.setStyle(Paint.Style.FILL);
            Paint newBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.borderPaint = newBorderPaint;
            newBorderPaint.setColor(Color.parseColor("#508CEE"));
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeWidth(UnitUtils.dpToPxExact(0.5f));
            Paint border = this.borderPaint;
            float dp = UnitUtils.dpToPx(2);
            // Gives the band border a dash of 2dp drawn and 2dp skipped.
            DashPathEffect dashEffect = new DashPathEffect(new float[]{dp, dp}, 0.0f);
            border.setPathEffect(dashEffect);
            this.handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "7864c733d4acf60cdbe47d0cdcc0a0ed", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.draw(canvas);
            SFStockChartData chartData = this.chartLayout.getStockChartData();
            boolean typeSupported = KLineTypeChecks.isVisibleType(this.chartLayout.getStockChartType());
            boolean hasData = StockChartUtils.hasVisibleData(chartData);
            if (getVisibility() == View.VISIBLE && typeSupported && hasData && this.beginPoint.tag != -1 && this.endPoint.tag != -1) {
                this.drawSelectArea(canvas);
                this.drawPeriodLabel(canvas);
                this.drawHandles(canvas);
                this.drawTimeLabels(canvas);
            }
        }
    }

    /**
     * 绘制图表选择区间条
     *
     * @param canvas
     */
    private void drawSelectArea(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "eb4550672529eb7b07b7ad9c9f650911", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            // The band's top is largeTextSize from the view's top. Its bottom is the content
            // rect's bottom moved down by that same amount.
            float topOffset = StockChartInfoView.largeTextSize;
            float bottom = this.chartLayout.getMainStockChart().getStockViewPort().getContentRect().bottom + topOffset;
            this.selectRect.set(this.beginPoint.pointX, topOffset, this.endPoint.pointX, bottom);
            canvas.drawRect(this.selectRect, this.areaPaint);
            // The fill is drawn first and the dashed stroke second on the same rectangle, so the
            // border stays on top of the fill.
            canvas.drawRect(this.selectRect, this.borderPaint);
            if (this.closeBitmap == null) {
                this.closeBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_close_interval_statistics);
            }

            // The icon sits in the band's top-right corner, inset by half the border stroke.
            // isCloseHit repeats this formula for its touch area, so the two must change together.
            canvas.drawBitmap(this.closeBitmap, this.selectRect.right - this.borderPaint.getStrokeWidth() / 2 - this.closeBitmap.getWidth(), this.selectRect.top, this.bitmapPaint);
        }
    }

    /**
     * 绘制当前选择的范围
     *
     * @param canvas
     */
    private void drawPeriodLabel(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "19e00f7df378841744fb41727f6c847a", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            // The count includes both ends, so tags 5 and 9 give 9 - 5 + 1 = 5. The numbers are
            // added before the text is appended because + is evaluated left to right.
            String text_period = this.endPoint.tag - this.beginPoint.tag + 1 + "周期";
            float textWidth = UnitUtils.getTextWidth(this.textPaint, text_period);
            float textHeight = UnitUtils.getTextHeight(this.textPaint, text_period);
            float centerX = this.selectRect.centerX();
            float dp = UnitUtils.dpToPx(22);
            float dp2 = UnitUtils.dpToPx(10);
            Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();

            // The box is the text plus 22dp across and 10dp down, centred on the band. Its bottom
            // ends half a border stroke above the band's top edge.
            float left = centerX - textWidth / 2 - dp / 2;
            float top = this.selectRect.top - textHeight - dp2 - this.borderPaint.getStrokeWidth() / 2;
            this.labelRect.set(left, top, left + textWidth + dp, top + textHeight + dp2);

            this.fillPaint.setStyle(Paint.Style.FILL);
            // An opaque page-colour fill hides whatever lies under the label. The colour resource
            // depends on night mode.
            this.fillPaint.setColor(getResources().getColor(SkinManager.isNightMode() ? R.color.app_page_bg_black : R.color.app_page_bg));
            canvas.drawRect(this.labelRect, this.fillPaint);

            // Subtracting the mean of the font's top and bottom metrics from the box centre gives
            // the baseline that centres the glyphs vertically. The int cast drops the fraction.
            float center_y2 = (int) (this.labelRect.centerY() - (fontMetrics.top / 2) - (fontMetrics.bottom / 2));
            this.textPaint.setColor(Color.parseColor("#808595"));
            canvas.drawText(text_period, this.labelRect.centerX(), center_y2, this.textPaint);
        }
    }

    /**
     * 绘制两端的滑动点
     *
     * @param canvas
     */
    private void drawHandles(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "86d7bc3f9531f22473e4ef6f568663fc", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            float topOffset = StockChartInfoView.largeTextSize;
            // This is the vertical midpoint of the band, which runs from topOffset to
            // contentBottom + topOffset. The +topOffset and -topOffset inside the brackets cancel
            // out.
            float centerY = (this.chartLayout.getMainStockChart().getStockViewPort().getContentRect().bottom + topOffset - topOffset) / 2 + topOffset;
            // Each handle is a translucent 10dp halo under an opaque 4dp dot. isHandleHit uses the
            // same 10dp as its touch radius.
            float hdr = UnitUtils.dpToPx(10);
            float r = UnitUtils.dpToPx(4);
            // beginHandle and endHandle are rebuilt below from the drawn centres, so touches are
            // tested against the positions of the last draw.
            this.handlePaint.setColor(Color.parseColor("#508CEE"));

            // 画左边
            beginHandle = new PooledPoint(this.beginPoint.pointX, centerY);
            this.handlePaint.setAlpha(0x50);
            canvas.drawCircle(this.beginPoint.pointX, centerY, hdr, this.handlePaint);

            // Alpha is restored to full before the dot, because handlePaint is shared by the halo
            // and the dot.
            this.handlePaint.setAlpha(0xFF);
            canvas.drawCircle(this.beginPoint.pointX, centerY, r, this.handlePaint);

            // 画右边
            endHandle = new PooledPoint(this.endPoint.pointX, centerY);
            this.handlePaint.setAlpha(0x50);
            canvas.drawCircle(this.endPoint.pointX, centerY, hdr, this.handlePaint);

            this.handlePaint.setAlpha(0xFF);
            canvas.drawCircle(this.endPoint.pointX, centerY, r, this.handlePaint);
        }
    }

    /**
     * 绘制两端游标带有的时间
     *
     * @param canvas
     */
    private void drawTimeLabels(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "4168a0908b33409177db6fe8b8becee2", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            float topOffset = StockChartInfoView.largeTextSize;
            PlotRect viewPort = this.chartLayout.getMainStockChart().getStockViewPort();
            // Tags are absolute indexes into getDataItems(), not into the visible slice, so these
            // lookups need no location offset, unlike indexToX and moveHandle.
            SFStockChartKLineItemProperty beginItem = StockChartUtils.getItemOrNew(this.chartLayout.getStockChartData().getDataItems(), SFStockChartKLineItemProperty.class, this.beginPoint.tag);
            SFStockChartKLineItemProperty endItem = StockChartUtils.getItemOrNew(this.chartLayout.getStockChartData().getDataItems(), SFStockChartKLineItemProperty.class, this.endPoint.tag);
            // The date is slash-normalised, and the bar's time is appended only when
            // truncateToTime yields text. Bars without a time therefore show just the date.
            String str_start = DateFormatUtils.normalizeDateSlash(beginItem.getDate());
            String str_start_time = DateFormatUtils.truncateToTime(beginItem.getTime());
            if (!TextUtils.isEmpty(str_start_time)) {
                str_start += " " + str_start_time;
            }
            String str_end = DateFormatUtils.normalizeDateSlash(endItem.getDate());
            String str_end_time = DateFormatUtils.truncateToTime(endItem.getTime());
            if (!TextUtils.isEmpty(str_end_time)) {
                str_end += " " + str_end_time;
            }

            // No time label is drawn unless both strings are non-empty.
            if (!TextUtils.isEmpty(str_start) && !TextUtils.isEmpty(str_end)) {
                // 标签宽高 左右补齐两边边距
                float padding = UnitUtils.dpToPx(10);
                float paddingTop = UnitUtils.dpToPx(4);
                // Size is measured from the start text alone and reused for the end label, so both
                // boxes are the same size.
                float labelWidth = UnitUtils.getTextWidth(this.textPaint, str_start) + padding;
                float labelHeight = UnitUtils.getTextHeight(this.textPaint, str_start) + paddingTop;
                float startLeft = viewPort.getContentRect().left;
                float endLeft = viewPort.getContentRect().right - labelWidth;

                // 标签相对选择区间居中
                float center_x = this.selectRect.centerX();
                float centerWidth = this.selectRect.width() / 2;
                // centerX1 is how far half a label exceeds half the band. It is applied only when
                // the band is narrower than one label.
                float centerX1 = labelWidth / 2 - centerWidth;


                // 加到起始位置
                float paddingLocalLeft = 0f;
                if (centerWidth < labelWidth / 2) {
                    paddingLocalLeft = centerX1;
                }

                // 加到结束位置
                float paddingLocalRight = 0f;
                if (centerWidth < labelWidth / 2) {
                    paddingLocalRight = centerX1;
                }

                // 限制标签不超出图表左右边界
                startLeft = center_x - centerWidth - labelWidth / 2 - paddingLocalLeft;
                endLeft = center_x + centerWidth - labelWidth / 2 + paddingLocalRight;
                // Left-edge clamp: the start label moves to contentRect.left. If the end label
                // would then overlap it, the end label is pushed right so it starts exactly one
                // labelWidth later.
                if (startLeft < viewPort.getContentRect().left) {
                    float startErr = endLeft - viewPort.getContentRect().left;
                    endLeft = endLeft + (startErr < labelWidth ? labelWidth - startErr : 0);
                    startLeft = viewPort.getContentRect().left;
                }
                // Mirror clamp at the right edge: the end label stops at right - labelWidth, and
                // the start label is pulled left so it ends where the end label begins.
                if (endLeft > viewPort.getContentRect().right - labelWidth) {
                    float endErr = viewPort.getContentRect().right - labelWidth - startLeft;
                    startLeft = startLeft - (endErr < labelWidth ? labelWidth - endErr : 0);
                    endLeft = viewPort.getContentRect().right - labelWidth;
                }

                // 渲染组件
                float corner = UnitUtils.dpToPx(2); // 圆角

                Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();

                // Both labels sit just below the band, starting half a border stroke under it.
                // Their height is the text height plus 4dp already in labelHeight, plus another
                // 4dp here.
                this.labelRect.set(startLeft, viewPort.getContentRect().bottom + topOffset + this.borderPaint.getStrokeWidth() / 2,
                        startLeft + labelWidth, viewPort.getContentRect().bottom + topOffset + this.borderPaint.getStrokeWidth() / 2 + labelHeight + paddingTop);

                this.fillPaint.setStyle(Paint.Style.FILL);
                // A label is filled with the accent colour and given white text while its end is
                // being dragged or the whole band is moving. Otherwise it gets the page colour and
                // a grey outline from the second drawRoundRect.
                this.fillPaint.setColor(touchMode == TouchMode.BEGIN_POINT || touchMode == TouchMode.MOVE ?
                        (SkinManager.isNightMode() ? Color.parseColor("#3761A6") : Color.parseColor("#508CEE"))
                        : getResources().getColor(SkinManager.isNightMode() ? R.color.app_page_bg_black : R.color.app_page_bg));
                canvas.drawRoundRect(this.labelRect, corner, corner, this.fillPaint);
                // When highlighted, the paint stays FILL and the second drawRoundRect just
                // repaints the fill. When not, the paint is left in STROKE style, which is why
                // drawPeriodLabel and the end label set FILL again before filling.
                if (touchMode != TouchMode.BEGIN_POINT && touchMode != TouchMode.MOVE) {
                    this.fillPaint.setStyle(Paint.Style.STROKE);
                    this.fillPaint.setColor(Color.parseColor("#9A9EAD"));
                }

                canvas.drawRoundRect(this.labelRect, corner, corner, this.fillPaint);

                //起始周期
                float beginBaseline = (int) (this.labelRect.centerY() - (fontMetrics.top / 2) - (fontMetrics.bottom / 2));
                this.textPaint.setColor(touchMode == TouchMode.BEGIN_POINT || touchMode == TouchMode.MOVE ? Color.parseColor("#ffffff") : Color.parseColor("#808595"));
                canvas.drawText(str_start, this.labelRect.centerX(), beginBaseline, this.textPaint);

                //结束周期
                float endTop = viewPort.getContentRect().bottom + topOffset + this.borderPaint.getStrokeWidth() / 2;
                this.labelRect.set(endLeft, viewPort.getContentRect().bottom + topOffset + this.borderPaint.getStrokeWidth() / 2,
                        endLeft + labelWidth, endTop + labelHeight + paddingTop);
                //绘制时保证和起始点一致
                this.fillPaint.setColor(touchMode == TouchMode.END_POINT || touchMode == TouchMode.MOVE ?
                        (SkinManager.isNightMode() ? Color.parseColor("#3761A6") : Color.parseColor("#508CEE"))
                        : getResources().getColor(SkinManager.isNightMode() ? R.color.app_page_bg_black : R.color.app_page_bg));
                this.fillPaint.setStyle(Paint.Style.FILL);
                //绘制背景
                canvas.drawRoundRect(this.labelRect, corner, corner, this.fillPaint);

                if (touchMode != TouchMode.END_POINT && touchMode != TouchMode.MOVE) {
                    this.fillPaint.setStyle(Paint.Style.STROKE);
                    this.fillPaint.setColor(Color.parseColor("#9A9EAD"));
                }
                //绘制边框
                canvas.drawRoundRect(this.labelRect, corner, corner, this.fillPaint);
                // Same baseline formula as the start label, applied to the end box.
                float endBaseline = (int) (this.labelRect.centerY() - (fontMetrics.top / 2) - (fontMetrics.bottom / 2));
                this.textPaint.setColor(touchMode == TouchMode.END_POINT || touchMode == TouchMode.MOVE ? Color.parseColor("#ffffff") : Color.parseColor("#808595"));
                canvas.drawText(str_end, this.labelRect.centerX(), endBaseline, this.textPaint);
            }
        }
    }

    public final void updatePanel() {
        // Does its work only when getStockChartOrientation() returns 1; for any other value the
        // panel is not attached, removed or filled here. It installs the close listener once,
        // attaches or detaches the panel, then recomputes the interval figures and hands them to
        // the panel's adapter.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aecb24e24bb7e3e142995f15b960d65d", new Class[0], Void.TYPE).isSupported) {
            if (this.chartLayout.getStockChartOrientation() == 1) {
                StatisticsPanel panel = (StatisticsPanel) this.getIntervalStatisticsPanel();
                // The context is cast to Activity, and the panel is added to that activity's
                // android.R.id.content frame rather than to this view's parent.
                ViewGroup contentView = (FrameLayout) ((Activity) this.getContext()).findViewById(android.R.id.content);
                StockChartLayout layout = this.chartLayout;
                int beginTag = this.beginPoint.tag;
                int endTag = this.endPoint.tag;
                if (!PatchProxy.proxy(new Object[]{contentView, layout, this, beginTag, endTag}, panel, StatisticsPanel.changeQuickRedirect, false,
                        "2e6a0311ae3d8bf717c063471b4ea306",
                        new Class[]{ViewGroup.class, StockChartLayout.class, IntervalStatisticsView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    // The listener is created once per panel and bound to this view, so repeated
                    // refreshes do not rebind the close icon.
                    if (panel.closeClickListener == null) {
                        panel.closeClickListener = new StatisticsPanel.CloseClickListener(this);
                        panel.closeIcon.setOnClickListener(panel.closeClickListener);
                    }
                    // 按可见状态添加或移除底部面板
                    if (!PatchProxy.proxy(new Object[]{contentView, layout, this}, panel, StatisticsPanel.changeQuickRedirect, false,
                            "946cb43afa888f748a960d062833e568",
                            new Class[]{ViewGroup.class, StockChartLayout.class, IntervalStatisticsView.class}, Void.TYPE).isSupported) {
                        SFStockChartData chartData = layout.getStockChartData();
                        // A GONE view or missing data detaches the panel. So setVisibility(false),
                        // which sets GONE and then calls refreshView, also removes the panel.
                        boolean show = getVisibility() != View.GONE && StockChartUtils.hasVisibleData(chartData);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        if (show) {
                            // The panel is added only when it is not already attached. So the skin
                            // is applied and the bottom slide-in animation plays once per showing,
                            // not on every refresh.
                            if (panel.getParent() == null) {
                                SkinManager.applySkin(panel);
                                contentView.addView(panel, params);
                                Animation animation = AnimationUtils.loadAnimation(panel.getContext(), R.anim.anim_bottom_top);
                                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                                animation.setStartOffset(0L);
                                panel.startAnimation(animation);
                            }
                        } else if (panel.getParent() != null) {
                            contentView.removeView(panel);
                        }
                    }
                    // The figures are recomputed only while the panel is attached.
                    if (panel.getParent() != null) {
                        SFStockChartData chartData = layout.getStockChartData();
                        List dataItems = chartData.getDataItems();
                        SFStockChartItemProperty beginItem = StockChartUtils.getItemAt(beginTag, dataItems);
                        SFStockChartItemProperty endItem = StockChartUtils.getItemAt(endTag, dataItems);
                        // If getItemAt returns null for either tag, the panel's previous text and
                        // items are left as they were.
                        if (beginItem != null && endItem != null) {
                            // The count includes both ends, so tags 12 and 20 give 9 periods.
                            int periodCount = endTag - beginTag + 1;
                            String beginDate = DateFormatUtils.normalizeDateSlash(beginItem.getDate());
                            String beginTime = DateFormatUtils.truncateToTime(beginItem.getTime());
                            String beginText = !TextUtils.isEmpty(beginTime) ? beginDate + " " + beginTime : beginDate;
                            String endDate = DateFormatUtils.normalizeDateSlash(endItem.getDate());
                            String endTime = DateFormatUtils.truncateToTime(endItem.getTime());
                            String endText = !TextUtils.isEmpty(endTime) ? endDate + " " + endTime : endDate;
                            // Produces "begin-end (N周期)". Locale.CHINA fixes the number formatting
                            // of %d.
                            panel.periodText.setText(String.format(Locale.CHINA, "%s-%s (%d周期)", beginText, endText,
                                    Integer.valueOf(periodCount)));
                            // 统计区间内的行情数据
                            if (!PatchProxy.proxy(new Object[]{layout, beginTag, endTag}, panel, StatisticsPanel.changeQuickRedirect, false,
                                    "fa116dff457dae7158b6bfa4349fa5e6",
                                    new Class[]{StockChartLayout.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                                List allItems = layout.getStockChartData().getDataItems();
                                // Tags index the full item list, so this is the inclusive run of
                                // selected bars. A tag out of range throws here, and refreshView
                                // catches the exception.
                                List rangeItems = allItems.subList(beginTag, endTag + 1);
                                SFStockObject stockObject = StockObjectCache.instance.find(layout.getStockType(), layout.getSymbol());
                                // Starting values that the first bar's high and low replace, so a
                                // non-empty range ends with its real extremes.
                                double high = -Double.MAX_VALUE;
                                double low = Double.MAX_VALUE;
                                double volume = 0.0;
                                double amount = 0.0;
                                double preClose = 0.0;
                                double lastClose = 0.0;
                                for (int index = 0; index < rangeItems.size(); index++) {
                                    SFStockChartItemProperty item = (SFStockChartKLineItemProperty) rangeItems.get(index);
                                    // The reference price is set once, on the first pass. It is
                                    // the close of the bar just before the range; for a range
                                    // starting at index 0 it is the cached quote's publish_price,
                                    // or that bar's open when publish_price is 0. Example:
                                    // beginTag 3 uses item 2's close. Without a cached quote it
                                    // stays at ChartDataHelper's invalid marker.
                                    if (index == 0) {
                                        MarketType stockType = layout.getStockType();
                                        String symbol = layout.getSymbol();
                                        PatchProxyResult preCloseResult = PatchProxy.proxy(new Object[]{stockType, symbol, allItems, beginTag}, panel,
                                                IntervalStatisticsPanel.changeQuickRedirect, false, "ee61136c92bfb3a021325b897a90db34",
                                                new Class[]{MarketType.class, String.class, List.class, Integer.TYPE}, Double.TYPE);
                                        if (preCloseResult.isSupported) {
                                            preClose = (Double) preCloseResult.result;
                                        } else {
                                            preClose = ChartDataHelper.invalidValue.intValue();
                                            if (beginTag > 0) {
                                                preClose = ((SFStockChartItemProperty) allItems.get(beginTag - 1)).getClose();
                                            } else {
                                                SFStockObject quote = StockObjectCache.instance.find(stockType, symbol);
                                                if (quote != null) {
                                                    preClose = quote.publish_price;
                                                    if (preClose == 0.0) {
                                                        preClose = ((SFStockChartItemProperty) allItems.get(0)).getOpen();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The end price is the close of the range's last bar.
                                    if (index == rangeItems.size() - 1) {
                                        lastClose = item.getClose();
                                    }
                                    high = high < item.getHigh() ? item.getHigh() : high;
                                    if (low > item.getLow()) {
                                        low = item.getLow();
                                    }
                                    // Volume and amount are plain sums over the range.
                                    volume = item.getVolume() + volume;
                                    amount = item.getAmount() + amount;
                                }
                                MarketType stockType = layout.getStockType();
                                String symbol = layout.getSymbol();
                                KlinePeriod chartType = layout.getStockChartType();
                                // averagePrice is used only to colour the average-price item. The
                                // text shown is formatted separately below.
                                double averagePrice = amount / (panel.getScale(stockType, symbol) * volume);
                                PatchProxyResult averageResult = PatchProxy.proxy(new Object[]{stockType, symbol, amount, volume}, panel,
                                        IntervalStatisticsPanel.changeQuickRedirect, false, "76f0f700416ca1e9a3908e314bc22744",
                                        new Class[]{MarketType.class, String.class, Double.TYPE, Double.TYPE}, String.class);
                                // Shows "--" for symbols that isWithoutAveragePrice flags.
                                // Otherwise it shows amount / (volume × getScale) at the symbol's
                                // price precision.
                                String averageText = averageResult.isSupported ? (String) averageResult.result
                                        : StockTypeUtils.isWithoutAveragePrice(stockType, symbol) ? "--"
                                        : QuoteFormat.formatWithDigits(amount / (volume * panel.getScale(stockType, symbol)),
                                        QuoteFormat.getPrecision(stockType, symbol));
                                int digits = QuoteFormat.getPrecision(stockType, symbol);
                                PatchProxyResult percentResult = PatchProxy.proxy(new Object[]{stockType, symbol, preClose, lastClose}, panel,
                                        IntervalStatisticsPanel.changeQuickRedirect, false, "1b261714880a57be7174aac662a2f627",
                                        new Class[]{MarketType.class, String.class, Double.TYPE, Double.TYPE}, String.class);
                                String percentText;
                                if (percentResult.isSupported) {
                                    percentText = (String) percentResult.result;
                                } else {
                                    // Change ratio relative to preClose: a preClose of 10 and a
                                    // lastClose of 11 pass 1 / 10 = 0.1 to formatSignedPrice.
                                    // Math.abs keeps the sign from diff. A zero or invalid
                                    // preClose shows "--" instead of dividing.
                                    double diff = lastClose - preClose;
                                    if (preClose != 0.0 && preClose != ChartDataHelper.invalidValue.intValue()) {
                                        percentText = QuoteFormat.formatSignedPrice(stockType, symbol, diff / Math.abs(preClose), preClose);
                                    } else {
                                        percentText = "--";
                                    }
                                }
                                panel.chgText.setText(percentText);
                                // Both the percentage and the absolute change are coloured by
                                // calcDelta(preClose, lastClose), the same call used for the
                                // end-price item.
                                panel.chgText.setTextColor(panel.calcDelta(preClose, lastClose));
                                PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{stockType, symbol, preClose, lastClose}, panel,
                                        IntervalStatisticsPanel.changeQuickRedirect, false, "2c1f4cc7a0fce77c03df84380535a36b",
                                        new Class[]{MarketType.class, String.class, Double.TYPE, Double.TYPE}, String.class);
                                // Shows the absolute change lastClose - preClose, or "--" while
                                // preClose is the invalid marker. Unlike the percentage, a zero
                                // preClose still produces a value.
                                panel.priceText.setText(changeResult.isSupported ? (String) changeResult.result
                                        : preClose == ChartDataHelper.invalidValue.intValue() ? "--"
                                        : QuoteFormat.formatSignedChange(stockType, symbol, lastClose - preClose, preClose));
                                panel.priceText.setTextColor(panel.calcDelta(preClose, lastClose));
                                ArrayList items = panel.items;
                                // panel.items is cleared and rebuilt on each update before it is
                                // copied into the adapter.
                                items.clear();
                                PatchProxyResult layoutResult = PatchProxy.proxy(new Object[]{stockType, symbol}, panel,
                                        IntervalStatisticsPanel.changeQuickRedirect, false, "2815e89552507b070932721e0144d60a",
                                        new Class[]{MarketType.class, String.class}, Integer.TYPE);
                                int layoutType;
                                if (layoutResult.isSupported) {
                                    layoutType = (Integer) layoutResult.result;
                                } else {
                                    // Ordinals 1 and 2 get layout 0. Ordinal 0 gets layout 1 when
                                    // it is neither a simplified layout nor without an average
                                    // price, and layout 0 otherwise. Every other ordinal gets
                                    // layout 1.
                                    int ordinal = stockType.ordinal();
                                    layoutType = (ordinal != 0 ? ordinal != 1 && ordinal != 2
                                            : !StockTypeUtils.isSimplifiedLayout(stockType, symbol) && !StockTypeUtils.isWithoutAveragePrice(stockType, symbol)) ? 1 : 0;
                                }
                                StatisticItem lastItem;
                                // Layout 0 lists nine items in this order: high, volume,
                                // amplitude, low, amount, turnover, average price, start price,
                                // end price. Layout 1 lists six: high, volume, start price, low,
                                // amplitude, end price.
                                if (layoutType == 0) {
                                    // High, low and end price are coloured against preClose
                                    // through calcDelta. Volume, amplitude, amount, turnover and
                                    // start price are built without a colour argument.
                                    items.add(new StatisticItem("最高", QuoteFormat.formatWithDigits(high, digits), panel.calcDelta(preClose, high)));
                                    items.add(new StatisticItem("成交量", panel.formatValue(chartType, stockType, symbol, volume)));
                                    items.add(new StatisticItem("振幅", panel.formatPercent(high, low, preClose)));
                                    items.add(new StatisticItem("最低", QuoteFormat.formatWithDigits(low, digits), panel.calcDelta(preClose, low)));
                                    PatchProxyResult amountResult = PatchProxy.proxy(new Object[]{chartType, stockType, symbol, amount}, panel,
                                            IntervalStatisticsPanel.changeQuickRedirect, false, "97d9df9a8e094c7989403b2431dd4e00",
                                            new Class[]{KlinePeriod.class, MarketType.class, String.class, Double.TYPE}, String.class);
                                    String amountText;
                                    if (amountResult.isSupported) {
                                        amountText = (String) amountResult.result;
                                    } else {
                                        // Shows "--" when the Amount indicator is unsupported for
                                        // this chart period and market; otherwise it shows the
                                        // amount through formatVolume.
                                        amountText = ChartGeometry.isIndicatorUnsupported(IndicatorType.Amount, chartType, stockType, symbol) ? "--"
                                                : QuoteFormat.formatVolume(amount, true);
                                    }
                                    items.add(new StatisticItem("成交额", amountText));
                                    PatchProxyResult turnoverResult = PatchProxy.proxy(new Object[]{stockType, stockObject, volume}, panel,
                                            IntervalStatisticsPanel.changeQuickRedirect, false, "43bb4c6db71ceef326a6630d19fdfa00",
                                            new Class[]{MarketType.class, SFStockObject.class, Double.TYPE}, String.class);
                                    String turnoverText;
                                    if (turnoverResult.isSupported) {
                                        turnoverText = (String) turnoverResult.result;
                                    } else {
                                        // Turnover starts at the invalid marker and is computed
                                        // only for a cached quote with non-zero volume and a
                                        // non-zero share base. cn uses circulateStock with
                                        // multiplier 100; us and hk use HKOrUSAllVolume with
                                        // multiplier 1. Other markets get a base of 0 and show
                                        // "--". Example: volume 5,000 over a base of 1,000,000
                                        // gives 5000 / 1e6 × 100 × 100 = 50 for cn, and 0.5 for us
                                        // or hk.
                                        Integer invalidValue = ChartDataHelper.invalidValue;
                                        double turnover = invalidValue.intValue();
                                        if (stockObject != null) {
                                            if (volume != 0.0) {
                                                double circulateStock;
                                                int multiplier;
                                                if (stockType == MarketType.cn) {
                                                    circulateStock = stockObject.circulateStock;
                                                    multiplier = 100;
                                                } else if (stockType != MarketType.us && stockType != MarketType.hk) {
                                                    circulateStock = 0.0;
                                                    multiplier = 0;
                                                } else {
                                                    circulateStock = stockObject.HKOrUSAllVolume;
                                                    multiplier = 1;
                                                }
                                                if (circulateStock != 0.0) {
                                                    turnover = volume / circulateStock * 100.0 * multiplier;
                                                }
                                            }
                                            if (turnover != invalidValue.intValue()) {
                                                // Turnover is formatted with 2 decimal places.
                                                turnoverText = StockFormatUtils.formatChange(turnover, 2, true, false);
                                            } else {
                                                turnoverText = "--";
                                            }
                                        } else {
                                            turnoverText = "--";
                                        }
                                    }
                                    items.add(new StatisticItem("换手", turnoverText));
                                    // When the average shows "--", the item takes the neutral
                                    // colour instead of being compared with preClose.
                                    int averageColor = !"--".equals(averageText) ? panel.calcDelta(preClose, averagePrice) : ChartColors.getNeutralConfigColor();
                                    items.add(new StatisticItem("均价", averageText, averageColor));
                                    items.add(new StatisticItem("起始价", QuoteFormat.formatWithDigits(preClose, digits)));
                                    lastItem = new StatisticItem("终止价", QuoteFormat.formatWithDigits(lastClose, digits), panel.calcDelta(preClose, lastClose));
                                } else {
                                    items.add(new StatisticItem("最高", QuoteFormat.formatWithDigits(high, digits), panel.calcDelta(preClose, high)));
                                    items.add(new StatisticItem("成交量", panel.formatValue(chartType, stockType, symbol, volume)));
                                    items.add(new StatisticItem("起始价", QuoteFormat.formatWithDigits(preClose, digits)));
                                    items.add(new StatisticItem("最低", QuoteFormat.formatWithDigits(low, digits), panel.calcDelta(preClose, low)));
                                    items.add(new StatisticItem("振幅", panel.formatPercent(high, low, preClose)));
                                    lastItem = new StatisticItem("终止价", QuoteFormat.formatWithDigits(lastClose, digits), panel.calcDelta(preClose, lastClose));
                                }
                                // The end-price item is added last in both layouts.
                                items.add(lastItem);
                                IntervalStatisticsPanel.StatisticsAdapter adapter = panel.adapter;
                                // The adapter keeps its own list: it is cleared, refilled from
                                // panel.items, and notifyDataSetChanged redraws the rows.
                                if (!PatchProxy.proxy(new Object[]{items}, adapter, IntervalStatisticsPanel.StatisticsAdapter.changeQuickRedirect, false,
                                        "c8a4b53b6770c7f213acc0d6ccd06835", new Class[]{List.class}, Void.TYPE).isSupported) {
                                    ArrayList adapterItems = adapter.items;
                                    adapterItems.clear();
                                    adapterItems.addAll(items);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the close icon's rectangle from the current selectRect with the same placement as
     * drawSelectArea, widened by 4dp on the left and top only, and tests the point against it.
     * Before the first draw decodes closeBitmap it returns false, so a press cannot start a close.
     */
    public final boolean isCloseHit(float x, float y) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, "0189ca1b3d70ac350ba5137cd999f202", new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (this.closeBitmap == null) {
            return false;
        } else {
            float touchPadding = UnitUtils.dpToPx(4);
            float left = this.selectRect.right - this.borderPaint.getStrokeWidth() / 2 - this.closeBitmap.getWidth();
            float top = this.selectRect.top;
            this.closeRect.set(left - touchPadding, top - touchPadding, left + this.closeBitmap.getWidth(), top + this.closeBitmap.getHeight());
            return this.closeRect.contains(x, y);
        }
    }

    /**
     * Builds the panel on first use: a StatisticsPanel when the orientation is 1, otherwise a
     * LandStatisticsPanel. Later calls return the same object even if the orientation changes.
     */
    public IntervalStatisticsPanel getIntervalStatisticsPanel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "76602b139c213b10d1f7688acf871d3b", new Class[0], IntervalStatisticsPanel.class);
        if (proxy.isSupported) {
            return (IntervalStatisticsPanel) proxy.result;
        } else {
            if (this.statisticsPanel == null)
                this.statisticsPanel = this.chartLayout.getStockChartOrientation() == 1 ?
                        new StatisticsPanel(this.getContext())
                        : new LandStatisticsPanel(this.getContext());
            return this.statisticsPanel;
        }
    }

    /**
     * Returns the last valid tag, which is the full item list's size - 1, or -1 without visible
     * data. ACTION_MOVE uses it so the end edge cannot pass the last bar.
     */
    public int getMaxItemPosition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "19fd418334cdfd299a1f310582595655", new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else {
            SFStockChartData chartData = this.chartLayout.getStockChartData();
            return StockChartUtils.hasVisibleData(chartData) ? chartData.getDataItems().size() - 1 : -1;
        }
    }

    /**
     * 判断触点是否落在滑动点范围内
     *
     * @param point
     * @param x
     * @param y
     * @return
     */
    public final boolean isHandleHit(PooledPoint point, float x, float y) {
        // Distance is Euclidean and truncated to an int before it is compared with 10dp. A touch
        // 6px across and 8px down from the centre is 10px away, so it hits whenever 10dp is at
        // least 10px.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{point, x, y}, this, changeQuickRedirect, false, "7ec130fe713f6a4620059898cf18219b", new Class[]{PooledPoint.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            int hdr = UnitUtils.dpToPx(10);
            return (int) Math.sqrt(Math.pow(Math.abs(point.pointX - x), 2) + Math.pow(Math.abs(point.pointY - y), 2)) <= hdr;
        }
    }

    /**
     * Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
     */
    public final boolean isShowing() {
        boolean shown = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e3c7e65f515f187b0be0df8d1d7d7fe1", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            shown = getVisibility() == View.VISIBLE ? true : false;
        }
        return shown;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (!PatchProxy.proxy(new Object[]{width, height, oldWidth, oldHeight}, this, changeQuickRedirect, false, "5137af586d8e28c67ead78b6cb11674b", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            if (IntervalStatisticsView.this.isShowing() && this.chartLayout != null && this.chartLayout.getStockChartData() != null) {
                this.updatePointPositions(IntervalStatisticsView.this.chartLayout.getStockChartData());
                this.refreshView();
            }
        }
    }

    public void setBeginPosition(int position) {
        this.beginPosition = position;
    }

    /**
     * 平移跟变
     *
     * @param chartData
     */
    public final void updatePointPositions(SFStockChartData chartData) {
        if (!PatchProxy.proxy(new Object[]{chartData}, this, changeQuickRedirect, false, "ecee1805b9fc77de8b5dd531175d71dd", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            int location = chartData.getLocation();
            if (this.beginPoint.tag < location) {
                this.beginPoint.tag = location;
            }
            this.beginPoint.pointX = this.indexToX(this.beginPoint.tag, true);
            this.endPoint.pointX = this.indexToX(this.endPoint.tag, false);
        }
    }

    @Override
    public final void onSkinChanged() {
        // Redraws so the night-mode colours read during draw take effect, and refreshes the panel.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "21de2f547e46017a5171c007762a7613", new Class[0], Void.TYPE).isSupported) {
            this.refreshView();
        }
    }

    /**
     * 设置显示或隐藏
     *
     * @param visible
     */
    public void setVisibility(boolean visible) {
        // Shows the overlay only when asked to, the chart type is supported, visible data exists
        // and at least two bars are visible; with fewer than two, a toast is shown and the overlay
        // stays hidden. Hiding applies only to a VISIBLE view: it goes GONE, is refreshed so
        // updatePanel detaches the panel, and the chart's scroll listener is cleared. This method
        // assigns no tags.
        if (!PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect, false, "93f53df5c171b9cbd4d269498d519f20", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            SFStockChartData chartData = this.chartLayout.getStockChartData();
            boolean typeSupported = KLineTypeChecks.isVisibleType(this.chartLayout.getStockChartType());
            boolean hasData = StockChartUtils.hasVisibleData(chartData);
            boolean show = visible && typeSupported && hasData;
            if (show && chartData.getVisibleDataItems().size() < 2) {
                ToastUtils.showToast(getContext(), "区间统计适用于2根K线以上");
                show = false;
            }

            if (show) {
                // Calls View.setVisibility(int), not this boolean overload, so there is no
                // recursion.
                this.setVisibility(View.VISIBLE);
            } else if (this.getVisibility() == View.VISIBLE) {
                this.setVisibility(View.GONE);
                this.refreshView();
                this.chartLayout.setChartScrollChangedListener(null);
            }

            // The operation layout refreshes its state whichever branch ran, including when
            // nothing changed.
            StockChartOperationLayout chartOperationLayout = this.chartLayout.getChartOperationLayout();
            if (chartOperationLayout != null) {
                chartOperationLayout.refreshOperationState();
            }
        }
    }

    public void setOnSelectRangeChangedListener(OnSelectRangeChangedListener listener) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN it snapshots the band and picks a mode in this priority: close icon,
        // begin handle, end handle, then anywhere inside the band. A press that hits none of them
        // returns false, so this view does not receive the rest of that gesture.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "da8180864ddb302aa4f87e1cf55dc264", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.downX = event.getX();
                    this.beginPointX = this.beginPoint.pointX;

                    this.indexSpan = this.endPoint.tag - this.beginPoint.tag;
                    this.endPointX = this.endPoint.pointX;
                    this.touchMode = TouchMode.NONE;
                    this.beginIndex = this.beginPoint.tag;
                    this.endIndex = this.endPoint.tag;
                    if (isCloseHit(event.getX(), event.getY())) {
                        this.touchMode = TouchMode.CLOSE;
                        return true;
                    } else {
                        if (isHandleHit(this.beginHandle, event.getX(), event.getY())) {
                            this.touchMode = TouchMode.BEGIN_POINT;
                            return true;
                        } else if (isHandleHit(this.endHandle, event.getX(), event.getY())) {
                            this.touchMode = TouchMode.END_POINT;
                            return true;
                        } else if (this.selectRect.contains(event.getX(), event.getY())) {
                            this.touchMode = TouchMode.MOVE;
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Stops ancestors from intercepting, so the drag stays with this view instead
                    // of being taken by a parent.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    if (this.touchMode == TouchMode.BEGIN_POINT) {
                        // Begin handle: x is clamped at 0 and snapped to a bar by moveHandle. If
                        // the step leaves fewer than two bars (end - begin + 1 < 2), it is rolled
                        // back to beginPointBackup without a redraw.
                        this.moveHandle(Math.max(0, event.getX()), 0F, this.touchMode);
                        if (endPoint.tag - beginPoint.tag + 1 >= 2) {
                            beginPointBackup.pointX = this.beginPoint.pointX;
                            beginPointBackup.tag = beginPoint.tag;
                            refreshView();
                        } else {
                            this.beginPoint.pointX = this.beginPointBackup.pointX;
                            this.beginPoint.tag = this.beginPointBackup.tag;
                        }
                    }

                    if (this.touchMode == TouchMode.END_POINT) {
                        // The end handle is limited to the smaller of the content's right edge and
                        // the last bar's right edge. It then gets the same two-bar rollback as the
                        // begin handle.
                        this.moveHandle(Math.min(Math.min(this.chartLayout.getMainStockChart().getStockViewPort().getContentRect().right, this.indexToX(this.getMaxItemPosition(), false)), event.getX()), 0F, this.touchMode);
                        if (endPoint.tag - beginPoint.tag + 1 >= 2) {
                            endPointBackup.pointX = this.endPoint.pointX;
                            endPointBackup.tag = endPoint.tag;
                            refreshView();
                        } else {
                            this.endPoint.pointX = this.endPointBackup.pointX;
                            this.endPoint.tag = this.endPointBackup.tag;
                        }
                    }

                    if (this.touchMode == TouchMode.MOVE) {
                        // The begin edge follows the finger by touchX - downX and snaps to a bar.
                        // The end is then shifted by the same pixel and tag distance the begin
                        // actually moved, which keeps the span.
                        float touchX = Math.max(0, event.getX());
                        float beginX = this.beginPointX + (touchX - this.downX);
                        this.moveHandle(beginX, 0F, TouchMode.BEGIN_POINT);
                        this.endPoint = PooledPoint.obtainTagged(this.endPointX + (beginPoint.pointX - beginPointX), 0, this.endIndex + (beginPoint.tag - beginIndex));
                        float maxRight = Math.min(this.chartLayout.getMainStockChart().getStockViewPort().getContentRect().right, this.indexToX(this.getMaxItemPosition(), false));
                        if (endPoint.pointX <= maxRight) {
                            this.beginPointBackup.pointX = this.beginPoint.pointX;
                            this.beginPointBackup.tag = this.beginPoint.tag;
                            this.endPointBackup.pointX = this.endPoint.pointX;
                            this.endPointBackup.tag = this.endPoint.tag;
                        } else {
                            this.moveHandle(maxRight, 0F, TouchMode.END_POINT);
                            this.moveHandle(this.indexToX(this.endPoint.tag - this.indexSpan, true), 0F, TouchMode.BEGIN_POINT);
                        }

                        this.refreshView();
                    }
                    // Every move returns true once this view owns the gesture, including in NONE
                    // or CLOSE mode.
                    return true;
                case MotionEvent.ACTION_UP:
                    // Closing needs both the press and the release on the icon; releasing
                    // elsewhere cancels it.
                    if (this.touchMode == TouchMode.CLOSE) {
                        if (isCloseHit(event.getX(), event.getY())) {
                            IntervalStatisticsView.this.setVisibility(false);
                        }
                    }

                    // Resetting the mode and redrawing removes the time-label highlight.
                    this.touchMode = TouchMode.NONE;
                    this.refreshView();
                    break;
            }
            return false;
        }
    }

    /**
     * Maps pixel x to a visible slot with floor(x / (contentWidth / length)), clamped to
     * 0..length-1. It then stores the bar's left edge for BEGIN_POINT or right edge for END_POINT,
     * tagged location + slot. Example: width 600 and length 60 give 10px slots, so x 125 is slot
     * 12, which is tag 52 at location 40. Does nothing without visible data.
     */
    public final void moveHandle(float x, float y, TouchMode mode) {
        if (!PatchProxy.proxy(new Object[]{x, y, mode}, this, changeQuickRedirect, false, "c95ac2069a27e57eb79ce4bfbf39f03b", new Class[]{Float.TYPE, Float.TYPE, TouchMode.class}, Void.TYPE).isSupported) {
            SFStockChartData chartData = this.chartLayout.getStockChartData();
            if (StockChartUtils.hasVisibleData(chartData)) {
                StockChartView mainChart = this.chartLayout.getMainStockChart();
                int length = chartData.getLength();
                PlotRect viewPort = mainChart.getStockViewPort();
                int index = (int) Math.floor(x / (viewPort.getContentRect().width() / length));
                index = index >= 0 ? index : 0;
                index = index > length - 1 ? length - 1 : index;
                SFStockChartItemProperty item = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, index);
                double maxPrice = mainChart.getPriceMaximum(YAxis.AxisPosition.LEFT);
                double range = maxPrice - mainChart.getPriceMinimum(YAxis.AxisPosition.LEFT);
                double open = item.getOpen();
                double close = item.getClose();
                // The bar is laid out from its open and close as fractions of the left axis price
                // range. Only the horizontal extent of candleRect is used afterwards, but the call
                // overwrites the whole rectangle.
                ChartGeometry.calcRangeBarRect(viewPort.getContentRect(), this.candleRect, index, (maxPrice - open) / range, (maxPrice - close) / range, length);
                if (mode == TouchMode.BEGIN_POINT) {
                    this.beginPoint = PooledPoint.obtainTagged(this.candleRect.centerX() - this.candleRect.width() / 2, y, chartData.getLocation() + index);
                } else if (mode == TouchMode.END_POINT) {
                    this.endPoint = PooledPoint.obtainTagged(this.candleRect.centerX() + this.candleRect.width() / 2, y, chartData.getLocation() + index);
                }
            }
        }
    }

    /**
     * 图表区块替换相应点
     *
     * @param position
     * @param pos
     * @return
     */
    public final float indexToX(int position, boolean pos) {
        // Inverse of moveHandle. It subtracts location to get the visible slot, lays out that bar
        // in candleRect, and returns the left edge when pos is true or the right edge otherwise.
        // Example: tag 52 at location 40 is slot 12. Returns 0 without visible data.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position, Byte.valueOf(pos ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e3fd7ac0bdb09f4348928def1b602759", new Class[]{Integer.TYPE, Boolean.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        StockChartView mainChart = this.chartLayout.getMainStockChart();
        SFStockChartData chartData = this.chartLayout.getStockChartData();
        if (!StockChartUtils.hasVisibleData(chartData)) {
            return 0.0F;
        } else {
            position = position - chartData.getLocation();
            PlotRect viewPort = mainChart.getStockViewPort();
            SFStockChartItemProperty item = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, position);
            double maxPrice = mainChart.getPriceMaximum(YAxis.AxisPosition.LEFT);
            double range = maxPrice - mainChart.getPriceMinimum(YAxis.AxisPosition.LEFT);
            double open = item.getOpen();
            double close = item.getClose();
            ChartGeometry.calcRangeBarRect(viewPort.getContentRect(), this.candleRect, position, (maxPrice - open) / range, (maxPrice - close) / range, chartData.getLength());
            return pos ? this.candleRect.centerX() - this.candleRect.width() / 2 : this.candleRect.centerX() + this.candleRect.width() / 2;
        }
    }

    public final void refreshView() {
        // invalidate runs first, so the overlay repaints even if updatePanel throws. Any exception
        // from the panel update is printed and not passed on.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b2eecc5cbb0ed2978bcb021be563d298", new Class[0], Void.TYPE).isSupported) {
            try {
                this.invalidate();
                this.updatePanel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
