/*
 * Turns touch gestures on a chart into scrolling, flinging, long-press legend tracking and clicks,
 * all applied to the ScrollController that every handler casts the callback to. onDown resets the
 * long-press state, schedules a long-press message and cancels a running fling. onScroll either
 * drags the content or, after a long press, moves the legend. onFling starts an animator whose
 * listeners move the offset frame by frame, and the LongPressHandler message sets longPressed,
 * which later scroll and fling events read.
 */
package app.gesture;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import app.chart4.AxisChartBase;

import java.util.concurrent.atomic.AtomicReference;

import com.meituan.robust.ChangeQuickRedirect;

public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScrollCallback callback;
    public final LongPressHandler handler;
    public MotionEvent lastDownEvent;
    public boolean longPressed;

    @Override
    public final boolean onDown(MotionEvent e) {
        longPressed = false;
        // The previous touch's long-press message is dropped before this one is posted for
        // downTime plus the long-press timeout, so at most one is pending.
        handler.removeMessages(LongPressHandler.LONG_PRESS);
        lastDownEvent = e;
        handler.sendMessageAtTime(handler.obtainMessage(LongPressHandler.LONG_PRESS, 0, 0),
                lastDownEvent.getDownTime() + ViewConfiguration.getLongPressTimeout());
        if (callback != null) {
            ScrollController<?> controller = (ScrollController<?>) callback;
            // A new touch stops a running fling.
            if (controller.flingAnimator != null && controller.flingAnimator.isRunning()) {
                // Cancelling also runs OffsetAnimationListener.onAnimationEnd, which commits the
                // partial fling into scrollOffset and scrollStart before the new drag reads them.
                controller.flingAnimator.cancel();
            }
            controller.downX = e.getX();
            controller.downY = e.getY();
            controller.requestDisallowIntercept(true);
        }
        // Returning true lets the detector go on to deliver scroll, fling and tap events for this
        // gesture.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (callback != null) {
            AxisChartBase<?> content = ((ScrollController<?>) callback).content;
            // Taps the chart does not consume are delivered as clicks.
            if (!content.onChartTouch(e) && content.getOnClickListener() != null) {
                content.getOnClickListener().onClick(content);
            }
        }
        return super.onSingleTapUp(e);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (callback == null)
            return false;
        float touchSlop = ViewConfiguration.getTouchSlop();
        // Drag and legend handling run only when the first event's x lies more than touchSlop from
        // the view's left edge.
        boolean outsideTap = Math.abs(e1.getX()) > touchSlop;
        if (outsideTap) {
            // After a long press, moving the finger moves the legend instead of scrolling.
            if (longPressed) {
                ((ScrollController<?>) callback).onLongPress(e2);
            } else {
                // A drag before the timeout cancels the pending long press.
                handler.removeMessages(LongPressHandler.LONG_PRESS);
                ScrollController<?> controller = (ScrollController<?>) callback;
                float diffX = Math.abs(e2.getX() - controller.downX);
                float diffY = Math.abs(e2.getY() - controller.downY);
                // Locks horizontal once the x movement reaches touchSlop and is at least the y
                // movement. After that, a later vertical movement no longer hands the touch back
                // to the parent.
                if (diffX >= diffY && diffX >= touchSlop) {
                    controller.lockedHorizontal = true;
                    controller.requestDisallowIntercept(true);
                }
                if (diffY > diffX && diffY >= touchSlop && !controller.lockedHorizontal) {
                    controller.requestDisallowIntercept(false);
                }
                // The offset follows the finger from scrollStart, then is clamped to [-maxOffset,
                // 0]. With scrollStart -100, downX 300 and x 250, it is -150.
                controller.scrollOffset = e2.getX() - controller.downX + controller.scrollStart;
                controller.scrollOffset = Math.min(controller.scrollOffset, 0.0f);
                controller.scrollOffset = Math.max(controller.scrollOffset, -controller.maxOffset);
                // At either end of the range the parent may take over the gesture.
                if (controller.scrollOffset >= 0 || controller.scrollOffset <= -controller.maxOffset) {
                    controller.requestDisallowIntercept(false);
                }

                controller.content.setScrollX(controller.scrollOffset);
                controller.container.invalidate();
            }
        }
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!longPressed && callback != null) {
            ScrollController<?> controller = (ScrollController<?>) callback;
            if (!controller.gestureListener.longPressed) {
                int velocity = (int) velocityX;
                // Fling distance and duration follow a decelerating friction curve.
                double l = controller.getDeceleration(velocity);
                double decelMinusOne = controller.flingDecay - 1.0;
                // Duration in milliseconds is 1000 times (0.35 |v| divided by friction times
                // physicalCoefficient) raised to 1 / (flingDecay - 1), about 0.736. Doubling the
                // velocity therefore lengthens the fling about 1.67 times.
                int duration = (int) (1000.0 * Math.exp(l / decelMinusOne));

                // Distance uses the power flingDecay / (flingDecay - 1), about 1.736, so doubling
                // the velocity covers about 3.33 times the distance. Its sign follows velocityX.
                double distance = controller.scrollFriction * controller.physicalCoefficient * Math.exp(
                        controller.flingDecay / decelMinusOne * l);
                if (velocityX < 0) {
                    distance = -distance;
                }
                // Cancelling a fling still running lets its end listener commit its delta before
                // the new one starts from scrollOffset.
                if (controller.animating && controller.flingAnimator != null) {
                    controller.flingAnimator.cancel();
                }
                controller.flingAnimator = ValueAnimator.ofFloat(0.0f, (float) distance);
                controller.flingAnimator.setDuration(duration);
                controller.flingAnimator.setInterpolator(new DecelerateInterpolator());
                // The holder carries the latest delta from the update listener to the end
                // listener. It starts at 0, so an immediate end adds nothing.
                AtomicReference<Float> prevOffsetHolder = new AtomicReference<>(0.0f);
                controller.flingAnimator.addUpdateListener(new OffsetUpdateListener(controller, prevOffsetHolder));
                controller.flingAnimator.addListener(new OffsetAnimationListener(controller, prevOffsetHolder));
                controller.flingAnimator.start();
            }
        }
        return false;
    }

    public ScrollGestureListener(ScrollCallback callback) {
        this.callback = callback;
        this.handler = new LongPressHandler();
    }

    @SuppressLint("HandlerLeak")
    public final class LongPressHandler extends Handler {

        private static final int LONG_PRESS = 273;

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what != LONG_PRESS)
                throw new RuntimeException("Unknown message " + msg);
            // Stays set until the next onDown, so the rest of this gesture moves the legend and
            // skips flinging.
            longPressed = true;
            if (callback != null) {
                ((ScrollController<?>) callback).onLongPress(lastDownEvent);
            }
        }
    }

    /**
     * Marker interface; the listener's handlers expect a ScrollController behind it.
     */
    public interface ScrollCallback {
    }
}
