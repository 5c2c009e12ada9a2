/*
 * Holds the shared global pool and builds thread pools from a type string. Each pool gets a
 * NamedThreadFactory for readable thread names and a RejectedPolicy for overflow. The flag from
 * Formats.isFlagSet changes failure handling in two ways. When set, rejection throws instead of
 * logging. When not set, threads get a logging uncaught-exception handler.
 */
package task.dispatch;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.LogHelper;
import app.context.Formats;

/**
 * 线程
 *
 */
public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();
    /**
     * Filled lazily by GlobalTaskDispatcher under a lock on INSTANCE. It is volatile so the
     * unlocked first read sees a fully built pool.
     */
    public volatile ExecutorService executor;


    /**
     * Overrides rejectedExecution without calling super, so nothing queued is discarded: the
     * rejected task is dropped with a warning, or an exception is thrown when the flag is set. A
     * dropped sync wrapper releases its latch, so dispatchSync's caller does not wait forever.
     */
    public static final class RejectedPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {
        @Override
        public final void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            String message = "Rejected:" + e + ',' + r;
            boolean flagSet = Formats.isFlagSet();
            if (flagSet) {
                // Throwing here sends IllegalStateException back to the execute caller.
                throw new IllegalStateException(message);
            }
            LogHelper.warn(message);
            if (r instanceof SyncDispatch) {
                ((SyncDispatch) r).latch.countDown();
            }
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {

        /**
         * Static, so each new factory gets the next pool number across all pools. threadNumber
         * counts separately within one factory.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;


        public NamedThreadFactory(String name) {
            // For example, the first factory made with "BkGlobal-cache" gives the prefix
            // SFPool-1-BkGlobal-cache-t-.
            StringBuilder append = new StringBuilder().append("SFPool-").append(poolNumber.getAndIncrement()).append('-').append(name).append("-t-");
            namePrefix = append.toString();
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            String name = namePrefix;
            String threadNum = String.valueOf(threadNumber.getAndIncrement());
            // The first thread of that factory would be named SFPool-1-BkGlobal-cache-t-1.
            thread.setName(name + threadNum);
            // The logging handler is added only when the flag is clear. Otherwise the default
            // handling of uncaught exceptions applies.
            if (!Formats.isFlagSet()) {
                thread.setUncaughtExceptionHandler(new LoggingUncaughtHandler());
            }
            return thread;
        }
    }

    public static final class ConfiguredThreadPool extends ThreadPoolExecutor {
        /**
         * Read once, when the class loads.
         */
        public static final int CPU = Runtime.getRuntime().availableProcessors();

        public ConfiguredThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, NamedThreadFactory threadFactory, RejectedPolicy handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, (BlockingQueue<Runnable>) workQueue, threadFactory, handler);
        }

        @Override
        public final void execute(Runnable runnable) {
            super.execute(runnable);
        }

        @Override
        public final void beforeExecute(Thread thread, Runnable runnable) {
            super.beforeExecute(thread, runnable);
        }

        @Override
        public final void afterExecute(Runnable runnable, Throwable t) {
            super.afterExecute(runnable, t);
        }

        public static ExecutorService create(String name, String type) {
            NamedThreadFactory threadFactory2 = new NamedThreadFactory(name + '-' + type);
            RejectedPolicy rejectedPolicy = new RejectedPolicy();
            int i = CPU;
            ConfiguredThreadPool mPool;
            // Switching on a null type throws NullPointerException. Any unknown type falls to the
            // default pool.
            switch (type) {
                case "single":
                    mPool = new ConfiguredThreadPool(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(512), threadFactory2, rejectedPolicy);
                    break;
                case "io":
                    // With 4 processors this gives a fixed 9 threads. Because core equals max, the
                    // keep-alive never retires threads here.
                    mPool = new ConfiguredThreadPool(i * 2 + 1, i * 2 + 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(512), threadFactory2, rejectedPolicy);
                    break;
                case "cpu":
                    // With 4 processors: 5 core threads and up to 8 in all. Extra threads start
                    // only once the 512-slot queue is full, and rejection starts after that.
                    mPool = new ConfiguredThreadPool(i + 1, i * 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(512), threadFactory2, rejectedPolicy);
                    break;
                case "cache":
                    // The SynchronousQueue holds nothing. Each task goes to an idle thread or a
                    // new one, up to 512 threads, and is rejected beyond that. Idle threads exit
                    // after 60 seconds.
                    mPool = new ConfiguredThreadPool(0, 512, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory2, rejectedPolicy);
                    break;
                default:
                    // Two threads serve a 512-slot queue. Up to two more start only when the queue
                    // is full.
                    mPool = new ConfiguredThreadPool(2, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(512), threadFactory2, rejectedPolicy);
                    break;
            }

            return mPool;
        }
    }
}
