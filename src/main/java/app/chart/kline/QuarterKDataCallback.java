/*
 * Takes the result of a quarterly K-line task and files it in the model's quarter cache for the
 * rehab type read at construction. On success it picks the cached data for that type, rebuilds it
 * or replaces its items, and copies flags from the day-K data. Major events are applied when
 * present, the object is written back to the matching quarter field, and onComplete is dispatched.
 * A failure dispatches onError. With a null listener neither path does anything, and the cache
 * keeps its old contents.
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

public final class QuarterKDataCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource model;
    public final ChartLoadListener listener;
    public final KlinePeriod period;
    private final RehabType rehabType;

    public QuarterKDataCallback(ChartLoadListener listener, ChartDataSource model, KlinePeriod period) {
        this.model = model;
        this.listener = listener;
        this.period = period;
        // The type is read once here, so the slot read in onSuccess and the slot written there are
        // always the same one.
        this.rehabType = ChartDataSource.getRehabType(model);
    }

    @Override
    public void onFailure(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "15bdf49c3a464136a86291bb4b9f244d", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener == null) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6d53ff2feddcf425a3435904ed0fb12c", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                QuarterKDataCallback.this.listener.onError(QuarterKDataCallback.this.period, task.getException());
            }
        });
    }

    @Override
    public void onSuccess(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "953ef0f9846fcb3040fc3b1459a373d9", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener the result is discarded and no quarter field is updated.
        if (this.listener != null) {
            SFStockChartData data = this.rehabType == RehabType.Front ? this.model.quarterFrontData : this.rehabType == RehabType.Back ? this.model.quarterBackData : this.model.quarterData;
            List items = (List) task.getResult();
            // needsRebuild chooses between a fresh object of the model's default length built from
            // the items and the cached object with only its items replaced.
            if (this.model.needsRebuild(data, items)) {
                data = ChartDataHelper.buildChartData(this.model.getDefaultLength(), items);
            } else {
                data.setDataItems(items);
            }
            // Flags come from the day-K chart data the model holds when this runs.
            ChartDataHelper.copyFlags(data, this.model.getChartData(KlinePeriod.DayK));
            if (data.hasMajorEvent()) {
                // The period passed is always QuarterK, regardless of the period stored in this
                // callback.
                this.model.applyMajorEvent(data, KlinePeriod.QuarterK, null);
            }
            // The rehab type is the one captured when this callback was created, so a type
            // switch in between still files the data under the type it was fetched for.
            if (this.rehabType == RehabType.Front) {
                this.model.quarterFrontData = data;
            } else if (this.rehabType == RehabType.Back) {
                this.model.quarterBackData = data;
            } else {
                this.model.quarterData = data;
            }
            Formats.getSecondaryFormat().dispatch(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "338cf05670298465adf415271eddf7e8", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    QuarterKDataCallback.this.listener.onComplete(QuarterKDataCallback.this.period);
                }
            });
        }
    }
}
