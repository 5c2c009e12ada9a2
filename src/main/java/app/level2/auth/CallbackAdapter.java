/*
 * Turns a task's outcome into a ResultCallback call. Success passes the task result with a null
 * exception, and failure passes a null result with the task exception. Each call first passes the
 * PatchProxy gate.
 */
package app.level2.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.level2.auth.Level2Session.ResultCallback;
import task.Task;
import task.Task.TaskCallback;

public final class CallbackAdapter implements TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Never assigned, so results are dropped
    public final ResultCallback callback = null;

    @Override
    public final void onSuccess(Task task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "e7a6868ea6e0682c04b503f8b04f906e", new Class[]{Task.class}, Void.TYPE).isSupported) {
            ResultCallback resultCallback = this.callback;
            // The null check makes an absent callback a silent no-op instead of a
            // NullPointerException.
            if (resultCallback != null) {
                resultCallback.onResult(task.getResult(), null);
            }
        }
    }

    @Override
    public final void onFailure(Task task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "b588597f2413a630fe5eba1b58bcfecb", new Class[]{Task.class}, Void.TYPE).isSupported) {
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(null, task.getException());
            }
        }
    }
}
