/*
 * Factory that returns its single adapter only for a request whose type token equals the stored
 * token under TypeReference.equals, and null for anything else.
 */
package json.adapters;

import json.JsonDecoder;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import reflect.TypeReference;

public final class SingleTypeFactory implements TypeAdapterFactory {

    public final TypeReference<?> typeToken;
    public final TypeAdapter<?> adapter;

    public SingleTypeFactory(TypeReference<?> typeToken, TypeAdapter<?> adapter) {
        this.typeToken = typeToken;
        this.adapter = adapter;
    }

    @Override @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(JsonDecoder gson, TypeReference<T> type) {
        return type.equals(typeToken) ? (TypeAdapter<T>) adapter : null;
    }
}
