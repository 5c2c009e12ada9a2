/*
 * Receives the outcome of a minute-line network task and starts the next stage. A failure marks
 * the loader Error and passes the task's exception on. A success marks it Loaded. For
 * MarketType.wh it then has the data parsed on the dispatcher. For every other market it first
 * saves trading times where needed and then requests chart data through ChartDataHelper, whose
 * answer reaches ResponseHandler and then FetchRunnable.
 */
package app.result;

import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;

import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import finance.stock.MarketType;

import net.dalneza.Response;

import stockcache.StockObjectCache;

import stock.tradetime.TradeTimeLoader;

import task.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoaderCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MinlineLoader loader;

    public LoaderCallback(MinlineLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "342b28792b70d579b76e9a59fbb3a3f7",
                new Class[]{Task.class}, void.class).isSupported) {
            return;
        }
        loader.loadState = ChartLoader.LoadState.Error;
        Exception exception = task.getException();
        loader.setException(exception);
    }

    @Override
    public void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "8d4cdb88e02b5efc3e29ec6a794daed3",
                new Class[]{Task.class}, void.class).isSupported) {
            return;
        }
        loader.loadState = ChartLoader.LoadState.Loaded;

        Response r = (Response) task.getResult();
        Object data = r.getData();

        // For wh the response is parsed by RealtimeRunnable and no chart request is made.
        if (loader.dataModel == MarketType.wh) {
            loader.getSettings().dispatch(new RealtimeRunnable(this, data));
        } else {
            String name = loader.name;

            try {
                if(loader.dataModel == MarketType.us && loader.getAdjustMode() != AdjustMode.None) {
                    // For us with an adjust mode, the chart request and the saved trading times
                    // use the name with the mode appended as <name>_<mode>, so each mode is keyed
                    // separately.
                    name = String.format("%s_%s", name, loader.getAdjustMode().toString());

                    if(loader.getAdjustMode() == AdjustMode.All && data instanceof Map) {
                        data = MinlineLoader.mergeSessions(loader, (Map)data);
                    }

                    Object var = ObjectPathUtils.getObject(data, "time");
                    List times = (List) var;

                    // Outside All mode the session bounds come from firstAndLastTimesOf and are
                    // wrapped into [[start, end]], the shape mergeSessions already builds for All.
                    // With fewer than two times the result is null and nothing is saved.
                    if(loader.getAdjustMode() != AdjustMode.All) {
                        times = MinlineLoader.firstAndLastTimesOf(loader, times);
                        if(ObjectPathUtils.isListNotEmpty(times)){
                            ArrayList a = new ArrayList();
                            a.add(times);
                            times = a;
                        }
                    }

                    if (ObjectPathUtils.isListNotEmpty(times)) {
                        HashMap timeMap = new HashMap();
                        timeMap.put("time", times);
                        TradeTimeLoader.saveTradeTimes(loader.dataModel, name, timeMap);
                        // After saving, data is narrowed to its list, so the unwrapped points are
                        // what ResponseHandler carries forward.
                        data = ObjectPathUtils.getObject(data, "list");
                    }
                }else {
                    MarketType dataModel = loader.dataModel;
                    if (dataModel == MarketType.hk && StockObjectCache.instance.find(dataModel, loader.name).isHKPreIPO()) {
                        MinlineLoader.sendTradingTime(loader, data, loader.dataModel, loader.name);
                    }
                }
            } catch (Exception e) {
                // Errors in this preparation are only printed; the chart request below is still
                // made with whatever name and data had been reached.
                e.printStackTrace();
            }

            ChartDataHelper.INSTANCE.requestChart(loader.dataModel, name, loader.getAdjustMode(), new ResponseHandler(this, data));
        }
    }
}
