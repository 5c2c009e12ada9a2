/*
 * Opens one of two debug screens from DebugActivity, chosen by the action given at construction: 0
 * opens proxy settings and any other value opens the test player screen. Both build an explicit
 * Intent with the stored activity as context and start it on top of the debug screen.
 */
package app.debug.click;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;
import app.kotlin.NullCheckKt;
import cn.com.galvevio.finance.tv.debug.ui.DebugActivity;
import cn.com.galvevio.finance.tv.debug.ui.ProxySettingActivity;
import cn.com.galvevio.finance.tv.debug.ui.TestWbPlayerActivity;

import com.meituan.robust.PatchProxy;

public final class DebugSecondaryNavClickListener implements View.OnClickListener {
    /**
     * 0 selects proxy settings; every other value selects the player test screen.
     */
    public final int $action;
    public final DebugActivity $activity;

    public DebugSecondaryNavClickListener(DebugActivity debugActivity, int i) {
        this.$action = i;
        this.$activity = debugActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$action;
        BaseActivity baseActivity = this.$activity;
        // Each branch runs its body only when no Robust hot patch handles the call.
        switch (i) {
            case 0:
                if (!PatchProxy.proxy(new Object[]{baseActivity, view}, null, DebugActivity.changeQuickRedirect, true, "c98a4df6a46dec872e48d603ed7e0423", new Class[]{DebugActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(baseActivity, "this$0");
                    baseActivity.startActivity(new Intent(baseActivity, ProxySettingActivity.class));
                    return;
                }
                return;
            default:
                if (!PatchProxy.proxy(new Object[]{baseActivity, view}, null, DebugActivity.changeQuickRedirect, true, "26869b4e19470ed6dd0532e288785799", new Class[]{DebugActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(baseActivity, "this$0");
                    baseActivity.startActivity(new Intent(baseActivity, TestWbPlayerActivity.class));
                    return;
                }
                return;
        }
    }
}
