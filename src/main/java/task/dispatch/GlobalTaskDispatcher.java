/*
 * Dispatches every task onto one process-wide cached pool. The pool lives in
 * TaskExecutors.INSTANCE, so all instances share it.
 */
package task.dispatch;

import java.util.concurrent.ExecutorService;

/**
 * 分发器
 *
 */
public final class GlobalTaskDispatcher extends AbstractTaskDispatcher {


    public GlobalTaskDispatcher() {
        super("SFGlobalTaskDispatcher");
    }


    @Override
    public final ExecutorService getExecutorService() {
        // Double-checked locking. The volatile field makes a pool built by one thread visible to
        // others, and the lock ensures only one pool is created.
        TaskExecutors executors = TaskExecutors.INSTANCE;
        // 懒加载全局线程池
        if (executors.executor == null) {
            synchronized (executors) {
                if (executors.executor == null) {
                    // With the name "BkGlobal" and the type "cache", the threads are named like
                    // SFPool-1-BkGlobal-cache-t-1.
                    executors.executor = TaskExecutors.ConfiguredThreadPool.create("BkGlobal", "cache");
                }
            }
        }
        return executors.executor;
    }
}
