/*
 * Receives the result of the simulated buy/sell indicator request started for the history view and
 * draws it. On success it reads the chart data that the view's StockChartManager holds for the
 * manager's current symbol, market and period. It then recomputes the value ranges over the data's
 * current window and hands the data to the chart layout. A failure is only logged.
 */
package app.lorlerex;

import android.util.Log;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.history.LorleRexStockChartLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import chart.loader.StockChartManager;
import app.chart.kline.ChartDataSource;

public final class HistoryChartCallback implements ChartDataSource.ChartCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LorleRexView view;

    public HistoryChartCallback(LorleRexView userCallback) {
        view = userCallback;
    }

    @Override
    public final void onSuccess(KlinePeriod period, IndicatorType indicatorType) {
        if (PatchProxy.proxy(new Object[]{period, indicatorType}, this, changeQuickRedirect, false, "63416af669a05af629ac5948b270b9c7", new Class[]{KlinePeriod.class, IndicatorType.class}, Void.TYPE).isSupported) {
            return;
        }
        LorleRexView rv = view;
        StockChartManager scm = rv.chartManager;
        // The manager's cached-data lookup is done inline here: a patch may supply the data,
        // otherwise it is read from dataCache.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], scm, StockChartManager.changeQuickRedirect, false, "e10876c4d4751c8fc2ae31a76dd97095", new Class[0], SFStockChartData.class);
        Object cached;
        if (result.isSupported) {
            cached = result.result;
        } else {
            // The key joins the three fields with dashes, so symbol ABC, market X and period P
            // give "ABC-X-P". This is the same format HistoryDataCallback uses when it fills the
            // request.
            String key = String.format("%s-%s-%s", scm.symbol, scm.market, scm.period);
            cached = scm.dataCache.get(key);
        }
        SFStockChartData data = (SFStockChartData) cached;
        // A missing cache entry, or a view without a chart layout, leaves the chart as it was.
        if (data != null) {
            ChartDataHelper.computeRanges(data, data.getLocation(), data.getLength());
            LorleRexStockChartLayout layout = rv.chartLayout;
            if (layout != null) {
                layout.showChartData(data);
            }
        }
    }

    @Override
    public final void onFailure(KlinePeriod period, IndicatorType indicatorType, Exception e) {
        if (PatchProxy.proxy(new Object[]{period, indicatorType, e}, this, changeQuickRedirect, false, "2e0af4561d636e82bd3ddaa924cf81a5", new Class[]{KlinePeriod.class, IndicatorType.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("LorleRexLayout", period.name());
    }
}
