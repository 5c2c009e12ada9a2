/*
 * Decodes a JSON array of K-line items on the dispatcher and delivers the list to the callback's
 * loader. Volumes are scaled for some markets, zero prices are filled from the previous bar, and a
 * decode failure delivers an empty list.
 */
package chart.kline;

import app.chart2.ChartDataHelper;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;

import finance.stock.MarketType;

import net.dalneza.ClientHolder;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class KLineParseTask implements Runnable {

    public final KLineResultCallback callback;
    public final Object data;

    public KLineParseTask(KLineResultCallback callback, Serializable data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        // When data is not a String or is an empty one, nothing is delivered.
        if (data instanceof String) {
            if (ObjectPathUtils.isNotEmptyString((String) data)) {
                Gson decoder = ClientHolder.getSharedClient();
                KLineListType reference = new KLineListType();
                Type type = reference.getType();
                try {
                    ArrayList result = (ArrayList) decoder.fromJson((String) data, type);
                    if (!ObjectPathUtils.isListNotEmpty(result)) {
                        result = new ArrayList<>();
                    } else {
                        int unit;
                        // For cn, rp and cb symbols not starting with si, volume and post volume
                        // are divided by 100 for cn and by 10 for rp and cb. For example, a cn
                        // volume of 12300 becomes 123.
                        if ((callback.type == MarketType.cn || callback.type == MarketType.rp || callback.type == MarketType.cb) && !callback.loader.name.startsWith("si")) {
                            unit = callback.type == MarketType.rp || callback.type == MarketType.cb ? 10 : 100;
                        } else {
                            //不处理
                            unit = 1;
                        }
                        for (SFStockChartKLineItemProperty item : (ArrayList<SFStockChartKLineItemProperty>)result) {
                            if (unit != 1) {
                                // Only valid values are scaled, so invalidValue markers stay
                                // unchanged.
                                if (ChartDataHelper.isValidValue(item.getVolume())) {
                                    item.setVolume(item.getVolume() / unit);
                                }
                                if (ChartDataHelper.isValidValue(item.getPostVol())) {
                                    item.setPostVol(item.getPostVol() / unit);
                                }
                            }
                            // The previous bar's index comes from indexOf, and it is -1 for the
                            // first bar.
                            callback.loader.fillZeroPrices(item, result, result.indexOf(item) - 1);
                        }
                    }
                    callback.loader.setResult(result);
                } catch (Exception e) {
                    // A parse error still delivers an empty list, so the loader is not left
                    // without a result.
                    e.printStackTrace();
                    ArrayList result = new ArrayList<>();
                    callback.loader.setResult(result);
                }
            }
        }
    }

}
