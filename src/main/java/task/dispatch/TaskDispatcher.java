package task.dispatch;

/**
 * 线程调度
 *
 */
public interface TaskDispatcher {

    /**
     * 同步调用
     *
     * @param task 任务
     */
    DispatchHandle dispatchSync(Runnable task);

    /**
     * 延迟执行
     *
     * @param delayed 任务
     * @return 延迟句柄
     */
    DispatchHandle dispatchDelayed(Runnable delayed, long delay);

    /**
     * 异步执行
     *
     * @param task 任务
     * @return 任务句柄
     */
    DispatchHandle dispatch(Runnable task);

    /**
     * 关闭
     */
    void shutdown();
}
