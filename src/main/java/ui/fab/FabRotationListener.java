/*
 * Pre-draw listener that compares the rotation of fab.q with the value held in fab.j. When they
 * differ, it stores the new rotation and calls fab.m() before the frame is drawn.
 */
package ui.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    @Override
    public final boolean onPreDraw() {
        FloatingActionButtonImpl fab = this.fab;
        float rotation = fab.q.getRotation();
        if (fab.j != rotation) {
            fab.j = rotation;
            fab.m();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }

    public FabRotationListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }
}
