/*
 * Bridges a task to a ChartTaskManager. On failure the task's exception is handed to the manager's
 * handleError, and on success the task's result is handed to its handleResult.
 */
package indicator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class PresenterResultListener implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and used by both callbacks.
     */
    public final ChartTaskManager target;

    public PresenterResultListener(ChartTaskManager chartTaskManager) {
        this.target = chartTaskManager;
    }

    @Override // task.Task.TaskCallback
    public final void onFailure(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "0c0bb0df2803888847246d718def4438", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.target.handleError(task.getException());
    }

    @Override // task.Task.TaskCallback
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "79fc87d71e8a8bd8a57816afd553ea4e", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // No conversion happens here; the manager gets the raw result.
        this.target.handleResult(task.getResult());
    }
}
