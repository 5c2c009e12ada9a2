package log;

/** A base {@link LogSink} that holds a {@link LogWriter}. */
public abstract class ForwardingLogger implements LogSink {

    public final LogWriter writer;

    /**
     * A null writer throws at once, so writer is never null afterwards.
     */
    public ForwardingLogger(LogWriter writer) {
        if (writer == null) {
            throw new NullPointerException();
        }
        this.writer = writer;
    }
}
