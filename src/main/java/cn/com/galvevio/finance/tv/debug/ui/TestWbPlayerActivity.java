/*
 * An activity that only inflates the activity_test_wbplayer layout and otherwise adds nothing to
 * BaseActivity, unless a Robust patch replaces onCreate.
 */
package cn.com.galvevio.finance.tv.debug.ui;

import android.os.Bundle;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.base.BaseActivity;

public final class TestWbPlayerActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3751cf213f2e4a319938af06c1ec4e6b",
            new Class[]{Bundle.class}, Void.TYPE);
        // Returning here skips both super.onCreate and setContentView, so a patch that replaces
        // onCreate must call super.onCreate itself, as Android requires.
        if (patchProxyResult.isSupported) {
            return;
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_wbplayer);
    }
}
