/*
 * Logs the current user out through LoginHelper on every click; it keeps no state, so a single
 * instance can serve any number of views.
 */
package app.debug.click;

import android.view.View;

import app.support.LoginHelper;
import cn.com.galvevio.finance.tv.debug.ui.TestLoginActivity;

import com.meituan.robust.PatchProxy;

public final class DebugResetClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Runs only when no Robust hot patch handles the call.
        if (!PatchProxy.proxy(new Object[]{view}, null, TestLoginActivity.changeQuickRedirect, true, "67df5ed70a8bd562eb6315ce80d0f11b", new Class[]{View.class}, Void.TYPE).isSupported) {
            LoginHelper.INSTANCE.logout();
        }
    }
}
