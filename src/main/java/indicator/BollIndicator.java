/*
 * Computes Bollinger-style bands for each K-line item: the middle band is a moving average of
 * closes, and the upper and lower bands are that average plus or minus a multiple of the
 * population standard deviation over the same window. On a fresh run every bar from index 0 is
 * filled. When BOLL values already exist on the last item, only the last bar is recomputed, and
 * only if the visible range reaches the end of the data. One accumulator is passed to every
 * moving-average call, so any state it keeps carries from bar to bar.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import java.util.List;

public final class BollIndicator extends BaseIndicator {
    @Override
    public void execute() {
        SFStockChartData chartData = this.chartData;
        if (chartData == null) return;
        SFStockChartTechModel.TechQuintGValues config = chartData.getBollTechConfig();
        if (config == null) return;

        List<SFStockChartKLineItemProperty> items = chartData.getDataItems();
        int length = items.size();
        if (length > 0) {
            // param1 is the window length and param2 the band width in standard deviations; both
            // are truncated to int, so 2.5 becomes 2.
            int period = (int) config.param1;
            int multiple = (int) config.param2;
            int startIndex = 0;

            if (chartData.hasBOLL() && items.get(length - 1).getBoll() != null) {
                startIndex = length - 1;
                // location + length marks the end of the visible range; for example, location 90
                // and length 10 over 100 items gives 100 >= 100, so the end is shown.
                boolean end = chartData.getLocation() + chartData.getLength() >= length;
                // 未显示到末尾时不重新计算
                if (!end) {
                    // Setting length to 0 skips the loop entirely, but setHasBOLL below still
                    // runs.
                    length = 0;
                }
            }

            IndicatorMath.Accumulator acc = new IndicatorMath.Accumulator();
            IndicatorMath.PriceField priceField = IndicatorMath.PriceField.close;
            // The accumulator is seeded only when resuming at a non-zero index; a fresh run starts
            // it at its default value.
            if (startIndex != 0 && length != 0) {
                acc.value = IndicatorMath.initialSum(chartData, period, startIndex);
            }
            for (int i = startIndex; i < length; i++) {
                SFStockChartKLineItemProperty item = items.get(i);
                SFStockChartTechModel.TechTripleIValues boll = item.getBoll();
                if (boll == null) {
                    boll = new SFStockChartTechModel.TechTripleIValues();
                    item.setBoll(boll);
                }

                double mid = IndicatorMath.movingAverage(chartData, period, i, acc, priceField);
                // Bars before the first full window get invalidValue in all three bands; with
                // period 20, indexes 0 to 18 are invalid.
                if (i < period - 1) {
                    boll.mid = boll.upper = boll.lower = ChartDataHelper.invalidValue.intValue();
                } else {
                    boll.mid = mid;

                    int begin = i - period + 1;
                    if (begin < 0) begin = 0;
                    double sum = 0;
                    for (int j = begin; j <= i; j++) {
                        double xx = items.get(j).getClose();
                        double x = xx - mid;
                        sum += Math.pow(x, 2);
                    }
                    // Divides by period rather than period - 1, then scales by multiple; closes
                    // 10, 12, 14 with mid 12 and period 3 give sum 8, sqrt(8/3) ≈ 1.633, times 2 ≈
                    // 3.27, so the bands are 15.27 and 8.73.
                    double std = Math.sqrt(sum / period) * multiple;
                    boll.upper = mid + std;
                    boll.lower = mid - std;
                }
            }
        }
        // Runs even when no bar was computed, so later calls take the resume path.
        chartData.setHasBOLL(true);
    }

    public BollIndicator(Context context) {
        super(context);
    }
}
