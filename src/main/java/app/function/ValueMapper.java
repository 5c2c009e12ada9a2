/*
 * apply maps a text and an Integer to a ValueHolder.
 */
package app.function;

import app.value.ValueHolder;

public interface ValueMapper<P1, P2, R> {
        ValueHolder apply(CharSequence text, Integer value);
    }
