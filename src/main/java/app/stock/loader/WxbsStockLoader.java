/*
 * Fetches a wxbs quote line for the stock held in name and passes one key-value pair from it to
 * setResult. execute builds the URL with getUrl, installs a callback on the shared loader task and
 * starts it on TaskManager. On success the whole response body goes to parseQuoteLine; on failure
 * the task's exception goes to setException. Robust PatchProxy checks open each method and skip
 * the body when a patch handles the call.
 */
package app.stock.loader;

import android.content.Context;

import app.chart2.ChartLoader;
import app.chart2.ChartModel;
import app.util2.ObjectPathUtils;

import net.dalneza.Response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import task.Task;
import task.TaskManager;

import java.util.HashMap;

/**
 * 加载wxbs数据，解析后交给setResult
 */
public final class WxbsStockLoader extends ChartLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WxbsStockLoader(Context context) {
        super(context);
    }

    /**
     * Static, so the loader is passed as an argument; the call is checked first against a static
     * patch and then against an instance patch for that loader.
     */
    public static void parseQuoteLine(WxbsStockLoader stockLoader, String line) {
        if (PatchProxy.proxy(new Object[]{stockLoader, line}, null, changeQuickRedirect, true, "3dc1856103626f2999c81bb73f3a8f65",
                new Class[]{WxbsStockLoader.class, String.class}, void.class).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{line}, stockLoader, changeQuickRedirect, false, "c7e8f7004c141a4454f4dcfdbadc562c",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // 形如 var hq_str_wxbs_xxx="key,value";
        if (ObjectPathUtils.isNotEmptyString(line) && (line.startsWith("var hq_str_dkfz_") || line.startsWith("var hq_str_wxbs_"))
                && line.contains("=") && line.contains(";")) {
            // Keeps the text between the first '=' and the first ';' and removes all double
            // quotes, e.g. var hq_str_wxbs_abc="k,v"; gives k,v.
            String value = line.substring(line.indexOf("=") + 1, line.indexOf(";")).replaceAll("\"", "");
            if (value.contains(",")) {
                String[] parts = value.split(",");
                // Only exactly two parts produce a result: "a,b,c" gives three and is ignored, and
                // "k," splits to one part because split drops trailing empty strings.
                if (parts.length == 2) {
                    HashMap<String, String> structureAnchorMap = new HashMap<>();

                    structureAnchorMap.put(parts[0], parts[1]);
                    stockLoader.setResult(structureAnchorMap);
                }
            }
        }
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f577ab0e07522b438a2e536debc85fbd",
                new Class[0], void.class).isSupported) {
            return;
        }
        String url = getUrl();
        // No request is made when the URL is empty.
        if (ObjectPathUtils.isNotEmptyString(url)) {
            this.loader.url = url;
            this.loader.response = new ChartModel();
            this.loader.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                            "a65cc1a8028fb6b378acb7b47a7557ac", new Class[]{Task.class}, void.class).isSupported) {
                        return;
                    }
                    WxbsStockLoader.this.setException(task.getException());
                }

                @Override
                public final void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                            "d47ec4821f482b2fc727861583090746", new Class[]{Task.class}, void.class).isSupported) {
                        return;
                    }
                    Response response = (Response) task.getResult();
                    try {
                        // Parsing errors are printed and swallowed, so a malformed body produces
                        // neither a result nor an exception.
                        WxbsStockLoader.parseQuoteLine(WxbsStockLoader.this, (String) response.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            TaskManager.instance.startTask(this.loader);
        }
    }

    private String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "7518fc660d023fd3ec1236fdb0cf183f", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With an empty name the template is returned with its {symbol} placeholder left in place.
        return ObjectPathUtils.isNotEmptyString(this.name) ? "https://hq.example/list=wxbs_{symbol}".replace("{symbol}", this.name) : "https://hq.example/list=wxbs_{symbol}";
    }
}
