/*
 * Holds a ConcurrentHashMap, usable from several threads without external locking, and a holder
 * that exposes a BoundedThreadPoolExecutor only through the ExecutorService interface.
 */
package threadpool;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public final class ExecutorRegistry {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public ExecutorRegistry() {
    }

    public static final class ExecutorHolder {
        public final ExecutorService executor;

        public ExecutorHolder(BoundedThreadPoolExecutor boundedThreadPoolExecutor) {
            this.executor = boundedThreadPoolExecutor;
        }
    }
}
