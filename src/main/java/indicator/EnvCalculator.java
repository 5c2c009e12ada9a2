/*
 * Computes the ENV envelope of each K-line item: a moving average of close over param1 items,
 * scaled by fixed factors to form an upper and a lower band. The running accumulator of each
 * band's average is stored on every item. This allows a later call over an unchanged number of
 * items to reload them from the item before the last and recompute only the final item. The stored
 * size and has-flag on the chart data tell the next call whether that shortcut applies.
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

public final class EnvCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EnvCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Start of the loop: 0 for a full recompute, size - 1 on the incremental path.
        int i = 0;
        // Nothing below runs when PatchProxy reports this call as supported.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "85fcdeea591a86937d15b3a567005db1", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData data = this.chartData;
        if (data != null && data.getEnvTechConfig() != null) {
            List dataItems = data.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                // Only param1 is read from the ENV config, because the band widths are fixed in
                // the code below.
                double period = data.getEnvTechConfig().param1;
                // Each band keeps its own accumulator, so the two moving averages advance
                // separately.
                IndicatorMath.Accumulator upperAccumulator = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator lowerAccumulator = new IndicatorMath.Accumulator();
                // Same size as before: recompute only the last item, resuming from the one before it
                if (data.hasENV() && size == data.getEnvDataSize() && data.getEnvDataSize() > 1) {
                    int last = size - 1;
                    // The stored-size check guarantees last - 1 exists. A last item without values
                    // leaves i at 0, so the whole list is recomputed. A previous item without
                    // values keeps the accumulators empty but still recomputes only the last item.
                    if (((SFStockChartKLineItemProperty) dataItems.get(last)).getEnv() != null) {
                        SFStockChartTechModel.TechQuadExValues previous = ((SFStockChartKLineItemProperty) dataItems.get(last - 1)).getEnv();
                        if (previous != null) {
                            upperAccumulator.value = previous.upperAccum;
                            lowerAccumulator.value = previous.lowerAccum;
                        }
                        i = last;
                    }
                }
                // Written before the loop so the next call can detect an unchanged item count.
                data.setEnvDataSize(size);
                for (; i < size; i++) {
                    SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(i);
                    SFStockChartTechModel.TechQuadExValues values = item.getEnv();
                    if (values == null) {
                        values = new SFStockChartTechModel.TechQuadExValues();
                        item.setEnv(values);
                    }
                    int maPeriod = (int) period;
                    IndicatorMath.PriceField close = IndicatorMath.PriceField.close;
                    // Bands 6% above and below the moving average
                    double upper = IndicatorMath.movingAverage(data, maPeriod, i, upperAccumulator, close) * 1.06;
                    double index = i;
                    double firstIndex = period - 1.0;
                    // With period 20, indices 0 to 18 have no full window and are set to
                    // ChartDataHelper.invalidValue.
                    if (index < firstIndex) {
                        upper = ChartDataHelper.invalidValue.intValue();
                    }
                    values.upper = upper;
                    // The accumulator is saved even for invalid items, so the running average
                    // stays continuous.
                    values.upperAccum = upperAccumulator.value;
                    // For an average of 50 the bands are 53 and 47.
                    double lower = IndicatorMath.movingAverage(data, maPeriod, i, lowerAccumulator, close) * 0.94;
                    if (index < firstIndex) {
                        lower = ChartDataHelper.invalidValue.intValue();
                    }
                    values.lower = lower;
                    values.lowerAccum = lowerAccumulator.value;
                }
            }
            // Set whenever an ENV config exists, even with no items.
            data.setHasENV(true);
        }
    }
}
