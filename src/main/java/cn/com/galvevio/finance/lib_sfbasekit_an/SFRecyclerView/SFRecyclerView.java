/*
 * Declares a RecyclerView subclass whose only additions are a public static ChangeQuickRedirect
 * field and a constructor that passes its Context and attributes straight to RecyclerView.
 */
package cn.com.galvevio.finance.lib_sfbasekit_an.SFRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class SFRecyclerView extends RecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
