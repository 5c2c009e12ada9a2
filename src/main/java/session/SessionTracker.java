package session;

/**
 * Tracks the agent's sessions (no member of it is used yet).
 */
public interface SessionTracker {
}
