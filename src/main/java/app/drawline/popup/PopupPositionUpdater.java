/*
 * Moves an already-shown BasePopWindow back over its anchor when run, as posted by showDelayed. It
 * reads the anchor's current location in the window and recomputes the same centered-above
 * position as togglePopup. It then calls update with the popup's current size, so a layout shift
 * during the delay is taken into account.
 */
package app.drawline.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupPositionUpdater implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BasePopWindow popup;
    public final View anchor;

    public PopupPositionUpdater(BasePopWindow popup, ImageView anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "712fc8dcbbde290c989ad2ce9ac53554", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int[] pos = new int[2];
        anchor.getLocationInWindow(pos);
        // The anchor must still have a ViewGroup parent when this runs, or getHeight below throws.
        View parent = (ViewGroup) anchor.getParent();

        PopupWindow popup = this.popup;
        int x = pos[0] - popup.getWidth() / 2 + anchor.getWidth() / 2;
        int y = pos[1] - (parent.getHeight() - anchor.getHeight()) / 2 - popup.getHeight();
        // PopupWindow.update returns without doing anything when the popup is not showing, so
        // running this after a dismiss changes nothing.
        popup.update(x, y, popup.getWidth(), popup.getHeight());
    }

}
