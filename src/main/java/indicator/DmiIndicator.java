/*
 * Computes the directional movement index for each bar in chartData's data items and writes the
 * results into that bar's TechDozenValues. The values are true range, +DM and −DM, smoothed sums,
 * +DI and −DI, DX, a running average of DX (stored as avgDx) and ADXR. getDmiTechConfig supplies
 * the periods: param1 smooths TR and DM, and param2 sets the DX averaging window and the ADXR
 * spacing. If the bar count has not changed since the last run, only the last bar is recomputed,
 * and the four accumulators are seeded from the sums stored on the previous bar. setHasDMI(true)
 * marks completion, even for an empty list.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.ChartDataHelper;
import indicator.IndicatorMath.Accumulator;
import app.util2.ObjectPathUtils;

import java.util.ArrayList;
import java.util.List;

public final class DmiIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DmiIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        SFStockChartTechModel.TechQuintGValues param;
        // Returns without marking hasDMI when the patch proxy handles the call, when there is no
        // chart data, or when there is no DMI config.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "657bc0f22f57002118d0812e1ecfa9d4", new Class[0], Void.TYPE).isSupported || this.chartData == null || (param = this.chartData.getDmiTechConfig()) == null) {
            return;
        }
        List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
        int size = dataItems.size();
        // An empty list counts as computed, so later runs see hasDMI with nothing to do.
        if (size <= 0) {
            this.chartData.setHasDMI(true);
            return;
        }
        // tr, plusSum, minusSum and dxSum carry the running sums from bar to bar. After each bar
        // their values are copied onto it, and those copies are what the resume path reads back.
        Accumulator tr = new Accumulator();
        Accumulator plusSum = new Accumulator();
        Accumulator minusSum = new Accumulator();
        Accumulator dxSum = new Accumulator();
        int startIndex = 0;
        boolean takeSmothed = false;
        // Only the last bar changed: resume from the sums stored on the previous bar
        if (this.chartData.hasDMI() && this.chartData.getDmiDataSize() > 1 && this.chartData.getDmiDataSize() == size) {
            // The guard requires a stored size above 1, so startIndex - 1 is at least 0.
            startIndex = size - 1;
            SFStockChartKLineItemProperty itemProperty = dataItems.get(startIndex - 1);
            SFStockChartTechModel.TechDozenValues dozenValues = itemProperty.getDmi();
            if (dozenValues != null) {
                takeSmothed = true;
                tr.value = dozenValues.smoothedTr;
                plusSum.value = dozenValues.smoothedPlusDm;
                minusSum.value = dozenValues.smoothedMinusDm;
                dxSum.value = dozenValues.dxSum;
            } else {
                // If the previous bar has no DMI values, everything is recomputed from bar 0 and
                // takeSmothed stays false.
                startIndex = 0;
            }
        }
        // The size is recorded before the loop, so the next call can tell whether only the last
        // bar changed.
        this.chartData.setDmiDataSize(size);
        List<SFStockChartItemProperty> ldata = new ArrayList<>(size);
        // On resume, ldata is rebuilt from every bar whose dx is valid, so the DX window can look
        // back over earlier bars. In a full run, ldata grows inside the loop instead.
        if (takeSmothed) {
            for (SFStockChartKLineItemProperty item : dataItems) {
                if (item.getDmi() != null && item.getDmi().dx != ChartDataHelper.invalidValue.intValue()) {
                    ldata.add(item);
                }
            }
        }
        for (int idx = startIndex; idx < size; ++idx) {
            SFStockChartKLineItemProperty item = dataItems.get(idx);
            SFStockChartTechModel.TechDozenValues dmi = item.getDmi();
            if (dmi == null) {
                dmi = new SFStockChartTechModel.TechDozenValues();
                item.setDmi(dmi);
            }

            double high = item.getHigh();
            double low = item.getLow();
            double highMa = IndicatorMath.average(1, idx, this.chartData, IndicatorMath.PriceField.high);
            double lowMa = IndicatorMath.average(1, idx, this.chartData, IndicatorMath.PriceField.low);
            double closeMa = IndicatorMath.average(1, idx, this.chartData, IndicatorMath.PriceField.close);

            // True range is the largest of high−low, |high−closeMa| and |low−closeMa|. For
            // example, high 10, low 8 and closeMa 11 give max(2, 1, 3) = 3. On bar 0 only high−low
            // counts.
            double maxTr = high - low;
            double mtr = idx > 0 ? Math.abs(high - closeMa) : 0.0d;
            if (!(maxTr > mtr)) {
                maxTr = mtr;
            }
            mtr = idx > 0 ? Math.abs(low - closeMa) : 0.0d;
            if (!(maxTr > mtr)) {
                maxTr = mtr;
            }
            // On resume, idx is the last index, so this writes to the same bar object as dmi.
            if (takeSmothed) {
                dataItems.get(dataItems.size() - 1).getDmi().trueRange = maxTr;
            } else {
                dmi.trueRange = maxTr;
            }

            // A move is kept only if it is positive and larger than the opposite move. With hd 2
            // and ld 1, hd stays 2 and ld becomes 0. When the two are equal, both become 0.
            double hd = idx > 0 ? high - highMa : 0.0d;
            double ld = idx > 0 ? lowMa - low : 0.0d;
            if (!(hd > 0.0d) || !(hd > ld)) {
                hd = 0.0d;
            }
            if (!(ld > 0.0d) || !(ld > hd)) {
                ld = 0.0d;
            }
            if (takeSmothed) {
                dataItems.get(dataItems.size() - 1).getDmi().plusDm = hd;
                dataItems.get(dataItems.size() - 1).getDmi().minusDm = ld;
            } else {
                dmi.plusDm = hd;
                dmi.minusDm = ld;
            }

            // param1 is truncated to an int and used as the smoothing length for TR, +DM and −DM.
            int dMinusDm = (int) param.param1;
            double smothedTr = IndicatorMath.smoothedSum(this.chartData, dMinusDm, idx, tr, IndicatorMath.PriceField.mtr);
            double smoothedPlusDDm = IndicatorMath.smoothedSum(this.chartData, dMinusDm, idx, plusSum, IndicatorMath.PriceField.hd);
            double smoothedMinusDDm = IndicatorMath.smoothedSum(this.chartData, dMinusDm, idx, minusSum, IndicatorMath.PriceField.ld);

            // A DI is the smoothed DM as a percentage of smoothed TR. For example, 15 of 50 gives
            // 30. A non-positive TR yields 0.
            double diPlus = smothedTr > 0.0d ? (smoothedPlusDDm * 100.0d) / smothedTr : 0.0d;
            dmi.plusDi = diPlus;

            double diMinus = smothedTr > 0.0d ? (smoothedMinusDDm * 100.0d) / smothedTr : 0.0d;
            dmi.minusDi = diMinus;

            double dxValue;
            double adxDValue = param.param2;
            // When both DIs are 0, DX is marked invalid and the bar is not added to ldata. avgDx
            // then also stays invalid.
            if (diMinus == 0.0d && diPlus == 0.0d) {
                dxValue = ChartDataHelper.invalidValue.intValue();
            } else {
                // Example: diPlus 30 and diMinus 10 give |10−30| / 40 × 100 = 50.
                dxValue = Math.abs(diMinus - diPlus) / (diPlus + diMinus) * 100.0d;
                if (takeSmothed) {
                    dataItems.get(dataItems.size() - 1).getDmi().dx = dxValue;
                } else {
                    dmi.dx = dxValue;
                    // Only a full run appends here. On resume, the bars with valid dx were already
                    // collected before the loop.
                    ldata.add(item);
                }
                int dAdxDValue = (int) adxDValue;
                // The position counts only bars with valid DX, so it can be smaller than idx.
                int adxPositionInDx = ldata.size() - 1;

                // Running average of the last dAdxDValue DX values
                double avgDx = 0.0d;
                // The patch proxy can supply the average. Otherwise the block below keeps a
                // sliding-window sum in dxSum.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ldata, Integer.valueOf(dAdxDValue), Integer.valueOf(adxPositionInDx), dxSum, IndicatorMath.PriceField.dx}, null, IndicatorMath.changeQuickRedirect, true, "d98cae035f12efa6afc1e82dcc409d04", new Class[]{ArrayList.class, int.class, int.class, Accumulator.class, IndicatorMath.PriceField.class}, double.class);
                if (result.isSupported) {
                    avgDx = (Double) result.result;
                } else if (ObjectPathUtils.isListNotEmpty(ldata)) {
                    SFStockChartItemProperty lastDx = ldata.get(adxPositionInDx);
                    double sum = dxSum.value + IndicatorMath.fieldValue(lastDx, IndicatorMath.PriceField.dx, ChartDataHelper.invalidValue.intValue());
                    dxSum.value = sum;
                    double count;
                    // With a window of 6 at position 8, DX at position 2 leaves the sum and it is
                    // divided by 6. At position 3, nothing is dropped and the sum is divided by 4.
                    if (adxPositionInDx >= dAdxDValue) {
                        double dropped = IndicatorMath.fieldValue(ldata.get(adxPositionInDx - dAdxDValue), IndicatorMath.PriceField.dx, ChartDataHelper.invalidValue.intValue());
                        sum = dxSum.value - dropped;
                        dxSum.value = sum;
                        count = dAdxDValue;
                    } else {
                        count = adxPositionInDx + 1;
                    }
                    avgDx = sum / count;
                }
                dxValue = avgDx;

                // ADX is invalid until idx reaches param2 + 1. For example, param2 6 leaves bars 0
                // to 6 invalid.
                if (idx < adxDValue + 1.0d) {
                    dxValue = ChartDataHelper.invalidValue.intValue();
                }
            }
            dmi.avgDx = dxValue;

            double adxrValue;
            // ADXR needs twice the window. With param2 6, bars 0 to 12 are invalid. Otherwise it
            // averages the current ADX with IndicatorMath.average of the stored adx field over
            // param2 bars, and it stays invalid if either value is invalid.
            if (idx < adxDValue * 2.0d + 1.0d) {
                adxrValue = ChartDataHelper.invalidValue.intValue();
            } else {
                double adxMa = IndicatorMath.average((int) adxDValue, idx, this.chartData, IndicatorMath.PriceField.adx);
                if (dxValue != ChartDataHelper.invalidValue.intValue() && adxMa != ChartDataHelper.invalidValue.intValue()) {
                    adxrValue = (dxValue + adxMa) / 2.0d;
                } else {
                    adxrValue = ChartDataHelper.invalidValue.intValue();
                }
            }
            dmi.adxr = adxrValue;

            // These saved sums are read by the resume branch on the next call.
            dmi.smoothedTr = tr.value;
            dmi.smoothedPlusDm = plusSum.value;
            dmi.smoothedMinusDm = minusSum.value;
            dmi.dxSum = dxSum.value;
        }
        // The flag is set only after every bar in range has been written.
        this.chartData.setHasDMI(true);
    }
}
