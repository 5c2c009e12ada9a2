/*
 * Every method forwards to LogFacade, either tagged or through its shared instance. Only the
 * four-argument log chooses the level from its input; the others have a fixed level.
 */
package logging;

import android.util.Log;

import log.LogFacade;

/**
 * Static log calls of the analytics and upload code, written to the app's log facade.
 */
public final class Logger2 {
    /** The priority of plain progress messages. */
    public static final int DEFAULT = Log.DEBUG;

    private Logger2() {
    }

    public static void log(String msg) {
        LogFacade.instance.log(msg);
    }

    public static void log(int priority, String tag, Throwable throwable, String msg) {
        // A throwable, or a priority of Log.ERROR or above, goes to error. So WARN with no
        // throwable ends up as debug, while ERROR with a null throwable is logged as an error
        // without one.
        if (throwable != null || priority >= Log.ERROR) {
            LogFacade.tag(tag).error(throwable, msg);
        } else {
            LogFacade.tag(tag).debug(msg);
        }
    }

    public static void debug(String msg) {
        LogFacade.instance.debug(msg);
    }

    public static void logDebug(String msg) {
        LogFacade.instance.debug(msg);
    }

    /**
     * Messages sent as warnings are logged at error level.
     */
    public static void warn(String msg) {
        LogFacade.instance.error(msg);
    }

    public static void error(String msg, Throwable throwable) {
        LogFacade.instance.error(throwable, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        LogFacade.tag(tag).error(throwable, msg);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        LogFacade.tag(tag).error(throwable, msg);
    }

    public static void logThrowable(String msg, Throwable throwable) {
        LogFacade.instance.error(throwable, msg);
    }
}
