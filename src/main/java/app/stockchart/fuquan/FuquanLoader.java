/*
 * Downloads the price-adjustment factor list for one stock and passes it to the ChartLoader base
 * as its result. execute builds the URL with getStockUrl, configures the inherited network task
 * (dataDay parameter, cache and retry flags, response holder, callback) and starts it through
 * TaskManager. Text reaches the callback either as a String progress payload or, for a cached
 * response, as the raw body on success. In both cases extractJsonArray cuts out the bracketed
 * array and parseFactorList turns it into a reversed list for setResult, while task failures go to
 * setException.
 */
package app.stockchart.fuquan;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartFuquanProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import task.NetworkTask;
import task.Task;
import task.TaskManager;
import task.TaskRequest;

import app.chart2.ChartLoader;
import app.chart2.ChartModel;
import app.chart2.RehabType;
import finance.stock.MarketType;
import stockcache.StockObjectCache;
import app.script.DataFetcher;
import app.util2.ObjectPathUtils;

import net.dalneza.ClientHolder;
import net.dalneza.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import com.google.gson.Gson;

/**
 * K线复权功能的Loader
 */
public final class FuquanLoader extends ChartLoader {

    /**
     * Consulted by PatchProxy.proxy at the start of every method here except the constructor; when
     * the proxy reports isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FuquanLoader(Context context) {
        super(context);
    }

    /**
     * 解析复权数据
     *
     * @param loader 当前的Loader
     * @param html   网络返回的html字符串
     */
    public static ArrayList<SFStockChartFuquanProperty> parseFactorList(FuquanLoader loader, String html) {
        // The static signature is checked first with no receiver, then an instance-form signature
        // with loader as receiver and only html as argument; either supported result is returned
        // as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loader, html}, null, changeQuickRedirect, true, "6a2682f459b6d38921315d381c8e6220", new Class[]{FuquanLoader.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<SFStockChartFuquanProperty>) result.result;
        }
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{html}, loader, changeQuickRedirect, false, "e212a7535e7d353f62fe5e25b168ff70", new Class[]{String.class}, ArrayList.class);
        if (instanceResult.isSupported) {
            return (ArrayList<SFStockChartFuquanProperty>) instanceResult.result;
        }
        // Starts empty, and the catch resets it to empty, so skipped or unparsable input gives an
        // empty list instead of an exception.
        ArrayList<SFStockChartFuquanProperty> factorList = new ArrayList<>();
        if (ObjectPathUtils.isNotEmptyString(html)) {
            Gson sharedClient = ClientHolder.getSharedClient();
            // The TypeToken subclass carries the full generic type, so Gson builds each element as
            // SFStockChartFuquanProperty rather than a generic map.
            Type type = new FuquanFactorListType().getType();
            try {
                factorList = (ArrayList<SFStockChartFuquanProperty>) sharedClient.fromJson(html, type);
            } catch (Exception e) {
                e.printStackTrace();
                factorList = new ArrayList<>();
            }
        }
        if (ObjectPathUtils.isListNotEmpty(factorList)) {
            // StockChartFuquan scans this list from the last element backward and takes the first
            // factor dated no later than a bar, so after this reverse the list must run oldest to
            // newest.
            Collections.reverse(factorList);
        }
        return factorList;
    }

    /**
     * 截取字符串中的复权数据
     *
     * @param loader 当前的Loader
     * @param html   html字符串
     * @return 复权数据
     */
    public static String extractJsonArray(FuquanLoader loader, String html) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loader, html}, null, changeQuickRedirect, true, "0fa5ef3abfc4e8df15a3f2a679542a5e", new Class[]{FuquanLoader.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{html}, loader, changeQuickRedirect, false, "65c68ad722e6f200d9eee0a17f4badd3", new Class[]{String.class}, String.class);
        if (instanceResult.isSupported) {
            return (String) instanceResult.result;
        }
        String str = null;
        // Keeps everything from the first '[' through the last ']' inclusive, dropping surrounding
        // text; for example "x=[{a},{b}];" gives "[{a},{b}]". Returns null when either bracket is
        // absent. A null html throws NullPointerException here, which both callers in execute
        // catch.
        if (html.contains("[") && html.contains("]")) {
            str = html.substring(html.indexOf("["), html.lastIndexOf("]") + 1);
        }
        return str;
    }

    /**
     * With an empty URL nothing is started, and neither setResult nor setException is ever called.
     */
    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a487a3f85827ee529a4ea5148f2f5623", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String stockUrl = getStockUrl();
        if (ObjectPathUtils.isNotEmptyString(stockUrl)) {
            this.loader.url = stockUrl;
            // A second redirect point receives the task itself; when supported, the dataDay
            // parameter and the cache and retry flags are left as they were, but the response
            // holder and callback below are still installed.
            if (!PatchProxy.proxy(new Object[]{this.loader}, this, changeQuickRedirect, false, "6bb78ba5d970947491b9d625912ab9f4", new Class[]{NetworkTask.class}, Void.TYPE).isSupported) {
                SFStockObject stockObject = StockObjectCache.instance.find(this.dataModel, this.name);
                boolean noDataDay = false;
                String dataDay;
                // The data day comes from the cached stock object for this market and name; when
                // present it is sent as the dataDay parameter.
                if (stockObject != null && ObjectPathUtils.isNotEmptyString(dataDay = stockObject.fmtDataDay())) {
                    this.loader.putParam(dataDay, "dataDay");
                } else {
                    noDataDay = true;
                }
                // Both flags are true only when no data day was found, and false whenever a
                // dataDay parameter was sent.
                this.loader.cacheable = noDataDay;
                this.loader.retryEnabled = noDataDay;
            }
            this.loader.response = new ChartModel();
            // The callback is the only route from the task back to this loader: progress and
            // cached-success text become setResult, failures become setException.
            this.loader.setCallback(new TaskRequest.ProgressCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onProgress(TaskRequest taskRequest, Object obj, long j) {
                    // Only String payloads are parsed; any other object is ignored. Errors in
                    // extraction, parsing or setResult are printed and swallowed, so a bad payload
                    // yields neither a result nor an exception.
                    if (PatchProxy.proxy(new Object[]{taskRequest, obj, new Long(j)}, this, changeQuickRedirect, false, "81bbee3337dc959c7207723f6e074ca4", new Class[]{Task.class, Object.class, Long.TYPE}, Void.TYPE).isSupported || !(obj instanceof String)) {
                        return;
                    }
                    try {
                        FuquanLoader.this.setResult(FuquanLoader.parseFactorList(FuquanLoader.this, FuquanLoader.extractJsonArray(FuquanLoader.this, (String) obj)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "049cb86ab5795e4cb8f8412daeb049da", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Response response = (Response) task.getResult();
                    // Only cached responses are parsed here; a non-cached success delivers nothing
                    // from this method, leaving the result to onProgress.
                    if (response.fromCache) {
                        try {
                            FuquanLoader.this.setResult(FuquanLoader.parseFactorList(FuquanLoader.this, FuquanLoader.extractJsonArray(FuquanLoader.this, response.rawBody)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "2312a2bb8a15b3b62f49779c08ff1651", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    FuquanLoader.this.setException(task.getException());
                }
            });
            // Runs last so the url, parameters, response holder and callback are all in place
            // before the task can report back.
            TaskManager.instance.startTask(this.loader);
        }
    }

    /**
     * 获取股票的复权数据对应的Url地址
     */
    private String getStockUrl() {
        String url;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f968e3f4c587c5f1b8c788aa793fe9a6", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String symbol = DataFetcher.getSymbol(this.dataModel, this.name);
        // Front adjustment has separate templates for HK, US and every other market; any other
        // rehab type uses the back templates, where only HK has its own path and US shares the
        // generic one.
        if (this.rehabType == RehabType.Front) {
            if (this.dataModel == MarketType.hk) {
                url = "https://quotes.example/stock/hkstock/{symbol}/qfq.js";
            } else if (this.dataModel == MarketType.us) {
                // Only the US front template upper-cases the symbol before substitution.
                symbol = symbol.toUpperCase();
                url = "https://quotes.example/us_stock/company/reinstatement/{symbol}_qfq.js";
            } else {
                url = "https://quotes.example/realstock/company/{symbol}/qfq.js";
            }
        } else if (this.dataModel == MarketType.hk) {
            url = "https://quotes.example/stock/hkstock/{symbol}/hfq.js";
        } else {
            url = "https://quotes.example/realstock/company/{symbol}/hfq.js";
        }
        if (ObjectPathUtils.isNotEmptyString(url)) {
            url = url.replace("{symbol}", symbol);
        }
        return url;
    }
}
