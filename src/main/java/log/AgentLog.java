/*
 * Every call ends in Log.d or Log.e, and the one-argument forms use DEFAULT_TAG.
 */
package log;

import android.util.Log;

/**
 * Logcat output of the analytics SDK and its worker threads.
 */
public final class AgentLog {
    public static final String DEFAULT_TAG = "SIMA_SDK_LOG";
    public static final String tag = DEFAULT_TAG;
    public static final String INFO = "SIMA_SDK_INFO";
    public static final String ERROR = "SIMA_SDK_ERROR";

    public static void log(String message) {
        log(DEFAULT_TAG, message);
    }

    public static void log(String tag, String message) {
        // Here and in error, String.valueOf makes a null message print as the text "null" instead
        // of being passed on as null.
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String message) {
        error(DEFAULT_TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
