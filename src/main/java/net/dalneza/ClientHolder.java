package net.dalneza;

import json.gson.GsonFactory;
import ra.i_2;
import ra.j_2;
import ra.x;
import ta.q_2;

/**
 * Holds three client instances for the whole process. Any getter that finds its own field null
 * rebuilds all of them together.
 */
public final class ClientHolder
{
    private static final ClientHolder INSTANCE = new ClientHolder();
    private i_2 client;
    private i_2 cachingClient;
    private i_2 sharedClient;

    public static i_2 getClient()
    {
        if (INSTANCE.client == null)
            INSTANCE.initClients();
        return INSTANCE.client;
    }

    public static i_2 getCachingClient()
    {
        if (INSTANCE.cachingClient == null)
            INSTANCE.initClients();
        return INSTANCE.cachingClient;
    }

    public static i_2 getSharedClient()
    {
        if (INSTANCE.sharedClient == null)
            INSTANCE.initClients();
        return INSTANCE.sharedClient;
    }

    private void initClients() {

        j_2 builder = GsonFactory.createGson();
        client = builder.a();
        // sharedClient is the same instance as client, not a separate one.
        sharedClient = client;

        builder = new j_2();
        q_2 spec = builder.a.clone();
        spec.d = true;
        builder.a = spec;

        cachingClient = builder.a();
        builder = GsonFactory.createGson();

        builder.l = x.LONG_OR_DOUBLE;
        builder.a();
    }
}
