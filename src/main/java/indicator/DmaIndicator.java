/*
 * Computes a DMA-style indicator on each K-line item: the difference between a short and a long
 * moving average of close, and a moving average of that difference. Both values are marked invalid
 * until their windows are full. execute either recomputes every item or, when the item count
 * matches the one saved last time, only the last item. In that case it resumes from the three
 * running sums saved on the item before the last, and the saved size and hasDMA flag on chartData
 * carry that state between calls.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class DmaIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DmaIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Runs only when the dispatch is not taken over and chartData and its DMA config both
        // exist.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9bdf1f50f9d928afcc61eef0afc2d6a4", new Class[0], Void.TYPE).isSupported && this.chartData != null && this.chartData.getDmaTechConfig() != null) {
            List dataItems = this.chartData.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues dmaTechConfig = this.chartData.getDmaTechConfig();
                // param1 is the short period, param2 the long period and param3 the period for
                // averaging the difference; each is truncated to int.
                int shortPeriod = (int) dmaTechConfig.param1;
                int longPeriod = (int) dmaTechConfig.param2;
                int amaPeriod = (int) dmaTechConfig.param3;
                IndicatorMath.Accumulator shortSum = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator longSum = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator amaSum = new IndicatorMath.Accumulator();
                int i;
                // Full pass from index 0 unless DMA was computed before with the same item count
                // and that count exceeds 1.
                if (!this.chartData.hasDMA() || size != this.chartData.getDmaDataSize() || this.chartData.getDmaDataSize() <= 1) {
                    i = 0;
                } else {
                    SFStockChartKLineItemProperty lastItem = (SFStockChartKLineItemProperty) dataItems.get(size - 1);
                    if (lastItem.getDma() != null) {
                        // Only the last item is recalculated, continuing from the previous item's running sums
                        i = size - 1;
                        SFStockChartTechModel.TechQuintBValues dma = ((SFStockChartKLineItemProperty) dataItems.get(size - 2)).getDma();
                        if (dma != null) {
                            shortSum.value = dma.shortSum;
                            longSum.value = dma.longSum;
                            amaSum.value = dma.averageSum;
                        }
                    } else {
                        i = 0;
                    }
                }
                // Saved before the loop so the next call can detect an unchanged item count.
                this.chartData.setDmaDataSize(size);
                // The difference is valid only once both averages have full windows, which depends
                // on whichever period is larger, regardless of which param holds it.
                int longestPeriod = Math.max(shortPeriod, longPeriod);
                while (true) {
                    int index = i;
                    if (index < size) {
                        SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(index);
                        SFStockChartTechModel.TechQuintBValues dmaValues = item.getDma();
                        if (dmaValues == null) {
                            dmaValues = new SFStockChartTechModel.TechQuintBValues();
                            item.setDma(dmaValues);
                        }
                        IndicatorMath.PriceField closeField = IndicatorMath.PriceField.close;
                        // Both moving averages run on every index, including indexes marked
                        // invalid below, and each uses its own accumulator.
                        double value = IndicatorMath.movingAverage(this.chartData, shortPeriod, index, shortSum, closeField) - IndicatorMath.movingAverage(this.chartData, longPeriod, index, longSum, closeField);
                        // With short 10 and long 50, indexes 0 to 48 get the invalid value and
                        // index 49 is the first real difference.
                        if (((double) index) < ((double) longestPeriod) - 1.0d) {
                            value = ChartDataHelper.invalidValue.intValue();
                        }
                        // Stored before the next average runs, because that average reads item
                        // fields through chartData rather than this local value.
                        dmaValues.value = value;
                        double average = IndicatorMath.movingAverage(this.chartData, amaPeriod, index, amaSum, IndicatorMath.PriceField.dma_ddd);
                        // Valid only once amaPeriod consecutive valid differences exist. With
                        // longest 50 and amaPeriod 10, the first valid average is at index 58,
                        // covering indexes 49 to 58.
                        if (((double) index) < ((((double) longestPeriod) - 1.0d) + ((double) amaPeriod)) - 1.0d) {
                            average = ChartDataHelper.invalidValue.intValue();
                        }
                        dmaValues.average = average;
                        // The incremental path reads these sums back from the item before the
                        // last.
                        dmaValues.shortSum = shortSum.value;
                        dmaValues.longSum = longSum.value;
                        dmaValues.averageSum = amaSum.value;
                        i = index + 1;
                    } else {
                        break;
                    }
                }
            }
            // Set even when there are no items, which leaves the saved size unchanged.
            this.chartData.setHasDMA(true);
        }
    }
}
