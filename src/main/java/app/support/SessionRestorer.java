/*
 * Login callback that refreshes the SSO cookie when it is close to expiry. It reads the cookie
 * saved at data.cookie in the result and wraps it in a CookieRestoreCallback. It then starts a
 * CookieRefreshRequest whose listener reports back to that callback.
 */
package app.support;

import app.login.CookieRefreshRequest;
import app.login.LoginManager;
import app.login.UserDataCallback;
import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import task.TaskManager;

public final class SessionRestorer implements LoginManager.LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.login.LoginManager.LoginCallback
    public final void onResult(Object obj, Exception exc) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{obj, exc}, this, changeQuickRedirect2, false, "eb6a5b3ebebaccc4cba4c842be4dd2eb", new Class[]{Object.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginManager loginManager = LoginManager.INSTANCE;
        // When the user is not logged in, the result is ignored entirely.
        if (loginManager.isLoggedIn()) {
            Object object = ObjectPathUtils.getObject(obj, "data.cookie");
            CookieRestoreCallback callback = new CookieRestoreCallback(object);
            // LoginManager's refresh step is written out here behind its own PatchProxy check, so
            // a patch on that method replaces this block.
            if (!PatchProxy.proxy(new Object[]{callback}, loginManager, LoginManager.changeQuickRedirect, false, "dcc6f477027b7bd63f5e78d25ca4f3f3", new Class[]{LoginManager.LoginCallback.class}, Void.TYPE).isSupported) {
                if (loginManager.isLoggedIn()) {
                    Map<String, Object> ssoCookies = loginManager.getSsoCookies();
                    // expire is in seconds; multiplying by 1000 gives milliseconds to compare with
                    // currentTimeMillis.
                    long j = ObjectPathUtils.getLong(loginManager.getLoginCookies(), "expire") * 1000L;
                    String str = ObjectPathUtils.getString(ssoCookies, "cookie");
                    // Refresh the cookie when it expires within ten hours
                    if (ObjectPathUtils.isNotEmptyString(str) && j - System.currentTimeMillis() < 36000000L) {
                        CookieRefreshRequest cookieRefreshRequest = new CookieRefreshRequest(loginManager.getContext());
                        cookieRefreshRequest.sub = str;
                        cookieRefreshRequest.listener = new UserDataCallback(loginManager, callback);
                        TaskManager.instance.startTask(cookieRefreshRequest);
                    }
                } else {
                    // The error makes CookieRestoreCallback write the saved cookie back.
                    callback.onResult(null, new Exception("未登录"));
                }
            }
        }
    }
}
