/*
 * One queue per process, created on first access to the holder. ConcurrentLinkedQueue lets threads
 * add and poll events without locking.
 */
package queue;

import analytics.Event;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Events waiting in memory; the primary uploader sends them before the stored ones.
 */
public final class EventQueue {
    public final ConcurrentLinkedQueue<Event> events = new ConcurrentLinkedQueue<>();

    public static final class InstanceHolder {
        public static final EventQueue INSTANCE = new EventQueue();
    }
}
