/*
 * Loads a list of entries for this.name over the network and groups them by their trade_date
 * string. execute fills the symbol into a URL template, hands it to the inherited NetworkTask with
 * a callback and starts it through TaskManager. loadState moves from Waiting to Loading, then to
 * Loaded or Error. On success the grouped map is passed to handleResult.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartLoader.LoadState;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.dalneza.Response;

import task.Task;
import task.TaskManager;
import task.NetworkTask;

import app.util2.ObjectPathUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载龙虎榜列表，按交易日（trade_date）整理
 */
public final class SymbolListLoader extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SymbolListLoader(Context context) {
        super(context);
        this.loadState = LoadState.Waiting;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d4debf39d539be919b36fa434c9a15a0", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url = getUrl();
        // With an empty URL nothing is started and loadState stays Waiting.
        if (ObjectPathUtils.isNotEmptyString(url)) {
            NetworkTask loader = this.loader;
            loader.url = url;
            final String urlCopy = url;
            loader.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "b455fd52dd16bdbced016b5558b8bd06", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Parsing runs first, so handleResult has already received the map by the time
                    // loadState becomes Loaded.
                    parseSymbolList(((Response) task.getResult()).getData(), urlCopy);
                    SymbolListLoader.this.loadState = LoadState.Loaded;
                }

                @Override
                public final void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "9bff62808f694b60f9902a69e508917d", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    setException(task.getException());
                    SymbolListLoader.this.loadState = LoadState.Error;
                }
            });
            // This is set before startTask, so a callback that finishes right away cannot have its
            // Loaded or Error state overwritten with Loading.
            this.loadState = LoadState.Loading;
            TaskManager.instance.startTask(loader);
        }
    }

    private String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "034172c674cc19075acab6ec3990addd", new Class[0], String.class);
        // Only the {symbol} placeholder is replaced, and this.name is inserted as is, with no URL
        // encoding.
        return proxy.isSupported ? (String) proxy.result : "https://api.example/stock/api/openapi.php/LhbService.getSymbolList?list_type=1&pagesize=999&symbol={symbol}".replace("{symbol}", this.name);
    }

    private void parseSymbolList(Object data, String url) {
        if (!PatchProxy.proxy(new Object[]{data, url}, this, changeQuickRedirect, false, "2b2a967d9eb3aa8bddc6414f786d435f", new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            Map<String, Object> symbolMap = new HashMap<>();
            // Entries are read from the result.data path of the response. A missing or empty list
            // leaves the map empty, and handleResult is still called.
            List<Object> symbolDataList = ObjectPathUtils.getList(data, "result.data");
            if (ObjectPathUtils.isListNotEmpty(symbolDataList)) {
                for (Object symbolData : symbolDataList) {
                    String trade_date = ObjectPathUtils.getString(symbolData, "trade_date");
                    if (ObjectPathUtils.isNotEmptyString(trade_date)) {
                        // Entries with no trade_date are dropped, and a later entry with the same
                        // date replaces an earlier one.
                        symbolMap.put(trade_date, symbolData);
                    }
                }
            }
            handleResult(symbolMap);
        }
    }
}
