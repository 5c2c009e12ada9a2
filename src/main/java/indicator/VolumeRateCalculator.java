/*
 * Fills a volume ratio into each intraday minute item: the cumulative volume so far, divided by
 * the elapsed minute count times the stock's per-minute volume from the quote cache. For CN stocks
 * whose name does not start with "si", the latest traded minute takes the quote's own volume ratio
 * instead. Afterwards the chart data is flagged as having volume ratios.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import finance.stock.MarketType;
import stockcache.StockObjectCache;

public final class VolumeRateCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VolumeRateCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a853fed3a46191d0eec1cccca9e277a0", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = this.chartData;
        SFStockObject stockObject = StockObjectCache.instance.find(this.dataModel, this.name);
        // Nothing is computed without chart data or a cached quote for this market and name.
        if (sFStockChartData == null || !(stockObject instanceof SFStockObject)) {
            return;
        }
        List dataItems = sFStockChartData.getDataItems();
        int size = dataItems.size();
        if (size <= 0) {
            return;
        }
        double lastDay5PerMinuteVolume = stockObject.lastDay5PerMinuteVolume;
        double volumeRate = ChartDataHelper.invalidValue.intValue();
        // For science-board or second-board stocks with 271 items, only the first 241 are
        // processed. The rest keep whatever volume ratio they already had.
        if ((stockObject.isScience() || stockObject.isSecondBoard()) && size == 271) {
            size = 241;
        }
        double totalVolume = 0.0d;
        for (int i = 0; i < size; i++) {
            SFStockChartRealtimeItemProperty sFStockChartRealtimeItemProperty = (SFStockChartRealtimeItemProperty) dataItems.get(i);
            SFStockChartTechModel.TechSingleBValue volRate = sFStockChartRealtimeItemProperty.getVolRate();
            if (volRate == null) {
                volRate = new SFStockChartTechModel.TechSingleBValue();
                sFStockChartRealtimeItemProperty.setVolRate(volRate);
            }
            double volume = sFStockChartRealtimeItemProperty.getVolume();
            double price = sFStockChartRealtimeItemProperty.getPrice();
            // The latest traded minute of a CN stock takes the quote's own volume ratio
            if ((this.dataModel != MarketType.cn || this.name.startsWith("si") || i != size - 1 || i == 0 || !ChartDataHelper.isValidValue(((SFStockChartRealtimeItemProperty) dataItems.get(i - 1)).getPrice())) && (this.dataModel != MarketType.cn || this.name.startsWith("si") || !ChartDataHelper.isValidValue(sFStockChartRealtimeItemProperty.getPrice()) || i >= size - 1 || !ChartDataHelper.isInvalidValue(((SFStockChartRealtimeItemProperty) dataItems.get(i + 1)).getPrice()))) {
                // An invalid price marks the minute invalid and adds nothing to the total, while a
                // missing volume counts as 0. With a per-minute base of 1000 and volumes of 1200,
                // 900 and 1500, the third minute gets 3600 / (3 * 1000) = 1.2. The divisor counts
                // every minute up to i, including skipped ones.
                if (ChartDataHelper.isInvalidValue(price)) {
                    volumeRate = ChartDataHelper.invalidValue.intValue();
                } else {
                    if (ChartDataHelper.isInvalidValue(volume)) {
                        volume = 0.0d;
                    }
                    totalVolume += volume;
                    volumeRate = i < 0 ? ChartDataHelper.invalidValue.intValue() : totalVolume / ((i + 1) * lastDay5PerMinuteVolume);
                }
                volRate.value = volumeRate;
            } else {
                volRate.value = stockObject.volumeRate();
            }
        }
        // The flag is set once the loop ends, whichever branch each item took.
        sFStockChartData.setHasVolRate(true);
    }
}
