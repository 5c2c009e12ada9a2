/*
 * Merges the latest quote in stockObject into the chart series already loaded in chartData, so the
 * newest point follows live prices without reloading the series. execute picks the path from
 * chartType: fillKLineData updates or appends the last dated candle, and fillRealtimeData updates
 * the per-minute point that matches the quote time. Each method first calls PatchProxy.proxy, and
 * when that reports isSupported, its result replaces the local body. With an adjust mode other
 * than None, the quote first passes through ChartDataHelper.applyPremarketPrice, and isSameMarket
 * decides whether an update happens at all. In realtime mode this applies only to the us market.
 */
package stock.chart;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;
import app.stockchart.fuquan.StockChartFuquan;
import app.util2.DateUtils;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;
import finance.stock.StockCodeUtils;

import indicator.IndicatorMath;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public final class ChartDataFiller extends ChartLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Series being updated in place; execute does nothing when it is null.
     */
    public SFStockChartData chartData;
    /**
     * Quote merged into the series; the k-line path also requires isLoaded.
     */
    public SFStockObject stockObject;
    /**
     * Chooses the fill path by ordinal in execute, and is passed to IndicatorMath after a k-line
     * append.
     */
    public KlinePeriod chartType;

    public ChartDataFiller(Context context) {
        super(context);
    }

    /**
     * Brings the newest candle up to date with the quote. A quote on a later date either re-dates
     * the last candle (beforeSessionOpen) or appends a new one. The open, high, low and close, the
     * volumes and the extra fields are then copied from the quote. Indicators are recomputed only
     * after an append.
     */
    public final void fillKLineData() {
        // Set only when a new candle is appended; it forces the price writes below and the
        // indicator recomputation at the end.
        boolean appendedItem = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b9ccb55c8d7322778bfd1add54138ead", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData chartData = this.chartData;
        List dataItems = chartData.getDataItems();
        // A null list is left alone; an empty list may still get a first candle below.
        if (dataItems == null) {
            return;
        }
        SFStockObject stockObject = this.stockObject;
        // instanceof also rejects null; an unloaded quote has no usable prices.
        if (!(stockObject instanceof SFStockObject) || !stockObject.isLoaded) {
            return;
        }
        if (getAdjustMode() != null && getAdjustMode() != AdjustMode.None) {
            // An adjust mode whose code differs from the quote's premarket status leaves an
            // existing series untouched; an empty series still proceeds, so it can be seeded.
            if (!isSameMarket(stockObject, getAdjustMode()) && !ObjectPathUtils.isListEmpty(dataItems)) {
                return;
            }
            stockObject = ChartDataHelper.applyPremarketPrice(stockObject, getAdjustMode());
        }
        String trendDate = stockObject.trendDate;
        // The quote date comes from trendDate when present, otherwise from the formatted day; it
        // is joined with the formatted time, and a failed parse (null) ends the method.
        Calendar quoteCalendar = DateUtils.parseCalendar(ObjectPathUtils.isNotEmptyString(trendDate).booleanValue()
                ? String.format("%s %s", trendDate, ChartDataHelper.formatDataTime(stockObject))
                : String.format("%s %s", ChartDataHelper.formatDataDay(stockObject), ChartDataHelper.formatDataTime(stockObject)),
                "yyyy-MM-dd HH:mm:ss");
        if (quoteCalendar == null) {
            return;
        }
        SFStockChartKLineItemProperty property;
        // The newest candle is the last list element; for an empty list, a candle dated the
        // quote's day is created, unless the price is zero.
        if (dataItems.size() > 0) {
            property = (SFStockChartKLineItemProperty) dataItems.get(dataItems.size() - 1);
        } else {
            if (stockObject.price == 0.0d) {
                return;
            }
            property = new SFStockChartKLineItemProperty();
            property.setDate(ChartDataHelper.formatDataDay(stockObject));
            dataItems.add(property);
        }
        Calendar lastItemCalendar = DateUtils.parseCalendar(property.getDate(), "yyyy-MM-dd");
        // True when all six core fields are zero, a quote with no data yet; such a quote never
        // starts a new candle, though its fields may still be written below.
        boolean quoteEmpty = stockObject.price == 0.0d && stockObject.open == 0.0d && stockObject.max == 0.0d
                && stockObject.min == 0.0d && stockObject.volume == 0.0d && stockObject.last_close == 0.0d;
        // the quote belongs to a later day than the last k-line item
        if (!quoteEmpty && (lastItemCalendar.get(1) != quoteCalendar.get(1) || lastItemCalendar.get(2) != quoteCalendar.get(2)
                || lastItemCalendar.get(5) != quoteCalendar.get(5))
                && StockChartFuquan.toDateInt(quoteCalendar) > StockChartFuquan.toDateInt(lastItemCalendar)) {
            // In adjusted mode an invalid open means the quote cannot seed a new candle, so
            // nothing is written at all.
            if (getAdjustMode() != AdjustMode.None && ChartDataHelper.isInvalidValue(stockObject.open)) {
                return;
            }
            // beforeSessionOpen decides between re-dating the last candle to the quote's day and
            // appending a new candle.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{quoteCalendar, lastItemCalendar}, this, changeQuickRedirect, false, "4a6cc4147dfd364d766e138667b279c8", new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE);
            boolean beforeSessionOpen;
            if (result.isSupported) {
                beforeSessionOpen = (Boolean) result.result;
            } else {
                beforeSessionOpen = false;
                MarketType market = this.dataModel;
                // Only globalbd and wh markets are checked; for every other market a later-day
                // quote always appends.
                if (market == MarketType.globalbd || market == MarketType.wh) {
                    try {
                        Map map = ChartDataHelper.INSTANCE.queryMap(market, this.name, getAdjustMode());
                        if (ObjectPathUtils.isMapNotEmpty(map)) {
                            List list = (List) map.get("time");
                            // Only reversed time ranges qualify; the first entry of the first
                            // range is the time the quote is compared against.
                            if (ObjectPathUtils.isListNotEmpty(list) && ChartDataHelper.isReversedTimeRange(list)) {
                                String openTime = (String) ((List) list.get(0)).get(0);
                                // An HH:mm value gets seconds appended so it parses with the
                                // seconds pattern, e.g. 21:00 becomes 21:00:00.
                                if (openTime.split(":").length == 2) {
                                    openTime = String.format("%s:00", openTime);
                                }
                                Calendar openCalendar = DateUtils.parseCalendar(String.format("%d-%02d-%02d %s",
                                        quoteCalendar.get(1), quoteCalendar.get(2) + 1, quoteCalendar.get(5), openTime),
                                        "yyyy-MM-dd HH:mm:ss");
                                // For a quote earlier than that time, its midnight is compared
                                // with the last candle's date (parsed at 00:00): day D+1 minus day
                                // D is exactly 86400000, so it re-dates; D+2 gives 172800000 and
                                // appends.
                                if (quoteCalendar.getTimeInMillis() < openCalendar.getTimeInMillis()) {
                                    Calendar dayStart = DateUtils.toCalendar(quoteCalendar.getTimeInMillis());
                                    dayStart.set(11, 0);
                                    dayStart.set(12, 0);
                                    dayStart.set(13, 0);
                                    beforeSessionOpen = dayStart.getTimeInMillis() - lastItemCalendar.getTimeInMillis() <= 86400000L;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while reading or parsing the time ranges falls back to
                        // appending a new candle.
                        e.printStackTrace();
                        beforeSessionOpen = false;
                    }
                }
            }
            // Re-dating keeps the candle object; the price writes below then replace its values
            // with the quote's.
            if (beforeSessionOpen) {
                property.setDate(DateUtils.formatDate(quoteCalendar.getTimeInMillis(), "yyyy-MM-dd"));
            } else {
                property = new SFStockChartKLineItemProperty();
                property.setDate(DateUtils.formatDate(quoteCalendar.getTimeInMillis(), "yyyy-MM-dd"));
                dataItems.add(property);
                appendedItem = true;
            }
        }
        // Writes happen when the open is valid, when a candle was just appended, or in adjusted
        // mode with a valid price; otherwise the candle keeps its old values.
        if (!ChartDataHelper.isInvalidValue(stockObject.open) || appendedItem
                || getAdjustMode() != AdjustMode.None && !ChartDataHelper.isInvalidValue(stockObject.price)) {
            double price = stockObject.price;
            // A zero price falls back to last_close; if that is zero too, price stays zero.
            if (price == 0.0d) {
                double lastClose = stockObject.last_close;
                if (lastClose != 0.0d) {
                    price = lastClose;
                }
            }
            // Each of high, low and open falls back to price when the quote's value is invalid.
            if (ChartDataHelper.isInvalidValue(stockObject.max)) {
                property.setHigh(price);
            } else {
                property.setHigh(stockObject.max);
            }
            if (ChartDataHelper.isInvalidValue(stockObject.min)) {
                property.setLow(price);
            } else {
                property.setLow(stockObject.min);
            }
            if (ChartDataHelper.isInvalidValue(stockObject.open)) {
                property.setOpen(price);
            } else {
                property.setOpen(stockObject.open);
            }
            // These clamps keep low ≤ open, close ≤ high: max 10, min 9, open 10.5, price 8.8 ends
            // with high 10.5 and low 8.8.
            if (property.getHigh() < property.getOpen()) {
                property.setHigh(property.getOpen());
            }
            if (property.getLow() > property.getOpen()) {
                property.setLow(property.getOpen());
            }
            property.setClose(price);
            if (property.getHigh() < property.getClose()) {
                property.setHigh(property.getClose());
            }
            if (property.getLow() > property.getClose()) {
                property.setLow(property.getClose());
            }
            // Zero volume, amount and late-trade values count as absent and leave the candle's
            // earlier values in place.
            double volume = stockObject.volume;
            if (volume != 0.0d) {
                property.setVolume(volume);
            }
            double amount = stockObject.amount;
            if (amount != 0.0d) {
                property.setAmount(amount);
            }
            double lateTradeVolume = stockObject.lateTradeVolume;
            if (lateTradeVolume != 0.0d) {
                property.setPostVol(lateTradeVolume);
            }
            double lateTradeAmount = stockObject.lateTradeAmount;
            if (lateTradeAmount != 0.0d) {
                property.setPostAmt(lateTradeAmount);
            }
            if (stockObject.largeNetVol != 0.0d) {
                // The holder is created on first use and then reused, so later updates only
                // overwrite its value.
                if (property.getLargeNetVol() == null) {
                    property.setLargeNetVol(new SFStockChartTechModel.TechSingleCValue());
                }
                property.getLargeNetVol().value = stockObject.largeNetVol;
            }
            double openInterest = stockObject.openInterest;
            if (openInterest != 0.0d) {
                property.setOpenInterest(openInterest);
            }
            // Indicators are recomputed only after an append, once its prices are written.
            // In-place updates do not trigger it.
            if (appendedItem) {
                IndicatorMath.updateIndicators(this.chartType, chartData);
            }
        }
    }

    /**
     * Updates the point of the realtime series that matches the quote's minute, or the point after
     * it. Trailing points holding an invalid price are placeholders, and the search steps back
     * over them first. For wh, the full date and minute are compared and the method returns inside
     * that branch; other markets compare only hour and minute.
     */
    public final void fillRealtimeData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4995cd2d3bb4bab6cafa2cd0e3119022", new Class[0], Void.TYPE).isSupported) {
            List dataItems = this.chartData.getDataItems();
            // A null or empty list is left alone; there is no point to update.
            if (ObjectPathUtils.isListNotEmpty(dataItems)) {
                SFStockObject stockObject = this.stockObject;
                if (stockObject instanceof SFStockObject) {
                    // Only a quote whose trade-stop status is None is merged.
                    boolean notStopped = stockObject.status == StockCodeUtils.TradeStopState.None;
                    if (notStopped) {
                        // In realtime mode the premarket adjustment applies only to the us market;
                        // a mismatched status leaves the series as it is.
                        if (this.dataModel == MarketType.us && getAdjustMode() != null && getAdjustMode() != AdjustMode.None) {
                            if (!isSameMarket(stockObject, getAdjustMode())) {
                                return;
                            }
                            stockObject = ChartDataHelper.applyPremarketPrice(stockObject, getAdjustMode());
                        }
                        // The quote time is always built from the formatted day and time;
                        // trendDate is not consulted here.
                        Calendar quoteCalendar = DateUtils.parseCalendar(String.format("%s %s", new Object[]{ChartDataHelper.formatDataDay(stockObject), ChartDataHelper.formatDataTime(stockObject)}), "yyyy-MM-dd HH:mm:ss");
                        int index = dataItems.size() - 1;
                        // For Realtime charts the series' reference price follows a nonzero
                        // last_close.
                        if (this.chartType == KlinePeriod.Realtime) {
                            double lastClose = stockObject.last_close;
                            if (lastClose != 0.0d) {
                                this.chartData.setPreValue(lastClose);
                            }
                        }
                        SFStockChartRealtimeItemProperty property = (SFStockChartRealtimeItemProperty) dataItems.get(index);
                        // step back over trailing placeholder points
                        while (true) {
                            // A price equal to ChartDataHelper.invalidValue as an int, or to
                            // -0.001, marks a placeholder; index stops at 0 even if every point is
                            // one.
                            if (property.getPrice() != ChartDataHelper.invalidValue.intValue() && property.getPrice() != -0.001d) {
                                break;
                            }
                            if (index <= 0) {
                                break;
                            }
                            index = index - 1;
                            property = (SFStockChartRealtimeItemProperty) dataItems.get(index);
                        }
                        double price = stockObject.price;
                        if (price == 0.0d) {
                            double lastClose = stockObject.last_close;
                            if (lastClose != 0.0d) {
                                price = lastClose;
                            }
                        }
                        if (this.dataModel == MarketType.wh) {
                            // At exactly midnight the point's seconds are set to 29; the
                            // comparisons below read only the date, hour and minute.
                            Calendar itemCalendar = DateUtils.parseCalendar(String.format("%s %s", new Object[]{property.getDate(), property.getTime()}), "yyyy-MM-dd HH:mm:ss");
                            if (itemCalendar.get(11) == 0 && itemCalendar.get(12) == 0) {
                                itemCalendar.set(13, 29);
                            }
                            // Same date and same minute: only the price changes.
                            if (itemCalendar.get(1) == quoteCalendar.get(1) && itemCalendar.get(2) == quoteCalendar.get(2) && itemCalendar.get(5) == quoteCalendar.get(5) && itemCalendar.get(11) == quoteCalendar.get(11) && itemCalendar.get(12) == quoteCalendar.get(12)) {
                                property.setPrice(price);
                                return;
                            } else if (itemCalendar.get(1) == quoteCalendar.get(1) && itemCalendar.get(2) == quoteCalendar.get(2) && itemCalendar.get(5) == quoteCalendar.get(5)) {
                                int itemMinutes = (itemCalendar.get(11) * 60) + itemCalendar.get(12);
                                if (itemMinutes + 1 == (quoteCalendar.get(11) * 60) + quoteCalendar.get(12)) {
                                    property.setPrice(price);
                                    property.setClose(price);
                                    property.setDate(ChartDataHelper.formatDataDay(stockObject));
                                    property.setTime(ChartDataHelper.formatDataTime(stockObject));
                                    if (ChartDataHelper.isInvalidValue(stockObject.open)) {
                                        property.setOpen(price);
                                    } else {
                                        property.setOpen(stockObject.open);
                                    }
                                    if (ChartDataHelper.isInvalidValue(stockObject.max)) {
                                        property.setHigh(price);
                                    } else {
                                        property.setHigh(stockObject.max);
                                    }
                                    if (ChartDataHelper.isInvalidValue(stockObject.min)) {
                                        property.setLow(price);
                                        return;
                                    } else {
                                        property.setLow(stockObject.min);
                                        return;
                                    }
                                }
                                return;
                            } else {
                                return;
                            }
                        }
                        Calendar itemCalendar;
                        // Points may store HH:mm or HH:mm:ss; only hour and minute of the result
                        // are compared.
                        if (property.getTime().split(":").length == 2) {
                            itemCalendar = DateUtils.parseCalendar(property.getTime(), "HH:mm");
                        } else {
                            itemCalendar = DateUtils.parseCalendar(property.getTime(), "HH:mm:ss");
                        }
                        // For ordinary stocks, sameMinute needs equal hour and minute. For index
                        // types, the point's minute must be one past the quote's in the same hour,
                        // and isTradingNow must hold.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemCalendar, quoteCalendar, stockObject}, null, changeQuickRedirect, true, "b886aa7f7288a4e6c175f45d80ce8f32", new Class[]{Calendar.class, Calendar.class, SFStockObject.class}, Boolean.TYPE);
                        boolean sameMinute;
                        if (result.isSupported) {
                            sameMinute = (Boolean) result.result;
                        } else {
                            boolean indexMarket = ChartDataHelper.isIndexMarket(stockObject.getStockType());
                            sameMinute = !indexMarket && itemCalendar.get(11) == quoteCalendar.get(11) && itemCalendar.get(12) == quoteCalendar.get(12)
                                    || indexMarket && itemCalendar.get(11) == quoteCalendar.get(11) && itemCalendar.get(12) == quoteCalendar.get(12) + 1 && isTradingNow(stockObject);
                        }
                        boolean updateItem;
                        boolean updateExtras;
                        if (!sameMinute) {
                            updateExtras = false;
                            // nextMinute: ordinary stocks need the quote exactly one minute after
                            // the point, e.g. 614+1 == 615; index types need equal minutes while
                            // trading. The following list element is then filled.
                            PatchProxyResult nextResult = PatchProxy.proxy(new Object[]{itemCalendar, quoteCalendar, stockObject}, null, changeQuickRedirect, true, "fdad3fe26d801706c088cec7eb56b2e1", new Class[]{Calendar.class, Calendar.class, SFStockObject.class}, Boolean.TYPE);
                            boolean nextMinute;
                            if (nextResult.isSupported) {
                                nextMinute = (Boolean) nextResult.result;
                            } else {
                                boolean indexMarket = ChartDataHelper.isIndexMarket(stockObject.getStockType());
                                int itemMinutes = (itemCalendar.get(11) * 60) + itemCalendar.get(12);
                                int quoteMinutes = (quoteCalendar.get(11) * 60) + quoteCalendar.get(12);
                                nextMinute = !indexMarket && itemMinutes + 1 == quoteMinutes
                                        || indexMarket && itemMinutes == quoteMinutes && isTradingNow(stockObject);
                            }
                            if (nextMinute) {
                                index++;
                                // When the found point is the last element, nothing at all is
                                // written, extras included.
                                if (dataItems.size() > index) {
                                    property = (SFStockChartRealtimeItemProperty) dataItems.get(index);
                                    updateItem = true;
                                    updateExtras = true;
                                } else {
                                    updateItem = false;
                                }
                            } else if ((quoteCalendar.get(11) * 60) + quoteCalendar.get(12) > (itemCalendar.get(11) * 60) + itemCalendar.get(12)) {
                                if (price != 0.0d) {
                                    property.setPrice(price);
                                }
                                this.chartData.setMax(stockObject.max);
                                this.chartData.setMin(stockObject.min);
                                updateItem = false;
                                updateExtras = true;
                            } else {
                                // A quote at or before the point's minute, outside the cases
                                // above, writes nothing.
                                updateItem = false;
                            }
                        } else {
                            updateItem = true;
                            updateExtras = true;
                        }
                        if (updateItem) {
                            property.setPrice(price);
                            property.setClose(price);
                            if (this.dataModel == MarketType.wh || this.chartType == KlinePeriod.RealtimeDay5) {
                                property.setDate(ChartDataHelper.formatDataDay(stockObject));
                                if (this.dataModel == MarketType.wh) {
                                    property.setTime(ChartDataHelper.formatDataTime(stockObject));
                                }
                            }
                            if (ChartDataHelper.isInvalidValue(stockObject.open)) {
                                property.setOpen(price);
                            } else {
                                property.setOpen(stockObject.open);
                            }
                            if (ChartDataHelper.isInvalidValue(stockObject.max)) {
                                property.setHigh(price);
                            } else {
                                property.setHigh(stockObject.max);
                            }
                            if (ChartDataHelper.isInvalidValue(stockObject.min)) {
                                property.setLow(price);
                            } else {
                                property.setLow(stockObject.min);
                            }
                            // An invalid average is copied from the previous point, or from the
                            // one before that if the previous is zero; a zero is never copied,
                            // e.g. index 5 with 0 at 4 and 12.3 at 3 takes 12.3.
                            if (ChartDataHelper.isInvalidValue(property.getAvg_price()) && index > 0) {
                                double avgPrice = ((SFStockChartRealtimeItemProperty) dataItems.get(index - 1)).getAvg_price();
                                if (avgPrice == 0.0d && index > 1) {
                                    avgPrice = ((SFStockChartRealtimeItemProperty) dataItems.get(index - 2)).getAvg_price();
                                }
                                if (avgPrice != 0.0d) {
                                    property.setAvg_price(avgPrice);
                                }
                            }
                        }
                        // Extras are written whenever the price writes ran or the series max and
                        // min were refreshed.
                        if (updateExtras && stockObject.largeNetVol != 0.0d) {
                            if (property.getLargeNetVol() == null) {
                                property.setLargeNetVol(new SFStockChartTechModel.TechSingleCValue());
                            }
                            property.getLargeNetVol().value = stockObject.largeNetVol;
                        }
                        if (updateExtras) {
                            double openInterest = stockObject.openInterest;
                            if (openInterest != 0.0d) {
                                property.setOpenInterest(openInterest);
                            }
                        }
                        // The four money-flow values are copied together when any is nonzero, so
                        // the zero ones overwrite earlier values too.
                        if (updateExtras && (stockObject.mostNetIn != 0.0d || stockObject.bigNetIn != 0.0d || stockObject.middleNetIn != 0.0d || stockObject.littleNetIn != 0.0d)) {
                            if (property.getMoneyFlow() == null) {
                                property.setMoneyFlow(new SFStockChartTechModel.TechQuadDValues());
                            }
                            property.getMoneyFlow().mostNetIn = stockObject.mostNetIn;
                            property.getMoneyFlow().bigNetIn = stockObject.bigNetIn;
                            property.getMoneyFlow().middleNetIn = stockObject.middleNetIn;
                            property.getMoneyFlow().littleNetIn = stockObject.littleNetIn;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports whether the quote's data time falls in one of the ranges stored under "time" for its
     * type and symbol. Times are compared as hhmm integers, with the start included and the end
     * excluded: 09:30-11:30 becomes 930-1130, so 11:29 is inside and 11:30 is not. Ranges without
     * exactly two entries are skipped, and a missing map or list gives false.
     */
    public static boolean isTradingNow(SFStockObject stockObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stockObject}, null, changeQuickRedirect, true, "f431b6572abe1ed5258955d583902f07", new Class[]{SFStockObject.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Map queryMap = ChartDataHelper.INSTANCE.queryMap(stockObject.getStockType(), stockObject.getSymbol(), AdjustMode.None);
        if (ObjectPathUtils.isMapNotEmpty(queryMap)) {
            List list = ObjectPathUtils.getList(queryMap, "time");
            if (ObjectPathUtils.isListNotEmpty(list)) {
                Calendar dataDateTimeCalendar = stockObject.getDataDateTimeCalendar();
                int hourMinute = (dataDateTimeCalendar.get(11) * 100) + dataDateTimeCalendar.get(12);
                for (List range : (List<List>) list) {
                    if (ObjectPathUtils.isListNotEmpty(range) && range.size() == 2) {
                        int start = NumberParser.toInt(((String) range.get(0)).replace(":", ""));
                        int end = NumberParser.toInt(((String) range.get(1)).replace(":", ""));
                        if (hourMinute >= start && hourMinute < end) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unless PatchProxy supplies the result, this is true only for a set, non-None adjust mode
     * whose code equals the quote's premarket status string; null or None gives false.
     */
    public static boolean isSameMarket(SFStockObject stockObject, AdjustMode adjustMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stockObject, adjustMode}, null, changeQuickRedirect, true, "bd9bb7a035dcd4ed6aca75192006bafa", new Class[]{SFStockObject.class, AdjustMode.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (adjustMode == null || adjustMode == AdjustMode.None) {
            return false;
        }
        String premarketStatus = ChartDataHelper.getPremarketStatus(stockObject);
        if (adjustMode.code.equals(premarketStatus)) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when stockObject or chartData is null. Ordinals 1 and 5 of chartType run the
     * realtime fill, 2 and 3 the k-line fill, and other values do nothing. Any exception,
     * including one from a null chartType, is printed and swallowed, so a partly applied update
     * can remain.
     */
    @Override
    public final void execute() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "24e28e7d4f8b775608d57a9908431b7b", new Class[0], Void.TYPE).isSupported && this.stockObject != null && this.chartData != null) {
            try {
                int ordinal = this.chartType.ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2 || ordinal == 3) {
                        fillKLineData();
                        return;
                    }
                    if (ordinal != 5) {
                        return;
                    }
                }
                fillRealtimeData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
