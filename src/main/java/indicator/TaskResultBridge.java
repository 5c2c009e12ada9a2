/*
 * Routes a task's outcome to the ChartTaskManager given at construction. A failure passes the
 * task's exception to handleError, and a success passes the raw task result to handleResult
 * without conversion.
 */
package indicator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class TaskResultBridge implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartTaskManager delegate;

    public TaskResultBridge(ChartTaskManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(Task task) {
        // When the patch proxy reports the call as handled, the delegate is not called.
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "f1069d683735cf4eba4724ef3fcfd2c4", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.handleError(task.getException());
    }

    @Override
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "6789ec4a42f050586010c786b188bf23", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.handleResult(task.getResult());
    }
}
