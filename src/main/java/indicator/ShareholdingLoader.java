/*
 * Loads shareholding data for the symbol in name over the network and passes it on, keyed by each
 * entry's "d" field. execute builds the request URL, attaches a callback to the NetworkTask in
 * loader, marks the state Loading and starts the task through TaskManager. The callback then
 * either reports the error and sets Error, or extracts the list at result.data, indexes it and
 * hands the map to handleResult before setting Loaded.
 */
package indicator;

import android.content.Context;

import net.dalneza.Response;

import app.chart2.ChartLoader;

import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import task.NetworkTask;
import task.Task;
import task.TaskManager;

public final class ShareholdingLoader extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareholdingLoader(Context context) {
        super(context);
        // Starts in Waiting; within this class, the state moves only once execute actually starts
        // a request.
        this.loadState = ChartLoader.LoadState.Waiting;
    }

    @Override
    public final void execute() {
        String url;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7f75a9573b8604146623ec9f4ffe51b7", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A patch may supply the URL; otherwise the template's {symbol} placeholder is replaced
        // with name.
        PatchProxyResult urlResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "04d148e905c4c46c1cb4a4bcb66d70c2", new Class[0], String.class);
        if (urlResult.isSupported) {
            url = (String) urlResult.result;
        } else {
            url = "https://quotes.example/cn/api/openapi.php/FigureDataF10Service.getDailyKData?idx=shareholding&symbol={symbol}".replace("{symbol}", this.name);
        }
        // An empty URL skips the request entirely, leaving loadState unchanged.
        if (ObjectPathUtils.isNotEmptyString(url)) {
            NetworkTask networkTask = this.loader;
            networkTask.url = url;
            networkTask.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // task.Task.TaskCallback
                public final void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "e0c5ad422674e105778265af653fb5ef", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShareholdingLoader.this.handleError(task.getException());
                    ShareholdingLoader.this.loadState = ChartLoader.LoadState.Error;
                }

                @Override // task.Task.TaskCallback
                public final void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "0ff5df00bea18adb0d3e0d9910d71f31", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Object data = ((Response) task.getResult()).getData();
                    ShareholdingLoader loader = ShareholdingLoader.this;
                    // Parsing and indexing below run only if no patch takes over that step, but
                    // loadState becomes Loaded either way.
                    if (!PatchProxy.proxy(new Object[]{data}, loader, ShareholdingLoader.changeQuickRedirect, false, "7dc6eb9561fc06fbfaaafff2bd77ca6e", new Class[]{Object.class}, Void.TYPE).isSupported) {
                        List list = ObjectPathUtils.getList(data, "result.data");
                        // A list that isListEmpty reports as empty is replaced by an empty list,
                        // which yields an empty map instead of skipping handleResult.
                        if (ObjectPathUtils.isListEmpty(list)) {
                            list = new ArrayList();
                        }
                        PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{list}, loader, ShareholdingLoader.changeQuickRedirect, false, "80b24312a41adcbe4696f081113b73d9", new Class[]{List.class}, Map.class);
                        Map byDate;
                        if (mapResult.isSupported) {
                            byDate = (Map) mapResult.result;
                        } else {
                            // Index the entries by their "d" key
                            HashMap hashMap = new HashMap();
                            if (ObjectPathUtils.isListNotEmpty(list)) {
                                for (Object next : list) {
                                    String string = ObjectPathUtils.getString(next, "d");
                                    // Entries with an empty "d" are dropped, and a repeated key
                                    // keeps the last entry: three entries with d values A, B, A
                                    // give two keys, and A maps to the third entry.
                                    if (ObjectPathUtils.isNotEmptyString(string)) {
                                        hashMap.put(string, next);
                                    }
                                }
                            }
                            byDate = hashMap;
                        }
                        loader.handleResult(byDate);
                    }
                    loader.loadState = ChartLoader.LoadState.Loaded;
                }
            });
            // Loading is set before startTask, so a callback that completes during or after the
            // start writes Error or Loaded last instead of being overwritten.
            this.loadState = ChartLoader.LoadState.Loading;
            TaskManager.instance.startTask(networkTask);
        }
    }
}
