/*
 * Runs tasks through an Android Handler bound to a looper. By default that is a new HandlerThread,
 * named after the given name or else the class name. Posting covers async, delayed and
 * blocking-sync dispatch, and every call returns a handle holding the handler. Subclasses swap the
 * thread and handler through createThread and createHandler. UiTaskDispatcher returns no thread
 * and binds the handler to the main looper, which is why shutdown checks both for null.
 */
package task.dispatch;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import app.log.LogHelper;

/**
 * 分发器
 *
 */
public abstract class BaseTaskDispatcher implements TaskDispatcher {

    /**
     * Null when a subclass's createThread returns null, as UiTaskDispatcher's does.
     */
    public final HandlerThread thread;
    public final Handler handler;

    @Override
    public void shutdown() {
        HandlerThread thread1 = thread;
        Handler handler1 = handler;
        DispatchHandle handle = new DispatchHandle(thread1, handler1);
        // 退出线程、清空消息并取消任务
        try {
            if (thread1 != null) {
                // quitSafely lets messages that are already due finish first. The next line then
                // drops all still-pending callbacks and messages from this handler.
                thread1.quitSafely();
            }
            if (handler1 != null) {
                handler1.removeCallbacksAndMessages(null);
            }
            ExecutorService executor = handle.executor;
            if (executor != null) {
                executor.shutdown();
            }
            GuardedRunnable task = handle.task;
            if (task != null && !task.cancelled) {
                task.cancelled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseTaskDispatcher(String name) {
        // createThread and createHandler are overridable and run inside this constructor, before
        // any subclass field initializers. The thread is made first because the handler needs its
        // looper.
        String name1 = name != null ? name : getClass().getName();
        thread = createThread(name1);
        handler = createHandler(thread);
    }

    /**
     * 同步调用
     *
     * @param task 任务
     */
    @Override
    public final DispatchHandle dispatchSync(Runnable task) {
        // Must not be called from the handler's own thread: the posted runnable could never run
        // while that thread waits on the latch.
        CountDownLatch latch = new CountDownLatch(1);
        SyncRunnable syncRunnable = new SyncRunnable(task, latch);
        Handler handler1 = handler;
        handler1.post(syncRunnable);
        try {
            latch.await();
        } catch (InterruptedException e) {
            LogHelper.error("SFTaskDispatcher", "syncDispatchFail", e);
        }
        return new DispatchHandle(thread, handler1);
    }

    /**
     * 延迟执行
     *
     * @param delayed 任务
     * @return 延迟句柄
     */
    @Override
    public final DispatchHandle dispatchDelayed(Runnable delayed, long delay) {
        Handler handler1 = handler;
        // The delay is in milliseconds, counted on the handler's looper.
        handler1.postDelayed(delayed, delay);
        return new DispatchHandle(thread, handler1);
    }

    /**
     * 异步执行
     *
     * @param task 任务
     * @return 任务句柄
     */
    @Override
    public final DispatchHandle dispatch(Runnable task) {
        Handler handler1 = handler;
        handler1.post(task);
        return new DispatchHandle(thread, handler1);
    }

    public HandlerThread createThread(String name) {
        // The thread is started here so that getLooper in createHandler has a looper to return.
        HandlerThread workerThread = new HandlerThread(name);
        workerThread.start();
        return workerThread;
    }

    public Handler createHandler(HandlerThread thread) {
        return new Handler(thread.getLooper());
    }

}
