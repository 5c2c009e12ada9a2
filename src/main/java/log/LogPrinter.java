/*
 * Since tag returns the printer, a caller chains it before one level call. debug, info and error
 * take a message with args, errorWithCause puts the Throwable first, and plant adds a sink.
 */
package log;

/**
 * A logger that formats messages, reports errors and hands them to its planted {@link LogSink}s.
 */
public interface LogPrinter {

    /** Sets a one-time tag for the next logging call on this thread. */
    LogPrinter tag(String tag);

    void debug(String message, Object... args);

    /** Logs a readable dump of the object; arrays show their contents. */
    void dump(Object object);

    void info(String message, Object... args);

    void error(String message, Object... args);

    void errorWithCause(Throwable throwable, String message, Object... args);

    void plant(LogSink sink);
}
