/*
 * Action callback that moves a bottom sheet behavior to one state fixed at construction.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import l0.h_2;

public final class SheetClickAction implements h_2{
    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetClickAction(final BottomSheetBehavior behavior, final int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean a(final View view) {
        // The view argument is ignored, and the call always returns true.
        behavior.C(state);
        return true;
    }
}
