/*
 * A ThreadPoolExecutor fixed at 5 core and 20 maximum threads, with the caller supplying the
 * keep-alive, the bounded queue, thread naming and rejection handling. By ThreadPoolExecutor
 * rules, threads beyond 5 start only once the queue is full.
 */
package threadpool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedThreadPoolExecutor extends ThreadPoolExecutor {
    public BoundedThreadPoolExecutor(long j, TimeUnit timeUnit, ArrayBlockingQueue arrayBlockingQueue, NamedThreadFactory namedThreadFactory, ThreadPoolRejectionHandler threadPoolRejectionHandler) {
        super(5, 20, j, timeUnit, arrayBlockingQueue, namedThreadFactory, threadPoolRejectionHandler);
    }
}
