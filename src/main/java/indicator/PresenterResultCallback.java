/*
 * Forwards task outcomes to a ChartTaskManager, with no processing in between. A failed task's
 * exception goes to its handleError, and a completed task's result goes to its handleResult.
 */
package indicator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class PresenterResultCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The manager that receives every outcome; it is fixed at construction.
     */
    public final ChartTaskManager target;

    public PresenterResultCallback(ChartTaskManager chartTaskManager) {
        this.target = chartTaskManager;
    }

    @Override // task.Task.TaskCallback
    public final void onFailure(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "652b38c0688bd423b9a0fc37e0f0daf4", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.target.handleError(task.getException());
    }

    @Override // task.Task.TaskCallback
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "da1212d5c969a72783cf724f63ff267a", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result object is passed on unconverted.
        this.target.handleResult(task.getResult());
    }
}
