/*
 * Supplies the trading sessions for a chart as a map whose "time" entry is a list of [start, end]
 * pairs in "HH:mm" form. For unadjusted charts of some markets, getTradeTimes builds the sessions
 * in memory from the cached stock object or from fixed defaults; otherwise it reads a JSON copy
 * from a SQLite table through the trade-time dispatcher. execute delivers that local answer at
 * once, then requests the sessions over the network with the URL from buildUrl. handleResult
 * reshapes the reply, stores a non-empty map with saveTradeTimes and delivers it. Both database
 * reads and writes run on that dispatcher, keyed by the market string and the symbol joined with
 * an underscore.
 */
package stock.tradetime;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import task.NetworkTask;
import task.TaskManager;

import app.chart2.AdjustMode;
import app.chart2.ChartConfig;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;

import net.dalneza.ClientHolder;
import net.dalneza.Response;

import finance.stock.MarketType;

import stockcache.StockObjectCache;

import app.util2.ObjectPathUtils;

import stock.db.TradeTimeDbHelper;

import task.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 交易时段<br>
 */
public final class TradeTimeLoader extends ChartLoader {
    /**
     * PatchProxy.proxy reads this redirect at the start of every method here. When it reports
     * isSupported, the patched result replaces the method body; otherwise the code below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when neither the in-memory rules nor the database row give sessions. It can
     * block the caller while the database lookup runs on the dispatcher thread.
     */
    public static Map getTradeTimes(final MarketType marketType, final String symbol, final AdjustMode adjustMode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{marketType, symbol, adjustMode}, null, changeQuickRedirect, true, "51549c8007da94706e6abbbb403ed4b4", new Class[]{MarketType.class, String.class, AdjustMode.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Built-in sessions apply only to unadjusted charts. Any other AdjustMode goes straight to
        // the database lookup.
        if (adjustMode == AdjustMode.None) {
            HashMap memSet;
            PatchProxyResult defaultResult = PatchProxy.proxy(new Object[]{marketType, symbol}, null, changeQuickRedirect, true, "5be870bf45c54cf37ea17b38f0a23637", new Class[]{MarketType.class, String.class}, HashMap.class);
            if (defaultResult.isSupported) {
                memSet = (HashMap) defaultResult.result;
            } else {
                // Ordinals 0, 11 and 15 parse the stock object's tradeTimes string or fall back to
                // defaults. Ordinals 1, 2 and 13 use fixed sessions. Every other ordinal yields
                // null, which leads to the database lookup.
                switch (marketType.ordinal()) {
                    case 0:
                    case 11:
                    case 15: {
                        memSet = new HashMap();
                        SFStockObject stockObject = StockObjectCache.instance.find(marketType, symbol);
                        // The variable is typed SFStockObject, so this test is false only when the
                        // cache found nothing.
                        boolean isStockObject = stockObject instanceof SFStockObject;
                        boolean malformed = false;
                        if (isStockObject) {
                            String tradeTimes = stockObject.tradeTimes;
                            if (!TextUtils.isEmpty(tradeTimes)) {
                                // segments look like "HHmmHHmm", separated by "|"
                                String[] segments = tradeTimes.split("\\|");
                                ArrayList timeList = new ArrayList();
                                for (String segment : segments) {
                                    // A single bad segment sets malformed, stops the loop and
                                    // discards every segment parsed so far. An input with no "|"
                                    // separators, such as two sessions run together into 16
                                    // characters, counts as malformed.
                                    if (TextUtils.isEmpty(segment) || segment.length() != 8) {
                                        malformed = true;
                                        break;
                                    }
                                    String start = segment.substring(0, 4);
                                    // For segment "09301130", start is "0930" and becomes "09:30",
                                    // while end is "1130" and becomes "11:30".
                                    String startTime = String.format("%s:%s", start.substring(0, 2), start.substring(2, 4));
                                    String end = segment.substring(4, 8);
                                    String endTime = String.format("%s:%s", end.substring(0, 2), end.substring(2, 4));
                                    ArrayList range = new ArrayList();
                                    range.add(startTime);
                                    range.add(endTime);
                                    timeList.add(range);
                                }
                                if (!malformed && ObjectPathUtils.isListNotEmpty(timeList)) {
                                    memSet.put("time", timeList);
                                }
                            }
                        }
                        // A malformed string makes the result null, which skips the defaults and
                        // falls through to the database lookup. An empty or absent string instead
                        // gets the default sessions below.
                        if (malformed) {
                            memSet = null;
                        } else if (ObjectPathUtils.isMapEmpty(memSet)) {
                            ArrayList timeList = new ArrayList();
                            ArrayList morning = new ArrayList();
                            morning.add("09:30");
                            morning.add("11:30");
                            timeList.add(morning);
                            ArrayList afternoon = new ArrayList();
                            // Only gpop starts the afternoon at 13:00; every other market in this
                            // branch starts it at 13:01.
                            afternoon.add(marketType != MarketType.gpop ? "13:01" : "13:00");
                            // The afternoon ends at 15:30 only when a stock object exists, the
                            // after-hours setting in ChartConfig is on, and the stock is science
                            // or second board; otherwise it ends at 15:00.
                            afternoon.add(isStockObject && ChartConfig.INSTANCE.afterRealtimeEnabled && (stockObject.isScience() || stockObject.isSecondBoard()) ? "15:30" : "15:00");
                            timeList.add(afternoon);
                            memSet.put("time", timeList);
                        }
                        break;
                    }
                    case 1: {
                        SFStockObject stockObject = StockObjectCache.instance.find(marketType, symbol);
                        // With no cached object, or one for which isHKPreIPO is true, no fixed
                        // sessions are given and the database lookup is used instead.
                        if (stockObject == null || stockObject.isHKPreIPO()) {
                            memSet = null;
                            break;
                        }
                        memSet = new HashMap();
                        ArrayList timeList = new ArrayList();
                        ArrayList morning = new ArrayList();
                        morning.add("09:30");
                        morning.add("12:00");
                        timeList.add(morning);
                        ArrayList afternoon = new ArrayList();
                        afternoon.add("13:00");
                        afternoon.add("16:10");
                        timeList.add(afternoon);
                        memSet.put("time", timeList);
                        break;
                    }
                    case 2: {
                        memSet = new HashMap();
                        ArrayList timeList = new ArrayList();
                        ArrayList range = new ArrayList();
                        range.add("09:30");
                        range.add("16:00");
                        timeList.add(range);
                        memSet.put("time", timeList);
                        break;
                    }
                    case 13: {
                        memSet = new HashMap();
                        ArrayList timeList = new ArrayList();
                        ArrayList range = new ArrayList();
                        range.add("08:00");
                        range.add("16:30");
                        timeList.add(range);
                        memSet.put("time", timeList);
                        break;
                    }
                    default:
                        memSet = null;
                        break;
                }
            }
            // Only a non-empty built-in map is returned here; a null or empty one continues to the
            // database lookup.
            if (ObjectPathUtils.isMapNotEmpty(memSet)) {
                return memSet;
            }
        }

        // The one-element array lets the Runnable hand its result back. dispatchSync waits until
        // the database thread has run it, so the return below reads the finished lookup.
        final Map[] cacheData = new Map[]{null};
        ChartDataHelper.INSTANCE.tradeTimeDispatcher.dispatchSync(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "21861d0f430bbca691de934a0c58c2b6", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    SQLiteDatabase db = ChartDataHelper.INSTANCE.tradeTimeDb.getWritableDatabase();
                    if (db != null) {
                        // For a market whose string is "m" and symbol "abc", the key is "m_abc".
                        // saveTradeTimes builds the same key, so rows written there are found
                        // here.
                        String key = String.format("%s_%s", marketType.toString(), symbol);
                        Cursor cursor = db.query("SFStockChartTradeTimeDB", TradeTimeDbHelper.COLUMNS, "key =? ", new String[]{key}, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToNext()) {
                                String value = cursor.getString(cursor.getColumnIndex("result"));
                                if (ObjectPathUtils.isNotEmptyString(value)) {
                                    // The slot is cleared before parsing, so JSON that fails to
                                    // parse leaves null rather than an old value.
                                    cacheData[0] = null;
                                    try {
                                        cacheData[0] = ClientHolder.getClient().fromJson(value, Map.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The cursor is closed only on the normal path; an exception thrown
                            // before this line goes to the outer catch.
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return cacheData[0];
    }

    /**
     * The map is stored as JSON under the same key that getTradeTimes reads.
     */
    public static void saveTradeTimes(final MarketType marketType, final String symbol, final Map map) {
        if (PatchProxy.proxy(new Object[]{marketType, symbol, map}, null, changeQuickRedirect, true, "7e36eeba6dc29536eeab5290c734bcfd", new Class[]{MarketType.class, String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is posted rather than executed, so the write can finish after this method returns.
        // A getTradeTimes call made right after runs on the same thread, after the write.
        ChartDataHelper.INSTANCE.tradeTimeDispatcher.dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "40dd47d933cac817ed8425f3478438af", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    SQLiteDatabase db = ChartDataHelper.INSTANCE.tradeTimeDb.getWritableDatabase();
                    if (db != null) {
                        String key = String.format("%s_%s", marketType.toString(), symbol);
                        // The query only tests whether a row for the key exists, which decides
                        // between an update and an insert.
                        Cursor cursor = db.query("SFStockChartTradeTimeDB", TradeTimeDbHelper.COLUMNS, "key =? ", new String[]{key}, null, null, null);
                        if (cursor != null) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("key", key);
                            // Serialisation uses the shared client, while getTradeTimes parses
                            // with getClient.
                            contentValues.put("result", ClientHolder.getSharedClient().toJson(map));
                            if (cursor.moveToNext()) {
                                db.update("SFStockChartTradeTimeDB", contentValues, "key =? ", new String[]{key});
                            } else {
                                // CONFLICT_IGNORE keeps an existing row if another row with this
                                // key appears between the query and the insert.
                                db.insertWithOnConflict("SFStockChartTradeTimeDB", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
                            }
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public TradeTimeLoader(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "92052baac37bb380ae49c52901f213ba", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This call runs synchronously and may wait on the dispatcher thread for the database.
        Map timeMap = getTradeTimes(this.dataModel, this.name, this.getAdjustMode());
        if (ObjectPathUtils.isMapNotEmpty(timeMap)) {
            // Cached sessions are delivered before the network request, so a caller can receive
            // setResult twice: once here and once from handleResult.
            setResult(timeMap);
            this.result = null;
        }
        String buildUrl = null;
        try {
            buildUrl = buildUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkTask task = this.loader;
        // The request starts only when a loader task exists and a non-empty URL is produced;
        // otherwise the local answer is the only result.
        if (task != null && ObjectPathUtils.isNotEmptyString(buildUrl())) {
            task.url = buildUrl;
            task.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // On failure nothing is delivered, so any cached result already sent stays in
                // place.
                @Override
                public final void onFailure(Task task) {
                }

                @Override
                public final void onSuccess(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "9e0c648ccd4441d28cf3482d79a12fd5", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Response response = (Response) task.getResult();
                    try {
                        // An exception while handling the reply, such as data that is not a Map,
                        // is printed and dropped, so no second result is delivered.
                        handleResult(TradeTimeLoader.this, (Map) response.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            TaskManager.instance.startTask(task);
        }
    }

    /**
     * Fills a URL template chosen by dataModel's ordinal, replacing the {symbol}, {version},
     * {category}, {exchange} and {product} placeholders that apply. Ordinals not listed keep the
     * default template with the market string as category.
     */
    public final String buildUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d5f1e6ca0a6ed40a8e5491f359e5eb72", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String symbol = this.name;
        String category = dataModel.toString();
        String urlFormat = "https://market-data.example/futures/api/openapi.php/InterfaceInfoService.getMarket?category={category}&symbol={symbol}";
        switch (dataModel.ordinal()) {
            case 6:
            case 7:
                // For symbol "nf_ABC" this gives symbol "ABC" and category "nf"; the "hf_" case
                // below works the same way.
                symbol = symbol.replace("nf_", "");
                category = "nf";
                break;
            case 5:
            case 8:
                symbol = symbol.replace("hf_", "");
                category = "hf";
                break;
            case 3:
                symbol = symbol.replace("fx_s", "");
                urlFormat = "https://market-data.example/forex/api/openapi.php/NewForexService.getTradeTime?symbol={symbol}";
                break;
            case 0:
            case 9:
            case 10:
                urlFormat = "https://trading-service.example/hq/api/openapi.php/TradingTimeService.getTimes?market={category}&symbol={symbol}&version={version}";
                break;
            case 16:
                urlFormat = "https://market-data.example/futures/api/openapi.php/OptionJSService.getMarket?product={product}&exchange={exchange}";
                symbol = symbol.replace("gds_", "");
                break;
            case 14:
                urlFormat = "https://trading-service.example/msci/api/openapi.php/MSCIService.getTradeTime?symbol={symbol}";
                symbol = symbol.replace("msci_", "");
                break;
            case 19:
                symbol = symbol.replace("globalbd_", "");
                urlFormat = "https://trading-service.example/bd/api/openapi.php/GlobalBondYieldService.getGlobalBondYieldInfo?country=&symbol={symbol}&continent=&group=";
                break;
            case 18:
                symbol = symbol.replace("gds_", "");
                urlFormat = "https://market-data2.example/futures/api/openapi.php/SpotService.getTradeTime?symbol={symbol}";
                break;
            case 12:
                symbol = symbol.replace("znb_", "");
                urlFormat = "https://market-data.example/usstock/api/openapi.php/Global_IndexService.getTradeTime?symbol={symbol}&category=index";
                break;
            default:
                break;
        }
        String url = urlFormat.replace("{symbol}", symbol);
        if (url.contains("{version}")) {
            // The version is looked up under the key "version", with "" as the default.
            String version = ObjectPathUtils.getStringOrDefault(null, "version", "");
            url = url.replace("{version}", version);
        }
        // For spot, {category} is left in the URL unreplaced.
        if (dataModel != MarketType.spot) {
            url = url.replace("{category}", category);
        }
        // The product is the symbol after any earlier prefix stripping, minus a leading "P_OP_" of
        // five characters, so "P_OP_ab" becomes "ab".
        if (dataModel == MarketType.spop) {

            String product = symbol;
            if (product.startsWith("P_OP_")) {
                product = product.substring(5);
            }

            // The cache lookup uses the unmodified name, not the stripped symbol. The exchange
            // falls back to "" when the object or its exchange field is missing.
            SFStockObject stockObject = StockObjectCache.instance.find(dataModel, this.name);

            String exchange;
            if (stockObject instanceof SFStockObject) {
                exchange = stockObject.exchange;
                if (!ObjectPathUtils.isNotEmptyString(exchange)) {
                    exchange = "";
                }
            } else {
                exchange = "";
            }
            url = url.replace("{exchange}", exchange);
            url = url.replace("{product}", product);
        }
        return url;
    }


    /**
     * Static entry point called from the network callback; it runs through two proxy checks, one
     * static and one for the loader instance. setResult is called even when data ends up null, so
     * a reply with no usable data still reaches the loader's result.
     */
    public static void handleResult(TradeTimeLoader tradeTimeLoader, Map map) {
        if (PatchProxy.proxy(new Object[]{tradeTimeLoader, map}, null, changeQuickRedirect, true, "c73b43b905e6e9221da400b1f0c13e93", new Class[]{TradeTimeLoader.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{map}, tradeTimeLoader, changeQuickRedirect, false, "b7cf4f8d98e592a4cddedca7d703f570", new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        Object data;
        // Spot and msci replies carry a bare list, which is wrapped as {"time": list} so it has
        // the same shape as the built-in sessions.
        if (tradeTimeLoader.dataModel == MarketType.spot) {
            data = ObjectPathUtils.getObject(map, "result.data");
            if (data instanceof List) {
                Map tempMap = new HashMap();
                tempMap.put("time", data);
                data = tempMap;
            } else {
                data = null;
            }
        } else if (tradeTimeLoader.dataModel == MarketType.msci) {
            data = ObjectPathUtils.getObject(map, "result.data.trade_time_cn_string");
            if (data instanceof List) {
                Map tempMap = new HashMap();
                tempMap.put("time", data);
                data = tempMap;
            } else {
                data = null;
            }
        } else {
            // Other replies carry either a map under result.data or a list whose first item is
            // that map.
            data = ObjectPathUtils.getObject(map, "result.data");
            if (data instanceof List) {
                data = (Map) ObjectPathUtils.getListItem(0, (List) data);
            }
            if (!(data instanceof Map)) {
                data = null;
            }
        }
        if (!(data instanceof Map)) {
            data = null;
        }
        // Only a non-empty map is stored, so a bad reply never overwrites a good database row.
        if (ObjectPathUtils.isMapNotEmpty((Map) data)) {
            saveTradeTimes(tradeTimeLoader.dataModel, tradeTimeLoader.name, (Map) data);
        }
        tradeTimeLoader.setResult((Map) data);
    }
}
