/*
 * ThreadFactory that names each thread with a running number after a prefix built from NR_ and the
 * factory name. It also forces every thread it creates to be non-daemon and normal priority.
 */
package runtime;

import app.resource.ViewUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadGroup group;
    public final String namePrefix;
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory(String factoryName) {
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            this.group = securityManager.getThreadGroup();
        } else {
            this.group = Thread.currentThread().getThreadGroup();
        }
        this.namePrefix = ViewUtils.concatThreeStrings("NR_", factoryName, "-");
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement makes numbers start at 1 and stay unique across threads. A stack size of
        // 0 leaves the size to the runtime.
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        // Priority 5 is Thread.NORM_PRIORITY; this reset and the daemon reset undo values
        // inherited from the creating thread.
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }
        return thread;
    }
}
