/*
 * Adds the logged-in user's stored cookies to outgoing OkHttp requests. intercept asks
 * LoginManager whether a login exists, then builds a cookie string for the request host from the
 * login cookie map. It routes that through CookieSync's patch hook and formats each pair with
 * CookieSync.cookiePair, then merges the result into any existing Cookie header before proceeding.
 * With no login, or no matching cookies, the original request goes on unchanged.
 */
package app.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.util2.ObjectPathUtils;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CookieInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, "fc73c8e1f724b8149e91f2495a849f75", new Class[]{Interceptor.Chain.class}, Response.class);
        if (dispatch.isSupported) {
            return (Response) dispatch.result;
        }
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        LoginManager loginManager = LoginManager.INSTANCE;
        if (loginManager.isLoggedIn()) {
            CookieSync cookieSync = CookieSync.INSTANCE;
            String host = request.url().host();
            // The host cookie lookup is dispatched through CookieSync's patch hook, so a patch on
            // CookieSync can supply the whole cookie string.
            PatchProxyResult cookieDispatch = PatchProxy.proxy(new Object[]{host}, cookieSync, CookieSync.changeQuickRedirect, false, "618374f2604d9ebf635680c49e699089", new Class[]{String.class}, String.class);
            String cookies;
            if (cookieDispatch.isSupported) {
                cookies = (String) cookieDispatch.result;
            } else {
                // Collects the stored login cookies whose domain matches the request host or one of its parents.
                try {
                    Map<String, Object> loginCookies = loginManager.getLoginCookies();
                    // Under "cookie", the login cookies hold one map per domain, and each of those
                    // maps a cookie name to its value.
                    Map cookieMap = (Map) ObjectPathUtils.getObject(loginCookies, "cookie");
                    ObjectPathUtils.getLong(loginCookies, "expire");
                    if (cookieMap != null && !cookieMap.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        // For example, with host "news.abc", both the key "abc" and the key ".abc"
                        // match, but "xyz" does not. Every matching domain's cookies are appended
                        // as name=value; in key order, so a name stored under two matching domains
                        // appears twice.
                        for (String domain : (Set<String>) cookieMap.keySet()) {
                            if (domainMatches(host, domain)) {
                                Map domainCookies = (Map) cookieMap.get(domain);
                                if (domainCookies != null) {
                                    for (String name : (Set<String>) domainCookies.keySet()) {
                                        builder.append(CookieSync.cookiePair(name, ObjectPathUtils.getStringOrDefault(domainCookies, name, "")));
                                    }
                                }
                            }
                        }
                        cookies = builder.toString();
                    } else {
                        cookies = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cookies = null;
                }
            }
            if (ObjectPathUtils.isNotEmptyString(cookies)) {
                String existingCookie = request.header("Cookie");
                // The existing header comes first, joined with ";". For example, existing "a=1"
                // and built "b=2;c=3;" give "a=1;b=2;c=3;".
                if (ObjectPathUtils.isNotEmptyString(existingCookie).booleanValue()) {
                    cookies = existingCookie + ";" + cookies;
                }
                Request.Builder builder = request.newBuilder();
                // Removing before adding leaves exactly one Cookie header, carrying the merged
                // value.
                builder.removeHeader("Cookie");
                builder.addHeader("Cookie", cookies);
                return realChain.proceed(builder.build());
            }
        }
        return realChain.proceed(request);
    }

    /**
     * Compares case-insensitively after dropping one leading dot from the domain. The host must
     * equal the domain or end with "." followed by it, so "xabc" does not match "abc". An empty
     * domain or a lone "." never matches.
     */
    private static boolean domainMatches(String host, String domain) {
        if (host == null || domain == null) {
            return false;
        }
        String cookieDomain = domain.startsWith(".") ? domain.substring(1) : domain;
        if (cookieDomain.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = cookieDomain.toLowerCase(Locale.ROOT);
        return h.equals(d) || h.endsWith("." + d);
    }
}
