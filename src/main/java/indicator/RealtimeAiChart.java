/*
 * Computes a 0-to-100 score for each intraday point and stores it in the item's AI realtime value.
 * The score comes from where the price sits between the recent high, the recent low and a smoothed
 * price used as a midline. Items are processed oldest first, and the smoothed value from one valid
 * point becomes the midline for the next, so the loop order matters. The chart is flagged as
 * having the score once a quote is cached and there is at least one item.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import app.chart2.ChartDataHelper;
import stockcache.StockObjectCache;

public final class RealtimeAiChart extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RealtimeAiChart(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        double d;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "71a7f4883b8035db8b2e17c2dc2b5f9f", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = this.chartData;
        SFStockObject find = StockObjectCache.instance.find(this.dataModel, this.name);
        // Needs chart data and a cached quote; the instanceof test also rejects a null quote.
        if (sFStockChartData != null && (find instanceof SFStockObject)) {
            List dataItems = sFStockChartData.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                // Previous close. A new high scores 100 only above it, and a new low scores 0 only
                // below it.
                double d2 = find.last_close;
                IndicatorMath.Accumulator indexState = new IndicatorMath.Accumulator();
                // The midline starts invalid. After each valid price it is replaced by
                // IndicatorMath.smooth, called with 50 and the running accumulator.
                double intValue = (double) ChartDataHelper.invalidValue.intValue();
                int i = 0;
                while (i < size) {
                    SFStockChartRealtimeItemProperty sFStockChartRealtimeItemProperty = (SFStockChartRealtimeItemProperty) dataItems.get(i);
                    SFStockChartTechModel.TechSingleValue aiRealtime = sFStockChartRealtimeItemProperty.getAiRealtime();
                    if (aiRealtime == null) {
                        aiRealtime = new SFStockChartTechModel.TechSingleValue();
                        sFStockChartRealtimeItemProperty.setAiRealtime(aiRealtime);
                    }
                    double price = sFStockChartRealtimeItemProperty.getPrice();
                    // Points with an invalid price keep the invalid value and do not advance the
                    // midline.
                    double intValue2 = (double) ChartDataHelper.invalidValue.intValue();
                    if (ChartDataHelper.isValidValue(price)) {
                        // Position of the price within the range of the last 70 points, scaled to 0..100
                        int i2 = i + 1;
                        // The window start is clamped at 0, so early points use every earlier
                        // item.
                        int max = Math.max(0, i2 - 70);
                        double highestOf = IndicatorMath.highestOf(max, i2, sFStockChartData, IndicatorMath.PriceField.price);
                        double lowestOf = IndicatorMath.lowestOf(max, i2, sFStockChartData, IndicatorMath.PriceField.price);
                        // The first 10 points are fixed at 50.
                        if (i < 10) {
                            intValue2 = 50.0d;
                        } else if (ChartDataHelper.isSameScaledValue(highestOf, price, 0.01d) && highestOf > d2) {
                            intValue2 = 100.0d;
                        } else if (ChartDataHelper.isSameScaledValue(lowestOf, price, 0.01d) && lowestOf < d2) {
                            intValue2 = 0.0d;
                        } else if (highestOf == 0.0d && lowestOf == 0.0d) {
                            intValue2 = 50.0d;
                        } else if (!ChartDataHelper.isSameScaledValue(price, lowestOf, 0.01d) || !ChartDataHelper.isSameScaledValue(price, highestOf, 0.01d) || i <= 0) {
                            if (price > intValue) {
                                if (!ChartDataHelper.isSameScaledValue(highestOf, intValue, 0.01d)) {
                                    // Above the midline the score is 50 plus the share of the way
                                    // to the high, e.g. midline 10, high 12, price 11 gives 50 +
                                    // 0.5 * 50 = 75. When the high equals the midline, the plain
                                    // low-to-high scale is used instead.
                                    d = 50.0d + (((price - intValue) / (highestOf - intValue)) * 50.0d);
                                } else {
                                    d = ((price - lowestOf) / (highestOf - lowestOf)) * 100.0d;
                                }
                                intValue2 = d;
                            } else if (price < intValue) {
                                if (!ChartDataHelper.isSameScaledValue(intValue, lowestOf, 0.01d)) {
                                    // Below the midline the score is the price's place from low to
                                    // midline scaled to 0..50, e.g. low 8, midline 10, price 9
                                    // gives 25.
                                    intValue2 = ((price - lowestOf) / (intValue - lowestOf)) * 50.0d;
                                } else {
                                    intValue2 = ((price - lowestOf) / (highestOf - lowestOf)) * 100.0d;
                                }
                            } else {
                                intValue2 = 50.0d;
                            }
                        } else {
                            SFStockChartTechModel.TechSingleValue aiRealtime2 = ((SFStockChartRealtimeItemProperty) dataItems.get(i - 1)).getAiRealtime();
                            intValue2 = aiRealtime2 != null ? aiRealtime2.value : (double) ChartDataHelper.invalidValue.intValue();
                        }
                        // Updated only after scoring, so each score uses the midline from the
                        // previous valid point.
                        intValue = IndicatorMath.smooth(sFStockChartData, 50, i, indexState, IndicatorMath.PriceField.price);
                    }
                    aiRealtime.value = intValue2;
                    i++;
                }
                sFStockChartData.setHasAIRealtime(true);
            }
        }
    }
}
