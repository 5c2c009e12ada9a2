/*
 * Takes the result of a monthly K-line task and files it in the model's month cache for the rehab
 * type read when this callback was created. On success it reuses or rebuilds the cached chart data
 * for that type, copies flags from the day-K data and applies major events when present. It then
 * stores the object back in the matching month field and dispatches onComplete to the listener. A
 * failure dispatches onError. A null listener makes both paths do nothing, so the cache is left
 * unchanged.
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

public final class MonthKDataCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource model;
    public final ChartLoadListener listener;
    public final KlinePeriod period;
    private final RehabType rehabType;

    public MonthKDataCallback(ChartLoadListener listener, ChartDataSource model, KlinePeriod period) {
        this.model = model;
        this.listener = listener;
        this.period = period;
        // The type is captured once, so reading the cache and writing it back use the same slot.
        this.rehabType = ChartDataSource.getRehabType(model);
    }

    @Override
    public void onFailure(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "d8d84bede47204bceffc81fa4cf04b9d", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener == null) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ee91368232b125f390927bf16865013d", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MonthKDataCallback.this.listener.onError(MonthKDataCallback.this.period, task.getException());
            }
        });
    }

    @Override
    public void onSuccess(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "b8e4b36f3e4c31c0bdeab302f9650772", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener the result is dropped and no month field is written.
        if (this.listener != null) {
            SFStockChartData data = this.rehabType == RehabType.Front ? this.model.monthFrontData : this.rehabType == RehabType.Back ? this.model.monthBackData : this.model.monthData;
            List items = (List) task.getResult();
            // needsRebuild chooses between building a new object of the model's default length
            // from the items and reusing the cached object with its items replaced.
            if (this.model.needsRebuild(data, items)) {
                data = ChartDataHelper.buildChartData(this.model.getDefaultLength(), items);
            } else {
                data.setDataItems(items);
            }
            // Flags are copied from whatever day-K chart data the model holds at this moment.
            ChartDataHelper.copyFlags(data, this.model.getChartData(KlinePeriod.DayK));
            if (data.hasMajorEvent()) {
                // Major events are applied with MonthK as the period, whatever period this
                // callback was given.
                this.model.applyMajorEvent(data, KlinePeriod.MonthK, null);
            }
            // The rehab type is the one captured when this callback was created, so a type
            // switch in between still files the data under the type it was fetched for.
            if (this.rehabType == RehabType.Front) {
                this.model.monthFrontData = data;
            } else if (this.rehabType == RehabType.Back) {
                this.model.monthBackData = data;
            } else {
                this.model.monthData = data;
            }
            Formats.getSecondaryFormat().dispatch(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dc7275635c7c07eb8895fbb706a951de", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    MonthKDataCallback.this.listener.onComplete(MonthKDataCallback.this.period);
                }
            });
        }
    }
}
