/*
 * Handles the chart data loaded for one selected position, then chains a second request for
 * simulated buy/sell data. position picks an item from the view's own visible items, and that
 * item's volume is written into the new data as its total before the data is shown. After that,
 * loadBSData fills the StockChartManager's shared ChartTaskManager with the manager's tag,
 * settings, cached data and keys. It starts the request through TaskManager, and
 * HistoryChartCallback receives the outcome. Null data or a failed load shows the no-trading tip
 * instead.
 */
package app.lorlerex;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import chart.loader.ChartDataLoader;
import chart.loader.StockChartManager;
import app.chartutil.StockChartUtils;
import indicator.ChartTaskManager;
import app.chart.kline.ChartDataSource;
import task.TaskManager;

import java.util.HashMap;
import java.util.List;

public final class HistoryDataCallback implements StockChartManager.DataCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LorleRexView view;
    /**
     * Index into the visible items of view.chartData, not into the data passed to onSuccess.
     */
    public final int position;

    public HistoryDataCallback(LorleRexView userCallback, int position) {
        this.view = userCallback;
        this.position = position;
    }

    @Override
    public final void onSuccess(SFStockChartData chartData) {
        if (PatchProxy.proxy(new Object[]{chartData}, this, changeQuickRedirect, false, "73ae61ab2e58d23ef62422be0b47498d", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        LorleRexView v = view;
        if (chartData != null) {
            // view.chartData must be non-null when data arrives, since its visible items are read
            // without a check.
            List<SFStockChartItemProperty> items = v.chartData.getVisibleDataItems();
            SFStockChartItemProperty item  = StockChartUtils.getItemAt(position, items);
            // When no item is found at position, the new data is not shown, no buy/sell request
            // follows and no tip appears.
            if (item != null) {
                chartData.setTotalVolume(item.getVolume());
                v.chartLayout.showChartData(chartData);
                loadBSData();
            }
        } else {
            v.chartLayout.showNoTradingTip();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, "e5eb27091767f00492109e2654a06d24", new Class[]{Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        view.chartLayout.showNoTradingTip();
    }

    /**
     * Starts the simulated buy/sell request for the history realtime period; a null chart manager
     * means nothing is requested.
     */
    private void loadBSData() {
        LorleRexView v = view;
        if (PatchProxy.proxy(new Object[0], v, LorleRexView.changeQuickRedirect, false, "ed2d7a0e751ccb36b3526683b73cd522", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StockChartManager scm = v.chartManager;
        if (scm != null) {
            KlinePeriod period = KlinePeriod.HistoryRealtime;
            IndicatorType indicatorType = IndicatorType.SimulateBS;
            HistoryChartCallback callback = new HistoryChartCallback(v);
            // A patch of the manager's request method receives the period, the indicator type and
            // the callback, and it replaces the whole setup below.
            if (PatchProxy.proxy(new Object[]{period, indicatorType, callback}, scm, StockChartManager.changeQuickRedirect, false, "098fca0cb1c114063ae32b61c40de253", new Class[]{KlinePeriod.class, IndicatorType.class, ChartDataSource.ChartCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            PatchProxyResult result = PatchProxy.proxy(new Object[]{indicatorType}, scm, StockChartManager.changeQuickRedirect, false, "2d6b9b8ca2b7e63c4fba127a6ae47f04", new Class[]{IndicatorType.class}, ChartTaskManager.class);
            ChartTaskManager request;
            if (result.isSupported) {
                request = (ChartTaskManager) result.result;
            } else {
                // the request object is created once and reused
                if (scm.builder == null) {
                    scm.builder = new ChartTaskManager(scm.getContext());
                }
                request = scm.builder;
            }
            // Every field is overwritten on each call because the same ChartTaskManager instance
            // serves every request.
            request.name = scm.tag;
            request.dataModel = scm.settings;
            request.chartConfig = period;
            request.renderer = indicatorType;
            String key = String.format("%s-%s-%s", scm.symbol, scm.market, scm.period);
            // The cached data is stored under the same symbol-market-period key that
            // HistoryChartCallback reads from later.
            request.chartData = scm.dataCache.get(key);
            HashMap<String, Object> params = new HashMap<>();
            params.put("year", scm.symbol);
            params.put("month", scm.market);
            params.put("day", scm.period);
            request.extras = params;
            // The result reaches HistoryChartCallback through ChartDataLoader.
            request.listener = new ChartDataLoader(scm, callback);
            TaskManager.instance.startTask(request);
        }
    }
}
