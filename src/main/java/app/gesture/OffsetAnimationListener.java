/*
 * Commits a fling's final offset when its animator ends. It marks the controller as animating
 * while the animator runs. At the end it adds the last delta from the paired update listener to
 * scrollOffset, clamps the result to [-maxOffset, 0] and makes it the next drag's scrollStart.
 */
package app.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class OffsetAnimationListener extends AnimatorListenerAdapter {
    public final ScrollController<?> controller;
    public final AtomicReference valueHolder;

    public OffsetAnimationListener(ScrollController<?> controller, AtomicReference valueHolder) {
        this.controller = controller;
        this.valueHolder = valueHolder;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        controller.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // ValueAnimator.cancel also ends the animation, so a fling cut short by a new touch
        // commits only the delta reached so far.
        float prevDelta = (float) valueHolder.get();
        controller.animating = false;
        controller.scrollOffset += prevDelta;
        // 正好是scrollX的范围
        controller.scrollOffset = Math.min(controller.scrollOffset, 0.0f);
        controller.scrollOffset = Math.max(controller.scrollOffset, -controller.maxOffset);
        controller.scrollStart = controller.scrollOffset;
    }
}
