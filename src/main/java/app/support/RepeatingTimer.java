/*
 * Runs a task repeatedly on the main thread through a Handler. start records the task and
 * interval, then schedules the first tick after an initial delay. Each tick runs the task and
 * reposts itself after the interval unless stop has set the stopped flag. Because the repost
 * happens after the task returns, the period is the interval plus the task's own run time.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import log.LogFacade;

public final class RepeatingTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long interval;
    public boolean stopped;
    public final TickRunnable tickRunnable = new TickRunnable();
    public Runnable task;

    public final void start(Runnable runnable, long j, long j2) {
        Object[] objArr = {runnable, new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Runnable.class;
        Class cls = Long.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "50e2a7d4faa737631f4764d02ec7a707", clsArr, Void.TYPE).isSupported) {
            this.task = runnable;
            this.interval = j2;
            this.stopped = false;
            // Clears any pending tick from an earlier start, so only one repost chain exists at a
            // time.
            this.handler.removeCallbacksAndMessages(null);
            // Example: start(r, 1000, 5000) runs r after about 1 s, then again about 5 s after
            // each run finishes.
            this.handler.postDelayed(this.tickRunnable, j);
        }
    }

    public final void stop() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, "31237d72850a0d17fa599fc96969755d", new Class[0], Void.TYPE).isSupported) {
            this.stopped = true;
            // Removing pending ticks and setting stopped together ends the chain, even when stop
            // is called from inside the running task.
            this.handler.removeCallbacksAndMessages(null);
            this.task = null;
        }
    }

    public final class TickRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TickRunnable() {
        }

        @Override
        public final void run() {
            Runnable runnable;
            RepeatingTimer repeatingTimer = RepeatingTimer.this;
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6da202930d44561ad997d091c9daa6a4", new Class[0], Void.TYPE).isSupported) {
                try {
                    runnable = repeatingTimer.task;
                    runnable.run();
                } catch (Exception e) {
                    LogFacade.tag("HandlerTimer").error(e, "");
                }
                if (!repeatingTimer.stopped) {
                    repeatingTimer.handler.removeCallbacksAndMessages(null);
                    repeatingTimer.handler.postDelayed(this, repeatingTimer.interval);
                }
            }
        }
    }
}
