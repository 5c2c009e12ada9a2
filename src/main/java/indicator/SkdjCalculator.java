/*
 * Computes the SKDJ indicator for the K-line items of chartData, storing K, D, a smoothed RSV and
 * a running sum in each item's Skdj values. Each step finds the lowest and highest of open, high,
 * low and close over a window of period items, turns the close into an RSV, smooths it twice with
 * IndicatorMath.sma to get K, and takes a moving average of K as D. When the item count is
 * unchanged since the last pass, only the last item is recomputed, reusing the previous item's
 * running sum.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class SkdjCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SkdjCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Returns without setting hasSKDJ when a patch handles the call or when the chart data or
        // its SKDJ config is missing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e736ddc619cf35890d1f536cba7a48d9", new Class[0], Void.TYPE).isSupported || this.chartData == null || this.chartData.getSkdjTechConfig() == null) {
            return;
        }
        List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
        int size = dataItems.size();
        if (size > 0) {
            SFStockChartTechModel.TechQuintGValues skdjTechConfig = this.chartData.getSkdjTechConfig();
            // param1 is used as the lookback window length and param2 as the smoothing length,
            // both truncated to int.
            int period = (int) skdjTechConfig.param1;
            int smoothing = (int) skdjTechConfig.param2;
            IndicatorMath.Accumulator accumulator = new IndicatorMath.Accumulator();
            int index = 0;
            // Same data size as the last pass: only the last item needs to be recomputed
            if (this.chartData.hasSKDJ() && size == this.chartData.getSkdjDataSize() && this.chartData.getSkdjDataSize() > 1) {
                // Requiring more than one item keeps index - 1 valid; the accumulator is seeded
                // from the previous item's runningSum, so the moving average continues where the
                // last pass ended.
                index = size - 1;
                SFStockChartTechModel.TechQuadBValues lastSkdj = dataItems.get(index).getSkdj();
                if (lastSkdj != null) {
                    SFStockChartTechModel.TechQuadBValues prevSkdj = dataItems.get(index - 1).getSkdj();
                    if (prevSkdj != null) {
                        accumulator.value = prevSkdj.runningSum;
                    }
                } else {
                    // If the last item has no Skdj values yet, the whole series is recomputed from
                    // index 0.
                    index = 0;
                }
            }
            // Stored before the loop, so the next call can compare the item count against it.
            this.chartData.setSkdjDataSize(size);
            while (index < size) {
                SFStockChartKLineItemProperty sFStockChartKLineItemProperty = dataItems.get(index);
                SFStockChartTechModel.TechQuadBValues skdj = sFStockChartKLineItemProperty.getSkdj();
                if (skdj == null) {
                    skdj = new SFStockChartTechModel.TechQuadBValues();
                    sFStockChartKLineItemProperty.setSkdj(skdj);
                }
                double close = sFStockChartKLineItemProperty.getClose();
                double lowest = Double.MAX_VALUE;
                double highest = 0.0d;
                // Before a full window exists, the window is every item from 0 to index; with
                // period 9, index 3 uses items 0 to 3, while index 10 uses items 2 to 10.
                if (index < period - 1) {
                    for (int j = 0; j <= index; j++) {
                        lowest = ChartDataHelper.min(lowest, dataItems.get(j).getLow());
                        lowest = ChartDataHelper.min(lowest, dataItems.get(j).getHigh());
                        lowest = ChartDataHelper.min(lowest, dataItems.get(j).getOpen());
                        lowest = ChartDataHelper.min(lowest, dataItems.get(j).getClose());
                        highest = ChartDataHelper.max(highest, dataItems.get(j).getHigh());
                        highest = ChartDataHelper.max(highest, dataItems.get(j).getLow());
                        highest = ChartDataHelper.max(highest, dataItems.get(j).getOpen());
                        highest = ChartDataHelper.max(highest, dataItems.get(j).getClose());
                    }
                } else {
                    for (int j = (index - period) + 1; j <= index; j++) {
                        lowest = ChartDataHelper.min(lowest, dataItems.get(j).getLow());
                        lowest = ChartDataHelper.min(lowest, dataItems.get(j).getHigh());
                        lowest = ChartDataHelper.min(lowest, dataItems.get(j).getOpen());
                        lowest = ChartDataHelper.min(lowest, dataItems.get(j).getClose());
                        highest = ChartDataHelper.max(highest, dataItems.get(j).getHigh());
                        highest = ChartDataHelper.max(highest, dataItems.get(j).getLow());
                        highest = ChartDataHelper.max(highest, dataItems.get(j).getOpen());
                        highest = ChartDataHelper.max(highest, dataItems.get(j).getClose());
                    }
                }
                // For example, lowest 10, highest 20 and close 15 give (15 - 10) * 100 / 10 = 50;
                // a flat window gives 0/0, and the resulting NaN becomes 0.
                double rsv = ((close - lowest) * 100.0d) / (highest - lowest);
                if (Double.isNaN(rsv)) {
                    rsv = 0.0d;
                }
                double prevSmoothedRsv = 0.0d;
                double prevK = 0.0d;
                // The first item has no predecessor, so both smoothing seeds start at 0.
                if (index > 0) {
                    int prevIndex = index - 1;
                    prevSmoothedRsv = dataItems.get(prevIndex).getSkdj().smoothedRsv;
                    prevK = dataItems.get(prevIndex).getSkdj().kValue;
                }
                double smoothedRsv = IndicatorMath.sma(rsv, prevSmoothedRsv, smoothing, index);
                // K is written to the item before movingAverage is called on the skdj_k field, so
                // the item already holds this pass's K at that point.
                skdj.kValue = IndicatorMath.sma(smoothedRsv, prevK, smoothing, index);
                double dValue = IndicatorMath.movingAverage(this.chartData, smoothing, index, accumulator, IndicatorMath.PriceField.skdj_k);
                // For items below index smoothing - 1, D is replaced by the integer value of
                // ChartDataHelper.invalidValue.
                if (index < smoothing - 1) {
                    dValue = ChartDataHelper.invalidValue.intValue();
                }
                skdj.dValue = dValue;
                // runningSum carries the accumulator forward, so a later incremental pass can
                // resume from it.
                skdj.runningSum = accumulator.value;
                skdj.smoothedRsv = smoothedRsv;
                index++;
            }
        }
        this.chartData.setHasSKDJ(true);
    }
}
