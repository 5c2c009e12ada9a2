/*
 * A debug menu screen that binds navigation buttons to click listeners and binds two checkbox
 * rows, for showing focus info and for trusting all HTTPS certificates, to listeners that change
 * those settings. initView looks up the two rows and fills them from their current values, and
 * initData attaches the listeners. Because initData only attaches row listeners to non-null
 * fields, the rows get listeners only if initView has already run. The two refresh methods are
 * public and re-read the stored value on each call, so a row matches its stored value after any
 * call.
 */
package cn.com.galvevio.finance.tv.debug.ui;

import android.view.View;

import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.debug.view.DebugCheckBoxItemView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.base.ContentActivity;

import app.support.KvStore;

import net.jalvovia.OkHttpUtil;

import app.debug.click.DebugSecondaryNavClickListener;
import app.debug.click.DebugNavClickListener;
import app.debug.click.DebugMultiClickListener;
import app.debug.click.DebugToggleClickListener;

public final class DebugActivity extends ContentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initView; stays null if the layout has no such view, and every use below checks for
     * null first.
     */
    public DebugCheckBoxItemView showFocusViewItem;
    public DebugCheckBoxItemView trustAllHttpsCertItem;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_debug;
    }
    

    @Override
    public final void initData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, "0b75a3783f8ee2b172a06c21be8442e1",
            new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        // Each listener gets this activity plus an integer, and the same listener class is reused
        // for several buttons with different integers, so the integer is what tells those buttons
        // apart.
        getViewHolder().setClickListener(R.id.btnHost, new DebugNavClickListener(this, 0));
        getViewHolder().setClickListener(R.id.btnProxy, new DebugSecondaryNavClickListener(this, 0));
        getViewHolder().setClickListener(R.id.btnWebActivity, new DebugNavClickListener(this, 1));
        getViewHolder().setClickListener(R.id.btnWeiboPlayer, new DebugSecondaryNavClickListener(this, 1));
        getViewHolder().setClickListener(R.id.btnLogin, new DebugNavClickListener(this, 2));

        if (showFocusViewItem != null) {
            // The row listeners also receive the row view itself along with this activity.
            showFocusViewItem.setOnClickListener(new DebugMultiClickListener(0, showFocusViewItem, this));
        }

        if (trustAllHttpsCertItem != null) {
            trustAllHttpsCertItem.setOnClickListener(new DebugToggleClickListener(trustAllHttpsCertItem, this, 0));
        }
    }

    @Override
    public void initView(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{view}, this, changeQuickRedirect, false, "1c4e53a6093d8abc4bebfbed89445978",
            new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        showFocusViewItem = (DebugCheckBoxItemView) getViewHolder().findView(R.id.checkBox_ShowFocusViewInfo);
        trustAllHttpsCertItem = (DebugCheckBoxItemView) getViewHolder().findView(R.id.checkBox_TrustAllHttpsCert);

        refreshFocusViewInfo();
        refreshTrustAllHttpsCert();
    }
    
    /**
     * 刷新 是否显示 焦点信息
     */
    public final void refreshFocusViewInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, "c08e38470cfa2d93c09054ab3bb51cac",
            new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        if (showFocusViewItem != null) {
            // An unwritten key reads as false, so a fresh install shows the row unchecked with the
            // "not shown" description.
            final boolean show = KvStore.INSTANCE.getBooleanOrDefault("debug_show_focus_view_info", false);
            showFocusViewItem.setChecked(show);
            showFocusViewItem.setDescription(show ? "显示" : "不显示");
        }
    }

    public final void refreshTrustAllHttpsCert() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, "79a8648534d2163efa612647e41c012c",
            new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        if (trustAllHttpsCertItem != null) {
            // This value comes from OkHttpUtil rather than KvStore, so the row reflects the HTTP
            // helper's current flag.
            boolean trustAll = OkHttpUtil.INSTANCE.isTrustAllHttpsCert();
            trustAllHttpsCertItem.setChecked(trustAll);
            trustAllHttpsCertItem.setDescription(trustAll ? "不校验证书" : "校验证书");
        }
    }
}
