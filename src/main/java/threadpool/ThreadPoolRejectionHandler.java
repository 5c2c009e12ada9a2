/*
 * The rejection policy for the thread pools, holding its own ExecutorRegistry. Loading the class
 * builds a WatchdogHandler, and each instance builds a single-thread executor whose factory names
 * every thread SNTHREAD_WATCHDOG.
 */
package threadpool;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadPoolRejectionHandler implements RejectedExecutionHandler {
    public final ExecutorRegistry registry = new ExecutorRegistry();

    static {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this class
        // must first load on a thread that has one, or initialization throws.
        new WatchdogHandler();
    }

    public ThreadPoolRejectionHandler() {
        Executors.newSingleThreadExecutor(new WatchdogThreadFactory());
    }

    // Rejected tasks are silently dropped.
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
    }

    public static final class WatchdogHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
        }
    }

    public static final class WatchdogThreadFactory implements ThreadFactory {
        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread("SNTHREAD_WATCHDOG");
        }
    }
}
