package app.evrovia;

/**
 * The agent's harvest settings as the agent reports them (no member of it is used yet).
 */
public interface Config {
}
