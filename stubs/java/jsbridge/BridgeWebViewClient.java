/*
 * Stand-in for the JS-bridge library's WebViewClient (not served): the plain WebViewClient of a BridgeWebView.
 */
package jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    public final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
