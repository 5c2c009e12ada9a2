/*
 * Handles clicks on the panel's cyq check box by flipping its checked state, saving the new state
 * under the "cyq_state" key, and then notifying the panel's listener if one is set.
 */
package cn.com.galvevio.finance.stockchart.ui.component.landetra;

import app.chartutil.MmkvCache;

import android.view.View;

/**
 * Description:
 * 横屏支持
 */
public final class CyqClickListener implements View.OnClickListener {

    public final LandIndexPanelView panelView;

    public CyqClickListener(LandIndexPanelView panelView) {
        this.panelView = panelView;
    }

    @Override
    public void onClick(View v) {
        panelView.cyqCheckBox.setChecked(!panelView.cyqCheckBox.isChecked());
        // The state is read back after the toggle, so the stored value is the one that
        // LandIndexPanelView's constructor restores on its next inflation.
        MmkvCache.putBoolean("cyq_state", panelView.cyqCheckBox.isChecked());
        if (panelView.listener != null) {
            panelView.listener.onCyqChanged();
        }
    }
}
