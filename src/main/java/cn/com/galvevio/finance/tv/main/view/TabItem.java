/*
 * A single focusable top tab with a title and an indicator view. The constructor inflates the tab
 * layout, reads the title from styled attributes declared by AppConfig.tabItemStyleable, and sets
 * the indicator's starting visibility. onFocusChanged and setSelected each let the superclass
 * update its state first and then call updateIndicator, so the indicator always follows the new
 * focus and selection state.
 */
package cn.com.galvevio.finance.tv.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import config.AppConfig;

public final class TabItem extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View tabIndicator;
    public TextView tabTextView;

    public TabItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.view_main_top_tab_item, this);
        this.tabTextView = (TextView) findViewById(R.id.tabTextView);
        this.tabIndicator = findViewById(R.id.tabIndicator);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppConfig.tabItemStyleable);
        // Attribute index 8 holds the tab title.
        String string = obtainStyledAttributes.getString(8);
        // The TypedArray is recycled as soon as the title is read and must not be used after this.
        obtainStyledAttributes.recycle();
        TextView textView = this.tabTextView;
        if (textView != null) {
            textView.setText(string);
        }
        // Sets the indicator for the starting state, before any focus or selection change has
        // happened.
        updateIndicator();
        setFocusable(true);
        // Focusable in touch mode too, so the tab can hold focus even after touch input.
        setFocusableInTouchMode(true);
    }

    public final TextView getTabTextView() {
        return this.tabTextView;
    }

    public final void setTabTextView(TextView textView) {
        this.tabTextView = textView;
    }

    public final View getTabIndicator() {
        return this.tabIndicator;
    }

    public final void setTabIndicator(View view) {
        this.tabIndicator = view;
    }

    @Override
    public final void onFocusChanged(boolean z, int i, Rect rect) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i), rect}, this, changeQuickRedirect, false, "eda21a9fb3a297d85a995204e40d5cda", new Class[]{Boolean.TYPE, Integer.TYPE, Rect.class}, Void.TYPE).isSupported) {
            super.onFocusChanged(z, i, rect);
            // Runs after super so that isFocused() already returns the new focus state.
            updateIndicator();
        }
    }

    @Override
    public void setSelected(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "07e2f96eef6c6bd6361be72345ccc3fa", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.setSelected(z);
            updateIndicator();
        }
    }

    // The indicator is shown only when the tab is selected but not focused.
    public final void updateIndicator() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f78dff67f6da335846c3c59ca6ca7b68", new Class[0], Void.TYPE).isSupported) {
            if (isFocused()) {
                View view = this.tabIndicator;
                if (view != null) {
                    // 4 is View.INVISIBLE: the indicator keeps its space, so the tab's layout does
                    // not shift when it hides.
                    view.setVisibility(4);
                }
            } else if (isSelected()) {
                View view2 = this.tabIndicator;
                if (view2 != null) {
                    // 0 is View.VISIBLE.
                    view2.setVisibility(0);
                }
            } else {
                View view3 = this.tabIndicator;
                if (view3 != null) {
                    view3.setVisibility(4);
                }
            }
        }
    }
}
