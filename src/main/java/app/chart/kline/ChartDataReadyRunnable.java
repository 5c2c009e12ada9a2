/*
 * Runs on the dispatcher from Formats.getSecondaryFormat() after a chart's rehab data has loaded.
 * It combines the chart's day-K data with either the front or the back rehab data, stores the
 * adjusted series back on the same ChartDataSource, and then tells the handler's listener that the
 * period is complete. The chart and the listener are reached through callback.handler, so
 * DayKLoadHandler.onSuccess must already have stored dayKData.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import app.stockchart.fuquan.StockChartFuquan;
import finance.stock.MarketType;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChartDataReadyRunnable implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public final KlinePeriod period;

    public final DayKCallback callback;

    public ChartDataReadyRunnable(DayKCallback callback, KlinePeriod period) {
        this.callback = callback;
        this.period = period;
    }

    @Override
    public final void run() {
        // When PatchProxy reports the call as supported, a replacement body has already run and
        // the default body is skipped; the same guard opens the other redirect-checked methods in
        // these files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "40111d80f1a6a71c8ba0a3933f297f80", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MarketType marketType = callback.handler.chart.stockType;
        // A cn stock whose object is a fund type is passed to the builder as fund.
        if (marketType == MarketType.cn && callback.handler.chart.stockObject.isStockFundType()) {
            marketType = MarketType.fund;
        }
        // 按复权类型生成前复权或后复权数据
        if (ChartDataSource.getRehabType(callback.handler.chart) == RehabType.Front) {
            callback.handler.chart.frontData = StockChartFuquan.buildFuquanData(callback.handler.chart.dayKData,
                    callback.handler.chart.frontRehabData, ChartDataSource.getRehabType(callback.handler.chart), marketType);
        } else if (ChartDataSource.getRehabType(callback.handler.chart) == RehabType.Back) {
            callback.handler.chart.backData = StockChartFuquan.buildFuquanData(callback.handler.chart.dayKData,
                    callback.handler.chart.backRehabData, ChartDataSource.getRehabType(callback.handler.chart), marketType);
        }
        if (callback.handler.listener != null) {
            callback.handler.listener.onComplete(period);
        }
    }
}
