/*
 * Publishes one process-wide AgentContext, created in the static initializer; getAgent reads the
 * shared field while holding LOCK.
 */
package app.agent;

public final class AgentHolder {
    public static final Object LOCK;
    public static AgentContext agent;

    static {
        AgentWrapper agentWrapper = new AgentWrapper();
        LOCK = new Object();
        agent = agentWrapper;
    }

    public static AgentContext getAgent() {
        AgentContext agentContext;
        synchronized (LOCK) {
            agentContext = agent;
        }
        return agentContext;
    }
}
