/*
 * Bridges a Task's completion to a ChartTaskManager. A failure hands the task's exception to
 * handleError, and a success hands the task's result to handleResult, unchanged and with no state
 * kept here.
 */
package indicator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class ResultRelay implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartTaskManager target;

    public ResultRelay(ChartTaskManager chartTaskManager) {
        this.target = chartTaskManager;
    }

    @Override // task.Task.TaskCallback
    public final void onFailure(Task task) {
        // A loaded patch that handles either callback makes it return early, so for that call this
        // relay does not notify the manager.
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "569fb9c6e4cc6f78e235399626e72c2e", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.target.handleError(task.getException());
    }

    @Override // task.Task.TaskCallback
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "bf3d49d020eea173a159e950dd71e347", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.target.handleResult(task.getResult());
    }
}
