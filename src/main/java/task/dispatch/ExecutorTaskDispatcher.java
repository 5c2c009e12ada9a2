/*
 * Abstract executor dispatcher. It passes a null name upward, and subclasses still supply the
 * executor.
 */
package task.dispatch;

/**
 * 分配器
 *
 */
public abstract class ExecutorTaskDispatcher extends AbstractTaskDispatcher {

    protected ExecutorTaskDispatcher() {
        super(null);
    }

}
