/*
 * Reacts to the crosshair moving over the history chart. Each new position refreshes the info
 * panel of the held chart layout. When the item under the finger carries simulated buy/sell data,
 * it also records a tracking event for the history realtime period. The layout passed in supplies
 * the info, chart and gesture views, which are read on every call.
 */
package app.lorlerex;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.component.history.LorleRexStockChartLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.KlinePeriod;
import app.hq.chartstat.ChartTracker;
import app.chartutil.StockChartUtils;

public final class GestureIndexListener implements StockChartGestureView.StockChartLongPressListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LorleRexStockChartLayout chartLayout;

    public GestureIndexListener(LorleRexStockChartLayout userCallback) {
        chartLayout = userCallback;
    }

    @Override
    public final void onLongPressStart() {

    }

    @Override
    public final void onPositionChanged(int position) {
        // If a hot patch takes over this call, isSupported is true and the body below is skipped;
        // the same guard opens most methods in these files.
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, "bdd51fe2798c2022b68f063f89db8d76", new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // position indexes the visible items, so one index drives both the info panel update and
        // the item lookup below.
        LorleRexStockChartLayout sl = chartLayout;
        sl.infoView.updateInfo(sl.chartView, position, sl.gestureView.crossLineShowing);

        SFStockChartData data = sl.chartView.getStockChartData();
        if (data != null) {
            SFStockChartItemProperty item = StockChartUtils.getItemAt(position, data.getVisibleDataItems());
            if (item != null && item.getSimulateBS() != null) {
                ChartTracker.trackBsMockClick(KlinePeriod.HistoryRealtime);
            }
        }
    }

}
