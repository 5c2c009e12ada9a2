/*
 * Removes dispatcher entries that have been idle past their timeout; TaskManager's timer queues
 * this cleaner every 10 seconds. It keeps any entry whose lastAccess falls within timeoutMillis
 * (10 s for an ExecutorTaskDispatcher, 30 s otherwise) and removes the rest through removeTask. If
 * the map ends up empty, it stops the timer, and the next tagged lookup starts a new one.
 */
package task;

import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;

public final class ExpiredTaskCleaner implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TaskManager manager;

    public ExpiredTaskCleaner(TaskManager manager) {
        this.manager = manager;
    }

    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "80a86438d90167968c5bc9e5475a463a", new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Same monitor as TaskManager's synchronized blocks, so lookups cannot add or stamp
            // entries during the scan.
            synchronized (manager) {
                if (ObjectPathUtils.isMapNotEmpty(manager.tasks)) {
                    // Iterates over a copy of the keys because removeTask deletes from tasks
                    // inside the loop.
                    for (String nextKey : new HashSet<>(manager.tasks.keySet())) {
                        TaskManager.TaskEntry entry = manager.tasks.get(nextKey);
                        // A null entry falls through to removal. An entry last looked up 12 s ago
                        // with a 10 s timeout fails the keep check and is removed.
                        if (entry != null) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], entry, TaskManager.TaskEntry.changeQuickRedirect, false, "e63305c648910f60fc655162553f6af7", new Class[0], Boolean.TYPE);
                            // keep entries used within their timeout
                            if (result.isSupported ? !((Boolean) result.result).booleanValue()
                                    : System.currentTimeMillis() - entry.lastAccess < entry.timeoutMillis) {
                                continue;
                            }
                        }

                        manager.removeTask(nextKey);
                    }
                }

                if (ObjectPathUtils.isMapEmpty(manager.tasks)) {
                    TaskManager.stopTimer(manager);
                }
            }
        }
    }
}
