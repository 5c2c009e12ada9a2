package app.kotlin;

import java.io.Serializable;

public abstract class LambdaBase<R> implements Serializable {
    // Renders the implemented function interface, without its "kotlin.jvm.functions." prefix.
    @Override
    public final String toString() {
        // Assumes the subclass implements at least one interface; with none, indexing [0] throws.
        String string = getClass().getGenericInterfaces()[0].toString();
        if (string.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.".
            string = string.substring(21);
        }
        return string;
    }
}
