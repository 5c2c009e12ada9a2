/*
 * Turns touches on the chart into moves of the visible data window and into pinch zoom.
 * onTouchEvent tracks each touch's down, move and up state and decides whether the parent may
 * intercept, then passes the event to GestureDetector and then ScaleGestureDetector. Drags go from
 * onScroll through scrollBy to scrollTo, which turns the pixel offset since the touch began into a
 * whole number of items counted from the location that onDown recorded. Flings replay the same
 * path frame by frame through FlingRunner. Pinches record the start length and location in
 * onScaleBegin and rebuild both in onScale. refreshAtRealtime runs when a fling ends, or 200 ms
 * after a horizontal drag if no fling started.
 */
package app.stockchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartOperationLayout;
import cn.com.galvevio.finance.stockchart.ui.component.chart.RealtimeScrollTask;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayoutHolder;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.IntervalStatisticsView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Turns touches into chart scrolling, flinging and pinch zoom. Instead of shifting view content,
 * these gestures move the visible window (location, length) of the chart data. scrollTo is
 * overridden without calling super, so the view itself never scrolls. The listeners must be
 * RealtimeScrollTask and StockChartLayoutHolder, because they are cast without a check.
 */
public class StockChartGestureLayout extends RelativeLayout implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener{


    /**
     * Passed to each PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns the proxy's result, or returns early, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 绘图缩放手势
     */
    public ScaleGestureDetector scaleDetector;
    /**
     * 绘图滚动、长按等手势。
     */
    public GestureDetector gestureDetector;
    /**
     * 当前绘图区域滚动位置
     */
    public int scrollPosition = 0;
    /**
     * 标记是否处于长按.
     */
    public boolean longPressed = false;
    /**
     * 标记是否触摸
     */
    public boolean touching = false;
    /**
     * 缩放值
     */
    public float scaleFactor = 1.0f;
    /**
     * 标记屏幕是否有两上手指在操作
     */
    public boolean multiTouch = false;
    /**
     * 标记是否可以滚动
     */
    public boolean scrollEnabled = true;
    /**
     * 标记是否可以缩放
     */
    public boolean scaleEnabled = true;
    /**
     * 标记是否开始水平滑动
     */
    public boolean horizontalScrolling = false;
    /**
     * Set in onDown when a touch stops a running fling. While true, each ACTION_MOVE again asks
     * the parent not to intercept, and ACTION_UP clears it.
     */
    public boolean disallowIntercept;
    /**
     * Position of the last ACTION_DOWN. ACTION_MOVE compares the distance from here on each axis
     * to choose between horizontal chart scrolling and letting the parent scroll vertically.
     */
    public float downX;
    public float downY;

