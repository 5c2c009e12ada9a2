/*
 * Computes the true range and its moving average (ATR) for each K-line item, using the period from
 * param1 of the ATR config. It stores tr, atr and the accumulator state in each item's
 * triple-value object. A full pass starts at the first item. When the item count equals the count
 * recorded at the previous run and the last item already has values, only the last item is
 * recomputed, resuming from the state saved on the item before it.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class AtrTask extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AtrTask(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a011e9b0cabc0e84e9d11b5609023b2f", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (chartData == null || chartData.getAtrTechConfig() == null) {
            return;
        }
        List dataList = chartData.getDataItems();
        int size = dataList.size();
        if (size > 0) {
            int period = (int) chartData.getAtrTechConfig().param1;

            IndicatorMath.Accumulator state = new IndicatorMath.Accumulator();
            int beginIdx = 0;
            // Equal counts mean the last item was updated in place rather than items being added
            // or removed; more than one item is required so that item size-2 exists.
            if (chartData.hasATR() && size == chartData.getAtrDataSize() && chartData.getAtrDataSize() > 1) {
                //主要是为了优化，这里判断数据size相等。
                SFStockChartKLineItemProperty lastItem = (SFStockChartKLineItemProperty) dataList.get(size - 1);
                if (lastItem.getAtr() != null) {
                    SFStockChartKLineItemProperty preItem = (SFStockChartKLineItemProperty) dataList.get(size - 2);
                    SFStockChartTechModel.TechTripleDValues atrTech = preItem.getAtr();
                    if (atrTech != null) {
                        // maState of item size-2 is the accumulator value after that item, so
                        // movingAverage for the last item resumes as the full pass would have.
                        state.value = atrTech.maState;
                    }
                    beginIdx = size - 1;
                }
            }
            // Recorded after the check so the next call compares against this run's count.
            chartData.setAtrDataSize(size);

            for (int i = beginIdx; i < size; i++) {
                SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataList.get(i);
                SFStockChartTechModel.TechTripleDValues atrItem = item.getAtr();
                if (atrItem == null) {
                    atrItem = new SFStockChartTechModel.TechTripleDValues();
                    item.setAtr(atrItem);
                }

                double high = item.getHigh();
                double low = item.getLow();
                double clsePre = IndicatorMath.refValue(1, i, chartData, IndicatorMath.PriceField.close);
                // tr = max(high-low, |prevClose-high|, |prevClose-low|); e.g. high 12, low 10,
                // previous close 9 gives max(2, 3, 1) = 3. It is stored before movingAverage,
                // which reads the atr_tr field.
                double tr = ChartDataHelper.max(ChartDataHelper.max(high - low, Math.abs(clsePre - high)), Math.abs(clsePre - low));
                atrItem.tr = tr;
                double atr = IndicatorMath.movingAverage(chartData, period, i, state, IndicatorMath.PriceField.atr_tr);
                // Fewer than period items so far: ATR is invalidValue, but maState is still saved
                // so later items keep a consistent running state.
                if (i < period - 1) {
                    atr = ChartDataHelper.invalidValue;
                }
                atrItem.atr = atr;
                atrItem.maState = state.value;
            }
        }
        chartData.setHasATR(true);
    }
}
