/*
 * Builds the price and change-percent texts shown for a chart bar or, when no bar is selected, for
 * the live quote. createText maps the selected visible index to an index within the chart data's
 * pridaRen data and passes it to fillText. fillText picks or builds a bar item and derives the
 * reference close, change, ratio and turnover. It writes its results into the shared text field.
 * getDateText composes the bar's date label. Every method first gives a patch redirect the chance
 * to handle the call and return its own result instead.
 */
package app.chart.text;

import app.chartutil.ChartGeometry;
import app.chartutil.DateFormatUtils;
import app.chartutil.KLineTypeChecks;
import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.context.Formats;
import app.turnover.TurnoverKLineLoader;
import app.util2.DateUtils;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.StockFormatUtils;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * K线文本格式化工具。
 */
public final class ChartTextFormatter {
    /**
     * Patch redirect hook checked at the start of each method; when a patch handles the call, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-instance pattern handed to the weekday lookup in getDateText for item dates.
     */
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Output of the latest createText call; fillText writes its price and change-percent texts
     * here, so this must be non-null before fillText reaches its formatting steps.
     */
    public ChartText text;

    /**
     * 创建K线文本数据。
     *
     * @param layout                   K线图对象
     * @param object                   股票对象
     * @param currentIndex             当前K线索引
     * @param hasChangeFromPublishDate 是否有从交易日开始的涨跌变化
     */
    public final ChartText createText(StockChartLayout layout, SFStockObject object, int currentIndex,
                                      boolean hasChangeFromPublishDate) {
        // If a patch redirect handles the call, its result is returned and nothing below runs or
        // touches text.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layout, object, new Integer(currentIndex), new Byte(hasChangeFromPublishDate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9aa9bb709fe68749fee41d151bc03c07", new Class[]{StockChartLayout.class, SFStockObject.class, Integer.TYPE, Boolean.TYPE}, ChartText.class);
        if (result.isSupported) {
            return (ChartText) result.result;
        }
        // A fresh ChartText is made per call, so an object returned earlier is not changed by
        // later calls; with no chart data the caller gets it with both fields null.
        text = new ChartText();
        KlinePeriod chartType = layout.getStockChartType();
        SFStockChartData chartData = layout.getStockChartData();
        if (chartData == null) {
            return text;
        }
        // Values come from the pridaRen data rather than chartData itself; when the pridaRen data
        // is null, fillText returns at once and both texts stay null.
        SFStockChartData pridaRenData = chartData.getPridaRenData();
        int pridaRenIndex = currentIndex;
        // -1 means no bar is selected and is passed on unchanged; any other value must be a valid
        // index into the visible items.
        if (currentIndex != -1) {
            int compareDataIndex = chartData.getVisibleDataItems().get(currentIndex).getPridaRenDataIndex();
            if (compareDataIndex >= 0) {
                // The visible item's pridaRen index is shifted by the pridaRen data's location,
                // e.g. index 120 with location 100 gives 20.
                compareDataIndex -= pridaRenData.getLocation();
            } else {
                // -2 tells fillText there is no matching pridaRen bar, so it works on an empty
                // item.
                compareDataIndex = -2;
            }
            pridaRenIndex = compareDataIndex;
        }
        fillText(layout, pridaRenData, chartType, object, pridaRenIndex, hasChangeFromPublishDate);
        return text;
    }

