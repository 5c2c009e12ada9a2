/*
 * Walks the items once, comparing each price with the one four items back, keeps running up and
 * down streaks, and stores a direction-and-count value on every item before flagging the data as
 * having those values.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import java.util.List;

/**
 * 九转序列: counts the items in a row whose price is above (up, type 1) or below (down, type 2)
 * the price four items earlier, 1 to 9 and then again from 1. An item with no run gets no label.
 */
public final class RealtimeExtraIndicator extends BaseIndicator {

    public RealtimeExtraIndicator(Context context) {
        super(context);
    }

    @Override
    public void execute() {
        SFStockChartData data = this.chartData;
        // With no chart data nothing is labelled, and the flag stays unset.
        if (data == null) {
            return;
        }
        List<SFStockChartItemProperty> items = data.getDataItems();
        int upCount = 0;
        int downCount = 0;
        for (int i = 0; i < items.size(); i++) {
            SFStockChartItemProperty item = items.get(i);
            double price = IndicatorMath.getValue(item, IndicatorMath.PriceField.price, ChartDataHelper.invalidValue.intValue());
            // The first four items have nothing to compare with, so they get the invalid value and
            // break any streak.
            double before = i < 4 ? ChartDataHelper.invalidValue.intValue()
                    : IndicatorMath.getValue(items.get(i - 4), IndicatorMath.PriceField.price, ChartDataHelper.invalidValue.intValue());
            boolean valid = ChartDataHelper.isValidValue(price) && ChartDataHelper.isValidValue(before);
            // A missing or equal price resets both streaks, so at most one is above zero.
            upCount = valid && price > before ? upCount + 1 : 0;
            downCount = valid && price < before ? downCount + 1 : 0;
            SFStockChartTechModel.TechQuintValues nts = null;
            if (upCount > 0 || downCount > 0) {
                nts = new SFStockChartTechModel.TechQuintValues();
                nts.up = upCount > 0 ? 1 : 2;
                // Wraps the streak into 1 to 9: a streak of 10 gives (10-1)%9+1 = 1.
                nts.down = (Math.max(upCount, downCount) - 1) % 9 + 1;
            }
            // Items with no streak get null.
            item.setNts(nts);
        }
        data.setHasNTS(true);
    }
}
