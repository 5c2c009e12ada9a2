/*
 * Factory that returns its single adapter only when the requested raw class is the same Class
 * object as the one given at construction, and null otherwise.
 */
package json.adapters;

import json.JsonDecoder;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import reflect.TypeReference;

public final class ExactClassFactory implements TypeAdapterFactory {

    public final Class<?> type;

    public final TypeAdapter<?> adapter;

    public ExactClassFactory(Class<?> type, TypeAdapter<?> adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
    @Override public final <T> TypeAdapter<T> create(JsonDecoder gson, TypeReference<T> type) {
        // Subclasses of the stored class do not match, since the test is == rather than
        // isAssignableFrom.
        return type.rawType == this.type ? (TypeAdapter<T>) adapter : null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
