/*
 * Turns one fetch of intraday data into a per-minute price chart and publishes it. execute first
 * calls buildTimeMap, which reads each entry of dataList as either a column list or a keyed
 * object, with layouts chosen by the market's MarketType ordinal, and returns one property per
 * time string. buildRealtimeList then walks every session listed under "time" in paramMap minute
 * by minute. It fills each minute from that map, repeats the last known price for missing past
 * minutes, or adds an empty point for minutes after the latest quote. mDateRollStatus and
 * mPrevCloseBackup carry state between the two methods and across repeated execute calls.
 */
package app.result;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.dalneza.ClientHolder;
import finance.stock.MarketType;
import stockcache.StockObjectCache;
import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.util2.DateUtils;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns raw minute data in dataList into one chart point per minute across the trading sessions
 * listed under "time" in paramMap, and hands that list to setResult.
 */
public final class RealtimeChartBuilder extends ChartLoader {

    /**
     * Handle passed to every PatchProxy.proxy call here; when the returned result reports
     * isSupported, that result is returned and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw minute data: each element is either a List of string columns or a keyed object. A null
     * list skips chart building in execute.
     */
    public List dataList;
    /**
     * Must hold a "time" entry that is a list of sessions, each a list of time strings starting
     * with a start and an end such as "09:30" and "11:30"; without it buildRealtimeList returns an
     * empty list.
     */
    public Map paramMap;
    /**
     * Set to true inside buildRealtimeList once the assist quote is judged to belong to a later
     * day. Since buildTimeMap runs first in execute, that change only affects column choice and
     * price capture from the next execute onward.
     */
    public Boolean mDateRollStatus = false;
    /**
     * When non-null and the date has rolled, overrides the date of every point buildRealtimeList
     * emits.
     */
    public String mDateString;
    /**
     * Starts as the invalid chart value. buildTimeMap may overwrite it with the first usable
     * price, and buildRealtimeList uses it as the base price once the date has rolled.
     */
    public double mPrevCloseBackup = ChartDataHelper.invalidValue.intValue();

    public RealtimeChartBuilder(Context context) {
        super(context);
    }

