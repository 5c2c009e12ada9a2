/*
 * Computes the ARBR indicator for each K-line item of the chart data and stores AR and BR on the
 * item. execute either recomputes every item or only the last one: it redoes just the last one
 * when the data was already computed at the same item count, so an update to the newest bar stays
 * cheap. For each item it sums four price differences over a trailing window of param1 items and
 * turns the sums into two ratios. The hasARBR flag and the stored ARBR data size decide where the
 * next run starts.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import app.chart2.ChartDataHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

// ARBR指标类
public final class ArbrIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArbrIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // When a patch is installed for execute, PatchProxy runs it and reports it as supported,
        // and the local body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d7797d8653b2ca91530654821732cc3c", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = this.chartData;
        if (sFStockChartData == null || sFStockChartData.getArbrTechConfig() == null) {
            return;
        }
        List<SFStockChartItemProperty> dataItems = sFStockChartData.getDataItems();
        int size = dataItems.size();
        if (size > 0) {
            int sumPeriod = (int) sFStockChartData.getArbrTechConfig().param1;
            // Redo only index size − 1 when ARBR exists, the item count equals the stored count,
            // that count is above one and the last item already has values; otherwise start at 0.
            // E.g. stored 100 and size 100 gives 99, while a new bar making size 101 recomputes
            // all 101 items.
            int index = (!sFStockChartData.hasARBR() || size != sFStockChartData.getArbrDataSize() || sFStockChartData.getArbrDataSize() <= 1) ? 0 :
                    ((SFStockChartKLineItemProperty) dataItems.get(size - 1)).getArbr() != null ? size - 1 : 0;
            // The count is stored before the loop so the next call can compare against it.
            sFStockChartData.setArbrDataSize(size);
            while (index < size) {
                SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(index);
                SFStockChartTechModel.TechPairExValues arbr = item.getArbr();
                if (arbr == null) {
                    arbr = new SFStockChartTechModel.TechPairExValues();
                    item.setArbr(arbr);
                }
                IndicatorMath.Accumulator highOpenSum = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator openLowSum = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator highCloseSum = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator closeLowSum = new IndicatorMath.Accumulator();
                IndicatorMath.PriceField highField = IndicatorMath.PriceField.high;
                IndicatorMath.PriceField lowField = IndicatorMath.PriceField.low;
                IndicatorMath.PriceField openField = IndicatorMath.PriceField.open;
                IndicatorMath.PriceField closeField = IndicatorMath.PriceField.close;
                // If a patch is installed it receives the four accumulators and fills them;
                // otherwise the loop below does the summing.
                if (!PatchProxy.proxy(new Object[]{sFStockChartData, new Integer(sumPeriod), new Integer(index), highField, lowField, openField, closeField, highOpenSum, openLowSum, highCloseSum, closeLowSum}, null, ArbrIndicator.changeQuickRedirect, true, "05784d652c94ccdbc2ae5b07e4636116", new Class[]{SFStockChartData.class, Integer.TYPE, Integer.TYPE, IndicatorMath.PriceField.class, IndicatorMath.PriceField.class, IndicatorMath.PriceField.class, IndicatorMath.PriceField.class, IndicatorMath.Accumulator.class, IndicatorMath.Accumulator.class, IndicatorMath.Accumulator.class, IndicatorMath.Accumulator.class}, Void.TYPE).isSupported) {
                    // Sums up to sumPeriod items ending at index and stops at position 0, so early
                    // items use fewer: with sumPeriod 26 and index 3 only positions 3 to 0 count.
                    for (int offset = 0; offset < sumPeriod; offset++) {
                        int position = index - offset;
                        if (position < 0) {
                            break;
                        }
                        SFStockChartItemProperty property = sFStockChartData.getDataItems().get(position);
                        double high = IndicatorMath.itemValue(property, highField, 0.0d);
                        double low = IndicatorMath.itemValue(property, lowField, 0.0d);
                        double open = IndicatorMath.itemValue(property, openField, 0.0d);
                        double previousClose = IndicatorMath.lagValue(1, position, sFStockChartData, closeField);
                        highOpenSum.value += high - open;
                        openLowSum.value += open - low;
                        // Only the part of the move beyond the previous close counts; negative
                        // differences are clamped to 0.
                        highCloseSum.value += ChartDataHelper.max(0.0d, high - previousClose);
                        closeLowSum.value += ChartDataHelper.max(0.0d, previousClose - low);
                    }
                }
                // A zero denominator gives 0 instead of a division. Example: high 12, open 10, low
                // 9 on a single item gives (2 / 1) × 100 = 200 for AR.
                arbr.ar = openLowSum.value != 0.0d ? (highOpenSum.value / openLowSum.value) * 100.0d : 0.0d;
                arbr.br = closeLowSum.value != 0.0d ? (highCloseSum.value / closeLowSum.value) * 100.0d : 0.0d;
                index++;
            }
        }
        // The flag is set even when the list is empty.
        sFStockChartData.setHasARBR(true);
    }
}
