/*
 * Singleton holding a drainTask that refers to itself. Each run logs a message and links a new
 * t7.a_2.a_3 entry for drainTask at the front of the task queue's list. It then posts that entry's
 * d object through the queue's a field with a 30000 ms (30 second) delay.
 */
package threadpool2;

import com.sina.snbaselib.watchdog.WatchDogMonitor;

import java.util.concurrent.locks.Lock;

import log.AgentLog;

public final class DelayedTaskRunner {
    public final t7.a_2 taskQueue = new t7.a_2();
    public final Runnable drainTask = new Runnable() {
        @Override
        public final void run() {
            PrefChangeListener.Holder.instance.getClass();
            AgentLog.log("this.context is null!!!");
            DelayedTaskRunner runner = DelayedTaskRunner.this;
            t7.a_2 handler = runner.taskQueue;
            Runnable task = runner.drainTask;
            if (task == null) {
                handler.getClass();
                throw new NullPointerException("Runnable can't be null");
            }
            // Link a new reference right after the handler's head under its lock, then post its wrapper.
            t7.a_2.a_3 ref = new t7.a_2.a_3(handler.b, task);
            t7.a_2.a_3 head = handler.c;
            Lock lock = head.e;
            lock.lock();
            try {
                // While head.e is held, links are set both ways: the old first entry points back
                // to ref, ref points forward to it and back to head, and head points forward to
                // ref.
                t7.a_2.a_3 next = head.a;
                if (next != null) {
                    next.b = ref;
                }
                ref.a = next;
                head.a = ref;
                ref.b = head;
            } finally {
                lock.unlock();
            }
            t7.a_2.c_2 wrapper = ref.d;
            handler.a.postDelayed(wrapper, 30000L);
        }
    };
    public final WatchDogMonitor watchDog = new WatchDogMonitor();

    /**
     * Holder idiom: the instance is built on first access to Holder, and class initialization
     * makes that thread-safe.
     */
    public static final class Holder {
        public static final DelayedTaskRunner instance = new DelayedTaskRunner();
    }
}
