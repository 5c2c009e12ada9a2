/*
 * Runs as a BaseTask whose flushPending works on the shared AgentState's queued events only after
 * a chain of guards.
 */
package app.evrovia;

import app.telemetry.DeviceStatusCollector;

import java.util.Iterator;

public final class EvroViaFlusher extends BaseTask {

    @Override
    public final void flushPending() {
        // Each guard returns quietly: the agent must be initialized, the network state's event
        // queue must hold items, and its session must exist with stored entries.
        if (!AgentState.isInitialized()) {
            return;
        }
        NetworkState networkState = AgentState.instance.networkState;
        EventQueue eventQueue = networkState.eventQueue;
        if ((eventQueue != null && eventQueue.items.size() != 0)) {
            Session session = networkState.session;
            if (session != null) {
                if (!session.store.entries.isEmpty()) {
                    Iterator it2 = eventQueue.items.iterator();
                    if (it2.hasNext()) {
                        ((DeviceStatusCollector) it2.next()).getClass();
                        throw null;
                    }
                }
            }
        }
    }
}
