package task.dispatch;

/**
 * 指定线程名的调度器
 *
 */
public final class NamedThreadDispatcher extends BaseTaskDispatcher {

    /**
     * A null name falls back to the class name in BaseTaskDispatcher.
     */
    public NamedThreadDispatcher(String name) {
        super(name);
    }
}
