/*
 * Adapts task callbacks to a ChartTaskManager fixed at construction. On failure it passes the
 * task's exception to handleError; on success it passes the unconverted task result to
 * handleResult.
 */
package indicator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class TaskResultForwarder implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartTaskManager delegate;

    public TaskResultForwarder(ChartTaskManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(Task task) {
        // A supported patch proxy result skips the forwarding entirely.
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "e46f607ee23bd7fd8b093e8af6b9d0c1", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.handleError(task.getException());
    }

    @Override
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "28adce82631df5491c89b4b8e9e0829e", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.handleResult(task.getResult());
    }
}
