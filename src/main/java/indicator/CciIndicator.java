/*
 * Computes a commodity channel index per bar. The typical price (close + high + low) / 3 is stored
 * in c. Its moving average and the mean absolute deviation over the window give the value (tp -
 * avg) / MD / 0.015, stored in a, while b stores the accumulator state. When CCI already exists
 * and the item count matches the stored size, only the last bar is recomputed, with the
 * accumulator restored from the previous bar's b. Otherwise every bar is computed from index 0.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import java.util.List;

public final class CciIndicator extends BaseIndicator {
    @Override
    public void execute() {
        SFStockChartData chartData = this.chartData;
        if (chartData == null) return;
        if (chartData.getCciTechConfig() == null) return;

        List<SFStockChartKLineItemProperty> items = chartData.getDataItems();
        int length = items.size();
        if (length > 0) {
            int period = (int)chartData.getCciTechConfig().param1;

            IndicatorMath.Accumulator acc = new IndicatorMath.Accumulator();
            int startIndex = 0;

            // Resume requires the item count to be unchanged since the last run; appending a bar
            // changes length and forces a full recomputation.
            if (chartData.hasCCI() && chartData.getCciDataSize() > 1 && chartData.getCciDataSize() == length) {
                startIndex = length - 1;
                SFStockChartKLineItemProperty item = items.get(startIndex);
                SFStockChartTechModel.TechTripleHValues prevCci = item.getCci();
                SFStockChartTechModel.TechTripleHValues cci = null;
                // The previous bar's b is read only if the last bar already has CCI values; if
                // either is missing, the code falls back to index 0.
                if (prevCci != null) {
                    SFStockChartKLineItemProperty prevProperty = items.get(startIndex - 1);
                    cci = prevProperty.getCci();
                }
                if (cci != null) {
                    acc.value = cci.b;
                } else {
                    startIndex = 0;
                }
            }
            // The count is recorded before the loop, so the next call compares against this run's
            // length.
            chartData.setCciDataSize(length);
            //SSUM(ABS(TYP-MA(TYP,N)),N)
            for (int i = startIndex; i < length; i++) {
                SFStockChartKLineItemProperty item = items.get(i);
                SFStockChartTechModel.TechTripleHValues properties = item.getCci();
                if (properties == null) {
                    properties = new SFStockChartTechModel.TechTripleHValues();
                    item.setCci(properties);
                }
                // The typical price must be stored before the average and deviation are taken,
                // because both read c from the items, including this one.
                properties.c = (item.getClose() + item.getHigh() + item.getLow()) / 3;
                double avg = IndicatorMath.movingAverageOf(chartData, period, i, acc, IndicatorMath.PriceField.cci_tp);
                double MD = 0;
                // In a partial window the deviation is averaged over all i + 1 bars so far; the
                // reversed subtraction order does not matter under abs.
                if (i < period - 1) {
                    for (int j = 0; j <= i; j++) {
                        SFStockChartTechModel.TechTripleHValues other = items.get(j).getCci();
                        double x = avg - other.c;
                        MD = Math.abs(x) + MD;
                    }
                    MD = MD / (i + 1);
                } else {
                    int begin = i - period + 1;
                    for (int j = begin; j <= i; j++) {
                        SFStockChartTechModel.TechTripleHValues other = items.get(j).getCci();
                        double x = other.c - avg;
                        MD += Math.abs(x);
                    }
                    MD = MD / period;
                }

                double value = 0;
                // A flat window gives MD of 0, and the value is forced to 0 instead of dividing by
                // zero.
                if (MD == 0) {
                    value = 0;
                } else {
                    // For example, tp 105, avg 100 and MD 2 give 5 / 2 / 0.015 ≈ 166.7.
                    value = (properties.c - avg) / MD / 0.015;
                }

                // Values for partial windows are computed and then overwritten with invalidValue.
                if (i < period - 1) {
                    value = ChartDataHelper.invalidValue.intValue();
                }

                properties.a = value;
                // Saves the accumulator so that a later resume can restore it from this bar.
                properties.b = acc.value;
            }
        }
        chartData.setHasCCI(true);
    }

    public CciIndicator(Context context) {
        super(context);
    }
}
