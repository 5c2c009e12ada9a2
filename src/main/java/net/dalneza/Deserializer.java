/*
 * Turns a response body string into an object; CacheAwareCall uses the request's instance or
 * MapDeserializer.
 */
package net.dalneza;

public abstract class Deserializer {
    public abstract <T> T parse (String jsonString);
}
