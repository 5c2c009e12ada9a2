/*
 * Adapts a type through a serializer and/or deserializer that work on JSON element trees, falling
 * back to another adapter for whichever direction has no handler. Reading parses the stream into a
 * tree before deserializing; writing serializes to a tree and streams it out with the JSON element
 * adapter. The fallback is fetched lazily from the decoder, passing the factory kept as skipPast.
 * SingleTreeFactory builds one of these for each matching request.
 */
package json.adapters;

import java.io.IOException;
import java.lang.reflect.Type;

import config.AppConfig;
import json.JsonDecoder;
import json.JsonDeserializer;
import json.JsonElement;
import json.JsonNull;
import json.JsonSerializer;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import reflect.TypeReference;
import stream.JsonReader;
import stream.JsonWriter;

public final class TreeTypeAdapter<T> extends DelegateTypeAdapter<T> {

    public final TypeAdapterFactory factory;
    public final JsonDecoder gson;
    public final JsonDeserializer<T> deserializer;
    public final JsonSerializer<T> serializer;
    public final TypeReference<T> typeToken;
    public final boolean nullSafe;

    /**
     * Cached fallback adapter, filled on first use by delegate(); volatile so a value written by
     * one thread is visible to others.
     */
    public volatile TypeAdapter<T> resolvedDelegate;

    public static final class SingleTreeFactory implements TypeAdapterFactory {
        public SingleTreeFactory(Object adapter, TypeReference typeToken, boolean nullSafe) {
            serializer = adapter instanceof JsonSerializer ? ((JsonSerializer)adapter) : null;
            deserializer = adapter instanceof JsonDeserializer ? ((JsonDeserializer)adapter) : null;
            AppConfig.checkArgument(serializer != null || deserializer != null);
            rawType = null;
            this.typeToken = typeToken;
            this.nullSafe = nullSafe;
        }

        @Override public final <T> TypeAdapter<T> create(JsonDecoder gson, TypeReference<T> type) {
            // Matches when the token equals the request, or, for a null-safe factory, when the
            // token's Type is the very Class object that is the request's raw type.
            boolean matches = this.typeToken != null
                    ? this.typeToken.equals(type) || (nullSafe && this.typeToken.type == type.rawType)
                    : rawType.isAssignableFrom(type.rawType);
            // The adapter built here is always null-safe and receives this factory as the one to
            // skip past when it resolves its fallback.
            return !matches ? null
                    : new TreeTypeAdapter<>(
                        (JsonSerializer)serializer,
                        (JsonDeserializer)deserializer,
                        gson,
                        type,
                        this,
                        true
                    )
            ;
        }

        public final TypeReference<?> typeToken;
        public final boolean nullSafe;
        public final Class<?> rawType;
        public final JsonSerializer<?> serializer;
        public final JsonDeserializer<?> deserializer;
    }

    public TreeTypeAdapter(
        JsonSerializer<T> serializer,
        JsonDeserializer<T> deserializer,
        JsonDecoder gson, TypeReference<T> typeToken,
        TypeAdapterFactory skipPast,
        boolean nullSafe
    ) {
        new Placeholder();
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = skipPast;
        this.nullSafe = nullSafe;
    }

    @Override public final T read(JsonReader in) {
        if (deserializer == null) {
            return delegate().read(in);
        } else {
            final JsonElement value = AppConfig.parse(in);
            // A JSON null yields null without calling the deserializer only when nullSafe is set;
            // otherwise the deserializer receives the JsonNull.
            if (nullSafe && value instanceof JsonNull) {
                return null;
            }
            Type type = typeToken.type;
            return deserializer.deserialize(value);
        }
    }

    @Override public final void write(JsonWriter out, T value) throws IOException {
        if (serializer == null) {
            delegate().write(out, value);
        } else if (nullSafe && value == null) {
            out.nullValue();
        } else {
            Type type = typeToken.type;
            final JsonElement tree = serializer.serialize(value);
            TypeAdapters.JSON_ELEMENT.write(out, tree);
        }
    }

    @Override public final TypeAdapter<T> getDelegate() {
        // With a serializer present this adapter counts as its own innermost delegate, which ends
        // the unwrapping walk in RuntimeTypeAdapter; without one the fallback is exposed.
        return serializer != null ? this : delegate();
    }

    public final TypeAdapter<T> delegate() {
        TypeAdapter<T> d = resolvedDelegate;
        if (d == null) d = resolvedDelegate = gson.getDelegateAdapter(factory, typeToken);
        return d;
    }

    public final class Placeholder {}
}
