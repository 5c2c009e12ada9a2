/*
 * Trims TaskManager's dispatcher map back to maxSize (256) entries; getOrCreateRunner queues this
 * on the primary dispatcher after each tagged lookup. While holding the manager's lock, it removes
 * entries through removeTask, one at a time, until the size is at most maxSize. It stops the timer
 * if the map is left empty.
 */
package task;

import android.util.Log;

import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class OverflowTaskCleaner implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TaskManager manager;

    public OverflowTaskCleaner(TaskManager manager) {
        this.manager = manager;
    }

    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "906dc38fdde72af8076f9509e7337a71", new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            synchronized (manager) {
                // With 258 entries it removes two and then breaks. The copy iterates in HashSet
                // order rather than the map's insertion order, so which entries are dropped is
                // unspecified.
                if (ObjectPathUtils.isMapNotEmpty(manager.tasks) && manager.tasks.size() > manager.maxSize) {
                    Iterator go = (new HashSet(manager.tasks.entrySet())).iterator();

                    while (go.hasNext()) {
                        Map.Entry entry = (Map.Entry) go.next();
                        manager.removeTask((String) entry.getKey());
                        Log.d("SFTaskHandleOutOfRange", (String) entry.getKey());
                        if (manager.tasks.size() <= manager.maxSize) {
                            break;
                        }
                    }
                }

                if (ObjectPathUtils.isMapEmpty(manager.tasks)) {
                    TaskManager.stopTimer(manager);
                }
            }
        }
    }
}
