/*
 * Wraps a TaskBody as a Runnable so a thread or executor can invoke its perform method.
 */
package app.evrovia;

public final class TaskRunner implements Runnable {
    public final TaskBody target;

    public TaskRunner(TaskBody target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.perform();
    }
}
