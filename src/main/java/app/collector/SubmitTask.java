package app.collector;

import analytics.Event;

import java.util.Objects;

/**
 * Calls prepare before processEvent, so the event is processed only after the SDK has been
 * started.
 */
public final class SubmitTask implements Runnable {
    public final SimaManager agent;
    public final Event data;

    public SubmitTask(SimaManager simaManager, Event event) {
        this.agent = simaManager;
        this.data = event;
    }

    @Override
    public final void run() {
        Event event = this.data;
        Objects.toString(event);
        SimaManager simaManager = this.agent;
        simaManager.prepare();
        simaManager.processEvent(event);
    }
}
