/*
 * Login callback that writes a previously captured cookie map back into LoginManager when an
 * operation reports an error. SessionRestorer builds it from the data.cookie path of a login
 * result and hands it to the cookie refresh.
 */
package app.support;

import app.login.LoginManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import log.LogFacade;

public final class CookieRestoreCallback implements LoginManager.LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be any object; it is applied only when it turns out to be a Map.
     */
    public final Object cookie;

    public CookieRestoreCallback(Object obj) {
        this.cookie = obj;
    }

    @Override // app.login.LoginManager.LoginCallback
    public final void onResult(Object obj, Exception exc) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{obj, exc}, this, changeQuickRedirect2, false, "20ada5b3b017f7284ca00416790af045", new Class[]{Object.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        // The saved cookie map is applied only when an error is reported
        if (exc != null) {
            try {
                Object obj2 = this.cookie;
                if (obj2 instanceof Map) {
                    LoginManager.INSTANCE.setLoginCookies((Map) obj2);
                }
            } catch (Exception e) {
                // A failure while applying the cookies is logged under the login tag and is not
                // rethrown.
                LogFacade.tag("login").error(e, "");
            }
        }
    }
}
