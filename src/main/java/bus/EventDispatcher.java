/*
 * Wraps the process-wide default EventBus in one shared dispatcher. Posts pass straight through,
 * while register and unregister go through a HashMap of subscribers so that each object reaches
 * EventBus at most once.
 */
package bus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: one default instance over EventBus. subscribers holds every object that is
 * registered, so a caller can check under this object's lock before registering twice.
 */
public final class EventDispatcher {
    private static final EventDispatcher DEFAULT = new EventDispatcher(EventBus.getDefault());

    public final Map<Object, Boolean> subscribers = new HashMap<>();
    private final EventBus eventBus;

    private EventDispatcher(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        eventBus.post(event);
    }

    public synchronized void register(Object subscriber) {
        // A repeated register of an equal object returns here, so EventBus never gets the same
        // subscriber twice.
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        eventBus.register(subscriber);
        subscribers.put(subscriber, Boolean.TRUE);
    }

    public synchronized void unregister(Object subscriber) {
        // remove returns TRUE only for a registered object, so unregistering an unknown one never
        // reaches EventBus.
        if (subscribers.remove(subscriber) != null) {
            eventBus.unregister(subscriber);
        }
    }
}
