/*
 * Asks the server whether the current SSO cookie is still accepted. execute returns early, leaving
 * this task with neither result nor exception, if there is no login or no cookie. Otherwise it
 * fills the owned NetworkTask with the endpoint and three parameters, attaches a callback and
 * starts the request on TaskManager. The callback completes this task with setResult when the
 * response is accepted or unrecognised. When the response is rejected, it clears the login,
 * notifies the state listener and then calls setException.
 */
package app.login;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import app.util2.ObjectPathUtils;
import net.dalneza.Response;
import task.BaseTask;
import task.NetworkTask;
import task.Task;
import task.TaskManager;

public final class TokenCheckTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NetworkTask request;

    public TokenCheckTask(Context context) {
        super(context);
        this.request = new NetworkTask(context);
        this.request.aborted = true;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "da79f67598097b016afacd2279ef5663", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginManager loginManager = LoginManager.INSTANCE;
        if (!loginManager.isLoggedIn()) {
            return;
        }
        // The value sent is the "cookie" entry of the SSO cookies, not the per-domain login cookie
        // map that CookieSync uses.
        Map<String, Object> ssoCookies = loginManager.getSsoCookies();
        String cookie = ObjectPathUtils.getString(ssoCookies, "cookie");
        if (ObjectPathUtils.isEmptyString(cookie)) {
            return;
        }
        this.request.url = "https://app.finance.galvevio.com.cn/module-toggler/check-token";
        // The request carries the literal "all", the app version from AppInfo.getVersion (which
        // may be "none") and the SSO cookie.
        this.request.putParam("all", "cookie");
        this.request.putParam(AppInfo.getVersion(), "version");
        this.request.putParam(cookie, "sub");
        this.request.setCallback(new Task.TaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Task task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "72da2dd916679eb0eacca04bb129a477", new Class[]{Task.class}, Void.TYPE).isSupported) {
                    return;
                }
                Object resultObj = ((Response) task.getResult()).getData();
                // Only a Map whose status is present and not true counts as a rejection. A non-Map
                // body, a missing status or a true status all pass the data on as this task's
                // result.
                if (!(resultObj instanceof Map) || ObjectPathUtils.getObject(resultObj, "status") == null || ObjectPathUtils.isTrue(resultObj, "status")) {
                    TokenCheckTask.this.setResult(resultObj);
                    return;
                }
                // The token was rejected: drop the login and tell the state listener.
                LoginManager manager = LoginManager.INSTANCE;
                // The clear-and-notify step can be replaced by a patch through LoginManager's
                // hook. The state listener receives (null, null) to signal the lost login.
                if (!PatchProxy.proxy(new Object[0], manager, LoginManager.changeQuickRedirect, false, "7d792a2f62f1ace30b4e8485cf7cb136", new Class[0], Void.TYPE).isSupported) {
                    manager.clearLogin();
                    LoginManager.LoginCallback stateCallback = manager.stateListener;
                    if (stateCallback != null) {
                        stateCallback.onResult(null, null);
                    }
                }
                // The exception is set whether or not a patch took over the clearing step.
                TokenCheckTask.this.setException(new Exception("登陆失效"));
            }

            @Override
            public final void onFailure(Task task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "3effe37475bee2f5fe97810d1dfcb8ab", new Class[]{Task.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure does not clear the login; only the underlying exception is
                // forwarded.
                TokenCheckTask.this.setException(task.getException());
            }
        });
        TaskManager.instance.startTask(this.request);
    }
}
