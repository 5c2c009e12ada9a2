/*
 * Relays each finished task to a ChartTaskManager set at construction. The task's exception goes
 * to handleError when the task fails, and its raw result goes to handleResult when it succeeds.
 */
package indicator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class TaskResultRelay implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartTaskManager delegate;

    public TaskResultRelay(ChartTaskManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(Task task) {
        // If a patch handles this call, the relay returns without reaching the delegate.
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "15d157cca1003bbbd92726b9ce94b038", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.handleError(task.getException());
    }

    @Override
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "6522ef3fba209ee143e3cbdae8030fb6", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.handleResult(task.getResult());
    }
}
