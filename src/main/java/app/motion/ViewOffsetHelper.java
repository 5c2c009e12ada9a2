/*
 * Shifts the view so that its top ends up targetTop away from initialTop and its left returns to
 * initialLeft.
 */
package app.motion;

import android.view.View;

import app.ui.accessibility.DbCallback;

public final class ViewOffsetHelper {
    public int initialLeft;
    public int initialTop;
    public int targetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        int i = this.targetTop;
        View view = this.view;
        // Offsets by the target minus the current drift; with initialTop 10, top 15 and targetTop
        // 20, the offset passed is 20 - 5 = 15.
        DbCallback.offsetTopAndBottom(view, i - (view.getTop() - this.initialTop));
        DbCallback.offsetLeftAndRight(view, 0 - (view.getLeft() - this.initialLeft));
    }
}
