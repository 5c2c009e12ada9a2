/*
 * Handles the K-line task for one period and starts the second, rehab stage. On success it stores
 * the items in the model for the period and reads the model's current rehab type. It then asks the
 * model to load rehab data with a FuquanCallback that keeps this object as owner, together with
 * the task. The final result reaches listener only through that callback. A failure is dispatched
 * to listener as onError.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import app.context.Formats;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.ArrayList;
import java.util.List;
import kline.KLineLoader;
import task.Task;

public final class KLineLoadCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource model;
    public final KLineLoader loader;
    public final ChartLoadListener listener;
    public final KlinePeriod period;

    public KLineLoadCallback(ChartDataSource model, KlinePeriod period, KLineLoader loader, ChartLoadListener listener) {
        this.model = model;
        this.period = period;
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onFailure(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "238efd4f78b7f9c997661dd778b157a3", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d1a900cb95a96d30c57f9791cada7f88", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A null listener makes the failure silent.
                ChartLoadListener chartListener = KLineLoadCallback.this.listener;
                if (chartListener != null) {
                    chartListener.onError(KLineLoadCallback.this.period, task.getException());
                }
            }
        });
    }

    @Override
    public void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "054762bb37e9a139bc8bb415764281fc", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // the result is expected to be an ArrayList
        ArrayList fuquanList = (ArrayList) task.getResult();
        List dataItems = (List) task.getResult();
        // The items are stored first, and the rehab stage later reads the period's data back
        // through model.getChartData.
        this.model.setPeriodItems(this.period, dataItems);
        // This type is fixed inside the FuquanCallback, so it decides which rehab list builds the
        // data even if the model's type changes before the load completes.
        RehabType rehabType = ChartDataSource.getRehabType(this.model);
        this.model.loadRehabData(new FuquanCallback(this, rehabType, task), this.period);
    }
}
