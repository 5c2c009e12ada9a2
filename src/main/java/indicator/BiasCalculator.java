/*
 * Computes three bias lines for every K-line bar: the percentage gap between the bar's close and
 * three moving averages of closes, with periods taken from the bias config. Each bar's six-value
 * bias slot holds the three bias values first and then the state of each average's accumulator.
 * Storing that state lets a later run over the same number of bars recompute only the last bar.
 * The stored bar count and the has-BIAS flag on the chart data tell the next run whether that
 * shortcut applies.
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

public final class BiasCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BiasCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // When PatchProxy reports the call as supported, it has handled it and the calculation
        // below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5a660224aa201d113a0c5e0a0443daf4", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = this.chartData;
        if (sFStockChartData != null && sFStockChartData.getBiasTechConfig() != null) {
            List dataItems = sFStockChartData.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues biasTechConfig = sFStockChartData.getBiasTechConfig();
                double firstPeriod = biasTechConfig.param1;
                IndicatorMath.Accumulator accumulator = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator accumulator2 = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator accumulator3 = new IndicatorMath.Accumulator();
                int index = 0;
                // Resume from the moving-average state stored on the previous bar
                if (sFStockChartData.hasBIAS() && sFStockChartData.getBiasDataSize() > 1 && sFStockChartData.getBiasDataSize() == size) {
                    // Only the newest bar is recomputed, so each accumulator is seeded from the
                    // fourth to sixth values of the bar before it; that is why the stored size
                    // must exceed 1.
                    index = size - 1;
                    SFStockChartTechModel.TechSextDValues bias = ((SFStockChartKLineItemProperty) dataItems.get(index - 1)).getBias();
                    if (bias != null) {
                        accumulator.value = bias.fourth;
                        accumulator2.value = bias.fifth;
                        accumulator3.value = bias.sixth;
                    } else {
                        // Without stored state on the previous bar the seeds are unknown, so every
                        // bar is recomputed from index 0.
                        index = 0;
                    }
                }
                // The count is recorded before the loop so the next run can compare it with the
                // list size.
                sFStockChartData.setBiasDataSize(size);
                while (index < size) {
                    SFStockChartKLineItemProperty sFStockChartKLineItemProperty = (SFStockChartKLineItemProperty) dataItems.get(index);
                    SFStockChartTechModel.TechSextDValues bias2 = sFStockChartKLineItemProperty.getBias();
                    if (bias2 == null) {
                        bias2 = new SFStockChartTechModel.TechSextDValues();
                        sFStockChartKLineItemProperty.setBias(bias2);
                    }
                    double close = sFStockChartKLineItemProperty.getClose();
                    // Each average has its own accumulator, passed to calculateMa with the bar
                    // index, and whatever value it holds afterwards is saved below. Bias is the
                    // close's percentage distance from the average: a close of 10.5 against an
                    // average of 10.0 gives (10.5 - 10.0) / 10.0 * 100 = 5.0.
                    double calculateMa = IndicatorMath.calculateMa(sFStockChartData, (int) firstPeriod, index, accumulator, IndicatorMath.PriceField.close);
                    double firstBias = (close - calculateMa) / calculateMa * 100.0d;
                    double secondPeriod = biasTechConfig.param2;
                    double calculateMa2 = IndicatorMath.calculateMa(sFStockChartData, (int) secondPeriod, index, accumulator2, IndicatorMath.PriceField.close);
                    double secondBias = (close - calculateMa2) / calculateMa2 * 100.0d;
                    double thirdPeriod = biasTechConfig.param3;
                    double calculateMa3 = IndicatorMath.calculateMa(sFStockChartData, (int) thirdPeriod, index, accumulator3, IndicatorMath.PriceField.close);
                    double thirdBias = (close - calculateMa3) / calculateMa3 * 100.0d;
                    double position = index;
                    // Bars before a full period are marked invalid: with a period of 6, indexes 0
                    // to 4 get the invalid value and index 5 gets the first real bias. The
                    // comparison uses the double period, while the average above uses its
                    // truncated int.
                    if (position < firstPeriod - 1.0d) {
                        firstBias = ChartDataHelper.invalidValue.intValue();
                    }
                    bias2.first = firstBias;
                    if (position < secondPeriod - 1.0d) {
                        secondBias = ChartDataHelper.invalidValue.intValue();
                    }
                    bias2.second = secondBias;
                    if (position < thirdPeriod - 1.0d) {
                        thirdBias = ChartDataHelper.invalidValue.intValue();
                    }
                    bias2.third = thirdBias;
                    // Saving the accumulator values on every bar is what lets the resume path seed
                    // from the bar before the last.
                    bias2.fourth = accumulator.value;
                    bias2.fifth = accumulator2.value;
                    bias2.sixth = accumulator3.value;
                    index++;
                }
            }
            // The flag is set even when the list is empty, so an empty list still counts as
            // computed.
            sFStockChartData.setHasBIAS(true);
        }
    }
}
