/*
 * Stores a loaded rehab list in the model and passes the outcome on to a chart load listener. On
 * success the task result, cast to ArrayList, goes to frontRehabData or backRehabData according to
 * the type given at construction, and then the listener's onComplete runs. On failure the listener
 * gets the task's exception. The listener is called directly, with no dispatch, and a null
 * listener is skipped.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.ArrayList;
import task.Task;

public final class FuquanListCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource model;
    public final RehabType fuquanType;
    public final ChartLoadListener listener;
    public final KlinePeriod period;

    public FuquanListCallback(ChartDataSource model, RehabType fuquanType, ChartLoadListener listener, KlinePeriod period) {
        this.model = model;
        this.fuquanType = fuquanType;
        this.listener = listener;
        this.period = period;
    }

    @Override
    public void onFailure(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "22594bcbae41f6532bd09767e4260f30", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        ChartLoadListener chartListener = this.listener;
        if (chartListener != null) {
            chartListener.onError(this.period, task.getException());
        }
    }

    @Override
    public void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "076beaac022723f4e00c45e22cd3a2d8", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.fuquanType == RehabType.Front) {
            this.model.frontRehabData = (ArrayList) task.getResult();
        } else if (this.fuquanType == RehabType.Back) {
            this.model.backRehabData = (ArrayList) task.getResult();
        }
        ChartLoadListener chartListener = this.listener;
        if (chartListener != null) {
            chartListener.onComplete(this.period);
        }
    }
}