    /**
     * 填充K线文本数据。
     *
     * @param layout                   K线图对象
     * @param chartData                K线数据
     * @param chartPeriod              K线类型
     * @param object                   股票对象
     * @param selectedIndex            选中的K线索引
     * @param hasChangeFromPublishDate 是否有从交易日开始的涨跌变化
     */
    public final void fillText(StockChartLayout layout, SFStockChartData chartData,
                               KlinePeriod chartPeriod, SFStockObject object, int selectedIndex,
                               boolean hasChangeFromPublishDate) {
        Object[] args = new Object[]{layout, chartData, new Integer(1), chartPeriod, object, new Integer(selectedIndex), new Byte(hasChangeFromPublishDate ? (byte) 1 : (byte) 0)};
        // Patch redirect check; when the patch handles the call, text is left as it is.
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, "4d4fcfb51600220dad47859bee2af821", new Class[]{StockChartLayout.class, SFStockChartData.class, Integer.TYPE, KlinePeriod.class, SFStockObject.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (chartData == null) {
            return;
        }
        // Any index but -1 counts as a selection; an empty list with a selection still builds the
        // item from the quote but keeps hasSelectedBar true.
        boolean hasSelectedBar = selectedIndex != -1;
        SFStockChartItemProperty item = null;
        List<SFStockChartItemProperty> items = chartData.getVisibleDataItems();
        if (selectedIndex == -1 || ObjectPathUtils.isListEmpty(items)) {
            // A patch redirect may supply the fallback item; otherwise one is built from the live
            // quote.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chartPeriod, object}, this, changeQuickRedirect, false, "73622d043c4db2328661ec11890fd9d2", new Class[]{KlinePeriod.class, SFStockObject.class}, SFStockChartItemProperty.class);
            if (proxy.isSupported) {
                item = (SFStockChartItemProperty) proxy.result;
            } else {
                // Visible and week periods get a K-line item carrying the quote's date and open
                // interest; other periods get a realtime item whose price and close are both the
                // current price.
                if (KLineTypeChecks.isVisibleType(chartPeriod) || KLineTypeChecks.isWeekType(chartPeriod)) {
                    item = new SFStockChartKLineItemProperty();
                    item.setOpen(object.open);
                    item.setClose(object.price);
                    item.setHigh(object.max);
                    item.setLow(object.min);
                    item.setVolume(object.volume);
                    item.setAmount(object.amount);
                    item.setDate(object.dataDay);
                    ((SFStockChartKLineItemProperty) item).setOpenInterest(object.openInterest);
                } else {
                    SFStockChartRealtimeItemProperty newRealtimeItem = new SFStockChartRealtimeItemProperty();
                    item = newRealtimeItem;
                    newRealtimeItem.setPrice(object.price);
                    item.setHigh(object.max);
                    item.setLow(object.min);
                    item.setOpen(object.open);
                    item.setVolume(object.volume);
                    item.setAmount(object.amount);
                    item.setClose(object.price);
                    item.setOpenInterest(object.openInterest);
                }
                // Both item kinds take the quote's data time, which getDateText reads later.
                item.setTime(object.dataTime);
            }
        } else if (selectedIndex == -2) {
            // -2 yields a newly constructed item of the matching kind with no quote values set.
            if (KLineTypeChecks.isVisibleType(chartPeriod) || KLineTypeChecks.isWeekType(chartPeriod)) {
                item = new SFStockChartKLineItemProperty();
            } else {
                item = new SFStockChartRealtimeItemProperty();
            }
        } else {
            // Otherwise the selected visible item is used directly and may be modified below.
            item = items.get(selectedIndex);
        }
        double closePrice = item.getClose();
        double changePrice;
        MarketType marketType = object.getStockType();
        double lastClose;
        double currentPrice;
        // Without a selection the base is the quote's last close, e.g. price 10.5 against last
        // close 10 gives change 0.5.
        if (!hasSelectedBar) {
            lastClose = object.last_close;
            currentPrice = object.price;
            changePrice = currentPrice - lastClose;
        } else if (item instanceof SFStockChartRealtimeItemProperty) {
            SFStockChartRealtimeItemProperty realtimeItem = (SFStockChartRealtimeItemProperty) item;
            // In the wh market a realtime bar always shows zero change; elsewhere the change is
            // the bar price minus the chart's preValue.
            if (marketType == MarketType.wh) {
                changePrice = 0.0d;
            } else {
                changePrice = realtimeItem.getPrice() - chartData.getPreValue();
            }
            lastClose = chartData.getPreValue();
            // For intraday realtime periods outside wh, the item's open, close, high and low are
            // overwritten with the quote's day values; this writes into the item taken from the
            // visible list, so later reads of it see the quote values.
            if (chartPeriod == KlinePeriod.Realtime || chartPeriod == KlinePeriod.Premarket_Realtime || chartPeriod == KlinePeriod.Aftermarket_Realtime || chartPeriod == KlinePeriod.All_Realtime) {
                if (marketType != MarketType.wh) {
                    item.setOpen(object.open);
                    item.setClose(object.price);
                    item.setHigh(object.max);
                    item.setLow(object.min);
                }
            }
            currentPrice = realtimeItem.getPrice();
        } else {
            currentPrice = item.getClose();
            // Year1 and Year3 use the chart's preValue as the base; other K-line periods ask
            // StockChartUtils for the close before the selected index.
            if (chartPeriod == KlinePeriod.Year1 || chartPeriod == KlinePeriod.Year3) {
                lastClose = chartData.getPreValue();
            } else {
                lastClose = StockChartUtils.getPrevClosePrice(marketType, layout.getSymbol(), chartData, selectedIndex);
            }
            // Line-type periods may rebase: with hasChangeFromPublishDate the base is
            // publish_price, falling back to last_close and then to the bar's open whenever the
            // previous choice is zero.
            if (KLineTypeChecks.isLineType(chartPeriod)) {
                if (hasChangeFromPublishDate) {
                    lastClose = object.publish_price;
                    if (lastClose == 0.0d) {
                        lastClose = object.last_close;
                        if (lastClose == 0.0d) {
                            lastClose = item.getOpen();
                        }
                    }
                } else if (ObjectPathUtils.isListNotEmpty(chartData.getDataItems()) && TextUtils.equals(chartData.getDataItems().get(0).getDate(), item.getDate())) {
                    // Without that flag, only a bar whose date matches the first data item is
                    // rebased, to publish_price or to its open when publish_price is zero.
                    lastClose = object.publish_price;
                    if (lastClose == 0.0d) {
                        lastClose = item.getOpen();
                    }
                }
            }
            // Time-type periods apply the same first-bar rebase, but the item must match both the
            // date and the time of the first data item.
            if (KLineTypeChecks.isTimeType(chartPeriod) && ObjectPathUtils.isListNotEmpty(chartData.getDataItems())) {
                String date = chartData.getDataItems().get(0).getDate();
                String time = chartData.getDataItems().get(0).getTime();
                if (TextUtils.equals(date, item.getDate()) && TextUtils.equals(time, item.getTime())) {
                    lastClose = object.publish_price;
                    if (lastClose == 0.0d) {
                        lastClose = item.getOpen();
                    }
                }
            }
            // e.g. close 10.5 with a base of 10 gives change 0.5.
            changePrice = item.getClose() - lastClose;
        }
        // An invalid current price forces the change to zero, which also makes the selected-bar
        // ratio zero.
        if (ChartDataHelper.isInvalidValue(currentPrice)) {
            changePrice = 0.0d;
        }
        double highPrice = item.getHigh() - lastClose;
        double openPrice = item.getOpen() - lastClose;
        double lowPrice = item.getLow() - lastClose;
        // Decimal places for every price text depend on the market and the symbol.
        int scale = QuoteFormat.getPrecision(marketType, object.getSymbol());
        BigDecimal.valueOf(changePrice).setScale(scale, RoundingMode.HALF_UP).floatValue();
        BigDecimal.valueOf(highPrice).setScale(scale, RoundingMode.HALF_UP).floatValue();
        BigDecimal.valueOf(openPrice).setScale(scale, RoundingMode.HALF_UP).floatValue();
        BigDecimal.valueOf(lowPrice).setScale(scale, RoundingMode.HALF_UP).floatValue();
        getDateText(object, chartPeriod, item, hasSelectedBar);
        // Non-realtime periods show the bar close; realtime periods and RealtimeDay5 show
        // currentPrice, which is the realtime item price or, without a selection, the quote price.
        if (chartPeriod != KlinePeriod.Realtime && chartPeriod != KlinePeriod.Premarket_Realtime && chartPeriod != KlinePeriod.Aftermarket_Realtime && chartPeriod != KlinePeriod.All_Realtime && chartPeriod != KlinePeriod.RealtimeDay5) {
            text.priceText = QuoteFormat.formatWithDigits(closePrice, scale);
        } else {
            text.priceText = QuoteFormat.formatWithDigits(currentPrice, scale);
        }
        QuoteFormat.formatSignedChange(marketType, object.getSymbol(), changePrice, currentPrice);
        if (!hasSelectedBar || (chartPeriod != KlinePeriod.Year1 && chartPeriod != KlinePeriod.Year3)) {
            QuoteFormat.formatWithDigits(item.getOpen(), scale);
            QuoteFormat.formatWithDigits(item.getClose(), scale);
            QuoteFormat.formatWithDigits(item.getHigh(), scale);
            QuoteFormat.formatWithDigits(item.getLow(), scale);
        }
        // Selected bars divide the change by the absolute base, e.g. 0.5 / 10 = 0.05; a base
        // within 1e-7 of zero gives 0 instead of dividing; without a selection the quote's chg is
        // used as given.
        double changePercent = hasSelectedBar ? Math.abs(lastClose) > 1.0E-7f ? changePrice / Math.abs(lastClose) : 0.0d : object.chg;
        text.changePercentText = QuoteFormat.formatSignedPrice(marketType, object.getSymbol(), changePercent, currentPrice);
        if (hasSelectedBar) {
            String symbol = object.getSymbol();
            // For a selected bar in the Realtime period of the wh market, the percent text is
            // replaced with a zero change unless a patch redirect handles this step.
            if (!PatchProxy.proxy(new Object[]{chartPeriod, marketType, symbol}, this, changeQuickRedirect, false, "65934871df378b70ac354525fa35c39b", new Class[]{KlinePeriod.class, MarketType.class, String.class}, Void.TYPE).isSupported && chartPeriod == KlinePeriod.Realtime && marketType == MarketType.wh) {
                text.changePercentText = QuoteFormat.formatSignedPrice(marketType, symbol, 0.0d, 0.0d);
            }
        }
        double volumeAmount = item.getVolume();
        // Volume counts as zero where the volume indicator is unsupported for this period and
        // market, which skips the volume-based turnover below.
        if (ChartGeometry.isIndicatorUnsupported(IndicatorType.Volume, chartPeriod, object.getStockType(), object.getSymbol())) {
            volumeAmount = 0.0d;
        } else {
            QuoteFormat.formatVolume(volumeAmount, true);
        }
        QuoteFormat.formatWithDigits(lastClose, scale);
        // Turnover is only derived for a selected bar; otherwise the quote formats its own
        // turnover.
        if (hasSelectedBar) {
            double turnover;
            // A patch redirect may supply the turnover; otherwise it starts as the invalid marker
            // and is replaced only when a value can be derived.
            PatchProxyResult turnoverResult = PatchProxy.proxy(new Object[]{layout, object, item, new Double(volumeAmount)}, null, StockChartUtils.changeQuickRedirect, true, "491e4addb0237f95b3691980e67a260a", new Class[]{StockChartLayout.class, SFStockObject.class, SFStockChartItemProperty.class, Double.TYPE}, Double.TYPE);
            if (turnoverResult.isSupported) {
                turnover = (Double) turnoverResult.result;
            } else {
                Integer invalidValue = ChartDataHelper.invalidValue;
                turnover = invalidValue.intValue();
                KlinePeriod layoutChartType = layout.getStockChartType();
                MarketType layoutMarketType = layout.getStockType();
                // Outside cn, hk and us, only uk has a denominator: volume over total stock times
                // 100, e.g. 2,000,000 / 100,000,000 × 100 = 2.0; other markets, or a zero total,
                // keep the invalid marker.
                if (layoutMarketType != MarketType.cn && layoutMarketType != MarketType.hk && layoutMarketType != MarketType.us) {
                    // 其他市场只有英股按总股本计算换手率
                    if (volumeAmount != 0.0d) {
                        double totalStock;
                        int ratio;
                        if (layoutMarketType == MarketType.uk) {
                            totalStock = object.totalStock;
                            ratio = 1;
                        } else {
                            totalStock = 0.0d;
                            ratio = 0;
                        }
                        if (totalStock != 0.0d) {
                            turnover = volumeAmount / totalStock * 100.0d * ratio;
                        }
                    }
                } else {
                    double kLineTurnover;
                    // For cn, hk and us, line-type charts with a K-line item first look up
                    // turnover in the chart's turnover source by the item's date.
                    if (KLineTypeChecks.isLineType(layoutChartType) && item instanceof SFStockChartKLineItemProperty) {
                        TurnoverKLineLoader turnoverSource = layout.getStockChartTurnoverDataSource();
                        if (turnoverSource != null) {
                            String itemDate = item.getDate();
                            PatchProxyResult sourceResult = PatchProxy.proxy(new Object[]{itemDate, layoutChartType}, turnoverSource, TurnoverKLineLoader.changeQuickRedirect, false, "306b7f351e099fc22568044c4562bf9a", new Class[]{String.class, KlinePeriod.class}, Double.TYPE);
                            if (sourceResult.isSupported) {
                                kLineTurnover = (Double) sourceResult.result;
                            } else if (ObjectPathUtils.isEmptyString(itemDate) || layoutChartType == null) {
                                kLineTurnover = invalidValue.intValue();
                            } else {
                                double realtimeTurnover = 0.0d;
                                boolean useRealtimeTurnover = false;
                                Double dayTurnover = (double) invalidValue.intValue();
                                try {
                                    // Realtime turnover comes from the source's own stock object,
                                    // or is 0 when it has none.
                                    SFStockObject sourceObject = turnoverSource.stockObject;
                                    if (sourceObject != null) {
                                        realtimeTurnover = sourceObject.getTurnover();
                                    } else {
                                        realtimeTurnover = 0.0d;
                                    }
                                    boolean isToday = false;
                                    // The item is today's when its date equals the source quote's
                                    // data date formatted as yyyy-MM-dd; today's DayK and DayKBBI
                                    // bars take realtime turnover directly, while other periods
                                    // only set isToday.
                                    if (turnoverSource.stockObject != null && turnoverSource.stockObject.getDataDateTimeCalendar() != null) {
                                        String today = DateUtils.formatDate(turnoverSource.stockObject.getDataDateTimeCalendar().getTimeInMillis(), "yyyy-MM-dd");
                                        if (ObjectPathUtils.isNotEmptyString(today) && TextUtils.equals(itemDate, today)) {
                                            if (layoutChartType == KlinePeriod.DayK || layoutChartType == KlinePeriod.DayKBBI) {
                                                // 当天的日K直接取实时换手率
                                                useRealtimeTurnover = true;
                                            } else {
                                                isToday = true;
                                            }
                                        }
                                    }
                                    if (!useRealtimeTurnover) {
                                        // 按K线类型取对应的历史换手率
                                        HashMap<String, Double> turnoverMap;
                                        // Ordinals 2 and 3 read the daily map and 6 to 9 the
                                        // weekly, monthly, quarterly and yearly maps; any other
                                        // period gets no map, and the value stays invalid.
                                        switch (layoutChartType.ordinal()) {
                                            case 2:
                                            case 3:
                                                turnoverMap = turnoverSource.dailyTurnover;
                                                break;
                                            case 6:
                                                turnoverMap = turnoverSource.weeklyTurnover;
                                                break;
                                            case 7:
                                                turnoverMap = turnoverSource.monthlyTurnover;
                                                break;
                                            case 8:
                                                turnoverMap = turnoverSource.quarterlyTurnover;
                                                break;
                                            case 9:
                                                turnoverMap = turnoverSource.yearlyTurnover;
                                                break;
                                            default:
                                                turnoverMap = null;
                                                break;
                                        }
                                        if (turnoverMap != null) {
                                            // A date missing from the map yields null, which
                                            // becomes the invalid marker after the try block.
                                            dayTurnover = turnoverMap.get(itemDate);
                                            // 当天的周期K线用实时换手率替换上次记录的实时部分
                                            if (isToday && realtimeTurnover > 0.0d && dayTurnover != null) {
                                                // Today's period total includes an earlier realtime
                                                // part stored under lastRealtimeTurnover; that part
                                                // is swapped for the current one, e.g. 12.0 - 3.0 +
                                                // 4.5 = 13.5.
                                                dayTurnover = dayTurnover - ObjectPathUtils.getDouble(turnoverMap, "lastRealtimeTurnover") + realtimeTurnover;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure keeps the values reached so far; the trace is
                                    // printed only when the Formats flag is set.
                                    if (Formats.isFlagSet()) {
                                        e.printStackTrace();
                                    }
                                }
                                if (useRealtimeTurnover) {
                                    // Today's daily bar needs a positive realtime turnover, else
                                    // it gets the invalid marker.
                                    kLineTurnover = realtimeTurnover <= 0.0d ? (double) invalidValue.intValue() : realtimeTurnover;
                                } else {
                                    kLineTurnover = dayTurnover == null ? (double) ChartDataHelper.invalidValue.intValue() : dayTurnover;
                                }
                            }
                            // An invalid lookup falls back to turnover, which still holds the
                            // invalid marker at this point.
                            if (kLineTurnover == ChartDataHelper.invalidValue.intValue()) {
                                kLineTurnover = turnover;
                            }
                        } else {
                            kLineTurnover = turnover;
                        }
                    } else {
                        kLineTurnover = turnover;
                    }
                    // With no source value and non-zero volume, turnover is derived from volume:
                    // cn divides by circulating stock with factor 100, hk and us by
                    // HKOrUSAllVolume with factor 1, e.g. cn 5,000 / 1,000,000 × 100 × 100 = 50.
                    if (kLineTurnover == ChartDataHelper.invalidValue.intValue() && volumeAmount != 0.0d) {
                        double circulateStock;
                        int ratio;
                        if (layoutMarketType == MarketType.cn) {
                            circulateStock = object.circulateStock;
                            ratio = 100;
                        } else if (layoutMarketType != MarketType.us && layoutMarketType != MarketType.hk) {
                            circulateStock = 0.0d;
                            ratio = 0;
                        } else {
                            circulateStock = object.HKOrUSAllVolume;
                            ratio = 1;
                        }
                        // A zero denominator keeps the invalid marker.
                        if (circulateStock != 0.0d) {
                            turnover = volumeAmount / circulateStock * 100.0d * ratio;
                        } else {
                            turnover = kLineTurnover;
                        }
                    } else {
                        turnover = kLineTurnover;
                    }
                }
            }
            // Only a turnover that differs from the invalid marker is formatted.
            if (turnover != ChartDataHelper.invalidValue.intValue()) {
                StockFormatUtils.formatChange(turnover, 2, true, false);
            }
        } else {
            // Without a selection the quote object formats its own turnover.
            object.fmtTurnover();
        }
        QuoteFormat.formatWithDigits(item.getAmount(), scale);
        QuoteFormat.formatVolume(item.getAmount(), true);
        // Average price applies only to realtime items.
        if (item instanceof SFStockChartRealtimeItemProperty) {
            SFStockChartRealtimeItemProperty realtimeItem2 = (SFStockChartRealtimeItemProperty) item;
            realtimeItem2.getAvg_price();
            QuoteFormat.formatWithDigits(realtimeItem2.getAvg_price(), scale);
        }
        QuoteFormat.formatVolume(item.getOpenInterest(), true);
        // Settlement applies only to K-line items.
        boolean isKLine = item instanceof SFStockChartKLineItemProperty;
        if (isKLine) {
            QuoteFormat.formatVolume(((SFStockChartKLineItemProperty) item).getSettle(), true);
        }
        // After-hours volume and amount apply to K-line items in visible periods when the stock
        // reports isScience or isSecondBoard.
        if (isKLine && KLineTypeChecks.isVisibleType(chartPeriod) && (object.isScience() || object.isSecondBoard())) {
            SFStockChartKLineItemProperty lineItem = (SFStockChartKLineItemProperty) item;
            QuoteFormat.formatVolume(lineItem.getPostVol(), true);
            QuoteFormat.formatVolume(lineItem.getPostAmt(), true);
        }
    }

    /**
     * 返回K线日期文本。
     */
    private String getDateText(SFStockObject stockObject, KlinePeriod period,
                               SFStockChartItemProperty chartItem, boolean hasSelectedBar) {
        // Patch redirect check; when the patch handles the call, its string is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(hasSelectedBar ? (byte) 1 : (byte) 0), new Integer(1), stockObject, period, chartItem}, this, changeQuickRedirect, false, "061cc34b645fb2faeac85416a7a6e236", new Class[]{Boolean.TYPE, Integer.TYPE, SFStockObject.class, KlinePeriod.class, SFStockChartItemProperty.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String date = chartItem.getDate();
        // The weekday name is looked up from the item date with the instance's yyyy-MM-dd format,
        // and the time is shortened by truncateToTime.
        String weekday = DateFormatUtils.getWeekdayName(date, this.dateFormat);
        String time = DateFormatUtils.truncateToTime(chartItem.getTime());
        // Without a selection the raw item date is returned.
        if (hasSelectedBar) {
            if (!TextUtils.isEmpty(date)) {
                // RealtimeDay5 and time-type periods show date, weekday and time; intraday
                // realtime periods show only the time; other periods show date and weekday, plus
                // the time in the wh market.
                if (period == KlinePeriod.RealtimeDay5 || KLineTypeChecks.isTimeType(period)) {
                    date = date + " " + weekday + " " + time;
                } else if (period == KlinePeriod.Realtime || period == KlinePeriod.Premarket_Realtime || period == KlinePeriod.Aftermarket_Realtime || period == KlinePeriod.All_Realtime) {
                    date = time;
                } else if (stockObject.getStockType() != MarketType.wh) {
                    date = date + " " + weekday;
                } else {
                    date = date + " " + weekday + " " + time;
                }
            } else {
                // With no date, a selected bar shows the time alone.
                date = time;
            }
        }
        // A null or empty result becomes an empty string.
        if (!TextUtils.isEmpty(date)) {
            return date;
        }
        return "";
    }
}
