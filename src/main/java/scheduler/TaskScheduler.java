/*
 * A single eager instance owns one scheduled executor. schedule wraps each task so that a
 * NamedTask runs under its own thread name.
 */
package scheduler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the analytics SDK's tasks after a delay, one at a time; a NamedTask runs under its name.
 */
public final class TaskScheduler {
    private static final TaskScheduler instance = new TaskScheduler();
    /**
     * One core thread, named sima_scheduler, runs every task, so tasks never overlap and each
     * waits for the one before it.
     */
    private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, runnable -> new Thread(runnable, "sima_scheduler"));

    public static TaskScheduler getInstance() {
        return instance;
    }

    public final void schedule(long delayMillis, Runnable task) {
        executor.schedule(() -> {
            Thread thread = Thread.currentThread();
            String name = thread.getName();
            if (task instanceof NamedTask) {
                thread.setName(((NamedTask) task).name);
            }
            // The finally restores the saved name even when the task throws, so the next task
            // starts under the thread's own name.
            try {
                task.run();
            } finally {
                thread.setName(name);
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
