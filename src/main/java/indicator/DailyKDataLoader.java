/*
 * Fetches daily K-line records for the symbol in name and passes them to handleResult, keyed by
 * each record's d field. execute builds the request address, puts a callback on the inherited
 * loader task, sets loadState to Loading and starts the task through TaskManager. The callback
 * runs load and then sets Loaded on success, or calls handleError and then sets Error on failure.
 * The constructor sets the state to Waiting, and it stays there when name is empty because no task
 * starts.
 */
package indicator;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.ChartLoader;
import app.util2.ObjectPathUtils;
import net.dalneza.Response;
import task.NetworkTask;
import task.Task;
import task.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日K数据获取工具
 */
public final class DailyKDataLoader extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void execute() {
        final DailyKDataLoader loader = this;
        // When the patch proxy reports the call as supported, a hot patch has handled it and this
        // body is skipped; every method here except the constructor opens with the same guard.
        if (PatchProxy.proxy(new Object[0], loader, changeQuickRedirect, false, "89b2ea4d3c35b86f4102d37e49c5ae52", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String kdataUrl = kdataUrl();
        if (ObjectPathUtils.isNotEmptyString(kdataUrl)) {
            NetworkTask loadTask = loader.loader;
            loadTask.url = kdataUrl;
            loader.loader.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "39c60eed7763557d9ab528666d17d473", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // handleError runs before the state changes, so it still sees Loading.
                    loader.handleError(task.getException());
                    loader.loadState = ChartLoader.LoadState.Error;
                }

                @Override
                public final void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "a62b7b8869ecd0c074e1460826650660", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The result is cast to Response, so a result of another type throws
                    // ClassCastException; load calls handleResult before the state becomes Loaded.
                    Object a2 = ((Response) task.getResult()).getData();
                    loader.load(a2);
                    loader.loadState = ChartLoader.LoadState.Loaded;
                }
            });
            loader.loadState = ChartLoader.LoadState.Loading;
            TaskManager.instance.startTask(loader.loader);
        }
    }

    private String kdataUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d4428489da44a07cd6e67eb2924e99aa", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!ObjectPathUtils.isNotEmptyString(name)) {
            return null;
        } else {
            return "https://quotes.example/cn/api/openapi.php/FigureDataF10Service.getDailyKData?idx=rzrq&symbol={symbol}".replace("{symbol}", name);
        }
    }

    private void load(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "cd7abfeb83453f35d3598772e1a64d5c", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing or empty result.data list is replaced by an empty one, so handleResult then
        // receives an empty map.
        List dataList = ObjectPathUtils.getList(data, "result.data");
        if (ObjectPathUtils.isListEmpty(dataList)) {
            dataList = new ArrayList();
        }
        handleResult(toMap(dataList));
    }

    /**
     * Keys each record by its d string. Records with an empty d are dropped, and a later record
     * with the same d replaces an earlier one. For example, records with d values A, empty and A
     * leave a single entry, the third record.
     */
    private Map<String, Object> toMap(List<?> dataList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, "598eea6f72f10ee8f28f65de7ef263bd", new Class[]{List.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> rtn = new HashMap();
        if (ObjectPathUtils.isListNotEmpty(dataList)) {
            for (Object item : dataList) {
                String d = ObjectPathUtils.getString(item, "d");
                if (ObjectPathUtils.isNotEmptyString(d)) {
                    rtn.put(d, item);
                }
            }
        }
        return rtn;
    }

    public DailyKDataLoader(Context context) {
        super(context);
        this.loadState = ChartLoader.LoadState.Waiting;
    }
}
