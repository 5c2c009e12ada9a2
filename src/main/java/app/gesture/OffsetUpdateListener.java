/*
 * Applies each fling frame. The animated value is a delta from the offset the fling started at, so
 * the frame offset is scrollOffset plus delta, clamped to [-maxOffset, 0]. The delta is also
 * stored in the shared holder for the end listener.
 */
package app.gesture;

import android.animation.ValueAnimator;

import java.util.concurrent.atomic.AtomicReference;

public final class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScrollController<?> controller;
    public final AtomicReference valueHolder;

    public OffsetUpdateListener(
            ScrollController<?> controller, AtomicReference valueHolder) {
        this.controller = controller;
        this.valueHolder = valueHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float delta = (float) animation.getAnimatedValue();
        float currentOffset = controller.scrollOffset + delta;
        valueHolder.set(delta);
        float normalizeOffset = Math.max(Math.min(currentOffset, 0.0f), -controller.maxOffset);
        // Frames that land on the same clamped value, as at either end of the range, skip the
        // scroll and the redraw.
        boolean needUpdate = controller.prevOffset != normalizeOffset;
        if (needUpdate) {
            controller.prevOffset = normalizeOffset;
            controller.content.setScrollX(normalizeOffset);
            controller.container.invalidate();
        }
    }
}
