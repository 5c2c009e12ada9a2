/*
 * Computes PSY for each K-line item: the percentage of the last param1 items whose close rose
 * above the previous close, plus its moving average over param2 items. Running state, namely the
 * up flag, the windowed up-count and the average's sum, is stored on every item. A call over the
 * same item count as the last pass can then reload the state from the item before the last and
 * only recompute the last item. Windows are slid by subtracting values stored on earlier items, so
 * those items must already hold PSY values.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PsyCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PsyCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d635a5a987c9db857fa8c23a69dde0c4", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData data = this.chartData;
        if (data != null && data.getPsyTechConfig() != null) {
            List dataItems = data.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues psyTechConfig = data.getPsyTechConfig();
                // param1 is the rising-count window and param2 the averaging window, both
                // truncated to int.
                int period = (int) psyTechConfig.param1;
                int maPeriod = (int) psyTechConfig.param2;
                SFStockChartKLineItemProperty first = (SFStockChartKLineItemProperty) dataItems.get(0);
                first.getClose();
                double periodValue = period;
                // The first item has no previous close, so it is seeded as one rise. With period
                // 12 it gets 100 / 12 ≈ 8.33 as both its PSY value and its average.
                double psySum = 1.0 / periodValue * 100.0;
                SFStockChartTechModel.TechQuintEValues psy = first.getPsy();
                if (psy == null) {
                    psy = new SFStockChartTechModel.TechQuintEValues();
                    first.setPsy(psy);
                }
                psy.psyValue = psySum;
                psy.psyMa = psySum;
                int i;
                double upCount;
                restore:
                {
                    // Same size as before: recompute only the last item, resuming from the one before it
                    if (data.hasPSY() && data.getPsyDataSize() > 2 && data.getPsyDataSize() == size) {
                        i = size - 1;
                        if (((SFStockChartKLineItemProperty) dataItems.get(i)).getPsy() != null) {
                            if (i < 1) {
                                i = 1;
                            }
                            SFStockChartTechModel.TechQuintEValues previous = ((SFStockChartKLineItemProperty) dataItems.get(i - 1)).getPsy();
                            double upFlag = previous.upFlag;
                            // The counters come from the second-to-last item, so the loop adds
                            // only the last item's contribution on top of them.
                            upCount = previous.upCount;
                            psySum = previous.psySum;
                            break restore;
                        }
                    }
                    // Full pass: item 0 is recorded as one up move, and the loop starts at index 1
                    // with an up-count of 1.
                    psy.upFlag = 1.0;
                    psy.upCount = 1.0;
                    psy.psySum = psySum;
                    upCount = 1.0;
                    i = 1;
                }
                // Stored before the loop so the next call can compare counts.
                data.setPsyDataSize(size);
                for (; i < size; i++) {
                    SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(i);
                    double close = item.getClose();
                    double previousClose = ((SFStockChartKLineItemProperty) dataItems.get(i - 1)).getClose();
                    SFStockChartTechModel.TechQuintEValues values = item.getPsy();
                    if (values == null) {
                        values = new SFStockChartTechModel.TechQuintEValues();
                        item.setPsy(values);
                    }
                    double upFlag;
                    // An equal close counts as no rise.
                    if (close > previousClose) {
                        upFlag = 1.0;
                    } else {
                        upFlag = 0.0;
                    }
                    values.upFlag = upFlag;
                    upCount += upFlag;
                    // Once the window is full, the flag of the item leaving it is removed. With
                    // period 12 at i = 12, item 0's seeded flag of 1 is dropped.
                    if (i >= period) {
                        upCount -= ((SFStockChartKLineItemProperty) dataItems.get(i - period)).getPsy().upFlag;
                    }
                    // Example: 6 rises in a window of 12 give 6 / 12 * 100 = 50.
                    double psyValue = upCount / periodValue * 100.0;
                    psySum += psyValue;
                    double count;
                    // Until param2 values exist, the sum is divided by the i + 1 values seen so
                    // far, including item 0's seed. At i = 2 three values are averaged.
                    if (i >= maPeriod) {
                        psySum -= ((SFStockChartKLineItemProperty) dataItems.get(i - maPeriod)).getPsy().psyValue;
                        count = maPeriod;
                    } else {
                        count = i + 1;
                    }
                    double psyMa = psySum / count;
                    values.psyValue = psyValue;
                    values.psyMa = psyMa;
                    values.upFlag = upFlag;
                    values.upCount = upCount;
                    // All running state goes onto the item, so later window slides and incremental
                    // calls can read it back.
                    values.psySum = psySum;
                }
            }
            // Set whenever a PSY config exists, including when the list is empty.
            data.setHasPSY(true);
        }
    }
}
