/*
 * Carries a registration result. data holds the result map and timestamp the creation time in
 * milliseconds. getToken reads the data.token path from data unless a PatchProxy redirect supplies
 * the value.
 */
package app.level2.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util2.ObjectPathUtils;

public final class TokenResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object data;
    public String token;
    public long timestamp;

    public final String getToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "85ad36c92406c9f1a11e958f4f9d043f", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ObjectPathUtils.getString(this.data, "data.token");
    }
}
