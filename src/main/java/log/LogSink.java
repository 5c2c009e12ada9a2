package log;

/**
 * {@code LogSink} is the interface to implement to receive the log messages dispatched by a {@link Logger2}.
 * A sink receives messages once it has been added with {@link Logger2#plant(LogSink)}.
 */
public interface LogSink {

    /**
     * Receives one log message that passed {@link #isLoggable(int, String)}.
     *
     * @param logLevel log level
     * @param tag      tag of the message, may be null
     * @param msg      message
     */
    public void write(int logLevel, String tag, String msg);

    /**
     * Decides whether a message is passed to {@link #write(int, String, String)}.
     *
     * @param priority is the priority of the logged message.
     * @param tag      is the tag string to identify successive log messages.
     * @return a boolean value where {@code true} would allow and {@code false} would filter the message.
     */
    public boolean isLoggable(final int priority, String tag);
}
