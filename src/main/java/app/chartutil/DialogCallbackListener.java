/*
 * Click handler for the dialog's left button. Each click first dismisses the dialog and then, if a
 * listener was supplied, passes it the dialog and button index 0, so the callback runs after the
 * dialog has closed.
 */
package app.chartutil;

import android.content.DialogInterface;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import drawline.shape.CancelClickListener;

/**
 * 对话框内按钮点击事件处理类，实现了OnClickListener，主要处理关闭对话框之后的回调事件。
 */
public final class DialogCallbackListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CustomDialog dialog;
    public final DialogInterface.OnClickListener listener;

    public DialogCallbackListener(CustomDialog dialog, CancelClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "efbfeaefa41a132a1f249e05ba0c1376", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dialog.dismiss();
        // A null listener is allowed; the click then only closes the dialog.
        if (this.listener != null) {
            this.listener.onClick(this.dialog, 0);
        }
    }
}
