/*
 * Click handler for one of the panel's price-adjustment options. It first closes the panel's
 * popup. If the panel's adjustment type already equals this option's label, it does nothing more.
 * Otherwise it writes the label into panel.fqType and the status text view, saves it through
 * MmkvCache, and calls the panel listener's onFqTypeChanged if a listener is set.
 */
package cn.com.galvevio.finance.stockchart.ui.component.landetra;

import app.chartutil.MmkvCache;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackwardAdjustClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LandIndexPanelView panelView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // If an installed patch reports it handled this call, the whole click is skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "5d20ebd98d77c9e26540226941fe03ee", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        LandIndexPanelView panel = this.panelView;
        // The popup is closed before the equality check, so tapping the option that is already
        // active still closes it.
        LandIndexPanelView.dismissPopupWindow(panel);
        if (TextUtils.equals("后复权", panel.fqType)) {
            return;
        }
        panel.fqType = "后复权";
        panel.fqStatusView.setText("后复权");
        // ForwardAdjustClickListener writes to the same key, so whichever option was picked last
        // is the one kept.
        MmkvCache.putString("key_fq_type_8.0", "后复权");
        LandIndexPanelView.IndexPanelViewListener indexPanelViewListener = panel.listener;
        if (indexPanelViewListener != null) {
            indexPanelViewListener.onFqTypeChanged();
        }
    }
    public BackwardAdjustClickListener(LandIndexPanelView panelView) {
        this.panelView = panelView;
    }
}
