/*
 * Process-wide holder of a rejection-handling executor and a small map, created lazily by the
 * holder class.
 */
package app.task;

import java.util.HashMap;

import com.sina.snbaselib.threadpool.service.SNIntentService;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import threadpool.ThreadPoolRejectionHandler;

public final class TaskHub {

    /**
     * The nested holder defers construction until INSTANCE is first read; class initialization
     * makes that construction happen once.
     */
    public static final class InstanceHolder {

        public static final TaskHub INSTANCE = new TaskHub();
    }

    public final ThreadPoolRejectionHandler executor = new ThreadPoolRejectionHandler();

    public final HashMap queue;

    public TaskHub() {

        new SNIntentService();
        // The map starts with an initial capacity of 2.
        this.queue = new HashMap(2);
        new ConcurrentHashMap<>();
        new AtomicInteger(0);
    }
}
