/*
 * Computes ROC for each K-line item: the percentage change of its close against a reference close
 * obtained from IndicatorMath.refValue with window param1. It also computes a moving average of
 * that ROC over param2 items. The average's accumulator is saved on every item. A call over the
 * same number of items as the previous pass can then restore it from the item before the last and
 * recompute only the last item.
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

public final class RocCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RocCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Loop start: 0 for a full pass, size - 1 when the incremental branch succeeds.
        int i = 0;
        // When PatchProxy reports the call as supported, no ROC values or flags are written.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4afbdb2ece5a3c0e662edc6896e6fd9c", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData data = this.chartData;
        if (data != null && data.getRocTechConfig() != null) {
            List dataItems = data.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues rocTechConfig = data.getRocTechConfig();
                double period = rocTechConfig.param1;
                IndicatorMath.Accumulator accumulator = new IndicatorMath.Accumulator();
                // Same size as before: recompute only the last item, resuming from the one before it
                if (data.hasROC() && data.getRocDataSize() > 1 && data.getRocDataSize() == size) {
                    int last = size - 1;
                    // Only the previous item is checked here. If it has no values, i stays 0 and
                    // every item is recomputed.
                    SFStockChartTechModel.TechTripleGValues previous = ((SFStockChartKLineItemProperty) dataItems.get(last - 1)).getRoc();
                    if (previous != null) {
                        accumulator.value = previous.rocMaAccum;
                        i = last;
                    }
                }
                // Saved before the loop for the next call's size comparison.
                data.setRocDataSize(size);
                for (; i < size; i++) {
                    SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(i);
                    SFStockChartTechModel.TechTripleGValues values = item.getRoc();
                    if (values == null) {
                        values = new SFStockChartTechModel.TechTripleGValues();
                        item.setRoc(values);
                    }
                    double close = item.getClose();
                    double reference = IndicatorMath.refValue((int) period, i, data, IndicatorMath.PriceField.close);
                    // Example: close 110 against a reference of 100 gives 1000 / 100 = 10.
                    double change = (close - reference) * 100.0;
                    double roc = 0.0;
                    // A zero reference leaves ROC at 0 rather than dividing by zero.
                    if (reference != 0.0) {
                        roc = change / reference;
                    }
                    values.roc = roc;
                    double maPeriod = rocTechConfig.param2;
                    // values.roc for item i is written just above, before this average over
                    // PriceField.roc_roc is taken for the same index.
                    double rocMa = IndicatorMath.movingAverage(data, (int) maPeriod, i, accumulator, IndicatorMath.PriceField.roc_roc);
                    // With param2 = 6, indices 0 to 4 lack a full window and get
                    // ChartDataHelper.invalidValue, while the accumulator is still saved.
                    if (i < maPeriod - 1.0) {
                        rocMa = ChartDataHelper.invalidValue.intValue();
                    }
                    values.rocMa = rocMa;
                    values.rocMaAccum = accumulator.value;
                }
            }
            // Marked whenever a ROC config is present, even with no items.
            data.setHasROC(true);
        }
    }
}
