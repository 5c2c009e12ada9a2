/*
 * Computes the K and D lines of a stochastic oscillator for every K-line bar. The config supplies
 * three values: the look-back window length, the K smoothing period and the D smoothing period.
 * Each bar's raw value places its close between the lowest and highest of all open, high, low and
 * close prices in the window. K and D are then smoothed with the K and D already stored on the
 * previous bar, so bars must be processed in order from the oldest. The has-KD flag and the stored
 * bar count let a repeat run over an unchanged count redo only the last bar.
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

public final class KdCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KdCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // When PatchProxy reports the call as supported, the calculation is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8fa4a4734b2b2763648db4f0414e6f1a", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = this.chartData;
        if (sFStockChartData != null && sFStockChartData.getKdTechConfig() != null) {
            List dataItems = sFStockChartData.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues kdTechConfig = sFStockChartData.getKdTechConfig();
                int period = (int) kdTechConfig.param1;
                // Both smoothing periods are truncated to int before being held as doubles, so a
                // parameter of 3.7 smooths as 3.
                double kPeriod = (int) kdTechConfig.param2;
                double dPeriod = (int) kdTechConfig.param3;
                int index = 0;
                // The shortcut needs at least two bars and an existing KD on the last bar. It then
                // recomputes only that bar, reading K and D from the bar before it.
                if (sFStockChartData.hasKD() && size == sFStockChartData.getKdDataSize() && sFStockChartData.getKdDataSize() > 1 && ((SFStockChartKLineItemProperty) dataItems.get(size - 1)).getKd() != null) {
                    index = size - 1;
                }
                // The count is stored before the loop so the next run can tell whether the list
                // has grown.
                sFStockChartData.setKdDataSize(size);
                while (index < size) {
                    SFStockChartKLineItemProperty sFStockChartKLineItemProperty = (SFStockChartKLineItemProperty) dataItems.get(index);
                    SFStockChartTechModel.TechPairBValues kd = sFStockChartKLineItemProperty.getKd();
                    if (kd == null) {
                        kd = new SFStockChartTechModel.TechPairBValues();
                        sFStockChartKLineItemProperty.setKd(kd);
                    }
                    double close = sFStockChartKLineItemProperty.getClose();
                    // highest starts at 0 and lowest at Double.MAX_VALUE, so the first price seen
                    // replaces the lowest. All four prices of each bar feed both extremes.
                    double highest = 0.0d;
                    double lowest = Double.MAX_VALUE;
                    // Until a full period is available the whole history forms the window
                    if (index < period - 1) {
                        for (int i = 0; i <= index; i++) {
                            lowest = ChartDataHelper.min(lowest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getLow());
                            lowest = ChartDataHelper.min(lowest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getHigh());
                            lowest = ChartDataHelper.min(lowest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getOpen());
                            lowest = ChartDataHelper.min(lowest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getClose());
                            highest = ChartDataHelper.max(highest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getHigh());
                            highest = ChartDataHelper.max(highest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getLow());
                            highest = ChartDataHelper.max(highest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getOpen());
                            highest = ChartDataHelper.max(highest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getClose());
                        }
                    } else {
                        // With a period of 9 at index 20, bars 12 through 20 form the window.
                        for (int i = index - period + 1; i <= index; i++) {
                            lowest = ChartDataHelper.min(lowest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getLow());
                            lowest = ChartDataHelper.min(lowest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getHigh());
                            lowest = ChartDataHelper.min(lowest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getOpen());
                            lowest = ChartDataHelper.min(lowest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getClose());
                            highest = ChartDataHelper.max(highest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getHigh());
                            highest = ChartDataHelper.max(highest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getLow());
                            highest = ChartDataHelper.max(highest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getOpen());
                            highest = ChartDataHelper.max(highest, ((SFStockChartKLineItemProperty) dataItems.get(i)).getClose());
                        }
                    }
                    // RSV, then K and D smoothed against the previous bar
                    double rsv = (close - lowest) * 100.0d / (highest - lowest);
                    double k;
                    // The first bar has no predecessor, so K and D both equal the raw value.
                    // Example: close 12 with a window low of 10 and high of 15 gives a raw value
                    // of (12 - 10) * 100 / 5 = 40. With a K period of 3 and a previous K of 50, K
                    // = 40/3 + 2*50/3 ≈ 46.67.
                    if (index == 0) {
                        k = rsv;
                    } else {
                        k = rsv * 1.0d / kPeriod + (kPeriod - 1.0d) * ((SFStockChartKLineItemProperty) dataItems.get(index - 1)).getKd().first / kPeriod;
                    }
                    double d = rsv;
                    if (index != 0) {
                        // D smooths the new K the same way: with a D period of 3 and a previous D
                        // of 55, D = 46.67/3 + 2*55/3 ≈ 52.22. The previous bar's KD is read
                        // directly, so an earlier iteration or run must have written it.
                        d = 1.0d * k / dPeriod + (dPeriod - 1.0d) * ((SFStockChartKLineItemProperty) dataItems.get(index - 1)).getKd().second / dPeriod;
                    }
                    // A window whose prices are all equal gives 0/0 for the raw value. The NaN
                    // spreads into K and D, which are then stored as 0 and seed the next bar with
                    // 0.
                    if (Double.isNaN(k)) {
                        k = 0.0d;
                    }
                    if (Double.isNaN(d)) {
                        d = 0.0d;
                    }
                    kd.first = k;
                    kd.second = d;
                    index++;
                }
            }
            // The flag is set even when there are no bars, marking KD as computed.
            sFStockChartData.setHasKD(true);
        }
    }
}
