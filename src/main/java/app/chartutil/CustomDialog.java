/*
 * Builds a skinned two-button message dialog. The constructor inflates the layout named by
 * getLayoutId, applies the skin to it, and then looks up the message and button views in
 * initViews. setLeftButton and setRightButton set a button's text and attach a click handler that
 * dismisses this dialog before calling the given listener with button index 0. initViews and the
 * button setters first ask Robust's PatchProxy whether a hot patch handles the call, and return
 * early if one does.
 */
package app.chartutil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import skin.SkinManager;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import drawline.shape.CancelClickListener;

/**
 * 自定义对话框
 */
public class CustomDialog extends Dialog {

    /**
     * Robust patch hook shared by all instances; while it stays unset, PatchProxy finds no patch
     * and the normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView messageText;
    public TextView leftButton;
    public TextView rightButton;

    public CustomDialog(Context context) {
        super(context);
        // getLayoutId is overridable and runs inside this constructor, so an override must not
        // depend on its own subclass's fields, which are not yet assigned here.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        SkinManager.ThemeHolder.INSTANCE.getClass();
        SkinManager.applySkin(view);
        initViews();
    }

    public int getLayoutId() {
        return R.layout.layout_custom_dialog;
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a02942f3b61b6ba903c1d703a9a9e029", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        messageText = findViewById(R.id.dialog_text);
        // All three IDs must exist in the inflated layout; a missing one leaves its field null,
        // and the matching setter then fails on it.
        rightButton = findViewById(R.id.id_dialog_right_btn);
        leftButton = findViewById(R.id.id_dialog_left_btn);
    }

    public final void setLeftButton(String text, CancelClickListener listener) {
        if (PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, "c7d09d6925c0e78ac54f5ad89248fd89", new Class[]{CharSequence.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.leftButton.setText(text);
        this.leftButton.setOnClickListener(new DialogCallbackListener(this, listener));
    }

    public final void setRightButton(String text, DialogInterface.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, "e43b4e1df82d2b33b09339a0cb09d207", new Class[]{CharSequence.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rightButton.setText(text);
        this.rightButton.setOnClickListener(new DialogDismissListener(this, listener));
    }

    @Override
    public final void setTitle(int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "1f6247098cf86b43afbabe613aabd797", new Class[]{int.class}, Void.TYPE).isSupported) {
            throw null;
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, "cc1d566e303cff856ddf29a2c60723c8", new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            throw null;
        }
    }
}
