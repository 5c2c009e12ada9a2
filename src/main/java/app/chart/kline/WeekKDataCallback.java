/*
 * Takes the result of a weekly K-line task and files it in the model's week cache for the rehab
 * type read at construction. On success it reuses or rebuilds the cached chart data for that type,
 * sets the items and copies flags from the day-K data. It applies major events when present,
 * stores the object in the matching week field and dispatches onComplete. A failure dispatches
 * onError. A null listener turns both paths into no-ops, so nothing in the cache changes.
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

public final class WeekKDataCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource model;
    public final ChartLoadListener listener;
    public final KlinePeriod period;
    private final RehabType rehabType;

    public WeekKDataCallback(ChartLoadListener listener, ChartDataSource model, KlinePeriod period) {
        this.model = model;
        this.listener = listener;
        this.period = period;
        // The type is read once, so the slot read in onSuccess and the slot written there always
        // match.
        this.rehabType = ChartDataSource.getRehabType(model);
    }

    @Override
    public void onFailure(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "e776ae9f7a5486d1dd629b0880eff622", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener == null) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4f66bdd45685a6ce27622dc73841671b", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                WeekKDataCallback.this.listener.onError(WeekKDataCallback.this.period, task.getException());
            }
        });
    }

    @Override
    public void onSuccess(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "44e250863c5d8b52938961144f7ea632", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener the result is dropped and no week field is written.
        if (this.listener != null) {
            SFStockChartData data = this.rehabType == RehabType.Front ? this.model.weekFrontData : this.rehabType == RehabType.Back ? this.model.weekBackData : this.model.weekData;
            List items = (List) task.getResult();
            // When needsRebuild is true, a new object of the model's default length replaces the
            // cached one.
            if (this.model.needsRebuild(data, items)) {
                data = ChartDataHelper.buildChartData(this.model.getDefaultLength(), items);
            }
            // The items are set in both cases, including on an object just built from the same
            // items.
            data.setDataItems(items);
            // Flags are copied from the day-K chart data the model holds at this moment.
            ChartDataHelper.copyFlags(data, this.model.getChartData(KlinePeriod.DayK));
            if (data.hasMajorEvent()) {
                // Major events are applied with WeekK as the period, whatever period this callback
                // was given.
                this.model.applyMajorEvent(data, KlinePeriod.WeekK, null);
            }
            // The rehab type is the one captured when this callback was created, so a type
            // switch in between still files the data under the type it was fetched for.
            if (this.rehabType == RehabType.Front) {
                this.model.weekFrontData = data;
            } else if (this.rehabType == RehabType.Back) {
                this.model.weekBackData = data;
            } else {
                this.model.weekData = data;
            }
            Formats.getSecondaryFormat().dispatch(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2e37987492edf6a629fe37b0ff57750f", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    WeekKDataCallback.this.listener.onComplete(WeekKDataCallback.this.period);
                }
            });
        }
    }
}
