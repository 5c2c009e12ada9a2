/*
 * Runs a guarded task on a pool thread, then releases the latch the dispatching caller is waiting
 * on.
 */
package task.dispatch;

import java.util.concurrent.CountDownLatch;

import app.log.LogHelper;
import app.context.Formats;

/**
 * 同步调用
 *
 */
public final class SyncDispatch implements Runnable {
    public final GuardedRunnable guarded;
    public final CountDownLatch latch;

    public SyncDispatch(GuardedRunnable guarded, CountDownLatch latch) {
        this.guarded = guarded;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            guarded.run();
        } catch (Exception e) {
            // Caught exceptions are logged only while the flag is set. Either way they are
            // swallowed.
            boolean isCanCompile = Formats.isFlagSet();
            if (isCanCompile) {
                LogHelper.error("SFThreadPoolTaskDispatcher", "", e);
            }
        }
        // This runs after the try, so the waiter is released even when the task throws an
        // Exception.
        latch.countDown();
    }
}
