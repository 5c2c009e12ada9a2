/*
 * One lazily created instance holds the ids set and the listener, and generateId makes a fresh id
 * on each call.
 */
package session;

import java.util.HashSet;
import java.util.UUID;

/**
 * Makes the analytics session ids and tells the listener when a session begins.
 */
public final class DeviceInfoProvider {
    public HashSet ids;
    public Listener listener;

    public final String generateId() {
        // A random UUID without its dashes gives 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static final class InstanceHolder {
        public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();
    }

    public interface Listener {
        void onSessionChange(String key);
    }
}
