/*
 * Loads the list of trading days for the chart's market and delivers it through the inherited
 * setResult or setException. For the US market, execute waits for the .IXIC stock object to load
 * and uses its data date as the last trade date; other markets call loadTradeDates at once.
 * loadTradeDates builds the URL, replays today's cached body for CN-group markets, and sends a
 * request. Its TradeDateCallback either decodes the body through fetchDateList and
 * ParseDateListTask or hands it to DateListUpdater, and both run on the trade-date dispatcher.
 */
package stock.tradedate;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObjectDataChangedListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Calendar;

import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.ChartModel;
import app.script.DataFetcher;
import app.script.DecodeScriptTask;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;
import net.dalneza.MapDeserializer;
import task.NetworkTask;
import task.TaskManager;

import stockcache.StockObjectCache;

import app.storage.MmkvStore;


import app.util2.DateUtils;

public final class TradeDateLoader extends ChartLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * End of the US date range; execute sets it from the .IXIC data date, or getTradeDateUrl fills
     * it in, and DateListUpdater appends it to the result.
     */
    public Calendar lastTradeDate;
    /**
     * Held only while waiting for the first loaded update; execute unregisters any previous object
     * before replacing it.
     */
    public SFStockObject stockObject;

    public TradeDateLoader(Context context) {
        super(context);
        // ParseDateListTask and DateListUpdater jobs are dispatched through getSettings, so they
        // run on this trade-date dispatcher.
        this.settings = ChartDataHelper.INSTANCE.tradeDateDispatcher;
    }

    public final String getTradeDateUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "15c1ea3ede5c3f44c4ce81af6f0b70ad", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        MarketType market = this.dataModel;
        // CN-group markets use one fixed file; any market other than these and US gets null, which
        // makes loadTradeDates do nothing.
        if (isCnMarket(market)) {
            return "https://finance.example/realstock/company/klc_td_sh.txt";
        }
        if (market != MarketType.us) {
            return null;
        }
        Calendar lastTradeDate = this.lastTradeDate;
        if (lastTradeDate == null) {
            Calendar today = Calendar.getInstance();
            // Today is formatted and parsed back through yyyy-MM-dd to drop the time of day; the
            // cached stock object's data day replaces it only when it is later.
            lastTradeDate = DateUtils.parseCalendar(String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(today.get(1)), Integer.valueOf(today.get(2) + 1), Integer.valueOf(today.get(5))}), "yyyy-MM-dd");
            Object find = StockObjectCache.instance.find(this.dataModel, this.name);
            if (find instanceof SFStockObject) {
                Calendar parseCalendar = DateUtils.parseCalendar(ChartDataHelper.formatDataDay((SFStockObject) find), "yyyy-MM-dd");
                if (parseCalendar.getTimeInMillis() > lastTradeDate.getTimeInMillis()) {
                    lastTradeDate = parseCalendar;
                }
            }
        }
        // The chosen date is stored so later calls and DateListUpdater use the same end of range.
        if (this.lastTradeDate != lastTradeDate) {
            this.lastTradeDate = lastTradeDate;
        }
        Calendar calendar = null;
        if (lastTradeDate != null) {
            // Start the range 30 days before the last trade date
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastTradeDate.getTimeInMillis() - 2592000000L);
        }
        // Both ends use yyyyMMdd with a one-based month, so month index 0 and day 7 give 01 and 07
        // after the year; each placeholder is replaced only when its formatted value is non-empty.
        String format = String.format("%d%02d%02d", new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))});
        String format2 = String.format("%d%02d%02d", new Object[]{Integer.valueOf(lastTradeDate.get(1)), Integer.valueOf(lastTradeDate.get(2) + 1), Integer.valueOf(lastTradeDate.get(5))});
        String str;
        if (ObjectPathUtils.isNotEmptyString(format)) {
            str = "https://quotes.example/us/api/openapi.php/US_MinlineNService.getTradeDays?start_day={startDate}&end_day={endDate}".replace("{startDate}", format);
        } else {
            str = "https://quotes.example/us/api/openapi.php/US_MinlineNService.getTradeDays?start_day={startDate}&end_day={endDate}";
        }
        if (ObjectPathUtils.isNotEmptyString(format2)) {
            return str.replace("{endDate}", format2);
        }
        return str;
    }

    public final void loadTradeDates() {
        String tradeDateUrl;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b06e3ea4f7d79275acdc4e9d37187446", new Class[0], Void.TYPE).isSupported) {
            try {
                // An exception while building the URL is printed and treated as no URL, so no
                // request is sent.
                tradeDateUrl = getTradeDateUrl();
            } catch (Exception e) {
                e.printStackTrace();
                tradeDateUrl = null;
            }
            if (ObjectPathUtils.isNotEmptyString(tradeDateUrl)) {
                MarketType market = this.dataModel;
                if (isCnMarket(market)) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{market}, this, changeQuickRedirect, false, "9b27da32007d5e00fc34daf7626c1f1c", new Class[]{MarketType.class}, String.class);
                    String cachedResult;
                    if (result.isSupported) {
                        cachedResult = (String) result.result;
                    } else if (isCnMarket(market)) {
                        // The key comes from getTodayKey, so only a body stored on the current day
                        // is found; a hit is decoded at once, so dates can arrive before the
                        // network reply, and the request below still runs.
                        String cacheKey = "SFStockChartTradeDateTask_CN_Cache_" + getTodayKey();
                        cachedResult = MmkvStore.INSTANCE.kv.getString(cacheKey, "");
                    } else {
                        cachedResult = "";
                    }
                    if (ObjectPathUtils.isNotEmptyString(cachedResult)) {
                        fetchDateList(cachedResult);
                    }
                }
                // The inherited network task is reused, and its url, response reader and callback
                // are overwritten on every call before it starts.
                NetworkTask httpRequest = this.loader;
                httpRequest.url = tradeDateUrl;
                // ChartModel reads CN-group bodies and MapDeserializer reads the rest;
                // TradeDateCallback only decodes CN-group data that arrives as a String.
                httpRequest.response = isCnMarket(market) ? new ChartModel() : new MapDeserializer();
                httpRequest.setCallback(new TradeDateCallback(this, market));
                TaskManager.instance.startTask(httpRequest);
            }
        }
    }

    public final void fetchDateList(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "6ad53a18b43e473af0d25bd6da9dcff0", new Class[]{String.class}, Void.TYPE).isSupported) {
            // DecodeScriptTask runs synchronously on the calling thread with the datelist key, and
            // only its result moves to the dispatcher as a ParseDateListTask.
            new DecodeScriptTask(DataFetcher.INSTANCE, "datelist", str, new DataFetcher.FetchCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(Serializable serializable) {
                    if (!PatchProxy.proxy(new Object[]{serializable}, this, changeQuickRedirect, false, "3fad8d61644cf2455179540448867215", new Class[]{Object.class}, Void.TYPE).isSupported) {
                        TradeDateLoader.this.getSettings().dispatch(new ParseDateListTask(TradeDateLoader.this, serializable));
                    }
                }
            }).run();
        }
    }

    @Override
    public final void execute() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "81acf5292f1b59d6a4fb65eed74c39cc", new Class[0], Void.TYPE).isSupported) {
            MarketType market = this.dataModel;
            MarketType us = MarketType.us;
            if (market == us) {
                if (this.stockObject != null) {
                    this.stockObject.unRegisterDataChangedCallback(this);
                    this.stockObject = null;
                }
                // The .IXIC object is fetched or created in the cache and observed for its data
                // date.
                this.stockObject = StockObjectCache.instance.getOrCreate(us, ".IXIC");
                this.stockObject.registerDataChangedCallback(this, null, new SFStockObjectDataChangedListener.DataChangedCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onDataChanged(SFStockObject sFStockObject, boolean updated) {
                        // Updates from a replaced object, or from one that has not loaded yet, are
                        // ignored.
                        if (!PatchProxy.proxy(new Object[]{sFStockObject, new Byte(updated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "125af18ab54d6ddc01d4842492b2934b", new Class[]{SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported && sFStockObject == TradeDateLoader.this.stockObject && sFStockObject.isLoaded) {
                            TradeDateLoader loader = TradeDateLoader.this;
                            // The data date must be set before loadTradeDates runs, because
                            // getTradeDateUrl only works out its own date when this field is null.
                            loader.lastTradeDate = sFStockObject.getDataDateTimeCalendar();
                            if (!PatchProxy.proxy(new Object[]{loader}, null, TradeDateLoader.changeQuickRedirect, true, "7f5fb2d565a95aa12fda625741537af1", new Class[]{TradeDateLoader.class}, Void.TYPE).isSupported) {
                                loader.loadTradeDates();
                            }
                            // Unregistering after the first loaded update makes the wait one-shot;
                            // a later execute registers again.
                            if (loader.stockObject != null) {
                                loader.stockObject.unRegisterDataChangedCallback(loader);
                                loader.stockObject = null;
                            }
                        }
                    }
                });
            } else {
                loadTradeDates();
            }
        }
    }

    public static boolean isCnMarket(MarketType market) {
        // cn, rp and cb share the fixed-file source, the daily cache and the decode path.
        return market == MarketType.cn || market == MarketType.rp || market == MarketType.cb;
    }

    public final String getTodayKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c2df73c0117d5ea1f0cc17c3cac80132", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Calendar instance = Calendar.getInstance();
        // Year, one-based month and day are joined without separators or padding, so month index 2
        // and day 5 add 35 after the year.
        return "" + instance.get(1) + (instance.get(2) + 1) + instance.get(5);
    }
}
