/*
 * Wraps an adapter for a declared type and, when writing, may switch to the adapter for the
 * value's runtime class. Reads always go to the wrapped delegate. Writes look up the runtime class
 * through the decoder and prefer that adapter, unless it is reflective while the declared type's
 * adapter, once unwrapped, is not reflective.
 */
package json.adapters;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import json.JsonDecoder;
import json.TypeAdapter;
import reflect.TypeReference;
import stream.JsonReader;
import stream.JsonWriter;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

    public final Type declaredType;
    public final TypeAdapter<T> delegate;
    public final JsonDecoder gson;

    public RuntimeTypeAdapter(final JsonDecoder gson, final TypeAdapter<T> delegate, final Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = type;
    }

    @Override
    public final T read(JsonReader in) {
        return delegate.read(in);
    }

    @Override
    public final void write(final JsonWriter out, T value) throws IOException {
        Type type = declaredType;

        // Use the runtime type when the declared type is a class or a type variable.

        if (value != null && (type instanceof Class || type instanceof TypeVariable)) {
            // Example: declared type Object.class with a String value gives String.class, so the
            // String adapter is looked up; a parameterized declared type such as List<String> is
            // kept, as is any type when the value is null.
            type = value.getClass();
        }

        TypeAdapter<T> chosen = delegate;

        if (type != declaredType) {
            TypeReference<T> ref = new TypeReference<>(type);
            TypeAdapter<T> delegate = gson.getAdapter(ref);

            if (delegate instanceof ReflectiveAdapterFactory.ReflectiveAdapter) {
                TypeAdapter underlying = this.delegate;

                // Follows getDelegate through nested delegate adapters to the innermost one; an
                // adapter that returns itself ends the walk, so a self-referencing wrapper cannot
                // loop forever.
                for (TypeAdapter tmp; underlying instanceof DelegateTypeAdapter; underlying = tmp) {
                    tmp = ((DelegateTypeAdapter) underlying).getDelegate();
                    if (tmp == underlying) {
                        break;
                    }
                }

                // Both adapters are reflective: use the runtime type's adapter.
                // A non-reflective adapter for the declared type is kept.

                if (underlying instanceof ReflectiveAdapterFactory.ReflectiveAdapter) {
                    chosen = delegate;
                }

            } else {
                chosen = delegate;
            }
        }

        chosen.write(out, value);
    }
}
