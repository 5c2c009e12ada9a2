/*
 * Draws the realtime chart of one LorleRexView when its data source finishes loading. A first load
 * shows the data at once. A reload shows it too and also asks the source for the simulated
 * buy/sell indicator, redrawing with recomputed ranges when that arrives. Load and indicator
 * errors are ignored. Each step reads view.dataManager again, so a source cleared on detach stops
 * the chain.
 */
package app.lorlerex;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chart.kline.ChartDataSource;

/**
 * Listener for the Realtime load started by LorleRexView.loadRealtime.
 */
public final class RealtimeLoadCallback implements ChartDataSource.ChartLoadListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LorleRexView view;

    public RealtimeLoadCallback(LorleRexView userCallback) {
        view = userCallback;
    }

    /**
     * Errors are dropped, so the panel keeps whatever it showed before.
     */
    @Override
    public final void onLoadError(KlinePeriod period, Exception e) {
    }

    @Override
    public final void onLoadSuccess(KlinePeriod period) {
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "2737e50b85d4fff34543a834f4feb512", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        LorleRexView rv = view;
        // dataManager is null after the view has been detached, so a late result draws nothing.
        if (rv.dataManager != null) {
            SFStockChartData data = rv.dataManager.getChartData(period);
            if (data != null) {
                rv.chartLayout.showChartData(data);
            }
        }
    }

    @Override
    public final void onReloadSuccess(KlinePeriod period) {
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "4bc3e5fc681d6996fc4694bcf42f93bf", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        LorleRexView rv = view;
        if (rv.dataManager != null) {
            SFStockChartData data = rv.dataManager.getChartData(period);
            if (data != null) {
                // The plain data is shown right away below; this listener redraws the chart once
                // the indicator is available.
                rv.dataManager.requestTech(KlinePeriod.Realtime, IndicatorType.SimulateBS, new ChartDataSource.TechDataListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTechChanged(KlinePeriod period, IndicatorType indicatorType) {
                        if (PatchProxy.proxy(new Object[]{period, indicatorType}, this, changeQuickRedirect, false, "f5f03c11222d7cc27b48798b07c45c56", new Class[]{KlinePeriod.class, IndicatorType.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // period here is the one passed to this listener, shadowing the reload's
                        // own parameter.
                        if (view.dataManager != null) {
                            SFStockChartData sfStockChartData = view.dataManager.getChartData(period);
                            if (sfStockChartData != null) {
                                // Ranges are recomputed over the data's current window before
                                // drawing, as HistoryChartCallback does.
                                ChartDataHelper.computeRanges(sfStockChartData, sfStockChartData.getLocation(), sfStockChartData.getLength());
                                view.chartLayout.showChartData(sfStockChartData);
                            }
                        }
                    }

                    @Override
                    public void onTechError(KlinePeriod period, IndicatorType indicatorType, Exception e) {

                    }
                });

                rv.chartLayout.showChartData(data);
            }
        }
    }
}
