/*
 * Scale-change listener for the chart gesture layout, holding the owning StockChartLayout and a
 * mutable integer scaleState; it defines no callbacks that read either.
 */
package cn.com.galvevio.finance.stockchart.ui.component.chart;

import app.stockchart.StockChartGestureLayout;

import com.meituan.robust.ChangeQuickRedirect;

public final class StockChartLayoutHolder implements StockChartGestureLayout.ScaleChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int scaleState;
    public final StockChartLayout stockChartLayout;

    public StockChartLayoutHolder(StockChartLayout stockChartLayout) {
        this.stockChartLayout = stockChartLayout;
    }
}
