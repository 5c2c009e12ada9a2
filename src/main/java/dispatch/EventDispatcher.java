/*
 * One shared instance lives in InstanceHolder and is created when that class is first used;
 * dispatch ignores null and offers every other event to EventQueue's shared queue.
 */
package dispatch;

import analytics.Event;
import queue.EventQueue;

/**
 * Hands an event to the in-memory queue, so the next upload pass sends it first.
 */
public final class EventDispatcher {
    public final void dispatch(Event event) {
        if (event != null) {
            EventQueue.InstanceHolder.INSTANCE.events.offer(event);
        }
    }

    public static final class InstanceHolder {
        public static final EventDispatcher INSTANCE = new EventDispatcher();
    }
}
