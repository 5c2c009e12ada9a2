/*
 * Facade over LoginManager for logout, login state, the user id token and starting the login
 * screen. logout clears the session before posting LoginChangeEvent on the EventDispatcher.
 * LogInfoFiller uses getToken as the log user id.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.login.LoginManager;

import bus.EventDispatcher;

import cn.com.galvevio.finance.tv.login.ui.LoginActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import event.LoginChangeEvent;

public final class LoginHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LoginHelper INSTANCE = new LoginHelper();

    public final void logout() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, "8cc01cc3d0593fddb6b26d10ca1e1acb", new Class[0], Void.TYPE).isSupported) {
            // Cleared first, so subscribers receiving the event already see the logged-out state.
            LoginManager.INSTANCE.clearLogin();
            EventDispatcher.getDefault().post(new LoginChangeEvent());
        }
    }

    public final boolean isLoggedIn() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, "f7884f1f17fe515d8efda2c08e373856", new Class[0], Boolean.TYPE);
        if (!proxyResult.isSupported) {
            // Only delegates; the login state itself lives in LoginManager.
            return LoginManager.INSTANCE.isLoggedIn();
        }
        return ((Boolean) proxyResult.result).booleanValue();
    }

    public final String getToken() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, "fb08bd068e11324f50a38aa6c511ebf6", new Class[0], String.class);
        if (!proxyResult.isSupported) {
            String uid = LoginManager.INSTANCE.getUid();
            // A missing uid becomes an empty string, so callers on the unpatched path never get
            // null.
            return uid != null ? uid : "";
        }
        return (String) proxyResult.result;
    }

    public final void openLoginPage(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect2, false, "6bfe952e29dbd6ad0b9f332a92b5a007", new Class[]{Context.class}, Void.TYPE).isSupported) {
            // A null context makes the call a no-op rather than a failure.
            if (context != null) {
                Intent intent = new Intent(context, LoginActivity.class);
                if (!(context instanceof Activity)) {
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                    // non-Activity context such as the application.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
