package cn.com.galvevio.finance.tv.activity;

import android.os.Bundle;

import cn.com.galvevio.finance.tv.R;

import app.base.BaseActivity;
import app.main.fragment.MultiChartFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import x0.a_2;
import x0.h0_2;
import x0.y_2;
import x0.z;

public final class CommonFragmentActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This guard runs before super.onCreate. When the call is handled, no content view is set.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "22eed6c6c3282c2fbefd050310f21944", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        z fragmentManager = n();
        a_2 transaction = new a_2(fragmentManager);
        // Hosts one MultiChartFragment in fragmentContainer.
        MultiChartFragment fragment = new MultiChartFragment();
        transaction.e(R.id.fragmentContainer, fragment, "", 2);
        transaction.d(true);
        // A fragment can only be shown by a transaction of the manager it is attached to.
        y_2 attachedManager = fragment.s;
        if (attachedManager != null && attachedManager != transaction.p) {
            throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        // The show operation is added only after the manager check above has passed.
        transaction.b(new h0_2.a_2(5, fragment));
    }
}
