/*
 * A debug screen for the host setup: one checkbox row shows whether a debug host is enabled,
 * another shows whether only the remote host config is used, and a text field shows the stored
 * local host config. initView finds the rows and fills everything through refreshHostViews,
 * initData attaches the toggle listeners, and the main-thread HostUpdateEvent handler runs the
 * same refresh whenever that event is delivered here. On destroy, if the debug host is on in local
 * mode, the text field is saved under "debug_host_config", and DebugHostConfig is then
 * re-initialised.
 */
package cn.com.galvevio.finance.tv.debug.ui;

import android.view.View;
import android.widget.Toast;

import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.debug.view.DebugCheckBoxItemView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.Subscribe;

import app.base.ContentActivity;

import app.debug.DebugHostConfig;

import app.debug.click.DebugMultiClickListener;
import app.debug.click.DebugToggleClickListener;

import event.HostUpdateEvent;

import app.support.KvStore;

import org.greenrobot.eventbus.ThreadMode;

public final class HostConfigActivity extends ContentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in initView and null-checked at every use, so a layout without the view just skips
     * it.
     */
    public DebugCheckBoxItemView debugHostItem;
    public DebugCheckBoxItemView remoteHostItem;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_host_config;
    }
    

    @Override
    public final void initData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, "7859cb2ded2985288050dd54552566ab",
            new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        if (debugHostItem != null) {
            debugHostItem.setOnClickListener(new DebugMultiClickListener(1, debugHostItem, this));
        }

        if (remoteHostItem != null) {
            remoteHostItem.setOnClickListener(new DebugToggleClickListener(remoteHostItem, this, 1));
        }
    }

    @Override
    public void initView(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{view}, this, changeQuickRedirect, false, "1fa69b0bc0f63beae61f8439927464fd",
            new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        debugHostItem = (DebugCheckBoxItemView) getViewHolder().findView(R.id.checkBox_DebugHost);
        remoteHostItem = (DebugCheckBoxItemView) getViewHolder().findView(R.id.checkBox_HostRemote);

        refreshHostViews();
    }
    
    @Override
    public final void onDestroy() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, "db3b1d323ade01f3e281e89294d2a851",
            new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        super.onDestroy();

        // The text is saved only in local mode: with debug on and remote off, the field text is
        // stored and a toast is shown, while with remote on, or debug off, nothing is written.
        if (DebugHostConfig.INSTANCE.isDebugHostEnabled() && !DebugHostConfig.INSTANCE.isRemoteHostEnabled()) {
            KvStore.INSTANCE.putString("debug_host_config", getViewHolder().getText(R.id.editTextHost));
            Toast.makeText(this, "本地Host配置已自动保存", Toast.LENGTH_SHORT).show();
        }

        // This runs on every destroy, after the optional save, whichever branch was taken above.
        DebugHostConfig.INSTANCE.initHostConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onHostUpdateEvent(HostUpdateEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{event}, this, changeQuickRedirect, false, "be9fb33067aeb0be9547afcd8997d3ae",
            new Class[]{HostUpdateEvent.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        refreshHostViews();
    }

    public final void refreshHostViews() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, "142ed29b83ce12180876b9ae6c171ce6",
            new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        // One read of each flag feeds both the checked state and the description, so the two
        // always agree.
        boolean debugHost = DebugHostConfig.INSTANCE.isDebugHostEnabled();
        if (debugHostItem != null) {
            debugHostItem.setChecked(debugHost);
        }
        if (debugHostItem != null) {
            debugHostItem.setDescription(debugHost ? "已开启" : "已关闭");
        }

        boolean remoteHost = DebugHostConfig.INSTANCE.isRemoteHostEnabled();
        if (remoteHostItem != null) {
            remoteHostItem.setChecked(remoteHost);
        }
        if (remoteHostItem != null) {
            remoteHostItem.setDescription(remoteHost ? "仅使用远端Host配置" : "仅使用本地Host配置");
        }

        // With the debug host off, the text field is left as it was.
        if (debugHost) {
            CharSequence hostConfig = KvStore.INSTANCE.getString("debug_host_config");
            // With remote on, the stored value is shown as it is, even if empty; with remote off,
            // a stored "abc" is shown, while a null or empty value sets the field to null.
            if (remoteHost || !(hostConfig == null || hostConfig.length() == 0)) {
                getViewHolder().setText(R.id.editTextHost, hostConfig);
            } else {
                getViewHolder().setText(R.id.editTextHost, null);
            }
        }
    }
}
