package app.drawline.popup;

import android.os.Handler;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopDismissListener implements PopupWindow.OnDismissListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BasePopWindow popup;

    public PopDismissListener(BasePopWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2d19ef4f105cccb7967d3d5bb822be96", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 200 ms after the dismiss, on the looper of the thread that dismissed the popup, the
        // popup counts as hidden again, so the next toggle shows it.
        new Handler().postDelayed(() -> popup.shown = false, 200L);
    }

}
