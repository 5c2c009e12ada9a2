/*
 * Handles the BBI task result for day K-lines. It makes sure the DayKBBI chart data exists and
 * takes its items from the DayK data, then writes a BBI value into each dated item from the
 * date-keyed map. Completion or failure for period DayKBBI is reported through
 * Formats.getSecondaryFormat(). The BBI data keeps its own window, which is set only on the first
 * load.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import app.context.Formats;
import app.stock.loader.UpbsStockLoader;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

import app.chart2.ChartDataHelper;
import task.Task;
import task.Task.TaskCallback;

/**
 * 日K线BBI指标数据加载完成后的回调
 */
public final class DayKBBILoader implements TaskCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final KlinePeriod period;
    public final ChartLoadListener listener;
    public final ChartDataSource chart;

    public DayKBBILoader(ChartLoadListener listener, ChartDataSource chart) {
        this.period = KlinePeriod.DayKBBI;
        this.chart = chart;
        this.listener = listener;
    }

    @Override // task.TaskCallback
    public final void onSuccess(Task task2) {
        // When the Robust patch proxy reports the call as supported, a patch has handled it and
        // nothing below runs.
        if (PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, "c759d5470f8cebc34e89fbb9002adcc3", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        ChartDataSource chartDataSource = this.chart;
        SFStockChartData chartData = chartDataSource.getChartData(this.period);
        SFStockChartData chartData2 = chartDataSource.getChartData(KlinePeriod.DayK);
        // On the first load, a new object is stored in dayKbbiData before it is filled; it stays
        // without items when no DayK data exists yet.
        if (chartData == null) {
            chartData = new SFStockChartData();
            chartDataSource.dayKbbiData = chartData;
            if (chartData2 != null) {
                chartData.setDataItems(chartData2.getDataItems());
                // The window ends at the last item. With 500 items and a default length of 120,
                // location is 380. With 80 items, location is clamped to 0 while length stays 120.
                chartDataSource.dayKbbiData.setLength(chartDataSource.getDefaultLength());
                chartDataSource.dayKbbiData.setLocation(chartDataSource.dayKbbiData.getDataItems().size() - chartDataSource.dayKbbiData.getLength());
                if (chartDataSource.dayKbbiData.getLocation() < 0) {
                    chartDataSource.dayKbbiData.setLocation(0);
                }
            }
        } else if (chartData2 != null) {
            // Later loads refresh only the items and keep the window set earlier.
            chartDataSource.dayKbbiData.setDataItems(chartData2.getDataItems());
        }
        // The item list may be null when no DayK data existed; the emptiness check below then
        // skips the writes.
        List dataItems = chartData.getDataItems();
        Map map = (Map) task2.getResult();
        // 按日期为每根K线写入BBI值
        if (!PatchProxy.proxy(new Object[]{dataItems, map}, null, UpbsStockLoader.changeQuickRedirect, true, "abb94bef4e25b5d803d4194c9ae483a0", new Class[]{List.class, Map.class}, Void.TYPE).isSupported
                && ObjectPathUtils.isListNotEmpty(dataItems) && ObjectPathUtils.isMapNotEmpty(map)) {
            // Every dated item is overwritten. Dates missing from the map get invalidValue, so
            // stale BBI values do not survive.
            for (SFStockChartKLineItemProperty property : (List<SFStockChartKLineItemProperty>) dataItems) {
                if (ObjectPathUtils.isNotEmptyString(property.getDate())) {
                    // The map value is truncated to int, so 12.7 becomes 12.
                    property.setBbi_value((int) ObjectPathUtils.getDoubleOrDefault(map, property.getDate(), ChartDataHelper.invalidValue));
                }
            }
        }
        // Completion is reported through the dispatcher even when the writes were skipped; the
        // listener must be non-null here.
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "73203520a7d32e2900736919e686b05b", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DayKBBILoader.this.listener.onComplete(DayKBBILoader.this.period);
            }
        });
    }

    @Override // task.TaskCallback
    public final void onFailure(Task task2) {
        if (PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, "ae3a786b56224a27cc27e013243e4b5b", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // The error is posted through the same dispatcher as success and carries the task's own
        // exception; the listener must be non-null.
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aa0e6c3d3e07316c10b9b9e3dd52ccca", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DayKBBILoader.this.listener.onError(DayKBBILoader.this.period, task2.getException());
            }
        });
    }
}
