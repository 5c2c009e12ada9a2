/*
 * A debug screen for an HTTP proxy. initView fills the IP and port fields from the KvStore keys
 * "proxy_ip" and "proxy_port", and initData wires the save, delete and test buttons. saveProxy
 * writes both values back and then calls OkHttpUtil.setup. The strings are stored exactly as
 * given, and nothing here checks their format.
 */
package cn.com.galvevio.finance.tv.debug.ui;

import android.view.View;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.base.ContentActivity;

import app.debug.click.ProxySettingClickListener;

import app.support.KvStore;

import app.ui.listeners.SwitchClickListener;

import net.jalvovia.OkHttpUtil;

public final class ProxySettingActivity extends ContentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_proxy_setting;
    }

    @Override
    public void initView(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{view}, this, changeQuickRedirect, false, "5231dc11defc75b4706e1a7a2da075dd",
            new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        // A missing key gives whatever KvStore.getString returns, which the field shows directly.
        getViewHolder().setText(R.id.editText_Proxy_Ip, KvStore.INSTANCE.getString("proxy_ip"));
        getViewHolder().setText(R.id.editText_Proxy_Port, KvStore.INSTANCE.getString("proxy_port"));
    }

    @Override
    public final void initData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, "fb8d2791596c705a49c2ffc271be99e8",
            new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        // Save and test share one listener class, told apart by the integer, while delete uses a
        // different listener class that gets the integer 2 and this activity.
        getViewHolder().setClickListener(R.id.btnProxySave, new ProxySettingClickListener(this, 0));
        getViewHolder().setClickListener(R.id.btnProxyDelete, new SwitchClickListener(2, this));
        getViewHolder().setClickListener(R.id.btnProxyTest, new ProxySettingClickListener(this, 1));
    }

    public final void saveProxy(String ip, String port) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{ip, port}, this, changeQuickRedirect, false, "b8b41417198f435f5154827ce7992abd",
            new Class[]{String.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        // Both keys are written before OkHttpUtil.setup is called, so the IP and port are stored
        // together before the helper is set up again.
        KvStore.INSTANCE.putString("proxy_ip", ip);
        KvStore.INSTANCE.putString("proxy_port", port);
        OkHttpUtil.INSTANCE.setup();
    }
}
