package log;

/**
 * Static access to the shared {@link Logger2}.
 *
 * @see TreeLogger
 */
public final class LogFacade {

    /**
     * Every static call goes to whatever logger this field holds at call time.
     */
    public static Logger2 instance = new TreeLogger();

    /**
     * Sets a tag that is used by the next logging call on the current thread.
     */
    public static Logger2 tag(final String tag) {
        return instance.tag(tag);
    }
}
