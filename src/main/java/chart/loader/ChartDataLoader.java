/*
 * Takes the outcome of a Task and turns it into ChartCallback reports for the HistoryRealtime
 * period and the SimulateBS indicator, both fixed in the constructor. On success, the task's
 * result map goes to StockChartManager.loadChart, and the loader's callback hears of success once
 * loadChart reports back. On failure, the task's exception is passed straight on. Each report to
 * the callback is wrapped in a Runnable and handed to the dispatcher from
 * Formats.getSecondaryFormat(), so it runs wherever that dispatcher runs it rather than inline.
 */
package chart.loader;

import androidx.annotation.NonNull;

import app.chart.kline.ChartDataSource;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.context.Formats;
import app.lorlerex.HistoryChartCallback;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import task.Task;

public final class ChartDataLoader implements Task.TaskCallback {
    /**
     * Read by every PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, that method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final IndicatorType mode;

    @NonNull
    public final KlinePeriod source;

    @NonNull
    public final StockChartManager owner;

    @NonNull
    public final ChartDataSource.ChartCallback callback;

    /**
     * Only owner and the callback come from the caller; mode and source are always SimulateBS and
     * HistoryRealtime, so every report from this loader names that pair.
     */
    public ChartDataLoader(@NonNull StockChartManager owner,
                           @NonNull final HistoryChartCallback _callback) {
        this.owner = owner;
        this.mode = IndicatorType.SimulateBS;
        this.source = KlinePeriod.HistoryRealtime;
        this.callback = _callback;
    }

    @Override
    public final void onFailure(@NonNull final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                "3c2af26f0d5997e8b1b3b3f234521da8", new Class[]{Task.class},
                Void.TYPE).isSupported)
            return;
        // 调用失败
        Formats.getSecondaryFormat().dispatch(
                new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                "d513bb46187c3b428ae96674ea0a566b", new Class[0],
                                Void.TYPE).isSupported)
                            return;
                        // getException() is read when the Runnable runs, not when onFailure is
                        // called, and the failure is reported with this loader's own source and
                        // mode.
                        callback.onFailure(source, mode, task.getException());
                    }
                });
    }

    @Override
    public final void onSuccess(@NonNull final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                "9f328ce4ffced0eb011a0731ae0b21d5", new Class[]{Task.class},
                Void.TYPE).isSupported)
            return;
        // The constructor fixes mode to SimulateBS, so loaders built by it always take this
        // branch.
        if (mode == IndicatorType.SimulateBS) {
            // 模拟买卖
            try {
                // The unchecked cast expects the task's result to map cache keys to chart data.
                // loadChart marks the owner's cached entry for the current symbol, market and
                // period using this raw map, then calls the anonymous callback's onSuccess
                // synchronously.
                StockChartManager.loadChart(owner, source, mode, ((Map<String, SFStockChartData>) task.getResult()),
                        new ChartDataSource.ChartCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onSuccess(@NonNull final KlinePeriod source,
                                                        @NonNull final IndicatorType mode) {
                                if (PatchProxy.proxy(new Object[]{source, mode}, this, changeQuickRedirect, false,
                                        "cd85e0cbf1539dcbb303185d02c3075c",
                                        new Class[]{KlinePeriod.class, IndicatorType.class},
                                        Void.TYPE).isSupported)
                                    return;
                                // 调用成功
                                Formats.getSecondaryFormat().dispatch(
                                        new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public final void run() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                        "e7c783c54f63b76c2e5c7ea56981f11e", new Class[0], Void.TYPE).isSupported)
                                                    return;
                                                // Reports the loader's own mode rather than the one
                                                // loadChart passed back, while source comes from
                                                // loadChart's report; in the shown loadChart both
                                                // equal what was handed in.
                                                callback.onSuccess(source, ChartDataLoader.this.mode);
                                            }
                                        });
                            }

                            @Override
                            public final void onFailure(@NonNull final KlinePeriod source,
                                                        @NonNull final IndicatorType mode,
                                                        @NonNull final Exception field) {
                                if (PatchProxy.proxy(new Object[]{source, mode, field}, this, changeQuickRedirect, false,
                                        "c34962c44c550eca4be03d537332550f",
                                        new Class[]{KlinePeriod.class, IndicatorType.class, Exception.class},
                                        Void.TYPE).isSupported)
                                    return;
                                // 调用失败
                                Formats.getSecondaryFormat().dispatch(
                                        new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public final void run() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                        "5115c7c2d2be9a0b466094623cc805f6", new Class[0], Void.TYPE).isSupported)
                                                    return;
                                                // Passes on the source, mode and exception exactly
                                                // as the failing call gave them.
                                                callback.onFailure(source, mode, field);
                                            }
                                        });
                            }
                        });
            } catch (Exception e) {
                // An exception thrown by the cast or by loadChart is only printed here, and
                // neither onSuccess nor onFailure reaches callback, so the caller gets no report
                // for this task.
                e.printStackTrace();
            }
        } else {
            // 调用成功
            Formats.getSecondaryFormat().dispatch(
                    new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    "e37c79f91a60184773311ddea6d91a2d", new Class[0], Void.TYPE).isSupported)
                                return;
                            // Reports success without reading the task result or touching the
                            // chart cache.
                            callback.onSuccess(source, mode);
                        }
                    });
        }
    }
}
