/*
 * Static wrappers over Kotlin's StringsKt that give Java callers blank, prefix and prefix-removal
 * checks; isEmpty alone is written out here and is the one that accepts null.
 */
package app.text;

import kotlin.text.StringsKt;

/**
 * String checks shared by the screens and loaders.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for an empty text or one of whitespace only. */
    public static boolean isBlank(CharSequence text) {
        // Kotlin's isBlank also treats an empty text as blank; "   " is blank, while " a " is not.
        return StringsKt.isBlank(text);
    }

    /** True for null or an empty text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean startsWith(String text, String prefix) {
        // Passing false as ignoreCase makes the match case-sensitive, so "Abc" does not start with
        // "a".
        return StringsKt.startsWith(text, prefix, false);
    }

    /** The text without prefix when it starts with it, otherwise the text itself. */
    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}
