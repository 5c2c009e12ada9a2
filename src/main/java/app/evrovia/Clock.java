package app.evrovia;

/**
 * The agent's session timing (no member of it is used yet).
 */
public interface Clock {
}
