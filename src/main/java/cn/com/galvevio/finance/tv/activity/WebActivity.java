/*
 * Shows a web page in a WebView built in code and added to the webViewContainer frame, with the
 * title bar following the page's title. parseArguments fills the url field from the "url"
 * argument, and initView loads that field; a null url leaves the view blank. The chrome client
 * sends JavaScript console output to the jsLog log tag. The settings turn on JavaScript, DOM
 * storage and the database, and the cache is not used.
 */
package cn.com.galvevio.finance.tv.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.base.ContentActivity;
import app.support.AppInfo;

import cn.com.galvevio.finance.basekitui.title.TitleBarView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import log.LogFacade;

import kotlin.text.StringsKt;

public final class WebActivity extends ContentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TitleBarView titleBar;
    /**
     * Set by parseArguments and read once at the end of initView.
     */
    public String url;

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void initView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "f36b1ee76c2d4d0b3069957f6786c219", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleBar = (TitleBarView) getViewHolder().findView(R.id.titleBar_Web);
        FrameLayout container = (FrameLayout) getViewHolder().findView(R.id.webViewContainer);
        WebView webView = new WebView(this);
        // Color 0 is fully transparent, so the container's background shows until the page paints.
        webView.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 2 is WebSettings.LOAD_NO_CACHE: each load goes to the network, and the cache is not
        // used.
        settings.setCacheMode(2);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // File-scheme pages keep file access but may not read other files or other origins through
        // script.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDisplayZoomControls(false);
        String userAgent = AppInfo.instance.getUserAgent();
        // The app agent is appended after the platform default with one space, e.g. a default D
        // and an agent X give "D X"; a blank agent leaves the default unchanged.
        if (!StringsKt.isBlank(userAgent)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onReceivedTitle(WebView view, String title) {
                if (!PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, "2ec61bc8e93f1c53fd90ced13b1627ed", new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    super.onReceivedTitle(view, title);
                    TitleBarView titleBarView = WebActivity.this.titleBar;
                    // A null title bar drops the title, and the page still loads.
                    if (titleBarView != null) {
                        titleBarView.setTitle(title);
                    }
                }
            }

            @Override
            public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Object[] objArr = {consoleMessage};
                PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "3e2b3097e8c49b6db66613ac661d9f29", new Class[]{ConsoleMessage.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Each part falls back to the text null when the message is missing, giving
                // "file:null ,line:null ,message:null".
                StringBuilder sb = new StringBuilder();
                sb.append("file:");
                sb.append(consoleMessage != null ? consoleMessage.sourceId() : null);
                sb.append(" ,line:");
                sb.append(consoleMessage != null ? Integer.valueOf(consoleMessage.lineNumber()) : null);
                sb.append(" ,message:");
                sb.append(consoleMessage != null ? consoleMessage.message() : null);
                LogFacade.tag("jsLog").log(sb.toString());
                // Returning true marks the message as handled, so WebView does not also write it
                // to its own log.
                return true;
            }
        });
        if (container != null) {
            // -1 is MATCH_PARENT for width and height, so the WebView fills the frame; without a
            // container it is never attached.
            container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        }
        String str = this.url;
        if (str != null) {
            webView.loadUrl(str);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void parseArguments(Bundle args) {
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, "7e9e8676b5fbfaba4ee072242dbdd02c", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.parseArguments(args);
            // getString returns null for a missing key, which leaves url null and skips loadUrl in
            // initView.
            this.url = args.getString("url");
        }
    }
}
