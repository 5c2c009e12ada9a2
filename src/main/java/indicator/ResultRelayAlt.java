/*
 * Relays a finished Task to a ChartTaskManager. On failure it passes getException() to
 * handleError; on success it passes getResult() to handleResult, holding no state of its own.
 */
package indicator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class ResultRelayAlt implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartTaskManager target;

    public ResultRelayAlt(ChartTaskManager chartTaskManager) {
        this.target = chartTaskManager;
    }

    @Override // task.Task.TaskCallback
    public final void onFailure(Task task) {
        // When a loaded patch claims this callback, it returns before the manager is reached, and
        // likewise for onSuccess.
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "d105353e9a5135199924c7ec2fc3b1ba", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.target.handleError(task.getException());
    }

    @Override // task.Task.TaskCallback
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "68556ef883d98472a801c23f79852197", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.target.handleResult(task.getResult());
    }
}
