/*
 * Dispatches through one private pool with a single thread. The handles it returns carry that
 * pool, and shutdown stops it.
 */
package task.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 分发器
 *
 */
public final class ThreadPoolTaskDispatcher extends AbstractTaskDispatcher {
    public final ThreadPoolExecutor executor;

    @Override
    public final DispatchHandle createHandle(ExecutorService executor, GuardedRunnable guarded) {
        return new DispatchHandle(this.executor, guarded);
    }

    public ThreadPoolTaskDispatcher() {
        super("com.stockchartturnover.mInstallMapDispatch");
        // Tasks run one at a time, in order, from an unbounded queue. No rejection handler is
        // passed, so the library default applies and tasks submitted after shutdown throw
        // RejectedExecutionException.
        executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new TaskExecutors.NamedThreadFactory("com.stockchartturnover.mInstallMapDispatch"));
        // The only thread exits after 30 idle seconds and is recreated when the next task arrives.
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void shutdown() {
        if (executor != null && !executor.isShutdown()) {
            // Already queued tasks still run. New dispatches are refused from then on.
            executor.shutdown();
        }
    }

    @Override
    public final ExecutorService getExecutorService() {
        return executor;
    }
}
