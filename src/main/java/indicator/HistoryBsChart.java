/*
 * Loads recorded buy and sell points for one stock and turns them into simulated buy/sell markers
 * on chart items. execute builds a request URL from the market, symbol and chart period. A URL
 * seen before is answered from the per-instance cache. Otherwise execute starts the indicator's
 * loader task, whose callback hands the response's data map to handleResult and sets loadState to
 * Loaded or Error. markSimulateBs is a static step that matches such a map against the chart
 * items, keyed by date on day K-lines or by trimmed time on intraday charts, and classifies each
 * match with getBsType and getBidType.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;
import net.dalneza.Response;
import finance.stock.MarketType;
import stockcache.StockObjectCache;
import task.NetworkTask;
import task.Task;
import task.TaskManager;
import app.util2.ObjectPathUtils;

public final class HistoryBsChart extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Response data maps keyed by the full request URL. An entry is added after each successful
     * load, and an empty map is stored when the response has no data. execute only serves
     * non-empty entries back, so an empty result is requested again next time.
     */
    public final HashMap<String, Map> cache = new HashMap<>();

    public HistoryBsChart(Context context) {
        super(context);
        // Starts in Waiting. execute moves it to Loading when a request is sent, and the callbacks
        // move it to Loaded or Error. A cache hit leaves it unchanged.
        this.loadState = ChartLoader.LoadState.Waiting;
    }

    /**
     * Marks the items of the chart data whose date or time key appears in map. The walk runs from
     * the newest item backwards and stops as soon as the number of matched items equals the map
     * size, so older items keep whatever simulate-BS point they already had. Scanned items with a
     * valid price and no entry get it cleared, and items with an invalid price are left untouched.
     * Nothing happens when the item list or the map is empty. Otherwise the chart is flagged as
     * having simulate-BS data, even if nothing matched.
     */
    public static void markSimulateBs(SFStockChartData sFStockChartData, KlinePeriod klinePeriod, MarketType marketType, String str, Map map) {
        // Each method in this class first asks PatchProxy. When it reports the call as supported,
        // the patched implementation has run and its result is used instead of the code below.
        if (PatchProxy.proxy(new Object[]{sFStockChartData, klinePeriod, marketType, str, map}, null, changeQuickRedirect, true, "db8f5c7e69e53aa3f2cb5aa5fc68b025", new Class[]{SFStockChartData.class, KlinePeriod.class, MarketType.class, String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        List dataItems = sFStockChartData.getDataItems();
        if (ObjectPathUtils.isListNotEmpty(dataItems) && ObjectPathUtils.isMapNotEmpty(map)) {
            SFStockObject find = StockObjectCache.instance.find(marketType, str);
            // Index of the newest item; the loop counts down from here.
            int size = dataItems.size() - 1;
            int matched = 0;
            // Walk back from the newest item until every entry of the map has been matched
            for (int i = size; i >= 0; i--) {
                SFStockChartItemProperty sFStockChartItemProperty = (SFStockChartItemProperty) dataItems.get(i);
                // A missing price comes back as the chart's invalid value, which isValidValue
                // rejects below.
                double priceValue = IndicatorMath.getPriceValue(sFStockChartItemProperty, IndicatorMath.PriceField.price, ChartDataHelper.invalidValue.intValue());
                if (ChartDataHelper.isValidValue(priceValue)) {
                    String str2;
                    // Day K-lines match on the item date and intraday charts match on time. Any
                    // other period yields no key, so its items are cleared.
                    if (klinePeriod == KlinePeriod.DayK) {
                        str2 = sFStockChartItemProperty.getDate();
                    } else if (klinePeriod == KlinePeriod.Realtime || klinePeriod == KlinePeriod.HistoryRealtime) {
                        str2 = sFStockChartItemProperty.getTime();
                        // An 8-character time is cut to its first 5 characters, e.g. "09:35:00"
                        // becomes "09:35", so it can match a 5-character key.
                        if (ObjectPathUtils.isNotEmptyString(str2) && str2.length() == 8) {
                            str2 = str2.substring(0, 5);
                        }
                    } else {
                        str2 = null;
                    }
                    Map map2 = null;
                    if (ObjectPathUtils.isNotEmptyString(str2)) {
                        map2 = ObjectPathUtils.getMap(map, str2);
                    }
                    if (ObjectPathUtils.isMapNotEmpty(map2)) {
                        double d = 0.0d;
                        // The reference price d feeds the change passed to getBidType. It stays 0
                        // for intraday charts, where getBidType ignores the change anyway.
                        if (klinePeriod == KlinePeriod.DayK) {
                            // The oldest item has no previous close. It uses the quote's last
                            // close only when it is also the newest item (a one-item list), else
                            // the publish price. It falls back to the item's own open when both
                            // are 0 or no quote is cached.
                            if (i == 0) {
                                double d2 = 0.0d;
                                if (find != null) {
                                    if (i == size) {
                                        d2 = find.last_close;
                                    }
                                    if (d2 == 0.0d) {
                                        d2 = find.publish_price;
                                    }
                                }
                                d = d2;
                                if (d == 0.0d) {
                                    d = sFStockChartItemProperty.getOpen();
                                }
                            } else {
                                // Otherwise the previous item's close is the reference, so the
                                // change is this price minus the prior close.
                                d = ((SFStockChartItemProperty) dataItems.get(i - 1)).getClose();
                            }
                        }
                        // Reuses the item's existing point object, or attaches a new one before
                        // filling it.
                        SFStockChartTechModel.TechPointWithExtras simulateBS = sFStockChartItemProperty.getSimulateBS();
                        if (simulateBS == null) {
                            simulateBS = new SFStockChartTechModel.TechPointWithExtras();
                            sFStockChartItemProperty.setSimulateBS(simulateBS);
                        }
                        simulateBS.bsType = HistoryBsChart.getBsType(map2);
                        simulateBS.bidType = HistoryBsChart.getBidType(map2, klinePeriod, priceValue, priceValue - d);
                        // The raw matched entry is kept on the point as extras.
                        simulateBS.extras = map2;
                        matched++;
                    } else {
                        sFStockChartItemProperty.setSimulateBS(null);
                    }
                }
                // Checked after every item, including ones skipped for an invalid price. If some
                // map keys never match, the loop runs down to index 0.
                if (matched == map.size()) {
                    break;
                }
            }
            sFStockChartData.setHasSimulateBS(true);
        }
    }

    /**
     * Classifies an entry by which average prices are non-zero: 1 when only buy_avg is set, 2 when
     * only sell_avg is set, 3 when both are, and 0 when neither is.
     */
    private static int getBsType(Map map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, "bc4b89cb50203835265bc4409991f0ab", new Class[]{Map.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        double buyAvg = ObjectPathUtils.getDouble(map, "buy_avg");
        double sellAvg = ObjectPathUtils.getDouble(map, "sell_avg");
        if (buyAvg != 0.0d && sellAvg == 0.0d) {
            return 1;
        }
        if (buyAvg == 0.0d && sellAvg != 0.0d) {
            return 2;
        }
        if (buyAvg != 0.0d && sellAvg != 0.0d) {
            return 3;
        }
        return 0;
    }

    /**
     * Returns 1 or 2 from where the trade average sits relative to the bar's price. Intraday
     * periods always give 1, and an entry with neither average gives 0.
     */
    private static int getBidType(Map map, KlinePeriod klinePeriod, double price, double change) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, klinePeriod, new Double(price), new Double(change)}, null, changeQuickRedirect, true, "57e5e405265431d2e6a5c3183891e3a4", new Class[]{Map.class, KlinePeriod.class, Double.TYPE, Double.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (klinePeriod == KlinePeriod.Realtime || klinePeriod == KlinePeriod.HistoryRealtime) {
            return 1;
        }
        double buyAvg = ObjectPathUtils.getDouble(map, "buy_avg");
        double sellAvg = ObjectPathUtils.getDouble(map, "sell_avg");
        if (buyAvg != 0.0d && sellAvg == 0.0d) {
            // Buy-only: 1 when buy_avg is above price, or equal to it on a rising bar, else 2.
            // E.g. buy_avg 10.5 against price 10.2 gives 1; buy_avg 10.2 at price 10.2 with change
            // -0.1 gives 2.
            return (buyAvg > price || (!(buyAvg < price) && change > 0.0d)) ? 1 : 2;
        }
        if (buyAvg == 0.0d && sellAvg != 0.0d) {
            // Sell-only uses the same rule with sell_avg in place of buy_avg.
            return (sellAvg > price || (!(sellAvg < price) && change > 0.0d)) ? 1 : 2;
        }
        // Here both averages are zero or both are set; only the all-zero case returns 0.
        if (buyAvg == 0.0d || sellAvg == 0.0d) {
            return 0;
        }
        // Both set: 1 when buy_avg is at least sell_avg (e.g. 10.0 against 9.8), else 2.
        return !(buyAvg < sellAvg) ? 1 : 2;
    }

    /**
     * Resolves the request URL, then either replays a cached result through handleResult right
     * away or sends the loader task and handles the response in its callback. Nothing is requested
     * when the URL comes out empty.
     */
    @Override
    public final void execute() {
        String str;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ae47935617c83527cee2e40a9d3b45a5", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // URL building has its own patch hook. A supported result replaces all of the template
        // filling below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "85d4eacf7baba2700e5453c66c3f2087", new Class[0], String.class);
        if (proxy.isSupported) {
            str = (String) proxy.result;
        } else {
            // Template with brace placeholders; each branch below replaces the ones it can fill.
            String builder = new StringBuilder("https://api.example/trans_top/getBsPoint?market={market}&symbol={symbol}").append("&account_id={account_id}&type={type}&uid={uid}").append("&start_time={start_time}&end_time={end_time}").toString();
            MarketType marketType = this.dataModel;
            String str2 = this.name;
            SFStockObject find2 = StockObjectCache.instance.find(marketType, str2);
            // Stock funds listed on the cn market are requested under the fund market.
            if (this.dataModel == MarketType.cn && find2 != null && find2.isStockFundType()) {
                marketType = MarketType.fund;
            }
            // Without a market or symbol, the unfilled template is used as the URL.
            if (marketType == null || !ObjectPathUtils.isNotEmptyString(str2)) {
                str = builder;
            } else if (!ObjectPathUtils.isNotEmptyString(null) || !ObjectPathUtils.isNotEmptyString(null)) {
                str = builder;
            } else {
                String replace = builder.replace("{uid}", null).replace("{account_id}", null).replace("{market}", marketType.toString());
                if (marketType == MarketType.us) {
                    // US symbols are sent in upper case.
                    str2 = str2.toUpperCase();
                }
                String replace2 = replace.replace("{symbol}", str2);
                String str4 = null;
                KlinePeriod klinePeriod2 = this.chartConfig;
                // Day K-lines request type dailyk and drop the time range entirely.
                if (klinePeriod2 == KlinePeriod.DayK) {
                    str4 = "dailyk";
                    replace2 = replace2.replace("&start_time={start_time}&end_time={end_time}", "");
                } else if (klinePeriod2 == KlinePeriod.Realtime) {
                    // Realtime requests type minline with the quote's current data day as both
                    // start and end. With no cached quote, the time placeholders stay in the URL.
                    str4 = "minline";
                    if (find2 != null) {
                        String fmtDataDay = find2.fmtDataDay();
                        replace2 = replace2.replace("{start_time}", fmtDataDay).replace("{end_time}", fmtDataDay);
                    }
                } else if (klinePeriod2 == KlinePeriod.HistoryRealtime) {
                    str4 = "minline";
                    // History intraday takes year, month and day from extras, formats them with
                    // zero-padded month and day, and uses the result as both ends of the range.
                    // Without extras, the placeholders remain.
                    Map<String, Object> map = this.extras;
                    if (map != null) {
                        int i3 = ObjectPathUtils.getInt(map, "year");
                        int i4 = ObjectPathUtils.getInt(map, "month");
                        int i5 = ObjectPathUtils.getInt(map, "day");
                        String format = String.format("%d-%02d-%02d", Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5));
                        replace2 = replace2.replace("{start_time}", format).replace("{end_time}", format);
                    }
                }
                // Other periods leave the type placeholder unfilled.
                if (str4 != null) {
                    str = replace2.replace("{type}", str4);
                } else {
                    str = replace2;
                }
            }
        }
        if (ObjectPathUtils.isNotEmptyString(str)) {
            // The URL is the cache key, so the same stock, period and day reuse an earlier
            // response without a network call.
            Map map2 = this.cache.get(str);
            if (ObjectPathUtils.isMapNotEmpty(map2)) {
                handleResult(map2);
                return;
            }
            // The indicator's loader task gets this URL and a fresh callback each time a request
            // is needed.
            NetworkTask networkTask = this.loader;
            networkTask.url = str;
            // Captured for the callback, which stores the response under the URL that was actually
            // requested.
            String str5 = str;
            networkTask.setCallback(new Task.TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // task.Task.TaskCallback
                public final void onFailure(Task task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "9d75a6d54a7a923bf40dccfeb9cb2447", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Failures are not cached, so the next execute sends the request again.
                    HistoryBsChart.this.handleError(task.getException());
                    HistoryBsChart.this.loadState = ChartLoader.LoadState.Error;
                }

                @Override // task.Task.TaskCallback
                public final void onSuccess(Task task) {
                    Map<String, Object> map;
                    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "3f6fb2394368716a80809707357d0faa", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Object data = ((Response) task.getResult()).getData();
                    HistoryBsChart historyBsChart = HistoryBsChart.this;
                    // Result handling has its own patch hook. loadState still becomes Loaded
                    // whether this code runs or the patch does.
                    if (!PatchProxy.proxy(new Object[]{data, str5}, historyBsChart, HistoryBsChart.changeQuickRedirect, false, "b8e9028d4c4353e51d4e0a77449cb95c", new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
                        // A missing or empty data object becomes a new empty map, so handleResult
                        // never receives null.
                        Map map2 = ObjectPathUtils.getMap(data, "data");
                        if (ObjectPathUtils.isMapEmpty(map2)) {
                            map = new HashMap<>();
                        } else {
                            map = map2;
                        }
                        historyBsChart.handleResult(map);
                        // Stored after handling; as noted on the cache field, an empty map here is
                        // not served back later.
                        historyBsChart.cache.put(str5, map);
                    }
                    HistoryBsChart.this.loadState = ChartLoader.LoadState.Loaded;
                }
            });
            // Set before the task starts, so the state reads Loading while the request is in
            // flight.
            this.loadState = ChartLoader.LoadState.Loading;
            TaskManager.instance.startTask(networkTask);
        }
    }
}
