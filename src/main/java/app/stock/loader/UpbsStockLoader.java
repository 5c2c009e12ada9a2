/*
 * Fetches a upbs quote file for the stock held in name and hands its JSON object to setResult.
 * execute builds the URL with getUrl, points the shared loader task at it with a callback, marks
 * the state Loading and starts the task on TaskManager. On failure the callback records Error plus
 * the task's exception; on success it records Loaded and then calls parseJson. Each method first
 * asks Robust's PatchProxy whether a patch handles the call, and if so returns early or returns
 * the patch's result.
 */
package app.stock.loader;

import android.content.Context;

import app.chart2.ChartLoader;
import app.chart2.ChartModel;
import app.util2.ObjectPathUtils;

import net.dalneza.ClientHolder;
import net.dalneza.Response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import task.Task;
import task.TaskManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载upbs数据，解析后交给setResult
 */
public final class UpbsStockLoader extends ChartLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UpbsStockLoader(Context context) {
        super(context);
        // A new loader stays Waiting until execute starts a request.
        this.loadState = LoadState.Waiting;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c23fe78a99ab23a3e525215f5554f330",
                new Class[0], void.class).isSupported) {
            return;
        }
        String url = getUrl();
        // An empty URL means no request is started, and loadState keeps its previous value.
        if (ObjectPathUtils.isNotEmptyString(url)) {
            final ChartModel stockChartHistoryData = new ChartModel();
            this.loader.response = stockChartHistoryData;
            this.loader.url = url;
            // The callback is installed before startTask, so it is in place whenever the task
            // finishes.
            this.loader.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                            "6820b82c544dccc2cb46963da891e7c3", new Class[]{Task.class}, void.class).isSupported) {
                        return;
                    }
                    UpbsStockLoader.this.loadState = LoadState.Error;
                    UpbsStockLoader.this.setException(task.getException());
                }

                @Override
                public final void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                            "563c2e95f878bf1b298ce193017c31cd", new Class[]{Task.class}, void.class).isSupported) {
                        return;
                    }
                    // State is set to Loaded before parsing, so a body that fails to parse still
                    // reports Loaded; parse exceptions are printed and swallowed.
                    UpbsStockLoader.this.loadState = LoadState.Loaded;
                    Response response = (Response) task.getResult();
                    try {
                        UpbsStockLoader.this.parseJson((String) response.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.loadState = LoadState.Loading;
            TaskManager.instance.startTask(this.loader);
        }
    }

    /**
     * 拼接数据请求的url
     */
    private String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "5e37facbe03a10dbcb6cae2212624b84", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With an empty name the template is returned with its {symbol} placeholder unreplaced;
        // otherwise every {symbol} is replaced by name.
        return ObjectPathUtils.isNotEmptyString(this.name) ? "https://quotes.example/finance/hq/upbs/{symbol}.js".replace("{symbol}", this.name) : "https://quotes.example/finance/hq/upbs/{symbol}.js";
    }

    public final void parseJson(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "760ac8fe2b3e031e41e2ad1b25870103",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
            // Takes the text from the first '{' through the first '}', e.g. var x={"a":"1"};
            // yields {"a":"1"}; a body lacking either brace never reaches setResult.
            if (ObjectPathUtils.isNotEmptyString(str) && str.contains("{") && str.contains("}")) {
                String jsonStr = str.substring(str.indexOf("{"), str.indexOf("}") + 1);
                if (ObjectPathUtils.isNotEmptyString(jsonStr)) {
                    Map<String, String> jsonMap = null;
                    try {
                        jsonMap = ClientHolder.getSharedClient().fromJson(jsonStr, Map.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A body that fails to parse still calls setResult, but with an empty map.
                    if (jsonMap == null) {
                        jsonMap = new HashMap<>();
                    }
                    setResult(jsonMap);
                }
            }
    }
}
