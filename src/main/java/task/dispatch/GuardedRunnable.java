/*
 * Wraps a task so it can be cancelled before it starts. Once run has begun, setting the flag has
 * no effect.
 */
package task.dispatch;

/**
 * 守护
 *
 */
public final class GuardedRunnable implements Runnable {
    public final Runnable runnable;
    public boolean cancelled = false;

    public GuardedRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable1 = runnable;
        // Nothing runs if the wrapped task is null or cancelled.
        if (!(runnable1 != null && !cancelled)) {
            return;
        }
        runnable1.run();
    }
}
