/*
 * Wires one shared OkHttpClient into the cache layer and the connection manager, then installs the
 * request interceptor and the connection callback. The client comes from OkHttpUtil.secureClient,
 * so that field must be set before init() runs. In debug mode a missing secureClient is an error;
 * otherwise a default client is used.
 */
package net.landevex;

import app.support.AppInfo;
import net.jalvovia.OkHttpUtil;
import net.dalneza.CacheDatabase;
import network.ConnectionManager;
import okhttp3.OkHttpClient;

public final class AppBootstrap {

    public static final AppBootstrap INSTANCE = new AppBootstrap();

    public void init() {
        OkHttpUtil okHttpUtil = OkHttpUtil.INSTANCE;
        AppInfo appInfo = AppInfo.instance;
        OkHttpClient client;
        // Debug builds stop here rather than run on a client without the secure setup.
        if (appInfo.isDebugMode() && OkHttpUtil.secureClient == null) {
            throw new IllegalStateException("need init");
        }
        client = OkHttpUtil.secureClient;
        // In non-debug builds a default-configured client takes over when no secure client was
        // set.
        if (client == null) {
            client = new OkHttpClient();
        }
        // The cache layer and the connection manager get the same instance, so they share its
        // settings and connection pool.
        CacheDatabase.httpClient = client;
        CacheDatabase.INSTANCE.userAgent = appInfo.getUserAgent();
        ConnectionManager.config.httpClient = client;
        ConnectionManager.instance.interceptor = new RequestInterceptor();
        ConnectionManager.instance.connectionCallback = new ClientConfig();
    }

}
