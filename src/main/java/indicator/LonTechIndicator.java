/*
 * Computes the LON indicator from closing prices, the two-bar high/low range and two-bar volume.
 * For each item it stores the cumulative line in d, two smoothed versions in e and f, their
 * difference in a and a moving average in b. Each item depends on the previous item's d, e and f.
 * Field c keeps the moving-average accumulator, so a later call with the same item count can
 * restore both from the second-to-last item and redo only the last. The item count is written back
 * to chartData on every run.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * LON 指标计算
 */
public final class LonTechIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LonTechIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dfecf1225d219635c68fe3a3a25cc8e4", new Class[0], Void.TYPE).isSupported && this.chartData != null && this.chartData.getLonTechConfig() != null) {
            int i;
            int loopBegin;
            List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
            int dataSize = dataItems.size();
            if (dataSize > 0) {
                double emaS;
                int maPeriod = (int) this.chartData.getLonTechConfig().param1;
                IndicatorMath.Accumulator vol = new IndicatorMath.Accumulator();
                // The run is incremental only when the count matches the previous run, there is a
                // predecessor and the last item already holds values. Otherwise everything is
                // rebuilt from index 0, with emaS and the accumulator at zero.
                if (this.chartData.hasLON() && dataSize == this.chartData.getLonDataSize() && this.chartData.getLonDataSize() > 1 && dataItems.get(dataSize - 1).getLon() != null) {
                    SFStockChartTechModel.TechSextValues dict = dataItems.get(dataSize - 1 - 1).getLon();
                    if (dict != null) {
                        vol.value = dict.c;
                        emaS = dict.d;
                    } else {
                        emaS = 0.0d;
                    }
                    i = dataSize;
                    loopBegin = dataSize - 1;
                } else {
                    emaS = 0.0d;
                    i = dataSize;
                    loopBegin = 0;
                }
                // Both branches set i to dataSize, so this always records the current item count
                // for the next comparison.
                this.chartData.setLonDataSize(i);
                for (int index = loopBegin; index < dataSize; index++) {
                    SFStockChartTechModel.TechSextValues dict2 = dataItems.get(index).getLon();
                    if (dict2 == null) {
                        dict2 = new SFStockChartTechModel.TechSextValues();
                        dataItems.get(index).setLon(dict2);
                    }
                    double cur = dataItems.get(index).getClose();
                    double last = IndicatorMath.refValue(1, index, this.chartData, IndicatorMath.PriceField.close);
                    IndicatorMath.Accumulator vol2 = new IndicatorMath.Accumulator();
                    // volume of the current and the previous item
                    if (!PatchProxy.proxy(new Object[]{this.chartData, Integer.valueOf(2), Integer.valueOf(index), vol2}, null, changeQuickRedirect, true, "c1e31c5bf48acbedcb3bbd74ef635df6", new Class[]{SFStockChartData.class, Integer.TYPE, Integer.TYPE, IndicatorMath.Accumulator.class}, Void.TYPE).isSupported) {
                        // The loop is bounded by index-k>=0, so index 0 sums only its own volume.
                        for (int k = 0; k < 2 && index - k >= 0; k++) {
                            vol2.value = vol2.value + this.chartData.getDataItems().get(index - k).getVolume();
                        }
                    }

                    double lon;
                    double r = IndicatorMath.highest(2, index, this.chartData) - IndicatorMath.lowest(2, index, this.chartData);
                    if (r != 0.0d) {
                        // The price change is weighted by volume over the two-bar range. A close
                        // of 10.5 after 10, volumes summing to 2000 and a range of 1 give
                        // 0.5*2000/100 = 10. A zero range yields 0 instead of dividing.
                        lon = (cur - last) * (vol2.value / (r * 100.0d));
                    } else {
                        lon = 0.0d;
                    }
                    // Through emaS, d accumulates every lon value from the start of the series.
                    dict2.d = emaS + lon;
                    double diffRef = IndicatorMath.refValue(1, index, this.chartData, IndicatorMath.PriceField.lon_diff);
                    long j = 10;
                    // This is exponential smoothing with weight 1/10 over the previous item's
                    // lon_diff value: a previous value of 50 and d of 60 give (9*50+60)/10 = 51.
                    // Index 0 has no predecessor, so it starts from d. Field f below does the same
                    // with weight 1/20.
                    dict2.e = index == 0 ? dict2.d : ((((double) j) - 1.0d) * diffRef + 1.0d * dict2.d) / ((double) j);
                    double deaRef = IndicatorMath.refValue(1, index, this.chartData, IndicatorMath.PriceField.lon_dea);
                    long j2 = 20;
                    dict2.f = index == 0 ? dict2.d : ((((double) j2) - 1.0d) * deaRef + 1.0d * dict2.d) / ((double) j2);
                    dict2.a = dict2.e - dict2.f;
                    double lonMa = IndicatorMath.movingAverage(this.chartData, maPeriod, index, vol, IndicatorMath.PriceField.lon_lon);
                    // The test is strictly less-than, so here the first maPeriod items are
                    // invalid, not maPeriod-1.
                    if (index < maPeriod) {
                        lonMa = ChartDataHelper.invalidValue.intValue();
                    }
                    dict2.b = lonMa;
                    dict2.c = vol.value;
                    // This carries into the next item's d. On a resumed run it was loaded from the
                    // second-to-last item.
                    emaS = dict2.d;
                }
            }
            this.chartData.setHasLON(true);
        }
    }
}
