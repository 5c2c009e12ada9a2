/*
 * Shows a fixed-size popup above an anchor view, toggling it open and closed on repeated calls.
 * The constructor makes it outside-touchable, gives it a background that follows night mode, sizes
 * it to 88×160 dp and attaches a PopDismissListener. togglePopup uses the shown flag to choose
 * between showing and dismissing. The listener resets that flag 200 ms after any dismiss,
 * including one caused by an outside touch. showDelayed posts a PopupPositionUpdater that later
 * moves an already-shown popup to the same computed position.
 */
package app.drawline.popup;

import app.chartutil.UnitUtils;
import skin.SkinManager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasePopWindow extends PopupWindow {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by togglePopup, cleared by it or shortly after a dismiss. It decides whether the next
     * toggle shows or dismisses the popup.
     */
    public boolean shown;

    public BasePopWindow() {
        setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.parseColor(SkinManager.isNightMode() ? "#232529" : "#FFFFFF"));
        setBackgroundDrawable(colorDrawable);
        setWidth(UnitUtils.dpToPx(88.0F));
        setHeight(UnitUtils.dpToPx(160.0F));
        setOnDismissListener(new PopDismissListener(this));
    }

    public final void togglePopup(View targetView) {
        // When the PatchProxy redirect reports the call as supported, the redirected
        // implementation replaces this body and the method returns at once.
        if (PatchProxy.proxy(new Object[]{targetView}, this, changeQuickRedirect, false, "95a0aa5e4445386edcb0dc9dc4203910", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (targetView == null) {
            return;
        }
        if (!this.shown) {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            // The anchor must be attached to a ViewGroup parent; without a parent, getHeight below
            // throws a NullPointerException.
            View parent = (ViewGroup) targetView.getParent();

            // centered horizontally above the anchor
            int x = location[0] - getWidth() / 2 + targetView.getWidth() / 2;
            // Subtracting half the parent's spare height moves from the anchor's top to the
            // parent's top when the anchor is vertically centered, and the popup height lifts the
            // popup above it; for anchor y 300, parent 60, anchor 40 and popup 160 px, y = 300 -
            // 10 - 160 = 130.
            int y = location[1] - (parent.getHeight() - targetView.getHeight()) / 2 - getHeight();
            showAtLocation(targetView, Gravity.NO_GRAVITY, x, y);
            this.shown = true;
        } else {
            // The flag is cleared before dismiss(); the listener later clears it again, which has
            // no further effect.
            this.shown = false;
            dismiss();
        }

    }

    public final void showDelayed(ImageView targetView) {
        if (PatchProxy.proxy(new Object[]{targetView}, this, changeQuickRedirect, false, "dcbdabe5fb2583b2d4260f69347bf7fd", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (targetView == null) {
            return;
        }
        // The 500 ms post runs on the anchor's message queue; the updater only repositions through
        // update(), so it changes nothing unless the popup is showing by then.
        targetView.postDelayed(new PopupPositionUpdater(this, targetView), 500L);
    }

}
