/*
 * Null-tolerant string equality, plus a release method whose body does nothing.
 */
package cache;

/**
 * Symbol strings of the stock models. Nothing puts a string into it, so release has none to drop.
 */
public final class StringCache {

    /**
     * Two nulls count as equal; a null and a non-null never do.
     */
    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void release(String value) {
    }
}
