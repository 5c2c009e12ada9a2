/*
 * Reacts to quote pushes for the previewed stock by deciding how to bring the
 * StockChartPreviewLayout's realtime chart up to date. It redraws when realtime data is loaded and
 * requests it again after a wait or an error. A null quote is ignored, and any exception is
 * logged.
 */
package lordetec;

import app.chart.kline.ChartDataSource;
import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;
import app.log.LogHelper;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.hangqing.view.StockChartPreviewLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StockDataListener implements ChartDataSource.StockDataListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StockChartPreviewLayout chartLayout;

    public StockDataListener(StockChartPreviewLayout stockChartPreviewLayout) {
        this.chartLayout = stockChartPreviewLayout;
    }

    @Override
    public final void onStockData(SFStockObject sFStockObject) {
        if (!PatchProxy.proxy(new Object[]{sFStockObject}, this, changeQuickRedirect, false, "e90d0bc466a1e758ba7a786f814cde19", new Class[]{SFStockObject.class}, Void.TYPE).isSupported && sFStockObject != null) {
            try {
                // Nothing happens until the layout has a dataSource.
                if (this.chartLayout.dataSource != null) {
                    ChartLoader.LoadState state = this.chartLayout.dataSource.getLoadState(KlinePeriod.Realtime);
                    if (state == ChartLoader.LoadState.Loaded) {
                        // Loaded but with no realtime chart data skips the redraw rather than
                        // drawing an empty chart.
                        if (this.chartLayout.dataSource.getChartData(KlinePeriod.Realtime) != null) {
                            StockChartPreviewLayout.updateRealtimeChart(this.chartLayout);
                        }
                    } else if (state == ChartLoader.LoadState.Waiting || state == ChartLoader.LoadState.Error) {
                        StockChartPreviewLayout.requestRealtimeData(this.chartLayout);
                    }
                }
            } catch (Exception e) {
                LogHelper.error("StockChartPreviewLayout", "我的自选行情图预览行情串回调处理失败", e);
            }
        }
    }
}
