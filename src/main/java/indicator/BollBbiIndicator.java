/*
 * Computes the BBI line, the mean of four closing-price moving averages whose periods are param1
 * to param4, and stores it in each item's bollbbi field a. Fields b to e hold the four running
 * accumulators after each item. A later call with an unchanged item count restores them from the
 * second-to-last item and recomputes only the last one. The item count is recorded in chartData on
 * every run so that comparison can be made.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * boll 多空指标
 */
public final class BollBbiIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BollBbiIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        int loopBegin = 0;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "63179a0aa5e1a24fb9d215de88ce1da1", new Class[0], Void.TYPE).isSupported && this.chartData != null && this.chartData.getBollbbiTechConfig() != null) {
            List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
            int dataSize = dataItems.size();
            if (dataSize > 0) {
                IndicatorMath.Accumulator ma = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator maTwo = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator maThree = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator maFour = new IndicatorMath.Accumulator();
                SFStockChartTechModel.TechQuintGValues bollbbiConfig = this.chartData.getBollbbiTechConfig();
                // The run resumes only when the previous run saw the same number of items, so the
                // last item was updated in place rather than new items appended. More than one
                // item is needed so there is a predecessor to restore from.
                if (this.chartData.hasBOLLBBI() && this.chartData.getBollbbiDataSize() > 1 && this.chartData.getBollbbiDataSize() == dataSize) {
                    SFStockChartTechModel.TechQuintFValues dict = dataItems.get((dataSize - 1) - 1).getBollbbi();
                    if (dict != null) {
                        ma.value = dict.b;
                        maTwo.value = dict.c;
                        maThree.value = dict.d;
                        maFour.value = dict.e;
                        loopBegin = dataSize - 1;
                    }
                }
                // The size is recorded before the loop, so the next call compares against it
                // whichever branch ran.
                this.chartData.setBollbbiDataSize(dataSize);
                for (int i = loopBegin; i < dataSize; i++) {
                    SFStockChartTechModel.TechQuintFValues dict2 = dataItems.get(i).getBollbbi();
                    if (dict2 == null) {
                        dict2 = new SFStockChartTechModel.TechQuintFValues();
                        dataItems.get(i).setBollbbi(dict2);
                    }
                    double valueOne = IndicatorMath.movingAverage(this.chartData, (int) bollbbiConfig.param1, i, ma, IndicatorMath.PriceField.close);
                    double valueTwo = IndicatorMath.movingAverage(this.chartData, (int) bollbbiConfig.param2, i, maTwo, IndicatorMath.PriceField.close);
                    double valueThree = IndicatorMath.movingAverage(this.chartData, (int) bollbbiConfig.param3, i, maThree, IndicatorMath.PriceField.close);
                    double valueFour = IndicatorMath.movingAverage(this.chartData, (int) bollbbiConfig.param4, i, maFour, IndicatorMath.PriceField.close);
                    // An item is valid only once every period has a full window. With periods 3,
                    // 6, 12 and 24, indices 0 to 22 get the invalid marker and index 23 is the
                    // first average.
                    if (((double) i) < bollbbiConfig.param1 - 1.0d || ((double) i) < bollbbiConfig.param2 - 1.0d || ((double) i) < bollbbiConfig.param3 - 1.0d || ((double) i) < bollbbiConfig.param4 - 1.0d) {
                        dict2.a = (double) ChartDataHelper.invalidValue.intValue();
                    } else {
                        dict2.a = (valueOne + valueTwo + valueThree + valueFour) / 4.0d;
                    }
                    // These are saved after each item so the next incremental run can reload them
                    // from the second-to-last item. Without them the resumed averages would start
                    // from zero.
                    dict2.b = ma.value;
                    dict2.c = maTwo.value;
                    dict2.d = maThree.value;
                    dict2.e = maFour.value;
                }
            }
            this.chartData.setHasBOLLBBI(true);
        }
    }
}
