/*
 * Computes the TRIX indicator for K-line items: a triple-smoothed close tr, its percentage change
 * trix from the previous item, and a moving average maTrix over param2 items. A full run builds
 * the close series once and smooths it three times with period param1 before the per-item loop. An
 * incremental run, chosen by a start-index rule, only redoes the last item and resumes the average
 * from the maCarry of the item before it. tr is written before the loop because trix reads the
 * previous item's tr back from the data.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import app.chart2.ChartDataHelper;
import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

// TRIX
public final class TrixIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrixIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // When a patch is installed for execute, PatchProxy runs it and the local body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "41b61cc5a11899746a78d0e6cff61001", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = this.chartData;
        if (sFStockChartData == null || sFStockChartData.getTrixTechConfig() == null) {
            return;
        }
        List<SFStockChartItemProperty> dataItems = sFStockChartData.getDataItems();
        int size = dataItems.size();
        if (size > 0) {
            SFStockChartTechModel.TechQuintGValues trixTechConfig = sFStockChartData.getTrixTechConfig();
            int smoothPeriod = (int) trixTechConfig.param1;
            int maPeriod = (int) trixTechConfig.param2;
            IndicatorMath.Accumulator accumulator = new IndicatorMath.Accumulator();
            // Start at size − 1 only when TRIX exists, the item count equals the stored count,
            // that count is above one and the last item has values; otherwise start at 0.
            int index = (!sFStockChartData.hasTRIX() || size != sFStockChartData.getTrixDataSize() || sFStockChartData.getTrixDataSize() <= 1) ? 0 : ((SFStockChartKLineItemProperty) dataItems.get(size - 1)).getTrix() != null ? size - 1 : 0;
            if (index == 0) {
                // Triple-smoothed close for every item
                IndicatorMath.PriceField closeField = IndicatorMath.PriceField.close;
                // Either of two patch points in turn may supply the close series; without a patch
                // it is built from the items.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sFStockChartData, closeField}, null, IndicatorMath.changeQuickRedirect, true, "3f1d10f3ecad6a635615f9852c52d06c", new Class[]{SFStockChartData.class, IndicatorMath.PriceField.class}, List.class);
                List<Double> closes;
                if (proxyResult.isSupported) {
                    closes = (List<Double>) proxyResult.result;
                } else {
                    int count = sFStockChartData.getDataItems().size();
                    PatchProxyResult rangeResult = PatchProxy.proxy(new Object[]{sFStockChartData, closeField, new Integer(0), new Integer(count)}, null, IndicatorMath.changeQuickRedirect, true, "a736dc93e62370a3bd37bd45081ec5a2", new Class[]{SFStockChartData.class, IndicatorMath.PriceField.class, Integer.TYPE, Integer.TYPE}, List.class);
                    if (rangeResult.isSupported) {
                        closes = (List<Double>) rangeResult.result;
                    } else {
                        List<Double> values = new ArrayList<>();
                        if (ObjectPathUtils.isListNotEmpty(sFStockChartData.getDataItems())) {
                            // Iterates over a copy of the item list; each close falls back to the
                            // invalid marker when the item has none.
                            for (SFStockChartItemProperty property : new ArrayList<SFStockChartItemProperty>(sFStockChartData.getDataItems())) {
                                values.add(Double.valueOf(IndicatorMath.itemValue(property, closeField, ChartDataHelper.invalidValue.intValue())));
                            }
                        }
                        closes = values;
                    }
                }
                if (ObjectPathUtils.isListNotEmpty(closes)) {
                    // smooth is applied three times with the same period; its result is read by
                    // position for every item, so it has to hold at least one value per item.
                    List<Double> smooth = IndicatorMath.smooth(smoothPeriod, IndicatorMath.smooth(smoothPeriod, IndicatorMath.smooth(smoothPeriod, closes)));
                    for (int position = 0; position < dataItems.size(); position++) {
                        SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(position);
                        SFStockChartTechModel.TechQuadCValues trix = item.getTrix();
                        if (trix == null) {
                            trix = new SFStockChartTechModel.TechQuadCValues();
                            item.setTrix(trix);
                        }
                        trix.tr = smooth.get(position).doubleValue();
                    }
                }
            } else {
                // Continue the moving average from the previous item
                SFStockChartTechModel.TechQuadCValues previous = ((SFStockChartKLineItemProperty) dataItems.get(index - 1)).getTrix();
                if (previous != null) {
                    accumulator.value = previous.maCarry;
                }
            }
            sFStockChartData.setTrixDataSize(size);
            while (index < size) {
                SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(index);
                SFStockChartTechModel.TechQuadCValues trix = item.getTrix();
                if (trix == null) {
                    trix = new SFStockChartTechModel.TechQuadCValues();
                    item.setTrix(trix);
                }
                // In an incremental run tr is not recomputed; the value already stored on the last
                // item is used.
                double tr = trix.tr;
                double previousTr = IndicatorMath.lagValue(1, index, sFStockChartData, IndicatorMath.PriceField.trix_tr);
                // Percentage change against the previous tr: 50 then 50.5 gives (0.5 / 50) × 100 =
                // 1.
                trix.trix = ((tr - previousTr) / previousTr) * 100.0d;
                // The average reads trix_trix at index, so trix is stored first.
                double emaValue = IndicatorMath.emaValue(sFStockChartData, maPeriod, index, accumulator, IndicatorMath.PriceField.trix_trix);
                // Items with index below maPeriod − 1 get the invalid marker: with maPeriod 9,
                // indexes 0 to 7.
                if (index < maPeriod - 1) {
                    emaValue = ChartDataHelper.invalidValue.intValue();
                }
                trix.maTrix = emaValue;
                // Keeping the accumulator on the item lets the next incremental run continue the
                // average.
                trix.maCarry = accumulator.value;
                index++;
            }
        }
        // The flag is set even when the item list is empty.
        sFStockChartData.setHasTRIX(true);
    }
}
