/*
 * Hosts the touch layer laid over a stock chart and its attached indicator charts. It turns long
 * presses into a cross line with date and value labels, taps into indicator switches, button
 * actions and a LorleRex line, and drags into scrolling handled by the superclass.
 * setChartContainer must run first, because most methods read stockChartViews.get(0) or
 * getMainChartView. Touch callbacks update pressPoint, touchRawPoint and the crossLineShowing and
 * lorleRexShowing flags, then invalidate, and onDraw reads that state to paint the cross line, the
 * PridaRen handler chain and the LorleRex line. Most methods first offer the call to PatchProxy
 * and return its result when isSupported is true.
 */
package cn.com.galvevio.finance.stockchart.ui.component.gesture;

import app.chartutil.DateFormatUtils;
import app.chartutil.KLineTypeChecks;
import app.chartutil.MmkvCache;
import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.chartutil.StockTypeUtils;
import app.chartutil.UnitUtils;
import app.chart2.ChartLoader;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chart.kline.ChartDataSource;
import app.chart.layout.PlotRect;
import app.chart3.YAxis;
import app.data.IndicatorConfig;
import app.hq.chartstat.ChartTracker;
import app.lorlerex.LorleRexView;
import app.stock.pridaren.PridaRenData;
import app.stock.pridaren.ChartCallbacks;
import app.stock.pridaren.PridaRenStore;
import trendcallback.PridaRenCloseCallback;
import app.stockchart.ChartPaints;
import app.stockchart.StockChartGestureLayout;
import app.stockchart.StockChartPainter;
import app.stockchart.StockChartProvider;
import stock.chart.listener.DataListener;
import stock.chart.listener.GestureListener;
import stock.chart.listener.ScrollListener;
import chart.overlay.CrossLineStatsDrawer;
import chart.overlay.DrawChain;
import chart.overlay.LayoutCursor;
import chart.overlay.MajorEventDrawer;
import chart.overlay.SimulateTradeDrawer;
import finance.stock.MarketType;
import geom.pool.PooledPoint;
import geom.pool.PooledPointF;
import stockcache.StockObjectCache;
import stockchart2.BaseStockChartView;
import task.ResultDispatchRunnable;
import task.Task;
import task.TaskManager;
import skin.SkinChangeListener;
import skin.SkinManager;
import bus.EventDispatcher;
import event.ChartRefreshEvent;
import event.PanelVisibilityEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.chart.GestureLayoutListener;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartOperationLayout;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.BaseTechDialogFragment;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.KIndexTechDialogFragment;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.TimeIndexTechDialogFragment;
import cn.com.galvevio.finance.stockchart.ui.component.history.LorleRexStockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.IntervalStatisticsView;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartAttachContainer;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Implements StockChartProvider so painters and handler chains get this view as their source of
 * data length, cross line point and info height; the SkinChangeListener side is registered in the
 * constructor.
 */
public class StockChartGestureView extends StockChartGestureLayout implements StockChartProvider, SkinChangeListener {

    /**
     * Checked by PatchProxy.proxy at the top of most methods; when the proxy reports isSupported,
     * the method returns the proxied result and skips its own body, so edits to a body have no
     * effect while a replacement for that method is registered.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index 0 holds the chart passed first to setChartContainer; the config checks,
     * getCrossLineFPointF and drawLorleRexLine read that entry without an emptiness check, so the
     * list must be filled before touches or drawing.
     */
    public final ArrayList<StockChartView> stockChartViews = new ArrayList<>();
    /**
     * Same order as stockChartViews: the main info view first, then info views found in the attach
     * container; getMainStockChartInfoHeight reads index 0 for the top offset of every overlay
     * line.
     */
    public final ArrayList<StockChartInfoView> stockChartInfoViews = new ArrayList<>();
    /**
     * View ids looked up inside every info view on a tap; a hit view gets its info view's tag and
     * opens the indicator dialog for that position.
     */
    public final ArrayList<Integer> attachViewIds = new ArrayList<>();
    /**
     * Set only in updateGestureState, and combined with the first chart's config in
     * isHistoryRealtimeEnabled before any history-realtime behaviour is offered.
     */
    public boolean historyRealtimeAvailable;
    /**
     * Compared with 1 before the date-label tap may open the LorleRex view and before the matching
     * suffix is added to day and week date labels.
     */
    public int orientation = 1;
    /**
     * Views whose taps go to viewClickListener; over the interval statistics area they are also
     * the only targets that still receive touches.
     */
    public final HashSet<View> clickableViews = new HashSet<>();
    /**
     * Checked first in onLongPress; a hit on one of these sends the view to viewLongClickListener
     * and no cross line starts.
     */
    public final HashSet<View> longClickableViews = new HashSet<>();

    public StockChartGestureListener gestureListener;

    /**
     * Finger position in this view's coordinates from the last long press or long-press move;
     * getCrossLineFPointF turns its x into a data index, so it has to be set before any cross line
     * or LorleRex point is computed.
     */
    public PooledPoint pressPoint;
    /**
     * Screen coordinates of the latest down, long-press move or lift; drawCrossLine uses them to
     * pick the chart that gets the horizontal line and value labels.
     */
    public PooledPoint touchRawPoint;

    /**
     * Created lazily by drawCrossLine; its rectB keeps the bounds of the date label drawn last,
     * which onSingleTapUp hit-tests to open the LorleRex view.
     */
    public StockChartPainter crossLineDrawer;
    /**
     * Last data index drawn by the cross line; reset to -1 when the line is cleared so the next
     * draw reports its position to longPressListener again.
     */
    public int lastCrossLineIndex = -1;
    /**
     * Index the LorleRex line is pinned to, or -1 while it follows the cross line point; each new
     * long press resets it to -1.
     */
    public int lorleRexIndex = -1;
    public boolean crossLineShowing;

    /**
     * Built on the first drawPridaRen call together with touchRegionHandler, its first handler.
     */
    public DrawChain pridaRenDrawer;
    /**
     * Reused across draws; only offsetY is rewritten on every drawPridaRen call.
     */
    public LayoutCursor pridaRenParams;
    /**
     * Its rect is the tap area checked in onSingleTapUp while the cross line shows; null until
     * drawPridaRen has run once.
     */
    public CrossLineStatsDrawer touchRegionHandler; // 点击区域

    public ChartPaints lorleRexDrawer;
    /**
     * Set once the LorleRex view is opened from a date-label tap; while true, taps that miss the
     * cross line and registered views are consumed, and updateGestureState turns scaling off.
     */
    public boolean lorleRexShowing;

    /**
     * Both click listeners are cast to StockChartLayout where they are used, so another
     * implementation would fail the cast.
     */
    public OnRegisterViewClickListener viewClickListener;
    public OnRegisterViewLongClickListener viewLongClickListener;

    /**
     * Receives the data index as the cross line moves, -1 when it is cleared, and a start signal
     * when a long press first shows the line.
     */
    public StockChartLongPressListener longPressListener;

    // 缓存的上一个点画线的view
    public StockChartView lastTouchedView = null;

