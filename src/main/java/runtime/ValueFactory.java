package runtime;

import com.google.gson.JsonPrimitive;

public final class ValueFactory {
    public static final Float NAN_VALUE = Float.NaN;
    public static final Boolean FALSE_VALUE = Boolean.FALSE;

    /**
     * Null numbers become NaN and null strings become the text "null", so JsonPrimitive never
     * receives null from these methods.
     */
    public static JsonPrimitive wrapNumber(Number number) {
        Float nan = NAN_VALUE;
        if (number == null) {
            number = nan;
        }
        return new JsonPrimitive(number);
    }

    public static JsonPrimitive wrapString(String str) {
        if (str == null) {
            str = "null";
        }
        return new JsonPrimitive(str);
    }
}
