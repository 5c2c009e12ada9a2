/*
 * Listens for the rehab load that DayKLoadHandler starts after day-K data arrives, and moves each
 * outcome onto the Formats.getSecondaryFormat() dispatcher: completion builds the adjusted series
 * and failure reports the error. It keeps the handler and the finished day-K task so that those
 * runnables can reach the chart, the listener and the task.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class DayKCallback implements ChartLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DayKLoadHandler handler;
    public final Task task;

    public DayKCallback(DayKLoadHandler handler, Task task) {
        this.handler = handler;
        this.task = task;
    }

    /**
     * Start events need no work here.
     */
    @Override
    public final void onStart(KlinePeriod period) {
    }

    @Override
    public final void onComplete(KlinePeriod period) {
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "21cca1af3e8218aa0604ba61af5703e1", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new ChartDataReadyRunnable(this, period));
    }

    @Override
    public final void onError(KlinePeriod period, Exception ex) {
        if (PatchProxy.proxy(new Object[]{period, ex}, this, changeQuickRedirect, false, "795073ed601ada3237a8fb64b0fdbd69", new Class[]{KlinePeriod.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        // The ex argument is not carried along; ChartErrorRunnable reads the task's exception
        // instead.
        Formats.getSecondaryFormat().dispatch(new ChartErrorRunnable(this,period));
    }
}
