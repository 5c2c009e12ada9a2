/*
 * Fetches minute-line money-flow data over the network and turns it into per-market maps of points
 * keyed by their ts value, each point gaining a net_in field of buy minus sell. loadState goes
 * from Waiting at construction to Loading when execute starts the loader task, then to Loaded or
 * Error in the callback. On success the data under result.data passes through splitByMarket, which
 * calls toNetInMap for each point, and the resulting map goes to setResult; failures go to
 * setException. Every method first lets PatchProxy handle the call and returns early when it does.
 */
package indicator;

import android.content.Context;
import android.util.Log;

import app.chart2.ChartLoader;
import app.util2.ObjectPathUtils;
import net.dalneza.Response;
import task.NetworkTask;
import task.Task;
import task.TaskManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 沪港通资金流向
 *
 */
public final class HsgtCapitalTask extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HsgtCapitalTask(Context context) {
        super(context);
        // The state stays Waiting until execute sends the request.
        loadState = ChartLoader.LoadState.Waiting;
    }

    public final String tag2 = "SFStockChartTechHSGTCapitalTask";

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f4e584526266fe9cf12b16db3d61b90d", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final String link = "https://quotes.market.example/moneyflow/api/openapi.php/Xgt_MinLineService.getMinLineData?type=NB";
        if (ObjectPathUtils.isNotEmptyString(link)) {
            // The inherited loader task is configured in place: url and callback are assigned on
            // every execute before it is started.
            NetworkTask networkTask = this.loader;
            networkTask.url = link;
            networkTask.setCallback(new Task.TaskCallback() {
                static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "d09d326745e46a196922e835a88e180b", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Response response = (Response) task.getResult();
                    Object proData = response.getData();
                    // The result is stored first, and Loaded is set even when conversion failed
                    // and only a log entry was written.
                    toSuccess(proData);
                    loadState = ChartLoader.LoadState.Loaded;
                }

                @Override
                public void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "dacf3b1ee0c33caa2d9323202d828dfb", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Exception exception = task.getException();
                    setException(exception);
                    loadState = ChartLoader.LoadState.Error;
                }

            });
            // Set before starting the task so the state is already Loading if the callback
            // arrives.
            loadState = ChartLoader.LoadState.Loading;
            TaskManager.instance.startTask(networkTask);
        }
    }

    private void toSuccess(Object proData) {
        if (PatchProxy.proxy(new Object[]{proData}, this, changeQuickRedirect, false, "2c679cc4d4d3578de764036b3b4ba3a6", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A missing result.data is treated as an empty map, for which splitByMarket returns an
            // empty result.
            Map map = ObjectPathUtils.getMap(proData, "result.data");
            if (map == null) {
                map = new HashMap<String, Object>();
            }
            Map<String, Object> resultMap = splitByMarket(map);
            setResult(resultMap);
        } catch (Exception e) {
            Log.e(tag2, "ConvertFail", e);
        }
    }

    //转一下，计算出净流入值
    public final Map toNetInMap(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "32ea829c5a254685a2a43d4c60131877", new Class[]{Object.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Stays null unless data is a non-empty map with a non-empty ts; splitByMarket checks the
        // result with isMapNotEmpty.
        Map<String, Object> newMap = null;
        if (data instanceof Map) {
            Map map = (Map) data;
            if (ObjectPathUtils.isMapNotEmpty(map)
                    && ObjectPathUtils.isNotEmptyString(ObjectPathUtils.getString(data, "ts"))) {
                //TS不为空,则构造新的map
                newMap = new HashMap<>(map);
                double sub = ObjectPathUtils.getDouble(data, "buy") - ObjectPathUtils.getDouble(data, "sell");
                newMap.put("net_in", sub);
            }
        }
        return newMap;
    }

    //按市场分
    public final Map<String, Object> splitByMarket(Map map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, "3ada07cfee7efd4d2de5ed61c9ab8d7e", new Class[]{Map.class}, Map.class);
        if (result.isSupported) {
            return (Map<String, Object>) result.result;
        }
        // A non-empty input yields a map with SH_NB and SZ_NB entries, anything else an empty map,
        // so null is never returned.
        Map<String, Object> resultMap = null;
        if (ObjectPathUtils.isMapNotEmpty(map)) {
            List shSrcList = ObjectPathUtils.getList(map, "SH_NB");
            if (shSrcList == null) {
                shSrcList = new ArrayList();
            }
            List szSrcList = ObjectPathUtils.getList(map, "SZ_NB");
            if (szSrcList == null) {
                szSrcList = new ArrayList();
            }
            Map<String, Object> shMap = new HashMap<>(shSrcList.size());
            Map<String, Object> szMap = new HashMap<>(szSrcList.size());
            // One loop over the longer list, with each list's own bounds checked, handles lists of
            // different lengths.
            int maxSize = Math.max(shSrcList.size(), szSrcList.size());
            resultMap = new HashMap(2);
            resultMap.put("SH_NB", shMap);
            resultMap.put("SZ_NB", szMap);
            for (int i = 0; i < maxSize; i++) {
                if (shSrcList.size() > i) {
                    Map shTemp = toNetInMap(shSrcList.get(i));
                    if (ObjectPathUtils.isMapNotEmpty(shTemp)) {
                        // Points are keyed by ts, so of two points with the same ts only the later
                        // one is kept.
                        shMap.put(ObjectPathUtils.getString(shTemp, "ts"), shTemp);
                    }
                }
                if (szSrcList.size() > i) {
                    Map szTemp = toNetInMap(szSrcList.get(i));
                    if (ObjectPathUtils.isMapNotEmpty(szTemp)) {
                        szMap.put(ObjectPathUtils.getString(szTemp, "ts"), szTemp);
                    }
                }
            }
        }
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }
        return resultMap;
    }
}
