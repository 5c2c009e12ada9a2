/*
 * Listens for SharedPreferences changes and, only if debug configuration was on at construction,
 * runs each change as a PrefChangeTask on a named pool. The pool comes from the ExecutorRegistry
 * cache of the TaskHub rejection handler, keyed by the NamedTask's pool name, and is created and
 * cached on first use. A missing handler or an empty task name is logged. An empty pool name or a
 * missing registry ends the call silently. PrefChangeTask later reads idByPrefs through the Holder
 * singleton.
 */
package threadpool2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import util.device.AppContextHolder;

import config.AppConfig;

import exceptions.ThreadPoolException;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import log.AgentLog;

import app.task.TaskHub;

import threadpool.BoundedThreadPoolExecutor;
import threadpool.ExecutorRegistry;
import threadpool.NamedTask;
import threadpool.NamedThreadFactory;
import threadpool.ThreadPoolRejectionHandler;
import threadpool.WrappedTaskRunnable;

import app.resource.ViewUtils;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Read once when the listener is built, so changing AppConfig.debug later does not switch an
     * existing listener on or off.
     */
    public final boolean enabled = AppConfig.debug;
    /**
     * Keys are SharedPreferences instances and values are the id strings PrefChangeTask sends. A
     * change is reported only for preferences present here.
     */
    public final ConcurrentHashMap idByPrefs = new ConcurrentHashMap<>();

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (this.enabled) {
            PrefChangeTask prefChangeTask = new PrefChangeTask(key, sharedPreferences);
            Executor executor = null;
            // TextUtils.isEmpty(null) is true, so the thread name is always
            // AppConfig.defaultThreadName().
            String threadName = TextUtils.isEmpty(null) ? AppConfig.defaultThreadName() : null;
            NamedTask namedTask = new NamedTask("SNTHREAD_DEFAULT", threadName, prefChangeTask);
            // This rejection handler also owns the ExecutorRegistry that caches pools by name.
            ThreadPoolRejectionHandler threadPoolRejectionHandler = TaskHub.InstanceHolder.INSTANCE.executor;
            String error;
            if (threadPoolRejectionHandler == null) {
                error = "mPool is null!!!";
            } else {
                if (!TextUtils.isEmpty(namedTask.name)) {
                    String poolName = namedTask.poolName;
                    if (TextUtils.isEmpty(poolName)) {
                        return;
                    }
                    if (TextUtils.isEmpty(namedTask.name)) {
                        AppContextHolder.instance.getClass();
                        if (AppConfig.debug) {
                            throw new ThreadPoolException("thread name is empty!!!");
                        }
                        namedTask.name = "SNThreadPool";
                    }
                    ExecutorRegistry registry = threadPoolRejectionHandler.registry;
                    if (registry == null) {
                        return;
                    }
                    boolean empty = TextUtils.isEmpty(poolName);
                    // All lookups go through this map, so a pool created here is reused by later
                    // changes with the same pool name.
                    ConcurrentHashMap concurrentHashMap = registry.cache;
                    boolean containsKey;
                    if (!empty) {
                        // Each map error here and below is printed, then rethrown wrapped in
                        // ThreadPoolException.
                        try {
                            containsKey = concurrentHashMap.containsKey(poolName);
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                            throw new ThreadPoolException(e);
                        }
                    } else {
                        containsKey = false;
                    }
                    if (!containsKey && !TextUtils.isEmpty(poolName) && !concurrentHashMap.containsKey(poolName)) {
                        // New pools get a thread prefix from SNTHREAD_, the pool name and an
                        // underscore. They also get a 60 second setting and an ArrayBlockingQueue
                        // holding at most 10000 waiting tasks.
                        String threadPrefix = ViewUtils.concatThreeStrings("SNTHREAD_", poolName, "_");
                        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue<>(10000);
                        BoundedThreadPoolExecutor boundedThreadPoolExecutor = new BoundedThreadPoolExecutor(60, TimeUnit.SECONDS, arrayBlockingQueue, new NamedThreadFactory(threadPrefix), threadPoolRejectionHandler);
                        boundedThreadPoolExecutor.setRejectedExecutionHandler(threadPoolRejectionHandler);
                        PrefChangeListener listener = Holder.instance;
                        boundedThreadPoolExecutor.getPoolSize();
                        boundedThreadPoolExecutor.getActiveCount();
                        boundedThreadPoolExecutor.getTaskCount();
                        boundedThreadPoolExecutor.getCompletedTaskCount();
                        listener.getClass();
                        AgentLog.log("this.context is null!!!");
                        if (poolName != null) {
                            try {
                                concurrentHashMap.put(poolName, new ExecutorRegistry.ExecutorHolder(boundedThreadPoolExecutor));
                            } catch (UnsupportedOperationException | ClassCastException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                throw new ThreadPoolException(e);
                            }
                        }
                    }
                    try {
                        ExecutorRegistry.ExecutorHolder executorHolder = (ExecutorRegistry.ExecutorHolder) concurrentHashMap.get(poolName);
                        if (executorHolder != null) {
                            executor = executorHolder.executor;
                        }
                    } catch (NullPointerException | ClassCastException e) {
                        e.printStackTrace();
                        throw new ThreadPoolException(e);
                    }
                    // Each change runs through a fresh WrappedTaskRunnable around the NamedTask.
                    executor.execute(new WrappedTaskRunnable(namedTask));
                    return;
                }
                error = "runnable is null!!!";
            }
            AgentLog.log(error);
        }
    }

    /**
     * Lazy singleton built on first access to Holder; PrefChangeTask and DelayedTaskRunner both
     * reach the listener through it.
     */
    public static final class Holder {
        public static final PrefChangeListener instance = new PrefChangeListener();
    }
}
