/*
 * Receives a result message from the bridge web page, acknowledges it, reads the alt value from
 * its JSON and posts it as an AltEvent, then closes the hosting verify activity.
 */
package login;

import cn.com.galvevio.finance.tv.login.ui.WbVerifyWebActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import bus.EventDispatcher;

import jsbridge.BridgeWebView;

import log.LogFacade;

import app.alt.AltEvent;

import org.json.JSONObject;

/**
 * 处理网页回传的 alt 登录结果
 *
 */
public final class AltLoginCallback implements BridgeWebView.MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WbVerifyWebActivity activity;


    public AltLoginCallback(WbVerifyWebActivity wbverifywebactivity) {
        this.activity = wbverifywebactivity;
    }

    @Override
    public final void onResult(Object obj, BridgeWebView.ResponseCallback remoteCallback) {
        if (PatchProxy.proxy(new Object[]{obj, remoteCallback}, this, changeQuickRedirect, false, "6ac944ce7baf1ffc82a3a71e0ed825fe", new Class[]{Object.class, BridgeWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The page gets its reply before any parsing, so it is acknowledged even when the
            // payload turns out to be bad.
            if (remoteCallback != null) {
                remoteCallback.complete("callback from sina finance android");
            }
            // A null obj becomes the text "null", which JSONObject rejects; that and any other
            // failure lands in the catch, is logged under the Login tag, and leaves the activity
            // open.
            JSONObject jsonObject = new JSONObject(String.valueOf(obj));
            String alt = jsonObject.optString("alt");
            EventDispatcher.getDefault().post(new AltEvent(alt));
            activity.finish();
        } catch (Exception e) {
            LogFacade.tag("Login").error(e, "alt login exception");
        }
    }
}
