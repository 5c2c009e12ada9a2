/*
 * Adapts a task's completion to a LoginManager.LoginCallback. On success it passes the task result
 * with a null error, and on failure it passes a null result with the task's exception.
 */
package app.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.support.SessionRestorer;
import task.Task;

public final class CallbackAdapter implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the SessionRestorer passed to the constructor, typed as the login callback. If it is
     * null, both callbacks do nothing after the patch check.
     */
    public final LoginManager.LoginCallback listener;

    public CallbackAdapter(SessionRestorer sessionRestorer) {
        this.listener = sessionRestorer;
    }

    @Override
    public final void onFailure(Task task) {
        // When a patch handles this call, the listener is not notified by this body.
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "244885fc96aff75410fefcc63b5f30d7", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onResult(null, task.getException());
        }
    }

    @Override
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "fd69586250609f10863ea6bf28420eae", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onResult(task.getResult(), null);
        }
    }
}
