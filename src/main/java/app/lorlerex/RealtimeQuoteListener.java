/*
 * Keeps a LorleRexView's realtime chart current as quotes arrive, choosing what to do by the
 * Realtime load state of the view's data source. Loaded data is redrawn, while a waiting or failed
 * load is started again through LorleRexView.loadRealtime. Any other state, a null quote or a view
 * whose dataManager is null does nothing.
 */
package app.lorlerex;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;
import app.context.Formats;
import app.chart.kline.ChartDataSource;

/**
 * Redraws the realtime chart of the held LorleRexView each time a quote arrives. The
 * quote's content is never read; it only acts as a trigger.
 */
public final class RealtimeQuoteListener implements ChartDataSource.StockDataListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LorleRexView view;

    public RealtimeQuoteListener(LorleRexView userCallback) {
        view = userCallback;
    }


    @Override
    public final void onStockData(SFStockObject stockObject) {
        LorleRexView rv = view;
        if (PatchProxy.proxy(new Object[]{stockObject}, this, changeQuickRedirect, false, "03b2d7a59a28a6d86aacb9e136a15d26", new Class[]{SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (stockObject == null) return;
        try {
            if (rv.dataManager != null) {
                // States other than Loaded, Waiting and Error fall through, so no second load is
                // started for them.
                ChartLoader.LoadState loadState = rv.dataManager.getLoadState(KlinePeriod.Realtime);
                if (loadState == ChartLoader.LoadState.Loaded) {
                    SFStockChartData data = rv.dataManager.getChartData(KlinePeriod.Realtime);
                    if (data != null) {
                        rv.chartLayout.showChartData(data);
                    }
                } else if (loadState == ChartLoader.LoadState.Waiting || loadState == ChartLoader.LoadState.Error) {
                    LorleRexView.loadRealtime(rv);
                }
            }
        } catch (Exception e) {
            // Exceptions never leave this method; the trace is printed only when
            // Formats.isFlagSet() is true.
            if (Formats.isFlagSet()) e.printStackTrace();
        }
    }
}
