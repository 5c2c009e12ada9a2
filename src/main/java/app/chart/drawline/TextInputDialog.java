/*
 * Dialog with a single text field. initViews binds the count label, input field and confirm button
 * from the layout, clears and focuses the input, keeps the dialog open on outside touches and
 * shows the soft keyboard. It then keeps the button state and the character count in step with
 * each edit.
 */
package app.chart.drawline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.chartutil.CustomDialog;

import cn.com.galvevio.finance.lib_sfbasekit_an.SFTextView.SFTextView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextInputDialog extends CustomDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SFTextView confirmButton;
    public SFTextView countText;
    public EditText inputEdit;

    public TextInputDialog(Context context) {
        super(context);
    }

    @Override // app.chartutil.CustomDialog
    public final int getLayoutId() {
        return R.layout.layout_drawline_text_dialog;
    }

    @Override // app.chartutil.CustomDialog
    public final void initViews() {
        // If a loaded patch takes over initViews, both the body and super.initViews() are skipped,
        // so the three view fields stay null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "974f53f0a9249f397f957a5b176fb419", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        this.countText = (SFTextView) findViewById(R.id.text_num_tv);
        this.inputEdit = (EditText) findViewById(R.id.dialog_et);
        this.confirmButton = (SFTextView) findViewById(R.id.id_dialog_right_btn);
        this.inputEdit.setText("");
        this.inputEdit.requestFocus();
        setCanceledOnTouchOutside(false);
        // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard is shown when the dialog window
        // receives input focus.
        getWindow().setSoftInputMode(5);
        // The watcher is attached after setText(""), so that initial clear does not update the
        // count or the button; they change only on later edits.
        this.inputEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            @SuppressLint({"SetTextI18n"})
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "df3e3435ad413c2e104bf34cf9dbd455", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                int length = charSequence.length();
                // Confirm is enabled only for non-empty text, and the counter shows the current
                // length over 50; for example, typing 12 characters gives "12/50".
                TextInputDialog.this.confirmButton.setEnabled(charSequence.length() > 0);
                TextInputDialog.this.countText.setText(length + "/50");
            }
        });
    }
}
