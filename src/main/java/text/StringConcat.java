/*
 * Appends to the caller's own builder and returns its text, so the builder keeps the appended
 * parts afterwards.
 */
package text;

/**
 * Finishes a path or name that a caller has started in a builder.
 */
public final class StringConcat {

    /**
     * Appends the separator and the last part, for example ("/data/cache", "/", "fake_did") gives
     * "/data/cache/fake_did".
     */
    public static String concat(StringBuilder builder, String separator, String last) {
        return builder.append(separator).append(last).toString();
    }
}
