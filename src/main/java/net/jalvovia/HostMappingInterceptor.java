/*
 * Redirects requests to other hosts while the app runs in debug mode, using the static hostMap.
 * With no map, outside debug mode, or for an unmapped host, the request goes on unchanged. A
 * mapped request has its URL rewritten to the new host and switched from https to http. It also
 * gets a host header: the new host name, or the original host when the new host is an IPv4
 * address.
 */
package net.jalvovia;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Pattern;

import app.support.AppInfo;
import app.support.IpUtils;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.text.StringsKt;

final public class HostMappingInterceptor implements Interceptor {
    /**
     * Maps an old host to a new host; null turns the rewrite off. intercept reads it once into a
     * local, so a single request sees a single map.
     */
    public static Map<String, String> hostMap = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Holder lock = new Holder();

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, "71778c5dea739efe71da771664574205", new Class[]{Chain.class}, Response.class);
        if (result.isSupported)
            return (Response) result.result;
        Request request = chain.request();
        final Map<String, String> hostMap = HostMappingInterceptor.hostMap;
        if (hostMap != null && AppInfo.instance.isDebugMode()) {
            final HttpUrl oldHttpUrl = request.url();
            String oldHost = oldHttpUrl.host();
            String newHost = hostMap.get(oldHost);
            if (newHost != null) {
                String oldUrl = oldHttpUrl.toString();
                // This is a case-sensitive text replacement on the whole URL string. For example,
                // an https URL whose host maps to an IPv4 address becomes an http URL pointing at
                // that address.
                String newUrl = StringsKt.replace(oldUrl, oldHost, newHost, false);
                if (oldHttpUrl.scheme().equals("https")) {
                    newUrl = StringsKt.replace(newUrl, "https", "http", false);
                }

                IpUtils ipUtils = IpUtils.INSTANCE;
                PatchProxyResult ipResult = PatchProxy.proxy(new Object[]{newHost}, ipUtils, IpUtils.changeQuickRedirect, false, "6a74d91b938025b8cf18ff41395316b0", new Class[]{String.class}, Boolean.TYPE);
                boolean isIp;
                if (ipResult.isSupported) {
                    isIp = (Boolean) ipResult.result;
                } else {
                    // IPv4 address check
                    Pattern pattern = Pattern.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
                    isIp = pattern.matcher(newHost).matches();
                }
                // An IPv4 target keeps the old host name in the header; a named target puts its
                // own name there.
                String host = !isIp ? newHost : oldHost;
                request = request.newBuilder()
                        .url(newUrl)
                        .header("host", host)
                        .build();
            }
        }
        return chain.proceed(request);
    }

    public static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
