/*
 * Shows one MultiChartFragment in the fragmentContainer of activity_common_fragment, placed in
 * onCreate by a single replace transaction after the layout is set.
 */
package cn.com.galvevio.finance.tv.activity;

import android.os.Bundle;

import cn.com.galvevio.finance.tv.R;

import app.base.BaseActivity;
import app.main.fragment.MultiChartFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class CommonFragmentActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "22eed6c6c3282c2fbefd050310f21944", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must be set before the transaction, because replace needs the
        // fragmentContainer view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MultiChartFragment fragment = new MultiChartFragment();
        // replace first removes any fragment the container already holds, such as one restored
        // after recreation, so only this new instance remains; the tag is the empty string.
        transaction.replace(R.id.fragmentContainer, fragment, "");
        // commitAllowingStateLoss does not throw if state was already saved, but the change may
        // then be missing after a restore.
        transaction.commitAllowingStateLoss();
        // A fragment can only be shown by a transaction of the manager it is attached to.
        transaction.show(fragment);
    }
}
