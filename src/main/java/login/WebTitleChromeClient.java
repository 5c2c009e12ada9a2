/*
 * Mirrors the page title reported by the WebView into the verify activity's title bar, keeping the
 * previous title when the reported one is null or empty.
 */
package login;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.galvevio.finance.basekitui.title.TitleBarView;
import cn.com.galvevio.finance.tv.login.ui.WbVerifyWebActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebTitleChromeClient extends WebChromeClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WbVerifyWebActivity activity;

    public WebTitleChromeClient(WbVerifyWebActivity wbverifywebactivity) {
        activity = wbverifywebactivity;
    }

    @Override
    public final void onReceivedTitle(WebView webview, String s) {
        if (PatchProxy.proxy(new Object[]{webview, s}, this, changeQuickRedirect, false, "9fdcc97460b837f527c777ebcad09a08", new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The default handling runs first, whatever the title's content.
        super.onReceivedTitle(webview, s);
        boolean flag;
        WbVerifyWebActivity wbverifywebactivity;
        if (s == null || s.length() == 0) {
            flag = true;
        } else {
            flag = false;
        }
        // flag marks a null or empty title; such titles are dropped so a blank value never
        // replaces a shown one, and a missing title bar is skipped.
        if (!flag) {
            wbverifywebactivity = activity;
            TitleBarView titleBar = wbverifywebactivity.titleBar;
            if (titleBar != null) {
                titleBar.setTitle(s);
            }
        }
    }
}
