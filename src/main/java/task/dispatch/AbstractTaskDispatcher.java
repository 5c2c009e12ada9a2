/*
 * Runs tasks on an executor that each subclass supplies, in three ways: run now, wait until done,
 * or run after a delay. Each task is wrapped in a GuardedRunnable, and that wrapper goes into the
 * returned handle, so setting its cancel flag before it starts stops it from running. Delays are
 * timed on the main looper, and the task only reaches the executor when the delay ends. A subclass
 * can override createHandle to attach its own executor to the handle.
 */
package task.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.log.LogHelper;

/**
 * 分发器
 *
 */
public abstract class AbstractTaskDispatcher implements TaskDispatcher {
    public Handler mainHandler;

    public AbstractTaskDispatcher(String name) {
    }

    /**
     * 同步调用
     *
     * @param task 任务
     */
    @Override
    public final DispatchHandle dispatchSync(Runnable task) {
        // The caller blocks until SyncDispatch counts the latch down. It does so after the task
        // ends, even if the task threw, and RejectedPolicy does so when the pool drops the task.
        Executor executor = getExecutorService();
        GuardedRunnable guarded = new GuardedRunnable(task);
        CountDownLatch latch = new CountDownLatch(1);
        executor.execute(new SyncDispatch(guarded, latch));
        try {
            // On interruption the error is logged and the method returns without rethrowing, so
            // the task may still be running when the handle comes back.
            latch.await();
        } catch (InterruptedException e) {
            LogHelper.error("SFThreadPoolTaskDispatcher", "syncDispatchFail", e);
        }
        return createHandle(getExecutorService(), guarded);
    }

    /**
     * 延迟执行
     *
     * @param task 任务
     * @return 延迟句柄
     */
    @Override
    public final DispatchHandle dispatchDelayed(Runnable task, long delay) {
        // The main-thread handler is created on the first delayed dispatch and reused after that.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        ExecutorService executor = getExecutorService();
        GuardedRunnable guarded = new GuardedRunnable(task);
        // The timer runs on the main looper. DelayedDispatch hands the task to the executor only
        // when it fires, so a task cancelled before then never runs.
        mainHandler.postDelayed(new DelayedDispatch(executor, guarded), delay);
        return createHandle(getExecutorService(), guarded);
    }

    /**
     * 异步执行
     *
     * @param task 任务
     * @return 任务句柄
     */
    @Override
    public final DispatchHandle dispatch(Runnable task) {
        Executor executor = getExecutorService();
        GuardedRunnable guarded = new GuardedRunnable(task);
        executor.execute(guarded);
        return createHandle(getExecutorService(), guarded);
    }

    @Override
    public void shutdown() {
    }

    /**
     * 创建任务句柄
     *
     * @param executor 线程池
     * @param guarded  守护
     */
    public DispatchHandle createHandle(ExecutorService executor, GuardedRunnable guarded) {
        // The base handle carries only the guarded task and no executor. ThreadPoolTaskDispatcher
        // overrides this to attach its own pool.
        return new DispatchHandle(null, guarded);
    }


    /**
     * 获取线程池
     */
    public abstract ExecutorService getExecutorService();
}
