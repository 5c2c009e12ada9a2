/*
 * Gesture-view listener that holds only a final reference to its owning StockChartLayout; it
 * defines no callback behaviour of its own.
 */
package cn.com.galvevio.finance.stockchart.ui.component.chart;

import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;

import com.meituan.robust.ChangeQuickRedirect;

public final class GestureLayoutListener implements StockChartGestureView.StockChartGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StockChartLayout stockChartLayout;

    public GestureLayoutListener(StockChartLayout stockChartLayout) {
        this.stockChartLayout = stockChartLayout;
    }
}
