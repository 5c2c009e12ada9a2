/*
 * One focus listener serving two container types, chosen by kind. For kind 0 it forwards every
 * focus change to HyGnGroupView.onRadioFocusChange with the stored tab index. Any other kind
 * treats target as an HQTabLayout and selects that tab when the view gains focus. target must
 * match kind, or the cast throws ClassCastException.
 */
package lordetec;

import android.view.View;
import android.widget.FrameLayout;

import cn.com.galvevio.finance.tv.main.view.HQTabLayout;

import com.meituan.robust.PatchProxy;

public final class TabFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final FrameLayout target;
    public final int tabIndex;

    public TabFocusListener(FrameLayout target, int tabIndex, int kind) {
        this.kind = kind;
        this.target = target;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        int tabIndex = this.tabIndex;
        FrameLayout target = this.target;
        // kind selects the view type this listener was created for
        switch (kind) {
            case 0:
                ((HyGnGroupView) target).onRadioFocusChange(tabIndex, view, hasFocus);
                return;
            default: {
                HQTabLayout layout = (HQTabLayout) target;
                // The patch check goes through HQTabLayout's static redirect field, with the
                // layout passed as an argument.
                if (!PatchProxy.proxy(new Object[]{layout, new Integer(tabIndex), view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, null, HQTabLayout.changeQuickRedirect, true, "4cf5db1743e279983891272ad841b8f2", new Class[]{HQTabLayout.class, Integer.TYPE, View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    // Focus loss is ignored here, so the tab selected last stays selected.
                    if (hasFocus) {
                        layout.setSelectedTab(tabIndex);
                    }
                }
                return;
            }
        }
    }
}
