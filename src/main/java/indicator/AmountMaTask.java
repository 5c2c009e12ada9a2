/*
 * Computes moving averages of each K-line item's amount for every period in the amount-MA config
 * and stores them on the item in a map keyed by period. execute either runs over the whole list
 * or, once an earlier run has filled the last item, recomputes only that last item. For that
 * incremental case it first re-sums the preceding amounts into per-period accumulators, which
 * movingAverage then continues from. If PatchProxy reports the call as handled, nothing else runs.
 * The flag set at the end is what selects the incremental path on the next call.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AmountMaTask extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AmountMaTask(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9b1572213feafb36e90cdc4d152d2a47", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (chartData == null || !ObjectPathUtils.isListNotEmpty(chartData.getAmountMATechConfig())) {
            return;
        }
        List dataList = chartData.getDataItems();
        int size = dataList.size();
        if (size > 0) {
            List<Integer> periodList = chartData.getAmountMATechConfig();
            // The config is non-empty here, so n always ends as the largest period; it bounds how
            // far back the seeding loop reads, e.g. periods [5, 10, 20] give n = 20.
            int n = Integer.MIN_VALUE;
            //找到最大周期
            for (Integer item : periodList) {
                if (item > n) {
                    n = item;
                }
            }
            // One accumulator per config entry, matched to periodList by index; periodKeyList
            // supplies the map key for the same index.
            List<IndicatorMath.Accumulator> maValueList = new ArrayList<>();
            //存放周期
            List<Integer> periodKeyList = new ArrayList<>();
            for (int i = 0; i < periodList.size(); i++) {
                maValueList.add(new IndicatorMath.Accumulator());
                periodKeyList.add(periodList.get(i));
            }

            int beginIdx = 0;
            // Incremental only when an earlier run finished and the last item already holds a map;
            // otherwise beginIdx stays 0 and every item is recomputed.
            if (chartData.hasAmountMA()
                    && ((SFStockChartKLineItemProperty) dataList.get(size - 1)).getAmount_ma_value() != null) {  //新数据进来,追加计算
                beginIdx = size - 1;
                //显示区间未到最后一条时不计算
                if (chartData.getLocation() + chartData.getLength() < size) {
                    size = 0;
                }
            }

            //增量计算时，先用前面的数据累加各周期的初始值
            if (beginIdx != 0 && size != 0) {
                // index counts back from beginIdx, so accumulator j receives the amounts of up to
                // periodList[j] items just before the last one; with beginIdx 99 and period 5 it
                // sums items 94 to 98. The loop stops at the list start, and invalid amounts add
                // nothing.
                for (int index = 1; index <= n; index++) {
                    int d = beginIdx - index;
                    if (d < 0) {
                        break;
                    }
                    double amount = ((SFStockChartKLineItemProperty) dataList.get(d)).getAmount();
                    if (amount != ChartDataHelper.invalidValue) {
                        for (int j = 0; j < periodList.size(); j++) {
                            if (index <= periodList.get(j)) {
                                IndicatorMath.Accumulator indexState = maValueList.get(j);
                                indexState.value += amount;
                                maValueList.set(j, indexState);
                            }
                        }
                    }
                }
            }

            for (int i = beginIdx; i < size; i++) {
                SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataList.get(i);
                // Items with an invalid amount keep whatever map they had and are not passed to
                // movingAverage.
                if (item.getAmount() == ChartDataHelper.invalidValue) {
                    continue;
                }
                Map<Integer, Double> amountMAValue = item.getAmount_ma_value();
                if (amountMAValue == null) {
                    //没有这个数组，再创建
                    amountMAValue = new HashMap<>();
                    item.setAmount_ma_value(amountMAValue);
                } else {
                    // Clearing keeps the same map object on the item while dropping keys of
                    // periods no longer configured.
                    amountMAValue.clear();
                }

                for (int j = 0; j < periodList.size(); j++) {
                    Integer item2 = periodList.get(j);
                    double maValue = IndicatorMath.movingAverage(chartData, item2, i, maValueList.get(j), IndicatorMath.PriceField.amount);
                    // Too few items for a full window: for period 5, items 0 to 3 store
                    // invalidValue, although movingAverage has already updated the accumulator.
                    if (i < item2 - 1) {
                        maValue = ChartDataHelper.invalidValue;
                    }
                    amountMAValue.put(periodKeyList.get(j), maValue);
                }
            }

        }
        chartData.setHasAmountMA(true);
    }
}
