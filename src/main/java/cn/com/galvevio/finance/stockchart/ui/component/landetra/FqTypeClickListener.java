/*
 * Switches the panel's adjustment type to "不复权": it closes any showing popup, then, only if the
 * type actually changes, updates the field, the status label and the stored value, and notifies
 * the listener.
 */
package cn.com.galvevio.finance.stockchart.ui.component.landetra;

import app.chartutil.MmkvCache;

import android.text.TextUtils;
import android.view.View;

/**
 * Description:
 * 横屏支持
 */
public final class FqTypeClickListener implements View.OnClickListener {

    public final LandIndexPanelView panelView;

    public FqTypeClickListener(LandIndexPanelView panelView) {
        this.panelView = panelView;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the comparison, so it closes even when the selection is
        // already active.
        LandIndexPanelView.dismissPopupWindow(panelView);
        // Picking the type that is already current stops here, so repeated clicks cause no store
        // write and no extra onFqTypeChanged call.
        if (!TextUtils.equals("不复权", panelView.fqType)) {
            panelView.fqType = "不复权";
            panelView.fqStatusView.setText("不复权");
            MmkvCache.putString("key_fq_type_8.0", panelView.fqType);
            if (panelView.listener != null) {
                panelView.listener.onFqTypeChanged();
            }
        }
    }
}
