/*
 * Rewrites each outgoing request for the connection manager. It replaces the User-Agent with the
 * URL-encoded app user agent and swaps the host for a mapped one from
 * HostMappingInterceptor.hostMap. It switches the scheme to http when a mapping applies or when
 * OkHttpUtil forces http. The incoming request is not modified; a rebuilt copy is returned.
 */
package net.landevex;

import java.util.Map;

import app.support.AppInfo;
import app.support.UrlUtils;
import net.jalvovia.HostMappingInterceptor;
import net.jalvovia.OkHttpUtil;
import network.ConnectionManager;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** 代码请求路由拦截 **/
public final class RequestInterceptor implements ConnectionManager.Interceptor {

    @Override
    public Request intercept(Request request) {
        boolean useHttp = true;
        Request.Builder builder = request.newBuilder();
        String userAgent = AppInfo.instance.getUserAgent();
        // A blank app user agent keeps whatever User-Agent the request already had; removing
        // before adding keeps the request to a single User-Agent header.
        if (!StringsKt.isBlank(userAgent)) {
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", UrlUtils.INSTANCE.urlEncode(userAgent));
        }
        HttpUrl url = request.url();
        String host = url.host();
        String urlString = url.toString();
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
            urlString = StringsKt.replace(urlString, host, mappedHost, false);
        } else {
            useHttp = forceHttp;
        }
        builder.url(useHttp ? StringsKt.replaceFirst(urlString, "https", "http", false) : urlString);
        return builder.build();
    }

}
