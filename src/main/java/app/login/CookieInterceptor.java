package app.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.util2.ObjectPathUtil;
import ue.s_2;
import ue.w_2;
import ue.y_2;

/**
 * Adds the stored login cookies to outgoing requests while logged in. Otherwise the request goes
 * on unchanged.
 */
public final class CookieInterceptor implements s_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // ue.s_2
    public final y_2 intercept(s_2.a_2 chain) {
        PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, "fc73c8e1f724b8149e91f2495a849f75", new Class[]{s_2.a_2.class}, y_2.class);
        if (dispatch.isSupported) {
            return (y_2) dispatch.result;
        }
        ye.f realChain = (ye.f) chain;
        w_2 request = realChain.f;
        LoginManager loginManager = LoginManager.INSTANCE;
        if (loginManager.isLoggedIn()) {
            CookieSync cookieSync = CookieSync.INSTANCE;
            String host = request.a.d;
            PatchProxyResult cookieDispatch = PatchProxy.proxy(new Object[]{host}, cookieSync, CookieSync.changeQuickRedirect, false, "618374f2604d9ebf635680c49e699089", new Class[]{String.class}, String.class);
            String cookies;
            if (cookieDispatch.isSupported) {
                cookies = (String) cookieDispatch.result;
            } else {
                // Collects the stored login cookies whose domain matches the request host or one of its parents.
                try {
                    Map<String, Object> loginCookies = loginManager.getLoginCookies();
                    Map cookieMap = (Map) ObjectPathUtil.getObject(loginCookies, "cookie");
                    ObjectPathUtil.getLong(loginCookies, "expire");
                    // Cookies from every matching domain are joined in map order as "name=value;"
                    // pairs. Any exception yields no cookies instead of failing the request.
                    if (cookieMap != null && !cookieMap.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (String domain : (Set<String>) cookieMap.keySet()) {
                            if (domainMatches(host, domain)) {
                                Map domainCookies = (Map) cookieMap.get(domain);
                                if (domainCookies != null) {
                                    for (String name : (Set<String>) domainCookies.keySet()) {
                                        builder.append(CookieSync.cookiePair(name, ObjectPathUtil.getStringOrDefault(domainCookies, name, "")));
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
            // If no cookie matched, the original request is sent as is.
            if (ObjectPathUtil.isNotEmptyString(cookies)) {
                String existingCookie = request.a("Cookie");
                // An existing Cookie header is kept in front, joined by ";": "a=1" and "b=2;"
                // become "a=1;b=2;".
                if (ObjectPathUtil.isNotEmptyString(existingCookie).booleanValue()) {
                    cookies = existingCookie + ";" + cookies;
                }
                w_2.a_2 builder = new w_2.a_2(request);
                builder.c("Cookie");
                builder.c.a("Cookie", cookies);
                return realChain.c(builder.a());
            }
        }
        return realChain.c(request);
    }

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
