/*
 * Computes MACD from exponential moving averages of price. A fast and a slow EMA give dif, a
 * signal EMA of dif follows it, and the histogram is 2 × (dif − signal); these go into a, b and c.
 * Fields d, e and f keep the running fast, slow and signal EMAs so a later call can resume from
 * them. Day-type charts read the price field and other charts read close. A fresh run seeds from
 * the first valid item, while a resume continues from state saved on an earlier bar.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import java.util.List;

public final class MacdIndicator extends BaseIndicator {
    @Override
    public void execute() {
        SFStockChartData chartData = this.chartData;
        // isDayType chooses only the price field and the resume back-off below.
        boolean isDayType = ChartDataHelper.isDayType(chartConfig);
        if (chartData == null) return;
        SFStockChartTechModel.TechQuintGValues config = chartData.getMacdTechConfig();
        if (config == null) return;

        List<SFStockChartItemProperty> items = chartData.getDataItems();
        int length = items.size();
        if (length > 0) {
            IndicatorMath.PriceField priceField = IndicatorMath.PriceField.close;
            if (isDayType) {
                priceField = IndicatorMath.PriceField.price;
            }

            // param1 is the fast window, param2 (read below) the slow window, and param3 the
            // signal window.
            int sSize = (int)config.param1;
            //找到第一个有效值
            SFStockChartItemProperty startItem = items.get(0);
            double value = IndicatorMath.fieldValue(startItem, priceField, ChartDataHelper.invalidValue.intValue());
            if (ChartDataHelper.isInvalidValue(value)) {
                int index = 1;
                while (ChartDataHelper.isInvalidValue(value) && index < length) {
                    startItem = items.get(index);
                    value = IndicatorMath.fieldValue(startItem, priceField, ChartDataHelper.invalidValue.intValue());
                    index += 1;
                }
            }
            // value - value is 0 for any finite value, so c is 0 too, and the seed item's a, b and
            // c are all 0.
            double startDif = value - value;
            double dSize = config.param3;
            double c = startDif * 2 / (dSize + 1);

            SFStockChartTechModel.TechSextEValues startProperties = startItem.getMacd();
            if (startProperties == null) {
                startProperties = new SFStockChartTechModel.TechSextEValues();
                startItem.setMacd(startProperties);
            }
            startProperties.a = startDif;
            startProperties.b = c;
            startProperties.c =  2 * (startDif - c);

            double a = value;
            double b = value;
            int startIndex = 1;
            // Resume requires an unchanged item count greater than 2 and MACD values on the last
            // item.
            boolean resume = chartData.hasMACD() && length == chartData.getMacdDataSize() && chartData.getMacdDataSize() > 2
                    && items.get(length - 1).getMacd() != null;
            if (resume) {
                //续算时沿用之前保存的a,b,c
                int lastIndex = length - 1;
                // Day-type charts walk back past trailing invalid bars and then 3 more; with 100
                // items and the last valid price at 95, lastIndex becomes 92, so the loop resumes
                // at 92 using the state saved on bar 91.
                if (isDayType) {
                    while (ChartDataHelper.isInvalidValue(IndicatorMath.fieldValue(items.get(lastIndex), priceField, ChartDataHelper.invalidValue.intValue())) && lastIndex > 1) {
                        lastIndex -= 1;
                    }
                    lastIndex -= 3;
                }
                // The clamp keeps lastIndex - 1 at 0 or above.
                if (lastIndex < 1) lastIndex = 1;
                SFStockChartTechModel.TechSextEValues properties = items.get(lastIndex - 1).getMacd();
                a = properties.d;
                b = properties.e;
                c = properties.f;
                startIndex = lastIndex;
            } else {
                // On a fresh run both EMAs start at the first valid price and the signal starts at
                // 0.
                startProperties.d = value;
                startProperties.e = value;
                startProperties.f = c;
            }
            chartData.setMacdDataSize(length);

            int lSize = (int)config.param2;
            for (int i = startIndex; i < length; i++) {
                SFStockChartItemProperty item = items.get(i);
                double close = IndicatorMath.fieldValue(item, priceField, ChartDataHelper.invalidValue.intValue());
                SFStockChartTechModel.TechSextEValues properties = item.getMacd();
                if (properties == null) {
                    properties = new SFStockChartTechModel.TechSextEValues();
                    item.setMacd(properties);
                }
                // Invalid bars leave a, b and c unchanged, but their d, e and f still carry the
                // chain forward.
                if (close == ChartDataHelper.invalidValue.intValue()) {
                    properties.a = properties.b = properties.c = ChartDataHelper.invalidValue.intValue();
                } else {
                    a = IndicatorMath.ema(close, a, sSize, i);
                    b = IndicatorMath.ema(close, b, lSize, i);
                    double dif = a - b;
                    c = IndicatorMath.ema(dif, c, (int) dSize, i);
                    properties.a = dif;
                    properties.b = c;
                    // For example, dif 0.5 and signal 0.3 give a histogram of 0.4.
                    properties.c = 2 * (dif - c);
                }
                properties.d = a;
                properties.e = b;
                properties.f = c;
            }
        }
        chartData.setHasMACD(true);
    }

    public MacdIndicator(Context context) {
        super(context);
    }
}
