/*
 * Handles the five-day intraday task result. It ensures the RealtimeDay5 chart data exists on the
 * ChartDataSource and shows the whole item list. It records trade dates and a previous close from
 * the first item, computes indicators, then reports completion through
 * Formats.getSecondaryFormat(). Failure is reported as onError with the task's exception.
 */
package app.chart.kline;

import app.chart2.ChartDataHelper;
import app.chart2.KlinePeriod;
import app.context.Formats;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import stockchart.RealtimeDay5Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import indicator.IndicatorMath;
import task.Task;
import task.Task.TaskCallback;

/**
 * 五日分时数据加载完成后的回调
 */
public final class RealtimeDay5Loader implements TaskCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final KlinePeriod period;
    public final ChartLoadListener listener;
    public final ChartDataSource chart;

    public RealtimeDay5Loader(ChartLoadListener listener, ChartDataSource chart) {
        this.period = KlinePeriod.RealtimeDay5;
        this.chart = chart;
        this.listener = listener;
    }

    @Override // task.TaskCallback
    public final void onSuccess(Task task2) {
        if (PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, "f1a85418e281af73761fcae7fa337a8f", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result must be a non-null List, since size() is called on it without a check.
        List dataItems = (List) task2.getResult();
        ChartDataSource chartDataSource = this.chart;
        SFStockChartData chartData = chartDataSource.getChartData(KlinePeriod.RealtimeDay5);
        // The new object is stored on the data source before it is filled, so the same object is
        // reused on later loads.
        if (chartData == null) {
            chartData = new SFStockChartData();
            chartDataSource.realtimeDay5Data = chartData;
        }
        // The window always spans the full list: 390 items give location 0 and length 390.
        chartData.setLocation(0);
        chartData.setLength(dataItems.size());
        chartData.setDataItems(dataItems);
        if (task2 instanceof RealtimeDay5Task) {
            RealtimeDay5Task realtimeDay5Task = (RealtimeDay5Task) task2;
            // recentDates is used when non-empty, otherwise dates; tasks of any other type leave
            // the trade dates untouched.
            chartData.setTradeDates(ObjectPathUtils.isListNotEmpty(realtimeDay5Task.recentDates).booleanValue() ? realtimeDay5Task.recentDates : realtimeDay5Task.dates);
        }
        if (ObjectPathUtils.isListNotEmpty(dataItems)) {
            SFStockChartRealtimeItemProperty item = (SFStockChartRealtimeItemProperty) dataItems.get(0);
            // prevclose is preferred, then price. When both are invalid, a reused object keeps its
            // previous value.
            if (!ChartDataHelper.isInvalidValue(item.getPrevclose())) {
                chartData.setPreValue(item.getPrevclose());
            } else if (!ChartDataHelper.isInvalidValue(item.getPrice())) {
                chartData.setPreValue(item.getPrice());
            }
        }
        // Indicators are calculated before the listener is notified, so they are ready when it
        // reads the data.
        IndicatorMath.calculateIndicators(this.period, chartData);
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ef8d085c288b6c0d654ed044a700dfaa", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The listener must be non-null on this path, since only the failure job checks
                // it.
                RealtimeDay5Loader.this.listener.onComplete(RealtimeDay5Loader.this.period);
            }
        });
    }

    @Override // task.TaskCallback
    public final void onFailure(Task task2) {
        if (PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, "0e4c719ff2ea893064531bad56b82488", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7fef409a873878d088467b22e01b949b", new Class[0], Void.TYPE).isSupported || RealtimeDay5Loader.this.listener == null) {
                    return;
                }
                RealtimeDay5Loader.this.listener.onError(RealtimeDay5Loader.this.period, task2.getException());
            }
        });
    }
}
