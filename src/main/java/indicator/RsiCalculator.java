/*
 * Computes three RSI lines with windows param1, param2 and param3 using smoothed averages. At each
 * item, the average of upward moves and the average of absolute moves are updated as (old * (n -
 * 1) + move) / n, and RSI is 100 * up / abs. Day-type charts read the price field instead of
 * close, and items whose price is invalid get invalid RSI while the averages carry over unchanged.
 * Every item stores all twelve running averages. A later call over an unchanged item count can
 * therefore reload them from an earlier item and recompute only the tail of the list.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class RsiCalculator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RsiCalculator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Loop start: 0 for a full pass, or the restored index when saved averages are reused.
        int i = 0;
        // If PatchProxy reports the call as supported, no RSI values or flags are written.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b01c799a49e7fa417976e92f046811b3", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData data = this.chartData;
        // Read before the null check; it picks the price field for day-type charts and the close
        // field otherwise.
        boolean usePrice = ChartDataHelper.isDayType(this.chartConfig);
        if (data != null && data.getRsiTechConfig() != null) {
            List dataItems = data.getDataItems();
            int size = dataItems.size();
            if (size > 0) {
                IndicatorMath.PriceField priceField = IndicatorMath.PriceField.close;
                if (usePrice) {
                    priceField = IndicatorMath.PriceField.price;
                }
                SFStockChartTechModel.TechQuintGValues rsiTechConfig = data.getRsiTechConfig();
                int period1 = (int) rsiTechConfig.param1;
                int period2 = (int) rsiTechConfig.param2;
                int period3 = (int) rsiTechConfig.param3;
                double lastAbsAvg3;
                double upAvg3;
                double lastAbsAvg2;
                double lastUpAvg3;
                double absAvg3;
                double upAvg2;
                double lastAbsAvg1;
                double lastUpAvg2;
                double upAvg1;
                double lastUpAvg1;
                double absAvg1;
                double absAvg2;
                restore:
                {
                    // Resuming requires an unchanged item count above 1 from an earlier pass.
                    if (data.hasRSI() && data.getRsiDataSize() > 1 && data.getRsiDataSize() == size) {
                        int start = size - 1;
                        // For day-type data the walk steps back past trailing invalid prices and
                        // then three more items, so several recent items are redone. Example: with
                        // size 100 and the last two prices invalid, start goes 99 → 97 → 94, and
                        // item 93's saved averages are loaded.
                        if (usePrice) {
                            // Step back over trailing items without a valid price
                            while (ChartDataHelper.isInvalidValue(IndicatorMath.fieldValue((SFStockChartItemProperty) dataItems.get(start), priceField,
                                    ChartDataHelper.invalidValue.intValue())) && start > 1) {
                                start--;
                            }
                            start -= 3;
                        }
                        // The clamp keeps start - 1 at index 0 or later, and the loop at index 1
                        // or later.
                        if (start < 1) {
                            start = 1;
                        }
                        SFStockChartTechModel.TechFifteenValues previous = ((SFStockChartItemProperty) dataItems.get(start - 1)).getRsi();
                        // If that item holds no saved averages, control falls through to the zero
                        // start below with i still 0.
                        if (previous != null) {
                            lastUpAvg1 = previous.lastUpAvg1;
                            lastAbsAvg1 = previous.lastAbsAvg1;
                            lastUpAvg2 = previous.lastUpAvg2;
                            lastAbsAvg2 = previous.lastAbsAvg2;
                            lastUpAvg3 = previous.lastUpAvg3;
                            lastAbsAvg3 = previous.lastAbsAvg3;
                            upAvg1 = previous.upAvg1;
                            absAvg1 = previous.absAvg1;
                            upAvg2 = previous.upAvg2;
                            absAvg2 = previous.absAvg2;
                            upAvg3 = previous.upAvg3;
                            absAvg3 = previous.absAvg3;
                            i = start;
                            break restore;
                        }
                    }
                    // Full pass: every average starts at zero, so early RSI values build up from
                    // nothing.
                    absAvg3 = 0.0;
                    lastAbsAvg1 = 0.0;
                    lastUpAvg1 = 0.0;
                    lastUpAvg2 = 0.0;
                    lastAbsAvg2 = 0.0;
                    lastUpAvg3 = 0.0;
                    lastAbsAvg3 = 0.0;
                    upAvg1 = 0.0;
                    absAvg1 = 0.0;
                    upAvg2 = 0.0;
                    absAvg2 = 0.0;
                    upAvg3 = 0.0;
                }
                // Stored before the loop so the next call can detect an unchanged count.
                data.setRsiDataSize(size);
                // Item 0 on a full pass skips the update below and therefore records these zeros.
                double rsi1 = 0.0;
                double rsi2 = 0.0;
                double rsi3 = 0.0;
                for (; i < size; i++) {
                    SFStockChartItemProperty item = (SFStockChartItemProperty) dataItems.get(i);
                    SFStockChartTechModel.TechFifteenValues rsi = item.getRsi();
                    if (rsi == null) {
                        rsi = new SFStockChartTechModel.TechFifteenValues();
                        item.setRsi(rsi);
                    }
                    if (i > 0) {
                        SFStockChartItemProperty previousItem = (SFStockChartItemProperty) dataItems.get(i - 1);
                        Integer invalidValue = ChartDataHelper.invalidValue;
                        double previousPrice = IndicatorMath.fieldValue(previousItem, priceField, invalidValue.intValue());
                        double price = IndicatorMath.fieldValue(item, priceField, invalidValue.intValue());
                        // An invalid current price marks all three lines invalid but leaves the
                        // averages as they were, so the next valid item continues from them.
                        if (ChartDataHelper.isInvalidValue(price)) {
                            rsi1 = invalidValue.intValue();
                            rsi2 = invalidValue.intValue();
                            rsi3 = invalidValue.intValue();
                        } else {
                            // Smoothed averages of upward moves and of absolute moves for each period
                            double change = price - previousPrice;
                            double positiveChange = ChartDataHelper.max(change, 0.0);
                            double abs = Math.abs(change);
                            // Example with period1 = 6: saved averages up 0.5 and abs 1.0 plus a
                            // rise of 2 give upAvg1 = (0.5 * 5 + 2) / 6 = 0.75, absAvg1 = (1.0 * 5
                            // + 2) / 6 ≈ 1.167, and rsi1 ≈ 64.3.
                            double up = positiveChange * 1.0;
                            double weight1 = period1 - 1;
                            double divisor1 = period1;
                            upAvg1 = (upAvg1 * weight1 + up) / divisor1;
                            double move = abs * 1.0;
                            absAvg1 = (weight1 * absAvg1 + move) / divisor1;
                            // A zero absolute average, as when every move so far is flat, yields 0
                            // rather than a division by zero.
                            rsi1 = absAvg1 == 0.0 ? 0.0 : upAvg1 * 100.0 / absAvg1;
                            double weight2 = period2 - 1;
                            double divisor2 = period2;
                            upAvg2 = (upAvg2 * weight2 + up) / divisor2;
                            // For windows two and three, some new averages are first written into
                            // the last* variables. The assignments after the third line copy
                            // values across so that each current and last* pair is equal after
                            // every valid step.
                            lastAbsAvg2 = (weight2 * absAvg2 + move) / divisor2;
                            rsi2 = lastAbsAvg2 == 0.0 ? 0.0 : upAvg2 * 100.0 / lastAbsAvg2;
                            double weight3 = period3 - 1;
                            double divisor3 = period3;
                            lastUpAvg3 = (upAvg3 * weight3 + up) / divisor3;
                            lastAbsAvg3 = (weight3 * absAvg3 + move) / divisor3;
                            rsi3 = lastAbsAvg3 == 0.0 ? 0.0 : 100.0 * lastUpAvg3 / lastAbsAvg3;
                            upAvg3 = lastUpAvg3;
                            absAvg2 = lastAbsAvg2;
                            absAvg3 = lastAbsAvg3;
                            lastUpAvg2 = upAvg2;
                            lastAbsAvg1 = absAvg1;
                            lastUpAvg1 = upAvg1;
                        }
                    }
                    // Written for every item, including index 0 and invalid-price items, so any
                    // item can later serve as a resume point.
                    rsi.rsi1 = rsi1;
                    rsi.rsi2 = rsi2;
                    rsi.rsi3 = rsi3;
                    rsi.upAvg1 = upAvg1;
                    rsi.absAvg1 = absAvg1;
                    rsi.upAvg2 = upAvg2;
                    rsi.absAvg2 = absAvg2;
                    rsi.upAvg3 = upAvg3;
                    rsi.absAvg3 = absAvg3;
                    rsi.lastUpAvg1 = lastUpAvg1;
                    rsi.lastAbsAvg1 = lastAbsAvg1;
                    rsi.lastUpAvg2 = lastUpAvg2;
                    rsi.lastAbsAvg2 = lastAbsAvg2;
                    rsi.lastUpAvg3 = lastUpAvg3;
                    rsi.lastAbsAvg3 = lastAbsAvg3;
                }
            }
            // Set whenever an RSI config exists, even when there are no items.
            data.setHasRSI(true);
        }
    }
}
