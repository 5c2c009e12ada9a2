/*
 * Computes on-balance volume for each bar, along with a 30-bar smoothing of it, and stores obv,
 * obvMa, obvSum and the signed volume in the bar's TechQuadFValues. obv is a running total carried
 * across bars, starting from 0 on bar 0. If the bar count is unchanged since the last run and the
 * previous bar has stored values, only the last bar is recomputed, starting from those stored
 * totals. setHasOBV(true) marks completion.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.ChartDataHelper;
import indicator.IndicatorMath.Accumulator;

import java.util.List;

public final class ObvIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ObvIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "89bab4cf2c664e037cfa965bc7ce8fbb", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.chartData == null) {
            return;
        }
        List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
        int size = dataItems.size();
        if (size <= 0) {
            this.chartData.setHasOBV(true);
            return;
        }
        Accumulator obvSum = new Accumulator();
        int startIndex = 0;
        double obv = 0.0d;
        // lastVolume holds the signed volume of the most recent bar. It is saved on each bar and
        // restored on resume.
        double lastVolume = 0.0d;
        // Only the last bar changed: resume from the values stored on the previous bar
        if (this.chartData.hasOBV() && this.chartData.getObvDataSize() > 1 && this.chartData.getObvDataSize() == size) {
            int lastIndex = size - 1;
            SFStockChartKLineItemProperty itemProperty = dataItems.get(lastIndex - 1);
            SFStockChartTechModel.TechQuadFValues obvValues = itemProperty.getObv();
            // If the previous bar has no OBV values, startIndex stays 0 and the whole series is
            // recomputed.
            if (obvValues != null) {
                obv = obvValues.obv;
                obvSum.value = obvValues.obvSum;
                lastVolume = obvValues.volume;
                startIndex = lastIndex;
            }
        }
        this.chartData.setObvDataSize(size);
        for (int idx = startIndex; idx < size; idx++) {
            SFStockChartKLineItemProperty item = dataItems.get(idx);
            SFStockChartTechModel.TechQuadFValues obvValues2 = item.getObv();
            if (obvValues2 == null) {
                obvValues2 = new SFStockChartTechModel.TechQuadFValues();
                item.setObv(obvValues2);
            }
            // Bar 0 has no comparison, so its obv remains 0 or the restored value.
            if (idx > 0) {
                SFStockChartKLineItemProperty lastItem = dataItems.get(idx);
                double close = lastItem.getClose();
                double volume = lastItem.getVolume();
                double closeMa = IndicatorMath.average(1, idx, this.chartData, IndicatorMath.PriceField.close);
                // Volume counts as negative unless the close is above the one-period average. For
                // example, close 9 against closeMa 10 with volume 500 subtracts 500.
                if (!(close > closeMa)) {
                    volume *= -1.0d;
                }
                lastVolume = volume;
                // When the close equals the average, the negated volume is still saved as
                // lastVolume, but obv does not change.
                if (close != closeMa) {
                    obv += volume;
                }
            }
            obvValues2.obv = obv;
            // The smoothing length is fixed at 30 bars and does not come from a config.
            double obvMa = IndicatorMath.smoothed(this.chartData, 30, idx, obvSum, IndicatorMath.PriceField.obv);
            obvValues2.obvMa = obvMa;
            // obvMa is invalid until 30 bars exist, which covers bars 0 to 28.
            if (idx < 29.0d) {
                obvValues2.obvMa = ChartDataHelper.invalidValue.intValue();
            }
            // obvSum and volume are saved so that the next resumed run can continue from this bar.
            obvValues2.obvSum = obvSum.value;
            obvValues2.volume = lastVolume;
        }
        this.chartData.setHasOBV(true);
    }
}
