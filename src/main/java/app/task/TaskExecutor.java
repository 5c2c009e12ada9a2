/*
 * Starts one HandlerThread at the stored priority the first time initHandler runs and keeps a
 * Handler on its looper. handler is null until then, so initHandler must be called before handler
 * is used.
 */
package app.task;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A handler on a worker thread of its own, started on first use.
 */
public final class TaskExecutor {
    public final int threadPriority;
    public Handler handler;

    public TaskExecutor(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    /**
     * Synchronized, so concurrent first calls start only one thread; later calls change nothing.
     */
    public final synchronized void initHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("sima_session", threadPriority);
            thread.start();
            // getLooper waits until the started thread has prepared its looper, so the Handler is
            // built on that thread's looper.
            handler = new Handler(thread.getLooper());
        }
    }
}
