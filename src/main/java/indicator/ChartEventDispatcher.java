/*
 * Routes a task's outcome to a ChartTaskManager: a successful task's result goes to handleResult,
 * and a failed task's exception goes to handleError.
 */
package indicator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class ChartEventDispatcher implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every outcome; set once in the constructor and never replaced.
     */
    public final ChartTaskManager chartView;

    public ChartEventDispatcher(ChartTaskManager chartTaskManager) {
        this.chartView = chartTaskManager;
    }

    @Override
    public final void onSuccess(Task task) {
        // The manager is called only when PatchProxy does not report the call as supported by
        // changeQuickRedirect; otherwise this callback does nothing further.
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "db0a9f0e2baa271d323fcc32a8cece30", new Class[]{Task.class}, Void.TYPE).isSupported) {
            this.chartView.handleResult(task.getResult());
        }
    }

    @Override
    public final void onFailure(Task task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "855c01709d52506ed39844499c40c574", new Class[]{Task.class}, Void.TYPE).isSupported) {
            this.chartView.handleError(task.getException());
        }
    }
}
