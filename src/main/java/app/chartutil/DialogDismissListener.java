/*
 * Click handler for the dialog's right button, with the same order as the left button's handler:
 * each click dismisses the dialog, then passes the dialog and button index 0 to the optional
 * listener.
 */
package app.chartutil;

import android.content.DialogInterface;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 对话框内按钮点击事件处理类，实现了View.OnClickListener，主要处理关闭对话框之后的回调事件。
 */
public final class DialogDismissListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CustomDialog dialog;
    public final DialogInterface.OnClickListener listener;

    public DialogDismissListener(CustomDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "b60319178b4c5a999aca06db756a4ba3", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dialog.dismiss();
        if (this.listener != null) {
            // The index is always 0, so a listener shared between both buttons cannot tell them
            // apart by this value.
            this.listener.onClick(this.dialog, 0);
        }
    }
}
