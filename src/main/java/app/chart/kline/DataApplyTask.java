/*
 * Turns a freshly loaded list of intraday items into the chart's Realtime SFStockChartData. It
 * reuses or builds the data object and sets the visible window by market. It then fills the
 * previous close and total volume from the quote, flags a lead index for China indices, computes
 * indicators and stores the result on the ChartDataSource. If five-day intraday data is already
 * loaded, the realtime task is fed the new items too. The listener gets onComplete(Realtime) last;
 * any exception is printed and swallowed, so a failure never reaches the listener.
 */
package app.chart.kline;

import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.KlinePeriod;
import finance.stock.MarketType;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

import indicator.IndicatorMath;

/**
 * 数据应用任务
 */
public final class DataApplyTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final List dataItems;
    public final ChartLoadCallback callback;

    public DataApplyTask(ChartLoadCallback callback, List dataItems) {
        this.callback = callback;
        this.dataItems = dataItems;
    }

    @Override
    public final void run() {
        // A supported result from the Robust patch proxy means a patch replaced this run, so
        // nothing below executes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c540a135108377b1d13f16b8344a4770", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            ChartDataSource chart = this.callback.dataSource;
            ChartDataSource chart2 = this.callback.dataSource;
            // A quote that is not an SFStockObject leaves stock null, which skips every
            // quote-based step below.
            SFStockObject stock = chart.stockObject instanceof SFStockObject ? chart.stockObject : null;
            SFStockChartData data = chart.chartData;
            List dataItems = this.dataItems;
            if (data == null) {
                data = ChartDataHelper.buildChartData(dataItems.size(), dataItems);
            } else {
                data.setDataItems(dataItems);
            }
            if (chart2.stockType == MarketType.wh) {
                // For the wh market the window shows the last 400 items. 1000 items give location
                // 600 and length 400, while 250 items give location -150, which is reset below to
                // 0 with length 250.
                data.setLocation(dataItems.size() - 400);
                data.setLength(400);
                if (data.getLocation() < 0) {
                    data.setLocation(0);
                    data.setLength(dataItems.size());
                }
            } else {
                // Other markets start at the first item with a length of at least 241, or 88 for
                // an HK pre-IPO stock, so 100 items still yield length 241.
                data.setLocation(0);
                if (stock != null && stock.isHKPreIPO()) {
                    data.setLength(Math.max(88, dataItems.size()));
                } else {
                    data.setLength(Math.max(241, dataItems.size()));
                }
            }
            // The flag is cleared first so a value from an earlier load does not survive; only the
            // scan below sets it again.
            data.setHasLeadIndex(false);
            if (stock != null) {
                SFStockObject stockObject;
                // Only US quotes with an adjust mode other than None go through
                // applyPremarketPrice, and the adjusted object then supplies the previous close
                // and the volume.
                if (chart2.stockType != MarketType.us || chart2.getAdjustMode() == null || chart2.getAdjustMode() == AdjustMode.None) {
                    stockObject = stock;
                } else {
                    stockObject = ChartDataHelper.applyPremarketPrice(stock, chart2.getAdjustMode());
                }
                data.setPreValue(stockObject.last_close);
                data.setTotalVolume(stockObject.volume);
                // The scan stops at the first realtime item that reports a lead index; the cast
                // assumes every item is an SFStockChartItemProperty.
                if (chart2.stockType == MarketType.cn && stock.isIndex() && !chart2.disableLeadIndex && ObjectPathUtils.isListNotEmpty(dataItems)) {
                    Iterator it = dataItems.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        SFStockChartItemProperty property = (SFStockChartItemProperty) it.next();
                        if ((property instanceof SFStockChartRealtimeItemProperty) && ((SFStockChartRealtimeItemProperty) property).hasLeadIndex()) {
                            data.setHasLeadIndex(true);
                            break;
                        }
                    }
                }
            }
            // A zero previous close, whether the quote had none or there was no quote, falls back
            // to the first item's prevclose when that value is valid.
            if (data.getPreValue() == 0.0d && ObjectPathUtils.isListNotEmpty(dataItems)) {
                SFStockChartRealtimeItemProperty item = (SFStockChartRealtimeItemProperty) dataItems.get(0);
                if (!ChartDataHelper.isInvalidValue(item.getPrevclose())) {
                    data.setPreValue(item.getPrevclose());
                }
            }
            KlinePeriod usePeriod = KlinePeriod.Realtime;
            // Preparation and indicator calculation run before chartData is replaced, so the
            // stored object already carries its indicators.
            ChartDataSource.prepareChartData(chart2, chart2.stockObject, usePeriod, data);
            IndicatorMath.calculateIndicators(usePeriod, data);
            chart2.chartData = data;
            KlinePeriod valueOf = KlinePeriod.RealtimeDay5;
            if (chart2.getChartData(valueOf) != null) {
                System.currentTimeMillis();
                // The realtime task gets the new intraday items and is handed the five-day data
                // again.
                chart2.getRealtimeTask().items = chart2.chartData.getDataItems();
                chart2.getRealtimeTask().deliverData(chart2.getChartData(valueOf));
            }
            // The listener is optional; when it is null, completion is simply not reported.
            if (this.callback.listener != null) {
                this.callback.listener.onComplete(usePeriod);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
