/*
 * One-shot pre-draw listener that waits until the clock face is shown, then unregisters itself and
 * sets the radius once.
 */
package app.timepicker;

import android.view.ViewTreeObserver;

import com.google.android.material.timepicker.ClockFaceView;

public final class ClockFacePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView clockFace;

    public ClockFacePreDrawListener(ClockFaceView clockFaceView) {
        this.clockFace = clockFaceView;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        ClockFaceView clockFaceView = this.clockFace;
        if (!clockFaceView.isShown()) {
            // Returning true lets the frame draw, and the listener stays registered until the face
            // is shown.
            return true;
        }
        clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Radius is half the height minus t's selector radius minus A; for height 200, selector 20
        // and A 10, that gives 100 - 20 - 10 = 70.
        clockFaceView.setRadius((clockFaceView.getHeight() / 2) - clockFaceView.t.getSelectorRadius() - clockFaceView.A);
        return true;
    }
}
