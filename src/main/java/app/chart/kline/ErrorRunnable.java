/*
 * Reports a failed rehab load to the owning K-line callback's listener; FuquanCallback.onError
 * hands it to the secondary format's dispatcher, and it does nothing when that listener is null.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FuquanCallback callback;
    public final KlinePeriod period;

    public ErrorRunnable(FuquanCallback callback, KlinePeriod period) {
        this.callback = callback;
        this.period = period;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "05339d020489ca1149b225cbcf97eb54", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FuquanCallback fuquanCallback = this.callback;
        // The exception passed on is the one from the K-line task the callback holds, not the one
        // given to FuquanCallback.onError.
        if (fuquanCallback.owner.listener != null) {
            fuquanCallback.owner.listener.onError(this.period, fuquanCallback.task.getException());
        }
    }
}
