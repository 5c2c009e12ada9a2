/*
 * Shows a web page for login verification inside a BridgeWebView, with a title bar. parseArguments
 * reads "title" and "url" from the bundle into fields, and initView then builds and configures the
 * web view, sets the title and loads the url, so the arguments must be parsed before initView
 * runs. The page can reach AltLoginCallback through the bridge under the name
 * "altValidateCallback", and WebTitleChromeClient and VerifyWebViewClient receive the page's title
 * and navigation events.
 */
package cn.com.galvevio.finance.tv.login.ui;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.base.ContentActivity;
import kotlin.jvm.internal.Intrinsics;
import log.LogFacade;
import login.AltLoginCallback;
import login.VerifyWebViewClient;
import login.WebTitleChromeClient;
import app.support.AppInfo;
import app.text.StringUtils;
import jsbridge.BridgeWebView;

import cn.com.galvevio.finance.basekitui.title.TitleBarView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WbVerifyWebActivity extends ContentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TitleBarView titleBar;
    /**
     * Stays null if building the web view throws, and then no url is loaded.
     */
    public BridgeWebView webView;
    public String title;
    public String url;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login_weibo_verify;
    }

    @Override
    public final void initData() {
    }

    @Override
    public void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "fbe967653b293bfe1b8ba4c0882b51a1", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "98f5043930b4ff6de98ea010a2b47470", new Class[0], Void.TYPE).isSupported) {
            try {
                BridgeWebView bridgeWebView = new BridgeWebView(this);
                ViewGroup viewGroup = (FrameLayout) getViewHolder().findView(R.id.webViewContainer);
                if (viewGroup != null) {
                    // MATCH_PARENT on both axes; if the container is missing, the view is still
                    // configured and loads the url, but it is never attached.
                    viewGroup.addView(bridgeWebView, new FrameLayout.LayoutParams(-1, -1));
                }
                bridgeWebView.setBackgroundColor(0);
                WebSettings settings = bridgeWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setBuiltInZoomControls(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                // 2 is LOAD_NO_CACHE, so each load fetches from the network.
                settings.setCacheMode(2);
                settings.setAllowFileAccess(true);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                settings.setAllowFileAccessFromFileURLs(true);
                String userAgent = AppInfo.instance.getUserAgent();
                if (!StringUtils.isBlank(userAgent)) {
                    // The app's agent is added after the WebView default with one space between
                    // them; a blank app agent leaves the default unchanged.
                    settings.setUserAgentString(((Object) settings.getUserAgentString()) + " " + userAgent);
                }
                AltLoginCallback altLoginCallback = new AltLoginCallback(this);
                if (!TextUtils.isEmpty("altValidateCallback")) {
                    // Puts the callback in the bridge's interface map under the name that page
                    // scripts use.
                    bridgeWebView.javascriptInterfaces.put("altValidateCallback", altLoginCallback);
                }
                bridgeWebView.setWebChromeClient(new WebTitleChromeClient(this));
                bridgeWebView.setWebViewClient(new VerifyWebViewClient(bridgeWebView) {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Any TLS certificate error cancels the load instead of going on.
                        handler.cancel();
                    }
                });
                this.webView = bridgeWebView;
            } catch (Exception e) {
                // Errors are logged under the "Login" tag, and initView then continues with title
                // and url handling.
                LogFacade.tag("Login").error(e, "addWebView()");
            }
        }
        this.titleBar = (TitleBarView) getViewHolder().findView(R.id.titleBar_Web);
        String title = this.title;
        // The title is applied only when it is non-empty and the title bar view exists.
        if (title != null && title.length() != 0) {
            TitleBarView titleBarView = this.titleBar;
            if (titleBarView != null) {
                titleBarView.setTitle(this.title);
            }
        }
        String url = this.url;
        if (url != null) {
            WebView webView = this.webView;
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fbfee7f77f9129fc887ba79cdd64bb4e", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public final void parseArguments(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "5f94b7c066e18298ef98971077732552", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.parseArguments(bundle);
        // getString returns null for a missing key, and initView skips a null title or url.
        this.title = bundle.getString("title");
        this.url = bundle.getString("url");
    }
}
