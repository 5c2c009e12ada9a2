/*
 * Adds nothing to RefreshLayoutBase except a static Robust patch redirect field and a constructor
 * that passes the context and XML attributes through.
 */
package cn.com.galvevio.finance.lib_sfbasekit_an.SFRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;

import refresh.RefreshLayoutBase;

import com.meituan.robust.ChangeQuickRedirect;

public class SFRefreshLayout extends RefreshLayoutBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SFRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
