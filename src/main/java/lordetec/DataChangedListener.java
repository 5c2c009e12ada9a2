/*
 * Refreshes a StockChartPreviewLayout's realtime chart whenever ChartDataSource reports a period
 * change, whatever the new period is.
 */
package lordetec;

import app.chart.kline.ChartDataSource;
import app.chart2.KlinePeriod;
import app.log.LogHelper;
import cn.com.galvevio.finance.tv.hangqing.view.StockChartPreviewLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DataChangedListener implements ChartDataSource.DataChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StockChartPreviewLayout chartLayout;

    public DataChangedListener(StockChartPreviewLayout stockChartPreviewLayout) {
        this.chartLayout = stockChartPreviewLayout;
    }

    @Override
    public final void onPeriodChanged(KlinePeriod klinePeriod) {
        if (!PatchProxy.proxy(new Object[]{klinePeriod}, this, changeQuickRedirect, false, "a8d62d7cd6c7e2a40a47ebb254ff9853", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            // Failures in the refresh are caught and logged, so they don't propagate back into the
            // data source that fired the callback.
            try {
                StockChartPreviewLayout.updateRealtimeChart(this.chartLayout);
            } catch (Exception e) {
                LogHelper.error("StockChartPreviewLayout", "我的自选行情图预览行情DataChanged", e);
            }
        }
    }
}
