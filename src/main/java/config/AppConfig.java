package config;

/**
 * Process-wide settings: set once at start-up (debug, channel) or on first use (deviceIdSuffix).
 */
public final class AppConfig {
    /** Whether the app runs as a debuggable build. */
    public static boolean debug;

    /** The distribution channel read from the package, cached after the first read. */
    public static String channel;

    /** The last eight characters of the device id, appended to each request id. */
    public static String deviceIdSuffix;
}
