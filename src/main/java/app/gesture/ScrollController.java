/*
 * Holds the horizontal scroll state of a chart and connects a gesture detector to it. The
 * container owns the detector and is the view redrawn, while the content view is the one scrolled,
 * within [-maxOffset, 0]. ScrollGestureListener writes downX, downY, scrollOffset and
 * lockedHorizontal during drags and starts flingAnimator on flings. The offset listeners then
 * update scrollOffset, scrollStart and prevOffset while that animator runs.
 */
package app.gesture;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.chart4.AxisChartBase;
import chart.data.BaseDataSet;
import chart.data.ChartData;
import layout.ContentRectLayout;
import util.MPPointF;

import com.meituan.robust.ChangeQuickRedirect;

public final class ScrollController<T extends ChartData<? extends BaseDataSet>>
        implements ScrollGestureListener.ScrollCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AxisChartBase<?> container;
    public final ScrollGestureListener gestureListener;
    public final GestureDetector detector;
    public final AxisChartBase<?> content;
    public final float maxOffset;
    public final float physicalCoefficient;
    public final float scrollFriction = ViewConfiguration.getScrollFriction();
    /**
     * About 2.358; it shapes the fling curve in ScrollGestureListener.onFling.
     */
    public final float flingDecay = (float) (Math.log(0.78) / Math.log(0.9));
    public ValueAnimator flingAnimator;
    public float scrollStart;
    public float scrollOffset;
    public boolean lockedHorizontal;
    public float downX;
    public float downY;
    public boolean animating;
    /**
     * Starts positive, so it differs from every clamped offset in [-maxOffset, 0] and the first
     * fling frame always scrolls.
     */
    public float prevOffset = 2.1474836E9f;
    public T target;

    public ScrollController(AxisChartBase<?> container, ContentRectLayout container2,
                            AxisChartBase<?> content) {
        this.container = container;
        this.gestureListener = new ScrollGestureListener(this);
        this.detector = new GestureDetector(container.getContext(), gestureListener);
        this.content = content;
        // Long presses are timed by the listener's own handler instead.
        detector.setIsLongpressEnabled(false);
        float logicalWidth = container2.computeContentWidth();
        // Scroll range in pixels. For example, a scroll distance of 1200, a content width of 800
        // and side offsets of 20 and 30 give 450, so offsets run from -450 to 0.
        maxOffset = (content.getScrollDistance() - logicalWidth)
                + content.getLeftOffsetX() + content.getRightOffsetX();
        // Combined with scrollFriction in the fling curve; it grows with screen density.
        physicalCoefficient = container.getContext()
                .getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }

    public final void onLongPress(MotionEvent e) {
        // Keeps the parent from taking the touch, then places the legend at the touch point and
        // marks the data dirty so the redraw shows it.
        requestDisallowIntercept(true);
        target.legend = MPPointF.getInstance(e.getX(), e.getY());
        target.dirty = true;
        container.invalidate();
    }

    public final void requestDisallowIntercept(boolean disallow) {
        if (container != null && container.getParent() != null) {
            container.getParent().requestDisallowInterceptTouchEvent(disallow);
            // When the parent may intercept again, the nearest CoordinatorLayout ancestor of the
            // content is given a synthetic ACTION_DOWN at (0, 0) through onInterceptTouchEvent.
            if (!disallow && container.coordinatorOptimize) {
                // Nearest CoordinatorLayout above the content view.
                CoordinatorLayout layout = null;
                ViewParent parent = content.getParent();
                while (parent != null) {
                    if (parent instanceof CoordinatorLayout) {
                        layout = (CoordinatorLayout) parent;
                        break;
                    }
                    parent = parent.getParent();
                }
                if (layout != null) {
                    long now = SystemClock.uptimeMillis();
                    MotionEvent downEvent = MotionEvent.obtain(
                            now, now, MotionEvent.ACTION_DOWN, 0, 0, 0);
                    layout.onInterceptTouchEvent(downEvent);
                }
            }
        }
    }

    /**
     * Natural log of the velocity relative to the friction scale. A velocity of zero gives
     * negative infinity, which onFling turns into a zero duration and a zero distance.
     */
    public final double getDeceleration(int velocity) {
        return Math.log((0.35f * Math.abs(velocity)) / (scrollFriction * physicalCoefficient));
    }
}
