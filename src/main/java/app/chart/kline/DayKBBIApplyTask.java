/*
 * Applies a date-keyed BBI map to the newest matching day K-line item of the DayKBBI chart data,
 * then tells the listener that the period is done. When the chart data or the task result is null,
 * nothing happens and no notification is sent. A failed task is ignored.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import app.stock.loader.WxbsStockLoader;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

import task.Task;
import task.Task.TaskCallback;

/**
 * 日线BBI应用任务
 */
public final class DayKBBIApplyTask implements TaskCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource chart;
    public final ChartLoadListener listener;
    public final KlinePeriod period;

    /**
     * A RefreshListener is passed in, but the field stores it as a general ChartLoadListener.
     */
    public DayKBBIApplyTask(RefreshListener listener, ChartDataSource chart, KlinePeriod period) {
        this.chart = chart;
        this.listener = listener;
        this.period = period;
    }

    @Override // task.TaskCallback
    public final void onSuccess(Task task2) {
        if (PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, "893c0b9e0cf0baa6fc76653c5383e613", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        ChartDataSource chartDataSource = this.chart;
        SFStockChartData data = chartDataSource.getChartData(KlinePeriod.DayKBBI);
        // These checks also gate the listener call, so a missing map leaves the listener uncalled.
        if (data != null && task2.getResult() != null) {
            List dataItems = data.getDataItems();
            Map map = (Map) task2.getResult();
            // The write step is skipped when the Robust patch proxy on WxbsStockLoader reports it
            // as supported, but the listener is still notified.
            if (!PatchProxy.proxy(new Object[]{dataItems, map}, null, WxbsStockLoader.changeQuickRedirect, true, "9d000eaa457e0dc37642daa9f8605305", new Class[]{List.class, Map.class}, Void.TYPE).isSupported) {
                try {
                    // 只为最近一根有BBI数据的K线写入值
                    if (ObjectPathUtils.isListNotEmpty(dataItems) && ObjectPathUtils.isMapNotEmpty(map)) {
                        // The loop walks backwards from the last item. With dates D1 to D5 and a
                        // map holding D2 and D4, only D4 is written.
                        for (int i = dataItems.size() - 1; i >= 0; i--) {
                            SFStockChartKLineItemProperty property = (SFStockChartKLineItemProperty) dataItems.get(i);
                            if (ObjectPathUtils.isNotEmptyString(property.getDate()) && map.get(property.getDate()) != null) {
                                // The map value is truncated to int, so 12.7 is stored as 12.
                                property.setBbi_value((int) ObjectPathUtils.getDouble(map, property.getDate()));
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The listener is called directly on the thread running this callback, not through a
            // dispatcher.
            this.listener.onComplete(this.period);
        }
    }

    @Override // task.TaskCallback
    public final void onFailure(Task task2) {
    }
}
