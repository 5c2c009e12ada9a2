/*
 * Converts raw K-line bars into front- or back-adjusted prices using a date-ordered list of
 * adjustment factors. buildFuquanData produces a new adjusted series for a whole chart, while
 * applyFuquanToLastItem rewrites only the final bar of an existing chart from the newest bar of a
 * fresher series. Both pick, for each bar, the latest factor dated on or before it by comparing
 * toDateInt keys, and send open, high, low and close through restorePrice, which chooses a formula
 * by market and rehab type. Volume, amount, settle and post fields are copied unchanged.
 */
package app.stockchart.fuquan;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartFuquanProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.ChartDataHelper;
import app.chart2.RehabType;
import finance.stock.MarketType;
import app.util2.DateUtils;
import app.util2.ObjectPathUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * K线复权相关的工具类
 */
public final class StockChartFuquan {
    /**
     * Consulted by PatchProxy.proxy at the start of every method here; a supported result replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将日期转换为 yyyyMMdd 形式的整数，便于比较
     */
    public static int toDateInt(Calendar calendar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendar}, null, changeQuickRedirect, true, "9b9366758443678d7085dd375cd4743b", new Class[]{Calendar.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, hence
        // the +1. A month index of 2 with day 5 adds 305 to year times 10000, so later days give
        // larger integers and the time of day is ignored.
        return (calendar.get(1) * 10000) + ((calendar.get(2) + 1) * 100) + calendar.get(5);
    }

