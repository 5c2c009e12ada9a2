/*
 * Opens one of three debug screens from DebugActivity, chosen by the action given at construction:
 * 0 opens the host configuration screen, 1 opens the web screen on a fixed stock-detail page, and
 * any other value opens the test login screen. Each branch builds an explicit Intent with the
 * activity as its context, so the new screen sits on top of the debug screen in the same task.
 */
package app.debug.click;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;
import app.kotlin.NullCheckKt;
import cn.com.galvevio.finance.tv.activity.WebActivity;
import cn.com.galvevio.finance.tv.debug.ui.DebugActivity;
import cn.com.galvevio.finance.tv.debug.ui.HostConfigActivity;
import cn.com.galvevio.finance.tv.debug.ui.TestLoginActivity;

import com.meituan.robust.PatchProxy;

public final class DebugNavClickListener implements View.OnClickListener {
    /**
     * 0 for host configuration, 1 for the web page, any other value for test login.
     */
    public final int $action;
    public final DebugActivity $activity;

    public DebugNavClickListener(DebugActivity debugActivity, int i) {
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
                if (!PatchProxy.proxy(new Object[]{baseActivity, view}, null, DebugActivity.changeQuickRedirect, true, "ff378b15d993da1e6ab12799dcd19cbe", new Class[]{DebugActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(baseActivity, "this$0");
                    baseActivity.startActivity(new Intent(baseActivity, HostConfigActivity.class));
                    return;
                }
                return;
            case 1:
                if (!PatchProxy.proxy(new Object[]{baseActivity, view}, null, DebugActivity.changeQuickRedirect, true, "1be3b0cef452d0743146abdf0c8f75b2", new Class[]{DebugActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(baseActivity, "this$0");
                    Intent intent = new Intent(baseActivity, WebActivity.class);
                    // The page address is fixed and passed under the "url" extra key.
                    intent.putExtra("url", "http://stocks.example/harmony/app/stockdetail.shtml?symbol=sz000001&market=cn");
                    baseActivity.startActivity(intent);
                    return;
                }
                return;
            default:
                if (!PatchProxy.proxy(new Object[]{baseActivity, view}, null, DebugActivity.changeQuickRedirect, true, "769cf0314009f590bda48746be33aeb4", new Class[]{DebugActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(baseActivity, "this$0");
                    baseActivity.startActivity(new Intent(baseActivity, TestLoginActivity.class));
                    return;
                }
                return;
        }
    }
}
