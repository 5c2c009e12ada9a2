/*
 * Stores user data returned by a task into LoginManager, mirrors its cookies into the WebView and
 * then reports to the cookie-restore listener. A failure skips storage and forwards only the
 * exception.
 */
package app.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import app.support.CookieRestoreCallback;
import app.util2.ObjectPathUtils;
import task.Task;

public final class UserDataCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginManager.LoginCallback listener;
    public final LoginManager owner;

    public UserDataCallback(LoginManager loginManager, CookieRestoreCallback cookieRestoreCallback) {
        this.owner = loginManager;
        this.listener = cookieRestoreCallback;
    }

    @Override
    public final void onFailure(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "d2e66ea34216a69828498b98ea603616", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onResult(null, task.getException());
        }
    }

    @Override
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "f899d5a23f5ea90c80fdd3e06f355e58", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        Object result = task.getResult();
        // Only a Map result is stored. Its "data" map becomes the login cookies, and data.expire
        // and data.uid become the expiry and uid, or empty strings when missing. syncCookies runs
        // after setLoginCookies so that it reads the new map.
        if (result instanceof Map) {
            Map<String, Object> map = (Map) ObjectPathUtils.getObject(result, "data");
            LoginManager loginManager = this.owner;
            loginManager.setLoginCookies(map);
            loginManager.setExpiresIn(ObjectPathUtils.getStringOrDefault(result, "data.expire", ""));
            loginManager.setUid(ObjectPathUtils.getStringOrDefault(result, "data.uid", ""));
            CookieSync.INSTANCE.syncCookies();
        }
        // A non-Map result is not stored but still reaches the listener as a success with a null
        // error.
        if (this.listener != null) {
            this.listener.onResult(result, null);
        }
    }
}
