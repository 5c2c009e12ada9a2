package net.landevex;

import java.util.Map;

import app.support.AppInfo;
import app.support.UrlUtils;
import net.jalvovia.HostMappingInterceptor;
import net.jalvovia.OkHttpUtil;
import network.ConnectionManager;
import te.h_2;
import ue.r_2;
import ue.w_2;

/** 代码请求路由拦截 **/
public final class RequestInterceptor implements ConnectionManager.Interceptor {

    @Override
    public w_2 intercept(w_2 request) {
        boolean useHttp = true;
        w_2.a_2 builder = new w_2.a_2(request);
        String userAgent = AppInfo.instance.getUserAgent();
        if (!h_2.U(userAgent)) {
            builder.c.c("User-Agent");
            builder.c.a("User-Agent", UrlUtils.INSTANCE.urlEncode(userAgent));
        }
        r_2 url = request.a;
        String host = url.d;
        String urlString = url.h;
        Map hostMap = HostMappingInterceptor.hostMap;
        String mappedHost;
        if (hostMap != null) {
            mappedHost = (String) hostMap.get(host);
        } else {
            mappedHost = null;
        }
        boolean forceHttp = OkHttpUtil.INSTANCE.isForceHttp();
        // 有映射域名时替换域名并改用 http，否则按开关决定是否改用 http
        if (!(mappedHost == null || mappedHost.length() == 0)) {
            urlString = h_2.W(urlString, host, mappedHost);
        } else {
            useHttp = forceHttp;
        }
        builder.d(useHttp ? h_2.X(urlString, "https", "http") : urlString);
        return builder.a();
    }

}
