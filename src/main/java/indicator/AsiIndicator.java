/*
 * Computes the ASI indicator for K-line items: a per-item swing value si, its trailing sum asi
 * over param1 items, and an exponential moving average maAsi over param2 items. A start-index rule
 * either recomputes all items or only the last one; in the latter case the EMA state is resumed
 * from the maCarry stored on the item before it. Each item's fields are written in the order si,
 * asi, maAsi, because each step reads the field before it back from the data.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import app.chart2.ChartDataHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class AsiIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AsiIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // When a patch is installed for execute, PatchProxy runs it instead and the local body is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "09b9bb1ec0ddb864f44b3275da8d7f06", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = this.chartData;
        if (sFStockChartData == null || sFStockChartData.getAsiTechConfig() == null) {
            return;
        }
        List<SFStockChartItemProperty> dataItems = sFStockChartData.getDataItems();
        int size = dataItems.size();
        if (size > 0) {
            SFStockChartTechModel.TechQuintGValues asiTechConfig = sFStockChartData.getAsiTechConfig();
            int sumPeriod = (int) asiTechConfig.param1;
            int maPeriod = (int) asiTechConfig.param2;
            IndicatorMath.Accumulator accumulator = new IndicatorMath.Accumulator();
            // Redo only the last item when ASI exists, the item count equals the stored count,
            // that count is above one and the last item has values; otherwise start from 0.
            int index = (!sFStockChartData.hasASI() || size != sFStockChartData.getAsiDataSize() || sFStockChartData.getAsiDataSize() <= 1) ? 0 : ((SFStockChartKLineItemProperty) dataItems.get(size - 1)).getAsi() != null ? size - 1 : 0;
            if (index > 0) {
                // Continue the moving average from the previous item
                SFStockChartTechModel.TechQuadValues previous = ((SFStockChartKLineItemProperty) dataItems.get(index - 1)).getAsi();
                if (previous != null) {
                    accumulator.value = previous.maCarry;
                }
            }
            sFStockChartData.setAsiDataSize(size);
            while (index < size) {
                SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(index);
                SFStockChartTechModel.TechQuadValues asi = item.getAsi();
                if (asi == null) {
                    asi = new SFStockChartTechModel.TechQuadValues();
                    item.setAsi(asi);
                }
                double high = item.getHigh();
                double low = item.getLow();
                double open = item.getOpen();
                double close = item.getClose();
                // The first item has no predecessor, so its previous close, low and open are taken
                // as 0.
                double previousClose = index > 0 ? IndicatorMath.lagValue(1, index, sFStockChartData, IndicatorMath.PriceField.close) : 0.0d;
                double highToClose = Math.abs(high - previousClose);
                double lowToClose = Math.abs(low - previousClose);
                double range = Math.abs(high - (index > 0 ? IndicatorMath.lagValue(1, index, sFStockChartData, IndicatorMath.PriceField.low) : 0.0d));
                double closeToOpen = Math.abs(previousClose - (index > 0 ? IndicatorMath.lagValue(1, index, sFStockChartData, IndicatorMath.PriceField.open) : 0.0d));
                // range starts as |high − previous low| and is replaced when one of the close
                // distances is the largest: it becomes the larger distance plus half the smaller.
                if (highToClose > lowToClose && highToClose > range) {
                    range = (lowToClose / 2.0d) + highToClose;
                } else if (lowToClose > range && lowToClose > highToClose) {
                    range = (highToClose / 2.0d) + lowToClose;
                }
                double divisor = range + (closeToOpen / 4.0d);
                // Worked: previous close 10, low 9, open 9.5; high 11, low 10, open 10, close 10.8
                // gives distances 1 and 0, range 2, divisor 2 + 0.5 / 4 = 2.125, change 0.4 + 0.8
                // + 10 − 9.5 = 1.7, so si = 1 × 16 × 1.7 / 2.125 = 12.8.
                double change = ((close - open) / 2.0d) + (close - previousClose) + previousClose;
                if (index > 0) {
                    change -= IndicatorMath.lagValue(1, index, sFStockChartData, IndicatorMath.PriceField.open);
                }
                // si is not assigned at index 0, so the first item keeps the si it already holds;
                // a zero divisor gives 0.
                if (index != 0) {
                    asi.si = divisor != 0.0d ? (ChartDataHelper.max(highToClose, lowToClose) * ((16.0d * change) / divisor)) : 0.0d;
                }
                IndicatorMath.Accumulator siSum = new IndicatorMath.Accumulator();
                // The window sum reads si back through the asi_si field, this item's included, so
                // si has to be stored first; an installed patch fills siSum instead.
                if (!PatchProxy.proxy(new Object[]{sFStockChartData, new Integer(sumPeriod), new Integer(index), siSum}, null, AsiIndicator.changeQuickRedirect, true, "02523f9706bf05985f707ba98ed33b14", new Class[]{SFStockChartData.class, Integer.TYPE, Integer.TYPE, IndicatorMath.Accumulator.class}, Void.TYPE).isSupported) {
                    // Sums up to sumPeriod items ending at index and stops at position 0.
                    for (int offset = 0; offset < sumPeriod; offset++) {
                        int position = index - offset;
                        if (position < 0) {
                            break;
                        }
                        SFStockChartItemProperty property = sFStockChartData.getDataItems().get(position);
                        double itemValue = IndicatorMath.itemValue(property, IndicatorMath.PriceField.asi_si, ChartDataHelper.invalidValue.intValue());
                        siSum.value += itemValue;
                    }
                }
                asi.asi = siSum.value;
                // emaValue reads asi_asi at index, which is why asi is written just before; the
                // accumulator carries the EMA state from item to item.
                double emaValue = IndicatorMath.emaValue(sFStockChartData, maPeriod, index, accumulator, IndicatorMath.PriceField.asi_asi);
                // Items before maPeriod get the invalid marker: with maPeriod 6, indexes 0 to 5.
                if (index < maPeriod) {
                    emaValue = ChartDataHelper.invalidValue.intValue();
                }
                asi.maAsi = emaValue;
                // Saving the accumulator lets an incremental run resume the EMA from this item.
                asi.maCarry = accumulator.value;
                index++;
            }
        }
        sFStockChartData.setHasASI(true);
    }
}
