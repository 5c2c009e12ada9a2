/*
 * Loads minute-by-minute chart data for one instrument. execute builds a market-specific URL with
 * buildUrl, picks a parser and starts a network task whose outcome LoaderCallback reports back.
 * Successful data then goes through parseMinlineList or parseRealtimeItems, which other classes
 * reach through static forwarding methods that take the loader as their first argument.
 * mergeSessions, firstAndLastTimes and sendTradingTime derive trading-time ranges that are saved
 * through TradeTimeLoader, while mergeAuctionTick, resetRealtimeFields and normalizeVolume adjust
 * the parsed points.
 */
package app.result;

import android.content.Context;

import net.dalneza.MapDeserializer;

import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.ListParser;

import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;
import finance.stock.StockCodeUtils;

import stockcache.StockObjectCache;

import stock.tradetime.TradeTimeLoader;

import task.NetworkTask;
import task.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票分钟线的 Loader 类(用于分时)
 */
public final class MinlineLoader extends ChartLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long timeoutMillis = 30_000;
    /**
     * Wall-clock milliseconds at which execute last started a network task; stays 0 until the
     * first start.
     */
    public long lastLoadTime = 0;

    public MinlineLoader(Context context) {
        super(context);

        // A new loader starts Waiting; execute moves it to Loading and LoaderCallback to Loaded or
        // Error. settings is later handed to the chart builder in parseMinlineList.
        loadState = LoadState.Waiting;
        settings = ChartDataHelper.INSTANCE.realtimeDispatcher;
    }

    /** 为 null, 表示该市场不支持分时请求 */
    public final String buildUrl() {
        // As elsewhere in this file, when the hot-patch proxy reports the call as supported, its
        // result is returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "80434d107769daf08c850066a9bbe3c2", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String name = this.name; // 这里要一份副本, 不能修改原始值!
        MarketType type = dataModel;
        // stock is read only in the ordinal 1 branch to choose between two templates. Any
        // exception thrown while building is caught in execute, which then starts no request.
        SFStockObject stock = StockObjectCache.instance.find(type, name);
        String url;

        // Each branch picks a URL template by the market's enum ordinal and rewrites the local
        // symbol copy into the form that endpoint expects. Unlisted ordinals such as 4 and 17 fall
        // to default and yield null.
        switch (type.ordinal()) {
            case 0:
            case 9:
            case 10:
                url = "https://quotes.example/cn/api/openapi.php/CN_MinlineService.getMinlineData?symbol={symbol}&version={version}&dpc=1";
                break;
            case 1: {
                if(stock.isHKPreIPO()){
                    url = "https://quotes.example/hk/api/openapi.php/HK_MinlineService.getMinlineDp?symbol={symbol}";
                }else {
                    url = "https://stock.example/hkstock/api/openapi.php/HK_StockService.getHKMinline?symbol={symbol}";
                }
                name = name.toUpperCase();
            }
            break;
            case 2:{
                // Ordinal 2 chooses among four templates by adjust mode: Front, Back, All, and any
                // other mode including None, which gets the day=1 template.
                if(getAdjustMode() == AdjustMode.Front) {
                    url = "https://stock.example/usstock/api/json.php/US_MinlineNService.getMinlinePre?symbol={symbol}";
                }else if(getAdjustMode() == AdjustMode.Back) {
                    url = "https://stock.example/usstock/api/json.php/US_MinlineNService.getMinlinePost?symbol={symbol}";
                }else if(getAdjustMode() == AdjustMode.All){
                    url = "https://stock.example/usstock/api/json.php/US_MinlineNService.mergeMinline?symbol={symbol}";
                }else{
                    url = "https://stock.example/usstock/api/json_v2.php/US_MinlineNService.getMinline?symbol={symbol}&day=1";
                }
            }
            break;
            case 3: {
                // Ordinal 3 matches the symbol case-insensitively. DINIW and BTC_ prefixed names
                // get their own templates and all other names the general one. scale and datalen
                // are filled in right here as 1 and 1440.
                if(name.toUpperCase().equals("DINIW")){
                    url = "https://vip.stock.example/forex/api/openapi.php/NewForexService.getOldMinKline?symbol={symbol}&scale={scale}&datalen={datalen}";
                }else if(name.toUpperCase().startsWith("BTC_")){
                    // The prefix test upper-cases but the substring only counts characters, so a
                    // prefix in any case is removed: btc_abc becomes abc, which is then
                    // lower-cased below.
                    name = name.substring("BTC_".length());
                    url = "https://quotes.example/fx/api/openapi.php/BtcService.getMinKline?symbol={symbol}&scale={scale}&datalen={datalen}";
                }else{
                    url = "https://vip.stock.example/forex/api/openapi.php/NewForexService.getMinKline?symbol={symbol}&scale={scale}&datalen={datalen}";
                }

                url = url.replace("{scale}", "1");
                url = url.replace("{datalen}", "1440");

                if(name.toUpperCase().equals("DINIW")) {
                    name = name.toUpperCase();
                }else{
                    name = name.toLowerCase();
                }
            }
            break;
            case 5:
            case 8:
                url = "https://stock2.example/futures/api/openapi.php/GlobalFuturesService.getGlobalFuturesMinLine?symbol={symbol}";
                // String.replace removes every occurrence, not just a leading prefix; the same
                // holds for the nf_, sb, znb_, gds_ and globalbd_ removals below.
                name = name.replace("hf_", "");
                name = name.toUpperCase();
                break;
            case 6:
            case 7:
                url = "https://stock2.example/futures/api/openapi.php/InnerFuturesNewService.getMinLine?symbol={symbol}";
                name = name.replace("nf_", "");
                name = name.toUpperCase();
                break;
            case 11:
                url = "https://stock.example/thirdmarket/api/openapi.php/NQHQService.minline?symbol={symbol}";
                name = name.replace("sb", "");
                break;
            case 12:
                url = "https://stock.example/usstock/api/openapi.php/Global_IndexService.getTimeLine?symbol={symbol}";
                name = name.replace("znb_", "");
                name = name.toUpperCase();
                break;
            case 13:
                url = "https://quotes.example/lse/api/openapi.php/LSEService.minline?symbol={symbol}&type=1";
                name = name.toUpperCase();
                break;
            case 14:
                url = "https://quotes.example/msci/api/openapi.php/MSCIService.getMinLine?symbol={symbol}";
                name = name.toUpperCase();
                break;
            case 15: {
                // The check runs before upper-casing, so abc becomes CON_OP_ABC.
                if(!name.startsWith("CON_OP_")){
                    name = "CON_OP_"+name;
                }
                url = "https://stock.example/futures/api/openapi.php/StockOptionDaylineService.getOptionMin?symbol={symbol}&exchange=shop";
                name = name.toUpperCase();
            }
            break;
            case 16:{
                if(name.startsWith("P_OP_")){
                    name = name.substring("P_OP_".length());
                }
                url = "https://stock.example/futures/api/openapi.php/OptionJSService.getMinLine?symbol={symbol}";
                name = name.toUpperCase();
            }
            break;
            case 18:
                url = "https://stock2.example/futures/api/openapi.php/SpotService.getMinLine?symbol={symbol}";
                name = name.replace("gds_", "");
                name = name.toUpperCase();
                break;
            case 19:
                url = "https://quotes.example/bd/api/openapi.php/GlobalBondYieldService.getMinLine?symbol={symbol}";
                name = name.replace("globalbd_", "");
                break;
            default:
                url = null;
                break;
        }

        // A null template skips substitution and returns null, which execute treats as nothing to
        // load. Only the ordinal 0, 9 and 10 template contains {version}; it is replaced with the
        // version string looked up through ObjectPathUtils, which is empty when none is found.
        if (ObjectPathUtils.isNotEmptyString(url)) {
            url = url.replace("{symbol}", name);

            if (url.contains("{version}")) {
                String version = ObjectPathUtils.getStringOrDefault(null, "version", "");
                url = url.replace("{version}", version);
            }
        }

        return url;
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c79b23b20a95fcc90bfcf572d7656ca4",
                new Class[0], void.class).isSupported) {
            return;
        }

        // url stays null if buildUrl throws, so a build failure means no request is started and
        // loadState is left as it was.
        String url = null;

        try {
            url = buildUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // loader is the inherited network task, reused for every load. With no task or no URL the
        // method returns without changing state.
        NetworkTask task = loader;
        if (null != task && ObjectPathUtils.isNotEmptyString(url)) {
            task.url = url;

            // us with no adjust mode gets ListParser. Every other case, including us with Front,
            // Back or All, is deserialized into a Map, which LoaderCallback needs for
            // mergeSessions and path lookups.
            if (dataModel == MarketType.us && getAdjustMode() == AdjustMode.None) {
                task.response = new ListParser();
            } else {
                task.response = new MapDeserializer();
            }

            // A fresh LoaderCallback is attached on each run so the response is routed back to
            // this loader.
            task.setCallback(new LoaderCallback(this));
            loadState = LoadState.Loading;
            TaskManager.instance.startTask(task);
            // lastLoadTime is stamped only after the task was handed to TaskManager.
            lastLoadTime = System.currentTimeMillis();
        }
    }

    /**
     * This and the following static methods take the loader explicitly and forward to its instance
     * methods, so the runnables and callback in this package can reach the private ones; each
     * still checks the patch proxy first.
     */
    public static ArrayList parseMinlineList(MinlineLoader loader,
                                             Object data, Map param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loader, data, param}, null, changeQuickRedirect, true,
                "4ea67aca90a7e87a17f2b7e6aef04548", new Class[]{MinlineLoader.class, Object.class, Map.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        return loader.parseMinlineList(data, param);
    }

    public static List parseRealtimeItems(MinlineLoader loader, Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loader, data}, null, changeQuickRedirect, true,
                "4bd5acf5fa990021258fdee8909e60c0", new Class[]{MinlineLoader.class, Object.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return loader.parseRealtimeItems(data);
    }

    public static List firstAndLastTimesOf(MinlineLoader loader, List times) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loader, times}, null, changeQuickRedirect, true,
                "10370955487dcdd29bc7225915eddc53", new Class[]{MinlineLoader.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return loader.firstAndLastTimes(times);
    }

    public static void sendTradingTime(MinlineLoader loader, Object data, MarketType dataModel, String name) {
        if (PatchProxy.proxy(new Object[]{loader, data, dataModel, name}, null, changeQuickRedirect, true,
                "5ef7bb5cef37c8f3fd45f1830be13704", new Class[]{MinlineLoader.class, Object.class, MarketType.class, String.class},
                void.class).isSupported) {
            return;
        }
        loader.sendTradingTime(data, dataModel, name);
    }

    public static Map mergeSessions(MinlineLoader loader, Map data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loader, data}, null, changeQuickRedirect, true,
                "1f23dd8f3dc887ca0e6a3aaf5a2da03c", new Class[]{MinlineLoader.class, Map.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return loader.mergeSessions(data);
    }

    /**
     * Combines the pre, mid and after sessions of an All-mode response into one map. list
     * concatenates their points in that order, and time holds a single pair: the first time of the
     * pre session and the last time of the after session. Example: pre times "x 04:00" … "x 09:29"
     * and after times "x 16:00" … "x 20:00" give time [["04:00", "20:00"]]. Returns null when
     * isMapNotEmpty rejects the input.
     */
    private Map mergeSessions(Map data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                "68319fd90f8bf2b53789c8a88c323630", new Class[]{Map.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        if (ObjectPathUtils.isMapNotEmpty(data)) {
            HashMap map = new HashMap();
            map.put("list", new ArrayList());
            ArrayList allSessionTime = new ArrayList();

            String[] keys = {"pre", "mid", "after"};
            for (int i = 0, j = keys.length; i < j; ++i) {
                String key = keys[i];
                Map sing = (Map) ObjectPathUtils.getObject(data, key);
                if (ObjectPathUtils.isMapNotEmpty(sing)) {
                    // times is filled only for pre and after, and the mid session's time list is
                    // never read. A missing or time-less pre session gives no start time, and
                    // likewise the after session gives no end time, so the saved pair may have
                    // fewer than two entries.
                    List times = null;
                    if (!key.equals("mid")) {
                        times = (List) ObjectPathUtils.getObject(sing, "time");
                        if (ObjectPathUtils.isListNotEmpty(times)) {
                            times = firstAndLastTimes(times);
                        }
                    }

                    //  开始时间
                    if (i == 0 && ObjectPathUtils.isListNotEmpty(times)) {
                        Object t = times.get(0);
                        allSessionTime.add(t);
                    }

                    //  结束时间
                    if (i == j - 1 && ObjectPathUtils.isListNotEmpty(times)) {
                        int last = times.size() - 1;
                        Object t = times.get(last);
                        allSessionTime.add(t);
                    }

                    List list = (List) ObjectPathUtils.getObject(sing, "list");
                    if (ObjectPathUtils.isListNotEmpty(list)) {
                        List all = (List) map.get("list");
                        all.addAll(list);
                    }
                }
            }

            // Wrapped once more so time has the same list-of-pairs shape that LoaderCallback
            // builds for the other us modes.
            ArrayList times = new ArrayList();
            times.add(allSessionTime);
            map.put("time", times);

            return map;
        }
        return null;
    }

    /**
     * Reads opening and closing times from result.data.info of a Map response and saves them
     * through TradeTimeLoader as {time: [[begin, end]]} under the given market and name. Non-Map
     * data or an empty info map saves nothing.
     */
    private void sendTradingTime(Object data, MarketType dataModel, String name) {
        if (PatchProxy.proxy(new Object[]{data, dataModel, name}, this, changeQuickRedirect, false,
                "c8081cc473b7b9b78d9e5d24dbb74ca4", new Class[]{Object.class, MarketType.class, String.class}, void.class).isSupported) {
            return;
        }
        if (data != null && data instanceof Map) {
            Map jsonMap = ObjectPathUtils.getMap(data, "result.data.info");
            if (ObjectPathUtils.isMapNotEmpty(jsonMap)) {
                String beginTime = ObjectPathUtils.getString(jsonMap, "b_time");
                String endTime = ObjectPathUtils.getString(jsonMap, "e_time");

                HashMap resultMap = new HashMap();
                ArrayList timeText = new ArrayList();

                // 缺少开市或收市时间时使用默认时段
                if (ObjectPathUtils.isEmptyString(beginTime)
                        || ObjectPathUtils.isEmptyString(endTime)) {
                    // Both values are replaced together, so a present time is discarded when the
                    // other is missing: b_time 09:30 with no e_time still saves 16:15 to 18:30.
                    beginTime = "16:15";
                    endTime = "18:30";
                }

                timeText.add(beginTime);
                timeText.add(endTime);

                ArrayList times = new ArrayList();
                times.add(timeText);
                resultMap.put("time", times);

                TradeTimeLoader.saveTradeTimes(dataModel, name, resultMap);
            }
        }
    }

    /**
     * Turns the list at result.data into realtime chart items, one per element; any other shape
     * yields an empty list. Missing fields take the invalid marker value.
     */
    private List parseRealtimeItems(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                "f3e3f1303bc5a43533baf8905824f583", new Class[]{Object.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList list = new ArrayList();
        Object var = ObjectPathUtils.getObject(data, "result.data");
        if (var instanceof List) {
            List items = (List) var;
            if (ObjectPathUtils.isListNotEmpty(items)) {
                double invalid = ChartDataHelper.invalidValue.intValue();
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    SFStockChartRealtimeItemProperty property = new SFStockChartRealtimeItemProperty();
                    // Only the first item gets a previous close, taken from its open o.
                    if (i == 0) {
                        property.setPrevclose(ObjectPathUtils.getDoubleOrDefault(item, "o", invalid));
                    }
                    // No average price is supplied, so every item carries the marker; price and
                    // close both come from c.
                    property.setAvg_price(invalid);
                    property.setPrice(ObjectPathUtils.getDoubleOrDefault(item, "c", invalid));
                    // "d" 形如 "日期 时间"
                    String dateTime = ObjectPathUtils.getString(item, "d");
                    if (ObjectPathUtils.isNotEmptyString(dateTime)) {
                        String[] parts = dateTime.split(" ");
                        // Date and time are set only when d splits on single spaces into exactly
                        // two parts, e.g. "D 09:31" gives date D and time 09:31; otherwise both
                        // stay unset.
                        if (parts.length == 2) {
                            property.setDate(parts[0]);
                            property.setTime(parts[1]);
                        }
                    }
                    property.setClose(ObjectPathUtils.getDoubleOrDefault(item, "c", invalid));
                    property.setOpen(ObjectPathUtils.getDoubleOrDefault(item, "o", invalid));
                    property.setHigh(ObjectPathUtils.getDoubleOrDefault(item, "h", invalid));
                    property.setLow(ObjectPathUtils.getDoubleOrDefault(item, "l", invalid));
                    property.setVolume(ObjectPathUtils.getDoubleOrDefault(item, "v", invalid));
                    property.setAmount(ObjectPathUtils.getDoubleOrDefault(item, "a", invalid));
                    list.add(property);
                }
            }
        }
        return list;
    }

    /**
     * Reduces a list of timestamps to the time parts of its first and last entries, taking the
     * text after the final space of each. Example: ["a 09:30", "a 10:00", "a 16:00"] gives
     * ["09:30", "16:00"]; an entry without a space is kept whole. Returns null when the list has
     * fewer than two entries.
     */
    public final List<String> firstAndLastTimes(List<String> times) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{times}, this, changeQuickRedirect, false,
                "24b8be2f20d05fc885d9436c74dd6d30", new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (ObjectPathUtils.isListNotEmpty(times) && times.size() > 1) {
            // last holds the first entry here and becomes the start time.
            String last = times.get(0);
            String current = times.get(times.size() - 1);
            String[] first = last.split(" ");
            last = first[first.length - 1];
            String[] second = current.split(" ");
            current = second[second.length - 1];
            ArrayList<String> timeText = new ArrayList<>();
            timeText.add(last);
            timeText.add(current);
            return timeText;
        }
        return null;
    }

    // 09:25 的集合竞价点并入下一个点
    public static void mergeAuctionTick(List ticks) {
        if (PatchProxy.proxy(new Object[]{ticks}, null, changeQuickRedirect, true, "b90172918d4a28c97e7aed55fc676385",
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Acts only when the first tick's m is exactly 09:25:00. A lone tick is relabelled
        // 09:30:00. Otherwise its volume is added to the second tick and the first tick is
        // removed: v 1200 and 300 leave one tick with v "1500.0", stored as a string through
        // Double.toString. The list is changed in place.
        if (ObjectPathUtils.isListNotEmpty(ticks) && ticks.size() > 0) {
            Object first = ticks.get(0);
            String min = ObjectPathUtils.getString(first, "m");
            if (ObjectPathUtils.isNotEmptyString(min) && min.equals("09:25:00")) {
                if (ticks.size() == 1) {
                    ObjectPathUtils.setValue(first, "09:30:00", "m");
                } else {
                    Object second;
                    double vol1;
                    double vol2;
                    second = ticks.get(1);
                    vol1 = ObjectPathUtils.getDouble(first, "v");
                    vol2 = ObjectPathUtils.getDouble(second, "v");
                    ObjectPathUtils.setValue(second, Double.valueOf(vol1 + vol2).toString(), "v");
                    ticks.remove(0);
                }
            }
        }
    }

    /**
     * Finds the minute points in the response and runs them through RealtimeChartBuilder together
     * with params, which holds the chart response passed in by FetchRunnable. Returns the built
     * items after the cn, cb and rp adjustments.
     */
    private ArrayList parseMinlineList(Object data, Map params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, params}, this, changeQuickRedirect, false,
                "ac7761ee90d558d40a1e4b88985c128a", new Class[]{Object.class, Map.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // 依次从 result.data、result.data.data、result.data.minLine_1d 中取分时列表
        if (data instanceof Map) {
            Map map = (Map) data;

            Object var = ObjectPathUtils.getObject(map, "result.data");
            if (!(var instanceof List)) {
                var = ObjectPathUtils.getObject(map, "result.data.data");
            }

            if (!(var instanceof List)) {
                // minLine_1d is taken without a type check; anything still not a List is replaced
                // by an empty list just below, so the builder always receives a list.
                data = ObjectPathUtils.getObject(map, "result.data.minLine_1d");
            } else {
                data = var;
            }
        }

        if (!(data instanceof List)) {
            data = new ArrayList();
        }

        // Only cn merges the opening auction tick.
        if (dataModel == MarketType.cn && data instanceof List) {
            List ticks = (List) data;
            mergeAuctionTick(ticks);
        }

        // The one-element array is a holder given to ResultCollector; lists[0] starts as an empty
        // list and is what this method reads back after starting the builder task.
        ArrayList[] lists = {new ArrayList()};
        RealtimeChartBuilder builder = new RealtimeChartBuilder(getContext3());
        builder.dataList = (List) data;
        builder.dataModel = dataModel;
        builder.name = name;
        builder.adjustMode = getAdjustMode();
        builder.paramMap = params;
        builder.settings = settings;
        builder.listener = new ResultCollector(lists);
        TaskManager.instance.startTask(builder);

        ArrayList list = lists[0];
        MarketType model = dataModel;

        // 清除实时数据并换算成交量
        if (model == MarketType.cn || model == MarketType.cb || model == MarketType.rp) {
            resetRealtimeFields(list, model, name);
            normalizeVolume(list, dataModel, name);
        }

        return list;
    }

    /**
     * 清空 SFStockChartRealtimeItemProperty
     */
    public final void resetRealtimeFields(ArrayList<SFStockChartRealtimeItemProperty> realtimeItems, MarketType dataModel, String name) {
        if (PatchProxy.proxy(new Object[]{realtimeItems, dataModel, name}, this, changeQuickRedirect, false, "0d92a33d7aed4b132688f8e7b9de9fa3",
                new Class[]{ArrayList.class, MarketType.class, String.class}, void.class).isSupported) {
            return;
        }

        // Nothing is cleared unless the market is cn, cb or rp, the list is non-empty, the cache
        // returns an SFStockObject and requireClearRealtime is true.
        if ((dataModel != MarketType.cn && dataModel != MarketType.cb && dataModel != MarketType.rp)
                || !ObjectPathUtils.isListNotEmpty(realtimeItems)) {
            return;
        }

        Object object = StockObjectCache.instance.find(dataModel, name);
        if (!(object instanceof SFStockObject)) {
            return;
        }

        SFStockObject sfStockObject = (SFStockObject) object;
        if (!sfStockObject.requireClearRealtime()) {
            return;
        }

        if (!ObjectPathUtils.isListNotEmpty(realtimeItems)) {
            return;
        }

        for (int i = 0, j = realtimeItems.size(); i < j; ++i) {
            SFStockChartRealtimeItemProperty property = realtimeItems.get(i);

            if (i == 0) {
                // 首个点保留当前价, 无当前价时用昨收
                double currentPrice = sfStockObject.price > 0.0 ? sfStockObject.price : sfStockObject.last_close;
                property.setPrice(currentPrice);
                property.setAvg_price(ChartDataHelper.invalidValue);
            } else {
                property.setPrice(ChartDataHelper.invalidValue);
                property.setAvg_price(ChartDataHelper.invalidValue);
            }

            // Volume, amount and, when present, lead-index price and volume are cleared on every
            // item, including the first.
            property.setVolume(ChartDataHelper.invalidValue);
            property.setAmount(ChartDataHelper.invalidValue);

            if (property.hasLeadIndex()) {
                property.setLeadIndex_price(ChartDataHelper.invalidValue);
                property.setLeadIndex_volume(ChartDataHelper.invalidValue);
            }
        }
    }

    // 按市场与代码前缀换算成交量单位(除以 100 或 10)
    public static void normalizeVolume(ArrayList<SFStockChartRealtimeItemProperty> realtimeItems, MarketType dataModel, String name) {
        if (PatchProxy.proxy(new Object[]{realtimeItems, dataModel, name}, null, changeQuickRedirect, true, "6b4b59476a1f9f103e1cb0354a7a8d37",
                new Class[]{ArrayList.class, MarketType.class, String.class}, void.class).isSupported) {
            return;
        }
        if (ObjectPathUtils.isListNotEmpty(realtimeItems)) { // 这个条件成立才处理
            // mult works as an on/off flag and dpc as the divisor. cn names that do not start with
            // si and are not sector codes are divided by 100, cb and rp names starting with sz by
            // 10, and all others are left alone. Example: a cn volume of 12300 becomes 123.0, an
            // sz cb volume of 450 becomes 45.0.
            int mult = 0;

            int dpc = 100;
            if (dataModel != MarketType.cb && dataModel != MarketType.rp) {
                if (dataModel == MarketType.cn && !name.startsWith("si") && !StockCodeUtils.isSectorCode(name)) {
                    mult = 1;
                }
            } else if (name.startsWith("sz")) {
                dpc = 10;
                mult = 1;
            }
            if (mult != 0) {
                for (SFStockChartItemProperty item : realtimeItems) {
                    // Volumes holding the invalid marker are skipped, so the marker stays
                    // unchanged.
                    if (ChartDataHelper.isValidValue(item.getVolume())) {
                        item.setVolume((item.getVolume() / dpc));
                    }
                }
            }
        }
    }
}
