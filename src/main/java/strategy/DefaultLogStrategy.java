/*
 * Logs through android.util.Log.println, adding no formatting of its own.
 */
package strategy;

import android.util.Log;

/**
 * Prints to logcat, splitting messages longer than one logcat entry holds.
 */
public final class DefaultLogStrategy {
    private static final int CHUNK_SIZE = 4000;

    /**
     * @param defaults the set of settings left at their defaults (7: all); this strategy has no
     *                 other settings.
     */
    public DefaultLogStrategy(int defaults) {
    }

    public void log(int priority, String tag, String message) {
        // A 9000-character message prints as 4000, 4000 and 1000 characters; an empty message
        // prints nothing.
        for (int start = 0; start < message.length(); start += CHUNK_SIZE) {
            Log.println(priority, tag, message.substring(start, Math.min(message.length(), start + CHUNK_SIZE)));
        }
    }
}
