/*
 * Subclasses supply run; TaskScheduler renames its worker thread to name for that run only.
 */
package scheduler;

/**
 * A task that runs on a thread of its own name.
 */
public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }
}
