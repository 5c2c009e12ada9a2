/*
 * Handler-side counterpart of SyncDispatch: it runs the task, logs any Exception, then releases
 * the latch so dispatchSync returns.
 */
package task.dispatch;

import java.util.concurrent.CountDownLatch;

import app.log.LogHelper;

/**
 * 同步
 *
 */
public final class SyncRunnable implements Runnable {
    public final Runnable runnable;
    public final CountDownLatch latch;

    public SyncRunnable(Runnable runnable, CountDownLatch latch) {
        this.runnable = runnable;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } catch (Exception e) {
            LogHelper.error("SFTaskDispatcher", "", e);
        }
        // It counts down after the catch, so a task that throws still unblocks the caller.
        latch.countDown();
    }
}
