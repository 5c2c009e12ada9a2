/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package errors;

/**
 * An intent command without a type (debug builds only).
 */
public final class CommandException extends RuntimeException {
    public CommandException(String message) {
        super(message);
    }
}
