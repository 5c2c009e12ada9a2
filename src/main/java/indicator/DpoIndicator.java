/*
 * Computes a detrended price oscillator on each bar and writes it into the bar's
 * TechQuintExValues. A close average over param1 bars is stored as closeMa, and its sum is kept in
 * closeSum. dpo is the close minus an average over (param1 / 2) + 1 bars, and dpoMa smooths dpo
 * over param2 bars. On a repeat run with an unchanged bar count, only the last bar is recomputed,
 * seeded with the dpoSum and closeSum stored on the previous bar. setHasDPO(true) marks
 * completion.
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

public final class DpoIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DpoIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        SFStockChartTechModel.TechQuintGValues param;
        // Returns without setting hasDPO when the patch proxy handles the call, when there is no
        // chart data, or when there is no DPO config.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e081169471f7745b7002207e47f1a529", new Class[0], Void.TYPE).isSupported || this.chartData == null || (param = this.chartData.getDpoTechConfig()) == null) {
            return;
        }
        List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
        int size = dataItems.size();
        if (size <= 0) {
            this.chartData.setHasDPO(true);
            return;
        }
        int mPeriod = (int) param.param1;
        // Example: param1 20 gives mtPeriod 11, the look-back for the average subtracted from the
        // close.
        int mtPeriod = (mPeriod / 2) + 1;
        int dPeriod = (int) param.param2;
        Accumulator dpoSum = new Accumulator();
        Accumulator closeSum = new Accumulator();
        int startIndex = 0;
        // Only the last bar changed: resume from the sums stored on the previous bar
        if (this.chartData.hasDPO() && size == this.chartData.getDpoDataSize() && this.chartData.getDpoDataSize() > 1) {
            int lastIndex = size - 1;
            SFStockChartKLineItemProperty itemProperty = dataItems.get(lastIndex);
            if (itemProperty.getAsi() != null) {
                SFStockChartTechModel.TechQuintExValues quintExValues = dataItems.get(lastIndex - 1).getDpo();
                if (quintExValues != null) {
                    dpoSum.value = quintExValues.dpoSum;
                    closeSum.value = quintExValues.closeSum;
                }
                startIndex = lastIndex;
            }
        }
        // The size is recorded so that the next call can choose the last-bar-only path.
        this.chartData.setDpoDataSize(size);
        for (int idx = startIndex; idx < size; ++idx) {
            SFStockChartKLineItemProperty item = dataItems.get(idx);
            SFStockChartTechModel.TechQuintExValues dpo = item.getDpo();
            if (dpo == null) {
                dpo = new SFStockChartTechModel.TechQuintExValues();
                item.setDpo(dpo);
            }

            double close = item.getClose();
            // closeSum is passed in and its value is then stored on the bar, which lets a resumed
            // run continue the same running sum.
            double closeMa = IndicatorMath.smoothed(this.chartData, mPeriod, idx, closeSum, IndicatorMath.PriceField.close);
            dpo.closeMa = closeMa;
            dpo.closeSum = closeSum.value;

            dpo.dpo = close - IndicatorMath.average(mtPeriod, idx, this.chartData, IndicatorMath.PriceField.dpo_dpo_ma1);

            // dpo is invalid until a full mPeriod window exists. With mPeriod 20, bars 0 to 18 are
            // invalid.
            if (idx < mPeriod - 1) {
                dpo.dpo = ChartDataHelper.invalidValue.intValue();
            }

            double dpoMa = IndicatorMath.smoothed(this.chartData, dPeriod, idx, dpoSum, IndicatorMath.PriceField.dpo_dpo);
            dpo.dpoMa = dpoMa;
            // The smoothed value needs both windows. With mPeriod 20 and dPeriod 6, bars 0 to 24
            // are invalid.
            if (idx < mPeriod + dPeriod - 1) {
                dpo.dpoMa = ChartDataHelper.invalidValue.intValue();
            }

            // dpoSum is saved after smoothing so that the next resumed run starts from it.
            dpo.dpoSum = dpoSum.value;
        }
        this.chartData.setHasDPO(true);
    }
}