    /**
     * Builds a map from time string to chart point. For list rows the time column is index 0,
     * except the first row of ordinal 5, where it is index 4. For keyed objects the time comes
     * from the first of "m", "i", "min" or "time" that is present. Entries without a time are
     * dropped, and a later entry with the same time replaces an earlier one.
     */
    public final Map<String, SFStockChartRealtimeItemProperty> buildTimeMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "56c4ec081f8e4dc1d689d62f178ae751", new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap<String, SFStockChartRealtimeItemProperty> timeMap = new HashMap<>();
        MarketType marketType = this.dataModel;
        String stockName = this.name;
        // Any adjust mode other than None switches keyed objects to the "avgprice" key and makes
        // more markets read average, date and previous-close fields.
        Boolean adjusted = getAdjustMode() != AdjustMode.None;
        SFStockObject stockObject = StockObjectCache.instance.find(marketType, stockName);
        // Placeholder for missing volume, price or average columns; numeric parsing later turns it
        // back into the invalid chart value.
        String placeholder = String.valueOf(ChartDataHelper.invalidValue);
        // Counts list rows only, starting at 1. It marks the first row, which carries extra
        // columns in several layouts, and is the divisor for the running mean.
        int rowIndex = 1;
        double priceSum = 0.0;
        // Declared outside the loop so a date read from one row or object stays in use for later
        // entries that carry none.
        String date = null;
        for (Object item : this.dataList) {
            boolean isRow = item instanceof List;
            String volume;
            String avgPrice;
            String day;
            String holdPosition;
            String price;
            String time;
            String prevClose;
            if (isRow) {
                int ordinal = marketType.ordinal();
                // An index of Integer.MAX_VALUE marks a column the layout lacks: the size > index
                // tests below can never pass, so the field falls back to null or the placeholder.
                int holdIndex = Integer.MAX_VALUE;
                int prevCloseIndex = Integer.MAX_VALUE;
                int timeIndex = 0;
                int dateIndex = Integer.MAX_VALUE;
                int priceIndex;
                int volumeIndex;
                int avgIndex = Integer.MAX_VALUE;
                int dayIndex = Integer.MAX_VALUE;
                // Column layout differs per market; the first row may carry extra columns
                switch (ordinal) {
                    case 2:
                        priceIndex = 3;
                        volumeIndex = 1;
                        avgIndex = 2;
                        break;
                    // For ordinal 5 the first row holds ten columns, including date, previous
                    // close, open interest and a day field; later rows use a shorter layout with
                    // price at index 1.
                    case 5:
                        if (rowIndex == 1) {
                            holdIndex = 7;
                            timeIndex = 4;
                            dateIndex = 0;
                            // After a date roll, the first row's price and previous-close columns
                            // (1 and 5) are read the other way round.
                            if (this.mDateRollStatus) {
                                prevCloseIndex = 5;
                                priceIndex = 1;
                            } else {
                                prevCloseIndex = 1;
                                priceIndex = 5;
                            }
                            volumeIndex = 6;
                            avgIndex = 8;
                            dayIndex = 9;
                        } else {
                            holdIndex = 3;
                            priceIndex = 1;
                            volumeIndex = 2;
                            avgIndex = 4;
                            dayIndex = 5;
                        }
                        break;
                    // Ordinals 6 and 7 share one layout; only their first row adds a date at index
                    // 6 and a previous close at index 5.
                    case 6:
                    case 7:
                        if (rowIndex == 1) {
                            dateIndex = 6;
                            prevCloseIndex = 5;
                        }
                        holdIndex = 4;
                        priceIndex = 1;
                        volumeIndex = 3;
                        avgIndex = 2;
                        break;
                    // Ordinal 12 rows provide only time and price, so volume always becomes the
                    // placeholder.
                    case 12:
                        priceIndex = 1;
                        volumeIndex = Integer.MAX_VALUE;
                        break;
                    case 18:
                        if (rowIndex == 1) {
                            prevCloseIndex = 4;
                            dateIndex = 5;
                        }
                        priceIndex = 1;
                        volumeIndex = 3;
                        avgIndex = 2;
                        break;
                    // For ordinal 19 the first row keeps its price at index 3 and has no volume;
                    // later rows move price to index 1 and volume to index 3.
                    case 19:
                        if (rowIndex == 1) {
                            priceIndex = 3;
                            volumeIndex = Integer.MAX_VALUE;
                        } else {
                            priceIndex = 1;
                            volumeIndex = 3;
                        }
                        avgIndex = 2;
                        break;
                    default:
                        priceIndex = 3;
                        volumeIndex = 1;
                        break;
                }
                List row = (List) item;
                int size = row.size();
                // A row too short for its time column gets a null time and is skipped by the
                // isNotEmptyString(time) test below.
                if (size > timeIndex) {
                    time = (String) ObjectPathUtils.getListItem(timeIndex, row);
                } else {
                    time = null;
                }
                if (size > volumeIndex) {
                    volume = (String) ObjectPathUtils.getListItem(volumeIndex, row);
                } else {
                    volume = placeholder;
                }
                if (size > priceIndex) {
                    price = (String) ObjectPathUtils.getListItem(priceIndex, row);
                } else {
                    price = placeholder;
                }
                if (size > avgIndex) {
                    avgPrice = (String) ObjectPathUtils.getListItem(avgIndex, row);
                    // A zero average is treated as missing, so no zero average line point is
                    // drawn.
                    if (NumberParser.toDouble(avgPrice) == 0.0) {
                        avgPrice = placeholder;
                    }
                } else {
                    avgPrice = placeholder;
                }
                date = size > dateIndex ? (String) ObjectPathUtils.getListItem(dateIndex, row) : date;
                // Only text before the first space of the day column is kept; a value without a
                // space is used whole.
                if (size > dayIndex) {
                    day = (String) ObjectPathUtils.getListItem(dayIndex, row);
                    String[] parts = day.split(" ");
                    if (parts.length > 0) {
                        day = parts[0];
                    }
                } else {
                    day = null;
                }
                prevClose = size > prevCloseIndex ? (String) ObjectPathUtils.getListItem(prevCloseIndex, row) : null;
                if (size > holdIndex) {
                    holdPosition = (String) ObjectPathUtils.getListItem(holdIndex, row);
                } else {
                    holdPosition = null;
                }
                // Average price is the running mean of prices
                if (marketType == MarketType.gi) {
                    // Worked example: prices "10" then "12" give priceSum 10 with average 10/1,
                    // then 22 with average 22/2 = 11. A zero running sum leaves the column's own
                    // average in place.
                    priceSum = NumberParser.toDouble(price) + priceSum;
                    if (priceSum != 0.0) {
                        avgPrice = String.valueOf(priceSum / rowIndex);
                    }
                }
                rowIndex++;
            } else {
                // The time key falls back through "m", "i", "min" and "time"; each test reads the
                // key chosen so far, so the last fallback "time" is used even when that key is
                // also absent.
                String timeKey = "m";
                if (ObjectPathUtils.getObject(item, "m") == null) {
                    timeKey = "i";
                }
                if (ObjectPathUtils.getObject(item, timeKey) == null) {
                    timeKey = "min";
                }
                if (ObjectPathUtils.getObject(item, timeKey) == null) {
                    timeKey = "time";
                }
                String volumeKey = "v";
                if (ObjectPathUtils.getObject(item, "v") == null) {
                    volumeKey = "volume";
                }
                String priceKey = "p";
                if (ObjectPathUtils.getObject(item, "p") == null) {
                    priceKey = "price";
                }
                time = ObjectPathUtils.getString(item, timeKey);
                // For an HK stock whose cached object reports isHKPreIPO, only the last
                // space-separated token of the time is kept, so a value with a leading part still
                // matches session keys.
                if (marketType == MarketType.hk && stockObject != null && stockObject.isHKPreIPO()) {
                    String[] split = time.split(" ");
                    time = split[split.length - 1];
                }
                volume = ObjectPathUtils.getStringOrDefault(item, volumeKey, placeholder);
                // For sb the volume is divided by 100; for example "150" becomes "1.5".
                if (marketType == MarketType.sb && ObjectPathUtils.isNotEmptyString(volume)) {
                    volume = String.valueOf(NumberParser.toDouble(volume) / 100.0);
                }
                price = ObjectPathUtils.getStringOrDefault(item, priceKey, placeholder);
                String dateKey;
                String prevCloseKey;
                // Markets outside this list, when no adjust mode is active, read no average, date
                // or previous close; those fields stay null for keyed objects.
                if (marketType != MarketType.gpop && marketType != MarketType.spop && marketType != MarketType.gzop && marketType != MarketType.hk && marketType != MarketType.sb
                        && marketType != MarketType.gn && marketType != MarketType.cff && marketType != MarketType.spot && marketType != MarketType.global
                        && marketType != MarketType.cn && marketType != MarketType.rp && marketType != MarketType.cb && !adjusted) {
                    dateKey = null;
                    prevCloseKey = null;
                    avgPrice = null;
                } else {
                    // Key choice by ordinal: 0 reads "avg_p" with no date or previous close; 1
                    // reads "avg_p" plus "date" and "prevclose"; 5, 6, 7 and 18 read "avg_price"
                    // plus "date" and "prevclose"; 9 and 10 read "avg_p", 11 reads "avg", and all
                    // others read "a", none of these with date or previous close.
                    int ordinal = marketType.ordinal();
                    String avgKey = "avg_p";
                    if (ordinal != 0) {
                        dateKey = "date";
                        prevCloseKey = "prevclose";
                        if (ordinal != 1) {
                            if (ordinal == 5 || ordinal == 6 || ordinal == 7 || ordinal == 18) {
                                avgKey = "avg_price";
                            } else {
                                switch (ordinal) {
                                    case 9:
                                    case 10:
                                        break;
                                    case 11:
                                        avgKey = "avg";
                                        break;
                                    default:
                                        avgKey = "a";
                                        break;
                                }
                                dateKey = null;
                                prevCloseKey = null;
                            }
                        }
                    } else {
                        dateKey = null;
                        prevCloseKey = null;
                    }
                    // Any active adjust mode replaces the chosen average key with "avgprice"
                    // whatever the market.
                    if (adjusted) {
                        avgKey = "avgprice";
                    }
                    avgPrice = (String) ObjectPathUtils.getObject(item, avgKey);
                    // Averages of 0 or -1 are dropped so they do not plot.
                    if (ObjectPathUtils.isNotEmptyString(avgPrice) && (NumberParser.toDouble(avgPrice) == 0.0 || NumberParser.toDouble(avgPrice) == -1.0)) {
                        avgPrice = null;
                    }
                }
                if (ObjectPathUtils.isNotEmptyString(dateKey)) {
                    date = (String) ObjectPathUtils.getObject(item, dateKey);
                }
                if (ObjectPathUtils.isNotEmptyString(null)) {
                    day = (String) ObjectPathUtils.getObject(item, null);
                } else {
                    day = null;
                }
                if (ObjectPathUtils.isNotEmptyString(prevCloseKey)) {
                    prevClose = (String) ObjectPathUtils.getObject(item, prevCloseKey);
                } else {
                    prevClose = null;
                }
                if (ObjectPathUtils.isNotEmptyString("holdPosition")) {
                    holdPosition = (String) ObjectPathUtils.getObject(item, "holdPosition");
                } else {
                    holdPosition = null;
                }
            }
            // Only entries with a time reach the map; a missing time means nothing can place the
            // point on the minute grid.
            if (ObjectPathUtils.isNotEmptyString(time)) {
                // Remember the first real price while the date has rolled over
                if (this.mPrevCloseBackup == -1.0 && this.mDateRollStatus && ObjectPathUtils.isNotEmptyString(price) && !price.equals(placeholder)) {
                    this.mPrevCloseBackup = NumberParser.toDouble(price);
                }
                SFStockChartRealtimeItemProperty property = new SFStockChartRealtimeItemProperty();
                if (ObjectPathUtils.isNotEmptyString(price)) {
                    property.setPrice(NumberParser.toDouble(price));
                }
                property.setTime(time);
                if (ObjectPathUtils.isNotEmptyString(volume)) {
                    property.setVolume(NumberParser.toDouble(volume));
                }
                if (ObjectPathUtils.isNotEmptyString(avgPrice)) {
                    property.setAvg_price(NumberParser.toDouble(avgPrice));
                }
                // A day value, which only list rows supply, becomes the point's date, and the
                // carried row date, when present, becomes its data date; without a day the carried
                // date is the point's date.
                if (ObjectPathUtils.isNotEmptyString(day)) {
                    if (ObjectPathUtils.isNotEmptyString(date)) {
                        property.setDataDate(date);
                    } else {
                        property.setDataDate(day);
                    }
                    property.setDate(day);
                } else if (ObjectPathUtils.isNotEmptyString(date)) {
                    property.setDate(date);
                }
                if (ObjectPathUtils.isNotEmptyString(prevClose)) {
                    property.setPrevclose(NumberParser.toDouble(prevClose));
                }
                if (ObjectPathUtils.isNotEmptyString(holdPosition)) {
                    property.setOpenInterest(NumberParser.toDouble(holdPosition));
                }
                // Lead index values exist only on keyed objects: "lx" is the lead price and "hlz"
                // the lead volume. A lead price of zero is replaced by the invalid chart value so
                // it does not draw at zero.
                if (!isRow) {
                    String leadIndex = ObjectPathUtils.getString(item, "lx");
                    if (ObjectPathUtils.isNotEmptyString(leadIndex)) {
                        property.setHasLeadIndex(true);
                        property.setLeadIndex_price(NumberParser.toDouble(leadIndex));
                        if (property.getLeadIndex_price() == 0.0) {
                            property.setLeadIndex_price(ChartDataHelper.invalidValue.intValue());
                        }
                        property.setLeadIndex_volume(ObjectPathUtils.getDouble(item, "hlz"));
                    }
                }
                timeMap.put(time, property);
            }
        }
        return timeMap;
    }

    /**
     * Expands the time map into a continuous per-minute list across all sessions. It fills gaps
     * and may add a point for the latest quote to map itself. It returns an empty list when the
     * cache has no stock object or there are no sessions, and a single empty point at the first
     * session's start when map is empty and the date has not rolled.
     */
    public final List<SFStockChartRealtimeItemProperty> buildRealtimeList(Map<String, SFStockChartRealtimeItemProperty> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, "807c16036865042eab119f764fe482fd", new Class[]{Map.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<SFStockChartRealtimeItemProperty> arrayList = new ArrayList<>();
        SFStockObject stockObject = StockObjectCache.instance.find(this.dataModel, this.name);
        List sessions = (List) ObjectPathUtils.getObject(this.paramMap, "time");
        if (stockObject instanceof SFStockObject && ObjectPathUtils.isListNotEmpty(sessions)) {
            Boolean adjusted = getAdjustMode() != AdjustMode.None;
            double lastClose = stockObject.last_close;
            // With no minute data at all, the current price, when non-zero, becomes the base for
            // leading filler points.
            if (ObjectPathUtils.isListEmpty(this.dataList)) {
                double price = stockObject.price;
                if (price != 0.0) {
                    lastClose = price;
                }
            }
            // The base price cascade depends on mode. With adjustment it uses the
            // premarket-adjusted last close, then the current price, then the invalid value. After
            // a date roll it uses mPrevCloseBackup. Otherwise it uses last close, then open, then
            // price, then the invalid value.
            if (adjusted) {
                SFStockObject adjustedObject = ChartDataHelper.applyPremarketPrice(stockObject, getAdjustMode());
                if (adjustedObject != null) {
                    lastClose = adjustedObject.last_close;
                }
                if (lastClose == 0.0) {
                    lastClose = stockObject.price;
                }
                if (lastClose == 0.0) {
                    lastClose = ChartDataHelper.invalidValue.intValue();
                }
            } else if (this.mDateRollStatus) {
                lastClose = this.mPrevCloseBackup;
            } else {
                if (lastClose == 0.0) {
                    lastClose = stockObject.open;
                }
                if (lastClose == 0.0) {
                    lastClose = stockObject.price;
                }
                if (lastClose == 0.0) {
                    lastClose = ChartDataHelper.invalidValue.intValue();
                }
            }
            // The assist object's status text is used when it has a premarket time, because that
            // object then holds the extended-session quote.
            String premarketStatusText = stockObject.premarketStatusText();
            SFStockObject assistDataObject = stockObject.assistDataObject;
            if (assistDataObject != null && ObjectPathUtils.isNotEmptyString(assistDataObject.premarketDateTime)) {
                premarketStatusText = stockObject.assistDataObject.premarketStatusText();
            }
            // True when the status text's prefix matches the adjust mode: Front pairs with the
            // first prefix, Back with the second, and All accepts either. It selects the premarket
            // timestamp as the current time below.
            Boolean inExtendedSession = Boolean.valueOf(ObjectPathUtils.isNotEmptyString(premarketStatusText).booleanValue() && premarketStatusText.startsWith("盘前") && getAdjustMode() == AdjustMode.Front || ObjectPathUtils.isNotEmptyString(premarketStatusText).booleanValue() && premarketStatusText.startsWith("盘后") && getAdjustMode() == AdjustMode.Back || getAdjustMode() == AdjustMode.All && ObjectPathUtils.isNotEmptyString(premarketStatusText).booleanValue() && (premarketStatusText.startsWith("盘前") || premarketStatusText.startsWith("盘后")));
            Calendar timeCalendar;
            if (adjusted && inExtendedSession) {
                SFStockObject assist = stockObject.assistDataObject;
                timeCalendar = (assist != null && ObjectPathUtils.isNotEmptyString(assist.premarketDateTime).booleanValue() ? stockObject.assistDataObject : stockObject).getPremarketDataDateTimeCalendar();
            } else if (!adjusted && !this.mDateRollStatus && stockObject.getAssistDataObject() != null
                    && stockObject.getAssistDataObject().getDataDateTimeCalendar() != null) {
                // This branch compares the main quote's time with the assist quote's time to
                // decide whether the chart rolled to a new day and whether the latest quote needs
                // its own point.
                SFStockObject assist = stockObject.getAssistDataObject();
                Calendar assistCalendar = assist.getDataDateTimeCalendar();
                Calendar mainCalendar = stockObject.getDataDateTimeCalendar();
                // With no main timestamp, midnight of the assist quote's day stands in, so the day
                // comparison below still has two values.
                if (mainCalendar == null && assistCalendar != null) {
                    mainCalendar = Calendar.getInstance();
                    mainCalendar.setTimeInMillis(assistCalendar.getTimeInMillis());
                    mainCalendar.set(11, 0);
                    mainCalendar.set(12, 0);
                    mainCalendar.set(13, 0);
                }
                // Both timestamps are cut to year-month-day (Calendar months are 0-based, hence
                // +1) and reparsed, so the comparison ignores time of day.
                String assistDay = String.format("%d-%02d-%02d", assistCalendar.get(1), assistCalendar.get(2) + 1, assistCalendar.get(5));
                String mainDay = String.format("%d-%02d-%02d", mainCalendar.get(1), mainCalendar.get(2) + 1, mainCalendar.get(5));
                Calendar assistDayCalendar = DateUtils.parseCalendar(assistDay, "yyyy-MM-dd");
                Calendar mainDayCalendar = DateUtils.parseCalendar(mainDay, "yyyy-MM-dd");
                boolean appendLatest;
                // A later assist day with minute data present marks the roll, and the main quote's
                // time becomes the current time.
                if (assistDayCalendar.getTimeInMillis() > mainDayCalendar.getTimeInMillis() && ObjectPathUtils.isMapNotEmpty(map)) {
                    // Assist data belongs to a later day: the chart has rolled over
                    this.mDateRollStatus = Boolean.TRUE;
                    timeCalendar = stockObject.getDataDateTimeCalendar();
                    appendLatest = true;
                } else if (assistDayCalendar.getTimeInMillis() <= mainDayCalendar.getTimeInMillis() || !ObjectPathUtils.isMapEmpty(map)) {
                    // On the same day, the later of the two timestamps becomes the current time,
                    // and only a later assist time asks for a latest-quote point.
                    if (assistCalendar.getTimeInMillis() > mainCalendar.getTimeInMillis()) {
                        timeCalendar = assist.getDataDateTimeCalendar();
                        appendLatest = true;
                    } else {
                        timeCalendar = stockObject.getDataDateTimeCalendar();
                        appendLatest = false;
                    }
                } else {
                    // 86400000 ms is one day: an assist day at most one day after the main day
                    // uses the assist time; a larger gap marks a roll.
                    if (assistDayCalendar.getTimeInMillis() <= mainDayCalendar.getTimeInMillis() + 86400000L) {
                        timeCalendar = assist.getDataDateTimeCalendar();
                        ObjectPathUtils.isMapEmpty(map).booleanValue();
                    } else {
                        this.mDateRollStatus = Boolean.TRUE;
                        timeCalendar = stockObject.getDataDateTimeCalendar();
                    }
                    appendLatest = true;
                }
                if (appendLatest) {
                    MarketType marketType = this.dataModel;
                    PatchProxyResult ordinalResult = PatchProxy.proxy(new Object[]{marketType}, null, changeQuickRedirect, true, "efb222b98635a5f67bdae7e107c6f907", new Class[]{MarketType.class}, boolean.class);
                    boolean keysHaveSeconds;
                    if (ordinalResult.isSupported) {
                        keysHaveSeconds = (Boolean) ordinalResult.result;
                    } else {
                        // Ordinals 5, 6, 7, 12, 14, 16, 18 and 19 key the latest point as HH:mm;
                        // every other market uses HH:mm:ss.
                        int ordinal = marketType.ordinal();
                        keysHaveSeconds = ordinal != 5 && ordinal != 6 && ordinal != 7 && ordinal != 12 && ordinal != 14
                                && ordinal != 16 && ordinal != 18 && ordinal != 19;
                    }
                    String latestKey;
                    if (!keysHaveSeconds) {
                        latestKey = String.format("%02d:%02d", timeCalendar.get(11), timeCalendar.get(12));
                    } else {
                        latestKey = String.format("%02d:%02d:%02d", timeCalendar.get(11), timeCalendar.get(12), timeCalendar.get(13));
                    }
                    // Add a point for the latest quote when the minute data lacks it
                    if (!map.containsKey(latestKey)) {
                        SFStockChartRealtimeItemProperty latestProperty = new SFStockChartRealtimeItemProperty();
                        latestProperty.setTime(latestKey);
                        latestProperty.setPrice(stockObject.price);
                        latestProperty.setVolume(ChartDataHelper.invalidValue.intValue());
                        latestProperty.setAvg_price(ChartDataHelper.invalidValue.intValue());
                        map.put(latestKey, latestProperty);
                    }
                }
            } else {
                // Without assist data the main quote time is the current time, and the device
                // clock is used when that is missing.
                timeCalendar = stockObject.getDataDateTimeCalendar();
                if (timeCalendar == null) {
                    timeCalendar = Calendar.getInstance();
                }
            }
            // currentKey is the latest quote time as an HHmmss number; minutes after it count as
            // future and get empty placeholders.
            int currentKey = toTimeKey(timeCalendar == null ? 0 : timeCalendar.get(11),
                    timeCalendar == null ? 0 : timeCalendar.get(12),
                    timeCalendar == null ? 0 : timeCalendar.get(13));
            // The first session's start time fixes the parse pattern for all session times:
            // "09:30" has two parts and uses HH:mm.
            String firstTime = (String) ((List) sessions.get(0)).get(0);
            String tempPattern = firstTime.split(":").length == 2 ? "HH:mm" : "HH:mm:ss";
            Calendar parseCalendar = DateUtils.parseCalendar(firstTime, tempPattern);
            int firstHour = parseCalendar.get(11);
            int firstMinute = parseCalendar.get(12);
            int firstSecond = parseCalendar.get(13);
            int startKey = toTimeKey(firstHour, firstMinute, firstSecond);
            // endKey comes from the last session's last time, startKey from the first session's
            // start; both frame the midnight-crossing tests below.
            List lastSession = (List) sessions.get(sessions.size() - 1);
            Calendar parseCalendar2 = DateUtils.parseCalendar((String) lastSession.get(lastSession.size() - 1), tempPattern);
            int endKey = toTimeKey(parseCalendar2.get(11), parseCalendar2.get(12), parseCalendar2.get(13));
            // After a roll, or with adjustment but no known time, the whole day is treated as past
            // so every gap is filled rather than left empty.
            if (this.mDateRollStatus || adjusted && currentKey == 0) {
                currentKey = endKey;
            }
            if (!ObjectPathUtils.isMapNotEmpty(map) && (!this.mDateRollStatus || map == null)) {
                String format2 = String.format("%02d:%02d:%02d", firstHour, firstMinute, firstSecond);
                SFStockChartRealtimeItemProperty tempRealtimeItem = new SFStockChartRealtimeItemProperty();
                tempRealtimeItem.setPrice(ChartDataHelper.invalidValue.intValue());
                tempRealtimeItem.setTime(format2);
                tempRealtimeItem.setVolume(ChartDataHelper.invalidValue.intValue());
                arrayList.add(tempRealtimeItem);
            } else {
                // Sessions are consumed from a copy so the original list stays intact for the
                // isReversedTimeRange call made on each pass.
                ArrayList remainingSessions = new ArrayList<>();
                remainingSessions.addAll(sessions);
                int keyParts;
                // Grid keys copy the format of the first key the map's iterator returns: three
                // parts means HH:mm:ss keys, otherwise HH:mm.
                if (ObjectPathUtils.isMapNotEmpty(map) && map.keySet().iterator().next().split(":").length == 3) {
                    keyParts = 2;
                } else {
                    keyParts = 1;
                }
                boolean hasData = false;
                while (remainingSessions.size() > 0) {
                    // The midnight flag is recomputed for each session, so clearing it inside one
                    // session does not carry into the next.
                    boolean crossesMidnight = ChartDataHelper.isReversedTimeRange(sessions);
                    List session = (List) remainingSessions.get(0);
                    // Sessions with fewer than two times are skipped; only the first two times of
                    // a session are read.
                    if (ObjectPathUtils.isListNotEmpty(session) && session.size() > 1) {
                        Calendar startCalendar = DateUtils.parseCalendar((String) session.get(0), tempPattern);
                        int hour = startCalendar.get(11);
                        int minute = startCalendar.get(12);
                        int second = startCalendar.get(13);
                        int key = toTimeKey(hour, minute, second);
                        String endTime = (String) session.get(1);
                        Calendar endCalendar = DateUtils.parseCalendar(endTime, tempPattern);
                        int sessionEndKey = toTimeKey(endCalendar.get(11), endCalendar.get(12), endCalendar.get(13));
                        // An end of 24:00 is forced to 240000. The walk then emits 23:59 and stops
                        // through the hour == 24 check, without emitting 24:00.
                        if (endTime.equals("24:00") || endTime.equals("24:00:00")) {
                            sessionEndKey = 240000;
                        }
                        boolean segmentComplete = false;
                        // Walk the session minute by minute, filling gaps
                        for (; key <= sessionEndKey && !segmentComplete; key = toTimeKey(hour, minute, second)) {
                            String timeKey;
                            // Seconds stay at the session start's seconds for every step, because
                            // only minute and hour advance.
                            if (keyParts == 1) {
                                timeKey = String.format("%02d:%02d", hour, minute);
                            } else {
                                timeKey = String.format("%02d:%02d:%02d", hour, minute, second);
                            }
                            // A map point counts as real data only when its price is non-zero;
                            // zero-price points are replaced like gaps.
                            SFStockChartRealtimeItemProperty property = map.get(timeKey);
                            if (property != null && property.getPrice() != 0.0) {
                                // Merge the first real point's fields into a leading filler point
                                if (!hasData && arrayList.size() != 0) {
                                    try {
                                        HashMap merged = new HashMap<>();
                                        String propertyJson = ClientHolder.getSharedClient().toJson(property);
                                        Map propertyMap = ClientHolder.getSharedClient().fromJson(propertyJson, Map.class);
                                        String firstJson = ClientHolder.getSharedClient().toJson(arrayList.get(0));
                                        Map firstMap = ClientHolder.getSharedClient().fromJson(firstJson, Map.class);
                                        // The filler is written last, so its JSON keys win; keys
                                        // only the real point's JSON has are added to the first
                                        // element.
                                        merged.putAll(propertyMap);
                                        merged.putAll(firstMap);
                                        String mergedJson = ClientHolder.getSharedClient().toJson(merged);
                                        arrayList.set(0, ClientHolder.getSharedClient().fromJson(mergedJson, SFStockChartRealtimeItemProperty.class));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                hasData = true;
                            } else {
                                // The midnight flag is cleared once the current time and this
                                // minute lie on the same side of midnight: both within the start
                                // of day to endKey, or both at or after startKey.
                                if (crossesMidnight && (currentKey >= 0 && currentKey <= endKey && key >= 0 && key <= endKey || currentKey >= startKey && key >= startKey)) {
                                    crossesMidnight = false;
                                }
                                // Example without midnight crossing: with currentKey 103000,
                                // minute 103100 is future and minute 102900 is a past gap.
                                boolean isFuture = !crossesMidnight ? key > currentKey : key >= 0 && key <= endKey && currentKey >= startKey;
                                // Future minutes get invalid price, volume and average but keep
                                // the previous point's date so the day label stays continuous.
                                if (isFuture) {
                                    property = new SFStockChartRealtimeItemProperty();
                                    property.setPrice(ChartDataHelper.invalidValue.intValue());
                                    property.setTime(timeKey);
                                    property.setVolume(ChartDataHelper.invalidValue.intValue());
                                    property.setAvg_price(ChartDataHelper.invalidValue.intValue());
                                    if (arrayList.size() > 0) {
                                        SFStockChartItemProperty previous = arrayList.get(arrayList.size() - 1);
                                        if (ObjectPathUtils.isNotEmptyString(previous.getDate())) {
                                            property.setDate(previous.getDate());
                                        }
                                    }
                                } else {
                                    // A past gap repeats the previous point's price, dates,
                                    // average and lead price with an invalid volume; a gap before
                                    // any point uses the base price.
                                    property = new SFStockChartRealtimeItemProperty();
                                    if (arrayList.size() > 0) {
                                        SFStockChartRealtimeItemProperty previous = arrayList.get(arrayList.size() - 1);
                                        property.setPrice(previous.getPrice());
                                        property.setTime(timeKey);
                                        if (ObjectPathUtils.isNotEmptyString(previous.getDate())) {
                                            property.setDate(previous.getDate());
                                        }
                                        if (ObjectPathUtils.isNotEmptyString(previous.getDataDate())) {
                                            property.setDataDate(previous.getDataDate());
                                        }
                                        property.setVolume(ChartDataHelper.invalidValue.intValue());
                                        property.setAvg_price(previous.getAvg_price());
                                        if (previous.hasLeadIndex()) {
                                            property.setLeadIndex_price(previous.getLeadIndex_price());
                                        }
                                    } else {
                                        property.setPrice(lastClose);
                                        property.setTime(timeKey);
                                        property.setVolume(ChartDataHelper.invalidValue.intValue());
                                        property.setAvg_price(ChartDataHelper.invalidValue.intValue());
                                    }
                                }
                            }
                            // After a roll, mDateString overrides every emitted point's date,
                            // including real ones taken from the map.
                            if (this.mDateRollStatus) {
                                String dateString = this.mDateString;
                                if (dateString != null) {
                                    property.setDate(dateString);
                                }
                            }
                            arrayList.add(property);
                            // The first point takes the first non-zero previous close found later,
                            // so the chart's reference line is set even when the opening minute
                            // had none.
                            if (arrayList.get(0).getPrevclose() == 0.0 && property.getPrevclose() != 0.0) {
                                arrayList.get(0).setPrevclose(property.getPrevclose());
                            }
                            // Advances one minute with carry into the hour; the loop's update step
                            // then recomputes the key from these fields.
                            minute++;
                            if (minute == 60) {
                                hour++;
                                minute = 0;
                            }
                            // Reaching hour 24 ends the session and wraps the time to 00:00, so a
                            // session running past midnight stops here.
                            if (hour == 24) {
                                minute = 0;
                                segmentComplete = true;
                                hour = 0;
                            }
                        }
                    }
                    // Every session is removed after its walk, valid or not, so the outer loop
                    // always ends.
                    remainingSessions.remove(0);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8708193b32620762d4aa33af9f746161", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null dataList is passed straight to setResult; any exception while building is printed
        // and no result is set.
        if (this.dataList != null) {
            try {
                setResult(buildRealtimeList(buildTimeMap()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setResult(this.dataList);
        }
    }

    /** Encodes a time of day as HHmmss. */
    public static int toTimeKey(int hour, int minute, int second) {
        // Packs a time into a comparable number, for example 9:30:05 gives 93005 and 23:59:00
        // gives 235900, so times compare as plain integers.
        return (hour * 10000) + (minute * 100) + second;
    }
}
