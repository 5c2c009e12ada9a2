/*
 * Buffers event names under the instance lock until commit moves them, in record order, onto
 * EventFlusher's queue.
 */
package tracking;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects tracked event names; commit hands the recorded ones to EventFlusher, which sends them.
 */
public final class EventTracker {
    private static final EventTracker instance = new EventTracker();
    private final List<String> recorded = new ArrayList<>();

    public static EventTracker getInstance() {
        return instance;
    }

    public synchronized void record(String eventName) {
        recorded.add(eventName);
    }

    public synchronized void commit() {
        EventFlusher.committed.addAll(recorded);
        // Clearing after the copy means each name is committed once; names recorded later wait for
        // the next commit.
        recorded.clear();
    }
}
