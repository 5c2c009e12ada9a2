/*
 * For each bar, computes a term of (close − open) / (high − low) × volume, stored in e. A rolling
 * sum of these terms over period bars, divided by 10000, goes into a. A moving average of a over
 * maPeriod bars goes into b. The two running sums go into c and d. When the item count is
 * unchanged since the last run, the sums are restored from the second-to-last bar and only the
 * last bar is recomputed.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import java.util.List;

public final class WvadIndicator extends BaseIndicator {
    @Override
    public void execute() {
        SFStockChartData chartData = this.chartData;
        if (chartData == null) return;
        // config.param1 is the WVAD window and config.param2 is the moving-average window.
        SFStockChartTechModel.TechQuintGValues config = chartData.getWvadTechConfig();
        if (config == null) return;

        List<SFStockChartKLineItemProperty> items = chartData.getDataItems();
        int length = items.size();
        if (length > 0) {
            int period = (int) config.param1;
            int maPeriod = (int)config.param2;

            double wvad = 0, mawvad = 0;
            int startIndex = 0;

            //补全
            if (chartData.hasWVAD() && chartData.getWvadDataSize() > 1 && chartData.getWvadDataSize() == length) {
                // If the second-to-last bar has no WVAD values, startIndex stays 0 and everything
                // is recomputed.
                int lastIndex = length - 1;
                SFStockChartKLineItemProperty lastItem = items.get(lastIndex - 1);
                SFStockChartTechModel.TechQuintDValues lastTech = lastItem.getWvad();
                if (lastTech != null) {
                    wvad = lastTech.c;
                    mawvad = lastTech.d;
                    startIndex = lastIndex;
                }
            }

            // Records the count that the next call compares against.
            chartData.setWvadDataSize(length);

            for (int index = startIndex; index < length; index++) {
                SFStockChartKLineItemProperty item = items.get(index);
                SFStockChartTechModel.TechQuintDValues properties = item.getWvad();
                if (properties == null) {
                    properties = new SFStockChartTechModel.TechQuintDValues();
                    item.setWvad(properties);
                }

                double close = item.getClose();
                double high = item.getHigh();
                double low = item.getLow();
                double open = item.getOpen();
                double volume= item.getVolume();
                // A bar with high equal to low contributes 0, which avoids dividing by zero; open
                // 10, close 11, high 12, low 9 and volume 3000 give 1/3 × 3000 = 1000.
                double a = high == low ? 0 : (((close - open) / (high - low)) * volume);
                properties.e = a;
                // The current term is added before the oldest is removed, so at index >= period
                // the sum covers exactly period bars.
                wvad += properties.e;

                //计算wvad
                double value;
                if (index >= period) {
                    // Before the window fills, the partial sum over index + 1 bars is used.
                    // Both paths scale the result by 1/10000.
                    wvad -= items.get(index - period).getWvad().e;
                    value = wvad / 10000;
                } else {
                    value = wvad / 10000;
                }
                properties.a = value;

                //计算mawvad
                mawvad += value;
                // When the window is not yet full, the average divides by the bars seen so far;
                // with maPeriod 6 at index 3 it divides by 4.
                if (index >= maPeriod) {
                    mawvad -= items.get(index - maPeriod).getWvad().a;
                    value = mawvad / maPeriod;
                } else {
                    value = mawvad / (index + 1);
                }
                properties.b = value;

                // c holds the raw unscaled sum and d the sum of scaled values; these are the two
                // values a resume restores.
                properties.c = wvad;
                properties.d = mawvad;
            }
        }
        chartData.setHasWVAD(true);
    }

    public WvadIndicator(Context context) {
        super(context);
    }
}
