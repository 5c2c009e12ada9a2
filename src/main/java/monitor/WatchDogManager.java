/*
 * The instance, and its WatchDogData with it, is created on first access to Holder.instance,
 * because the JVM initializes a nested class lazily.
 */
package monitor;

import com.sina.snbaselib.watchdog.WatchDogData;

/**
 * Holds the debug watchdog's records for the process.
 */
public final class WatchDogManager {
    public final WatchDogData watchDog = new WatchDogData();

    public static final class Holder {
        public static final WatchDogManager instance = new WatchDogManager();
    }
}
