/*
 * Percent-encodes a string with UTF-8 form encoding and never returns null on the unpatched path.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLEncoder;

public final class UrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final UrlUtils INSTANCE = new UrlUtils();

    public final String urlEncode(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect2, false, "c528f331187a35a10d92ba289cefc0c2", new Class[]{String.class}, String.class);
        if (!proxyResult.isSupported) {
            try {
                // Form encoding turns spaces into plus signs: "a b&c" becomes "a+b%26c".
                String encode = URLEncoder.encode(str, "utf-8");
                return encode != null ? encode : "";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return (String) proxyResult.result;
        }
    }
}
