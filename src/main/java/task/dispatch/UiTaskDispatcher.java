/*
 * Posts tasks to the main thread. No worker thread is created, and shutdown does nothing, so the
 * main looper is never quit. This dispatcher's dispatchSync must not be called from the main
 * thread.
 */
package task.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * ui分发器
 *
 */
public final class UiTaskDispatcher extends BaseTaskDispatcher {
    /**
     * 主线程不关闭
     */
    @Override
    public final void shutdown() {
    }

    /**
     * 在主线程分发，不创建工作线程
     */
    @Override
    public final HandlerThread createThread(String name) {
        return null;
    }

    /**
     * 使用主线程的 Looper
     */
    @Override
    public final Handler createHandler(HandlerThread thread) {
        return new Handler(Looper.getMainLooper());
    }

    public UiTaskDispatcher() {
        // The name is passed on but goes unused, since createThread here does not create a thread.
        super("SFUITaskDispatcher");
    }
}
