/*
 * Forwards a finished task to a ChartTaskManager, passing the result of a successful task to
 * handleResult and the exception of a failed one to handleError.
 */
package indicator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class ChartEventHandler implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of both callbacks, fixed at construction.
     */
    public final ChartTaskManager chartView;

    public ChartEventHandler(ChartTaskManager chartTaskManager) {
        this.chartView = chartTaskManager;
    }

    @Override
    public final void onSuccess(Task task) {
        // When PatchProxy reports this call as supported through changeQuickRedirect, the
        // forwarding below is skipped.
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "23a790275bdcadce94552626273ff7c7", new Class[]{Task.class}, Void.TYPE).isSupported) {
            this.chartView.handleResult(task.getResult());
        }
    }

    @Override
    public final void onFailure(Task task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "1ecd3ac66b9dbcd9731cb6243ef1adca", new Class[]{Task.class}, Void.TYPE).isSupported) {
            this.chartView.handleError(task.getException());
        }
    }
}
