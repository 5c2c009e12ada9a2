/*
 * Fetches intraday money-flow data for one stock or category and turns it into a map from time to
 * flow values. obtainUrl looks up the cached stock object by dataModel and name and chooses one of
 * three endpoints. execute attaches a callback to the shared loader task and starts it through
 * TaskManager. On success, loadResult parses "result.data" through loadLine into setResult and
 * then marks the state Loaded. On failure, the exception is recorded and the state becomes Error.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.ChartLoader;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;
import net.dalneza.Response;
import stockcache.StockObjectCache;
import task.Task;
import task.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MinuteLineLoader extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MinuteLineLoader(Context context) {
        super(context);
        // The state stays Waiting if execute never starts a request, for example when no URL can
        // be built.
        this.loadState = ChartLoader.LoadState.Waiting;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b135b871c0ff5c417b2c730650dabff5", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url = obtainUrl();
        // With no URL, no task starts and loadState is left unchanged.
        if (ObjectPathUtils.isNotEmptyString(url)) {
            final MinuteLineLoader minuteLineLoader = this;
            minuteLineLoader.loader.url = url;
            minuteLineLoader.loader.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "e7da2af133c808ce09a54beb4c0a9c15", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The result is stored before the state becomes Loaded, so a reader that sees
                    // Loaded also finds the data.
                    MinuteLineLoader.this.loadResult(((Response) task.getResult()).getData());
                    MinuteLineLoader.this.loadState = ChartLoader.LoadState.Loaded;
                }

                @Override
                public void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "1346dd2a055f31790e8884f227338814", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MinuteLineLoader.this.setException(task.getException());
                    MinuteLineLoader.this.loadState = ChartLoader.LoadState.Error;
                }
            });
            // Loading is set before the task starts, so the callback's Loaded or Error is what
            // remains once the task has finished.
            minuteLineLoader.loadState = ChartLoader.LoadState.Loading;
            TaskManager.instance.startTask(minuteLineLoader.loader);
        }
    }

    /**
     * Returns null when the code is not in StockObjectCache, because the instanceof test fails on
     * null and no base URL is chosen.
     */
    private String obtainUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "727d84b7c5b3b6ee0377f6d6264d4c55", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String baseUrl = null;
        MarketType market = this.dataModel;
        String code = this.name;
        SFStockObject obj = StockObjectCache.instance.find(market, code);
        if (obj instanceof SFStockObject) {
            // Plates and indexes use the category endpoint. Otherwise, hasFlag together with a
            // code that does not start with "bj" selects the Lv2 endpoint, and every other case
            // uses the Lv1 endpoint.
            if (obj.isPlate() || obj.isIndex()) {
                baseUrl = "https://quotes.example/moneyflow/api/openapi.php/Lv2_Service.getCateMinLine?cate={symbol}";
            } else if (hasFlag && !code.startsWith("bj")) {
                baseUrl = "https://quotes.example/moneyflow/api/openapi.php/Lv2_Service.getMinLine?symbol={symbol}";
            } else {
                baseUrl = "https://quotes.example/moneyflow/api/openapi.php/Lv1_MinLineService.getStockMinLineData?symbol={symbol}";
            }
        }
        if (ObjectPathUtils.isNotEmptyString(baseUrl)) {
            // The {symbol} placeholder is filled with the raw code.
            baseUrl = baseUrl.replace("{symbol}", code);
        }
        return baseUrl;
    }

    private void loadResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "503938ad9f17f7cf701161e414589d3d", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        List<Object> results = ObjectPathUtils.getList(obj, "result.data");
        // A missing or empty list becomes an empty one, so setResult still receives an empty map
        // rather than nothing.
        if (ObjectPathUtils.isListEmpty(results)) {
            results = new ArrayList<>();
        }
        setResult(loadLine(results));
    }

    /**
     * Builds one entry for each item that has a non-empty "time". r0 to r3 map to extraLarge,
     * large, middle and little, and the item's "date" is added. Items that share a time overwrite
     * earlier ones.
     */
    private Map<String, Map<String, Object>> loadLine(List<Object> results) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, "7a7680fa5e48c375533649e27dd07d84", new Class[]{List.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Map<String, Object>> lines = new HashMap<>();
        if (ObjectPathUtils.isListNotEmpty(results)) {
            for (Object data : results) {
                String time = ObjectPathUtils.getString(data, "time");
                if (ObjectPathUtils.isNotEmptyString(time)) {
                    double r0 = ObjectPathUtils.getDouble(data, "r0");
                    double r1 = ObjectPathUtils.getDouble(data, "r1");
                    double r2 = ObjectPathUtils.getDouble(data, "r2");
                    double r3 = ObjectPathUtils.getDouble(data, "r3");
                    Map<String, Object> value = new HashMap<>();
                    value.put("extraLarge", Double.valueOf(r0 / 1.0d));
                    value.put("large", Double.valueOf(r1 / 1.0d));
                    value.put("middle", Double.valueOf(r2 / 1.0d));
                    value.put("little", Double.valueOf(r3 / 1.0d));
                    value.put("date", ObjectPathUtils.getString(data, "date"));
                    if (ObjectPathUtils.isMapNotEmpty(value)) {
                        lines.put(time, value);
                    }
                }
            }
        }
        return lines;
    }
}
