/*
 * A Runnable that passes its single event to the shared EventDispatcher instance on whichever
 * thread runs it.
 */
package app.collector;

import analytics.Event;

import dispatch.EventDispatcher;

public final class ForwardTask implements Runnable {
    public final Event data;

    public ForwardTask(Event event) {
        this.data = event;
    }

    @Override
    public final void run() {
        EventDispatcher.InstanceHolder.INSTANCE.dispatch(this.data);
    }
}
