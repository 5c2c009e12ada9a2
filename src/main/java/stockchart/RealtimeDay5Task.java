/*
 * Loads the five-day intraday chart for one symbol. execute builds a market-specific request and
 * starts the shared network loader. On success, ChartLoadCallback, ChartFetchCallback and
 * ChartTimeCallback run in turn: the first fetches trade dates, the second requests the
 * time-segment settings, and the third passes the raw response, dates and segments to
 * handleResponse. handleResponse parses each market's format into one list of points per day. It
 * stores dates, segments and chartData on the instance and sets the result of buildResult, which
 * deliverData later recomputes from those same fields. Most methods first ask PatchProxy whether a
 * registered ChangeQuickRedirect replaces them, and return early with its result when it does.
 */
package stockchart;

import android.content.Context;

import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.ChartModel;
import app.chart2.KlinePeriod;
import app.log.LogHelper;
import app.result.RealtimeChartBuilder;
import app.script.DataFetcher;
import app.util2.DateUtils;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import finance.stock.MarketType;
import indicator.IndicatorMath;
import net.dalneza.MapDeserializer;
import net.dalneza.Response;
import stockcache.StockObjectCache;
import stock.tradedate.TradeDateLoader;
import task.NetworkTask;
import task.Task;
import task.Task.TaskCallback;
import task.TaskManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.SECOND;

/**
 * Five-day intraday loader built on ChartLoader; its state moves from Waiting to Loading in
 * execute, then to Loaded or Error in ChartFetchCallback.
 */
public final class RealtimeDay5Task extends ChartLoader {

    /**
     * Redirect table consulted by every PatchProxy.proxy call in the outer class; while it has no
     * handler for a method, that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Points for the current day, read by buildResult for the date equal to lastDate; for global,
     * cff, gn and spot its first element must be a SFStockChartRealtimeItemProperty because
     * buildResult casts it.
     */
    public List<SFStockChartItemProperty> items;
    /**
     * One list of points per day as produced by handleResponse; deliverData rebuilds the output
     * from it.
     */
    public List<List<SFStockChartItemProperty>> chartData;
    /**
     * Trading-session time ranges; alignTimes reads element 0 as a segment's start and element 1
     * as its end, and fetchDayData's seed point uses the first start.
     */
    public List<List<String>> segments;
    /**
     * Trade dates in yyyy-MM-dd form, oldest first, as stored by handleResponse; buildResult and
     * fillDates look dates up in this order.
     */
    public List<String> dates;
    /**
     * Set by buildResult only when exactly five dates could be selected; shorter selections leave
     * the previous value in place.
     */
    public List<String> recentDates;

    /**
     * New tasks start as Waiting and take their settings from the shared five-day dispatcher.
     */
    public RealtimeDay5Task(Context context) {
        super(context);
        this.loadState = ChartLoader.LoadState.Waiting;
        this.settings = ChartDataHelper.INSTANCE.day5Dispatcher;
    }

