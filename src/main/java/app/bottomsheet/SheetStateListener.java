/*
 * Pairs a bottom sheet behavior with an expanded flag as an o.a_2 implementation, declaring no
 * methods of its own.
 */
package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ea.o;

public final class SheetStateListener implements o.a_2 {
    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public SheetStateListener(final BottomSheetBehavior behavior, final boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }
}
