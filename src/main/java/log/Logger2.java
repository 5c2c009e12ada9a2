package log;

/**
 * Logger that dispatches messages to the planted {@link LogSink}s.
 * A tag set with {@link #tag(String)} applies to the next logging call on the same thread:
 *<p>
 * <pre>
 * {@code
 *  LogFacade.tag("debugging").debug("Hello World");
 *  }
 * </pre>
 */
public interface Logger2 {

    /** Log a dump of object passed. */
    void log(Object object);

    /** Log a debug message. */
    void debug(String format, Object... args);

    /** Log an info message. */
    void info(String format, Object... args);

    /** Log an error message. */
    void error(String format, Object... args);

    /** Log an error message. */
    void error(Throwable throwable, String format, Object... args);

    /** Set a one-time tag for use on the next loggable call. */
    Logger2 tag(String tag);

    /**
     * Add a new sink to the forest.
     *
     * @param sink is the sink to plant.
     */
    void plant(LogSink sink);
}
