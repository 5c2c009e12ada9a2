/*
 * Wraps a ChartDataSource so it can be passed wherever a CompareDataProvider is expected; it adds
 * no behavior of its own.
 */
package app.chart.kline;

import com.meituan.robust.ChangeQuickRedirect;

import app.pridaren.PridaRenTask.CompareDataProvider;

/**
 * 图表数据提供者包装器
 */
public final class ChartHolderRef implements CompareDataProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource chart;

    public ChartHolderRef(ChartDataSource chart) {
        this.chart = chart;
    }
}
