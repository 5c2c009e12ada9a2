/*
 * Stand-in for the JS-bridge WebView library (not served): a plain android.webkit.WebView that lets the app register
 * named handlers and delivers the page's calls to them. The page calls
 * WebViewJavascriptBridge.callHandler(name, data); the handler runs on the main thread and its reply is handed back to
 * the page's window.onBridgeResponse(name, reply).
 */
package jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** Receives one call of the page to a registered handler name. */
    public interface MessageHandler {
        void onResult(Object data, ResponseCallback callback);
    }

    /** Sends the handler's reply back to the page. */
    public interface ResponseCallback {
        void complete(String data);
    }

    public final Map<String, MessageHandler> javascriptInterfaces = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    /** The page's entry point; returns false when no handler is registered under the name. */
    @JavascriptInterface
    public boolean callHandler(final String name, final String data) {
        final MessageHandler handler = javascriptInterfaces.get(name);
        if (handler == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.onResult(data, reply ->
                evaluateJavascript("window.onBridgeResponse && window.onBridgeResponse("
                        + org.json.JSONObject.quote(name) + "," + org.json.JSONObject.quote(reply) + ")", null)));
        return true;
    }
}