    /**
     * Overwrites the last bar of chartData with adjusted values from the last bar of latestData,
     * only when that bar falls on the stock's data day and rehabType is Front or Back; otherwise
     * chartData is left untouched. A null or empty input, or a null stockObject (rejected by the
     * instanceof test), skips the method entirely.
     */
    public static void applyFuquanToLastItem(SFStockChartData chartData, SFStockChartData latestData, ArrayList<SFStockChartFuquanProperty> factorList, RehabType rehabType, SFStockObject stockObject) {
        if (PatchProxy.proxy(new Object[]{chartData, latestData, factorList, rehabType, stockObject}, null, changeQuickRedirect, true, "d7d2948f81b4bc51d2fd76060e95f504", new Class[]{SFStockChartData.class, SFStockChartData.class, List.class, RehabType.class, SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (chartData != null && latestData != null && ObjectPathUtils.isListNotEmpty(chartData.getDataItems()) && ObjectPathUtils.isListNotEmpty(latestData.getDataItems()) && ObjectPathUtils.isListNotEmpty(factorList) && (stockObject instanceof SFStockObject)) {
            try {
                MarketType stockType = stockObject.getStockType();
                MarketType cnType = MarketType.cn;
                MarketType effectiveType = stockType;
                MarketType fundType = MarketType.fund;
                // A mainland stock flagged as a fund is treated as fund, both for choosing factor
                // fields and for the restorePrice formula.
                if (stockType == cnType && stockObject.isStockFundType()) {
                    effectiveType = fundType;
                }
                SFStockChartKLineItemProperty latestItem = (SFStockChartKLineItemProperty) latestData.getDataItems().get(latestData.getDataItems().size() - 1);
                SFStockChartKLineItemProperty lastItem = (SFStockChartKLineItemProperty) chartData.getDataItems().get(chartData.getDataItems().size() - 1);
                Calendar dateCalendar = latestItem.getDateCalendar();
                // The stock's data day is parsed from its yyyy-MM-dd form and compared field by
                // field with the newest bar's date; nothing is written when they differ.
                Calendar dataDayCalendar = DateUtils.parseCalendar(ChartDataHelper.formatDataDay(stockObject), "yyyy-MM-dd");
                boolean sameYear = dataDayCalendar.get(1) == dateCalendar.get(1);
                boolean sameMonth = dataDayCalendar.get(2) == dateCalendar.get(2);
                boolean sameDay = dataDayCalendar.get(5) == dateCalendar.get(5);
                if (sameYear && sameMonth && sameDay && (rehabType == RehabType.Back || rehabType == RehabType.Front)) {
                    int index = factorList.size() - 1;
                    float offset = 0.0f;
                    Calendar itemCalendar = latestItem.getDateCalendar();
                    // Starts as the invalid marker with offset 0, so if no factor is dated on or
                    // before the bar, restorePrice returns the prices unchanged.
                    float factor = ChartDataHelper.invalidValue.intValue();
                    // 从最新的复权因子往前找，取第一个不晚于该日期的因子
                    while (true) {
                        if (index < 0) {
                            break;
                        }
                        SFStockChartFuquanProperty fuquanProperty = factorList.get(index);
                        Calendar factorCalendar = fuquanProperty.getDateCalendar();
                        // A factor dated after the bar is skipped, and equal dates match. With
                        // factor keys 100 and 200 in list order, a bar keyed 150 skips 200 and
                        // takes 100.
                        if (toDateInt(itemCalendar) < toDateInt(factorCalendar)) {
                            index--;
                            continue;
                        }
                        // Funds use the S and U fields as factor and offset; every other market
                        // uses F and C.
                        if (effectiveType == fundType) {
                            factor = fuquanProperty.getS();
                            offset = fuquanProperty.getU();
                        } else {
                            factor = fuquanProperty.getF();
                            offset = fuquanProperty.getC();
                        }
                        break;
                    }
                    double close = latestItem.getClose();
                    double high = latestItem.getHigh();
                    double low = latestItem.getLow();
                    double open = latestItem.getOpen();
                    double volume = latestItem.getVolume();
                    double amount = latestItem.getAmount();
                    double settle = latestItem.getSettle();
                    double postVol = latestItem.getPostVol();
                    double postAmt = latestItem.getPostAmt();
                    // Values come from latestItem but are written onto lastItem, so chartData
                    // keeps its own bar object while taking the newer prices and date.
                    lastItem.setClose(restorePrice(close, factor, offset, effectiveType, rehabType));
                    lastItem.setHigh(restorePrice(high, factor, offset, effectiveType, rehabType));
                    lastItem.setLow(restorePrice(low, factor, offset, effectiveType, rehabType));
                    lastItem.setOpen(restorePrice(open, factor, offset, effectiveType, rehabType));
                    lastItem.setVolume(volume);
                    lastItem.setAmount(amount);
                    lastItem.setSettle(settle);
                    lastItem.setPostVol(postVol);
                    lastItem.setPostAmt(postAmt);
                    lastItem.setDate(latestItem.getDate());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns price unchanged when factor equals the invalid marker or zero, and for any rehabType
     * other than Front or Back. Front: cn divides by factor, us multiplies and adds offset, fund
     * subtracts offset then divides, other markets multiply. Back: hk and fund multiply and add
     * offset, the rest multiply. With price 10, factor 2 and offset 0.5, front cn gives 5, front
     * fund 4.75, back hk 20.5, back cn 20.
     */
    public static double restorePrice(double price, float factor, float offset, MarketType marketType, RehabType rehabType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(price), new Float(factor), new Float(offset), marketType, rehabType}, null, changeQuickRedirect, true, "9988430fe1d1426c2c317e27d09c54f0", new Class[]{Double.TYPE, Float.TYPE, Float.TYPE, MarketType.class, RehabType.class}, Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        if (factor == ChartDataHelper.invalidValue.intValue() || factor == 0.0f) {
            return price;
        }
        return rehabType == RehabType.Front ? (marketType == MarketType.cn ? price / factor : marketType == MarketType.us ? (price * factor) + offset : marketType == MarketType.fund ? (price - offset) / factor : price * factor) : rehabType == RehabType.Back ? ((marketType == MarketType.hk || marketType == MarketType.fund) ? (price * factor) + offset : price * factor) : price;
    }

    /**
     * Returns a new adjusted series built on chartData.cloneConfig(), or chartData itself when it
     * has no items, the factor list is empty, or rehabType is neither Front nor Back. marketType
     * is used as given, so only MarketType.fund selects the S and U fields. A null chartData
     * throws inside the outer try and yields null.
     */
    public static SFStockChartData buildFuquanData(SFStockChartData chartData, ArrayList<SFStockChartFuquanProperty> factorList, RehabType rehabType, MarketType marketType) {
        SFStockChartData fuquanData;
        float factorValue;
        float offsetValue;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chartData, factorList, rehabType, marketType}, null, changeQuickRedirect, true, "cafaa52b4db8ddc50eda09bc393b26c3", new Class[]{SFStockChartData.class, ArrayList.class, RehabType.class, MarketType.class}, SFStockChartData.class);
        if (result.isSupported) {
            return (SFStockChartData) result.result;
        }
        // Only the inner catch assigns this, and it returns at once, so the outer catch always
        // returns null.
        SFStockChartData resultData = null;
        try {
            if (!ObjectPathUtils.isListNotEmpty(chartData.getDataItems()) || !ObjectPathUtils.isListNotEmpty(factorList)) {
                return chartData;
            }
            if (rehabType == RehabType.Back || rehabType == RehabType.Front) {
                fuquanData = chartData.cloneConfig();
                try {
                    ArrayList<SFStockChartItemProperty> items = new ArrayList<>();
                    List<SFStockChartItemProperty> dataItems = chartData.getDataItems();
                    int size = dataItems.size();
                    // factorIndex is not reset per bar: bars are walked newest to oldest and
                    // factors from the last element back, so each factor is passed over at most
                    // once. Both lists must be in ascending date order for the right factor to be
                    // picked.
                    int factorIndex = factorList.size() - 1;
                    float offset = 0.0f;
                    for (int itemIndex = size - 1; itemIndex >= 0; itemIndex--) {
                        SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(itemIndex);
                        Calendar dateCalendar = item.getDateCalendar();
                        float factor = ChartDataHelper.invalidValue.intValue();
                        // 复权因子的下标随K线从新到旧依次后退
                        while (true) {
                            if (factorIndex >= 0) {
                                SFStockChartFuquanProperty fuquanProperty = factorList.get(factorIndex);
                                Calendar factorCalendar = fuquanProperty.getDateCalendar();
                                // With factor keys 100 and 200 and bars keyed 250, 200, 150 and 50
                                // (newest first), the bars take 200, then 200 (equal dates match),
                                // then 100, and for 50 the index drops below zero.
                                if (toDateInt(dateCalendar) < toDateInt(factorCalendar)) {
                                    factorIndex--;
                                } else {
                                    if (marketType == MarketType.fund) {
                                        factorValue = fuquanProperty.getS();
                                        offsetValue = fuquanProperty.getU();
                                    } else {
                                        factorValue = fuquanProperty.getF();
                                        offsetValue = fuquanProperty.getC();
                                    }
                                    offset = offsetValue;
                                    factor = factorValue;
                                    break;
                                }
                            } else {
                                // Bars older than every factor keep the invalid factor and offset
                                // 0, so their prices stay raw; factorIndex stays negative, so
                                // every remaining older bar takes this branch too.
                                offset = 0.0f;
                                break;
                            }
                        }
                        double close = item.getClose();
                        double high = item.getHigh();
                        double low = item.getLow();
                        double open = item.getOpen();
                        double volume = item.getVolume();
                        double amount = item.getAmount();
                        double settle = item.getSettle();
                        double postVol = item.getPostVol();
                        double postAmt = item.getPostAmt();
                        // A new item is built rather than editing the source, so chartData's own
                        // bars are left untouched.
                        SFStockChartKLineItemProperty fuquanItem = new SFStockChartKLineItemProperty();
                        fuquanItem.setClose(restorePrice(close, factor, offset, marketType, rehabType));
                        fuquanItem.setHigh(restorePrice(high, factor, offset, marketType, rehabType));
                        fuquanItem.setLow(restorePrice(low, factor, offset, marketType, rehabType));
                        fuquanItem.setOpen(restorePrice(open, factor, offset, marketType, rehabType));
                        fuquanItem.setVolume(volume);
                        fuquanItem.setAmount(amount);
                        fuquanItem.setSettle(settle);
                        fuquanItem.setPostVol(postVol);
                        fuquanItem.setPostAmt(postAmt);
                        fuquanItem.setDate(item.getDate());
                        fuquanItem.setTime(item.getTime());
                        // Index 0 is the oldest bar, so the publish price is adjusted with the
                        // factor in force for that bar; a publish price of zero is not converted.
                        if (itemIndex == 0 && chartData.getPublishPrice() != 0.0d) {
                            fuquanData.setPublishPrice(restorePrice(chartData.getPublishPrice(), factor, offset, marketType, rehabType));
                        }
                        items.add(fuquanItem);
                    }
                    if (ObjectPathUtils.isListNotEmpty(items)) {
                        // Items were collected newest first; reversing restores chartData's order,
                        // so index i in the result matches index i in the source.
                        Collections.reverse(items);
                    }
                    fuquanData.setDataItems(items);
                    return fuquanData;
                } catch (Exception e) {
                    // After a failure mid-loop, the clone is returned as it stands, without the
                    // partly built list attached.
                    resultData = fuquanData;
                    e.printStackTrace();
                    return resultData;
                }
            }
            return chartData;
        } catch (Exception e) {
            e.printStackTrace();
            return resultData;
        }
    }
}
