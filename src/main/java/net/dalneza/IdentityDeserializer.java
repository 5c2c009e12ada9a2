/*
 * Returns the body string unchanged; the cast is unchecked, so callers must expect a String.
 */
package net.dalneza;

public class IdentityDeserializer extends Deserializer {
    @Override
    public final <T> T parse(String jsonString) {
        return (T) jsonString;
    }
}
