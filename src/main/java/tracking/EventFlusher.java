/*
 * Drains the shared queue that EventTracker.commit fills, sending each name once and in commit
 * order.
 */
package tracking;

import java.util.concurrent.ConcurrentLinkedQueue;

import analytics.SessionEvent;

/**
 * Sends the committed tracked events to the analytics SDK, each as a custom event.
 */
public final class EventFlusher {
    static final ConcurrentLinkedQueue<String> committed = new ConcurrentLinkedQueue<>();

    public static void flush() {
        String eventName;
        // Names committed from another thread while this loop runs are sent too, as long as they
        // arrive before the queue is found empty.
        while ((eventName = committed.poll()) != null) {
            new SessionEvent(eventName, "custom").send();
        }
    }
}
