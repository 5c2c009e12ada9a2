/*
 * Writes an Object array as bracketed text, recursing into nested Object arrays and passing every
 * other element to Arrays.deepToString. The caller passes seen empty, and the method leaves it as
 * it found it.
 */
package arrays;

import java.util.Arrays;
import java.util.List;

/**
 * Writes the contents of arrays, nested arrays included.
 */
public final class ArrayStrings {

    /**
     * Appends "[a, b, [c]]" for the array; an array already being written further up (one that
     * holds itself) is written as "[...]". seen holds the arrays on the current path.
     */
    public static void appendDeep(Object[] array, StringBuilder builder, List<Object[]> seen) {
        for (Object[] open : seen) {
            if (open == array) {
                builder.append("[...]");
                return;
            }
        }
        // Added before the children are visited, so a child that refers back to this array,
        // directly or deeper down, hits the identity check above.
        seen.add(array);
        builder.append('[');
        for (int i = 0; i < array.length; i++) {
            if (i != 0) {
                builder.append(", ");
            }
            if (array[i] instanceof Object[]) {
                appendDeep((Object[]) array[i], builder, seen);
            } else {
                // deepToString of a one-element array writes primitive arrays by their contents.
                String item = Arrays.deepToString(new Object[]{array[i]});
                // Strips the outer brackets: element 5 gives "[5]", and chars 1 up to length-1
                // give "5"; a null element gives "null".
                builder.append(item, 1, item.length() - 1);
            }
        }
        builder.append(']');
        // Pops this array again, so a sibling holding the same array is written in full; only
        // arrays on the current path count as cycles.
        seen.remove(seen.size() - 1);
    }
}
