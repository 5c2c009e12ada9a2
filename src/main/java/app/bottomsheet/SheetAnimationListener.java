/*
 * Feeds each float produced by a ValueAnimator into state reached through the bottom sheet
 * behavior's i object, and redraws only when the value changed.
 */
package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ka.f;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener{
    public final BottomSheetBehavior behavior;

    public SheetAnimationListener(final BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        // Without an i object, animation frames are dropped.
        if (behavior.i != null) {
            f shape = behavior.i;
            f.b_2 state = shape.a;
            // Equal values skip setting e and invalidateSelf, so unchanged frames cost nothing.
            if (state.j != value) {
                state.j = value;
                shape.e = true;
                shape.invalidateSelf();
            }
        }
    }
}
