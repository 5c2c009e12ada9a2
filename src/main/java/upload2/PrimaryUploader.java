/*
 * Uploads events from the first migration table with the session's primary config, created on
 * first request, and runs on the fixed-rate schedule. Its priority batch is drained from the
 * in-memory event queue, and it uploads whenever a network is connected and no pass is in flight.
 */
package upload2;

import android.text.TextUtils;
import android.util.Pair;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Event;
import app.collector.SessionInfo;
import config.AppConfig;
import config.LogConfig;
import queue.EventQueue;
import tables.EventTable;
import tables.MigrationTableOne;

public final class PrimaryUploader extends DatabaseUploader {

    @Override
    public final EventTable getTable() {
        return MigrationTableOne.InstanceHolder.INSTANCE;
    }

    @Override
    public final AppConfig getConfig() {
        LogConfig sessionConfig = SessionInfo.INSTANCE.getConfig();
        if (sessionConfig.primary == null) {
            sessionConfig.primary = new AppConfig();
        }
        return sessionConfig.primary;
    }

    @Override
    public final boolean shouldSchedule() {
        return true;
    }

    @Override
    public final Pair<Map<String, Boolean>, List<Event>> getPriorityEvents() {
        EventQueue queue = EventQueue.InstanceHolder.INSTANCE;
        AbstractCollection pending = queue.events;
        Pair pair;
        // Takes up to 20 events off the queue under the queue's lock; the size is read before
        // locking, so a poll may return null, which is skipped and leaves fewer events.
        if (pending != null && !pending.isEmpty()) {
            int size = queue.events.size();
            int min = Math.min(size, 20);
            ArrayList list = new ArrayList<>(min);
            HashMap map = new HashMap<>();
            synchronized (queue) {
                for (int i = 0; i < min; i++) {
                    Event event = queue.events.poll();
                    if (event != null) {
                        list.add(event);
                        if (!TextUtils.isEmpty(event.getLogId())) {
                            // Each drained log id maps to TRUE so upload can skip stored copies of
                            // the same events while topping up.
                            map.put(event.getLogId(), Boolean.TRUE);
                        }
                    }
                }
            }
            pair = new Pair<>(map, list);
        } else {
            // An empty queue gives null; a list emptied by concurrent polls still comes back as a
            // pair with no events.
            pair = null;
        }
        return pair;
    }

    @Override
    public final boolean canUpload() {
        return isNetworkAvailable();
    }

    @Override
    public final void filterEvents(List<Event> events) {
    }

    public static final class InstanceHolder {

        public static final PrimaryUploader INSTANCE = new PrimaryUploader();
    }
}
