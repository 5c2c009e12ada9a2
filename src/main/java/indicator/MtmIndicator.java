/*
 * Computes a momentum indicator on each K-line item: close minus the close refPeriod items
 * earlier, plus a moving average of that momentum that stays invalid until its window is full.
 * execute either recomputes every item or, when the item count matches the one saved on the last
 * run, only the last item. In that case the moving average resumes from the running sum stored on
 * the item before the last. The saved size and the hasMTM flag on chartData hold this state
 * between calls.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MtmIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MtmIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Runs only when the dispatch is not taken over and chartData and its MTM config both
        // exist.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7b75cb9a734c8b5e7061aacd78ee33b6", new Class[0], Void.TYPE).isSupported && this.chartData != null && this.chartData.getMtmTechConfig() != null) {
            List dataItems = this.chartData.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues mtmTechConfig = this.chartData.getMtmTechConfig();
                // param1 is how far back the compared close lies and param2 is the average period;
                // both are truncated to int.
                int refPeriod = (int) mtmTechConfig.param1;
                int maPeriod = (int) mtmTechConfig.param2;
                IndicatorMath.Accumulator averageSum = new IndicatorMath.Accumulator();
                int i;
                // Full pass unless MTM was computed before with the same item count and that count
                // exceeds 1.
                if (!this.chartData.hasMTM() || size != this.chartData.getMtmDataSize() || this.chartData.getMtmDataSize() <= 1) {
                    i = 0;
                } else {
                    SFStockChartKLineItemProperty lastItem = (SFStockChartKLineItemProperty) dataItems.get(size - 1);
                    if (lastItem.getMtm() != null) {
                        // Only the last item is recalculated, continuing from the previous item's running sum
                        i = size - 1;
                        SFStockChartTechModel.TechTripleCValues mtm = ((SFStockChartKLineItemProperty) dataItems.get(size - 2)).getMtm();
                        if (mtm != null) {
                            averageSum.value = mtm.averageSum;
                        }
                    } else {
                        i = 0;
                    }
                }
                // Saved before the loop so the next call can detect an unchanged item count.
                this.chartData.setMtmDataSize(size);
                while (true) {
                    int index = i;
                    if (index < size) {
                        SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(index);
                        SFStockChartTechModel.TechTripleCValues mtmValues = item.getMtm();
                        if (mtmValues == null) {
                            mtmValues = new SFStockChartTechModel.TechTripleCValues();
                            item.setMtm(mtmValues);
                        }
                        // Example: a close of 105 and a referenced close of 100 give a momentum of
                        // 5. The value is stored before the average, which reads item fields
                        // through chartData.
                        mtmValues.value = item.getClose() - IndicatorMath.refValue(refPeriod, index, this.chartData, IndicatorMath.PriceField.close);
                        double average = IndicatorMath.movingAverage(this.chartData, maPeriod, index, averageSum, IndicatorMath.PriceField.mtm_mtm);
                        // With maPeriod 6, indexes 0 to 4 get the invalid value and index 5 holds
                        // the first average.
                        if (index < maPeriod - 1) {
                            average = ChartDataHelper.invalidValue.intValue();
                        }
                        mtmValues.average = average;
                        // The incremental path reads this sum back from the item before the last.
                        mtmValues.averageSum = averageSum.value;
                        i = index + 1;
                    } else {
                        break;
                    }
                }
            }
            // Set even when there are no items, which leaves the saved size unchanged.
            this.chartData.setHasMTM(true);
        }
    }
}
