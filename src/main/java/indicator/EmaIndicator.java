/*
 * Computes one exponential moving average of the close for each period in getEmaTechConfig and
 * stores them on every bar in a map keyed by period. A running EMA for each period is held in
 * emas, in config order, and each bar's value feeds the next. If the bar count matches the last
 * run, only the last bar is recomputed, seeded from the previous bar's map. If any period is
 * missing there, the whole series is recomputed from zero seeds. setHasEMA(true) marks completion.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util2.ObjectPathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EmaIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmaIndicator(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8900988a95ed2e21c07cdecb62257be1", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.chartData == null) {
            return;
        }
        List<Integer> periods = this.chartData.getEmaTechConfig();
        // With no periods configured, it returns without setting hasEMA.
        if (!ObjectPathUtils.isListNotEmpty(periods)) {
            return;
        }
        List<SFStockChartKLineItemProperty> dataItems = this.chartData.getDataItems();
        int size = dataItems.size();
        if (size <= 0) {
            this.chartData.setHasEMA(true);
            return;
        }
        List<Integer> technic = this.chartData.getEmaTechConfig();
        // keys mirrors the config order, so keys.get(i), emas.get(i) and technic.get(i) all refer
        // to the same period.
        List<Integer> keys = new ArrayList<>();
        for (Integer integer : technic) {
            keys.add(Integer.valueOf(integer.intValue()));
        }
        List<Double> emas = new ArrayList<>();
        int startIndex = 0;
        // Only the last bar changed: resume from the EMAs stored on the previous bar
        if (this.chartData.hasEMA() && this.chartData.getEmaDataSize() > 1 && size == this.chartData.getEmaDataSize()) {
            startIndex = size - 1;
            SFStockChartKLineItemProperty itemProperty = dataItems.get(startIndex - 1);
            Map<Integer, Double> emaValue = itemProperty.getEma_value();
            if (ObjectPathUtils.isMapNotEmpty(emaValue)) {
                int idx = 0;
                while (true) {
                    if (idx >= keys.size()) {
                        break;
                    }
                    Double value = emaValue.get(keys.get(idx));
                    // One missing period makes the seeds incomplete, so the seeds are discarded
                    // and every bar is recomputed from index 0.
                    if (value == null) {
                        emas.clear();
                        startIndex = 0;
                        break;
                    }
                    emas.add(value);
                    idx++;
                }
            } else {
                startIndex = 0;
            }
        }
        // Full runs start every period at 0.0, one seed per configured period.
        if (ObjectPathUtils.isListEmpty(emas)) {
            for (int idx2 = 0; idx2 < technic.size(); idx2++) {
                emas.add(Double.valueOf(0.0d));
            }
        }
        // The size is stored so that the next call can resume with only the last bar.
        this.chartData.setEmaDataSize(size);
        for (int idx3 = startIndex; idx3 < size; idx3++) {
            SFStockChartKLineItemProperty consumer = dataItems.get(idx3);
            double close = consumer.getClose();
            Map<Integer, Double> values = consumer.getEma_value();
            if (values == null) {
                values = new HashMap<>();
                consumer.setEma_value(values);
            } else {
                // The map is cleared before refilling, so periods no longer in the config do not
                // linger on the bar.
                values.clear();
            }
            for (int idx4 = 0; idx4 < technic.size(); idx4++) {
                int period = technic.get(idx4).intValue();
                // The bar index is passed along with the running EMA and the period, and the
                // result replaces the running value used for the next bar.
                double ema = IndicatorMath.ema(close, emas.get(idx4), period, idx3);
                emas.set(idx4, Double.valueOf(ema));
                values.put(keys.get(idx4), Double.valueOf(ema));
            }
        }
        this.chartData.setHasEMA(true);
    }
}
