/*
 * Binds one chart layout to the done callback of a storage step.
 */
package trendcallback;

import app.stock.pridaren.ChartCallbacks;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import event.ChartRefreshEvent;

/**
 * Runs once the emptied trend-compare row is stored: refresh event 30 restarts the chart through
 * the compare query, so the closed compare line goes away.
 */
public final class PridaRenCloseCallback implements ChartCallbacks.DoneCallback {
    public final StockChartLayout layout;

    public PridaRenCloseCallback(StockChartLayout stockChartLayout) {
        this.layout = stockChartLayout;
    }

    @Override
    public final void onDone() {
        // The event goes straight to this one layout, not through an event bus, so only this chart
        // refreshes.
        this.layout.onChartSettingChanged(new ChartRefreshEvent(30));
    }
}
