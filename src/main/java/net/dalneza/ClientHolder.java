/*
 * Builds and caches Gson instances lazily. Each getter calls initClients when its own field is
 * null, and initClients fills all three fields in one pass. client and sharedClient are the same
 * GsonFactory instance, while cachingClient is a plain Gson that handles only @Expose fields.
 * Nothing is synchronized.
 */
package net.dalneza;

import json.gson.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public final class ClientHolder
{
    private static final ClientHolder INSTANCE = new ClientHolder();
    /**
     * Also used by MapDeserializer.parseMap.
     */
    private Gson client;
    private Gson cachingClient;
    private Gson sharedClient;

    public static Gson getClient()
    {
        if (INSTANCE.client == null)
            INSTANCE.initClients();
        return INSTANCE.client;
    }

    public static Gson getCachingClient()
    {
        if (INSTANCE.cachingClient == null)
            INSTANCE.initClients();
        return INSTANCE.cachingClient;
    }

    public static Gson getSharedClient()
    {
        if (INSTANCE.sharedClient == null)
            INSTANCE.initClients();
        return INSTANCE.sharedClient;
    }

    private void initClients() {

        GsonBuilder builder = GsonFactory.createGson();
        client = builder.create();
        sharedClient = client;

        builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();

        cachingClient = builder.create();
        builder = GsonFactory.createGson();

        builder.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE);
        builder.create();
    }
}
