/*
 * Forwards a task's outcome to the AuthIpCallback given at construction. A success delivers the
 * result map with a null exception, and a failure delivers a null result with the task exception.
 * This is how a lookup task's reply enters the auth_ip registration step.
 */
package app.level2.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.level2.auth.Level2Session.ResultCallback;
import task.Task;
import task.Task.TaskCallback;

public final class CallbackForwarder implements TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ResultCallback callback;

    /**
     * Only an AuthIpCallback is accepted, so every forwarded outcome goes through its auth_ip and
     * pcode checks.
     */
    public CallbackForwarder(AuthIpCallback authIpCallback) {
        this.callback = authIpCallback;
    }

    @Override
    public final void onSuccess(Task task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "3f0816cea3de317901b17197783b2bdd", new Class[]{Task.class}, Void.TYPE).isSupported) {
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(task.getResult(), null);
            }
        }
    }

    @Override
    public final void onFailure(Task task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "b0cc99f41b5c4a2dc7944deeaa625d92", new Class[]{Task.class}, Void.TYPE).isSupported) {
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(null, task.getException());
            }
        }
    }
}
