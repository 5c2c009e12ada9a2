/*
 * Handles the two buttons of the test login screen, chosen by the action given at construction: 0
 * opens the real login screen on top of it, and any other value loads the watchlist with the
 * activity as the request's argument.
 */
package app.debug.click;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;
import app.kotlin.NullCheckKt;
import cn.com.galvevio.finance.tv.debug.ui.TestLoginActivity;
import cn.com.galvevio.finance.tv.login.ui.LoginActivity;
import stock.watchlist.WatchlistRequest;

import com.meituan.robust.PatchProxy;

public final class TestLoginClickListener implements View.OnClickListener {
    /**
     * 0 opens login; every other value loads the watchlist.
     */
    public final int $action;
    public final TestLoginActivity $activity;

    public TestLoginClickListener(TestLoginActivity testLoginActivity, int i) {
        this.$action = i;
        this.$activity = testLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$action;
        BaseActivity baseActivity = this.$activity;
        // Each branch runs its body only when no Robust hot patch handles the call.
        switch (i) {
            case 0:
                if (!PatchProxy.proxy(new Object[]{baseActivity, view}, null, TestLoginActivity.changeQuickRedirect, true, "fbbc8d19c149389c12f9dabf4ba4e8ab", new Class[]{TestLoginActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(baseActivity, "this$0");
                    baseActivity.startActivity(new Intent(baseActivity, LoginActivity.class));
                    return;
                }
                return;
            default:
                if (!PatchProxy.proxy(new Object[]{baseActivity, view}, null, TestLoginActivity.changeQuickRedirect, true, "e9ea20ee99657d94907885161ac9f43c", new Class[]{TestLoginActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(baseActivity, "this$0");
                    // Builds a new request on every click; earlier ones are left running.
                    new WatchlistRequest(baseActivity).load();
                    return;
                }
                return;
        }
    }
}
