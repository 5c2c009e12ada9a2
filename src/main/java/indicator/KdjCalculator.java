/*
 * Computes the K, D and J lines of the KDJ oscillator for every K-line bar. The config supplies
 * three values: the look-back window length, the K smoothing period and the D smoothing period.
 * Each bar's raw value places its close between the lowest and highest of all open, high, low and
 * close prices in the window. K and D are smoothed with the values stored on the previous bar, and
 * J is derived from the two, so bars must be processed from the oldest forward. The has-KDJ flag
 * and the stored bar count let a repeat run over an unchanged count recompute only the last bar.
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

public final class KdjCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KdjCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // When PatchProxy reports the call as supported, the calculation is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9c08cbb63a916668a9edc723148ca14b", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = this.chartData;
        if (sFStockChartData != null && sFStockChartData.getKdjTechConfig() != null) {
            List dataItems = sFStockChartData.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                SFStockChartTechModel.TechQuintGValues kdjTechConfig = sFStockChartData.getKdjTechConfig();
                int period = (int) kdjTechConfig.param1;
                // The smoothing periods are truncated to int before being held as doubles, so
                // fractional parameters lose their fraction.
                double kPeriod = (int) kdjTechConfig.param2;
                double dPeriod = (int) kdjTechConfig.param3;
                int index = 0;
                // The shortcut requires at least two bars and an existing KDJ on the last bar.
                // Only that bar is then redone, reading K and D from the bar before it.
                if (sFStockChartData.hasKDJ() && size == sFStockChartData.getKdjDataSize() && sFStockChartData.getKdjDataSize() > 1 && ((SFStockChartKLineItemProperty) dataItems.get(size - 1)).getKdj() != null) {
                    index = size - 1;
                }
                // The count is recorded before the loop so the next run can compare it with the
                // list size.
                sFStockChartData.setKdjDataSize(size);
                while (index < size) {
                    SFStockChartKLineItemProperty sFStockChartKLineItemProperty = (SFStockChartKLineItemProperty) dataItems.get(index);
                    SFStockChartTechModel.TechTripleJValues kdj = sFStockChartKLineItemProperty.getKdj();
                    if (kdj == null) {
                        kdj = new SFStockChartTechModel.TechTripleJValues();
                        sFStockChartKLineItemProperty.setKdj(kdj);
                    }
                    double close = sFStockChartKLineItemProperty.getClose();
                    // highest starts at 0 and lowest at Double.MAX_VALUE, so the first price
                    // replaces the lowest. Every one of the four prices of each bar feeds both
                    // extremes.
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
                    // RSV, then K and D smoothed against the previous bar, J = 3K - 2D
                    double rsv = (close - lowest) * 100.0d / (highest - lowest);
                    double k;
                    // On the first bar K and D both equal the raw value. Example: close 12 with a
                    // window low of 10 and high of 15 gives a raw value of 40. With a K period of
                    // 3 and a previous K of 50, K = 40/3 + 2*50/3 ≈ 46.67.
                    if (index == 0) {
                        k = rsv;
                    } else {
                        k = rsv * 1.0d / kPeriod + (kPeriod - 1.0d) * ((SFStockChartKLineItemProperty) dataItems.get(index - 1)).getKdj().first / kPeriod;
                    }
                    double d = rsv;
                    if (index != 0) {
                        // With a D period of 3 and a previous D of 55, D = 46.67/3 + 2*55/3 ≈
                        // 52.22. The previous bar's KDJ is read directly, so it must already have
                        // been written.
                        d = 1.0d * k / dPeriod + (dPeriod - 1.0d) * ((SFStockChartKLineItemProperty) dataItems.get(index - 1)).getKdj().second / dPeriod;
                    }
                    // J is not held to the raw value's 0 to 100 range: K 90 and D 60 give J = 270
                    // - 120 = 150. It is computed before the NaN resets, so it uses the unreset K
                    // and D.
                    double j = 3.0d * k - 2.0d * d;
                    if (Double.isNaN(k)) {
                        k = 0.0d;
                    }
                    if (Double.isNaN(d)) {
                        d = 0.0d;
                    }
                    // A window with all prices equal makes the raw value 0/0. The NaN then reaches
                    // K, D and J alike, so all three are stored as 0.
                    if (Double.isNaN(j)) {
                        j = 0.0d;
                    }
                    kdj.first = k;
                    kdj.second = d;
                    kdj.third = j;
                    index++;
                }
            }
            // The flag is set even when the list is empty.
            sFStockChartData.setHasKDJ(true);
        }
    }
}
