/*
 * Computes Bollinger bands over closing prices for each K-line item and stores upper, mid and
 * lower in the item's boll_attach values. The middle band is the maPeriod moving average from
 * IndicatorMath.movingAverage, and the outer bands sit stdDistance standard deviations away from
 * it. Once a full pass has set the hasBOLL_attach flag, later calls refresh only the last item,
 * and they first seed the running accumulator so the moving average continues from the stored
 * series.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * BOLL 叠加指标
 */
public final class BollAttachIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BollAttachIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9c9975f580df2a9f269cb85e8d2b84f6", new Class[0], Void.TYPE).isSupported && this.chartData != null && this.chartData.getBoll_attachTechConfig() != null) {
            List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
            int dataSize = dataItems.size();
            if (dataSize > 0) {
                int loopBegin = 0;
                int loopEnd = dataSize;
                SFStockChartTechModel.TechQuintGValues boll_attachTechConfig = this.chartData.getBoll_attachTechConfig();
                // Both config values are cast to int, so param1 gives the window length and param2
                // the band multiplier as whole numbers.
                int maPeriod = (int) boll_attachTechConfig.param1;
                int stdDistance = (int) boll_attachTechConfig.param2;
                // Already computed: only the last item is recalculated, and nothing while the visible range ends before it
                if (this.chartData.hasBOLL_attach() && dataItems.get(dataSize - 1).getBoll_attach() != null) {
                    loopBegin = dataSize - 1;
                    if (this.chartData.getLocation() + this.chartData.getLength() < dataSize) {
                        loopEnd = 0;
                    }
                }
                IndicatorMath.Accumulator ma = new IndicatorMath.Accumulator();
                IndicatorMath.PriceField field = IndicatorMath.PriceField.close;
                // Seeding is needed only for the single-item refresh. A full pass from index 0
                // builds the accumulator itself, and loopEnd 0 means the loop never runs.
                if (!(loopBegin == 0 || loopEnd == 0)) {
                    ma.value = IndicatorMath.closeSum(this.chartData, maPeriod, loopBegin);
                }
                int i = loopBegin;
                while (i < loopEnd) {
                    SFStockChartTechModel.TechTripleIValues dict = dataItems.get(i).getBoll_attach();
                    if (dict == null) {
                        dict = new SFStockChartTechModel.TechTripleIValues();
                        dataItems.get(i).setBoll_attach(dict);
                    }
                    double maValue = IndicatorMath.movingAverage(this.chartData, maPeriod, i, ma, field);
                    // The first maPeriod-1 items have no full window, so all three bands get the
                    // invalid marker. With maPeriod 20, indices 0 to 18 are invalid and 19 is the
                    // first real value.
                    if (i < maPeriod - 1) {
                        dict.upper = ChartDataHelper.invalidValue.intValue();
                        dict.lower = ChartDataHelper.invalidValue.intValue();
                        dict.mid = ChartDataHelper.invalidValue.intValue();
                    } else {
                        dict.mid = maValue;
                        double std2 = 0.0d;
                        int k = i - maPeriod + 1;
                        if (k < 0) {
                            k = 0;
                        }
                        while (k <= i) {
                            std2 += Math.pow(dataItems.get(k).getClose() - maValue, 2.0d);
                            k++;
                        }
                        // This is the population standard deviation over the window, scaled by the
                        // multiplier. For a window of 20 whose squared deviations sum to 80,
                        // sqrt(80/20) = 2, and with stdDistance 2 the bands sit 4 above and below
                        // the mean.
                        double std = Math.sqrt(std2 / ((double) maPeriod)) * ((double) stdDistance);
                        dict.upper = maValue + std;
                        dict.lower = maValue - std;
                    }
                    i++;
                }
            }
            // The flag is set even for an empty list. The incremental branch also requires the
            // last item to hold a computed value, so the flag alone never skips the full pass.
            this.chartData.setHasBOLL_attach(true);
        }
    }
}
