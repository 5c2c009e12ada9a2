/*
 * Shows the activity_setup layout as it is inflated; initView only makes the PatchProxy check, and
 * initData is empty, so no views are wired and no data is loaded.
 */
package cn.com.galvevio.finance.tv.activity;

import android.view.View;

import app.base.ContentActivity;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SetupActivity extends ContentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initView(View v) {
        // Nothing follows this check, so an unsupported result leaves the layout untouched.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "8ee9f72a044db8aad45a6dc2ba1ae4f8", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    public final void initData() {
    }
}
