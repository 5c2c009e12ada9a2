/*
 * Receives the result of the day-K task, merges the returned items into the chart's day-K data,
 * and then starts the rehab load whose DayKCallback finishes the chain. On failure the rehab step
 * is skipped and the task's exception goes to the listener through the same dispatcher.
 */
package app.chart.kline;

import app.chart2.ChartDataHelper;
import app.chart2.KlinePeriod;
import app.context.Formats;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

import java.util.List;

public final class DayKLoadHandler implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource chart;
    public final KlinePeriod period;
    public final ChartLoadListener listener;

    public DayKLoadHandler(ChartLoadListener listener, ChartDataSource chart, KlinePeriod period) {
        this.chart = chart;
        this.period = period;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "ad869d820fc57b15e158a1a4f9497943", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData chartData = chart.dayKData;
        // The task result is taken as the full list of day-K items and replaces any earlier list.
        final List items = (List) task.getResult();
        // 数据刷新后是否需要恢复位置信息
        boolean resetLocation = false;

        if (chartData == null) {
            // On the first load, a new chart data object is sized by the chart's default length.
            chartData = ChartDataHelper.buildChartData(chart.getDefaultLength(), items);
            // stockObject is assigned below without a cast, so this test only rules out null.
            if (chart.stockObject instanceof SFStockObject) {
                SFStockObject stockObject = chart.stockObject;
                chartData.setPublishPrice(stockObject.publish_price);
            }
            resetLocation = true;
        } else {

            // The visible window stays where it was unless the item count changed: 300 old items
            // and 300 new ones leave the location alone, while 301 new ones move it.
            if (chartData.getDataItems() == null || (chartData.getDataItems() != null && items != null && chartData.getDataItems().size() != items.size())) {
                // 数据发生变化需刷新位置
                resetLocation = true;
            }
            chartData.setDataItems(items);
        }

        ChartDataSource.fillStockInfo(chart, chart.stockObject, KlinePeriod.DayK, chartData);
        if (resetLocation) {
            // This shows the newest window: with 300 items and a length of 120 the location
            // becomes 180; with 50 items it would be -70 and is clamped to 0 below.
            chartData.setLocation(items.size() - chartData.getLength());
            if (chartData.getLocation() < 0) {
                chartData.setLocation(0);
            }
        }

        // dayKData must be stored before loadRehabData, since ChartDataReadyRunnable reads it when
        // building the adjusted series.
        chart.dayKData = chartData;
        chart.loadRehabData(new DayKCallback(this, task), period);

    }

    @Override
    public final void onFailure(final Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "27269d99a4e431645eb385141225807e", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // The error is delivered on the Formats.getSecondaryFormat() dispatcher, like the rehab
        // outcomes.
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0596ba8789fbd3a4a53b6e96c86c2f0a", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onError(period, task.getException());
                }
            }
        });

    }

}
