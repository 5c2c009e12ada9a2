package net.landevex;

import app.support.AppInfo;
import net.jalvovia.OkHttpUtil;
import net.dalneza.CacheDatabase;
import network.ConnectionManager;
import ue.t_2;

public final class AppBootstrap {

    public static final AppBootstrap INSTANCE = new AppBootstrap();

    public void init() {
        OkHttpUtil okHttpUtil = OkHttpUtil.INSTANCE;
        AppInfo appInfo = AppInfo.INSTANCE;
        t_2 client;
        if (appInfo.isDebugMode() && OkHttpUtil.secureClient == null) {
            throw new IllegalStateException("need init");
        }
        client = OkHttpUtil.secureClient;
        if (client == null) {
            client = new t_2(new t_2.b_2());
        }
        CacheDatabase.httpClient = client;
        CacheDatabase.settings.userAgent = appInfo.getUserAgent();
        ConnectionManager.config.httpClient = client;
        ConnectionManager.instance.interceptor = new RequestInterceptor();
        ConnectionManager.instance.connectionCallback = new ClientConfig();
    }

}
