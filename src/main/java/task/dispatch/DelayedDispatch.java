/*
 * Defers pool submission: when the main-thread timer fires, run passes the guarded task to the
 * executor that was captured at dispatch time.
 */
package task.dispatch;

import java.util.concurrent.ExecutorService;

public final class DelayedDispatch implements Runnable {
    /**
     * executor
     */
    public final ExecutorService executor;
    /**
     * guarded
     */
    public final GuardedRunnable guarded;

    public DelayedDispatch(ExecutorService executor, GuardedRunnable guarded) {
        this.executor = executor;
        this.guarded = guarded;
    }

    @Override
    public final void run() {
        this.executor.execute(guarded);
    }
}
