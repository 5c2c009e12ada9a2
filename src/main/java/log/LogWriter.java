package log;

/**
 * A log target handler.
 */
public interface LogWriter {

    /**
     * Writes one log message.
     *
     * @param logLevel log level
     * @param msg      message
     * @param tag      tag
     */
    public void write(int logLevel, String msg, String tag);
}
