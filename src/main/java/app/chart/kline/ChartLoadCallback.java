/*
 * Receives the outcome of the intraday load task and passes it on, unprocessed, to a job posted
 * through Formats.getSecondaryFormat(). On success that job is a DataApplyTask that builds and
 * stores the chart data; on failure it is a ResultNotifyTask that reports the error. Both jobs
 * read dataSource and listener back from this object.
 */
package app.chart.kline;

import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import task.Task;
import task.Task.TaskCallback;

public final class ChartLoadCallback implements TaskCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource dataSource;
    public final ChartLoadListener listener;

    public ChartLoadCallback(ChartDataSource dataSource, ChartLoadListener listener) {
        this.dataSource = dataSource;
        this.listener = listener;
    }

    @Override // task.TaskCallback
    public final void onSuccess(Task task2) {
        // When the Robust patch proxy reports the call as supported, a patch has run in its place
        // and the method returns.
        if (PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, "a1a87c43000ba5ed60dc8fe7d09f4070", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // The task result must be a List of chart items, since the cast fails at once on any other
        // type.
        List dataItems = (List) task2.getResult();
        Formats.getSecondaryFormat().dispatch(new DataApplyTask(this, dataItems));
    }

    @Override // task.TaskCallback
    public final void onFailure(Task task2) {
        if (PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, "77626e885a1aa7aea78f4ce558b6bbd6", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new ResultNotifyTask(this, task2));
    }
}
