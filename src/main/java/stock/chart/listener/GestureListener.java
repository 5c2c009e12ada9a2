/*
 * Serves as the gesture view's LorleRex focus listener and only keeps a reference to the
 * StockChartLayout it was built for; no behaviour is defined here.
 */
package stock.chart.listener;

import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;

import com.meituan.robust.ChangeQuickRedirect;

public final class GestureListener implements StockChartGestureView.LorleRexFocusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StockChartLayout layout;

    public GestureListener(StockChartLayout stockChartLayout) {
        this.layout = stockChartLayout;
    }
}
