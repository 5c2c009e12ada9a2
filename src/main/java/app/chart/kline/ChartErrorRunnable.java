/*
 * Sends a failed rehab load to the handler's listener, when one is set, from the dispatcher used
 * by DayKCallback.onError.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChartErrorRunnable implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KlinePeriod period;
    public final DayKCallback callback;

    public ChartErrorRunnable(DayKCallback callback,KlinePeriod period) {
        this.callback = callback;
        this.period = period;
    }
    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5c0b6f708f24274548684585615e7d00", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback.handler.listener != null) {
            // The exception passed on is read from the day-K task at run time, not the one handed
            // to DayKCallback.onError.
            Exception e = callback.task.getException();
            callback.handler.listener.onError(period, e);
        }
    }
}
