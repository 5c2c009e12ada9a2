/*
 * Wraps new StringBuilder(start), so a null start throws NullPointerException.
 */
package text;

/**
 * Starts a builder with a text that a caller goes on appending to.
 */
public final class StringBuilders {

    public static StringBuilder from(String start) {
        return new StringBuilder(start);
    }
}
