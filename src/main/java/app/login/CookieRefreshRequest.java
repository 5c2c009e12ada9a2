/*
 * Refreshes the signed-in user's cookies. execute fills a NetworkTask with the sub value, app
 * version, device id and an empty aid, then starts it through TaskManager. The anonymous callback
 * turns the network outcome into this task's result or exception. The caller must set sub before
 * execute. When no user is logged in or sub is empty, execute returns without starting a request,
 * and no result or exception is set.
 */
package app.login;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import net.dalneza.Response;
import task.BaseTask;
import task.NetworkTask;
import task.Task;
import task.TaskManager;
import app.util2.ObjectPathUtils;

public final class CookieRefreshRequest extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NetworkTask request;
    public String sub;

    public CookieRefreshRequest(Context context) {
        super(context);
        this.request = new NetworkTask(context);
        this.request.aborted = true;
    }

    @Override
    public final void execute() {
        // When a redirect registered in changeQuickRedirect handles the call, isSupported is true
        // and the body is skipped; the callbacks below follow the same pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "48c4a27cf3572b50fab6c08c580008ab",
                new Class[0], void.class).isSupported) {
            return;
        }
        if (LoginManager.INSTANCE.isLoggedIn() && !ObjectPathUtils.isEmptyString(this.sub)) {
            this.request.url = "https://api.example/user/sso/all-cookie";
            // putParam takes the value first and the key second, and returns the task so calls
            // chain.
            this.request.putParam(this.sub, "sub").putParam(AppInfo.getVersion(), "version").putParam("", "aid").putParam(AppInfo.getDeviceId(), "deviceid");
            this.request.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                            "bd95ccd97cb202c66a5264e07d1772f3", new Class[]{Task.class}, void.class).isSupported) {
                        return;
                    }
                    // A transport failure passes the network task's own exception through
                    // unchanged.
                    CookieRefreshRequest.this.setException(task.getException());
                }

                @Override
                public final void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                            "9dcde340aa8cc7885f5ef38cce695773", new Class[]{Task.class}, void.class).isSupported) {
                        return;
                    }
                    Object data = ((Response) task.getResult()).getData();
                    // Only a Map whose status entry is present but not true counts as a refresh
                    // failure. For example, a map with status false fails, while status true, a
                    // map with no status, or a non-map body all become the result unchanged.
                    if (!(data instanceof Map) || ObjectPathUtils.getObject(data, "status") == null || ObjectPathUtils.isTrue(data, "status")) {
                        CookieRefreshRequest.this.setResult(data);
                    } else {
                        CookieRefreshRequest.this.setException(new Exception("刷新失效"));
                    }
                }
            });
            TaskManager.instance.startTask(this.request);
        }
    }
}
