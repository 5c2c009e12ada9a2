/*
 * Returned by every dispatch call. Depending on the constructor used, it holds either the handler
 * or the executor plus the guarded task.
 */
package task.dispatch;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ExecutorService;

/**
 * 分发器句柄
 *
 */
public final class DispatchHandle {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * handler
     */
    public Handler handler;
    /**
     * executor
     */
    public ExecutorService executor;
    /**
     * Setting cancelled on this wrapper before it starts keeps the wrapped task from running.
     */
    public GuardedRunnable task;


    /**
     * Only the handler is kept. The thread argument is not stored.
     */
    public DispatchHandle(HandlerThread thread, Handler handler) {
        this.handler = handler;
    }

    public DispatchHandle(ExecutorService executor, GuardedRunnable guarded) {
        this.executor = executor;
        task = guarded;
    }

}
