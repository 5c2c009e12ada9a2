/*
 * Formats the login cookies and copies them into the WebView CookieManager. syncCookies reads the
 * per-domain cookie map and the expire value from LoginManager's login cookies, then writes one
 * Set-Cookie string per cookie name built by buildSetCookie. cookiePair produces the shorter
 * name=value; form that CookieInterceptor joins into request headers. Each public method first
 * defers to the patch proxy.
 */
package app.login;

import android.webkit.CookieManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.resource.ViewUtils;
import app.util2.ObjectPathUtils;

public final class CookieSync {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final CookieSync INSTANCE = new CookieSync();

    /**
     * Builds "name=value; expires=<date>; domain=<domain>;" and passes it to
     * ViewUtils.concatStrings together with "path=/;". The date formatter itself can also come
     * from a patch.
     */
    public static String buildSetCookie(String name, String value, Date expires, String domain) {
        PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{name, value, expires, domain}, null, changeQuickRedirect, true, "c5098c3d1c7ee98e383a3ab525f22f5a", new Class[]{String.class, String.class, Date.class, String.class}, String.class);
        if (dispatch.isSupported) {
            return (String) dispatch.result;
        }
        PatchProxyResult formatDispatch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "247e88e3da137674399971e56eedc399", new Class[0], DateFormat.class);
        DateFormat dateFormat;
        if (formatDispatch.isSupported) {
            dateFormat = (DateFormat) formatDispatch.result;
        } else {
            // A new formatter is created on each call. The US locale keeps day and month names in
            // English whatever the device locale is, and UTC makes the literal 'GMT' suffix
            // accurate.
            dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            dateFormat.setLenient(false);
            dateFormat.setTimeZone(okhttp3.internal.Util.UTC);
        }
        return ViewUtils.concatStrings(name + "=" + value + "; expires=" + dateFormat.format(expires) + "; domain=" + domain + ";", "path=/;");
    }

    public static String cookiePair(String name, String value) {
        PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{name, value}, null, changeQuickRedirect, true, "a24a804351ca3c516fe72b7940f3a2b4", new Class[]{String.class, String.class}, String.class);
        if (dispatch.isSupported) {
            return (String) dispatch.result;
        }
        return name + "=" + value + ";";
    }

    public final void syncCookies() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b3e5b189ece1047a3f5a657121f910e7", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, Object> loginCookies = LoginManager.INSTANCE.getLoginCookies();
            Map map = (Map) ObjectPathUtils.getObject(loginCookies, "cookie");
            // expire is treated as seconds and scaled to milliseconds for Date, so 1000 becomes
            // 1000000. Every cookie written below shares this one expiry.
            long expireMillis = 1000 * ObjectPathUtils.getLong(loginCookies, "expire");
            if (map != null && !map.isEmpty()) {
                CookieManager cookieManager = CookieManager.getInstance();
                // The map key serves both as the URL given to CookieManager.setCookie and as the
                // cookie's domain attribute.
                for (String domain : (Set<String>) map.keySet()) {
                    Map domainCookies = (Map) map.get(domain);
                    if (domainCookies != null) {
                        for (String name : (Set<String>) domainCookies.keySet()) {
                            cookieManager.setCookie(domain, buildSetCookie(name, ObjectPathUtils.getStringOrDefault(domainCookies, name, ""), new Date(expireMillis), domain));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An error stops the sync partway through, and cookies already written to
            // CookieManager stay set.
            e.printStackTrace();
        }
    }
}
