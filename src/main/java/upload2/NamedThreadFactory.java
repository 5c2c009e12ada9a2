/*
 * Creates threads for an uploader's executor, named from a prefix built from the pool name plus a
 * running number that starts at 1, and forced to be non-daemon at normal priority.
 */
package upload2;

import app.resource.ViewUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String poolName) {
        SecurityManager securityManager = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, otherwise the creating
        // thread's group.
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = ViewUtils.concatThreeStrings("SIMA_", poolName, "-");
    }

    @Override
    public final Thread newThread(Runnable r) {
        int poolNum = this.threadNumber.getAndIncrement();
        Thread t = new Thread(this.group, r, this.namePrefix + poolNum, 0L);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        if (t.getPriority() != 5) {
            t.setPriority(5);
        }

        return t;
    }
}
