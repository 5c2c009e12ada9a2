/*
 * Replaces the shared agent: it stops the old one and publishes the new one under
 * AgentHolder.LOCK, then starts the new one after the lock is released.
 */
package app.agent;

import android.content.Context;

/**
 * Starts the APM agent with its settings and makes it the one AgentHolder hands out.
 */
public final class AgentBootstrap {
    public static void initialize(Context context, AgentConfig config) {
        // The application context is used so the agent does not hold on to the caller's activity.
        AgentWrapper agent = new AgentWrapper(context.getApplicationContext(), config);
        synchronized (AgentHolder.LOCK) {
            AgentContext previous = AgentHolder.agent;
            if (previous != null) {
                previous.stop();
            }
            AgentHolder.agent = agent;
        }
        agent.start();
    }
}
