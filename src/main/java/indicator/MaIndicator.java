/*
 * Computes simple moving averages of closes for every window length in the MA config, storing a
 * map from period to average on each item. Each config entry has its own accumulator and key,
 * aligned by index in items2 and keys. When MA values already exist on the last item, only that
 * bar is recomputed. In that case each accumulator is first seeded by summing up to maxV earlier
 * closes, each close going only into the windows that would include it.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MaIndicator extends BaseIndicator {
    @Override
    public void execute() {
        SFStockChartData chartData = this.chartData;
        if (chartData == null) return;
        List<Integer> config = chartData.getMaTechConfig();
        if (!ObjectPathUtils.isListNotEmpty(config)) return;

        List<SFStockChartKLineItemProperty> items = chartData.getDataItems();
        int length = items.size();
        if (length > 0) {
            // maxV is the largest window and bounds how far back the seeding reads.
            int maxV = Integer.MIN_VALUE;
            for (Integer i : config) {
                if (i > maxV) {
                    maxV = i;
                }
            }

            int startIndex;
            List<IndicatorMath.Accumulator> items2 = new ArrayList<>();
            // keys mirrors config, so duplicate periods share one map key and the last write wins.
            List<Integer> keys = new ArrayList<>();
            for (int i = 0; i < config.size(); i++) {
                IndicatorMath.Accumulator ave = new IndicatorMath.Accumulator();
                items2.add(ave);
                keys.add(config.get(i));
            }
            startIndex = 0;
            if (chartData.hasMA() && ObjectPathUtils.isMapNotEmpty(items.get(length - 1).getMa_value())) {
                startIndex = length - 1;
                // 未显示到末尾时不重新计算
                if (chartData.getLocation() + chartData.getLength() < length) {
                    length = 0;
                }
            }
            if (startIndex != 0 && length != 0) {
                // With config [5, 10], i runs from 1 to 10 going backwards: closes 1 to 5 bars
                // back go into both accumulators, and closes 6 to 10 back go only into the 10-bar
                // one. Negative indexes are skipped.
                for (int i = 1; i <= maxV; i++) {
                    int index = startIndex - i;
                    if (index >= 0) {
                        SFStockChartKLineItemProperty item = items.get(index);
                        double value = item.getClose();
                        // Invalid closes are not added to any accumulator.
                        if (value != ChartDataHelper.invalidValue.intValue()) {
                            for (int j = 0; j < config.size(); j++) {
                                if (i <= config.get(j)) {
                                    IndicatorMath.Accumulator ave = items2.get(j);
                                    ave.value += value;
                                    items2.set(j, ave);
                                }
                            }
                        }
                    }
                }
            }
            for (int i = startIndex; i < length; i++) {
                SFStockChartKLineItemProperty item = items.get(i);
                // Bars with an invalid close are skipped entirely and keep whatever map they
                // already had.
                if (item.getClose() == ChartDataHelper.invalidValue.intValue()) {
                    continue;
                }
                Map<Integer, Double> properties = item.getMa_value();
                if (properties == null) {
                    properties = new HashMap<Integer, Double>();
                    item.setMa_value(properties);
                } else {
                    // Clearing the map drops periods that are no longer in the config.
                    properties.clear();
                }
                for (int j = 0; j < config.size(); j++) {
                    int period = config.get(j);
                    double value = IndicatorMath.movingAverage(chartData, period, i, items2.get(j), IndicatorMath.PriceField.close);
                    // Windows that are not yet full store invalidValue instead of the partial
                    // average.
                    if (i < period -  1) {
                        value = ChartDataHelper.invalidValue.intValue();
                    }
                    Integer key = keys.get(j);
                    properties.put(key, value);
                }
            }
        }
        chartData.setHasMA(true);
    }

    public MaIndicator(Context context) {
        super(context);
    }
}