    /**
     * Creates the delayed clear task and a Handler bound to the looper of the constructing thread,
     * then registers with SkinManager so onSkinChanged can redraw a visible cross line.
     */
    public StockChartGestureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "61123e3c208997d198f2c02f9c946d4f", new Class[0], Void.TYPE).isSupported) {
            clearCrossLineTask = new ClearCrossLineTask();
            handler = new Handler();
        }

        SkinManager.register(this);
    }

    /**
     * Takes a ViewGroup but the set holds plain views; adding the same view twice keeps one entry
     * because the set is a HashSet.
     */
    public final void addLongClickView(ViewGroup view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "eff3eb42a3cfe4b1208ab6e46d82e173", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        longClickableViews.add(view);
    }

    public final void removeLongClickView(ViewGroup view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "324ec524f926de46412fa93759b7b4fa", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        longClickableViews.remove(view);
    }

    /**
     * Registered views are matched by raw screen position in onSingleTapUp and dispatchTouchEvent,
     * so the view only needs to be laid out on screen, not a child of this layout.
     */
    public final void addClickView(View View) {
        if (PatchProxy.proxy(new Object[]{View}, this, changeQuickRedirect, false, "f914c400936be380dbbf59e1af2fd174", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        clickableViews.add(View);
    }

    public final void removeClickView(View View) {
        if (PatchProxy.proxy(new Object[]{View}, this, changeQuickRedirect, false, "79e2c987448ad25238e439ea8202559c", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        clickableViews.remove(View);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOnRegisterViewLongClickListener(OnRegisterViewLongClickListener viewLongClickListener) {
        this.viewLongClickListener = viewLongClickListener;
    }

    public void setOnRegisterViewClickListener(OnRegisterViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setHasPridaRen(boolean hasPridaRen) {
        this.hasPridaRen = hasPridaRen;
    }

    /**
     * Rebuilds both lists so index 0 is the main chart and its info view, followed by the
     * StockChartView and StockChartInfoView children of attachContainer in child order; children
     * of other types are ignored.
     */
    public final void setChartContainer(StockChartView stockChartView, StockChartInfoView stockChartInfoView, StockChartAttachContainer attachContainer) {
        if (PatchProxy.proxy(new Object[]{stockChartView, stockChartInfoView, attachContainer}, this, changeQuickRedirect, false, "2073671b9eb994b492f960850ab45a03", new Class[]{StockChartView.class, StockChartInfoView.class, StockChartAttachContainer.class}, Void.TYPE).isSupported) {
            return;
        }
        this.stockChartViews.clear();
        this.stockChartInfoViews.clear();
        this.stockChartInfoViews.add(stockChartInfoView);
        this.stockChartViews.add(stockChartView);
        // Only direct children are scanned; a chart nested deeper inside the container is not
        // collected.
        for (int i = 0, childCount = attachContainer.getChildCount(); i < childCount; i++) {
            View child = attachContainer.getChildAt(i);
            if (child instanceof StockChartView) {
                this.stockChartViews.add((StockChartView) child);
            }
            if (child instanceof StockChartInfoView) {
                this.stockChartInfoViews.add((StockChartInfoView) child);
            }
        }

    }

    /**
     * Copies the ids into this view's own list, so later changes to the caller's list do not
     * affect tap lookup.
     */
    public final void setAttachViewIds(ArrayList<Integer> attachViewIds) {
        if (PatchProxy.proxy(new Object[]{attachViewIds}, this, changeQuickRedirect, false, "b5a6fe0745ec32d62fad595d44aa2f17", new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.attachViewIds.clear();
        this.attachViewIds.addAll(attachViewIds);
    }


    @Override
    public StockChartView getMainChartView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6fd6911879085ea7958466181471d163", new Class[0], StockChartView.class);
        if (result.isSupported) {
            return (StockChartView) result.result;
        }
        // Returns the first chart whose singleLayerMode is set, or null when none is;
        // getDataLength, getStockChartData and onDraw then fall back to 0, null or no drawing.
        for (StockChartView view : this.stockChartViews) {
            if (view.singleLayerMode) {
                return view;
            }
        }
        return null;
    }

    public final boolean isHistoryRealtimeEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "05f0920a7d84bdf901d8c752f50eb1f2", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when updateGestureState marked the stock as eligible and the first chart's
        // config enables history realtime; both checks must pass.
        return historyRealtimeAvailable && this.stockChartViews.get(0).getStockChartConfig().isEnableHistoryRealtime();
    }

    public final boolean isLongPressEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "db6cee9401a38271cf1a6c85a805ac2e", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Long press is off while interval statistics are visible; onDraw checks this too, so a
        // showing cross line stops being drawn as soon as the statistics view appears.
        return !isIntervalStatisticsVisible() && this.stockChartViews.get(0).getStockChartConfig().isEnableLongPress();
    }

    public final boolean isIntervalStatisticsVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b95b04f07cfc62403b74c7d249d88316", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Looks the statistics view up by id in the parent on every call; a missing view counts as
        // not visible.
        IntervalStatisticsView intervalStatisticsView = (IntervalStatisticsView) ((View) this.getParent()).findViewById(R.id.intervalStatisticsView);
        return intervalStatisticsView != null && intervalStatisticsView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final boolean isScaleEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "430ce53e69742d239b23f713504f10fa", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Scaling follows the same rule as long press: any visible interval statistics view turns
        // it off regardless of scaleEnabled.
        return !isIntervalStatisticsVisible() && scaleEnabled;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "11a15da7a8e2f3410a6d412c8adc50c2", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Non-null inside the branch below, because isIntervalStatisticsVisible already treats a
        // missing view as not visible.
        IntervalStatisticsView intervalStatisticsView = (IntervalStatisticsView) ((View) getParent()).findViewById(R.id.intervalStatisticsView);
        if (isIntervalStatisticsVisible()) {
            PatchProxyResult touchResult = PatchProxy.proxy(new Object[]{event}, intervalStatisticsView, IntervalStatisticsView.changeQuickRedirect, false, "ecc9bbd979b3615fb371063fa24c6390", new Class[]{MotionEvent.class}, Boolean.TYPE);
            boolean touchOnStatistics;
            if (touchResult.isSupported) {
                touchOnStatistics = (Boolean) touchResult.result;
            } else {
                float x = event.getX();
                float y = event.getY();
                // Handles are tested first, then the selection rectangle, all with the event's
                // coordinates local to this view.
                touchOnStatistics = intervalStatisticsView.isHandleHit(intervalStatisticsView.beginHandle, x, y)
                        || intervalStatisticsView.isHandleHit(intervalStatisticsView.endHandle, x, y)
                        || intervalStatisticsView.selectRect.contains(x, y);
            }
            // 区间统计区域内只放行已注册的可点击view
            if (touchOnStatistics) {
                for (View view : clickableViews) {
                    // Raw coordinates, because isPointInView compares against on-screen positions.
                    if (isPointInView(view, event.getRawX(), event.getRawY())) {
                        return super.dispatchTouchEvent(event);
                    }
                }
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Expects screen coordinates. Returns the first chart that contains the point and caches it in
     * lastTouchedView; when no chart contains it, returns the cached chart, which is null before
     * any hit. A miss followed by a hit still returns the hit, since the hit has just been cached.
     */
    public final StockChartView findChartViewAt(float x, float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, "84832d4bb40619732b0199f43cda8f17", new Class[]{Float.TYPE, Float.TYPE}, StockChartView.class);
        if (result.isSupported) {
            return (StockChartView) result.result;
        }
        boolean find = true;
        StockChartView target = null;
        for (StockChartView view : stockChartViews) {
            if (!isPointInView(view, x, y)) {
                find = false;
                continue;
            }
            target = view;
            lastTouchedView = view;
            break;
        }
        return find ? target : lastTouchedView;
    }

    /**
     * Compares a screen point against the view's on-screen origin plus measured size, edges
     * included; e.g. a view at (0, 400) measuring 1080 by 300 contains raw y 400 through 700. A
     * null view never contains the point.
     */
    public final boolean isPointInView(View view, float x, float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, "33be20cc8d6c864e7c7d83f89522774d", new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * Posted 3000 ms after a finger lifts to hide the cross line; a new ACTION_DOWN removes it, so
     * touching again within that time keeps the line.
     */
    public ClearCrossLineTask clearCrossLineTask;
    /**
     * Used only to post and remove the delayed clear task.
     */
    public Handler handler;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "267e745251060a3c45803b08cd3f9e2c", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // getAction is compared whole, so pointer-down and pointer-up actions of extra fingers
        // fall through to super without entering any case.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Records where each touch starts so drawCrossLine can pick the chart under the
                // finger.
                touchRawPoint = PooledPoint.obtain(event.getRawX(), event.getRawY());
                handler.removeCallbacks(clearCrossLineTask);
                break;
            case MotionEvent.ACTION_MOVE:
                // During a long press each move refreshes both points and redraws, so the cross
                // line follows the finger; longPressed is set in onLongPress.
                if (longPressed) {
                    pressPoint = PooledPoint.obtain(event.getX(), event.getY());
                    touchRawPoint = PooledPoint.obtain(event.getRawX(), event.getRawY());
                    crossLineShowing = true;
                    invalidate();
                    return super.onTouchEvent(event);
                } else if (!scrollEnabled) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Schedules the clear first; the cross line then stays on screen for 3 seconds
                // after the finger lifts unless another touch begins.
                handler.postDelayed(clearCrossLineTask, 3000);
                touchRawPoint = PooledPoint.obtain(event.getRawX(), event.getRawY());
                // Sends null to the registered long-click callback on every lift or cancel,
                // whether or not a long click happened.
                if (viewLongClickListener != null) {
                    ((StockChartLayout) viewLongClickListener).onRegisterViewLongClick(null);
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public final void onLongPress(MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, "6a545d5760586365c79731413976057b", new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewLongClickListener != null) {
            for (View view : longClickableViews) {
                if (view != null
                        && view.getParent() != null
                        && view.getVisibility() == View.VISIBLE
                        && isPointInView(view, e.getRawX(), e.getRawY())) {
                    ((StockChartLayout) viewLongClickListener).onRegisterViewLongClick(view);
                    return;
                }
            }
        }

        longPressed = true;
        // Unpins the LorleRex line so that, while it shows, drawCrossLine moves it with the new
        // press.
        lorleRexIndex = -1;
        pressPoint = PooledPoint.obtain(e.getX(), e.getY());
        if (!crossLineShowing) {
            longPressListener.onLongPressStart();
        }
        crossLineShowing = true;
        invalidate();
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Handles taps in a fixed order: while the cross line shows, the tap either acts on the
        // PridaRen touch region or clears the line and may open the LorleRex view from the date
        // label; next come registered clickable views; then, while LorleRex shows, the tap is
        // consumed; last, taps on info sub-views open an indicator dialog and taps on charts cycle
        // indicators. Returns true only in the cross-line and LorleRex branches.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, "723d3f0d6d317977e0ab1d1f59462ee8", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (crossLineShowing) {
            // touchRegionHandler exists only after drawPridaRen has run once, so before the first
            // cross line draw this test is skipped and the tap clears the line.
            CrossLineStatsDrawer regionHandler = touchRegionHandler;
            if (regionHandler != null) {
                PatchProxyResult regionResult = PatchProxy.proxy(new Object[]{e}, regionHandler, CrossLineStatsDrawer.changeQuickRedirect, false, "9c8db19ea444db59c44fde2f46edc63b", new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (regionResult.isSupported ? ((Boolean) regionResult.result).booleanValue()
                        : regionHandler.rect.contains(e.getX(), e.getY())) {
                    // The point's tag is the data index under the cross line, which becomes the
                    // begin position of the interval statistics.
                    PooledPoint crossLineFPointF = getCrossLineFPointF();
                    if (gestureListener != null && crossLineFPointF != null) {
                        int position = crossLineFPointF.tag;
                        GestureLayoutListener gestureHandler = (GestureLayoutListener) gestureListener;
                        if (!PatchProxy.proxy(new Object[]{position}, gestureHandler, GestureLayoutListener.changeQuickRedirect, false, "3120e56e1ec722d4fb909d368dc8cf7c", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            IntervalStatisticsView intervalStatisticsView = gestureHandler.stockChartLayout.intervalStatisticsView;
                            if (intervalStatisticsView != null) {
                                intervalStatisticsView.setBeginPosition(position);
                            }
                            EventDispatcher.getDefault().post(new ChartRefreshEvent(36));
                        }
                    }
                    return true;
                }
            }
            // Clears the line before the date-label test; getCrossLineFPointF still works
            // afterwards because it reads pressPoint, not crossLineShowing.
            clearCrossLine();
            StockChartPainter painter = crossLineDrawer;
            // painter.rectB holds the date label that drawCrossLine painted last, so this tests
            // whether the tap landed on that label.
            if (painter != null && orientation == 1) {
                float x = e.getX();
                float y = e.getY();
                PatchProxyResult bottomResult = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, painter, StockChartPainter.changeQuickRedirect, false, "26f18c163c0fcd9951286d3b812c32cd", new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
                boolean inBottomArea;
                if (bottomResult.isSupported) {
                    inBottomArea = (Boolean) bottomResult.result;
                } else {
                    // 底部时间标签上下各放宽5dp
                    RectF area = new RectF(painter.rectB);
                    // With a label spanning y 600 to 630 and 5dp being 15px at 3x density, taps
                    // from y 585 to 645 count.
                    area.top -= (float) UnitUtils.dpToPx(5.0F);
                    area.bottom += (float) UnitUtils.dpToPx(5.0F);
                    inBottomArea = area.contains(x, y);
                }
                // Also requires that no LorleRex view is showing yet, so repeated taps on the
                // label do not stack another view.
                if (inBottomArea && isHistoryRealtimeEnabled() && !lorleRexShowing) {
                    PooledPoint crossLineFPointF = getCrossLineFPointF();
                    if (gestureListener != null && crossLineFPointF != null) {
                        int position = crossLineFPointF.tag;
                        if (position != -1) {
                            GestureLayoutListener gestureHandler = (GestureLayoutListener) gestureListener;
                            if (!PatchProxy.proxy(new Object[]{position}, gestureHandler, GestureLayoutListener.changeQuickRedirect, false, "e46507c9affd6087a183e20a313fdda0", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                StockChartLayout layout = gestureHandler.stockChartLayout;
                                if (!PatchProxy.proxy(new Object[]{layout}, null, StockChartLayout.changeQuickRedirect, true, "fb25fa6e8240b5931a3d3fbc25fcc2ab", new Class[]{StockChartLayout.class}, Void.TYPE).isSupported) {
                                    if (!PatchProxy.proxy(new Object[0], layout, StockChartLayout.changeQuickRedirect, false, "a6c447baec996c1ab7b358fc4cabd42e", new Class[0], Void.TYPE).isSupported) {
                                        // 在页面底部弹出实时历史分时图
                                        ViewGroup content = (FrameLayout) ((Activity) layout.getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
                                        // Builds a new LorleRexView and stores it in
                                        // layout.lorleRexLayout before configuring it with the
                                        // layout's stock type and symbol.
                                        LorleRexView lorleRexView = new LorleRexView(layout.getContext());
                                        layout.lorleRexLayout = lorleRexView;
                                        MarketType stockType = layout.stockType;
                                        String symbol = layout.symbol;
                                        lorleRexView.stockType = stockType;
                                        lorleRexView.symbol = symbol;
                                        if (!PatchProxy.proxy(new Object[0], lorleRexView, LorleRexView.changeQuickRedirect, false, "3ffb5459b086a8322bb24a161bed25cb", new Class[0], Void.TYPE).isSupported) {
                                            LorleRexStockChartLayout chartLayout = lorleRexView.chartLayout;
                                            chartLayout.stockType = lorleRexView.stockType;
                                            chartLayout.symbol = lorleRexView.symbol;
                                            if (!PatchProxy.proxy(new Object[0], chartLayout, LorleRexStockChartLayout.changeQuickRedirect, false, "f87360a9e18f53f054e711da73309e52", new Class[0], Void.TYPE).isSupported) {
                                                // The embedded chart is set up as a Realtime chart
                                                // with a fresh config and a single Volume indicator
                                                // 60dp high; its info views are hidden and its own
                                                // gesture view is wired to its chart, info view and
                                                // attach container.
                                                StockChartConfig config = new StockChartConfig();
                                                chartLayout.progressLayout.setVisibility(View.VISIBLE);
                                                chartLayout.chartView.setStockChartType(KlinePeriod.Realtime);
                                                chartLayout.chartView.setStockChartConfig(config);
                                                chartLayout.chartView.setStockType(chartLayout.stockType);
                                                chartLayout.chartView.setSymbol(chartLayout.symbol);
                                                chartLayout.attachContainer.setStockType(chartLayout.stockType);
                                                chartLayout.attachContainer.setSymbol(chartLayout.symbol);
                                                chartLayout.attachContainer.setStockChartType(KlinePeriod.Realtime);
                                                ArrayList<IndicatorType> techTypes = new ArrayList<>();
                                                techTypes.add(IndicatorType.Volume);
                                                chartLayout.attachContainer.populateCharts(config, techTypes, UnitUtils.dpToPx(60.0F));
                                                StockChartAttachContainer attachContainer = chartLayout.attachContainer;
                                                if (!PatchProxy.proxy(new Object[0], attachContainer, StockChartAttachContainer.changeQuickRedirect, false, "212cddb9498f61ad318653493698d911", new Class[0], Void.TYPE).isSupported) {
                                                    ArrayList<StockChartInfoView> infoViews = attachContainer.infoViews;
                                                    if (infoViews != null) {
                                                        for (StockChartInfoView infoView : infoViews) {
                                                            infoView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                                // Wires the embedded gesture view the same way as
                                                // this one, with the embedded chart at index 0 of
                                                // its list.
                                                chartLayout.gestureView.setChartContainer(chartLayout.chartView, chartLayout.infoView, chartLayout.attachContainer);
                                            }
                                        }
                                        // Full width, wrapping height, pinned to the bottom of the
                                        // activity's content frame so it overlays the page rather
                                        // than this chart.
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        params.gravity = Gravity.BOTTOM;
                                        content.addView(layout.lorleRexLayout, params);
                                        StockChartOperationLayout operationLayout = layout.chartOperationLayout;
                                        if (!PatchProxy.proxy(new Object[0], operationLayout, StockChartOperationLayout.changeQuickRedirect, false, "7a79e4fa16aa89abe0905782510196b1", new Class[0], Void.TYPE).isSupported) {
                                            operationLayout.updateButtonVisibility();
                                        }
                                        layout.lorleRexLayout.setOnLorleRexListener(new ScrollListener(layout));
                                    }
                                }
                                // Moves the LorleRex view to the tapped data index.
                                layout.updateLorleRex(position);
                            }
                            // Pins the LorleRex line to the tapped index; drawLorleRexLine then
                            // draws at that index instead of following the cross line.
                            lorleRexIndex = crossLineFPointF.tag;
                        }
                    }
                    // Set even when no position was available, so later taps are still consumed by
                    // the LorleRex branch.
                    lorleRexShowing = true;
                    invalidate();
                }
            }
            return true;
        }

        // A tap on a non-null, attached, visible registered view is dispatched by id to the
        // layout; every path through this block returns false.
        if (viewClickListener != null) {
            for (View view : clickableViews) {
                if (view != null
                        && view.getParent() != null
                        && view.getVisibility() == View.VISIBLE
                        && isPointInView(view, e.getRawX(), e.getRawY())) {
                    StockChartLayout layout = (StockChartLayout) viewClickListener;
                    if (!PatchProxy.proxy(new Object[]{view}, layout, StockChartLayout.changeQuickRedirect, false, "5e905e3df2abf0974edfdfa546678874", new Class[]{View.class}, Void.TYPE).isSupported) {
                        // cyqCloseIv persists the closed state under cyq_state before hiding that
                        // layout.
                        if (view.getId() == layout.cyqCloseIv.getId()) {
                            MmkvCache.putBoolean("cyq_state", false);
                            layout.hideCyqLayout(true);
                        } else if (view.getId() == layout.fullScreenIv.getId()) {
                            PatchProxy.proxy(new Object[0], layout, StockChartLayout.changeQuickRedirect, false, "e8e53527c05f9de0070fa5981a5341d5", new Class[0], Void.TYPE);
                        } else {
                            EventDispatcher dispatcher;
                            Object event;
                            // The three ids below each record their own tracking event, then share
                            // the dispatch of a plain ChartRefreshEvent at the end of this branch.
                            if (view.getId() == R.id.day_forecast_button) {
                                ChartTracker.trackForecast();
                                dispatcher = EventDispatcher.getDefault();
                                event = new ChartRefreshEvent();
                            } else if (view.getId() == R.id.large_net_vol_level2_cover) {
                                KlinePeriod stockChartType = layout.stockChartType;
                                if (!PatchProxy.proxy(new Object[]{stockChartType}, null, ChartTracker.changeQuickRedirect, true, "96fc9a545f3efd8d186e67596912b7fe", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
                                    HashMap map = new HashMap<>(1);
                                    // The tracking type depends on whether the current period is a
                                    // K-line type.
                                    map.put("type", KLineTypeChecks.isKLineType(stockChartType) ? "sub_unlock_dadan" : "unlock_dadan");
                                    ChartTracker.postEvent("hq_chart_kd", map);
                                }
                                dispatcher = EventDispatcher.getDefault();
                                event = new ChartRefreshEvent();
                            } else if (view.getId() == R.id.tv_bs_star_buy) {
                                if (!PatchProxy.proxy(new Object[0], null, ChartTracker.changeQuickRedirect, true, "2b9dabab424e070d03326b72ba214767", new Class[0], Void.TYPE).isSupported) {
                                    HashMap map = new HashMap<>(1);
                                    map.put("type", "wxbs");
                                    ChartTracker.postEvent("hq_chart_kd", map);
                                }
                                dispatcher = EventDispatcher.getDefault();
                                event = new ChartRefreshEvent();
                            } else {
                                // attach_show_layout hides itself and posts
                                // PanelVisibilityEvent(true); every other id returns early inside
                                // this block.
                                if (view.getId() != R.id.attach_show_layout) {
                                    if (view.getId() == R.id.trend_compare_info_close) {
                                        // 关闭走势对比: 清空保存的对比数据
                                        ChartCallbacks store = ChartCallbacks.getInstance();
                                        Context context = layout.getContext();
                                        String stockTypeName = layout.stockType.name();
                                        String symbol = layout.symbol;
                                        PatchProxyResult dataResult = PatchProxy.proxy(new Object[0], null, PridaRenData.changeQuickRedirect, true, "8beb9d3a6128ab05758e757a93fc533a", new Class[0], PridaRenData.class);
                                        PridaRenData compareData;
                                        if (dataResult.isSupported) {
                                            compareData = (PridaRenData) dataResult.result;
                                        } else {
                                            compareData = new PridaRenData();
                                        }
                                        PridaRenCloseCallback callback = new PridaRenCloseCallback(layout);
                                        if (PatchProxy.proxy(new Object[]{context, stockTypeName, symbol, compareData, callback}, store, ChartCallbacks.changeQuickRedirect, false, "577d2e113bd6a6a1f5e1e47afee39961", new Class[]{Context.class, String.class, String.class, PridaRenData.class, ChartCallbacks.DoneCallback.class}, Void.TYPE).isSupported) {
                                            return false;
                                        }
                                        // The key joins stock type name and symbol with an
                                        // underscore, e.g. cn and 600000 give cn_600000; the value
                                        // joins name, value, market name and code with semicolons,
                                        // and is empty when the market is null or the value is
                                        // empty.
                                        String key = stockTypeName + "_" + symbol;
                                        String compareSymbol = compareData.value;
                                        MarketType compareMarketType = compareData.market;
                                        String extra = compareData.code;
                                        String value = compareMarketType != null && !TextUtils.isEmpty(compareSymbol)
                                                ? compareData.name + ";" + compareSymbol + ";" + compareMarketType.name() + ";" + extra : "";
                                        // The store task inserts that key and value and reports
                                        // through callback; TaskManager dispatches it on the
                                        // runner obtained for task.tag.
                                        PridaRenStore task = new PridaRenStore(context);
                                        task.setStockName(key);
                                        task.stockValue = value;
                                        task.operation = PridaRenStore.Operation.INSERT;
                                        task.listener = new ChartCallbacks.CompleteListener(callback);
                                        TaskManager taskManager = TaskManager.instance;
                                        if (PatchProxy.proxy(new Object[]{task}, taskManager, TaskManager.changeQuickRedirect, false, "ade11c4abc318404299b3a86badf6ecf", new Class[]{Task.class}, Void.TYPE).isSupported) {
                                            return false;
                                        }
                                        String queueKey = task.tag;
                                        if (PatchProxy.proxy(new Object[]{task, queueKey}, taskManager, TaskManager.changeQuickRedirect, false, "007767a12c2d68ad170be83e12e805fe", new Class[]{Task.class, String.class}, Void.TYPE).isSupported
                                                || PatchProxy.proxy(new Object[]{task, queueKey, TaskManager.ExecutionMode.Serial}, taskManager, TaskManager.changeQuickRedirect, false, "06341d6ee3084e84808a152f5478435f", new Class[]{Task.class, String.class, TaskManager.ExecutionMode.class}, Void.TYPE).isSupported) {
                                            return false;
                                        }
                                        taskManager.getOrCreateRunner(queueKey).dispatch(new ResultDispatchRunnable(taskManager, task));
                                        return false;
                                    }
                                    // Only the six operation button ids go on; any other
                                    // registered id stops here.
                                    if (view.getId() != R.id.operationExpandButtonLayout
                                            && view.getId() != R.id.operationFullScreenButton
                                            && view.getId() != R.id.operationMoveLeftButton
                                            && view.getId() != R.id.operationMoveRightButton
                                            && view.getId() != R.id.operationZoomOutButton
                                            && view.getId() != R.id.operationZoomInButton) {
                                        return false;
                                    }
                                    StockChartOperationLayout operationLayout = layout.chartOperationLayout;
                                    // Disabled buttons and a blocked operation layout stop here,
                                    // before the vibration feedback.
                                    if (PatchProxy.proxy(new Object[]{view}, operationLayout, StockChartOperationLayout.changeQuickRedirect, false, "108d2d94173ad45edb4a589bcf4ba54e", new Class[]{View.class}, Void.TYPE).isSupported
                                            || !view.isEnabled() || operationLayout.isOperationBlocked()) {
                                        return false;
                                    }
                                    operationLayout.vibrate2();
                                    if (view.getId() == R.id.operationExpandButtonLayout) {
                                        if (PatchProxy.proxy(new Object[0], operationLayout, StockChartOperationLayout.changeQuickRedirect, false, "996dab10b71e9aa6fd15fc454b413967", new Class[0], Void.TYPE).isSupported) {
                                            return false;
                                        }
                                        // Flips operationButtonEnabled with XOR and persists the
                                        // new value in one expression, e.g. true becomes false and
                                        // false is stored; tracking then reports open_sf or
                                        // close_sf, and the move, zoom and visibility states are
                                        // refreshed.
                                        MmkvCache.putBoolean("KEY_STOCK_CHART_OPERATION_BUTTON", operationLayout.operationButtonEnabled ^= true);
                                        boolean expanded = operationLayout.operationButtonEnabled;
                                        if (!PatchProxy.proxy(new Object[]{(byte) (expanded ? 1 : 0)}, null, ChartTracker.changeQuickRedirect, true, "d59e373158bafc72e084f6cf3e551a90", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                            String type = expanded ? "open_sf" : "close_sf";
                                            HashMap map = new HashMap<>(1);
                                            map.put("type", type);
                                            ChartTracker.postEvent("hq_chart_set", map);
                                        }
                                        operationLayout.updateMoveButtonState();
                                        operationLayout.updateZoomButtonState();
                                        operationLayout.updateButtonVisibility();
                                        return false;
                                    }
                                    if (view.getId() == R.id.operationMoveLeftButton) {
                                        operationLayout.moveLeft(false);
                                        return false;
                                    }
                                    if (view.getId() == R.id.operationMoveRightButton) {
                                        operationLayout.moveRight(false);
                                        return false;
                                    }
                                    if (view.getId() == R.id.operationZoomOutButton) {
                                        operationLayout.zoomOut(true);
                                        return false;
                                    }
                                    if (view.getId() == R.id.operationZoomInButton) {
                                        operationLayout.zoomIn(true);
                                        return false;
                                    }
                                    // Full screen delegates to the stock chart layout owned by the
                                    // operation layout.
                                    if (view.getId() == R.id.operationFullScreenButton) {
                                        StockChartLayout chartLayout = operationLayout.stockChartLayout;
                                        PatchProxy.proxy(new Object[0], chartLayout, StockChartLayout.changeQuickRedirect, false, "e8e53527c05f9de0070fa5981a5341d5", new Class[0], Void.TYPE);
                                    }
                                    return false;
                                }
                                view.setVisibility(View.GONE);
                                dispatcher = EventDispatcher.getDefault();
                                event = new PanelVisibilityEvent(true);
                            }
                            dispatcher.post(event);
                        }
                    }
                    return false;
                }
            }
        }
        // With the LorleRex view open, taps that reach here are consumed so they do not switch
        // indicators.
        if (lorleRexShowing) {
            return true;
        }

        // Indicator switching needs a gesture listener; without one the tap returns false.
        if (gestureListener != null) {
            float rawX = e.getRawX();
            float rawY = e.getRawY();
            PatchProxyResult findResult = PatchProxy.proxy(new Object[]{new Float(rawX), new Float(rawY)}, this, changeQuickRedirect, false, "cafc0cb2cb6b067d47a351788378f71f", new Class[]{Float.TYPE, Float.TYPE}, View.class);
            View clickedView;
            if (findResult.isSupported) {
                clickedView = (View) findResult.result;
            } else {
                // 查找被点击的指标信息栏子view
                View found = null;
                // Checks each id in attachViewIds inside each info view; the hit view is given its
                // info view's tag, later read as the chart position. The break only ends the id
                // loop, so when several info views match, the last one scanned wins.
                for (StockChartInfoView stockChartInfoView : stockChartInfoViews) {
                    for (Integer infoViewId : attachViewIds) {
                        View v = stockChartInfoView.findViewById(infoViewId);
                        // findViewById may return null here; isPointInView treats null as a miss.
                        if (isPointInView(v, rawX, rawY)) {
                            v.setTag(stockChartInfoView.getTag());
                            found = v;
                            break;
                        }
                    }
                }
                clickedView = found;
            }
            if (clickedView != null) {
                int id = clickedView.getId();
                // The tag must be an Integer, as copied from the info view's tag during the
                // lookup.
                int position = (Integer) clickedView.getTag();
                GestureLayoutListener gestureHandler = (GestureLayoutListener) gestureListener;
                if (!PatchProxy.proxy(new Object[]{id, position}, gestureHandler, GestureLayoutListener.changeQuickRedirect, false, "2b3752d2336f23e4a63bada3aa4ba463", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    StockChartLayout layout = gestureHandler.stockChartLayout;
                    // The dialog opens only when stockChartOrientation is not 2 and the config
                    // allows chart-change clicks; K-line periods get the K index dialog, other
                    // periods the time index dialog, both with symbol, stock type and period in
                    // the bundle.
                    if (layout.stockChartOrientation != 2 && layout.getStockChartConfig().isEnableClickChartChange()
                            && !PatchProxy.proxy(new Object[0], layout, StockChartLayout.changeQuickRedirect, false, "dfc92c1b8be22c791c6f408b23206133", new Class[0], Void.TYPE).isSupported) {
                        Bundle bundle = new Bundle();
                        bundle.putString("symbol", layout.symbol);
                        bundle.putString("stockType", layout.stockType.name());
                        bundle.putString("stockChartType", layout.stockChartType.name());
                        boolean isKLine = KLineTypeChecks.isKLineType(layout.stockChartType);
                        // The context must be an activity for the dialog to be shown.
                        Activity activity = (Activity) layout.getContext();
                        BaseTechDialogFragment dialog;
                        if (isKLine) {
                            dialog = (KIndexTechDialogFragment) Fragment.instantiate(layout.getContext(), KIndexTechDialogFragment.class.getName(), bundle);
                        } else {
                            dialog = (TimeIndexTechDialogFragment) Fragment.instantiate(layout.getContext(), TimeIndexTechDialogFragment.class.getName(), bundle);
                        }
                        // dataCallback is assigned before show, so it is in place once the dialog
                        // starts.
                        dialog.dataCallback = new DataListener(layout);
                        dialog.show(activity.getFragmentManager(), "AttachPanelHelper");
                    }
                }
                return false;
            }
            // No info sub-view was hit: falls back to the chart under the finger, or the chart
            // last hit before.
            StockChartView chartView = findChartViewAt(e.getRawX(), e.getRawY());
            if (chartView != null) {
                GestureLayoutListener gestureHandler = (GestureLayoutListener) gestureListener;
                if (!PatchProxy.proxy(new Object[]{chartView}, gestureHandler, GestureLayoutListener.changeQuickRedirect, false, "2e933d4ba477dd5c6a5178792875dcea", new Class[]{StockChartView.class}, Void.TYPE).isSupported) {
                    StockChartLayout layout = gestureHandler.stockChartLayout;
                    // Switching also needs the key_chart_attach_click_switch8.0 flag, which reads
                    // as true when never stored.
                    if (layout.getStockChartConfig().isEnableClickChartChange()
                            && MmkvCache.getBoolean("key_chart_attach_click_switch8.0", true)) {
                        if (chartView.singleLayerMode) {
                            // 点击主图: 切换到下一个主图指标
                            if (KLineTypeChecks.isKLineType(layout.stockChartType)) {
                                ChartDataSource dataSource = layout.dataSource;
                                if (dataSource != null && dataSource.getLoadState(layout.stockChartType) == ChartLoader.LoadState.Loaded) {
                                    KlinePeriod stockChartType = layout.stockChartType;
                                    if (stockChartType != KlinePeriod.Year1 && stockChartType != KlinePeriod.Year3) {
                                        IndicatorType currentTech = StockChartLayout.getMainTechType(layout);
                                        PatchProxyResult nextResult = PatchProxy.proxy(new Object[]{currentTech, layout.stockType, layout.symbol}, null, IndicatorConfig.changeQuickRedirect, true, "4a56e34fa9fa8559ef885e33be4ef903", new Class[]{IndicatorType.class, MarketType.class, String.class}, IndicatorType.class);
                                        Object nextTech;
                                        if (nextResult.isSupported) {
                                            nextTech = nextResult.result;
                                        } else {
                                            List<IndicatorType> mainTechs = IndicatorConfig.getMainPanel();
                                            // With four main indicators and the current one at
                                            // index 3, next is 4 and wraps to 0; a current
                                            // indicator missing from the list gives indexOf -1, so
                                            // the first entry is chosen.
                                            int next = mainTechs.indexOf(currentTech) + 1;
                                            nextTech = mainTechs.get(next >= mainTechs.size() ? 0 : next);
                                        }
                                        StockChartLayout.removeMainTech(layout, chartView, (IndicatorType) nextTech);
                                    }
                                }
                            }
                        } else {
                            // 点击副图: 切换到下一个副图指标并保存
                            ChartDataSource dataSource = layout.dataSource;
                            // Attached charts cycle only once the current period's data has
                            // loaded.
                            if (dataSource != null && dataSource.getLoadState(layout.stockChartType) == ChartLoader.LoadState.Loaded) {
                                IndicatorType techType = chartView.getStockChartTechType();
                                IndicatorType nextTech = IndicatorConfig.getNextIndicator(techType, layout.stockChartType, layout.stockType, layout.symbol);
                                ArrayList<IndicatorType> list = new ArrayList<>();
                                list.add(nextTech);
                                KlinePeriod stockChartType = layout.stockChartType;
                                if (stockChartType != KlinePeriod.Year1 && stockChartType != KlinePeriod.Year3) {
                                    List<IndicatorType> subTechs = StockChartLayout.getAttachTechList(layout);
                                    // Finds the last position of the tapped indicator, removes its
                                    // first occurrence and inserts the next one there; e.g. [A, B,
                                    // C] with B tapped and next D gives [A, D, C]. If the tapped
                                    // indicator is absent, index stays 0 and nothing is removed,
                                    // giving [D, A, B, C].
                                    int index = 0;
                                    for (int i = 0; i < subTechs.size(); i++) {
                                        if (subTechs.get(i) == techType) {
                                            index = i;
                                        }
                                    }
                                    subTechs.remove(techType);
                                    subTechs.add(index, nextTech);
                                    IndicatorConfig.saveSecondaryShow(layout.stockChartType, subTechs);
                                } else {
                                    // Year1 and Year3 save only the new indicator as the whole
                                    // attached list.
                                    IndicatorConfig.saveSecondaryShow(stockChartType, list);
                                }
                                // Applied after saving in both branches, so the stored list
                                // already matches the shown chart.
                                StockChartLayout.onTechSelected(layout, chartView, nextTech);
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when no line shows; otherwise resets the drawn index, reports -1 and redraws.
     * pressPoint is kept, so the LorleRex branch can still read the last position after the line
     * is cleared.
     */
    public final void clearCrossLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "72aac9946a0c145e84d8bf83c90e17d9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (crossLineShowing) {
            crossLineShowing = false;
            lastCrossLineIndex = -1;
            if (longPressListener != null) {
                longPressListener.onPositionChanged(-1);
            }
            invalidate();
        }
    }

    public void setStockChartLongPressListener(StockChartLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    @Override
    public PooledPoint getCrossLineFPointF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "df0e62ae6545518a03b0be85d12979b3", new Class[0], PooledPoint.class);
        if (result.isSupported) {
            return (PooledPoint) result.result;
        }
        final int dataLength = getDataLength();
        if (dataLength <= 0) {
            return null;
        }
        PlotRect plotRect = stockChartViews.get(0).getStockViewPort();
        float itemWidth = plotRect.getContentRect().width() / dataLength;
        int pointerIndex = (int) Math.floor(pressPoint.pointX / itemWidth);
        // An empty visible list makes getLastVisibleIndex return -1, and the clamp two steps later
        // lifts the index back to 0.
        pointerIndex = Math.min(pointerIndex, getLastVisibleIndex());
        pointerIndex = pointerIndex >= dataLength ? dataLength - 1 : pointerIndex;
        pointerIndex = pointerIndex < 0 ? 0 : pointerIndex;
        float linePointerX = pointerIndex * itemWidth + plotRect.getContentRect().left + itemWidth / 2;
        return PooledPoint.obtainTagged(linePointerX, pressPoint.pointY, pointerIndex);
    }

    @Override
    public SFStockChartData getStockChartData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6cead44f40c458e9bf671f39ae561a4e", new Class[0], SFStockChartData.class);
        if (result.isSupported) {
            return (SFStockChartData) result.result;
        }
        BaseStockChartView mainChartView = getMainChartView();
        if (mainChartView != null) {
            return mainChartView.getStockChartData();
        }
        return null;
    }

    @Override
    public float getStockChartGestureViewHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3c836ed3c795f59274ca594a2d465771", new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return getMeasuredHeight();
    }

    public float getStockChartGestureViewWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "95fe6d3179612dbb5ae94f02ea6a21db", new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return getMeasuredWidth();
    }

    /**
     * Total item count of the main chart's data, or 0 when there is no main chart or data;
     * getCrossLineFPointF divides the content width by it, so it returns early on 0.
     */
    public final int getDataLength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c5f3fe24ea00ac7f9b24e817453d49a1", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        BaseStockChartView mainChartView = getMainChartView();
        if (mainChartView != null) {
            SFStockChartData stockChartData = mainChartView.getStockChartData();
            if (stockChartData != null) {
                return stockChartData.getLength();
            }
        }
        return 0;
    }

    /**
     * Visible item count minus one, so -1 for an empty visible list, but 0 when there is no main
     * chart or data.
     */
    public final int getLastVisibleIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "994e8c5382a772c0d10fdcbafa9b0415", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        BaseStockChartView mainChartView = getMainChartView();
        if (mainChartView != null) {
            SFStockChartData stockChartData = mainChartView.getStockChartData();
            if (stockChartData != null) {
                return stockChartData.getVisibleDataItems().size() - 1;
            }
        }
        return 0;
    }

    public PooledPoint getPressPointF() {
        return pressPoint;
    }

    @Override
    public float getMainStockChartInfoHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1b52e9b3fdcad751d56d620a27778bdb", new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (!stockChartInfoViews.isEmpty()) {
            StockChartInfoView infoView = stockChartInfoViews.get(0);
            return infoView.getVisibility() != View.GONE ? infoView.getHeight() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public final void onSkinChanged() {
        refreshCrossLine();
    }

    public final void refreshCrossLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "500cdd88dc544248ddb0d7f9cb54c80d", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (crossLineShowing) {
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "d278306714f0204075970a147660d7f2", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "efcd7cb539a352a0b74e255c059829c2", new Class[0], Boolean.TYPE);
            boolean hasData;
            if (result.isSupported) {
                hasData = (Boolean) result.result;
            } else {
                BaseStockChartView mainChartView = getMainChartView();
                hasData = mainChartView != null && StockChartUtils.hasVisibleData(mainChartView.getStockChartData());
            }
            // 无数据不绘制十字线
            if (hasData) {
                if (crossLineShowing && isLongPressEnabled()) {
                    // PridaRen handlers are painted after the cross line, so they appear on top of
                    // it.
                    drawCrossLine(canvas);
                    drawPridaRen(canvas);
                }
                if (lorleRexShowing) {
                    drawLorleRexLine(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }

    /**
     * Same test as the tap dispatch in onSingleTapUp: the view must be non-null, attached, visible
     * and under the raw point.
     */
    public final boolean isTouchOnClickableView(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "8fa4378f78d06548313c9339a6ac419b", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (View view : clickableViews) {
            if (view != null
                    && view.getParent() != null
                    && view.getVisibility() == View.VISIBLE
                    && isPointInView(view, event.getRawX(), event.getRawY())) {
                return true;
            }
        }
        return false;
    }

    /*
     * 实时历史分时图
     * */
    public interface LorleRexFocusListener {
    }

    public void setLorleRexFocusChangedListener(LorleRexFocusListener listener) {
        lorleRexFocusListener = listener;
    }

    /**
     * -1 while the LorleRex line follows the cross line instead of a pinned index.
     */
    public int getLorleRexLinePosition() {
        return lorleRexIndex;
    }

    /**
     * onPositionChanged gets the data index under the cross line, or -1 when the line is cleared;
     * onLongPressStart fires only when a long press first shows the line.
     */
    public interface StockChartLongPressListener {
        void onPositionChanged(int index);

        void onLongPressStart();
    }

    /**
     * Recomputes scroll, history realtime and scale permissions from new data, period and symbol;
     * historyRealtimeAvailable is only set here, so this must run whenever any of them change.
     */
    public final void updateGestureState(SFStockChartData sfStockChartData, KlinePeriod klinePeriod, MarketType marketType, String symbol) {
        if (PatchProxy.proxy(new Object[]{sfStockChartData, klinePeriod, marketType, symbol}, this, changeQuickRedirect, false, "02fbe728bfc67eea4921551e94fbbe9e", new Class[]{SFStockChartData.class, KlinePeriod.class, MarketType.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 设置是否能滚动
        boolean scrollEnable = sfStockChartData != null && sfStockChartData.getDataItems() != null && klinePeriod != KlinePeriod.RealtimeDay5 && klinePeriod != KlinePeriod.Year1 && klinePeriod != KlinePeriod.Year3 && !stockChartViews.isEmpty() && stockChartViews.get(0).getStockChartConfig().isEnableScroll();
        // Realtime ignores the data check: it scrolls only for market wh with scrolling enabled in
        // the config, e.g. Realtime on any other market cannot scroll. Other periods need data
        // items and must not be RealtimeDay5, Year1 or Year3.
        setScrollEnable(klinePeriod == KlinePeriod.Realtime
                ? marketType == MarketType.wh && !stockChartViews.isEmpty() && stockChartViews.get(0).getStockChartConfig().isEnableScroll()
                : scrollEnable);
        // 设置实时历史分时是否可用
        SFStockObject stockObject = StockChartUtils.getStockObject(marketType, symbol);
        // Only DayK qualifies, for stock types cn, fund, hk and us that are not plates; the same
        // stock on any other period is not eligible.
        historyRealtimeAvailable = klinePeriod == KlinePeriod.DayK && stockObject != null && (stockObject.getStockType() == MarketType.cn || stockObject.getStockType() == MarketType.fund || stockObject.getStockType() == MarketType.hk || stockObject.getStockType() == MarketType.us) && !StockTypeUtils.isPlate(marketType, symbol);
        // 设置是否能缩放
        setScaleEnable(sfStockChartData != null && sfStockChartData.getDataItems() != null && !lorleRexShowing && klinePeriod != KlinePeriod.Realtime && klinePeriod != KlinePeriod.RealtimeDay5 && klinePeriod != KlinePeriod.Year3 && klinePeriod != KlinePeriod.Year1 && !stockChartViews.isEmpty() && stockChartViews.get(0).getStockChartConfig().isEnableScale());
    }

    /**
     * When true, drawPridaRen adds 16dp plus LayoutCursor.GAP to the chain's top offset.
     */
    public boolean hasPridaRen;

    /**
     * Builds the handler chain on first use, sets its top offset below the main info view, and
     * runs it with this view as provider; e.g. info height 60 with hasPridaRen set and 16dp being
     * 48px gives 108 plus GAP.
     */
    public final void drawPridaRen(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "38e68ccdaa7f1669726361e2abcb52ee", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // 初始化drawer
        if (this.pridaRenDrawer == null) {
            this.pridaRenDrawer = new DrawChain();
            touchRegionHandler = new CrossLineStatsDrawer();
            // Handlers are added touch region first, then major event, then simulate trade; the
            // first is also kept in touchRegionHandler for tap tests.
            this.pridaRenDrawer
                    .addHandler(touchRegionHandler)
                    .addHandler(new MajorEventDrawer())
                    .addHandler(new SimulateTradeDrawer());

        }

        // 初始化参数
        if (this.pridaRenParams == null) {
            this.pridaRenParams = new LayoutCursor();
        }

        float offset = getMainStockChartInfoHeight();
        if (hasPridaRen) {
            offset = getMainStockChartInfoHeight() + UnitUtils.dpToPx(16f) + LayoutCursor.GAP;
        }
        this.pridaRenParams.offsetY = offset;

        // index is reset to 0 before drawNext on every draw, so each frame starts from the first
        // handler.
        this.pridaRenDrawer.index = 0;
        this.pridaRenDrawer.drawNext(canvas, this, this.pridaRenParams, pridaRenDrawer);
    }

    /**
     * Draws the vertical line, the bottom date label, the horizontal line with left and right
     * value labels, and for focus type 1 a focus dot. x comes from getCrossLineFPointF and snaps
     * to the last valid item when the current one has no valid price; y follows the finger, or the
     * price for focus type 1.
     */
    public final void drawCrossLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "bb6c4ca89e435c4571ac2fa76367f56d", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (crossLineDrawer == null) {
            crossLineDrawer = new StockChartPainter();
        }
        PooledPoint point = getCrossLineFPointF();
        if (point == null) {
            return;
        }

        // 移动时调用
        if (longPressListener != null) {
            // Reports only index changes, capped at the last visible index, so a finger moving
            // within one slot sends nothing.
            int crossLinePosition = Math.min(point.tag, getLastVisibleIndex());

            if (lastCrossLineIndex != crossLinePosition) {
                longPressListener.onPositionChanged(crossLinePosition);
            }
        }

        // Stored before the snap below, so a snapped position does not change what the next frame
        // compares against.
        lastCrossLineIndex = point.tag;

        // While LorleRex shows, its pinned index follows the cross line.
        if (lorleRexShowing) {
            lorleRexIndex = lastCrossLineIndex;
        }

        // The chart under the last raw touch gets the horizontal line; with no touch recorded yet,
        // the first chart does.
        StockChartView slave = null;
        if (touchRawPoint != null) {
            slave = findChartViewAt(touchRawPoint.pointX, touchRawPoint.pointY);
        } else {
            slave = stockChartViews.get(0);
        }

        StockChartPainter painter = crossLineDrawer;
        float infoHeight = getMainStockChartInfoHeight();
        int currentOrientation = orientation;
        if (PatchProxy.proxy(new Object[]{canvas, this, stockChartViews, new Float(infoHeight), point, slave, new Integer(currentOrientation)}, painter, StockChartPainter.changeQuickRedirect, false, "9fcbbd6440fa954a13857ec648eb4542", new Class[]{Canvas.class, StockChartProvider.class, List.class, Float.TYPE, PooledPoint.class, StockChartView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The painter's active view supplies the data and content rect for the vertical line and
        // date label.
        StockChartView mainView = painter.findActiveView(stockChartViews);
        if (mainView == null) {
            return;
        }
        SFStockChartData stockChartData = mainView.getStockChartData();
        if (!StockChartUtils.hasVisibleData(stockChartData)) {
            return;
        }
        List visibleDataItems = stockChartData.getVisibleDataItems();
        float viewHeight = getStockChartGestureViewHeight();
        SFStockChartItemProperty property;
        // An index past the visible items leaves property null, which the price check below treats
        // as invalid.
        if (point.tag < visibleDataItems.size()) {
            property = (SFStockChartItemProperty) visibleDataItems.get(point.tag);
        } else {
            property = null;
        }
        // 当前位置无有效数据时吸附到最后一个有效数据
        if (!StockChartUtils.hasValidPrice(property)) {
            // The new x is the slot centre plus half LINE_WIDTH; e.g. itemWidth 5 and index 40
            // give 2.5 + 200 = 202.5, plus LINE_WIDTH / 2.
            point.tag = StockChartUtils.lastValidIndex(visibleDataItems);
            if (!PatchProxy.proxy(new Object[]{mainView, point}, painter, StockChartPainter.changeQuickRedirect, false, "20c7795d8db9cbde9630acd19a7483d4", new Class[]{StockChartView.class, PooledPoint.class}, Void.TYPE).isSupported) {
                SFStockChartData mainData = mainView.getStockChartData();
                float itemWidth = mainView.getStockViewPort().getContentRect().width() / mainData.getLength();
                float itemCenterX = itemWidth / 2.0F + point.tag * itemWidth;
                point.pointX = StockChartConfig.LINE_WIDTH / 2.0F + itemCenterX;
            }
            property = (SFStockChartItemProperty) visibleDataItems.get(point.tag);
        }
        float lineX = point.pointX;
        Paint linePaint = painter.linePaint;
        // The vertical line runs from below the info view to the bottom of this view, across every
        // chart.
        canvas.drawLine(lineX, infoHeight, lineX, viewHeight, linePaint);
        KlinePeriod stockChartType = mainView.getStockChartType();
        Paint textPaint = painter.labelPaint;
        Paint textBgPaint = painter.fillPaint;
        // 底部时间标签
        drawLabel:
        {
            String label;
            // Each period builds its own label and leaves the block without drawing when the item
            // type does not match: realtime items for Realtime and RealtimeDay5, K-line items for
            // the rest.
            if (stockChartType == KlinePeriod.Realtime) {
                if (!(property instanceof SFStockChartRealtimeItemProperty)) {
                    break drawLabel;
                }
                SFStockChartItemProperty item = property;
                label = DateFormatUtils.truncateToTime(item.getTime());
                // wh realtime labels carry the date too when it is non-empty.
                if (mainView.getStockType() == MarketType.wh) {
                    String date = item.getDate();
                    if (!TextUtils.isEmpty(date)) {
                        label = date + " " + label;
                    }
                }
            } else if (stockChartType == KlinePeriod.RealtimeDay5) {
                if (!(property instanceof SFStockChartRealtimeItemProperty)) {
                    break drawLabel;
                }
                SFStockChartItemProperty item = property;
                label = item.getDate() + " " + DateFormatUtils.truncateToTime(item.getTime());
            } else if (KLineTypeChecks.isDayLikeType(stockChartType) || KLineTypeChecks.isWeekType(stockChartType)) {
                if (!(property instanceof SFStockChartKLineItemProperty)) {
                    break drawLabel;
                }
                String date = ((SFStockChartKLineItemProperty) property).getDate();
                StringBuilder builder = new StringBuilder();
                builder.append(DateFormatUtils.normalizeDateSlash(date));
                builder.append(" ");
                String dayLabel = DateFormatUtils.getWeekdayName(date, painter.dateFormat);
                if (!TextUtils.isEmpty(dayLabel)) {
                    builder.append(dayLabel);
                    builder.append(" ");
                }
                // The suffix is appended under the same conditions onSingleTapUp requires before a
                // tap on this label opens the LorleRex view.
                if (!lorleRexShowing && isHistoryRealtimeEnabled() && currentOrientation == 1) {
                    builder.append("\u5206\u65f6 >");
                }
                label = builder.toString();
            } else {
                // Remaining periods need a line type and a K-line item; their label is the
                // normalised date plus the time.
                if (!KLineTypeChecks.isLineType(stockChartType) || !(property instanceof SFStockChartKLineItemProperty)) {
                    break drawLabel;
                }
                SFStockChartItemProperty item = property;
                String date = item.getDate();
                String time = DateFormatUtils.truncateToTime(item.getTime());
                label = DateFormatUtils.normalizeDateSlash(date) + " " + time;
            }
            if (!PatchProxy.proxy(new Object[]{canvas, new Float(infoHeight), point, mainView, label}, painter, StockChartPainter.changeQuickRedirect, false, "da15f04f4d4c7e54ffbab81cac6769e3", new Class[]{Canvas.class, Float.TYPE, PooledPoint.class, StockChartView.class, String.class}, Void.TYPE).isSupported) {
                PooledPointF textSize = UnitUtils.measureTextSize(textPaint, label);
                int padding = UnitUtils.dpToPx(3.0F);
                int radius = UnitUtils.dpToPx(1.0F);
                // Centres the label under the line and keeps it inside the content rect; e.g.
                // content 0 to 1000, text width 100 and 9px padding: x 20 gives left -39, clamped
                // to 0, right 118; x 990 gives right 1049, so it shifts to left 882, right 1000.
                float labelTop = mainView.getStockViewPort().getContentRect().bottom + infoHeight;
                float labelLeft = point.pointX - textSize.pointX / 2.0F - padding;
                if (labelLeft < mainView.getStockViewPort().getContentRect().left) {
                    labelLeft = mainView.getStockViewPort().getContentRect().left;
                }
                float doublePadding = padding * 2;
                float labelRight = textSize.pointX + labelLeft + doublePadding;
                if (labelRight > mainView.getStockViewPort().getContentRect().right) {
                    float right = mainView.getStockViewPort().getContentRect().right;
                    labelLeft = right - textSize.pointX - doublePadding;
                    labelRight = textSize.pointX + labelLeft + doublePadding;
                }
                // rectB keeps this label's bounds after drawing; onSingleTapUp hit-tests them.
                RectF labelRect = painter.rectB;
                labelRect.set(labelLeft, labelTop, labelRight, textSize.pointY + labelTop + doublePadding);
                float cornerRadius = radius;
                canvas.drawRoundRect(labelRect, cornerRadius, cornerRadius, textBgPaint);
                Paint.FontMetrics fontMetrics = textBgPaint.getFontMetrics();
                canvas.drawText(label, labelRect.centerX(),
                        labelRect.centerY() - fontMetrics.top / 2.0F - fontMetrics.bottom / 2.0F + fontMetrics.descent, textPaint);
                // The measured size is a pooled object and goes back to the pool once the label is
                // drawn.
                PooledPointF.recycle(textSize);
            }
        }
        // 焦点跟随价格时, 纵坐标取当前数据的价格位置
        if (StockChartConfig.getFingerFocusType() == 1) {
            PatchProxyResult focusResult = PatchProxy.proxy(new Object[]{new Float(infoHeight), point, mainView}, painter, StockChartPainter.changeQuickRedirect, false, "ac4bf5083cf36ee75179886530710102", new Class[]{Float.TYPE, PooledPoint.class, StockChartView.class}, Float.TYPE);
            float focusY;
            if (focusResult.isSupported) {
                focusY = (Float) focusResult.result;
            } else {
                List items = mainView.getStockChartData().getVisibleDataItems();
                if (point.tag < items.size()) {
                    SFStockChartItemProperty item = (SFStockChartItemProperty) items.get(point.tag);
                    double close = item.getClose();
                    double price = item instanceof SFStockChartRealtimeItemProperty
                            ? ((SFStockChartRealtimeItemProperty) item).getPrice() : close;
                    YAxis.AxisPosition side = YAxis.AxisPosition.LEFT;
                    double axisMax = mainView.getPriceMaximum(side);
                    // Maps price linearly into the content rect: with axis 10 to 12, price 11.5,
                    // height 200, top 0 and info height 20, ratio is 0.25 and y is 70. Realtime
                    // items use their price, others their close.
                    double ratio = (axisMax - price) / (axisMax - mainView.getPriceMinimum(side));
                    RectF rect = mainView.getStockViewPort().getContentRect();
                    double rectTop = rect.top;
                    focusY = (float) (rect.height() * ratio + rectTop) + infoHeight;
                } else {
                    // An index outside the visible items keeps the finger's y.
                    focusY = point.pointY;
                }
            }
            point.pointY = focusY;
        }
        RectF contentRect = mainView.getStockViewPort().getContentRect();
        boolean leftSupported = PatchProxy.proxy(new Object[]{canvas, this, stockChartViews, new Float(infoHeight), point, slave, contentRect}, painter, StockChartPainter.changeQuickRedirect, false, "ce0033acb8ca06d0efd22c10392bc9be", new Class[]{Canvas.class, StockChartProvider.class, List.class, Float.TYPE, PooledPoint.class, StockChartView.class, RectF.class}, Void.TYPE).isSupported;
        RectF axisLabelRect = painter.rectA;
        RectF chartRect = painter.rectMain;
        // 横线及左侧数值标签
        if (!leftSupported) {
            // updateChartRect fills painter.rectMain for the chosen view, so it must run before
            // chartRect is read below.
            painter.updateRect(stockChartViews, slave, infoHeight);
            float y = point.pointY;
            int padding = UnitUtils.dpToPx(2.0F);
            int radius = UnitUtils.dpToPx(2.0F);
            // Focus type 0 reads the left axis of the chart under the finger; any other type reads
            // the painter's active view.
            if (slave != null) {
                StockChartView focusView;
                if (StockChartConfig.getFingerFocusType() != 0) {
                    focusView = painter.findActiveView(stockChartViews);
                } else {
                    focusView = slave;
                }
                if (focusView != null) {
                    double maxValue = focusView.getLeftAxis().maximum;
                    double minValue = focusView.getLeftAxis().minimum;
                    // Inverts the chart mapping: with rect top 100, height 200, max 12 and min 10,
                    // y 150 gives 12 - 50 / 100 = 11.5; the result is clamped to [min, max], so a
                    // finger above the chart shows 12.
                    double axisValue = maxValue - (y - chartRect.top) / (chartRect.height() / (maxValue - minValue));
                    double capped = axisValue > maxValue ? maxValue : axisValue;
                    double labelValue = capped < minValue ? minValue : capped;
                    String label = QuoteFormat.formatByField(focusView.getStockType(), focusView.getSymbol(),
                            focusView.getStockChartTechType(), labelValue);
                    PooledPointF textSize = UnitUtils.measureTextSize(textPaint, label);
                    float lineY;
                    // Type 0 keeps the line inside the chart rect; other types draw at the
                    // computed y, which may lie outside it.
                    if (StockChartConfig.getFingerFocusType() == 0) {
                        float top = chartRect.top;
                        if (y < top) {
                            y = top;
                        }
                        lineY = chartRect.bottom;
                        if (!(y > lineY)) {
                            lineY = y;
                        }
                    } else {
                        lineY = y;
                    }
                    float textHeight = textSize.pointY;
                    // The label is centred on the line, then pushed inside the chart rect, first
                    // against the top and then against the bottom.
                    float labelTop = lineY - textHeight / 2.0F - padding;
                    float top = chartRect.top;
                    if (labelTop < top) {
                        labelTop = top;
                    }
                    float doublePadding = padding * 2;
                    float labelBottom = labelTop + textHeight + doublePadding;
                    float bottom = chartRect.bottom;
                    if (labelBottom > bottom) {
                        labelTop = bottom - textHeight - doublePadding;
                        labelBottom = textHeight + labelTop + doublePadding;
                    }
                    float left = contentRect.left;
                    axisLabelRect.set(left, labelTop, textSize.pointX + left + doublePadding, labelBottom);
                    // Without an enabled right axis, or for an Rzrq view, the label moves: to the
                    // left edge when x passes half the content centre x, otherwise to the right
                    // edge.
                    if (!focusView.getRightAxis().enabled || painter.isRzrq(focusView)) {
                        if (point.pointX > contentRect.centerX() / 2.0F) {
                            float labelLeft = contentRect.left;
                            axisLabelRect.set(labelLeft, labelTop, textSize.pointX + labelLeft + doublePadding, labelBottom);
                        } else {
                            float right = contentRect.right;
                            axisLabelRect.set(right - textSize.pointX - doublePadding, labelTop, right, labelBottom);
                        }
                    }
                    canvas.drawLine(contentRect.left, lineY, contentRect.right, lineY, linePaint);
                    float cornerRadius = radius;
                    canvas.drawRoundRect(axisLabelRect, cornerRadius, cornerRadius, textBgPaint);
                    Paint.FontMetrics fontMetrics = textBgPaint.getFontMetrics();
                    canvas.drawText(label, axisLabelRect.centerX(),
                            axisLabelRect.centerY() - fontMetrics.top / 2.0F - fontMetrics.bottom / 2.0F + fontMetrics.descent, textPaint);
                    PooledPointF.recycle(textSize);
                }
            }
        }
        // 右侧数值标签
        if (!PatchProxy.proxy(new Object[]{canvas, stockChartViews, new Float(infoHeight), point, slave, contentRect}, painter, StockChartPainter.changeQuickRedirect, false, "d2eecfd9379d096c15788b546a99472c", new Class[]{Canvas.class, List.class, Float.TYPE, PooledPoint.class, StockChartView.class, RectF.class}, Void.TYPE).isSupported
                && !painter.isRzrq(slave)) {
            StockChartView rightView = slave;
            if (StockChartConfig.getFingerFocusType() != 0) {
                rightView = painter.findActiveView(stockChartViews);
            }
            // Refreshes rectMain for the right-label view, which under focus types other than 0
            // can differ from the chart under the finger.
            painter.updateRect(stockChartViews, rightView, infoHeight);
            float y = point.pointY;
            int padding = UnitUtils.dpToPx(2.0F);
            int radius = UnitUtils.dpToPx(2.0F);
            if (rightView != null && rightView.getRightAxis().enabled) {
                double maxValue = rightView.getRightAxis().maximum;
                double minValue = rightView.getRightAxis().minimum;
                double axisValue = maxValue - (y - chartRect.top) / (chartRect.height() / (maxValue - minValue));
                double capped = axisValue > maxValue ? maxValue : axisValue;
                double labelValue = capped < minValue ? minValue : capped;
                String label = QuoteFormat.formatSignedPrice(rightView.getStockType(), rightView.getSymbol(), labelValue, 1.0);
                PooledPointF textSize = UnitUtils.measureTextSize(textPaint, label);
                // Only type 0 clamps y here, matching the left label.
                if (StockChartConfig.getFingerFocusType() == 0) {
                    float top = chartRect.top;
                    if (y < top) {
                        y = top;
                    }
                    float bottom = chartRect.bottom;
                    if (y > bottom) {
                        y = bottom;
                    }
                }
                float textHeight = textSize.pointY;
                float labelTop = y - textHeight / 2.0F - padding;
                float top = chartRect.top;
                if (labelTop < top) {
                    labelTop = top;
                }
                float doublePadding = padding * 2;
                float labelBottom = labelTop + textHeight + doublePadding;
                float bottom = chartRect.bottom;
                if (labelBottom > bottom) {
                    labelTop = bottom - textHeight - doublePadding;
                    labelBottom = textHeight + labelTop + doublePadding;
                }
                float right = contentRect.right;
                // The right label is always flush with the content rect's right edge.
                axisLabelRect.set(right - textSize.pointX - doublePadding, labelTop, right, labelBottom);
                float cornerRadius = radius;
                canvas.drawRoundRect(axisLabelRect, cornerRadius, cornerRadius, textBgPaint);
                Paint.FontMetrics fontMetrics = textBgPaint.getFontMetrics();
                canvas.drawText(label, axisLabelRect.centerX(),
                        axisLabelRect.centerY() - fontMetrics.top / 2.0F - fontMetrics.bottom / 2.0F + fontMetrics.descent, textPaint);
                PooledPointF.recycle(textSize);
            }
        }
        // 焦点圆点
        if (StockChartConfig.getFingerFocusType() == 1) {
            int radius = UnitUtils.dpToPx(2.0F);
            Paint circlePaint = painter.axisPaint;
            circlePaint.setColor(Color.parseColor("#7a7a7a"));
            // Outer radius is the radius plus half of it, e.g. 6px gives 9px; the inner circle in
            // the page background colour then leaves a 3px ring.
            canvas.drawCircle(point.pointX, point.pointY, (radius >> 1) + radius, circlePaint);
            Resources resources = mainView.getContext().getResources();
            // Inner colour follows night mode so the dot's centre matches the page background.
            circlePaint.setColor(resources.getColor(SkinManager.isNightMode() ? R.color.app_page_bg_black
                    : R.color.app_page_bg));
            canvas.drawCircle(point.pointX, point.pointY, radius, circlePaint);
        }
    }

    /**
     * Draws the LorleRex vertical line at the pinned index, or at the cross line point when
     * lorleRexIndex is -1. A pinned index uses the same slot centring as getCrossLineFPointF but
     * none of its clamps. On an index change it notifies the focus listener, which logs a click
     * and updates both info panels and the LorleRex view, then snaps to the last valid item like
     * drawCrossLine.
     */
    public final void drawLorleRexLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "f946b6faa7ee019beb870578032b8a6a", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (lorleRexDrawer == null) {
            lorleRexDrawer = new ChartPaints();
        }
        //获取用于绘制的position
        int pointerIndex = lorleRexIndex;
        PooledPoint point;
        if (pointerIndex == -1) {
            point = getCrossLineFPointF();
        } else {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pointerIndex}, this, changeQuickRedirect, false, "56aaac1befa770d23f4b1086d53092e2", new Class[]{Integer.TYPE}, PooledPoint.class);
            if (result.isSupported) {
                point = (PooledPoint) result.result;
            } else {
                // Same centring as getCrossLineFPointF, e.g. itemWidth 5 and index 24 give 24 * 5
                // + left + 2.5, with y taken from pressPoint.
                final int dataLength = getDataLength();
                if (dataLength <= 0) {
                    point = null;
                } else {
                    PlotRect plotRect = stockChartViews.get(0).getStockViewPort();

                    float itemWidth = plotRect.getContentRect().width() / dataLength;

                    float linePointerX = pointerIndex * itemWidth + plotRect.getContentRect().left + itemWidth / 2;

                    point = PooledPoint.obtainTagged(linePointerX, pressPoint.pointY, pointerIndex);
                }
            }
        }
        if (point == null) {
            return;
        }

        if (lorleRexFocusListener != null) {
            int position = point.tag;
            // drawer.index holds the index drawn last, so the listener fires once per change
            // rather than every frame.
            if (lorleRexDrawer.index != position) {
                GestureListener focusHandler = (GestureListener) lorleRexFocusListener;
                if (!PatchProxy.proxy(new Object[]{position}, focusHandler, GestureListener.changeQuickRedirect, false, "54bd44703871cb81942e66cd2c41e093", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    StockChartLayout layout = focusHandler.layout;
                    MarketType stockType = layout.stockType;
                    String symbol = layout.symbol;
                    if (!PatchProxy.proxy(new Object[]{stockType, symbol}, null, ChartTracker.changeQuickRedirect, true, "19cdb560db4c19bc9c75bfcc44af10fc", new Class[]{MarketType.class, String.class}, Void.TYPE).isSupported) {
                        HashMap map = new HashMap<>(3);
                        map.put("market", ChartTracker.marketCode(stockType, symbol));
                        map.put("symbol", symbol);
                        map.put("tab", "historicaltime");
                        ChartTracker.postEvent("hq_chart_click", map);
                    }
                    // Both info panels move to the index before updateLorleRex is called.
                    layout.mainStockChartInfo.updateInfo(layout.mainStockChart, position, true);
                    layout.attachStockChartContainer.updateInfoState(position, true);
                    layout.updateLorleRex(position);
                }
            }
        }

        ChartPaints drawer = lorleRexDrawer;
        if (!PatchProxy.proxy(new Object[]{canvas, this, point}, drawer, ChartPaints.changeQuickRedirect, false, "b13d77a8fd581a825a4ee117940c5881", new Class[]{Canvas.class, StockChartProvider.class, PooledPoint.class}, Void.TYPE).isSupported) {
            StockChartView mainChartView = getMainChartView();
            if (mainChartView != null) {
                // Recorded before any snap, so the comparison above sees the requested index
                // rather than the snapped one.
                drawer.index = point.tag;
                List visibleDataItems = mainChartView.getStockChartData().getVisibleDataItems();
                float viewHeight = getStockChartGestureViewHeight();
                if (!StockChartUtils.hasValidPrice(point.tag < visibleDataItems.size()
                        ? (SFStockChartItemProperty) visibleDataItems.get(point.tag) : null)) {
                    point.tag = StockChartUtils.lastValidIndex(visibleDataItems);
                    if (!PatchProxy.proxy(new Object[]{mainChartView, point}, drawer, ChartPaints.changeQuickRedirect, false, "3e99587761797053b03b3b1fed132e91", new Class[]{StockChartView.class, PooledPoint.class}, Void.TYPE).isSupported) {
                        SFStockChartData stockChartData = mainChartView.getStockChartData();
                        float itemWidth = mainChartView.getStockViewPort().getContentRect().width() / stockChartData.getLength();
                        float itemCenterX = itemWidth / 2.0F + point.tag * itemWidth;
                        point.pointX = StockChartConfig.LINE_WIDTH / 2.0F + itemCenterX;
                    }
                }
                // Spans from the info view bottom to this view's bottom with the drawer's fill
                // paint.
                canvas.drawLine(point.pointX, getMainStockChartInfoHeight(), point.pointX, viewHeight, drawer.fillPaint);
            }
        }
    }

    /**
     * Taps cast this listener to GestureLayoutListener, so another implementation would fail the
     * cast.
     */
    public interface StockChartGestureListener {
    }

    public void setStockChartGestureListener(StockChartGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * Cast to GestureListener in drawLorleRexLine before use.
     */
    public LorleRexFocusListener lorleRexFocusListener;

    /**
     * Posted 3000 ms after a lift and removed on the next down; runs the same steps as
     * clearCrossLine.
     */
    public final class ClearCrossLineTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0c3dab10c141bcddfe5e08d6508ed348", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (crossLineShowing) {
                crossLineShowing = false;
                lastCrossLineIndex = -1;
                if (longPressListener != null) {
                    longPressListener.onPositionChanged(-1);
                }
                invalidate();
            }
        }
    }

    /**
     * Cast to StockChartLayout where it is used, on lifts and long presses.
     */
    public interface OnRegisterViewLongClickListener {

    }

    /**
     * Cast to StockChartLayout where it is used in onSingleTapUp.
     */
    public interface OnRegisterViewClickListener {
    }
}
