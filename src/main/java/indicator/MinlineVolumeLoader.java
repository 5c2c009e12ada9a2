/*
 * Fetches the previous session's minute-line data for one stock and publishes it as a map from
 * minute time string to realtime item. The load state guards execute. While a request is in
 * flight, further calls return. After a success they republish the existing result. After an
 * error, or before any load, they start a new request. The URL is chosen by market and, for US
 * stocks, by adjust mode. The task callback parses the response into realtime items, normalizes
 * their volumes and stores the time-keyed map as the result.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartLoader;
import net.dalneza.Response;
import app.result.MinlineLoader;
import finance.stock.MarketType;

import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import task.Task;
import task.TaskManager;

public final class MinlineVolumeLoader extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MinlineVolumeLoader(Context context) {
        super(context);
        // Starting in Waiting means the first execute issues a request.
        this.loadState = ChartLoader.LoadState.Waiting;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9a593147e3dc0f7aabe5b23aae0e1626", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returning while Loading keeps a second request from starting and the pending callback
        // from being replaced.
        if (this.loadState == ChartLoader.LoadState.Loading) {
            return;
        }
        if (this.loadState == ChartLoader.LoadState.Loaded) {
            // Once loaded, the stored result is passed to setResult again instead of being fetched
            // anew.
            setResult(getResult());
            return;
        }
        String loadUrl = loadUrl();
        // Markets without an endpoint yield a null URL, so no request is made and the state stays
        // as it was.
        if (ObjectPathUtils.isNotEmptyString(loadUrl)) {
            this.loader.url = loadUrl;
            this.loader.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "a4d9a8060397234e30b67d2bf3a9d1e5", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Error is neither Loading nor Loaded, so the next execute retries the
                    // request.
                    MinlineVolumeLoader.this.setException(task.getException());
                    MinlineVolumeLoader.this.loadState = ChartLoader.LoadState.Error;
                }

                @Override
                public final void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "c3fc96bd2999d9062c888aa9e288aeb5", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Object data = ((Response) task.getResult()).getData();
                    // The result is set before the state becomes Loaded, so any execute that sees
                    // Loaded republishes the parsed map.
                    MinlineVolumeLoader.parseJson(MinlineVolumeLoader.this, data);
                    MinlineVolumeLoader.this.loadState = ChartLoader.LoadState.Loaded;
                }
            });
            this.loadState = ChartLoader.LoadState.Loading;
            TaskManager.instance.startTask(this.loader);
        }
    }

    /**
     * Picks a URL template by market and substitutes the stock name for the {symbol} placeholder.
     * For US stocks, adjust-mode ordinals 1, 2 and 3 each select their own endpoint, and any other
     * ordinal selects the default one. Markets other than CN, HK and US return null.
     */
    private String loadUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fa556b02eaf3f5683072cecf1873e96b", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        MarketType marketType = this.dataModel;
        String code = this.name;
        String url;
        if (marketType == MarketType.cn) {
            url = "https://quotes.example/cn/api/openapi.php/CN_MinlineService.getMinlineData_yesterday?symbol={symbol}&dpc=1";
        } else if (marketType == MarketType.hk) {
            url = "https://quotes.example/hk/api/openapi.php/HK_MinlineService.getYesterdayVolume?symbol={symbol}";
        } else if (marketType == MarketType.us) {
            switch (getAdjustMode().ordinal()) {
                case 1:
                    url = "https://stockdata.example/usstock/api/openapi.php/US_MinlineNService.yesterdayMinlinePre?symbol={symbol}";
                    break;
                case 2:
                    url = "https://stockdata.example/usstock/api/openapi.php/US_MinlineNService.yesterdayMinlinePost?symbol={symbol}";
                    break;
                case 3:
                    url = "https://stockdata.example/usstock/api/openapi.php/US_MinlineNService.yesterdayMinlineAll?symbol={symbol}";
                    break;
                default:
                    url = "https://stockdata.example/usstock/api/openapi.php/US_MinlineNService.yesterdayMinline?symbol={symbol}";
                    break;
            }
        } else {
            url = null;
        }
        // The check skips the replacement when no template was chosen.
        if (ObjectPathUtils.isNotEmptyString(url)) {
            url = url.replace("{symbol}", code);
        }
        return url;
    }

    /**
     * Static bridge through which the anonymous callback reaches the private parse method of the
     * given loader.
     */
    static void parseJson(MinlineVolumeLoader minlineVolumeLoader, Object obj) {
        if (PatchProxy.proxy(new Object[]{minlineVolumeLoader, obj}, null, changeQuickRedirect, true, "c81e68ce5c43b55388e7cff7c6330d89", new Class[]{MinlineVolumeLoader.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        minlineVolumeLoader.parseJson(obj);
    }

    private void parseJson(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "b74498afd10daf9c5a0b70200a9d70d0", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Records are read from the result.data path. A missing or empty list becomes an empty
        // list, which skips the conversion below and leaves an empty map as the result.
        List list = ObjectPathUtils.getList(obj, "result.data");
        if (ObjectPathUtils.isListEmpty(list)) {
            list = new ArrayList();
        }
        if (ObjectPathUtils.isListNotEmpty(list)) {
            // CN data first goes through mergeAuctionTick, which works on the raw record list
            // before any conversion.
            if (this.dataModel == MarketType.cn) {
                MinlineLoader.mergeAuctionTick(list);
            }
            ArrayList<SFStockChartRealtimeItemProperty> arrayList = new ArrayList<>();
            for (Object next : list) {
                SFStockChartRealtimeItemProperty sFStockChartRealtimeItemProperty = new SFStockChartRealtimeItemProperty();
                // Each record's p, v, m and avg_p fields become the item's price, volume, time and
                // average price.
                sFStockChartRealtimeItemProperty.setPrice(ObjectPathUtils.getDouble(next, "p"));
                sFStockChartRealtimeItemProperty.setVolume(ObjectPathUtils.getDouble(next, "v"));
                sFStockChartRealtimeItemProperty.setTime(ObjectPathUtils.getString(next, "m"));
                sFStockChartRealtimeItemProperty.setAvg_price(ObjectPathUtils.getDouble(next, "avg_p"));
                arrayList.add(sFStockChartRealtimeItemProperty);
            }
            // Volumes are normalized on the converted items using the market and stock name, and
            // the converted list then replaces the raw one.
            MinlineLoader.normalizeVolume(arrayList, this.dataModel, this.name);
            list = arrayList;
        }
        setResult(mapMinlineData(list));
    }

    /**
     * Keys each item by its time string. Entries that are not realtime items, or that have an
     * empty time, are dropped. When two items share a time, the later one replaces the earlier in
     * the map.
     */
    private Map mapMinlineData(List list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "dca38d1dd29f4c4a3028cd963f0bfb63", new Class[]{List.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        HashMap hashMap = new HashMap();
        if (ObjectPathUtils.isListNotEmpty(list)) {
            for (Object obj : list) {
                String time = obj instanceof SFStockChartRealtimeItemProperty ? ((SFStockChartRealtimeItemProperty) obj).getTime() : null;
                if (ObjectPathUtils.isNotEmptyString(time)) {
                    hashMap.put(time, obj);
                }
            }
        }
        return hashMap;
    }
}
