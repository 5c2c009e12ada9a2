/*
 * Computes Williams %R for each item from its close and the highest and lowest values over param1
 * items via IndicatorMath, storing it in the item's wr value. A later call with the same item
 * count, whose second-to-last item already has a value, recomputes only the last item.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * W&R 威廉指标
 */
public final class WilliamsRIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WilliamsRIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        int loopBegin = 0;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "60ecc6fdc1523ca72e02f33f250e6abb", new Class[0], Void.TYPE).isSupported && this.chartData != null && this.chartData.getWrTechConfig() != null) {
            List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
            int dataSize = dataItems.size();
            if (dataSize > 0) {
                double nPeriod = this.chartData.getWrTechConfig().param1;
                if (this.chartData.hasWR() && this.chartData.getWrDataSize() > 1 && this.chartData.getWrDataSize() == dataSize && dataItems.get((dataSize - 1) - 1).getWr() != null) {
                    loopBegin = dataSize - 1;
                }
                // The size is recorded before the loop, so the next call can tell whether the
                // count changed.
                this.chartData.setWrDataSize(dataSize);
                for (int i = loopBegin; i < dataSize; i++) {
                    SFStockChartTechModel.TechSingleDValue dict = dataItems.get(i).getWr();
                    if (dict == null) {
                        dict = new SFStockChartTechModel.TechSingleDValue();
                        dataItems.get(i).setWr(dict);
                    }
                    double cur = dataItems.get(i).getClose();
                    int maPeriodParam = (int) nPeriod;
                    double highest = IndicatorMath.highest(maPeriodParam, i, this.chartData);
                    // With highest 12, lowest 8 and close 9, the result is (12-9)*100/4 = 75. When
                    // highest equals lowest this divides by zero in double arithmetic, giving NaN
                    // or infinity rather than an exception.
                    dict.a = (highest - cur) * 100.0d / (highest - IndicatorMath.lowest(maPeriodParam, i, this.chartData));
                }
            }
            this.chartData.setHasWR(true);
        }
    }
}
