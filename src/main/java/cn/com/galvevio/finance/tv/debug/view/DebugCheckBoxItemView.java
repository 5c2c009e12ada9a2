/*
 * Builds a focusable debug-screen row from a layout that holds a title, a description and a
 * checkbox, and fills them from XML attributes read in the constructor. The constructor inflates
 * the layout, looks up the three child views, then reads the styleable attributes and passes them
 * through setTitle, setDescription and setChecked, so those setters rely on the child fields
 * already being assigned. Each setter and isChecked first offers the call to PatchProxy and
 * returns early when it reports isSupported. Otherwise a missing child view makes the call do
 * nothing, or makes isChecked return false.
 */
package cn.com.galvevio.finance.tv.debug.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * cn.com.galvevio.finance.tv.debug.view
 */
public final class DebugCheckBoxItemView extends FrameLayout {
    /**
     * Static hook passed to each PatchProxy.proxy call below; a method runs its own body only when
     * the proxy does not report isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tvTitle;
    public TextView tvDescription;
    public CheckBox checkbox;

    public DebugCheckBoxItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflating into this makes the layout's views children of this FrameLayout, which is why
        // the findViewById calls below can find them.
        View.inflate(context, R.layout.view_debug_item_check_box, this);

        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        checkbox = findViewById(R.id.checkbox);

        final android.content.res.TypedArray a = context.obtainStyledAttributes(attributeSet,
                R.styleable.DebugCheckBoxItemView);

        // The indices 2, 1 and 0 are positions in R.styleable.DebugCheckBoxItemView, so reordering
        // that array changes which attribute each read returns. A missing checked attribute means
        // unchecked.
        final String title = a.getString(2);
        final String description = a.getString(1);
        final boolean checked = a.getBoolean(0, false);
        // All three values are copied into locals first, because the TypedArray must not be read
        // after recycle() hands it back.
        a.recycle();

        setTitle(title);
        setDescription(description);
        setChecked(checked);

        // Makes the row itself able to take focus.
        setFocusable(true);
    }

    public final boolean isChecked() {
        // A proxied boolean comes back boxed in result.result; otherwise the state is read from
        // the checkbox, and false is returned when there is no checkbox.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,"62b67729629bbe3dd48d12766100ef56",new Class[]{},Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if (checkbox != null) {
            return checkbox.isChecked();
        }
        return false;
    }

    public final void setChecked(boolean checked) {
        // The boolean goes to the proxy as a Byte, 1 for true and 0 for false, while Boolean.TYPE
        // is given as its declared parameter type.
        if(PatchProxy.proxy(new Object[]{new Byte(checked?(byte)1:(byte)0)},this,changeQuickRedirect,false,"a915dbc7f6112972730d20ed0cd05d53",new Class[]{Boolean.TYPE},Void.TYPE).isSupported){
            return;
        }
        if (checkbox != null) {
            checkbox.setChecked(checked);
        }
    }

    public final void setDescription(CharSequence description) {
        if(PatchProxy.proxy(new Object[]{description},this,changeQuickRedirect,false,"f4f052a7d98706e5b25c97aee22589cf",new Class[]{CharSequence.class},Void.TYPE).isSupported){
            return;
        }
        // The getter is checked and then the field is written through directly; both read the same
        // field, so the null check covers the write.
        if (getTvDescription() != null) {
            tvDescription.setText(description);
        }
    }

    public final void setTitle(CharSequence title) {
        if(PatchProxy.proxy(new Object[]{title},this,changeQuickRedirect,false,"d45db455b68c326e13063b90ff61a185",new Class[]{CharSequence.class},Void.TYPE).isSupported){
            return;
        }
        if (getTvTitle() != null) {
            tvTitle.setText(title);
        }
    }

    public final CheckBox getCheckbox() {
        return checkbox;
    }

    public final TextView getTvDescription() {
        return tvDescription;
    }

    public final TextView getTvTitle() {
        return tvTitle;
    }

    public final void setCheckbox(CheckBox checkBox) {
        checkbox = checkBox;
    }

    public final void setTvDescription(TextView textView) {
        tvDescription = textView;
    }

    public final void setTvTitle(TextView textView) {
        tvTitle = textView;
    }
}
