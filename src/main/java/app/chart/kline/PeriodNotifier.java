/*
 * Turns a task outcome into ChartLoadListener events for one fixed period, posting each event
 * through Formats.getSecondaryFormat(). Success becomes onComplete, and failure becomes onError
 * with the task's exception. The task's result is never read, so the task serves only as a signal
 * that the load finished.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;
import task.Task.TaskCallback;

/**
 * 周期加载结果通知任务
 */
public final class PeriodNotifier implements TaskCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartLoadListener listener;
    public final KlinePeriod period;

    /**
     * A null listener is accepted; both posted jobs check for it when they run and then do
     * nothing.
     */
    public PeriodNotifier(ChartLoadListener listener, KlinePeriod period) {
        this.listener = listener;
        this.period = period;
    }

    @Override // task.TaskCallback
    public final void onSuccess(Task task2) {
        if (PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, "c91f6b800039ea0d3588dfeed48186a6", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // The job is posted rather than run inline, so the listener is called wherever the
        // secondary format dispatcher runs its work.
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6665ea94430585ccb70f078978f147e2", new Class[0], Void.TYPE).isSupported || PeriodNotifier.this.listener == null) {
                    return;
                }
                PeriodNotifier.this.listener.onComplete(PeriodNotifier.this.period);
            }
        });
    }

    @Override // task.TaskCallback
    public final void onFailure(Task task2) {
        if (PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, "7610f4b3093530b3aac978e4983a991d", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a7f19f5af1e6b216c39328264affc8ed", new Class[0], Void.TYPE).isSupported || PeriodNotifier.this.listener == null) {
                    return;
                }
                // task2.getException() is read when the job runs, not when the failure arrived.
                PeriodNotifier.this.listener.onError(PeriodNotifier.this.period, task2.getException());
            }
        });
    }
}
