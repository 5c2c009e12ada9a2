/*
 * Computes the ene_attach band values for every K-line item from the close price. Upper and lower
 * lines are a moving average of close scaled up by param2 percent and down by param3 percent, and
 * the middle line is their mean. Each item also stores the running accumulators of both averages.
 * When a later call sees the same item count as the previous pass, it restores those accumulators
 * from the second-to-last item and recomputes only the last item instead of the whole list.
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

public final class EneAttachCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EneAttachCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Start index of the loop: 0 for a full pass, size - 1 when the incremental path is taken.
        int i = 0;
        // If PatchProxy reports the call as supported, nothing here runs, and neither the values
        // nor the has-flag are touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "36a3ef0909ff7a9503c3d92eb121a93d", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData data = this.chartData;
        if (data != null && data.getEne_attachTechConfig() != null) {
            List dataItems = data.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues ene_attachTechConfig = data.getEne_attachTechConfig();
                // param1 is the averaging window, kept as a double so it can be compared directly
                // with the item index below.
                double period = ene_attachTechConfig.param1;
                // The two bands keep separate accumulators, each restored from and saved to its
                // own field on the items, so their moving averages advance independently.
                IndicatorMath.Accumulator upperAccumulator = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator lowerAccumulator = new IndicatorMath.Accumulator();
                // Same size as before: recompute only the last item, resuming from the one before it
                if (data.hasENE_attach() && size == data.getEne_attachDataSize() && data.getEne_attachDataSize() > 1) {
                    int last = size - 1;
                    // The size check above guarantees last - 1 is a valid index. If the last item
                    // has no values yet, i stays 0 and the whole list is recomputed. If only the
                    // previous item lacks values, the accumulators start fresh, but only the last
                    // item is still redone.
                    if (((SFStockChartKLineItemProperty) dataItems.get(last)).getEne_attach() != null) {
                        SFStockChartTechModel.TechQuintCValues previous = ((SFStockChartKLineItemProperty) dataItems.get(last - 1)).getEne_attach();
                        if (previous != null) {
                            upperAccumulator.value = previous.upperAccum;
                            lowerAccumulator.value = previous.lowerAccum;
                        }
                        i = last;
                    }
                }
                // Saved before the loop, so the next call compares against this count.
                data.setEne_attachDataSize(size);
                for (; i < size; i++) {
                    SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(i);
                    SFStockChartTechModel.TechQuintCValues values = item.getEne_attach();
                    if (values == null) {
                        values = new SFStockChartTechModel.TechQuintCValues();
                        item.setEne_attach(values);
                    }
                    // Example: param2 = 10 gives 1.1 and param3 = 10 gives 0.9. An average of 20
                    // then yields upper 22, lower 18 and middle 20.
                    double upperFactor = ene_attachTechConfig.param2 / 100.0 + 1.0;
                    int maPeriod = (int) period;
                    IndicatorMath.PriceField close = IndicatorMath.PriceField.close;
                    double upper = IndicatorMath.movingAverage(data, maPeriod, i, upperAccumulator, close) * upperFactor;
                    double lowerFactor = 1.0 - ene_attachTechConfig.param3 / 100.0;
                    double lower = IndicatorMath.movingAverage(data, maPeriod, i, lowerAccumulator, close) * lowerFactor;
                    double middle = (upper + lower) / 2.0;
                    double index = i;
                    // Items before index period - 1 do not have a full window. With period 5,
                    // indices 0 to 3 get ChartDataHelper.invalidValue on all three lines, even
                    // though their accumulators are still saved.
                    double firstIndex = period - 1.0;
                    values.upper = index < firstIndex ? ChartDataHelper.invalidValue.intValue() : upper;
                    values.lower = index < firstIndex ? ChartDataHelper.invalidValue.intValue() : lower;
                    if (index < firstIndex) {
                        middle = ChartDataHelper.invalidValue.intValue();
                    }
                    values.middle = middle;
                    // Storing the accumulators on every item is what lets the incremental path
                    // resume from the item before the last.
                    values.upperAccum = upperAccumulator.value;
                    values.lowerAccum = lowerAccumulator.value;
                }
            }
            // Set whenever the config exists, even when there are no items.
            data.setHasENE_attach(true);
        }
    }
}
