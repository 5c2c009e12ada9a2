/*
 * Prints each message through Log.println at its priority, using TAG when the tag is null.
 * isLoggable accepts every priority and tag, so this sink filters nothing.
 */
package logging;

import android.util.Log;

/**
 * The agent's sink: writes its messages to the Android log.
 */
public final class LogSinkImpl implements LogSink {
    public static final String TAG = "ApmAgent";

    @Override
    public void write(int logLevel, String tag, String msg) {
        Log.println(logLevel, tag == null ? TAG : tag, msg);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }
}
