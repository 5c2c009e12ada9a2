/*
 * Creates threads named by the prefix plus a counter starting at 1, so prefix p yields p1, p2 and
 * so on. getAndIncrement keeps the numbers unique under concurrent calls.
 */
package threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    public final AtomicInteger threadNumber;

    public NamedThreadFactory(String str) {
        this.prefix = str;
        this.threadNumber = new AtomicInteger(1);
    }

    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, this.prefix + this.threadNumber.getAndIncrement());
    }
}
