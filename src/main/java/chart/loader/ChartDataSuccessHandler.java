/*
 * Handles a Task that fetches chart data. On success, the returned map is merged into the owner's
 * dataCache and the entry for one key is reported to a DataCallback; on failure, the task's
 * exception is reported instead. Both reports run inside Runnables handed to the
 * Formats.getSecondaryFormat() dispatcher. The dataCache filled here is the same map that
 * StockChartManager.loadChart reads by its symbol-market-period key.
 */
package chart.loader;

import androidx.annotation.NonNull;

import app.context.Formats;
import app.lorlerex.HistoryDataCallback;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import task.Task;

public final class ChartDataSuccessHandler implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final StockChartManager owner;
    @NonNull
    public final StockChartManager.DataCallback callback;
    @NonNull
    public final String key;

    public ChartDataSuccessHandler(
            @NonNull StockChartManager owner,
            @NonNull final HistoryDataCallback historyDataCallback,
            @NonNull final String key) {
        this.owner = owner;
        this.callback = historyDataCallback;
        // The entry reported on success; if nothing is cached under this key when the Runnable
        // runs, onSuccess receives null.
        this.key = key;
    }

    @Override
    public final void onSuccess(@NonNull final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                "329be5bb35199b2980975f59dadbb513", new Class[]{Task.class},
                Void.TYPE).isSupported)
            return;
        final Map<String, SFStockChartData> data = ((Map<String, SFStockChartData>) task.getResult());
        // A null or empty result caches nothing; the entry for key is reported either way.
        if (ObjectPathUtils.isMapNotEmpty(data)) {
            // putAll replaces entries already cached under the same keys, so a newer fetch
            // overwrites older data.
            owner.dataCache.putAll(data);
        }
        // 调用成功
        Formats.getSecondaryFormat().dispatch(
                new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                "9ab45ed3fddd17204ecc517b75e584b8", new Class[0], Void.TYPE).isSupported)
                            return;
                        // The lookup happens when the Runnable runs, not at putAll time, so it
                        // sees the cache as it stands then.
                        callback.onSuccess(owner.dataCache.get(key));
                    }
                });
    }

    @Override
    public final void onFailure(@NonNull final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                "5a0d03261edc48ec03fe01d3397abd04", new Class[]{Task.class},
                Void.TYPE).isSupported)
            return;
        // 调用失败
        Formats.getSecondaryFormat().dispatch(
                new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                "33f20ce6654c8508f1cbe3b831d01151", new Class[0], Void.TYPE).isSupported)
                            return;
                        // The exception is read from the task at run time and passed on unchanged.
                        callback.onFailure(task.getException());
                    }
                });
    }
}
