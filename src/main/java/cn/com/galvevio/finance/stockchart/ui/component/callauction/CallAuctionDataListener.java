/*
 * Receives loader events from the RealtimeChartTask created in CallAuctionChartLayout.updateData,
 * and only onStart does anything. It merges the task's chartData into the layout's price range and
 * redraws the auction chart. When a callback is set and the layout is visible, it reaches the
 * owning StockChartLayout through that callback. During auction time it rewrites the main info
 * view's tags with average price, price, change and percent. It then refreshes the main chart
 * views, while the other three callbacks leave the chart unchanged.
 */
package cn.com.galvevio.finance.stockchart.ui.component.callauction;

import app.chartutil.ChartColors;
import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.support.AppInfo;
import app.paging.BaseLoader;
import app.paging.NetworkLoader;
import app.realtimechart.RealtimeChartTask;

import android.graphics.Color;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import chart2.ViewConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import stock.chart.listener.DrawLineDelegate;

import stockchart2.BaseStockChartView;

public final class CallAuctionDataListener implements BaseLoader.LoaderListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The layout whose controller holds this listener; merging and visibility checks go through
     * it.
     */
    public final CallAuctionChartLayout layout;

    public CallAuctionDataListener(CallAuctionChartLayout stockChart) {
        this.layout = stockChart;
    }

    @Override // app.paging.BaseLoader.LoaderListener
    public void onStart(BaseLoader loader) {
        // The loader must be a RealtimeChartTask, or the cast throws; a null chartData ends the
        // call without changes.
        if (!PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, "9865f27e5b8b89bb7c0eb6b5cdc76923", new Class[]{BaseLoader.class}, Void.TYPE).isSupported) {
            RealtimeChartTask realtimeChartTask = (RealtimeChartTask) loader;
            SFStockChartData result = realtimeChartTask.chartData;
            if (result != null) {
                CallAuctionChartLayout callAuctionChartLayout = this.layout;
                if (!PatchProxy.proxy(new Object[]{callAuctionChartLayout, result}, null, CallAuctionChartLayout.changeQuickRedirect, true, "ec654d48d754bda7eaaaea68426395b9", new Class[]{CallAuctionChartLayout.class, SFStockChartData.class}, Void.TYPE).isSupported) {
                    callAuctionChartLayout.mergeChartData(result);
                }
                // The callback must be a DrawLineDelegate whose owner is a StockChartLayout,
                // otherwise the casts throw.
                if (this.layout.callAuctionCallback != null && this.layout.isVisibleNow()) {
                    StockChartLayout stockChartLayout = (StockChartLayout) ((DrawLineDelegate) this.layout.callAuctionCallback).owner;
                    if (!PatchProxy.proxy(new Object[]{result}, stockChartLayout, StockChartLayout.changeQuickRedirect, false, "3dc489d563630d7cd7316b5cc71909f5", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
                        // Checks the owner's own callAuctionLayout rather than this.layout.
                        if (stockChartLayout.callAuctionLayout.isVisibleNow()) {
                            // Outside 9:15–9:30 the tags are left as they are and only the chart
                            // views below are updated.
                            if (stockChartLayout.callAuctionLayout.isAuctionTime()) {
                                stockChartLayout.mainStockChartInfo.refresh(stockChartLayout.mainStockChart);
                                StockChartInfoView stockChartInfoView = stockChartLayout.mainStockChartInfo;
                                StockChartView baseStockChartView = stockChartLayout.mainStockChart;
                                if (!PatchProxy.proxy(new Object[]{baseStockChartView, result}, stockChartInfoView, StockChartInfoView.changeQuickRedirect, false, "00ce2f1fc00f8502334bc503289f37ac", new Class[]{BaseStockChartView.class, SFStockChartData.class}, Void.TYPE).isSupported) {
                                    try {
                                        List visibleDataItems = result.getVisibleDataItems();
                                        // Tags describe the last item lastValidIndex reports in
                                        // the visible data, fetched with getItemOrNew.
                                        int index = StockChartUtils.lastValidIndex(visibleDataItems);
                                        SFStockChartRealtimeItemProperty sFStockChartRealtimeItemProperty = StockChartUtils.getItemOrNew(result.getVisibleDataItems(), SFStockChartRealtimeItemProperty.class, index);
                                        ViewConfig viewConfig = new ViewConfig();
                                        // The average price tag is always a dash, shown in orange.
                                        viewConfig.label = "均价:--";
                                        viewConfig.color = Color.parseColor("#FFA100");
                                        // Despite its name this holds the price change: price 10.5
                                        // with preValue 10.0 gives 0.5; an empty item list gives
                                        // 0.
                                        double preClose = visibleDataItems.isEmpty() ? 0.0d : sFStockChartRealtimeItemProperty.getPrice() - result.getPreValue();
                                        ViewConfig viewConfig2 = new ViewConfig();
                                        viewConfig2.label = "  价格:" + QuoteFormat.formatOrDash(sFStockChartRealtimeItemProperty.getPrice(), QuoteFormat.getPrecision(baseStockChartView.getStockType(), baseStockChartView.getSymbol()), true);
                                        // The price, change and percent tags all take their color
                                        // from the sign of that change.
                                        viewConfig2.color = ChartColors.getConfigColorForChange(preClose);
                                        ViewConfig viewConfig3 = new ViewConfig();
                                        viewConfig3.label = "  " + QuoteFormat.formatSignedChange(baseStockChartView.getStockType(), baseStockChartView.getSymbol(), preClose, sFStockChartRealtimeItemProperty.getPrice());
                                        viewConfig3.color = ChartColors.getConfigColorForChange(preClose);
                                        // Change divided by preValue, e.g. 0.5 / 10.0 = 0.05; in
                                        // double arithmetic a preValue of 0 yields infinity or NaN
                                        // instead of throwing.
                                        double preClosePx = preClose / result.getPreValue();
                                        ViewConfig viewConfig4 = new ViewConfig();
                                        viewConfig4.label = "  " + QuoteFormat.formatSignedPrice(baseStockChartView.getStockType(), baseStockChartView.getSymbol(), preClosePx, sFStockChartRealtimeItemProperty.getPrice());
                                        viewConfig4.color = ChartColors.getConfigColorForChange(preClose);
                                        // Sets the four tags in this order: average price, price,
                                        // change, percent.
                                        stockChartInfoView.tagGroup.setTags(viewConfig, viewConfig2, viewConfig3, viewConfig4);
                                    } catch (Exception e) {
                                        if (AppInfo.instance.isDebugMode()) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // Runs whenever the owner's call auction layout is visible, whether or
                            // not the tags were rewritten.
                            SFStockChartData chartData = stockChartLayout.getStockChartData();
                            stockChartLayout.updateChartViews(stockChartLayout.stockChartType, chartData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty: a finished load does not update the chart here.
     */
    @Override // app.paging.BaseLoader.LoaderListener
    public void onLoaded(NetworkLoader networkLoader, long size) {
    }

    /**
     * Empty: a load error changes neither the chart nor the tags.
     */
    @Override // app.paging.BaseLoader.LoaderListener
    public void onError(NetworkLoader networkLoader, IOException e) {
    }

    /**
     * Empty: nothing is cleaned up when the loader finishes.
     */
    @Override // app.paging.BaseLoader.LoaderListener
    public void onFinish(BaseLoader baseLoader) {
    }
}
