/*
 * Takes the result of a yearly K-line task and files it in the model's year cache for the rehab
 * type read at construction. On success it reuses or rebuilds the cached chart data for that type
 * and copies flags from the day-K data. It applies major events when present, stores the object in
 * the matching year field and dispatches onComplete to the listener. A failure dispatches onError
 * instead. When the listener is null both paths return early, and the cache is not touched.
 */
package app.chart.kline;

import app.chart2.ChartDataHelper;
import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import app.context.Formats;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.List;
import task.Task;

public final class YearKDataCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource model;
    public final ChartLoadListener listener;
    public final KlinePeriod period;
    private final RehabType rehabType;

    public YearKDataCallback(ChartLoadListener listener, ChartDataSource model, KlinePeriod period) {
        this.model = model;
        this.listener = listener;
        this.period = period;
        // The type is captured once, so the same slot is read at the start of onSuccess and
        // written at its end.
        this.rehabType = ChartDataSource.getRehabType(model);
    }

    @Override
    public void onFailure(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "a354dd4ba4a1a7891725e8a34e0baf33", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener == null) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "28a0091719ecc4cced2bd91cf0b98bac", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                YearKDataCallback.this.listener.onError(YearKDataCallback.this.period, task.getException());
            }
        });
    }

    @Override
    public void onSuccess(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "1d2745bd0da9d24a0a17d6767ea0dd7a", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener the result is ignored and no year field changes.
        if (this.listener != null) {
            SFStockChartData data = this.rehabType == RehabType.Front ? this.model.yearFrontData : this.rehabType == RehabType.Back ? this.model.yearBackData : this.model.yearData;
            List items = (List) task.getResult();
            // needsRebuild chooses between a new object of the model's default length built from
            // the items and the cached object with its items replaced.
            if (this.model.needsRebuild(data, items)) {
                data = ChartDataHelper.buildChartData(this.model.getDefaultLength(), items);
            } else {
                data.setDataItems(items);
            }
            // Flags are taken from the day-K chart data present in the model when this runs.
            ChartDataHelper.copyFlags(data, this.model.getChartData(KlinePeriod.DayK));
            if (data.hasMajorEvent()) {
                // YearK is passed as the period, whatever period this callback holds.
                this.model.applyMajorEvent(data, KlinePeriod.YearK, null);
            }
            // The rehab type is the one read when the request started, so a later type switch does
            // not change which slot receives the data.
            if (this.rehabType == RehabType.Front) {
                this.model.yearFrontData = data;
            } else if (this.rehabType == RehabType.Back) {
                this.model.yearBackData = data;
            } else {
                this.model.yearData = data;
            }
            Formats.getSecondaryFormat().dispatch(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2661f0f6dc2e8d5c3a80f9d256b80954", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    YearKDataCallback.this.listener.onComplete(YearKDataCallback.this.period);
                }
            });
        }
    }
}
