/*
 * Continues Level2 authorisation after a client IP lookup. It reads auth_ip from the result map,
 * which is the key ClientIpRequest fills. When Level2 is enabled and a pcode is set, it builds a
 * RegisterTokenRequest and starts it through TaskManager. The caller's SubscribeCallback gets the
 * outcome in one of two ways: as a direct failure here, or later through the TokenCallback
 * attached as the request's listener. Each body runs only when PatchProxy does not report the call
 * as redirected; a redirect replaces the body entirely.
 */
package app.level2.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.level2.auth.Level2Session.ResultCallback;
import app.util2.ObjectPathUtils;
import quote.socket.SubscribeCallback;
import task.TaskManager;

public final class AuthIpCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as ResultCallback but assigned a SubscribeCallback in the constructor, so
     * SubscribeCallback must be a ResultCallback for this to compile.
     */
    public final ResultCallback callback;
    public final String pcode;
    public final Level2Session session;

    public AuthIpCallback(String str, SubscribeCallback subscribeCallback) {
        // The shared singleton supplies uid, context and enablement at call time, not at
        // construction, so a login change between construction and onResult is seen.
        this.session = Level2Session.INSTANCE;
        this.pcode = str;
        this.callback = subscribeCallback;
    }

    @Override
    public final void onResult(Object obj, Exception exc) {
        if (!PatchProxy.proxy(new Object[]{obj, exc}, this, changeQuickRedirect, false, "22891958159e30f53bca1ca609f7e271", new Class[]{Object.class, Exception.class}, Void.TYPE).isSupported) {
            // Whatever exc holds, only auth_ip, the Level2 uid and pcode decide between registering
            // and failing.
            String string = ObjectPathUtils.getString(obj, "auth_ip");
            if (ObjectPathUtils.isNotEmptyString(string)) {
                Level2Session level2Session = this.session;
                // Registration also needs Level2 enabled (a non-empty uid) and a non-empty pcode.
                // Otherwise nothing is started and callback gets the failure.
                boolean patched = PatchProxy.proxy(new Object[]{this.pcode, string, this.callback}, level2Session, Level2Session.changeQuickRedirect, false, "8e7d44b6772999e3e808365a9c3458f0", new Class[]{String.class, String.class, ResultCallback.class}, Void.TYPE).isSupported;
                if (!patched && level2Session.isLevel2Enabled() && ObjectPathUtils.isNotEmptyString(string) && ObjectPathUtils.isNotEmptyString(this.pcode)) {
                    String str = null;
                    // The page id names the Level2 product and is derived from pcode. Any pcode
                    // containing "2_hk_" maps to HK_l2hq and every other non-empty pcode maps to
                    // A_l2hq. For example, "2_hk_00700" gives HK_l2hq and "2_sh_600000" gives
                    // A_l2hq. A redirect may supply its own value instead.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.pcode}, level2Session, Level2Session.changeQuickRedirect, false, "3abc9f91422d8174e6369f5666fd219f", new Class[]{String.class}, String.class);
                    if (proxy.isSupported) {
                        str = (String) proxy.result;
                    } else if (ObjectPathUtils.isNotEmptyString(this.pcode)) {
                        if (this.pcode.contains("2_hk_")) {
                            str = "HK_l2hq";
                        } else {
                            str = "A_l2hq";
                        }
                    }
                    RegisterTokenRequest registerTokenRequest = new RegisterTokenRequest(level2Session.getContext());
                    registerTokenRequest.ip = string;
                    registerTokenRequest.pcode = this.pcode;
                    registerTokenRequest.pageId = str;
                    // TokenCallback carries pcode into the final TokenResponse; from here on
                    // callback hears success or failure only through that listener.
                    registerTokenRequest.listener = new TokenCallback(this.pcode, str, this.callback);
                    TaskManager.instance.startTask(registerTokenRequest);
                } else if (!patched) {
                    this.callback.onResult(null, new Exception("level2 register fail"));
                }
            } else {
                this.callback.onResult(null, new Exception("auth_ip get fail"));
            }
        }
    }
}
