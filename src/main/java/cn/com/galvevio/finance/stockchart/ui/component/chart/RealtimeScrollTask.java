/*
 * Scroll-change listener that brings the owning StockChartLayout back in line with the newest
 * data. refreshAtRealtime redraws the LorleRex overlay at its current line, then sends the Cyq
 * refresh to the last visible item unless a cursor is showing.
 */
package cn.com.galvevio.finance.stockchart.ui.component.chart;

import app.stockchart.StockChartGestureLayout;
import app.chartutil.StockChartUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RealtimeScrollTask implements StockChartGestureLayout.ScrollChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StockChartLayout stockChartLayout;
    public int startIndex;
    public int endIndex;

    public RealtimeScrollTask(StockChartLayout stockChartLayout) {
        this.stockChartLayout = stockChartLayout;
    }

    public final void refreshAtRealtime() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b1b9f331c7f5121c9a8047270df3fd0d", new Class[0], Void.TYPE).isSupported) {
            StockChartLayout layout = stockChartLayout;
            int realtimeLinePosition = layout.gestureView.getLorleRexLinePosition();
            // -1 means the gesture view has no LorleRex line, so the overlay update is skipped.
            if (realtimeLinePosition != -1) {
                layout.updateLorleRex(realtimeLinePosition);
            }
            SFStockChartData stockChartData = layout.getStockChartData();
            if (StockChartUtils.hasVisibleData(stockChartData)) {
                int index = stockChartData.getVisibleDataItems().size() - 1;
                StockChartGestureView stockChartGestureView = layout.gestureView;
                // While the cross line or LorleRex is showing, the Cyq refresh stays on the
                // selected item instead of jumping to the newest one (index 59 of 60 visible
                // items, for example).
                if (!stockChartGestureView.crossLineShowing && !stockChartGestureView.lorleRexShowing) {
                    layout.refreshCyqForPosition(index, stockChartData);
                }
            }
        }
    }
}
