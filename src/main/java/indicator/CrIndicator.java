/*
 * Computes a CR-style indicator for each K-line item in chartData and writes it into that item's
 * TechTetradecaValues: a typical-price mid, an up/down ratio over a configurable window, four
 * moving averages of that ratio and four shifted reads. execute either recomputes every item from
 * index 0 or, when the item count matches the count saved on the last run, recomputes only the
 * last item. In that second case it reseeds the four accumulators from the running sums saved on
 * the item before the last. The saved data size and the hasCR flag on chartData are the shared
 * state that chooses between the two paths on the next call.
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

public final class CrIndicator extends BaseIndicator {
    /**
     * Shared redirect hook for each PatchProxy.proxy call in this class. When a call reports
     * isSupported, the redirected code has already done the work and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CrIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Runs only when the dispatch is not taken over and both chartData and its CR config
        // exist. A null config leaves hasCR untouched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a9574fb29154602527822f580d265fca", new Class[0], Void.TYPE).isSupported && this.chartData != null && this.chartData.getCrTechConfig() != null) {
            List dataItems = this.chartData.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues crTechConfig = this.chartData.getCrTechConfig();
                // param1 is the window length for the up/down sums, and param2 to param5 are the
                // four moving-average periods. The int cast truncates each value, so 10.9 becomes
                // 10.
                int period = (int) crTechConfig.param1;
                int maPeriod1 = (int) crTechConfig.param2;
                int maPeriod2 = (int) crTechConfig.param3;
                int maPeriod3 = (int) crTechConfig.param4;
                int maPeriod4 = (int) crTechConfig.param5;
                // Running sums for the four moving averages. They start freshly constructed for a
                // full pass and are overwritten from the previous item for an incremental one.
                IndicatorMath.Accumulator averageSum1 = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator averageSum2 = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator averageSum3 = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator averageSum4 = new IndicatorMath.Accumulator();
                int i;
                // Recomputes everything from index 0 unless three things hold: CR was computed
                // before, the item count equals the count saved then, and that count exceeds 1, so
                // that an item before the last exists to resume from.
                if (!this.chartData.hasCR() || size != this.chartData.getCrDataSize() || this.chartData.getCrDataSize() <= 1) {
                    i = 0;
                } else {
                    SFStockChartKLineItemProperty lastItem = (SFStockChartKLineItemProperty) dataItems.get(size - 1);
                    if (lastItem.getCr() != null) {
                        // Only the last item is recalculated, continuing from the previous item's running sums
                        i = size - 1;
                        SFStockChartTechModel.TechTetradecaValues cr = ((SFStockChartKLineItemProperty) dataItems.get(size - 2)).getCr();
                        // If the previous item has no CR values, the accumulators keep their
                        // freshly constructed values.
                        if (cr != null) {
                            averageSum1.value = cr.averageSum1;
                            averageSum2.value = cr.averageSum2;
                            averageSum3.value = cr.averageSum3;
                            averageSum4.value = cr.averageSum4;
                        }
                    } else {
                        i = 0;
                    }
                }
                // Saved before the loop so the next call can compare its item count against this
                // one.
                this.chartData.setCrDataSize(size);
                while (true) {
                    int index = i;
                    if (index < size) {
                        SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(index);
                        double high = item.getHigh();
                        double low = item.getLow();
                        double close = item.getClose();
                        SFStockChartTechModel.TechTetradecaValues crValues = item.getCr();
                        // Items are reused across calls, so a CR holder is created once and then
                        // overwritten in place.
                        if (crValues == null) {
                            crValues = new SFStockChartTechModel.TechTetradecaValues();
                            item.setCr(crValues);
                        }
                        // Example: high 12, low 9 and close 9 give a mid of (12+9+9)/3 = 10.
                        crValues.mid = (high + low + close) / 3.0d;
                        // These sums belong to this item only and are rebuilt at each index rather
                        // than carried between items.
                        IndicatorMath.Accumulator upSum = new IndicatorMath.Accumulator();
                        IndicatorMath.Accumulator downSum = new IndicatorMath.Accumulator();
                        IndicatorMath.PriceField highField = IndicatorMath.PriceField.high;
                        IndicatorMath.PriceField lowField = IndicatorMath.PriceField.low;
                        // Second dispatch for the window sum. When it is taken over, upSum and
                        // downSum are handed to the redirected code and are not filled here.
                        if (!PatchProxy.proxy(new Object[]{this.chartData, new Integer(period), new Integer(index), highField, lowField, upSum, downSum}, null, changeQuickRedirect, true, "280d6aa89339fe49705e0feba3d92898", new Class[]{SFStockChartData.class, Integer.TYPE, Integer.TYPE, IndicatorMath.PriceField.class, IndicatorMath.PriceField.class, IndicatorMath.Accumulator.class, IndicatorMath.Accumulator.class}, Void.TYPE).isSupported) {
                            // Walks back from index over at most period items and stops at the
                            // first item, so early items use a shorter window. With period 26 and
                            // index 3, only items 3 down to 0 are summed.
                            for (int j = 0; j < period; j++) {
                                int pos = index - j;
                                if (pos < 0) {
                                    break;
                                }
                                SFStockChartItemProperty pastItem = this.chartData.getDataItems().get(pos);
                                double pastHigh = IndicatorMath.getFieldValue(pastItem, highField, 0.0d);
                                double pastLow = IndicatorMath.getFieldValue(pastItem, lowField, 0.0d);
                                // The mid referenced one step back from pos is compared with pos's
                                // own high and low. Each difference is clamped at zero, so only
                                // positive moves add to either sum.
                                double previousMid = IndicatorMath.refValue(1, pos, this.chartData, IndicatorMath.PriceField.cr_mid);
                                upSum.value += ChartDataHelper.max(0.0d, pastHigh - previousMid);
                                downSum.value = ChartDataHelper.max(0.0d, previousMid - pastLow) + downSum.value;
                            }
                        }
                        // Ratio in percent, set to 0 when downSum is 0 to avoid dividing by zero.
                        // Example: upSum 6 and downSum 4 give 150.
                        crValues.value = 0.0d == downSum.value ? 0.0d : (upSum.value / downSum.value) * 100.0d;
                        // The average reads item fields through chartData, so crValues.value must
                        // already be stored above. The running sum is saved on the item so an
                        // incremental run can resume from it.
                        double average1 = IndicatorMath.movingAverage(this.chartData, maPeriod1, index, averageSum1, IndicatorMath.PriceField.cr_cr);
                        crValues.average1 = average1;
                        crValues.averageSum1 = averageSum1.value;
                        // The shift is maPeriod1/2.5 + 1, truncated. maPeriod1 10 gives 5, and
                        // maPeriod1 20 gives 9.
                        int shift1 = (int) ((((double) maPeriod1) / 2.5d) + 1.0d);
                        // Reads cr_ma1_calc shift items before index. When the list holds no more
                        // than shift items, the invalid value is used instead.
                        double ma1 = dataItems.size() > shift1 ? IndicatorMath.refValue(shift1, index, this.chartData, IndicatorMath.PriceField.cr_ma1_calc) : ChartDataHelper.invalidValue.intValue();
                        // The value is also invalid until the first full moving-average window,
                        // for example at indexes 0 to 8 when maPeriod1 is 10.
                        if (index < maPeriod1 - 1) {
                            ma1 = ChartDataHelper.invalidValue.intValue();
                        }
                        crValues.ma1 = ma1;
                        // Same steps as the first series, using maPeriod2, averageSum2 and
                        // cr_ma2_calc.
                        double average2 = IndicatorMath.movingAverage(this.chartData, maPeriod2, index, averageSum2, IndicatorMath.PriceField.cr_cr);
                        crValues.average2 = average2;
                        crValues.averageSum2 = averageSum2.value;
                        int shift2 = (int) ((((double) maPeriod2) / 2.5d) + 1.0d);
                        double ma2 = dataItems.size() > shift2 ? IndicatorMath.refValue(shift2, index, this.chartData, IndicatorMath.PriceField.cr_ma2_calc) : ChartDataHelper.invalidValue.intValue();
                        if (index < maPeriod2 - 1) {
                            ma2 = ChartDataHelper.invalidValue.intValue();
                        }
                        crValues.ma2 = ma2;
                        // The third and fourth series repeat the same steps, each with its own
                        // period, accumulator and calc field.
                        double average3 = IndicatorMath.movingAverage(this.chartData, maPeriod3, index, averageSum3, IndicatorMath.PriceField.cr_cr);
                        crValues.average3 = average3;
                        crValues.averageSum3 = averageSum3.value;
                        int shift3 = (int) ((((double) maPeriod3) / 2.5d) + 1.0d);
                        double ma3 = dataItems.size() > shift3 ? IndicatorMath.refValue(shift3, index, this.chartData, IndicatorMath.PriceField.cr_ma3_calc) : ChartDataHelper.invalidValue.intValue();
                        if (index < maPeriod3 - 1) {
                            ma3 = ChartDataHelper.invalidValue.intValue();
                        }
                        crValues.ma3 = ma3;
                        double average4 = IndicatorMath.movingAverage(this.chartData, maPeriod4, index, averageSum4, IndicatorMath.PriceField.cr_cr);
                        crValues.average4 = average4;
                        crValues.averageSum4 = averageSum4.value;
                        int shift4 = (int) ((((double) maPeriod4) / 2.5d) + 1.0d);
                        double ma4 = dataItems.size() > shift4 ? IndicatorMath.refValue(shift4, index, this.chartData, IndicatorMath.PriceField.cr_ma4_calc) : ChartDataHelper.invalidValue.intValue();
                        if (index < maPeriod4 - 1) {
                            ma4 = ChartDataHelper.invalidValue.intValue();
                        }
                        crValues.ma4 = ma4;
                        i = index + 1;
                    } else {
                        break;
                    }
                }
            }
            // Set even when there are no items. In that case the saved data size is left as it
            // was.
            this.chartData.setHasCR(true);
        }
    }
}
