/*
 * Handles the two buttons of the proxy settings screen, chosen by the action given at
 * construction: 0 saves the proxy address and port typed into the screen, and any other value
 * sends a watchlist request. Both read from or pass the stored ProxySettingActivity, so it must be
 * set before a click.
 */
package app.debug.click;

import android.view.View;

import app.kotlin.NullCheckKt;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.debug.ui.ProxySettingActivity;
import stock.watchlist.WatchlistRequest;

import com.meituan.robust.PatchProxy;

public final class ProxySettingClickListener implements View.OnClickListener {
    /**
     * 0 saves the proxy; every other value loads the watchlist.
     */
    public final int $action;
    public final ProxySettingActivity $activity;

    public ProxySettingClickListener(ProxySettingActivity proxySettingActivity, int i) {
        this.$action = i;
        this.$activity = proxySettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$action;
        ProxySettingActivity proxySettingActivity = this.$activity;
        // Each branch runs its body only when no Robust hot patch handles the call.
        switch (i) {
            case 0:
                if (!PatchProxy.proxy(new Object[]{proxySettingActivity, view}, null, ProxySettingActivity.changeQuickRedirect, true, "38af357a677c527d6c6f673ca7742354", new Class[]{ProxySettingActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(proxySettingActivity, "this$0");
                    // Both texts are read at click time and passed on as typed, with no checks
                    // here; the address comes first and the port second.
                    proxySettingActivity.saveProxy(proxySettingActivity.getViewHolder().getText(R.id.editText_Proxy_Ip), proxySettingActivity.getViewHolder().getText(R.id.editText_Proxy_Port));
                    return;
                }
                return;
            default:
                if (!PatchProxy.proxy(new Object[]{proxySettingActivity, view}, null, ProxySettingActivity.changeQuickRedirect, true, "0318c8474bb01be5b04ad2f814c1eef2", new Class[]{ProxySettingActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(proxySettingActivity, "this$0");
                    // Each click builds and loads a new request; no earlier request is cancelled
                    // here.
                    new WatchlistRequest(proxySettingActivity).load();
                    return;
                }
                return;
        }
    }
}
