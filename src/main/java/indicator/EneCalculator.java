/*
 * Fills the ENE values of each K-line item. Two moving averages of close over param1 items are
 * scaled, one up by param2 percent and one down by param3 percent, to form the upper and lower
 * bands. The middle line is the average of the two. Both running accumulators are written on every
 * item. A later call over a list of the same length can then reload them from the second-to-last
 * item and recompute just the last one.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class EneCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EneCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Loop start index: 0 recomputes everything, and the incremental branch moves it to size -
        // 1.
        int i = 0;
        // A call that PatchProxy reports as supported returns here and leaves the data and flags
        // unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "919c47f2e1fe4782f24a249a9b3eb9a1", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData data = this.chartData;
        if (data != null && data.getEneTechConfig() != null) {
            List dataItems = data.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues eneTechConfig = data.getEneTechConfig();
                // param1 is the window length. The comparison with the index below uses it as a
                // double, while movingAverage gets it truncated to int.
                double period = eneTechConfig.param1;
                // One accumulator per band, so each moving average keeps its own running state
                // across items.
                IndicatorMath.Accumulator upperAccumulator = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator lowerAccumulator = new IndicatorMath.Accumulator();
                // Same size as before: recompute only the last item, resuming from the one before it
                if (data.hasENE() && size == data.getEneDataSize() && data.getEneDataSize() > 1) {
                    int last = size - 1;
                    // last - 1 is valid because the stored size must exceed 1. A last item without
                    // values drops back to a full pass from 0. A previous item without values
                    // still recomputes only the last item, but with empty accumulators.
                    if (((SFStockChartKLineItemProperty) dataItems.get(last)).getEne() != null) {
                        SFStockChartTechModel.TechQuintCValues previous = ((SFStockChartKLineItemProperty) dataItems.get(last - 1)).getEne();
                        if (previous != null) {
                            upperAccumulator.value = previous.upperAccum;
                            lowerAccumulator.value = previous.lowerAccum;
                        }
                        i = last;
                    }
                }
                // Stored ahead of the loop for the size comparison on the next call.
                data.setEneDataSize(size);
                for (; i < size; i++) {
                    SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(i);
                    SFStockChartTechModel.TechQuintCValues values = item.getEne();
                    if (values == null) {
                        values = new SFStockChartTechModel.TechQuintCValues();
                        item.setEne(values);
                    }
                    // Example: param2 = 5 gives 1.05 and param3 = 5 gives 0.95. An average of 40
                    // yields upper 42, lower 38 and middle 40.
                    double upperFactor = eneTechConfig.param2 / 100.0 + 1.0;
                    int maPeriod = (int) period;
                    IndicatorMath.PriceField close = IndicatorMath.PriceField.close;
                    double upper = IndicatorMath.movingAverage(data, maPeriod, i, upperAccumulator, close) * upperFactor;
                    double lowerFactor = 1.0 - eneTechConfig.param3 / 100.0;
                    double lower = IndicatorMath.movingAverage(data, maPeriod, i, lowerAccumulator, close) * lowerFactor;
                    double middle = (upper + lower) / 2.0;
                    double index = i;
                    // Indices below period - 1 lack a full window and get
                    // ChartDataHelper.invalidValue on all three lines. With period 10 that covers
                    // indices 0 to 8.
                    double firstIndex = period - 1.0;
                    values.upper = index < firstIndex ? ChartDataHelper.invalidValue.intValue() : upper;
                    values.lower = index < firstIndex ? ChartDataHelper.invalidValue.intValue() : lower;
                    if (index < firstIndex) {
                        middle = ChartDataHelper.invalidValue.intValue();
                    }
                    values.middle = middle;
                    // Saved on each item so the next incremental pass can resume from it.
                    values.upperAccum = upperAccumulator.value;
                    values.lowerAccum = lowerAccumulator.value;
                }
            }
            // Marked even when the item list is empty.
            data.setHasENE(true);
        }
    }
}
