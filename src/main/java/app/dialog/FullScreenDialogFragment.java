/*
 * Dialog base that swaps the base style for a full-screen one and sizes the window to MATCH_PARENT
 * in both dimensions, while keeping every other lifecycle step of BaseDialogFragment.
 */
package app.dialog;

import android.view.Window;
import android.view.WindowManager;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class FullScreenDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Style 2 is STYLE_NO_FRAME, used together with the full-screen theme.
     */
    @Override
    public final void setDialogStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "37a835bedcf81f548803101726d77b5e", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaces the base style. onCreate() calls this after the arguments have been read.
        setStyle(2, R.style.BaseKitDialogFullScreen);
    }

    @Override
    public final void applyWindowParams(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, "3e5aa1dfd835da92c0c837a135da5709", new Class[]{Window.class}, Void.TYPE).isSupported) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT for both width and height, replacing the base 300 dp width and
        // wrap-content height.
        attributes.width = -1;
        attributes.height = -1;
        window.setAttributes(attributes);
    }
}
