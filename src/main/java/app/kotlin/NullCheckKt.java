/*
 * Null-check helpers that throw when a value is null. Each throwing method builds its exception,
 * passes it to trimStackTrace so that frames from this class are removed, and then throws it. The
 * message-building variants call buildNonNullMessage, which walks the current thread's stack to
 * name the method that made the check. areEqual is a null-tolerant equality test.
 */
package app.kotlin;

import kotlin.KotlinNothingValueException;

import java.util.Arrays;

public final class NullCheckKt {
    /**
     * Message is str plus " must not be null"; if str is null as well, concat itself raises
     * NullPointerException before the intended exception is built.
     */
    public static void requireNotNullState(Object obj, String str) {
        if (obj == null) {
            IllegalStateException e = new IllegalStateException(str.concat(" must not be null"));
            trimStackTrace(NullCheckKt.class.getName(), e);
            throw e;
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            NullPointerException e = new NullPointerException();
            trimStackTrace(NullCheckKt.class.getName(), e);
            throw e;
        }
    }

    public static void requireNotNullMessage(Object obj, String str) {
        if (obj == null) {
            NullPointerException e = new NullPointerException(str);
            trimStackTrace(NullCheckKt.class.getName(), e);
            throw e;
        }
    }

    public static void requireNotNullSuffix(Object obj, String str) {
        if (obj == null) {
            NullPointerException e = new NullPointerException(str.concat(" must not be null"));
            trimStackTrace(NullCheckKt.class.getName(), e);
            throw e;
        }
    }

    /**
     * The message names the method that called this check, not this helper, because
     * buildNonNullMessage skips every frame of this class.
     */
    public static void checkParameterNotNull(Object obj, String str) {
        if (obj == null) {
            NullPointerException e = new NullPointerException(buildNonNullMessage(str));
            trimStackTrace(NullCheckKt.class.getName(), e);
            throw e;
        }
    }

    public static void checkParameterNotNullArg(Object obj, String str) {
        if (obj == null) {
            IllegalArgumentException e = new IllegalArgumentException(buildNonNullMessage(str));
            trimStackTrace(NullCheckKt.class.getName(), e);
            throw e;
        }
    }

    /**
     * Throws on every call, so a call here is never expected to return.
     */
    public static void throwUnreachableCode() {
        KotlinNothingValueException e = new KotlinNothingValueException();
        trimStackTrace(NullCheckKt.class.getName(), e);
        throw e;
    }

    public static boolean areEqual(Object obj, Object obj2) {
        // For example, (null, null) gives true, (null, "a") gives false, and otherwise the first
        // object's equals decides.
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public static String buildNonNullMessage(String str) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String name = NullCheckKt.class.getName();
        int i;
        // Skip to the first frame of this class, then past all of its frames to reach the caller.
        for (i = 0; !stackTrace[i].getClassName().equals(name); i++) {
        }
        for (; stackTrace[i].getClassName().equals(name); i++) {
        }
        // Example trace: frames [Thread.getStackTrace, NullCheckKt.buildNonNullMessage,
        // NullCheckKt.checkParameterNotNull, Foo.bar] make the first loop stop at 1 and the second
        // at 3, so the message names Foo.bar.
        StackTraceElement stackTraceElement = stackTrace[i];
        return "Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + str;
    }

    // Drops every frame up to and including the last one of the given class.
    public static void trimStackTrace(String str, RuntimeException e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        int length = stackTrace.length;
        // Stays -1 when no frame matches, so copyOfRange keeps the whole trace; for [NullCheckKt,
        // NullCheckKt, Foo] it becomes 1 and only Foo remains.
        int iLastIndexOf = -1;
        for (int i = 0; i < length; i++) {
            if (str.equals(stackTrace[i].getClassName())) {
                iLastIndexOf = i;
            }
        }
        e.setStackTrace(Arrays.copyOfRange(stackTrace, iLastIndexOf + 1, length));
    }
}
