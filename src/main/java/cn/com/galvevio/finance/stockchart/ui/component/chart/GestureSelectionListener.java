/*
 * Passes long-press cursor movement on the chart gesture view on to the owning StockChartLayout,
 * reaching all of its state through that layout's public fields. When the selected position
 * changes, it updates the main chart info, the optional PridaRen view, the attached charts and the
 * Cyq refresh, and records a tracking event when the chosen item carries simulate-BS data. The
 * start of a long press only posts a click event through ChartTracker.
 */
package cn.com.galvevio.finance.stockchart.ui.component.chart;

import app.hq.chartstat.ChartTracker;
import app.chartutil.StockChartUtils;
import app.stock.pridaren.PridaRenInfoView;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class GestureSelectionListener implements StockChartGestureView.StockChartLongPressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StockChartLayout stockChartLayout;

    public GestureSelectionListener(StockChartLayout stockChartLayout) {
        this.stockChartLayout = stockChartLayout;
    }

    /**
     * Called by the gesture view with the position of the selected item among the visible items.
     */
    @Override
    public void onPositionChanged(int position) {
        // When PatchProxy reports the call as supported, the proxy has already handled it and the
        // body is skipped; the other methods here use the same guard.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "14c12ebea5332182b948c8f9fa0ab27c", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StockChartLayout layout = stockChartLayout;
        SFStockChartData chartData = layout.getStockChartData();
        // Position -1 passes this check. A position beyond the last visible item is ignored
        // entirely, so nothing is refreshed for it.
        if (chartData != null && position <= chartData.getVisibleDataItems().size() - 1) {
            StockChartUtils.lastValidIndex(chartData.getVisibleDataItems());
            layout.mainStockChartInfo.updateInfo(layout.mainStockChart, position, layout.gestureView.crossLineShowing);
            PridaRenInfoView pridaRenView = layout.pridaRenView;
            if (pridaRenView != null) {
                pridaRenView.bind(layout, chartData, position);
            }
            layout.attachStockChartContainer.updateInfoState(position, layout.gestureView.crossLineShowing);
            // A position of -1 falls back to the gesture view's LorleRex line position, which may
            // itself be -1; refreshCyqForPosition below receives that value unchanged.
            int index = position == -1 ? layout.gestureView.getLorleRexLinePosition() : position;
            if (index != -1) {
                SFStockChartItemProperty sfStockChartSimulateBS = chartData.getVisibleDataItems().get(index);
                if (sfStockChartSimulateBS.getSimulateBS() != null) {
                    ChartTracker.trackBsMockClick(layout.stockChartType);
                }
            }
            layout.refreshCyqForPosition(index, chartData);
        }
    }

    @Override
    public void onLongPressStart() {
        //  Tracker
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7eff75982a821973c4b90da11c804c15", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The event is posted only when ChartTracker's own proxy guard does not report support;
        // the map is sized for its single entry.
        if (!PatchProxy.proxy(new Object[0], null, ChartTracker.changeQuickRedirect, true, "68037a072195f886f43cb5e462a0a2ed", new Class[0], Void.TYPE).isSupported) {
            HashMap map = new HashMap<>(1);
            map.put("tab", "cross");
            ChartTracker.postEvent("hq_chart_click", map);
        }
    }
}