    /**
     * Rewrites items in place so that there is one point per minute from each segment's start to
     * its end, inclusive. Each point gets dateString and an HH:mm:ss time, points are padded at
     * the tail when too few exist, and any beyond the last slot are removed. With segments
     * ["09:30","11:30"] and ["13:01","15:00"], the first yields 121 slots and the second 120, so
     * 241 in all.
     */
    public static void alignTimes(List<SFStockChartItemProperty> items, String dateString, List<List<String>> segments, MarketType market, String symbol) {

        // When a patch handles the call it has already done the work, so the method returns
        // without touching items.
        if (PatchProxy.proxy(new Object[]{items, dateString, segments, market, symbol}, null, changeQuickRedirect, true, "7911846260cb71a384db5d7dfa2f8c02", new Class[]{List.class, String.class, List.class, MarketType.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // 标准的上证指数的情况

        /*
         * 0930-1130 (0930, 1130)
         * 1300-1500 (1301, 1500)
         */
        if (items.size() == 242 || items.size() == 272) {
            // 指数市场
            if (ChartDataHelper.isIndexMarket(market)) {
                // For an index market with 242 or 272 points, the point at index 121 is dropped
                // before slots are assigned; 242 points become 241, which matches the 241 slots in
                // the example above.
                items.remove(121);
            }
        }

        String timeFormat;
        String timeString;
        Calendar dateTime;

        timeString = segments.get(0).get(0);
        // The format is chosen once from the first segment's start and then used for every later
        // parse: "09:30" splits into two parts and uses HH:mm, while "09:30:00" uses HH:mm:ss.
        if (timeString.split(":").length == 2) {
            timeFormat = "HH:mm";
        } else {
            timeFormat = "HH:mm:ss";
        }
        dateTime = DateUtils.parseCalendar(timeString, timeFormat);

        dateTime.get(HOUR_OF_DAY);
        dateTime.get(MINUTE);
        dateTime.get(SECOND);

        timeString = segments.get(segments.size() - 1).get(segments.get(segments.size() - 1).size() - 1);
        Calendar endDateTime = DateUtils.parseCalendar(timeString, timeFormat);

        endDateTime.get(HOUR_OF_DAY);
        endDateTime.get(MINUTE);
        endDateTime.get(SECOND);

        // Segments are consumed from the head below, so a copy is used and the caller's list keeps
        // all its entries.
        List<List<String>>  handlingSegments= new ArrayList<>();
        handlingSegments.addAll(segments);

        // Resolved once for the call and applied only to points whose time has not been set yet.
        int divideFactor = getDivideFactor(market, symbol);

        List<String> segment;
        int timeKey = 0;
        int timeKeyBeg;
        int timeKeyEnd;

        int idx = 0;
        int hr;
        int min;
        int sec;
        boolean needBreak;
        String ms;

        while (handlingSegments.size() > 0) {
            // A segment with fewer than two times produces no slots, but it is still removed at
            // the bottom of the loop so the outer loop ends.
            segment = handlingSegments.get(0);

            // 时间段
            if (ObjectPathUtils.isListNotEmpty(segment) && segment.size() > 1) {

                // 第一个时间
                timeString = segment.get(0);
                dateTime = DateUtils.parseCalendar(timeString, timeFormat);

                hr = dateTime.get(HOUR_OF_DAY);
                min = dateTime.get(MINUTE);
                sec = dateTime.get(SECOND);

                timeKeyBeg = RealtimeChartBuilder.toTimeKey(hr, min, sec);

                // 最后一个时间
                timeString = segment.get(1);

                dateTime = DateUtils.parseCalendar(timeString, timeFormat);
                timeKeyEnd = RealtimeChartBuilder.toTimeKey(dateTime.get(HOUR_OF_DAY), dateTime.get(MINUTE),
                        dateTime.get(SECOND));
                // idx is not reset between segments, so the second segment's slots continue after
                // the last item filled by the first.
                timeKey = timeKeyBeg;

                needBreak = false;
                // The end time is inclusive: the loop runs while the key is at or below
                // timeKeyEnd, so 09:30 to 11:30 fills 121 items.
                while (timeKey <= timeKeyEnd && !needBreak ) {

                    SFStockChartItemProperty item;
                    // Running past the list pads it with a copy of the previous point's price and
                    // average price. idx - 1 is valid here because the list is non-empty and idx
                    // is at least its size. If the list is empty, or the previous point is not a
                    // realtime item, only this segment's loop stops.
                    if (idx >= items.size()) {
                        if (items.size() > 0) {

                            SFStockChartItemProperty lastItem = items.get(idx - 1);
                            if (lastItem instanceof SFStockChartRealtimeItemProperty) {
                                SFStockChartRealtimeItemProperty newItem = new SFStockChartRealtimeItemProperty();
                                newItem.setPrice(((SFStockChartRealtimeItemProperty) lastItem).getPrice());
                                newItem.setAvg_price(((SFStockChartRealtimeItemProperty) lastItem).getAvg_price());
                                item = newItem;
                                items.add(item);
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    } else {
                        item = items.get(idx);
                        // A null time marks a point that has not been aligned yet, so its volume
                        // is divided here, for example 12300 / 100 = 123 for a cn symbol; points
                        // already carrying a time keep their volume, so running alignment twice
                        // does not divide it twice.
                        if (item.getTime() == null) {
                            // 这里处理了量除以100的内容，如果是 time 提前处理了，则不需要处理
                            double dvalue = item.getVolume() / divideFactor;
                            item.setVolume(dvalue);
                        }
                    }

                    // Only the hour and minute advance; the seconds keep the segment start's
                    // value, so a start of 09:30:15 gives 09:31:15 next.
                    ms = String.format("%02d:%02d:%02d", hr, min, sec);

                    item.setDate(dateString);
                    item.setTime(ms);

                    if (item instanceof SFStockChartRealtimeItemProperty) {
                        double price = ((SFStockChartRealtimeItemProperty) item).getPrice();
                        // Prices that ChartDataHelper rejects are normalised to its single
                        // invalidValue so later checks compare against one value.
                        if (ChartDataHelper.isInvalidValue(price)) {
                            ((SFStockChartRealtimeItemProperty) item).setPrice(ChartDataHelper.invalidValue);
                        }
                    }

                    idx++;
                    min++;
                    // Minute rollover, for example 11:59 becomes 12:00.
                    if (min == 60) {
                        hr++;
                        min = 0;
                    }

                    // A segment that reaches midnight stops after the 23:59 slot, because hr
                    // becomes 24 and needBreak ends the inner loop.
                    if (hr == 24) {
                        needBreak = true;
                        hr = 0;
                        min = 0;
                    }

                    timeKey = RealtimeChartBuilder.toTimeKey(hr, min, sec);
                }

            }

            // Dropping the head lets the outer loop reach the next segment; an emptied list ends
            // the loop.
            handlingSegments.remove(0);

        }

        // Extra points after the last slot are cut from the tail, so 250 points against 241 slots
        // lose 9. When no segment produced a slot, idx is 0 and the list is left as it was.
        if (idx != 0 && items.size() > idx) {

            // 一次性根除
            while (items.size() > idx) {
                items.remove(items.size() - 1);
            }
        }

    }

    /**
     * Returns 100 for cn and fund symbols not starting with "si", otherwise 1. symbol is
     * dereferenced only for those two markets, so it must be non-null there.
     */
    private static int getDivideFactor(MarketType market, String symbol) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{market, symbol}, null, changeQuickRedirect, true, "a37270d02e824eb8ac59d50dc38d38a2", new Class[]{MarketType.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        int divideFactor = 1;
        if (market == MarketType.cn || market == MarketType.fund) {
            if (!symbol.startsWith("si")) {
                divideFactor = 100;
            }
        }

        return divideFactor;
    }

    /**
     * Static entry used by ChartTimeCallback to reach the private handleResponse on the owning
     * task.
     */
    public static void parseResponse(RealtimeDay5Task owner, Object response, ArrayList dates, List segments) {
        if (PatchProxy.proxy(new Object[]{owner, response, dates, segments}, null, changeQuickRedirect, true, "088f884597ff873af09e1314350959c1", new Class[]{RealtimeDay5Task.class, Object.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        owner.handleResponse(response, dates, segments);
    }

    /**
     * Parses the raw response according to the ordinal of dataModel into per-day point lists, then
     * stores dates, segments and chartData and sets the result from buildResult. Script-format
     * ordinals deliver through a ChartResultCallback and return before these fields are written
     * here.
     */
    private void handleResponse(Object response, ArrayList dates, List segments) {
        if (PatchProxy.proxy(new Object[]{response, dates, segments}, this, changeQuickRedirect, false, "37c7662aa870ea7afd76f4bd75279080", new Class[]{Object.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // 按市场枚举序号区分响应格式
        int ordinal = this.dataModel.ordinal();
        if (ordinal == 0 || ordinal == 9 || ordinal == 10) {
            // 脚本格式的数据，由回调统一交付
            ChartResultCallback callback = new ChartResultCallback(this, dates, segments);
            parseScriptLines(response, dates, callback);
            return;
        }

        // The dates from the trade-date loader stay in use unless the ordinal 1 or ordinal 5
        // branch collects dates from the response itself.
        ArrayList tradeDates = dates;
        List lines = null;
        // Ordinal 1: each day's date is the "date" key of that day's first map; empty days and
        // empty dates are skipped.
        if (ordinal == 1) {
            if (response instanceof Map) {
                List data = ObjectPathUtils.getList(response, "result.data");
                // A missing result.data gives an empty lines list and keeps the loader's dates.
                if (!(data instanceof List)) {
                    lines = new ArrayList<>();
                } else {
                    tradeDates = new ArrayList<>();
                    for (List line : (List<List>) data) {
                        if (ObjectPathUtils.isListNotEmpty(line)) {
                            String date = ObjectPathUtils.getString((Map) line.get(0), "date");
                            if (ObjectPathUtils.isNotEmptyString(date)) {
                                tradeDates.add(date);
                            }
                        }
                    }
                    // When today is absent, it is appended only if it is later than the newest
                    // date. The list is then cut to its five latest entries from the front, so
                    // five dates plus a later today drop the oldest.
                    SFStockObject stockObject = StockObjectCache.instance.find(this.dataModel, this.name);
                    String today = ChartDataHelper.formatDataDay(stockObject);
                    if (ObjectPathUtils.isListNotEmpty(tradeDates) && !tradeDates.contains(today)) {
                        if (DateUtils.parseCalendar((String) tradeDates.get(tradeDates.size() - 1), "yyyy-MM-dd").getTimeInMillis()
                                < DateUtils.parseCalendar(today, "yyyy-MM-dd").getTimeInMillis()) {
                            tradeDates.add(today);
                        }
                        while (tradeDates.size() > 5) {
                            tradeDates.remove(0);
                        }
                    }
                    if (ObjectPathUtils.isListNotEmpty(tradeDates) && ObjectPathUtils.isNotEmptyString(today)) {
                        tradeDates.add(today);
                    }
                    // The raw data, not the collected dates, drives parsing; each day keeps its
                    // own first date.
                    lines = parseHkLines(data, stockObject);
                }
            }
        } else if (ordinal == 2) {
            // Ordinal 2: a response that is not a Map leaves lines null.
            if (response instanceof Map) {
                lines = parseUsLines(ObjectPathUtils.getList(response, "result.data"));
            }
        } else if (ordinal == 5) {
            // Ordinal 5: a day's date is element 0 of the first list in that day, rather than a
            // map key.
            if (response instanceof Map) {
                List data = ObjectPathUtils.getList(response, "result.data");
                if (ObjectPathUtils.isListNotEmpty(data)) {
                    tradeDates = new ArrayList<>();
                    for (List line : (List<List>) data) {
                        if (ObjectPathUtils.isListNotEmpty(line)) {
                            List first = (List) line.get(0);
                            if (ObjectPathUtils.isListNotEmpty(first)) {
                                String date = (String) first.get(0);
                                if (ObjectPathUtils.isNotEmptyString(date)) {
                                    tradeDates.add(date);
                                }
                            }
                        }
                    }
                    SFStockObject stockObject = StockObjectCache.instance.find(this.dataModel, this.name);
                    lines = parseGlobalLines(data, stockObject, tradeDates);
                }
            }
        } else if (ordinal == 6 || ordinal == 7 || ordinal == 18) {
            if (response instanceof Map) {
                List data = ObjectPathUtils.getList(response, "result.data");
                if (data instanceof List) {
                    SFStockObject stockObject = StockObjectCache.instance.find(this.dataModel, this.name);
                    lines = parseFutureLines(data, stockObject, dates);
                }
            }
        }

        // For ordinals not handled above, and for responses that are not a Map, lines stays null
        // when it is stored and passed to buildResult.
        this.dates = tradeDates;
        this.segments = segments;
        this.chartData = lines;
        setResult(buildResult(lines, tradeDates, segments));
    }

    /**
     * Turns each day of maps into realtime points, reading the keys date, m, price, volume,
     * prevclose and avg_price. An empty day still adds an empty list, so day positions stay
     * aligned with the response.
     */
    private List parseUsLines(List data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "476df1d0bd83242487118c53e5b4d9cd", new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        List result = new ArrayList<>();
        if (ObjectPathUtils.isListNotEmpty(data)) {
            for (List line : (List<List>) data) {
                List dayLines = new ArrayList<>();
                if (ObjectPathUtils.isListNotEmpty(line)) {
                    // lastDate is reset per day, so a missing date is filled only from an earlier
                    // point of the same day.
                    String lastDate = null;
                    for (Map map : (List<Map>) line) {
                        SFStockChartRealtimeItemProperty item = new SFStockChartRealtimeItemProperty();
                        item.setDate(ObjectPathUtils.getStringOrDefault(map, "date", ""));
                        // 没有日期的点沿用前一个日期
                        if (ObjectPathUtils.isNotEmptyString(item.getDate())) {
                            lastDate = item.getDate();
                        } else if (ObjectPathUtils.isNotEmptyString(lastDate) && ObjectPathUtils.isEmptyString(item.getDate())) {
                            item.setDate(lastDate);
                        }
                        item.setTime(ObjectPathUtils.getStringOrDefault(map, "m", ""));
                        item.setPrice(ObjectPathUtils.getDouble(map, "price"));
                        item.setVolume(ObjectPathUtils.getDouble(map, "volume"));
                        item.setPrevclose(ObjectPathUtils.getDouble(map, "prevclose"));
                        item.setAvg_price(ObjectPathUtils.getDouble(map, "avg_price"));
                        dayLines.add(item);
                    }
                }
                result.add(dayLines);
            }
        }
        return result;
    }

    /**
     * Non-empty days are built through fetchDayData, then fillDates relabels points after
     * midnight. Empty days are appended unchanged. When stockObject is null, non-empty days are
     * dropped while empty ones remain.
     */
    private List parseFutureLines(List data, SFStockObject stockObject, List dates) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, stockObject, dates}, this, changeQuickRedirect, false, "7046df932af9e712170537a0654c4fb5", new Class[]{List.class, SFStockObject.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        List result = new ArrayList<>();
        if (ObjectPathUtils.isListNotEmpty(data)) {
            for (List line : (List<List>) data) {
                if (ObjectPathUtils.isListNotEmpty(line)) {
                    if (stockObject instanceof SFStockObject) {
                        List<SFStockChartItemProperty> dayLines = fetchDayData(line, null, stockObject, 0.0);
                        if (ObjectPathUtils.isListNotEmpty(dayLines)) {
                            fillDates(dayLines, dates);
                        }
                        result.add(dayLines);
                    }
                    continue;
                }
                result.add(line);
            }
        }
        return result;
    }

    /**
     * Same conversion as parseFutureLines but without date relabelling, so each point keeps the
     * date the builder gave it.
     */
    private List parseGlobalLines(List data, SFStockObject stockObject, List dates) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, stockObject, dates}, this, changeQuickRedirect, false, "560e31de4794ebcedd32a4861ae2ebe8", new Class[]{List.class, SFStockObject.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        List result = new ArrayList<>();
        if (ObjectPathUtils.isListNotEmpty(data)) {
            for (List line : (List<List>) data) {
                if (ObjectPathUtils.isListNotEmpty(line)) {
                    if (stockObject instanceof SFStockObject) {
                        result.add(fetchDayData(line, null, stockObject, 0.0));
                    }
                    continue;
                }
                result.add(line);
            }
        }
        return result;
    }

    /**
     * The date of the first map in each day is passed to fetchDayData so the builder stamps it on
     * that day's points; an absent key gives "".
     */
    private List parseHkLines(List data, SFStockObject stockObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, stockObject}, this, changeQuickRedirect, false, "583142b3127a5534524a4e3752840da3", new Class[]{List.class, SFStockObject.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        List result = new ArrayList<>();
        if (ObjectPathUtils.isListNotEmpty(data)) {
            for (List line : (List<List>) data) {
                if (ObjectPathUtils.isListNotEmpty(line)) {
                    String date = ObjectPathUtils.getStringOrDefault(line.get(0), "date", "");
                    if (stockObject instanceof SFStockObject) {
                        result.add(fetchDayData(line, date, stockObject, 0.0));
                    }
                    continue;
                }
                result.add(line);
            }
        }
        return result;
    }

    /**
     * Finds the first ";"-separated statement starting with "var KLC_ML_" and strips the prefix
     * for this symbol and the surrounding quotes. The comma-separated remainder is one entry per
     * day. Each entry is wrapped as its own KLC_KL statement and parsed by DataFetcher, one day at
     * a time, into the shared lines list.
     */
    private void parseScriptLines(Object response, List dates, ChartResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{response, dates, callback}, this, changeQuickRedirect, false, "7ec848c6f27b5e8b4a9d22fb3d3a1c68".length() == 0 ? "" : "7ec84877268a627fba56b78b0fd2608d", new Class[]{Object.class, List.class, ChartResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        ArrayList lines = new ArrayList<>();
        if (response instanceof String) {
            String script = (String) response;
            if (ObjectPathUtils.isNotEmptyString(script)) {
                MarketType market = this.dataModel;
                String symbol = this.name;

                // 找到分时日期列表所在的语句
                String minuteLine = null;
                // Only the first matching statement is used; later ones are ignored.
                for (String part : script.split(";")) {
                    if (part.startsWith("var KLC_ML_")) {
                        minuteLine = part;
                        break;
                    }
                }

                if (ObjectPathUtils.isNotEmptyString(minuteLine)) {
                    // The prefix is removed only when it names this.name exactly; any other symbol
                    // leaves the prefix in the value.
                    String value = minuteLine.replace(String.format("var KLC_ML_%s=", this.name), "");
                    if (value.substring(0, 1).equals("\"")) {
                        value = value.substring(1);
                    }
                    if (value.endsWith("\"")) {
                        value = value.substring(0, value.length() - 1);
                    }
                    if (ObjectPathUtils.isNotEmptyString(value)) {
                        String[] dayScripts = value.split(",");
                        for (String dayScript : dayScripts) {
                            String line = String.format("var KLC_KL_%s=\"%s\"", this.name, dayScript);
                            // 逐天解析，等待每一天解析完成
                            CountDownLatch latch = new CountDownLatch(1);
                            DataFetcher.INSTANCE.fetch(line, "KLC_KL", market, symbol, new MultiResultCallback(market, lines, dayScripts, callback, latch));
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                LogHelper.error("SFStockChartRealtimeDay5Task", "SFStockChartJSParserFail", e);
                            }
                        }
                        // This path returns without calling onResult here. Only the fall-through
                        // paths below hand over the empty list.
                        return;
                    }
                }
            }
        }
        // Reached when the response is not a String, has no KLC_ML_ statement, or has an empty
        // value; the callback then receives the empty list.
        callback.onResult(lines);
    }

    /**
     * Runs a RealtimeChartBuilder over one day's raw list for the stock's type and symbol, with
     * dates rolled onto dateString. It returns whatever ListHolderCallback has stored in holder[0]
     * once startTask returns, which is null if nothing was stored by then.
     */
    public final List<SFStockChartItemProperty> fetchDayData(List dataList, String dateString, final SFStockObject stockObject, double last_close) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataList, dateString, stockObject, new Double(last_close)}, this, changeQuickRedirect, false, "df1001bb3eb2a9f9c308802577a6ac35", new Class[]{List.class, String.class, SFStockObject.class, Double.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A one-slot array so the callback instance can hand the list back to this method.
        final List[] holder = {null};

        RealtimeChartBuilder task = new RealtimeChartBuilder(this.getContext3());
        task.dataModel = stockObject.getStockType();
        task.name = stockObject.getSymbol();
        task.dataList = dataList;
        task.mDateRollStatus = Boolean.TRUE;
        task.mDateString = dateString;
        // A zero last_close leaves the builder's own previous close; any other value, including
        // invalidValue, is set as the fallback previous close.
        if (last_close != 0) {
            task.mPrevCloseBackup = last_close;
        }
        Map paramMap = ChartDataHelper.INSTANCE.queryMap(stockObject.getStockType(), stockObject.getSymbol(), AdjustMode.None);
        task.paramMap = paramMap;

        // 注意：这里需要自己造数据
        if (dataList != null && ObjectPathUtils.isListEmpty(dataList)) {

            List valuesList = (List) ObjectPathUtils.getObject(paramMap, "time");

            if (ObjectPathUtils.isListNotEmpty(valuesList)) {
                String timeString = (String) ((List) valuesList.get(0)).get(0);
                Map map = new HashMap();
                map.put("price", String.valueOf(last_close));
                map.put("time", timeString);

                dataList.add(map);
            }
        }

        TaskCallback callback = new ListHolderCallback(holder);

        task.listener = callback;
        TaskManager.instance.startTask(task);

        return holder[0];
    }

    /**
     * Chooses up to five trade dates ending at the stock's current day and takes one list of
     * points for each. The current day comes from items, or from the matching day of chartData for
     * a US stock without a quote. Other days come from chartData, and missing ones are synthesised
     * with an estimated close. The lists are concatenated in date order. An empty dates or
     * segments list, or no cached stock object, gives an empty list.
     */
    public final List<SFStockChartItemProperty> buildResult(List chartData, List<String> dates, List<List<String>> segments) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chartData, dates, segments}, this, changeQuickRedirect, false, "77bc9f45c31b4749202f9237225fee10", new Class[]{List.class, List.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        List<SFStockChartItemProperty> newDataList = new ArrayList<>();
        SFStockObject stockObject = StockObjectCache.instance.find(dataModel, name);

        MarketType market = dataModel;
        if (ObjectPathUtils.isListNotEmpty(dates) && ObjectPathUtils.isListNotEmpty(segments) && stockObject instanceof SFStockObject) {

            String lastDate = ChartDataHelper.formatDataDay(stockObject);

            // For these markets the first item's dataDate, or failing that its date, overrides the
            // cached stock's day.
            if (market == MarketType.global || market == MarketType.cff || market == MarketType.gn || market == MarketType.spot) {
                if (ObjectPathUtils.isListNotEmpty(items)) {
                    SFStockChartRealtimeItemProperty item = (SFStockChartRealtimeItemProperty)items.get(0);
                    if (ObjectPathUtils.isNotEmptyString(item.getDataDate())) {
                        lastDate = item.getDataDate();
                    } else if (ObjectPathUtils.isNotEmptyString(item.getDate())) {
                        lastDate = item.getDate();
                    }
                }
            }

            // Falls back to the newest date when lastDate is not listed. With seven dates and
            // lastDate at index 6, indices 6, 5, 4, 3, 2 are collected and then reversed into
            // ascending order; fewer earlier dates end the loop at index 0.
            int endIdx = dates.indexOf(lastDate);
            if (endIdx < 0) {
                endIdx = dates.size() - 1;
            }
            List<String> validDates = new ArrayList<>();
            if (endIdx >= 0) {
                // 筛出5天的数据
                for (int i = 0; i < 5; ++i) {
                    validDates.add(dates.get(endIdx));
                    endIdx--;
                    if (endIdx < 0) {
                        break;
                    }
                }
                Collections.reverse(validDates);
            } else {
                validDates.addAll(dates);
            }

            if (ObjectPathUtils.isListNotEmpty(validDates) && validDates.size() == 5) {
                this.recentDates = validDates;
            }

            // chartMap keys each day by its first point's dataDate, or its date when dataDate is
            // empty; a later day with the same key replaces the earlier one. chartDates keeps
            // every key in response order for the backward close search below.
            List<String> chartDates = new ArrayList<>();
            Map chartMap = new HashMap<String, List<SFStockChartRealtimeItemProperty>>();

            for (Object v : chartData) {
                if (v instanceof List) {
                    List list = (List) v;
                    if (ObjectPathUtils.isListNotEmpty(list)) {
                        Object chartItem = list.get(0);
                        if (chartItem instanceof SFStockChartRealtimeItemProperty) {
                            SFStockChartRealtimeItemProperty localItem = (SFStockChartRealtimeItemProperty) chartItem;
                            String localDate;
                            if (ObjectPathUtils.isNotEmptyString(localItem.getDataDate())) {
                                localDate = localItem.getDataDate();
                            } else {
                                localDate = localItem.getDate();
                            }
                            if (ObjectPathUtils.isNotEmptyString(localDate)) {
                                chartMap.put(localDate, list);
                                chartDates.add(localDate);
                            }
                        }
                    }
                }
            }

            // Carried across iterations: after any day with points it becomes that day's last
            // price, so a missing following day is seeded from the previous close.
            double last_close = 0;
            List<SFStockChartItemProperty> pendingLines = null;
            for (String date : validDates) {
                if (date.equals(lastDate)) {
                    // 美股无行情时使用已返回的当天分时
                    if (isUsQuoteEmpty(stockObject) && chartMap.get(date) != null) {
                        pendingLines = (List<SFStockChartItemProperty>) chartMap.get(date);
                    } else {
                        pendingLines = items;
                    }

                    if (pendingLines != null) {
                        // A list whose single point has an invalid price counts as empty. An empty
                        // current day is built from scratch with invalidValue as the close;
                        // otherwise it is aligned or relabelled by postProcess with fetched set to
                        // true.
                        if (pendingLines.size() == 1 && ChartDataHelper.isInvalidValue(ObjectPathUtils.getDouble(pendingLines.get(0), "price"))) {
                            pendingLines = new ArrayList<>();
                        }

                        if (pendingLines.size() == 0) {
                            pendingLines = this.fetchDayData(pendingLines, date, stockObject, ChartDataHelper.invalidValue);
                        } else {
                            postProcess(pendingLines, date, dates, segments, market, name, true);
                        }
                    }

                } else {
                    pendingLines = (List<SFStockChartItemProperty>) chartMap.get(date);
                    if (pendingLines != null) {
                        // 过滤掉第一条来捣乱的数据
                        if (stockObject.getStockType() == MarketType.hk) {
                            if (pendingLines.size() <= 1) {
                                if (pendingLines.size() == 0 ||
                                        ((SFStockChartRealtimeItemProperty) pendingLines.get(0)).getPrice() == 0) {
                                    pendingLines = null;
                                }
                            }
                        }
                    }

                    if (pendingLines != null) {
                        postProcess(pendingLines, date, dates, segments, market, name, false);
                    } else {
                        if (chartMap.size() == 0) {

                            // With no day parsed at all, the close falls back from last_close to
                            // publish_price, then to the current price when still invalid.
                            last_close = stockObject.last_close;
                            if (last_close == 0) {
                                last_close = stockObject.publish_price;
                            }
                            if (ChartDataHelper.isInvalidValue(last_close) && !ChartDataHelper.isInvalidValue(stockObject.price)) {
                                last_close = stockObject.price;
                            }
                            if (last_close == 0) {
                                if (items.size() > 0) {
                                    throw null;
                                }
                            }


                        } else {
                            // Searches the parsed days from the newest down for one dated before
                            // this day whose last price is non-zero; for a missing day D, the
                            // latest earlier day with a non-zero last point supplies the close.
                            if (last_close == 0) {
                                for (int i = chartDates.size() - 1; i >= 0; --i) {
                                    if (DateUtils.parseCalendar(date, "yyyy-MM-dd").getTimeInMillis() > DateUtils.parseCalendar(chartDates.get(i), "yyyy-MM-dd").getTimeInMillis()) {
                                        List<SFStockChartRealtimeItemProperty> propList = (List<SFStockChartRealtimeItemProperty>) chartMap.get(chartDates.get(i));
                                        if (ObjectPathUtils.isListNotEmpty(propList)) {
                                            last_close = propList.get(propList.size() - 1).getPrice();
                                            if (last_close != 0) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }


                            // Still no close: with fewer than five parsed days it tries the first
                            // day's prevclose, then publish_price, then the first day's first
                            // price. With five or more it uses the stock's last_close or
                            // publish_price, and finally the current price.
                            if (last_close == 0 && ObjectPathUtils.isListEmpty(pendingLines)) {
                                if (chartMap.size() < 5) { // 超过5个数据算了

                                    if (ObjectPathUtils.isListNotEmpty(chartData)) {
                                        List<SFStockChartItemProperty> properties = (List<SFStockChartItemProperty>) chartData.get(0);
                                        if (ObjectPathUtils.isListNotEmpty(properties)) {
                                            last_close = ((SFStockChartRealtimeItemProperty)properties.get(0)).getPrevclose();
                                        }
                                    }

                                    if (ChartDataHelper.isInvalidValue(last_close) && !ChartDataHelper.isInvalidValue(stockObject.publish_price)) {
                                        last_close = stockObject.publish_price; // 当天的
                                    }

                                    if (ChartDataHelper.isInvalidValue(last_close) && !ChartDataHelper.isInvalidValue(stockObject.publish_price)) {
                                        last_close = stockObject.publish_price;
                                    }

                                    if (ChartDataHelper.isInvalidValue(last_close)) {
                                        List<SFStockChartItemProperty> value = (List<SFStockChartItemProperty>) chartData.get(0);
                                        if (ObjectPathUtils.isListNotEmpty(value)) {
                                            last_close = ((SFStockChartRealtimeItemProperty)value.get(0)).getPrice();
                                        }
                                    }

                                } else {
                                    last_close = stockObject.last_close;
                                    if (last_close == 0) {
                                        last_close = stockObject.publish_price;
                                    }
                                }

                                if (ChartDataHelper.isInvalidValue(last_close) && !ChartDataHelper.isInvalidValue(stockObject.price)) {
                                    last_close = stockObject.price;
                                }
                            }
                        }
                        // The synthesised day starts from an empty list, which fetchDayData seeds
                        // with one point at last_close.
                        pendingLines = this.fetchDayData(new ArrayList<>(), date, stockObject, last_close);
                    }
                }

                if (ObjectPathUtils.isListNotEmpty(pendingLines)) {

                    // Appends the possibly trimmed list, while the close for the next day is read
                    // from the untrimmed list's last point.
                    List<SFStockChartItemProperty> lineList = trimToSession(stockObject, pendingLines);
                    newDataList.addAll(lineList);

                    last_close = ((SFStockChartRealtimeItemProperty) pendingLines.get(pendingLines.size() - 1)).getPrice();
                }
            }
        }


        return newDataList;
    }

    /**
     * True only for a US stock whose open, max, min, chg, diff and volume are all zero.
     */
    private boolean isUsQuoteEmpty(SFStockObject stockObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stockObject}, this, changeQuickRedirect, false, "67a07de4a264afcdff5c1e5b6b76d156", new Class[]{SFStockObject.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        return stockObject.getStockType() == MarketType.us && stockObject.open == 0 && stockObject.max == 0
                && stockObject.min == 0 && stockObject.chg == 0 && stockObject.diff == 0 && stockObject.volume == 0;
    }

    /**
     * Relabels points of a session that runs past midnight. When a point's time is 00:00 or
     * earlier than the previous point's, defineCurDate is called once to relabel the earlier
     * points. From then on every point takes the trade date that follows curStringDate. With dates
     * [A,B,C] and points first dated B, defineCurDate returns A, so points after midnight become
     * B.
     */
    public final void fillDates(List<SFStockChartItemProperty> items, List<String> dates) {

        if (PatchProxy.proxy(new Object[]{items, dates}, this, changeQuickRedirect, false, "a02d69f1e4eec7eedcc6faa70b28ebb4", new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // specialy for future data
        String curStringDate = null;
        String overrideDate = null;
        boolean processed = false;
        for (int i = 0; i < items.size(); ++i) {
            SFStockChartItemProperty item = items.get(i);
            if (curStringDate == null) {
                curStringDate = item.getDate();
            }

            boolean timelyPreempt = false;

            if (i > 0 && ObjectPathUtils.isNotEmptyString(item.getTime())) {
                SFStockChartItemProperty value = items.get(i - 1);
                if (ObjectPathUtils.isNotEmptyString(value.getTime())) {
                    String formatYYYYDD;
                    if (item.getTime().split(":").length == 2) {
                        formatYYYYDD = "HH:mm";
                    } else {
                        formatYYYYDD = "HH:mm:ss";
                    }
                    Calendar beginCal;
                    Calendar endCal;

                    endCal = DateUtils.parseCalendar(item.getTime(), formatYYYYDD);
                    beginCal = DateUtils.parseCalendar(value.getTime(), formatYYYYDD);

                    // Both times are parsed on the same day, so 23:59 followed by 00:01 counts as
                    // a wrap because the earlier point parses as later.
                    timelyPreempt = (beginCal != null && endCal != null) && (beginCal.getTimeInMillis() > endCal.getTimeInMillis());
                }
            }

            if (ObjectPathUtils.isNotEmptyString(curStringDate) &&
                    (item.getTime().equals("00:00") || item.getTime().equals("00:00:00") || timelyPreempt)) {
                // processed limits defineCurDate to one call, so later wraps reuse the same
                // curStringDate and therefore the same next date.
                if (!processed) {
                    curStringDate = this.defineCurDate(items, dates);
                    processed = true;
                }
                int index = dates.indexOf(curStringDate);
                if (index >= 0) {
                    if (dates.size() > index + 1) {
                        overrideDate = dates.get(index + 1);
                    }
                }
            }
            // Once set, overrideDate is applied to this point and every later one.
            if (ObjectPathUtils.isNotEmptyString(overrideDate)) {
                item.setDate(overrideDate);
            }
        }
    }

    /**
     * Takes the first point's date, records it as the dataDate of that point, and moves back one
     * trade date when it has a predecessor in dates. It stamps that date on every point before the
     * first 00:00 or 00:00:00 and returns it. A first date at index 0 or not in dates is kept
     * unchanged.
     */
    private String defineCurDate(List<SFStockChartItemProperty> items, List<String> dates) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{items, dates}, this, changeQuickRedirect, false, "2545835d7fb64dd2ae6f3b83cc0fb4a6", new Class[]{List.class, List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }


        String curStringDate = null;

        for (SFStockChartItemProperty item : items) {
            if (curStringDate == null) {
                curStringDate = item.getDate();
                ((SFStockChartRealtimeItemProperty) item).setDataDate(curStringDate);
                int index = dates.indexOf(curStringDate);
                if (index > 0) {
                    curStringDate = dates.get(index - 1);
                }
            }
            if (item.getTime().equals("00:00") || item.getTime().equals("00:00:00")) {
                break;
            }
            item.setDate(curStringDate);
        }
        return curStringDate;
    }

    /**
     * Maps the market ordinal to a request template, strips the hf_, nf_ or gds_ prefix where
     * needed, and substitutes the symbol. Ordinals without a case give null, and execute then
     * starts no request.
     */
    public final String buildUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9efe51b096d751c7edbcb9a9875833ed", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String url = null,hu;


        MarketType market = this.dataModel;
        String symbol = this.name;
        switch (market.ordinal()) {
            case 0:
                url = "https://stocks.example/realstock/company/{symbol}/hisdata/klc_cm.js";
                break;

            case 1:
                url = "https://quotes.example/hk/api/openapi.php/HK_MinlineService.getMinline?symbol={symbol}&day=5";
                break;

            case 2:
                url = "https://quotes.example/us/api/openapi.php/US_MinlineNService.getMinline?symbol={symbol}&day=5";
                break;

            case 5:
                hu = "hf_";

                if (symbol.startsWith(hu)) {
                    symbol = symbol.replace(hu, "");
                }

                url = "https://futures2.example/futures/api/openapi.php/GlobalFuturesService.getFiveMinline?symbol={symbol}";
                break;

            case 6:
            case 7:
                hu = "nf_";

                if (symbol.startsWith(hu)) {
                    symbol = symbol.replace(hu, "");
                }

                url = "https://futures2.example/futures/api/openapi.php/InnerFuturesNewService.getFourDaysLine?symbol={symbol}";
                break;

            case 9:
                url = "https://stocks.example/realstock/company/{symbol}/hisdata/klc_cm_nhg.js?day=5";
                break;

            case 10:
                url = "https://stocks.example/realstock/company/{symbol}/hisdata/klc_cm.js";
                break;

            case 13:
                url = "https://quotes.example/lse/api/openapi.php/LSEService.minline?symbol={symbol}&type=5";
                break;

            case 18:
                hu = "gds_";

                if (symbol.startsWith(hu)) {
                    symbol = symbol.replace(hu, "");
                }
                url = "https://futures.example/futures/api/openapi.php/SpotService.getFiveMinline?symbol={symbol}";
                break;
        }

        if (ObjectPathUtils.isNotEmptyString(url)) {
            url = url.replace("{symbol}", symbol);
        }
        return url;
    }

    /**
     * Rebuilds the points from the fields stored by handleResponse into chartData, recomputes its
     * ranges over its location and length, and publishes indicators for the five-day period.
     * Nothing changes unless chartData, dates and segments are all present.
     */
    public final void deliverData(SFStockChartData chartData) {
        if (PatchProxy.proxy(new Object[]{chartData}, this, changeQuickRedirect, false, "ce210723de11559047042a7cfad4b361", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        // 加入计算指标计算的部分
        if (chartData != null && ObjectPathUtils.isListNotEmpty(this.chartData) && ObjectPathUtils.isListNotEmpty(dates) && ObjectPathUtils.isListNotEmpty(segments)) {
            List<SFStockChartItemProperty> dataItems = buildResult(this.chartData, dates, segments);
            chartData.setDataItems(dataItems);

            ChartDataHelper.computeRanges(chartData, chartData.getLocation(), chartData.getLength());
            IndicatorMath.publish(KlinePeriod.RealtimeDay5, chartData);
        }
    }

    /**
     * Starts the load. A failure in buildUrl is printed and leaves the URL null, so no request
     * starts and the state stays as it was.
     */
    @Override
    public final void execute() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c58a8f056c4113d16ffeab0106bda197", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String urlString = null;
        try {
            urlString = this.buildUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        MarketType market = this.dataModel;
        if (ObjectPathUtils.isNotEmptyString(urlString)) {
            NetworkTask task = this.loader;
            task.url = urlString;
            // us, hk, uk, gn, cff, spot and global responses are deserialised into a Map, which
            // the Map checks in handleResponse depend on; other markets use ChartModel.
            if (market != MarketType.us && market != MarketType.hk && market != MarketType.uk &&
                    market != MarketType.gn && market != MarketType.cff && market != MarketType.spot && market != MarketType.global) {
                task.response = new ChartModel();
            } else {
                task.response = new MapDeserializer();
            }

            task.setCallback(new ChartLoadCallback(this, market));

            this.loadState = ChartLoader.LoadState.Loading;

            TaskManager.instance.startTask(task);
        }
    }


    /**
     * For science-board and second-board stocks, more than 241 points are cut to the first 241;
     * 300 points leave indices 0 to 240. The returned subList is a view of the given list.
     */
    public static List<SFStockChartItemProperty> trimToSession(SFStockObject stockObject, List<SFStockChartItemProperty> properties) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stockObject, properties}, null, changeQuickRedirect, true, "00942c3c21f3d311cc8edc43cf71724f", new Class[]{SFStockObject.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        if (stockObject != null && (stockObject.isScience() || stockObject.isSecondBoard())) {
            if (ObjectPathUtils.isListNotEmpty(properties) && properties.size() > 241) {
                properties = properties.subList(0, 241);
            }
        }

        return properties;
    }

    /**
     * For cn-market trading it fills minute slots through alignTimes. Otherwise, only for the
     * current day (fetched), cff, gn and spot get midnight relabelling, global is left as it is,
     * and every other market has each point stamped with curStringDate. Past days outside the cn
     * market are not changed.
     */
    public final void postProcess(List<SFStockChartItemProperty> pendingLines, String curStringDate, List<String> dates, List<List<String>> segments, MarketType market, String symbol, boolean fetched) {

        if (PatchProxy.proxy(new Object[]{pendingLines, curStringDate, dates, segments, market, symbol, new Byte(fetched ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "94419b79098c3410b4ad3d3ce691d0d4", new Class[]{List.class, String.class, List.class, List.class, MarketType.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (TradeDateLoader.isCnMarket(market)) {
            if (ObjectPathUtils.isListNotEmpty(pendingLines)) {
                alignTimes(pendingLines, curStringDate, segments, market, symbol);
            }
        } else if (fetched) {
            if (ObjectPathUtils.isListNotEmpty(pendingLines) && ObjectPathUtils.isNotEmptyString(curStringDate)) {

                if (market == MarketType.cff || market == MarketType.gn || market == MarketType.spot) {
                    fillDates(pendingLines, dates);
                } else if (market != MarketType.global) {
                    for (SFStockChartItemProperty prop : pendingLines) {
                        prop.setDate(curStringDate);
                    }
                }
            }
        }
    }

    /**
     * Markets other than cn, cb, rp, cff, gn, spot and us skip the lookup and receive
     * onSuccess(null) at once, which ChartFetchCallback turns into null dates. cff, gn and spot
     * use the cn trade calendar.
     */
    private void loadTradeDates(TaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "5a9c0ef4e2460cff626806f9fb53f7e0", new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        MarketType market = this.dataModel;
        if (market != MarketType.cn && market != MarketType.cb && market != MarketType.rp && market != MarketType.cff
                && market != MarketType.gn && market != MarketType.spot && market != MarketType.us) {
            callback.onSuccess(null);
        } else {
            TradeDateLoader dateLoader = new TradeDateLoader(this.getContext3());
            dateLoader.name = this.name;
            // 期货和现货使用 A 股交易日
            if (market != MarketType.cff && market != MarketType.gn && market != MarketType.spot) {
                dateLoader.dataModel = market;
            } else {
                dateLoader.dataModel = MarketType.cn;
            }
            dateLoader.listener = callback;
            TaskManager.instance.startTask(dateLoader);
        }
    }

    /**
     * Copies the builder task's result into the shared slot; on failure the slot keeps its
     * previous value.
     */
    private static final class ListHolderCallback implements TaskCallback {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final List[] holder;

        ListHolderCallback(List[] holder) {

            this.holder = holder;
        }

        @Override
        public void onSuccess(Task task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "ccb090f22c2d35738b53bcac0838ae8e", new Class[]{Task.class}, Void.TYPE).isSupported) {
                return;
            }

            List dataList = (List) task.getResult();
            holder[0] = dataList;
        }

        @Override
        public void onFailure(Task task) {

        }
    };

    /**
     * Receives the time-segment settings and forwards their "time" list together with the stored
     * response and dates. Any exception thrown while parsing is printed and turned into an empty
     * result.
     */
    private static final class ChartTimeCallback implements ChartDataHelper.DataCallback {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final RealtimeDay5Task.ChartFetchCallback fetchCallback;
        private final ArrayList dates;

        ChartTimeCallback(RealtimeDay5Task.ChartFetchCallback fetchCallback, ArrayList dates) {
            this.fetchCallback = fetchCallback;
            this.dates = dates;
        }

        @Override
        public void onResult(Object data, Exception ex) {
            RealtimeDay5Task.ChartFetchCallback fetchCallback = this.fetchCallback;
            if (PatchProxy.proxy(new Object[]{data, ex}, this, changeQuickRedirect, false, "26afa92e5b2d6f7f8b4b556f9dbc2d71", new Class[]{Object.class, Exception.class}, Void.TYPE).isSupported) {
                return;
            }

            ChartLoadCallback callback = fetchCallback.loadCallback;

            try {
                RealtimeDay5Task.parseResponse(callback.owner, fetchCallback.response, this.dates, (List) ((Map) data).get("time"));
            } catch (Exception err) {
                err.printStackTrace();

                callback.owner.setResult(new ArrayList<>());
            }
        }
    }

    /**
     * Holds the raw response while trade dates load, then requests the segment settings for the
     * same market and symbol.
     */
    private static final class ChartFetchCallback implements TaskCallback {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final RealtimeDay5Task.ChartLoadCallback loadCallback;
        public final Object response;

        ChartFetchCallback(ChartLoadCallback loadCallback, Object response) {
            this.loadCallback = loadCallback;
            this.response = response;
        }

        @Override
        public void onSuccess(Task task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                    "6b36e6d08946553772873aca29ba7960", new Class[]{Task.class},
                    void.class).isSupported) {
                return;
            }
            ChartLoadCallback callback = loadCallback;
            // Marked Loaded as soon as trade dates arrive, before the response has been parsed.
            callback.owner.loadState = LoadState.Loaded;

            ArrayList dates;
            if (task != null) {
                // The trade-date task's result is the date list; a null task, as sent by
                // loadTradeDates for markets without a lookup, gives null dates.
                dates = (ArrayList) task.getResult();
            } else {
                dates = null;
            }
            ChartDataHelper.INSTANCE.requestChart(callback.market, callback.owner.name, AdjustMode.None, new ChartTimeCallback(this, dates));
        }

        @Override
        public void onFailure(Task task) {

            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "b5c19fcbde58f3226f4299c6c3dee45d", new Class[]{Task.class}, Void.TYPE).isSupported) {
                return;
            }

            ChartLoadCallback callback = this.loadCallback;
            // A failed trade-date load marks the task Error and records that task's exception.
            callback.owner.loadState = LoadState.Error;


            callback.owner.setException(task.getException());
        }
    }

    /**
     * Receives the network result and passes its data on to the trade-date step.
     */
    private static final class ChartLoadCallback implements TaskCallback {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final RealtimeDay5Task owner;
        public final MarketType market;

        ChartLoadCallback(RealtimeDay5Task owner, MarketType market) {
            this.owner = owner;
            this.market = market;
        }

        @Override
        public void onSuccess(Task task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                    "82062fba55df17837401da62982cf979", new Class[]{Task.class},
                    void.class).isSupported) {
                return;
            }
            Response response1 = (Response) task.getResult();
            Object response = response1.getData();
            ChartFetchCallback callback = new ChartFetchCallback(this, response);
            RealtimeDay5Task owner = this.owner;
            // A second redirect check, on the outer class's table, can replace the call to
            // loadTradeDates; when it does, no trade-date load starts here.
            if (!PatchProxy.proxy(new Object[]{owner, callback}, null, RealtimeDay5Task.changeQuickRedirect, true,
                    "dd1bef7571ea1f99eb3f929653179115", new Class[]{RealtimeDay5Task.class, TaskCallback.class},
                    void.class).isSupported) {
                owner.loadTradeDates(callback);
            }
        }

        @Override
        public void onFailure(Task task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                    "5a01bb2e4d5755dd723b8a28ba33159b", new Class[]{Task.class},
                    void.class).isSupported) {
                return;
            }
            this.owner.setException(task.getException());
        }
    }
}
