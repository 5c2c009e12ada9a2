/*
 * Chains the five-day realtime load after the one-day realtime load. When the first load
 * completes, it starts a RealtimeDay5Task that carries the realtime items already on the chart and
 * hands its result to a RealtimeDay5Loader built on the outer listener. Errors go straight to that
 * listener without dispatching, so the listener must not be null.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import stockchart.RealtimeDay5Task;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.TaskManager;

public final class RealtimeLoadCallback implements ChartLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource chart;
    public final ChartLoadListener listener;

    public RealtimeLoadCallback(ChartDataSource chart, ChartLoadListener listener) {
        this.chart = chart;
        this.listener = listener;
    }

    @Override
    public final void onStart(KlinePeriod period) {
    }

    @Override
    public final void onComplete(KlinePeriod period) {
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "2a713d99efa4e0fef45ea2888051828a", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        KlinePeriod nextPeriod = KlinePeriod.RealtimeDay5;
        // This guard is checked against the chart's own redirect, with the RealtimeDay5 period and
        // the listener as arguments; if it is supported, the task is not started here.
        if (!PatchProxy.proxy(new Object[]{nextPeriod, listener}, chart, ChartDataSource.changeQuickRedirect, false, "4bef6f5bb693de7d7c2fc99cd6ae6d95", new Class[]{KlinePeriod.class, ChartDataSource.ChartLoadListener.class}, Void.TYPE).isSupported) {
            // 加载五日分时，带上已有的分时数据
            RealtimeDay5Task task = chart.createRealtimeDay5Task();
            task.dataModel = chart.stockType;
            task.name = chart.symbol;
            SFStockChartData realtimeData = chart.getChartData(KlinePeriod.Realtime);
            if (realtimeData != null) {
                // Without existing realtime data, the task starts with no items set.
                task.items = realtimeData.getDataItems();
            }
            task.listener = new RealtimeDay5Loader(listener, chart);
            TaskManager.instance.startTask(task);
        }
    }

    @Override
    public final void onError(KlinePeriod period, Exception ex) {
        if (PatchProxy.proxy(new Object[]{period, ex}, this, changeQuickRedirect, false, "fc4eb326eac0d86e27442cfec92db786", new Class[]{KlinePeriod.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        listener.onError(period, ex);
    }

}
