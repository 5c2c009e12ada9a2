/*
 * run re-applies the layout's current chart data to that layout.
 */
package runnables;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;

/**
 * Work posted to the looper for a chart layout; it runs after the pending layout pass, so the
 * charts are redrawn at the size they have once a side panel has closed.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public DispatchRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // owner must be a StockChartLayout whatever kind is, or this cast throws
        // ClassCastException. Null data means there is no chart to redraw, so the refresh is
        // skipped.
        StockChartLayout layout = (StockChartLayout) this.owner;
        SFStockChartData data = layout.getStockChartData();
        if (data != null) {
            layout.refreshStockChart(data);
        }
    }
}
