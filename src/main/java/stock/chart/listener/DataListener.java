/*
 * Passes a change in the chart's indicator list to the StockChartLayout as a ChartRefreshEvent,
 * which the layout handles through onChartSettingChanged.
 */
package stock.chart.listener;

import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.IndicatorType;

import app.redirect.api.RedirectContract;

import java.util.List;

import event.ChartRefreshEvent;

public final class DataListener implements RedirectContract {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StockChartLayout layout;

    public DataListener(StockChartLayout stockChartLayout) {
        this.layout = stockChartLayout;
    }

    public final void onListChanged(List<IndicatorType> list) {

        // The list contents are never read. Any change, even to an empty list, sends the same
        // event built with 0.
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "f940e9081c6a07ef156c722ea9e8abae", new Class[]{List.class}, Void.TYPE).isSupported) {
            ChartRefreshEvent chartRefreshEvent = new ChartRefreshEvent(0);
            this.layout.onChartSettingChanged(chartRefreshEvent);

        }
    }
}
