/*
 * Returns one shared adapter for requests whose raw class is exactly either of two given classes,
 * and null for every other request; toString lists the second class before the first.
 */
package json.adapters;

import json.JsonDecoder;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import reflect.TypeReference;

public final class TwoClassFactory implements TypeAdapterFactory {

    public final Class<?> type1;

    public final Class<?> type2;

    public final TypeAdapter<?> adapter;

    public TwoClassFactory(Class<?> type1, Class<?> type2, TypeAdapter<?> adapter) {
        this.type1 = type1;
        this.type2 = type2;
        this.adapter = adapter;
    }

    @Override public final <T> TypeAdapter<T> create(JsonDecoder gson, TypeReference<T> type) {
        Class<? super T> rawType = type.rawType;
        // Identity test on Class objects, so subclasses of type1 or type2 do not match.
        if (rawType != type1 && rawType != type2) {
            return null;
        }
        @SuppressWarnings("unchecked")
        TypeAdapter<T> t = (TypeAdapter<T>) adapter;
        return t;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + type2.getName() + "+"
                + type1.getName() + ",adapter=" + adapter + "]";
    }
}
