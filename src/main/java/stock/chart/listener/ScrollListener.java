/*
 * Reacts when the LorleRex marker scrolls to an index within the chart's visible data. An index
 * inside the visible items moves the gesture view's marker there and repaints it. An index past
 * either edge instead slides the visible window by one item, refreshes the chart and places the
 * marker on the new edge. Nothing happens while the layout has no chart data.
 */
package stock.chart.listener;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.lorlerex.LorleRexView;

import java.util.List;

public final class ScrollListener implements LorleRexView.OnLorleRexListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StockChartLayout layout;

    public final void onLorleRexScroll(int index) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "e14f6250a0d62ae7fac8adc502ac9ace", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            StockChartLayout stockChartLayout = this.layout;
            SFStockChartData stockChartData = stockChartLayout.getStockChartData();
            if (stockChartData != null) {
                StockChartGestureView stockChartGestureView = stockChartLayout.gestureView;
                // Clearing first means both branches start with no cross line showing.
                stockChartGestureView.clearCrossLine();
                List visibleDataItems = stockChartData.getVisibleDataItems();

                int newLocation;
                if (index < 0 || index > visibleDataItems.size() - 1) {
                    // 超出可见范围时平移一格，再定位到边缘的数据
                    int location = stockChartData.getLocation();
                    int historyIndex = 0;

                    // Overflow on the left shifts the window back one item, stopping at 0, and
                    // puts the marker at index 0. For example, location 0 with index -1 stays at
                    // location 0.
                    if (index < 0) {
                        newLocation = Math.max(0, location - 1);
                    } else {
                        // The marker index comes from the visible list before the refresh. The cap
                        // keeps a full window of getLength items: with 100 items and length 50,
                        // location 10 gives newLocation 11 and marker 49, while location 50 stays
                        // at 50.
                        historyIndex = stockChartData.getVisibleDataItems().size() - 1;
                        newLocation = Math.min(location + 1, stockChartData.getDataItems().size() - stockChartData.getLength());
                    }
                    stockChartData.setLocation(newLocation);
                    stockChartLayout.refreshStockChart(stockChartData);
                    stockChartLayout.updateLorleRex(historyIndex);
                } else {
                    // This is the gesture view's own patchable setter written out in place, so it
                    // is checked against StockChartGestureView's redirect rather than this
                    // class's.
                    if (!PatchProxy.proxy(new Object[]{new Integer(index)}, stockChartGestureView, StockChartGestureView.changeQuickRedirect, false, "d21e3e8ea733d85f9fb7523d4ada7146", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        stockChartGestureView.lorleRexIndex = index;
                        stockChartGestureView.invalidate();
                    }
                }
            }
        }
    }

    public ScrollListener(StockChartLayout stockChartLayout) {
        this.layout = stockChartLayout;
    }
}
