package util;

/**
 * Helpers for constants coded as 1-based ints: code n has ordinal n - 1, and a type with n
 * constants has the codes 1..n.
 */
public final class IntArrays {
    public static int ordinal(int code) {
        // Code 3 gives ordinal 2; code 0 gives -1, which matches no position.
        return code - 1;
    }

    public static int[] sequence(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            // sequence(3) gives {1, 2, 3}; a count of 0 gives an empty array, and a negative count
            // throws NegativeArraySizeException.
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int[] values(int count) {
        return sequence(count);
    }

    /**
     * Does the same as StringBuilders.from.
     */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
