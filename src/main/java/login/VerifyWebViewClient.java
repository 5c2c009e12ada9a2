/*
 * Bridge-aware WebViewClient for the verification page. Any SSL certificate error cancels the load
 * instead of proceeding, and resource requests go through BridgeWebViewClient unless PatchProxy
 * supplies the response.
 */
package login;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import jsbridge.BridgeWebView;
import jsbridge.BridgeWebViewClient;

public class VerifyWebViewClient extends BridgeWebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VerifyWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        if (PatchProxy.proxy(new Object[]{webview, sslerrorhandler, sslerror}, this, changeQuickRedirect, false, "21d4d16451a80aaa7d629a8cfbded856", new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
            return;
        }
        // 证书校验失败时中止加载
        if (sslerrorhandler != null) {
            sslerrorhandler.cancel();
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest webresourcerequest) {
        PatchProxyResult patchproxyresult = PatchProxy.proxy(new Object[]{webview, webresourcerequest}, this, changeQuickRedirect, false, "2cde2c13877aa2e176681b69044b7dab", new Class[]{WebView.class, WebResourceRequest.class}, WebResourceResponse.class);
        if (patchproxyresult.isSupported) {
            // When the patch handles the call, its result is returned as is; if that is null, the
            // WebView loads the request itself.
            return (WebResourceResponse) patchproxyresult.result;
        } else {
            return super.shouldInterceptRequest(webview, webresourcerequest);
        }
    }
}
