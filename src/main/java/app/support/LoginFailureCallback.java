/*
 * Login callback that opens the login screen whatever result or error it receives.
 */
package app.support;

import app.login.LoginManager;

import cn.com.galvevio.finance.tv.FinanceApp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginFailureCallback implements LoginManager.LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.login.LoginManager.LoginCallback
    public final void onResult(Object obj, Exception exc) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj, exc}, this, changeQuickRedirect2, false, "601ebb1661e49f770f0d54a810b9eac0", new Class[]{Object.class, Exception.class}, Void.TYPE).isSupported) {
            // Uses the app object from FinanceApp.appProvider as the context; openLoginPage adds
            // the new-task flag whenever that context is not an Activity.
            LoginHelper.INSTANCE.openLoginPage(FinanceApp.appProvider.getApp());
        }
    }
}
