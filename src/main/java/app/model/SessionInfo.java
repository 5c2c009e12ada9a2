/*
 * Holder whose version is fixed at construction; uuid, timestamp and random are plain strings
 * filled in later.
 */
package app.model;

/**
 * The parts a session id was made from.
 */
public final class SessionInfo {
    public final int version;
    public String uuid;
    public String timestamp;
    public String random;

    public SessionInfo(int version) {
        this.version = version;
    }
}