    public StockChartGestureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setWillNotDraw(false) clears the flag that lets a ViewGroup skip its own drawing; both
     * detectors use this view as their listener.
     */
    public StockChartGestureLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d04666885aeab33508061995941e7865", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(getContext(), this);
        scaleDetector = new ScaleGestureDetector(getContext(), this);
        scroller = new OverScroller(getContext());
        flingRunner = new FlingRunner(getContext());
    }

    /**
     * 是否可以缩放
     */
    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /**
     * 设置滑动的监听器
     *
     */
    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        // With a null listener, drags change only scrollPosition: no start index is recorded, no
        // data moves and no realtime refresh follows.
        scrollChangedListener = listener;
    }

    /**
     * 设置缩放的监听器
     *
     */
    public void setOnScaleChangedListener(ScaleChangedListener listener) {
        // With a null listener, pinches still update scaleFactor and scaling but never change the
        // data window.
        scaleChangedListener = listener;
    }

    /**
     * 是否可以缩放
     *
     */
    public void setScaleEnable(boolean enabled) {
        // Checked only in onScale. onScaleBegin still sets scaling, so scrolling and flinging stay
        // blocked during a pinch even when zoom is disabled.
        scaleEnabled = enabled;
    }

    /**
     * 是否可以滑动
     *
     */
    public void setScrollEnable(boolean enabled) {
        // When false, scrollTo force-finishes the OverScroller and ignores the move, and onFling
        // starts no fling.
        scrollEnabled = enabled;
    }

    /**
     * 绘图的比例
     */
    @Override
    public float getScaleX() {
        // Returns the factor of the current or last pinch rather than the view's transform scale.
        // scrollBy divides drag distances by it, and onScaleBegin resets it to 1.
        return scaleFactor;
    }

    /**
     * Always returns true so this view keeps receiving the rest of each gesture. The only early
     * return, during a long press, still returns true but skips both detectors.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "e5d87df1f271b6adecb00982974cccac", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A second finger ends long-press mode, so the move handling below does not treat the
        // gesture as a long-press drag.
        if (event.getPointerCount() > 1) {
            longPressed = false;
        }
        // Masking drops the pointer-index bits, so multi-finger pointer events are matched by
        // action type alone.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each touch starts a fresh relative offset, because scrollTo counts item steps
                // from the startIndex that onDown records for this same down.
                scrollPosition = 0;
                touching = true;
                horizontalScrolling = false;
                // scaling is cleared only here, so scrolls and flings stay blocked from the start
                // of a pinch until the next finger down.
                scaling = false;
                longPressed = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,100) and a move to (130,110) give x=30 and y=10. Once 30
                // passes the touch slop, horizontal scrolling starts and the parent is told not to
                // intercept.
                float x = Math.abs(downX - event.getX());
                float y = Math.abs(downY - event.getY());
                if (x > y) {
                    if (x > ViewConfiguration.getTouchSlop()) {
                        //开始水平滑动
                        horizontalScrolling = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // A mostly vertical move hands the gesture back to the parent only if no
                    // horizontal scroll has begun during this touch.
                    if (!horizontalScrolling && y > ViewConfiguration.getTouchSlop()) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                // Applied after the axis check, so a touch that stopped a fling keeps the parent
                // out even when the finger then moves vertically.
                if (disallowIntercept) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                // In long-press mode each move goes to onLongPress and returns before the
                // detectors see it, so no scroll or scale happens while the finger moves.
                if (longPressed) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    //当长按时, 拦截该事件,onTouchEvent()方法可接收事件.

                    onLongPress(event);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                disallowIntercept = false;
                // The detectors receive this ACTION_UP only after the switch, so onFling runs
                // later in this same call. When the runnable checks 200 ms later, flinging is
                // already set if a fling started, and FlingRunner does the refresh when it ends.
                if (scrollChangedListener != null && horizontalScrolling) {
                    postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fd412188b458296c7d5e9c290f71c03b", new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (!flingRunner.flinging) {
                                ((RealtimeScrollTask) scrollChangedListener).refreshAtRealtime();
                            }
                        }
                    }, 200);
                }
                break;
            default:
                break;
        }
        // Recomputed on every event. On a pointer-up event the lifting finger is still counted, so
        // multiTouch stays true until the following event.
        multiTouch = event.getPointerCount() > 1;
        // Unless PatchProxy takes over, two or more fingers keep the parent from intercepting, so
        // a parent scroll does not take over a pinch.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "27abd970544f1c323f36ab6bfb79e075", new Class[0], Void.TYPE).isSupported && multiTouch) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The gesture detector runs first. On the event that starts a pinch, onScroll is already
        // blocked by multiTouch before the scale detector sets scaling.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 取消滚动
     */
    public final void cancelFling() {
        // Lets code outside touch handling stop a fling. The runner still makes one final run,
        // which clears flinging and refreshes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f9e2fbc4d90e07e7e469d6b439fa424a", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (flingRunner != null) {
            flingRunner.stop();
        }
    }

    /**
     * Runs a fling frame by frame. onFling seeds the Scroller and lastX from scrollPosition, and
     * each run passes the Scroller's current X to scrollTo and reposts itself until the Scroller
     * finishes.
     */
    public final class FlingRunner implements Runnable {


        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 最后的位置,用于计算偏移量
         */
        public float lastX;
        /**
         * 动画开始执行.
         */
        public boolean flinging;
        /**
         * Separate from the outer OverScroller, which only computeScroll uses. This Scroller alone
         * carries flings started by onFling.
         */
        public final Scroller scroller;

        public FlingRunner(final Context context) {
            scroller = new Scroller(context, null, false);
            // A friction below ViewConfiguration's default scroll friction makes flings coast
            // farther before stopping.
            scroller.setFriction(0.008F);
        }

        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "34fdc4e6dcd9bdec43bc2ef0ccea4f07", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            final Scroller scroller = this.scroller;
            // computeScrollOffset advances the animation to the current time. It returns false
            // once the fling has run out or stop() has aborted it.
            if (scroller.computeScrollOffset()) {
                final int x = scroller.getCurrX();

                // Both values are whole numbers, so lastX takes the Scroller's X whenever it
                // changed. scrollTo then receives it as an absolute offset from the touch start,
                // the same as a drag.
                final float offset = lastX - x;
                if ((int) offset != 0) {
                    lastX = x;
                }
                scrollTo((int) lastX, 0);
                //执行滚动动画
                post(this);
            } else {
                //滚动结束后, 重置状态，刷新数据
                flinging = false;
                // The refresh for a fling happens here. The ACTION_UP runnable skipped it because
                // flinging was still true.
                if (scrollChangedListener != null) {
                    ((RealtimeScrollTask) scrollChangedListener).refreshAtRealtime();
                }
            }
        }

        /**
         * Aborting does not remove a run that is already posted. That run sees computeScrollOffset
         * return false and takes the finished branch.
         */
        public final void stop() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2651dad1c57f49c8a3f0553f977c6730", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            final Scroller scroller = this.scroller;
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }
    }

    /**
     * While the OverScroller is animating, each frame applies its position through scrollTo. If a
     * finger is down, the animation is force-finished instead, so the touch wins.
     */
    @Override
    public final void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d5cbbc8d843eb62adbfb3ae0dd7c098a", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            if (!touching) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
            } else {
                scroller.forceFinished(true);
            }
        }
    }

    /**
     * OverScroller
     */
    public OverScroller scroller;
    /**
     * 惯性滑动
     */
    public FlingRunner flingRunner;

    /**
     * Reached through the gesture detector after onTouchEvent has reset scrollPosition. It records
     * the current data location as the RealtimeScrollTask's startIndex, the base that scrollTo
     * offsets from.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, "97f2510cbdf43a0a1ae997568d0d8c00", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        //每当有按下事件,记录当前绘图区域展示数据的起始位置
        if (scrollChangedListener != null) {
            RealtimeScrollTask scrollHandler = (RealtimeScrollTask) scrollChangedListener;
            if (!PatchProxy.proxy(new Object[0], scrollHandler, RealtimeScrollTask.changeQuickRedirect, false, "af721e215e9c50cd28e8f273645b2566", new Class[0], Void.TYPE).isSupported) {
                SFStockChartData stockChartData = scrollHandler.stockChartLayout.getStockChartData();
                if (stockChartData != null) {
                    scrollHandler.startIndex = stockChartData.getLocation();
                }
            }
        }
        // A touch during a fling only stops it. The parent is kept from intercepting, and the same
        // event object, now set to ACTION_CANCEL, is fed back so the detector drops pending tap
        // and long-press tracking. The scale detector later receives this event as a cancel too.
        if (flingRunner.flinging) {
            getParent().requestDisallowInterceptTouchEvent(true);
            disallowIntercept = true;
            flingRunner.stop();
            e.setAction(MotionEvent.ACTION_CANCEL);
            gestureDetector.onTouchEvent(e);
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * distanceX is last minus current X, so it is positive when the finger moves left. scrollBy
     * then lowers scrollPosition, and scrollTo shows later items.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, "f8a786ed3ff72e62c69eb2801236f021", new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // 长按或者多个手指触发操作时,停止滚动.
        if (longPressed || multiTouch) {
            return false;
        }
        final int distance = Math.round(distanceX);
        scrollBy(distance, 0);
        return true;
    }

    /**
     * Called by the detector when a finger holds still, and again by onTouchEvent on each move
     * while held. It only sets the flag that blocks onScroll and routes moves here.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        longPressed = true;
    }

    /**
     * velocityX is positive for a rightward fling. That raises the Scroller's X, which scrollTo
     * reads as moving back to earlier items, matching a rightward drag.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, "eb351562dfb3faba14920ced8346b8d2", new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // 正在触摸、执行缩放或者不可以滚动时,不执行惯性滑动.
        if (touching || !scrollEnabled || scaling) {
            return true;
        }
        // The fling continues from the drag's current offset, so its steps are still counted from
        // the same startIndex.
        final int startX = scrollPosition;
        final int velocity = (int) velocityX;
        if (!PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(velocity), new Integer(Integer.MIN_VALUE), new Integer(Integer.MAX_VALUE)}, flingRunner, FlingRunner.changeQuickRedirect, false, "2bd20970ce684050a98cf61fc8b3b60f", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            flingRunner.lastX = startX;
            flingRunner.flinging = true;
            final Scroller flingScroller = flingRunner.scroller;
            if (!flingScroller.isFinished()) {
                flingScroller.abortAnimation();
            }
            // The bounds span the whole int range, so the Scroller never clamps. The item location
            // is clamped only in scrollTo.
            flingScroller.fling(startX, 0, velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            post(flingRunner);
        }
        return true;
    }

    /**
     * x is the total pixel offset since the touch began, not a delta, and y is ignored. Whole
     * items are derived from x and applied relative to startIndex.
     */
    @Override
    public final void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "27507fabab7cbdc66321866b4df2778e", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 正在执行缩放、不可以滚动时,不执行滚动操作.
        if (scaling) {
            return;
        }
        // Disabled scrolling also force-finishes the OverScroller, so computeScroll stops driving
        // this method.
        if (!scrollEnabled) {
            scroller.forceFinished(true);
            return;
        }
        final int lastPosition = scrollPosition;
        scrollPosition = x;
        // Without a listener only scrollPosition changes and no data moves.
        if (scrollChangedListener != null) {
            final float position = x;
            RealtimeScrollTask scrollHandler = (RealtimeScrollTask) scrollChangedListener;
            if (!PatchProxy.proxy(new Object[]{new Float(position), new Float(lastPosition)}, scrollHandler, RealtimeScrollTask.changeQuickRedirect, false, "0d5bdd99ffdad934e6aee4c93ff8d611", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                StockChartLayout chartLayout = scrollHandler.stockChartLayout;
                StockChartGestureView gestureView = chartLayout.gestureView;
                // The cross line is refreshed on every call, even when the item step count below
                // stays the same.
                if (gestureView != null) {
                    gestureView.refreshCrossLine();
                }
                SFStockChartData stockChartData = chartLayout.getStockChartData();
                // A zero length would divide by zero when computing item width, so such data gets
                // only the cross-line refresh.
                if (stockChartData != null && stockChartData.getLength() != 0) {
                    //每条数据所占的宽度
                    int itemWidth = (int) chartLayout.mainStockChart.getStockViewPort().getContentRect().width() / stockChartData.getLength();
                    //滚动距离对应的数据条数
                    int steps = Math.round(Math.abs(position) / itemWidth);
                    // endIndex holds the last applied step count, so moves within the same item
                    // width do nothing more. Example: width 600 and length 60 give itemWidth 10;
                    // x=-47 gives steps round(4.7)=5, so startIndex 100 becomes location 105,
                    // capped at size minus length.
                    if (steps != scrollHandler.endIndex) {
                        scrollHandler.endIndex = steps;
                        int startLocation = scrollHandler.startIndex;
                        int location;
                        // A positive offset means the finger moved right overall and shows earlier
                        // items. The lower bound of 0 is applied afterwards.
                        if (position > 0.0F) {
                            location = startLocation - steps;
                        } else {
                            location = startLocation + steps;
                            int maxLocation = stockChartData.getDataItems().size() - stockChartData.getLength();
                            if (location > maxLocation) {
                                location = maxLocation;
                            }
                        }
                        // Negative results are clamped to 0; for example, startIndex 3 minus 5
                        // steps gives 0. This also covers a negative cap when there are fewer
                        // items than the window length.
                        int newLocation = 0;
                        if (location >= 0) {
                            newLocation = location;
                        }
                        // The data is rewritten and redrawn only when the location actually
                        // changes.
                        if (newLocation != stockChartData.getLocation()) {
                            stockChartData.setLocation(newLocation);
                            StockChartLayout.refreshThrottled(chartLayout, stockChartData);
                        }
                        // The scroll listener is told whenever the step count changes, even if
                        // clamping left the location unchanged. The cast requires it to be an
                        // IntervalStatisticsView.ChartScrollListener.
                        StockChartLayout.OnChartScrollChangedListener rangeListener = chartLayout.chartScrollChangedListener;
                        if (rangeListener != null) {
                            ((IntervalStatisticsView.ChartScrollListener) rangeListener).onChartScrolled();
                        }
                    }
                }
            }
        }
    }

    /**
     * Subtracting turns the detector's distance into the offset sign that scrollTo expects.
     */
    @Override
    public final void scrollBy(int distanceX, int distanceY) {
        if (PatchProxy.proxy(new Object[]{new Integer(distanceX), new Integer(distanceY)}, this, changeQuickRedirect, false, "bae7982a8120ba5d2e2f95f7788247ba", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // scaleFactor is not reset on touch down, so the last pinch keeps damping drags. With
        // factor 2, a 10 px drag moves the offset by 5.
        int x = Math.round(distanceX / scaleFactor);
        scrollTo(scrollPosition - x, 0);
    }


    /**
     * True from onScaleBegin until the next ACTION_DOWN. While set, scrollTo ignores moves and
     * onFling starts no fling.
     */
    public boolean scaling;

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detector}, this, changeQuickRedirect, false, "be6ba9b851552dcf5003fd988cdab326", new Class[]{ScaleGestureDetector.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Each pinch restarts from factor 1, and the current length and location are copied into
        // the chart layout, so every onScale computes from the values at the start of the pinch.
        scaling = true;
        scaleFactor = 1.00f;
        if (scaleChangedListener != null) {
            StockChartLayoutHolder scaleHandler = (StockChartLayoutHolder) scaleChangedListener;
            if (!PatchProxy.proxy(new Object[]{detector}, scaleHandler, StockChartLayoutHolder.changeQuickRedirect, false, "8b5fa7dd44b36335d29f697803ecbc9e", new Class[]{ScaleGestureDetector.class}, Void.TYPE).isSupported) {
                StockChartLayout chartLayout = scaleHandler.stockChartLayout;
                SFStockChartData stockChartData = chartLayout.getStockChartData();
                if (stockChartData != null) {
                    //记录缩放开始时的数据长度和位置
                    chartLayout.scaleBeginLength = stockChartData.getLength();
                    chartLayout.scaleBeginLocation = stockChartData.getLocation();
                }
            }
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * scaleFactor becomes the product of the detector's per-event factors since onScaleBegin,
     * which is the total pinch ratio. Spreading the fingers gives a factor above 1 and shows fewer
     * items.
     */
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detector}, this, changeQuickRedirect, false, "92b62cf63123e402a47890a093a6206d", new Class[]{ScaleGestureDetector.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning false tells ScaleGestureDetector the event was not consumed, so its next
        // factor is still measured from the earlier span.
        if (!isScaleEnabled()) {
            return false;
        }
        // The resulting length is truncated toward zero; for example, beginLength 100 at factor
        // 1.5 gives 66.
        scaleFactor *= detector.getScaleFactor();
        if (!PatchProxy.proxy(new Object[]{new Float(scaleFactor)}, this, changeQuickRedirect, false, "819733ca3a97525bcbbe262cc10ee4ef", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            if (scaleChangedListener != null) {
                StockChartLayoutHolder scaleHandler = (StockChartLayoutHolder) scaleChangedListener;
                if (!PatchProxy.proxy(new Object[]{new Float(scaleFactor)}, scaleHandler, StockChartLayoutHolder.changeQuickRedirect, false, "4c93932f3bf39c93f69e2296125ce279", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    StockChartLayout chartLayout = scaleHandler.stockChartLayout;
                    SFStockChartData stockChartData = chartLayout.getStockChartData();
                    if (stockChartData != null && stockChartData.getDataItems() != null) {
                        int size = stockChartData.getDataItems().size();
                        int beginLength = chartLayout.scaleBeginLength;
                        //缩放后显示的数据条数
                        int length = (int) (beginLength / scaleFactor);
                        // scaleState holds the unclamped count, so events that yield the same raw
                        // count are skipped.
                        if (scaleHandler.scaleState != length) {
                            scaleHandler.scaleState = length;
                            // The length is kept between 20 and a cap of 300 when
                            // stockChartOrientation is 1, or 562 otherwise. For example, factor 10
                            // on a beginLength of 100 gives 10, which is raised to 20.
                            if (length < 20) {
                                length = 20;
                            }
                            int maxLength;
                            if (chartLayout.stockChartOrientation == 1) {
                                maxLength = 300;
                            } else {
                                maxLength = 562;
                            }
                            if (length > maxLength) {
                                length = maxLength;
                            }
                            //保持右侧数据位置不变
                            int location = chartLayout.scaleBeginLocation + beginLength - length;
                            // The right edge stays put. Example: beginLocation 400, beginLength
                            // 100 and new length 50 give location 450, still ending at item 500
                            // when size is 600. A location that is not positive, or a window
                            // covering all items, starts at 0; otherwise the window is pulled back
                            // to end at the last item.
                            if (location > 0 && length < size) {
                                if (location + length > size) {
                                    location = size - length;
                                }
                            } else {
                                location = 0;
                            }
                            stockChartData.setLocation(location);
                            stockChartData.setLength(length);
                            StockChartLayout.refreshThrottled(chartLayout, stockChartData);
                            // Every applied pinch step empties both the zoomOutSteps and
                            // zoomInSteps lists of the operation layout.
                            StockChartOperationLayout operationLayout = chartLayout.chartOperationLayout;
                            if (!PatchProxy.proxy(new Object[0], operationLayout, StockChartOperationLayout.changeQuickRedirect, false, "7c3f8f7ea80735ded240b361f14418e0", new Class[0], Void.TYPE).isSupported) {
                                operationLayout.zoomOutSteps.clear();
                                operationLayout.zoomInSteps.clear();
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * The callback that is called for visible range when cursor is scrolled.
     */
    public interface ScrollChangedListener {
        /**
         * Declares no methods besides this constant. The layout reaches the listener only by
         * casting it to RealtimeScrollTask.
         */
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    /**
     * Null turns off startIndex capture, the item mapping in scrollTo and the realtime refresh
     * after drags and flings.
     */
    public ScrollChangedListener scrollChangedListener;
    /**
     * Read only in onScaleBegin and onScale, after casting to StockChartLayoutHolder.
     */
    public ScaleChangedListener scaleChangedListener;

    /**
     * The callback that is called when the chart is scaled.
     */
    public interface ScaleChangedListener {

        ChangeQuickRedirect changeQuickRedirect = null;
    }
}
