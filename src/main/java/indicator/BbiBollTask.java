/*
 * Computes BBI, the mean of the 3-, 6-, 12- and 24-item moving averages of close, and a band
 * around it for each K-line item. The band takes a param1-item moving average of BBI and measures
 * the spread of BBI about that average, scaled by param2. All five accumulator values are stored
 * on every item. When the count matches the previous run and the last item has values, only the
 * last item is recomputed, from the states saved on the item before it.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class BbiBollTask extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BbiBollTask(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9d4967cc31b9d45fcac36bf3b91c214e", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (chartData == null || chartData.getBbiBollTechConfig() == null) {
            return;
        }
        List dataList = chartData.getDataItems();
        int size = dataList.size();
        if (size > 0) {
            SFStockChartTechModel.TechQuintGValues bbibollTechModel = chartData.getBbiBollTechConfig();
            double realK = bbibollTechModel.param1;

            IndicatorMath.Accumulator maBBID = new IndicatorMath.Accumulator();
            IndicatorMath.Accumulator ma3 = new IndicatorMath.Accumulator();
            IndicatorMath.Accumulator ma6 = new IndicatorMath.Accumulator();
            IndicatorMath.Accumulator ma12 = new IndicatorMath.Accumulator();
            IndicatorMath.Accumulator ma24 = new IndicatorMath.Accumulator();
            int beginIdx = 0;
            // Same resume rule as the other tasks: equal counts and a filled last item restore all
            // five accumulators from item size-2 and compute only the last item.
            if (chartData.hasBBIBOLL() && size == chartData.getBbiBollDataSize() && chartData.getBbiBollDataSize() > 1) {
                //主要是为了优化，这里判断数据size相等。
                SFStockChartKLineItemProperty lastItem = (SFStockChartKLineItemProperty) dataList.get(size - 1);
                if (lastItem.getBbiboll() != null
                ) {
                    SFStockChartKLineItemProperty preItem = (SFStockChartKLineItemProperty) dataList.get(size - 2);
                    SFStockChartTechModel.TechNonaValues curBbiBollData = preItem.getBbiboll();
                    if (curBbiBollData != null) {
                        maBBID.value = curBbiBollData.bollState;

                        ma3.value = curBbiBollData.ma3State;
                        ma6.value = curBbiBollData.ma6State;
                        ma12.value = curBbiBollData.ma12State;
                        ma24.value = curBbiBollData.ma24State;
                    }
                    beginIdx = size - 1;
                }
            }
            chartData.setBbiBollDataSize(size);

            for (int i = beginIdx; i < size; i++) {
                SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataList.get(i);
                SFStockChartTechModel.TechNonaValues bbibollData = item.getBbiboll();
                if (bbibollData == null) {
                    bbibollData = new SFStockChartTechModel.TechNonaValues();
                    item.setBbiboll(bbibollData);
                }

                double ma3Value = IndicatorMath.movingAverage(chartData, 3, i, ma3, IndicatorMath.PriceField.close);
                double ma6Value = IndicatorMath.movingAverage(chartData, 6, i, ma6, IndicatorMath.PriceField.close);
                double ma12Value = IndicatorMath.movingAverage(chartData, 12, i, ma12, IndicatorMath.PriceField.close);
                double ma24Value = IndicatorMath.movingAverage(chartData, 24, i, ma24, IndicatorMath.PriceField.close);
                // States are saved on the item right after the averages so a later incremental run
                // can restore them from this item.
                bbibollData.ma3State = ma3.value;
                bbibollData.ma6State = ma6.value;
                bbibollData.ma12State = ma12.value;
                bbibollData.ma24State = ma24.value;
                // Each average enters the mean as returned, including in the first 23 items where
                // the longer windows are not yet full.
                double bbivalue = (ma3Value + ma6Value + ma12Value + ma24Value) / 4.0d;
                // bbi must be stored before the BOLL average, which reads the bbiboll_temp_boll
                // field, and before the spread loop, which reads bbi from items up to i.
                bbibollData.bbi = bbivalue;
                double mabbid = IndicatorMath.movingAverage(chartData, (int) realK, i, maBBID, IndicatorMath.PriceField.bbiboll_temp_boll);
                bbibollData.bollState = maBBID.value;
                // Until realK items exist, mid, upper and lower are invalidValue; e.g. with realK
                // 11, items 0 to 9 get no band.
                if (i < realK - 1) {
                    bbibollData.mid = ChartDataHelper.invalidValue;
                    bbibollData.upper = ChartDataHelper.invalidValue;
                    bbibollData.lower = ChartDataHelper.invalidValue;
                } else {
                    bbibollData.mid = bbivalue;
                    // Start of the spread window, the last realK items ending at i; with realK 11
                    // and i 30 it covers items 20 to 30. Earlier items' bbi come from earlier
                    // iterations or, on the incremental path, from the previous run.
                    int map612 = i - (int) realK + 1;

                    if (map612 < 0) map612 = 0;
                    double sqOfDifferSum = 0.0;
                    for (int j = map612; j <= i; j++) {
                        sqOfDifferSum += Math.pow(((SFStockChartKLineItemProperty) dataList.get(j)).getBbiboll().bbi - mabbid, 2);
                    }

                    double standardDiff = 0.0;
                    // Divides by realK-1 (the sample form); the check leaves the spread 0 when
                    // realK is 1 instead of dividing by zero.
                    if (realK - 1 != 0) {
                        standardDiff = Math.sqrt(sqOfDifferSum / (realK - 1));
                    }
                    // param2 scales the spread; e.g. a deviation of 0.5 with param2 of 3 puts
                    // upper and lower 1.5 above and below BBI.
                    standardDiff *= bbibollTechModel.param2;
                    bbibollData.upper = bbivalue + standardDiff; //阻力带
                    bbibollData.lower = bbivalue - standardDiff; //支撑带
                }
            }
        }
        chartData.setHasBBIBOLL(true);
    }

}
