/*
 * Forwards ChartDataSource load callbacks to the StockChartPreviewLayout it was built with. Both
 * success callbacks refresh that layout's realtime chart through the static updateRealtimeChart,
 * and a load error is only logged. The period argument is never read, so success for any period
 * triggers the same refresh.
 */
package lordetec;

import app.chart.kline.ChartDataSource;
import app.chart2.KlinePeriod;
import app.log.LogHelper;
import cn.com.galvevio.finance.tv.hangqing.view.StockChartPreviewLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChartLoadListener implements ChartDataSource.ChartLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout whose realtime chart is refreshed; set once in the constructor.
     */
    public final StockChartPreviewLayout chartLayout;

    public ChartLoadListener(StockChartPreviewLayout stockChartPreviewLayout) {
        this.chartLayout = stockChartPreviewLayout;
    }

    @Override
    public final void onLoadError(KlinePeriod klinePeriod, Exception exc) {
        if (!PatchProxy.proxy(new Object[]{klinePeriod, exc}, this, changeQuickRedirect, false, "ad51b5da24658b7b18d58c376b3c1017", new Class[]{KlinePeriod.class, Exception.class}, Void.TYPE).isSupported) {
            LogHelper.error("StockChartPreviewLayout", "我的自选行情图预览reloadStockChartData失败", exc);
        }
    }

    @Override
    public final void onLoadSuccess(KlinePeriod klinePeriod) {
        if (!PatchProxy.proxy(new Object[]{klinePeriod}, this, changeQuickRedirect, false, "1f7a0c5d20f2bcae433e097b2c241cb7", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            StockChartPreviewLayout.updateRealtimeChart(this.chartLayout);
        }
    }

    /**
     * A reload is handled exactly like a first load.
     */
    @Override
    public final void onReloadSuccess(KlinePeriod klinePeriod) {
        if (!PatchProxy.proxy(new Object[]{klinePeriod}, this, changeQuickRedirect, false, "c4105e6dfea98ee61cd8b83aab8d6750", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            StockChartPreviewLayout.updateRealtimeChart(this.chartLayout);
        }
    }
}
