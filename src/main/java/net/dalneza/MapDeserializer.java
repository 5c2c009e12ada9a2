/*
 * Parses a body into a HashMap with the shared Gson client. parse never throws on bad JSON:
 * parseMapSafely logs the error and returns an empty map, while parseMap lets Gson's exceptions
 * propagate.
 */
package net.dalneza;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class MapDeserializer extends Deserializer {

    public static Map<Object, Object> parseMap(String jsonString) {
        Gson client = ClientHolder.getClient();
        return (Map) client.fromJson(jsonString, HashMap.class);
    }

    @Override
    public final <T> T parse(String jsonString) {
        Object result = parseMapSafely(jsonString);
        return (T)result;
    }

    public Map<Object, Object> parseMapSafely(String jsonString) {
        Map<Object, Object> result;

        try {
            result = parseMap(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            result = new HashMap<>();
        }

        return result;
    }
}
