/*
 * Shared registry that routes BaseTask submissions to per-tag TaskDispatchers and drops idle ones.
 * submit asks getOrCreateRunner for the dispatcher keyed by the task's tag and dispatches a
 * TaskDispatchRunnable that calls startTask; untagged tasks go to the primary dispatcher from
 * Formats. Tagged dispatchers live in the tasks map under this manager's lock, and each lookup
 * stamps lastAccess. A Timer, started on first use, queues an ExpiredTaskCleaner every 10 seconds,
 * and each lookup also queues an OverflowTaskCleaner. A cleaner that empties the map calls
 * stopTimer, and the next lookup starts a fresh Timer.
 */
package task;

import app.context.Formats;

import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import task.dispatch.ExecutorTaskDispatcher;
import task.dispatch.TaskDispatcher;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public final class TaskManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TaskManager instance = new TaskManager();
    /**
     * Guarded by synchronized(this) here and in both cleaners. Keys have the form
     * com.SFTaskHandle.<mode>.<tag>.
     */
    public final LinkedHashMap<String, TaskEntry> tasks = new LinkedHashMap<>();
    /**
     * OverflowTaskCleaner trims the map down to this size.
     */
    public final int maxSize = 256;
    public Timer timer;
    public TimerTask cleanupTask;

    /**
     * Only Serial is used in this class, and its name forms part of each map key.
     */
    public enum ExecutionMode {
        Parallel,
        Serial;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static TaskManager getInstance() {
        return instance;
    }

    /**
     * Cancels and nulls both the TimerTask and the Timer. Nulling matters because a cancelled
     * java.util.Timer cannot schedule again, and startTimer creates a new Timer only when timer is
     * null.
     */
    public static void stopTimer(TaskManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{manager}, (Object)null, redirect, true, "99f2049ab7dbb4b605fdf5b857f8cc68", new Class[]{TaskManager.class}, Void.TYPE).isSupported) {
            return;
        } else if (!PatchProxy.proxy(new Object[0], manager, changeQuickRedirect, false, "76930d3f93ef1f31aacdd30363c2c6f4", new Class[0], Void.TYPE).isSupported) {
            TimerTask task;
            if (manager.cleanupTask != null) {
                task = manager.cleanupTask;
                if (task != null) {
                    task.cancel();
                }

                manager.cleanupTask = null;
            }

            if (manager.timer != null) {
                manager.timer.cancel();
                manager.timer = null;
            }
        }
    }

    /**
     * Runs the task's start, and so its execute, on whatever thread runs this method.
     */
    public final void startTask(Task task) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{task}, this, redirect, false, "fd7ee242ae2d7109dc48b9658f43e1dc", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        } else {
            task.start();
        }
    }

    /**
     * Every submit goes through getOrCreateRunner, which refreshes the tag's lastAccess and keeps
     * an active dispatcher from expiring.
     */
    public final void submit(BaseTask task) {
       ChangeQuickRedirect redirect = changeQuickRedirect;
       if (PatchProxy.proxy(new Object[]{task}, this, redirect, false, "6707ff29e2397911e8d5cdad874e0013", new Class[]{Task.class}, Void.TYPE).isSupported) {
          return;
       } else {
          String tag = task.tag;
          if (!PatchProxy.proxy(new Object[]{task, tag}, this, changeQuickRedirect, false, "ad77e51eb2358e763731cfdf04e495f2", new Class[]{Task.class, String.class}, Void.TYPE).isSupported
                  && !PatchProxy.proxy(new Object[]{task, tag, ExecutionMode.Serial}, this, changeQuickRedirect, false, "e103ca602fb04df2348089470e6ecb13", new Class[]{Task.class, String.class, ExecutionMode.class}, Void.TYPE).isSupported) {
             TaskDispatcher taskDispatcher = this.getOrCreateRunner(tag);
             TaskDispatchRunnable taskDispatchRunnable = new TaskDispatchRunnable(this, task);
             taskDispatcher.dispatch((Runnable)taskDispatchRunnable);
          }
       }

    }

    /**
     * The tag "img" maps to the key "com.SFTaskHandle.Serial.img". Repeat calls with that tag get
     * the stored dispatcher for as long as its entry exists, so that tag's tasks share one
     * dispatcher.
     */
    public final TaskDispatcher getOrCreateRunner(String tag) {
       ExecutionMode mode = ExecutionMode.Serial;
       PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, mode}, this, changeQuickRedirect, false, "a8c460c7f36e236f9721ac3b9611f02a", new Class[]{String.class, ExecutionMode.class}, TaskDispatcher.class);
       if (result.isSupported) {
          return (TaskDispatcher) result.result;
       }
       TaskDispatcher dispatcher;
       if (!ObjectPathUtils.isEmptyString(tag)) {
          PatchProxyResult keyResult = PatchProxy.proxy(new Object[]{tag, mode}, this, changeQuickRedirect, false, "3fbfe3c7f1e88722fb93821e7b37589b", new Class[]{String.class, ExecutionMode.class}, String.class);
          String key;
          if (keyResult.isSupported) {
             key = (String) keyResult.result;
          } else {
             key = "com.SFTaskHandle." + mode.toString() + "." + tag;
          }
          synchronized (this) {
             TaskEntry entry = tasks.get(key);
             // drop entries whose dispatcher is gone
             if (entry == null || (dispatcher = entry.task) == null) {
                if (entry != null) {
                   tasks.remove(key);
                }

                dispatcher = null;
             }

             // A new dispatcher comes from Formats.createFormat(key) and is stored before the lock
             // is released, so concurrent callers with the same tag end up with a single entry.
             if (dispatcher == null) {
                dispatcher = Formats.createFormat(key);
                entry = new TaskEntry(dispatcher);
                tasks.put(key, entry);
             }

             // Stamped inside the lock, including right after creation, so the cleaners never see
             // an entry whose lastAccess is still zero.
             if (entry != null) {
                entry.lastAccess = System.currentTimeMillis();
             }

             // The timer starts lazily on the first tagged lookup, and starts again after a
             // cleaner has stopped it for an empty map.
             if (timer == null) {
                startTimer();
             }
          }

          // Queued outside the lock and run later, so the map can briefly exceed maxSize.
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c91fbbcc619401d2b46bd6f0c849fd86", new Class[0], Void.TYPE).isSupported) {
             TaskDispatcher primary = Formats.getPrimaryFormat();
             Runnable cleaner = (Runnable)(new OverflowTaskCleaner(this));
             primary.dispatch(cleaner);
          }
       } else {
          // tasks without a tag run on the shared dispatcher
          dispatcher = Formats.getPrimaryFormat();
       }
       return dispatcher;
    }

    /**
     * Empty and unknown keys do nothing. The cleaners call this while already holding the
     * manager's monitor, which Java lets the same thread enter again.
     */
    public final void removeTask(String key) {
       ChangeQuickRedirect redirect = changeQuickRedirect;
       if (PatchProxy.proxy(new Object[]{key}, this, redirect, false, "b66eafb26f595c5673bcc4fd279e27bf", new Class[]{String.class}, Void.TYPE).isSupported) {
          return;
       } else if (ObjectPathUtils.isNotEmptyString(key)) {
          synchronized (this) {
             if (tasks.containsKey(key)) {
                TaskEntry entry = tasks.get(key);
                if (entry != null) {
                   TaskDispatcher dispatcher = entry.task;
                   if (dispatcher != null) {
                      dispatcher.shutdown();
                   }
                }

                tasks.remove(key);
             }

          }
       }
    }

    /**
     * Cancels any leftover cleanupTask before creating a new one, and does nothing while a Timer
     * already exists.
     */
    public final void startTimer() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "7da2be845bf9176635c1f7092ab462fa", new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (this.timer == null) {
            this.timer = new Timer();
            if (this.cleanupTask != null) {
                TimerTask previous = this.cleanupTask;
                if (previous != null) {
                    previous.cancel();
                }
                this.cleanupTask = null;
            }

            // every 10 seconds, hand expired entries to the cleaner
            this.cleanupTask = (TimerTask) (new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Runs on the Timer's thread but only queues an ExpiredTaskCleaner on the primary
                // dispatcher, so this thread never takes the manager's lock.
                public final void run() {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.proxy(new Object[0], this, redirect, false, "0a1b4ab6f6d76565ca8c99c77ee3ec75", new Class[0], Void.TYPE).isSupported) {
                        return;
                    } else {
                        TaskManager manager = TaskManager.this;
                        if (!PatchProxy.proxy(new Object[]{manager}, (Object)null, TaskManager.changeQuickRedirect, true, "7c83124e0210ed12241961c6aab48b54", new Class[]{TaskManager.class}, Void.TYPE).isSupported) {
                            if (!PatchProxy.proxy(new Object[0], manager, TaskManager.changeQuickRedirect, false, "2dd2e876a680df205439a0432f1a68dd", new Class[0], Void.TYPE).isSupported) {
                                TaskDispatcher dispatcher = Formats.getPrimaryFormat();
                                ExpiredTaskCleaner cleaner = new ExpiredTaskCleaner(manager);
                                dispatcher.dispatch(cleaner);
                            }
                        }

                    }
                }
            });
            Timer timer = this.timer;
            // The first run comes 10 s after scheduling, and each later run comes about 10 s after
            // the previous one (fixed-delay scheduling).
            timer.schedule(this.cleanupTask, 10000L, 10000L);
        }

    }

    /**
     * Pairs a dispatcher with its last lookup time and idle limit. ExpiredTaskCleaner removes the
     * entry once now minus lastAccess reaches timeoutMillis.
     */
    public static final class TaskEntry {
       public static ChangeQuickRedirect changeQuickRedirect;
        public long lastAccess;
        public final long timeoutMillis;
        public final TaskDispatcher task;

       public TaskEntry(TaskDispatcher task) {
          this.task = task;
          // The idle limit is 10 s for an ExecutorTaskDispatcher and 30 s for any other
          // dispatcher.
          this.timeoutMillis = task instanceof ExecutorTaskDispatcher ? 10000L : 30000L;
       }

    }
}
