/*
 * Action tied to a SwipeDismissBehavior. When the behavior's s check passes for the view, it hands
 * b0_2.i the view's full width, signed by swipe and layout direction, and makes the view fully
 * transparent.
 */
package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.ui.accessibility.b0_2;

import l0.h_2;

public final class SwipeDismissAction implements h_2 {

    public final SwipeDismissBehavior behavior;

    @Override
    public final boolean a(View view) {
        if (!this.behavior.s(view)) {
            return false;
        }
        boolean isRtl = b0_2.e_2.d(view) == 1;
        int swipeDirection = this.behavior.c;
        // Slide the view out to the left when the swipe direction and layout direction point that way.
        int dismissLeft = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl) ? 1 : 0;
        // With width 300, direction 0 in RTL or direction 1 in LTR gives -300. Every other
        // combination, including other direction values, gives 300.
        int width = view.getWidth();
        b0_2.i(view, dismissLeft != 0 ? -width : width);
        view.setAlpha(0.0f);
        return true;
    }

    public SwipeDismissAction(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }
}
