/*
 * Adapts a NamedTask to Runnable: run executes the wrapped runnable on the calling thread, between
 * two AgentLog.log calls and two timestamp reads.
 */
package threadpool;

import threadpool2.PrefChangeListener;

import log.AgentLog;

public final class WrappedTaskRunnable implements Runnable {
    public final NamedTask task;

    public WrappedTaskRunnable(NamedTask namedTask) {
        this.task = namedTask;
    }

    public final void run() {
        NamedTask namedTask = this.task;
        String str = namedTask.name;
        System.currentTimeMillis();
        Object app = PrefChangeListener.Holder.instance;
        AgentLog.log("this.context is null!!!");
        // An exception from the task propagates out of run and skips the second log call.
        namedTask.runnable.run();
        System.currentTimeMillis();
        AgentLog.log("this.context is null!!!");
    }
}
