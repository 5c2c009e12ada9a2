/*
 * Extends AppCompatTextView with no added behaviour beyond a static Robust patch redirect field;
 * the one-argument constructor delegates to the two-argument one with a null attribute set.
 */
package cn.com.galvevio.finance.lib_sfbasekit_an.SFTextView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;

public class SFTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SFTextView(Context context) {
        this(context, null);
    }

    public SFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
