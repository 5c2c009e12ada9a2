/*
 * Forwards info and error logging to the Impl stored in the static impl field, checking for null
 * on every call.
 */
package baselog;

/**
 * Static log entry of the base library; drops messages until impl is set.
 */
public final class BaseLog {
    /**
     * Read afresh on each call, so replacing or clearing it takes effect from the next message.
     */
    public static Impl impl;

    public static void info(String tag, String msg) {
        if (impl != null) {
            impl.info(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (impl != null) {
            impl.error(tag, msg, throwable);
        }
    }

    public interface Impl {
        void info(String tag, String msg);

        void error(String tag, String msg, Throwable throwable);
    }
}
