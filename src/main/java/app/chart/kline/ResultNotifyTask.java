/*
 * Posted by ChartLoadCallback when the intraday load fails. It reports the task's exception to the
 * callback's listener under period Realtime, and does nothing when that listener is null.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

/**
 * 加载失败通知任务
 */
public final class ResultNotifyTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Task task;
    public final ChartLoadCallback callback;

    public ResultNotifyTask(ChartLoadCallback callback, Task task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0f5d4ec3a179324240a73040c35006cc", new Class[0], Void.TYPE).isSupported || this.callback.listener == null) {
            return;
        }
        // The period is fixed to Realtime, regardless of which task failed.
        this.callback.listener.onError(KlinePeriod.Realtime, this.task.getException());
    }
}
