/*
 * Shows a six-character verification code either as a single edit field or as a row of six
 * one-character cells. The constructor inflates the container layout, then inflates six cell views
 * into the row and keeps each cell's TextView in textViews in left-to-right order. setCode stores
 * the code in text and switches between the two displays: a null or blank code shows the edit
 * field and hides the row, and any other code shows the row with cell i holding character i. In
 * the layout editor preview the cells are filled with a sample code.
 */
package cn.com.galvevio.finance.tv.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.text.StringUtils;

import config.AppConfig;

public final class InputVerifyCodeView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView editText;
    public LinearLayout linearLayout;
    /**
     * One entry per cell, where index i shows character i of the code; an entry can be null if a
     * cell layout has no R.id.textView, and setCode skips such cells.
     */
    public final List<TextView> textViews = new ArrayList<>();
    public String text;

    public InputVerifyCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.view_input_verify_code, this);
        this.editText = (TextView) findViewById(R.id.editText);
        this.linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        int i = 0;
        // Exactly six cells are built, so a longer code shows only its first six characters and a
        // shorter one leaves the trailing cells empty.
        while (i < 6) {
            int i2 = i + 1;
            View inflate = LayoutInflater.from(context).inflate(R.layout.view_input_verify_code_item, this.linearLayout, false);
            LinearLayout linearLayout = this.linearLayout;
            // If the container lacks the row view, the cells are still created and tracked in
            // textViews but are never attached to the screen.
            if (linearLayout != null) {
                linearLayout.addView(inflate);
            }
            this.textViews.add(inflate.findViewById(R.id.textView));
            i = i2;
        }
        // isInEditMode is true only while the layout editor renders a preview, so the sample code
        // never appears at run time.
        if (isInEditMode()) {
            setCode("123456");
        }
    }

    public final TextView getEditText() {
        return this.editText;
    }

    public final void setEditText(TextView textView) {
        this.editText = textView;
    }

    public final LinearLayout getLinearLayout() {
        return this.linearLayout;
    }

    public final void setLinearLayout(LinearLayout linearLayout2) {
        this.linearLayout = linearLayout2;
    }

    public final List<TextView> getTextViews() {
        return this.textViews;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Only stores the string; unlike setCode it changes no visibility and no cell text.
     */
    public final void setText(String str) {
        this.text = str;
    }

    // An empty code shows the edit field; otherwise each cell shows one character of the code.
    public final void setCode(String str) {
        // When a Robust patch handles the call, none of the body below runs.
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "c885a6d39d9c6766b005af0cdd4ce927", new Class[]{String.class}, Void.TYPE).isSupported) {
            this.text = str;
            String str2 = this.text;
            if (str2 == null || StringUtils.isBlank(str2)) {
                TextView textView3 = this.editText;
                if (textView3 != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the row takes no space while the
                    // edit field is shown.
                    textView3.setVisibility(0);
                }
                LinearLayout linearLayout3 = this.linearLayout;
                if (linearLayout3 != null) {
                    linearLayout3.setVisibility(8);
                }
                // Returning here leaves the cells with whatever characters they held before,
                // though they stay hidden until a non-blank code arrives.
                return;
            }
            TextView textView = this.editText;
            if (textView != null) {
                textView.setVisibility(8);
            }
            LinearLayout linearLayout2 = this.linearLayout;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(0);
            }
            int i = 0;
            for (Object next : this.textViews) {
                int i2 = i + 1;
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                TextView textView2 = (TextView) next;
                if (textView2 != null) {
                    // The character for each cell can also be supplied by a patch, keyed by the
                    // cell index.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "58e4800b14b9f55457599453b6205288", new Class[]{Integer.TYPE}, String.class);
                    String charText;
                    if (result.isSupported) {
                        charText = (String) result.result;
                    } else {
                        String code = this.text;
                        // Example: code "4821" gives the cells "4", "8", "2", "1", "" and "",
                        // because indexes 4 and 5 are past the code's length.
                        charText = code != null && i < code.length() ? "" + code.charAt(i) : "";
                    }
                    textView2.setText(charText);
                }
                i = i2;
            }
        }
    }
}
