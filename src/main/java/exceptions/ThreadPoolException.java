/*
 * Unchecked exception built from a message or a cause; with a cause, its message becomes
 * cause.toString().
 */
package exceptions;

/**
 * A thread pool set up the wrong way (debug builds only).
 */
public final class ThreadPoolException extends RuntimeException {
    public ThreadPoolException(String message) {
        super(message);
    }

    public ThreadPoolException(Throwable cause) {
        super(cause);
    }
}
