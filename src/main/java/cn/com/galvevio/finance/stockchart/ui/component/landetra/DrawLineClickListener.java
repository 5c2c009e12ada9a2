/*
 * Records a "draw_hp" chart-type tracking event on each click of the draw-line entry, then
 * forwards the click to the panel's listener when one has been set.
 */
package cn.com.galvevio.finance.stockchart.ui.component.landetra;

import android.view.View;

import app.hq.chartstat.ChartTracker;

/**
 * Description:
 * 横屏支持
 */
public final class DrawLineClickListener implements View.OnClickListener {

    public final LandIndexPanelView panelView;

    public DrawLineClickListener(LandIndexPanelView panelView) {
        this.panelView = panelView;
    }

    @Override
    public void onClick(View v) {
        ChartTracker.trackChartSetType("draw_hp");
        // Tracking has already happened by this point, so it is recorded even when no listener is
        // set.
        if (panelView.listener != null) {
            panelView.listener.onDrawLineClicked();
        }
    }
}
