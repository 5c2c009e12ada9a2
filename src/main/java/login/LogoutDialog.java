/*
 * Full-screen logout confirmation dialog. initViews wires Cancel to a ClickRouter that dismisses
 * it and Logout to a SwitchClickListener of kind 4, and gives Logout the initial focus. The layout
 * comes from getLayoutId, and the views are reached through the inherited viewHolder.
 */
package login;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.BaseDialogFragment;
import app.ui.listeners.SwitchClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogoutDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final int getLayoutId() {
        return cn.com.galvevio.finance.tv.R.layout.dialog_logout_confirm;
    }

    @Override
    public final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c266b4a0eed3bf7cf4ccafad99878696", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.setOnClickListener(cn.com.galvevio.finance.tv.R.id.btnCancel, new ClickRouter(0, this));
        viewHolder.setOnClickListener(cn.com.galvevio.finance.tv.R.id.btnLogout, new SwitchClickListener(4, this));
        ((View) viewHolder.findView(cn.com.galvevio.finance.tv.R.id.btnLogout)).requestFocus();
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void applyWindowParams(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, "6681852325d9989dca0bbba0915e007a", new Class[]{Window.class}, Void.TYPE).isSupported) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 is LayoutParams.MATCH_PARENT, so the dialog window fills the screen in both
        // directions; the attributes must be set back on the window for the change to apply.
        layoutParams.width = -1;
        layoutParams.height = -1;
        window.setAttributes(layoutParams);
    }

}
