/*
 * Computes volume moving averages for every period in the configured list and stores them in each
 * item's volume_ma_value map, keyed by period. One accumulator per period feeds
 * IndicatorMath.movingAverage across the items. Once a full pass has set the hasVolumeMA flag,
 * later calls handle only the last item, and its accumulators are first rebuilt from the preceding
 * volumes.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util2.ObjectPathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成交量-MA均量线
 */
public final class VolumeMaIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VolumeMaIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bbfe867b93cee68b9c5d68329271ef65", new Class[0], Void.TYPE).isSupported && this.chartData != null && ObjectPathUtils.isListNotEmpty(this.chartData.getVolumeMATechConfig())) {
            int maxMaPeriod;
            List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
            int dataSize = dataItems.size();
            if (dataSize > 0) {
                List<Integer> MAConfig = this.chartData.getVolumeMATechConfig();
                List<Integer> MAConfigOrigArray = new ArrayList<>();
                List<IndicatorMath.Accumulator> tempArray = new ArrayList<>();
                // The config list is non-empty here, so the largest period replaces MIN_VALUE.
                // That period bounds how far back the seeding loop reads.
                int maxMaPeriod2 = Integer.MIN_VALUE;
                for (Integer value : MAConfig) {
                    if (value.intValue() > maxMaPeriod2) {
                        maxMaPeriod2 = value.intValue();
                    }
                }
                for (int i = 0; i < MAConfig.size(); i++) {
                    tempArray.add(new IndicatorMath.Accumulator());
                    MAConfigOrigArray.add(MAConfig.get(i));
                }
                // Already computed: only the last item is recalculated, and nothing while the visible range ends before it
                int loopBegin = 0;
                int loopEnd = dataSize;
                if (this.chartData.hasVolumeMA() && dataItems.get(dataSize - 1).getVolume_ma_value() != null) {
                    loopBegin = dataSize - 1;
                    if (this.chartData.getLocation() + this.chartData.getLength() < dataSize) {
                        loopEnd = 0;
                    }
                }
                // For the single-item refresh, each accumulator is seeded with the sum of up to
                // its own period of volumes before loopBegin. With periods 5 and 10 and loopBegin
                // 100, the first gets items 95 to 99 and the second items 90 to 99.
                if (!(loopBegin == 0 || loopEnd == 0)) {
                    int i2 = 1;
                    while (true) {
                        maxMaPeriod = maxMaPeriod2;
                        if (i2 > maxMaPeriod) {
                            break;
                        }
                        int j = loopBegin - i2;
                        // Positions before the start of the list, and items whose volume is the
                        // invalid marker, add nothing.
                        double tempMa = j >= 0 ? dataItems.get(j).getVolume() : ChartDataHelper.invalidValue.intValue();
                        if (tempMa != ChartDataHelper.invalidValue.intValue()) {
                            for (int k = 0; k < MAConfig.size(); k++) {
                                if (i2 <= MAConfig.get(k).intValue()) {
                                    IndicatorMath.Accumulator temp = tempArray.get(k);
                                    temp.value = (temp.value + tempMa);
                                    tempArray.set(k, temp);
                                }
                            }
                        }
                        i2++;
                        maxMaPeriod2 = maxMaPeriod;
                    }
                }
                int i3 = loopBegin;
                while (i3 < loopEnd) {
                    SFStockChartKLineItemProperty data = dataItems.get(i3);
                    // Items with an invalid volume are skipped and keep whatever map they already
                    // had.
                    if (data.getVolume() != ChartDataHelper.invalidValue.intValue()) {
                        Map<Integer, Double> valDictionary = data.getVolume_ma_value();
                        if (valDictionary == null) {
                            valDictionary = new HashMap<>();
                            data.setVolume_ma_value(valDictionary);
                        } else {
                            // Clearing drops keys for periods no longer in the configuration.
                            valDictionary.clear();
                        }
                        for (int j2 = 0; j2 < MAConfig.size(); j2++) {
                            double val = IndicatorMath.movingAverage(this.chartData, MAConfig.get(j2).intValue(), i3, tempArray.get(j2), IndicatorMath.PriceField.volume);
                            Integer valueOf = MAConfigOrigArray.get(j2);
                            // Until a full window exists, the value is the invalid marker. With
                            // period 5, indices 0 to 3 are invalid.
                            if (i3 < MAConfig.get(j2).intValue() - 1) {
                                val = ChartDataHelper.invalidValue.intValue();
                            }
                            valDictionary.put(valueOf, Double.valueOf(val));
                        }
                    }
                    i3++;
                }
            }
            // The flag is set even for an empty list. The incremental path also needs the last
            // item to already hold a map.
            this.chartData.setHasVolumeMA(true);
        }
    }
}
