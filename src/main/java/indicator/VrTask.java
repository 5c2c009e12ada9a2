/*
 * Computes VR for each K-line item. Over the last param1 items it sums volume on rising, flat and
 * falling closes and relates them as (up + flat/2) / (down + flat/2) × 100, then takes a
 * param2-item moving average of VR. VR, its average and the average's accumulator state are stored
 * on each item. An incremental run recomputes only the last item when the count matches the
 * previous run, restoring state from the item before it.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class VrTask extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VrTask(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7ccd9d570031577009ade362895196ea", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (chartData == null || chartData.getVrTechConfig() == null) {
            return;
        }
        List dataList = chartData.getDataItems();
        int size = dataList.size();
        if (size > 0) {
            SFStockChartTechModel.TechQuintGValues vrTechModel = chartData.getVrTechConfig();
            int n = (int) vrTechModel.param1;
            int m = (int) vrTechModel.param2;
            IndicatorMath.Accumulator maVR = new IndicatorMath.Accumulator();
            int beginIdx = 0;
            // Same resume rule as the other tasks: equal counts and a filled last item mean only
            // the last item is recomputed.
            if (chartData.hasVR() && size == chartData.getVrDataSize() && chartData.getVrDataSize() > 1) {
                //主要是为了优化，这里判断数据size相等。
                SFStockChartKLineItemProperty lastItem = (SFStockChartKLineItemProperty) dataList.get(size - 1);
                if (lastItem.getVr() != null) {
                    SFStockChartKLineItemProperty preItem = (SFStockChartKLineItemProperty) dataList.get(size - 2);
                    SFStockChartTechModel.TechTripleBValues curobvData = preItem.getVr();
                    if (curobvData != null) {
                        maVR.value = curobvData.maState;
                    }
                    beginIdx = size - 1;
                }
            }
            chartData.setVrDataSize(size);

            for (int i = beginIdx; i < size; i++) {
                SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataList.get(i);
                SFStockChartTechModel.TechTripleBValues vrData = item.getVr();
                if (vrData == null) {
                    vrData = new SFStockChartTechModel.TechTripleBValues();
                    item.setVr(vrData);
                }
                // Fresh accumulators for each item: the window sums are rebuilt from scratch at
                // every i rather than carried forward, costing up to n reads per item.
                IndicatorMath.Accumulator au = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator av = new IndicatorMath.Accumulator();
                IndicatorMath.Accumulator aw = new IndicatorMath.Accumulator();
                sumVolumeByTrend(chartData, n, i, IndicatorMath.PriceField.close, IndicatorMath.PriceField.volume, au, av, aw);

                double vr = 0.0d;
                // Zero down and flat volume leaves VR at 0 instead of dividing by zero. E.g. up
                // 300, down 100, flat 200 gives (300+100)/(100+100)×100 = 200.
                if (av.value != 0.0d || aw.value != 0.0d) {
                    vr = (au.value + aw.value / 2.0d) / (av.value + aw.value / 2.0d) * 100.0d;
                }
                vrData.vr = vr;
                // vr is stored before this call because movingAverage reads the vr_vr field.
                double maVRValue = IndicatorMath.movingAverage(chartData, m, i, maVR, IndicatorMath.PriceField.vr_vr);
                // For m of 6, items 0 to 4 get invalidValue as the average, while maState is still
                // saved for later items.
                if (i < m - 1) {
                    maVRValue = ChartDataHelper.invalidValue;
                }
                vrData.maVr = maVRValue;
                vrData.maState = maVR.value;
            }
        }
        chartData.setHasVR(true);
    }

    //计算窗口期内的涨，平，跌交易日成交量之和
    private static void sumVolumeByTrend(SFStockChartData chartData, int n, int i,
                   IndicatorMath.PriceField close_key, IndicatorMath.PriceField volume_key,
                   IndicatorMath.Accumulator au, IndicatorMath.Accumulator av, IndicatorMath.Accumulator aw) {
        if (PatchProxy.proxy(new Object[]{chartData, new Integer(n), new Integer(i), close_key, volume_key, au, av, aw}, null, changeQuickRedirect, true, "34fd37339d33220b929031729a04a8b2", new Class[]{SFStockChartData.class, Integer.TYPE, Integer.TYPE, IndicatorMath.PriceField.class, IndicatorMath.PriceField.class, IndicatorMath.Accumulator.class, IndicatorMath.Accumulator.class, IndicatorMath.Accumulator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Walks back from i over at most n items, stopping at the first item; e.g. n 26 at i 10
        // reads only items 10 down to 0.
        for (int index = 0; index < n; index++) {
            int d = i - index;
            if (d < 0) {
                break;
            }
            SFStockChartItemProperty item = chartData.getDataItems().get(d);
            double close = IndicatorMath.getFieldValue(item, close_key, (int) ChartDataHelper.invalidValue);
            // Each item's close is compared with its own previous close via refValue, not with the
            // close at i.
            double close_1d = IndicatorMath.refValue(1, d, chartData, close_key);
            double volume = IndicatorMath.getFieldValue(item, volume_key, (int) ChartDataHelper.invalidValue);

            // Items with invalid volume are left out of all three sums; otherwise a rising close
            // adds to au, an equal close to aw and a lower close to av.
            if (volume != ChartDataHelper.invalidValue) {
                if (close > close_1d) {
                    au.value += volume;
                } else if (close == close_1d) {
                    aw.value += volume;
                } else {
                    av.value += volume;
                }
            }
        }
    }


}
