/*
 * Shows a ClearableLinearLayout as an untitled, transparent dialog that closes on an outside
 * touch; the protected layout must be assigned before onCreate or show, since both use it. show
 * hands the dialog's callback to the layout and fires its onShow hook, dismiss fires onHide, and
 * destroy clears and releases the layout only once the dialog is hidden.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * @ClassName LayoutDialog
 */
public class LayoutDialog extends Dialog {
    private LayoutDialog.ExitCallBack exitCallBack;
    protected ClearableLinearLayout layout;

    public boolean destroy(){
        // While visible, returns false and leaves the layout untouched.
        if (isShowing()){
            return false;
        }
        boolean ret = layout.clearViews();
        layout = null;
        return ret;
    }

    @Override
    public void dismiss() {
        layout.onHide();
        super.dismiss();
    }

    public LayoutDialog(Context context) {
        super(context);
        // An empty implementation, so show always hands the layout a non-null callback.
        exitCallBack = new LayoutDialog.ExitCallBack() {
        };
        layout = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // transparent window background
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void show() {
        setCanceledOnTouchOutside(true);
        layout.setExitCallBack(exitCallBack);
        layout.onShow();
        super.show();
    }

    public interface ExitCallBack {
    }
}
