/*
 * Fills an SFStockObject from one quote line that has already been split into string columns, in
 * two passes that run in order on the same line and object. parseFields copies each column whose
 * position the ColumnMap supplies, converting numbers with NumberParser and applying the map's
 * multipliers and volume unit. normalizeStatus then works from what parseFields stored: it sets
 * the trading status, computes US per-share figures and turnover, fills or resplits dates, takes
 * the msci currency from the symbol, and recomputes diff and chg. Both methods change the passed
 * object in place and share only the static changeQuickRedirect given to PatchProxy.
 */
package finance.stock;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.DateUtils;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import network.ConnectionManager;

import quote.fields.ColumnMap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ColumnApplier {
    /**
     * Passed as the redirect argument to both PatchProxy.proxy calls below; because it is static,
     * one assignment reaches both methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies one split quote line into stockObj, using the positions held in columns. Each column
     * is read only when its index is below fields.length, so a short line keeps earlier values
     * instead of throwing. An index of Integer.MAX_VALUE is never reached. Block order matters,
     * because later blocks overwrite dataDay, dataTime and the order-book prices. String columns
     * are stored as given, so an empty string replaces the old value unless isNotEmptyString is
     * checked.
     */
    public static void parseFields(String[] fields, ColumnMap columns, SFStockObject stockObj) {
        // When the patch proxy reports the call as supported, the body is skipped and stockObj is
        // left untouched.
        if (PatchProxy.proxy(new Object[]{fields, columns, stockObj}, null, changeQuickRedirect, true, "06458ea64c7fd5e1cf0d135e70442f4f", new Class[]{String[].class, ColumnMap.class, SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Names are only replaced by non-empty values, so a blank column keeps the name already
        // held.
        if (fields.length > columns.enNameIndex) {
            String name = fields[columns.enNameIndex];
            if (ObjectPathUtils.isNotEmptyString(name)) {
                stockObj.en_name = name;
            }
        }
        // cn_name uses the same rule as en_name: only a non-empty column replaces the stored name.
        if (fields.length > columns.cnNameIndex) {
            String name2 = fields[columns.cnNameIndex];
            if (ObjectPathUtils.isNotEmptyString(name2)) {
                stockObj.cn_name = name2;
            }
        }
        if (fields.length > columns.openIndex) {
            stockObj.open = NumberParser.toDouble(fields[columns.openIndex]);
        }
        // The last_close stored here is not final: for non-fund quotes, normalizeStatus replaces a
        // zero last_close with open before computing diff and chg, and it reads last_close as the
        // US turnover price fallback.
        if (fields.length > columns.lastCloseIndex) {
            stockObj.last_close = NumberParser.toDouble(fields[columns.lastCloseIndex]);
        }
        // normalizeStatus reads price for the US turnover test and as the base of diff and chg;
        // for hk quotes where requireShowHKBuySellValue holds, buy replaces it afterwards.
        if (fields.length > columns.priceIndex) {
            stockObj.price = NumberParser.toDouble(fields[columns.priceIndex]);
        }
        // max and min are copied as plain doubles, with no scaling and no check against price.
        if (fields.length > columns.maxIndex) {
            stockObj.max = NumberParser.toDouble(fields[columns.maxIndex]);
        }
        if (fields.length > columns.minIndex) {
            stockObj.min = NumberParser.toDouble(fields[columns.minIndex]);
        }
        // buy and sell must be set before the hk block near the end of this method, which builds
        // the ten bid and ask levels from them; normalizeStatus also copies buy into price for
        // some hk quotes.
        if (fields.length > columns.buyIndex) {
            stockObj.buy = NumberParser.toDouble(fields[columns.buyIndex]);
        }
        if (fields.length > columns.sellIndex) {
            stockObj.sell = NumberParser.toDouble(fields[columns.sellIndex]);
        }
        if (fields.length > columns.amountIndex) {
            // amount is scaled by the layout's multiplier, so a raw 1500 with amountMultiplier
            // 10000 gives 15,000,000.
            stockObj.amount = NumberParser.toDouble(fields[columns.amountIndex]) * columns.amountMultiplier;
        }
        if (fields.length > columns.volumeIndex) {
            // origin_volume keeps the raw figure, and volume is that figure divided by volumeUnit,
            // so 250000 with a unit of 100 gives 2500.
            stockObj.origin_volume = NumberParser.toDouble(fields[columns.volumeIndex]);
            // This is plain double division, so a volumeUnit of 0 gives Infinity, or NaN when the
            // raw volume is also 0, instead of throwing; the same holds for the late-trade
            // divisions further down.
            stockObj.volume = stockObj.origin_volume / columns.volumeUnit;
            // For cn, cb and rp quotes with a volumeUnit of 100, volume is scaled back up when
            // type starts with Z, G or R. It is multiplied by 10 when there is no connection, when
            // isViewDetails is false, or when the symbol starts with "sz", and by 100 otherwise.
            // For example, a raw 250000 becomes 2500, then 25000 or 250000. Any other type is left
            // at 2500, and volumeRequireUpdate is set instead.
            if ((stockObj.getStockType() == MarketType.cn || stockObj.getStockType() == MarketType.cb || stockObj.getStockType() == MarketType.rp) && columns.volumeUnit == 100.0d) {
                if (ObjectPathUtils.isNotEmptyString(stockObj.type) && (stockObj.type.startsWith("Z") || stockObj.type.startsWith("G") || stockObj.type.startsWith("R"))) {
                    stockObj.volume *= (!ConnectionManager.instance.isConnected() || !stockObj.isViewDetails || stockObj.getSymbol().startsWith("sz")) ? 10.0d : 100.0d;
                    // volumeRequireUpdate changes only for cn, cb and rp quotes with a unit of
                    // 100; every other quote keeps the value it already had.
                    stockObj.volumeRequireUpdate = false;
                } else {
                    stockObj.volumeRequireUpdate = true;
                }
            }
        }
        // When there is no day column, a US market-status row clears dataDay instead of keeping
        // the previous one.
        if (fields.length > columns.dataDayIndex) {
            // dataDay is copied here for every type with a day column, but the time-column split,
            // the gn and cff-group re-reads and the timeIndex block below can each replace it, and
            // the last write wins.
            stockObj.dataDay = fields[columns.dataDayIndex];
        } else if (stockObj.isUSMarketStatus()) {
            stockObj.dataDay = null;
        }
        if (fields.length > columns.dataTimeIndex) {
            // For these types, the time column holds the day and the time separated by a space,
            // and it is split into dataDay and dataTime. A value without a space leaves both
            // fields unchanged.
            if (stockObj.getStockType() == MarketType.uk || stockObj.getStockType() == MarketType.gpop || stockObj.getStockType() == MarketType.spop || (stockObj.getStockType() == MarketType.market_status && !stockObj.isUSMarketStatus())) {
                String[] dates = fields[columns.dataTimeIndex].split(" ");
                if (dates.length > 1) {
                    // A value "day time" becomes dataDay "day" and dataTime "time"; a value with
                    // more than one space keeps only the first two pieces.
                    stockObj.dataDay = dates[0];
                    stockObj.dataTime = dates[1];
                }
            } else {
                // The unsplit value stored here may be replaced again by the gn or cff-group
                // re-reads and the timeIndex block below, and for fund quotes by normalizeStatus.
                stockObj.dataTime = fields[columns.dataTimeIndex];
            }
        }
        // For us quotes, normalizeStatus recomputes turnover from volume and the share count at
        // position 19, so this parsed value survives only for other types.
        if (fields.length > columns.turnoverIndex) {
            stockObj.turnover = NumberParser.toDouble(fields[columns.turnoverIndex]);
        }
        // pe, the total and circulating values, the 52-week range and the average volume below are
        // copied unscaled, and nothing else in this class reads them.
        if (fields.length > columns.peIndex) {
            stockObj.pe = NumberParser.toDouble(fields[columns.peIndex]);
        }
        if (fields.length > columns.totalPriceIndex) {
            stockObj.totalPrice = NumberParser.toDouble(fields[columns.totalPriceIndex]);
        }
        if (fields.length > columns.circulatePriceIndex) {
            stockObj.circulatePrice = NumberParser.toDouble(fields[columns.circulatePriceIndex]);
        }
        if (fields.length > columns.week52MinIndex) {
            stockObj.week52Min = NumberParser.toDouble(fields[columns.week52MinIndex]);
        }
        if (fields.length > columns.week52MaxIndex) {
            stockObj.week52Max = NumberParser.toDouble(fields[columns.week52MaxIndex]);
        }
        if (fields.length > columns.avgTransVolumeIndex) {
            stockObj.avgTransVolume = NumberParser.toDouble(fields[columns.avgTransVolumeIndex]);
        }
        // These blocks re-read the day and time columns already copied above. For gn, the time
        // arrives as HHmmss and is reformatted, so "093005" becomes "09:30:05". If parseCalendar
        // returns null, the raw string copied earlier stays in dataTime.
        if (stockObj.getStockType() == MarketType.gn) {
            if (fields.length > columns.dataDayIndex) {
                String dataDate = fields[columns.dataDayIndex];
                if (ObjectPathUtils.isNotEmptyString(dataDate)) {
                    stockObj.dataDay = dataDate;
                }
            }
            if (fields.length > columns.dataTimeIndex) {
                String dataTimeStr = fields[columns.dataTimeIndex];
                if (ObjectPathUtils.isNotEmptyString(dataTimeStr)) {
                    Calendar calendar = DateUtils.parseCalendar(dataTimeStr, "HHmmss");
                    if (calendar != null) {
                        stockObj.dataTime = DateUtils.formatDate(calendar.getTimeInMillis(), "HH:mm:ss");
                    }
                }
            }
        } else if (stockObj.getStockType() == MarketType.cff || stockObj.getStockType() == MarketType.global || stockObj.getStockType() == MarketType.wh || stockObj.getStockType() == MarketType.gi || stockObj.getStockType() == MarketType.spot) {
            if (fields.length > columns.dataDayIndex) {
                String dataDate2 = fields[columns.dataDayIndex];
                if (ObjectPathUtils.isNotEmptyString(dataDate2)) {
                    stockObj.dataDay = dataDate2;
                }
            }
            if (fields.length > columns.dataTimeIndex) {
                String dataTimeStr2 = fields[columns.dataTimeIndex];
                if (ObjectPathUtils.isNotEmptyString(dataTimeStr2)) {
                    stockObj.dataTime = dataTimeStr2;
                }
            }
        }
        // The futures columns from open interest through the limit prices are plain doubles with
        // no multiplier; like every numeric column, each is skipped only when the line is too
        // short to reach its index.
        if (fields.length > columns.openInterestIndex) {
            stockObj.openInterest = NumberParser.toDouble(fields[columns.openInterestIndex]);
        }
        if (fields.length > columns.futuresBuyPriceIndex) {
            stockObj.futuresBuyPrice = NumberParser.toDouble(fields[columns.futuresBuyPriceIndex]);
        }
        if (fields.length > columns.futuresSellPriceIndex) {
            stockObj.futuresSellPrice = NumberParser.toDouble(fields[columns.futuresSellPriceIndex]);
        }
        if (fields.length > columns.futuresBuyVolumeIndex) {
            stockObj.futuresBuyVolume = NumberParser.toDouble(fields[columns.futuresBuyVolumeIndex]);
        }
        if (fields.length > columns.futuresSellVolumeIndex) {
            stockObj.futuresSellVolume = NumberParser.toDouble(fields[columns.futuresSellVolumeIndex]);
        }
        if (fields.length > columns.fSettlementPriceIndex) {
            stockObj.fSettlementPrice = NumberParser.toDouble(fields[columns.fSettlementPriceIndex]);
        }
        if (fields.length > columns.fClosePriceIndex) {
            stockObj.fClosePrice = NumberParser.toDouble(fields[columns.fClosePriceIndex]);
        }
        if (fields.length > columns.fPositionIndex) {
            stockObj.fPosition = NumberParser.toDouble(fields[columns.fPositionIndex]);
        }
        if (fields.length > columns.fLastPositionIndex) {
            stockObj.fLastPosition = NumberParser.toDouble(fields[columns.fLastPositionIndex]);
        }
        if (fields.length > columns.fUpStopPriceIndex) {
            stockObj.fUpStopPrice = NumberParser.toDouble(fields[columns.fUpStopPriceIndex]);
        }
        if (fields.length > columns.fDownStopPriceIndex) {
            stockObj.fDownStopPrice = NumberParser.toDouble(fields[columns.fDownStopPriceIndex]);
        }
        // Premarket columns are plain doubles, except premarketChg, which is divided by 100 below,
        // and premarketDateTime, which is stored as the raw string.
        if (fields.length > columns.premarketPriceIndex) {
            stockObj.premarketPrice = NumberParser.toDouble(fields[columns.premarketPriceIndex]);
        }
        if (fields.length > columns.premarketChgIndex) {
            // The value is divided by 100, so 2.5 is stored as 0.025.
            stockObj.premarketChg = NumberParser.toDouble(fields[columns.premarketChgIndex]) / 100.0d;
        }
        if (fields.length > columns.premarketDiffIndex) {
            stockObj.premarketDiff = NumberParser.toDouble(fields[columns.premarketDiffIndex]);
        }
        if (fields.length > columns.premarketDateTimeIndex) {
            // premarketDateTime is independent of dataDay and dataTime; no block here splits or
            // reformats it.
            stockObj.premarketDateTime = fields[columns.premarketDateTimeIndex];
        }
        if (fields.length > columns.premarketVolumeIndex) {
            stockObj.premarketVolume = NumberParser.toDouble(fields[columns.premarketVolumeIndex]);
        }
        if (fields.length > columns.premarketMaxIndex) {
            stockObj.premarketMax = NumberParser.toDouble(fields[columns.premarketMaxIndex]);
        }
        if (fields.length > columns.premarketMinIndex) {
            stockObj.premarketMin = NumberParser.toDouble(fields[columns.premarketMinIndex]);
        }
        if (fields.length > columns.premarketOpenIndex) {
            stockObj.premarketOpen = NumberParser.toDouble(fields[columns.premarketOpenIndex]);
        }
        if (fields.length > columns.premarketAmountIndex) {
            stockObj.premarketAmount = NumberParser.toDouble(fields[columns.premarketAmountIndex]);
        }
        if (fields.length > columns.premarketLastCloseIndex) {
            stockObj.premarketLastClose = NumberParser.toDouble(fields[columns.premarketLastCloseIndex]);
        }
        // The book is read one column at a time: ten bid levels, then ten ask levels, each price
        // next to its volume. A level whose index lies beyond the end of the line keeps what an
        // earlier quote stored, so a shorter line can hold new values for the levels it reaches
        // and old values for the rest. Volumes here are not divided by volumeUnit.
        if (fields.length > columns.buyPrice1Index) {
            stockObj.buyPrice1 = NumberParser.toDouble(fields[columns.buyPrice1Index]);
        }
        if (fields.length > columns.buyVolume1Index) {
            stockObj.buyVolume1 = NumberParser.toDouble(fields[columns.buyVolume1Index]);
        }
        if (fields.length > columns.buyPrice2Index) {
            stockObj.buyPrice2 = NumberParser.toDouble(fields[columns.buyPrice2Index]);
        }
        if (fields.length > columns.buyVolume2Index) {
            stockObj.buyVolume2 = NumberParser.toDouble(fields[columns.buyVolume2Index]);
        }
        if (fields.length > columns.buyPrice3Index) {
            stockObj.buyPrice3 = NumberParser.toDouble(fields[columns.buyPrice3Index]);
        }
        if (fields.length > columns.buyVolume3Index) {
            stockObj.buyVolume3 = NumberParser.toDouble(fields[columns.buyVolume3Index]);
        }
        if (fields.length > columns.buyPrice4Index) {
            stockObj.buyPrice4 = NumberParser.toDouble(fields[columns.buyPrice4Index]);
        }
        if (fields.length > columns.buyVolume4Index) {
            stockObj.buyVolume4 = NumberParser.toDouble(fields[columns.buyVolume4Index]);
        }
        if (fields.length > columns.buyPrice5Index) {
            stockObj.buyPrice5 = NumberParser.toDouble(fields[columns.buyPrice5Index]);
        }
        if (fields.length > columns.buyVolume5Index) {
            stockObj.buyVolume5 = NumberParser.toDouble(fields[columns.buyVolume5Index]);
        }
        if (fields.length > columns.buyPrice6Index) {
            stockObj.buyPrice6 = NumberParser.toDouble(fields[columns.buyPrice6Index]);
        }
        if (fields.length > columns.buyVolume6Index) {
            stockObj.buyVolume6 = NumberParser.toDouble(fields[columns.buyVolume6Index]);
        }
        if (fields.length > columns.buyPrice7Index) {
            stockObj.buyPrice7 = NumberParser.toDouble(fields[columns.buyPrice7Index]);
        }
        if (fields.length > columns.buyVolume7Index) {
            stockObj.buyVolume7 = NumberParser.toDouble(fields[columns.buyVolume7Index]);
        }
        if (fields.length > columns.buyPrice8Index) {
            stockObj.buyPrice8 = NumberParser.toDouble(fields[columns.buyPrice8Index]);
        }
        if (fields.length > columns.buyVolume8Index) {
            stockObj.buyVolume8 = NumberParser.toDouble(fields[columns.buyVolume8Index]);
        }
        if (fields.length > columns.buyPrice9Index) {
            stockObj.buyPrice9 = NumberParser.toDouble(fields[columns.buyPrice9Index]);
        }
        if (fields.length > columns.buyVolume9Index) {
            stockObj.buyVolume9 = NumberParser.toDouble(fields[columns.buyVolume9Index]);
        }
        if (fields.length > columns.buyPrice10Index) {
            stockObj.buyPrice10 = NumberParser.toDouble(fields[columns.buyPrice10Index]);
        }
        if (fields.length > columns.buyVolume10Index) {
            stockObj.buyVolume10 = NumberParser.toDouble(fields[columns.buyVolume10Index]);
        }
        // The ask side follows the same per-level rule as the bid side; for hk quotes with a
        // non-zero step, the prices on both sides are then overwritten by the derived ladder.
        if (fields.length > columns.sellPrice1Index) {
            stockObj.sellPrice1 = NumberParser.toDouble(fields[columns.sellPrice1Index]);
        }
        if (fields.length > columns.sellVolume1Index) {
            stockObj.sellVolume1 = NumberParser.toDouble(fields[columns.sellVolume1Index]);
        }
        if (fields.length > columns.sellPrice2Index) {
            stockObj.sellPrice2 = NumberParser.toDouble(fields[columns.sellPrice2Index]);
        }
        if (fields.length > columns.sellVolume2Index) {
            stockObj.sellVolume2 = NumberParser.toDouble(fields[columns.sellVolume2Index]);
        }
        if (fields.length > columns.sellPrice3Index) {
            stockObj.sellPrice3 = NumberParser.toDouble(fields[columns.sellPrice3Index]);
        }
        if (fields.length > columns.sellVolume3Index) {
            stockObj.sellVolume3 = NumberParser.toDouble(fields[columns.sellVolume3Index]);
        }
        if (fields.length > columns.sellPrice4Index) {
            stockObj.sellPrice4 = NumberParser.toDouble(fields[columns.sellPrice4Index]);
        }
        if (fields.length > columns.sellVolume4Index) {
            stockObj.sellVolume4 = NumberParser.toDouble(fields[columns.sellVolume4Index]);
        }
        if (fields.length > columns.sellPrice5Index) {
            stockObj.sellPrice5 = NumberParser.toDouble(fields[columns.sellPrice5Index]);
        }
        if (fields.length > columns.sellVolume5Index) {
            stockObj.sellVolume5 = NumberParser.toDouble(fields[columns.sellVolume5Index]);
        }
        if (fields.length > columns.sellPrice6Index) {
            stockObj.sellPrice6 = NumberParser.toDouble(fields[columns.sellPrice6Index]);
        }
        if (fields.length > columns.sellVolume6Index) {
            stockObj.sellVolume6 = NumberParser.toDouble(fields[columns.sellVolume6Index]);
        }
        if (fields.length > columns.sellPrice7Index) {
            stockObj.sellPrice7 = NumberParser.toDouble(fields[columns.sellPrice7Index]);
        }
        if (fields.length > columns.sellVolume7Index) {
            stockObj.sellVolume7 = NumberParser.toDouble(fields[columns.sellVolume7Index]);
        }
        if (fields.length > columns.sellPrice8Index) {
            stockObj.sellPrice8 = NumberParser.toDouble(fields[columns.sellPrice8Index]);
        }
        if (fields.length > columns.sellVolume8Index) {
            stockObj.sellVolume8 = NumberParser.toDouble(fields[columns.sellVolume8Index]);
        }
        if (fields.length > columns.sellPrice9Index) {
            stockObj.sellPrice9 = NumberParser.toDouble(fields[columns.sellPrice9Index]);
        }
        if (fields.length > columns.sellVolume9Index) {
            stockObj.sellVolume9 = NumberParser.toDouble(fields[columns.sellVolume9Index]);
        }
        if (fields.length > columns.sellPrice10Index) {
            stockObj.sellPrice10 = NumberParser.toDouble(fields[columns.sellPrice10Index]);
        }
        if (fields.length > columns.sellVolume10Index) {
            stockObj.sellVolume10 = NumberParser.toDouble(fields[columns.sellVolume10Index]);
        }
        // For hk with a non-zero step, the ten bid levels are derived from buy stepping down by
        // hkBSValue, and the ask levels from sell stepping up. These overwrite the per-level
        // columns read above. For example, buy 10.00 and step 0.02 give 10.00, 9.98, and so on
        // down to 9.82. A zero buy or sell clears that side of the book instead. A zero step keeps
        // the parsed levels.
        if (stockObj.getStockType() == MarketType.hk && fields.length > columns.hkBSValueIndex) {
            // Reached only for hk lines long enough to hold the step column; for shorter lines,
            // the stored hkBSValue and all levels stay as they were left above.
            stockObj.hkBSValue = NumberParser.toDouble(fields[columns.hkBSValueIndex]);
            if (stockObj.hkBSValue != 0.0d) {
                if (stockObj.buy != 0.0d) {
                    // Level n is buy minus (n - 1) steps, so level 1 equals buy exactly. Only
                    // prices are derived; the bid volumes parsed above are left as they are.
                    stockObj.buyPrice1 = stockObj.buy - (stockObj.hkBSValue * 0.0d);
                    stockObj.buyPrice2 = stockObj.buy - (stockObj.hkBSValue * 1.0d);
                    stockObj.buyPrice3 = stockObj.buy - (stockObj.hkBSValue * 2.0d);
                    stockObj.buyPrice4 = stockObj.buy - (stockObj.hkBSValue * 3.0d);
                    stockObj.buyPrice5 = stockObj.buy - (stockObj.hkBSValue * 4.0d);
                    stockObj.buyPrice6 = stockObj.buy - (stockObj.hkBSValue * 5.0d);
                    stockObj.buyPrice7 = stockObj.buy - (stockObj.hkBSValue * 6.0d);
                    stockObj.buyPrice8 = stockObj.buy - (stockObj.hkBSValue * 7.0d);
                    stockObj.buyPrice9 = stockObj.buy - (stockObj.hkBSValue * 8.0d);
                    stockObj.buyPrice10 = stockObj.buy - (stockObj.hkBSValue * 9.0d);
                } else {
                    // The bid side is cleared only when buy is 0 and the step is non-zero; the ask
                    // side is handled separately just below.
                    stockObj.clearBuyNumData();
                }
                if (stockObj.sell != 0.0d) {
                    // Ask levels climb the same way: sell 10.02 with step 0.02 gives 10.02 at
                    // level 1 and about 10.20 at level 10, as the doubles may carry small rounding
                    // errors.
                    stockObj.sellPrice1 = stockObj.sell + (stockObj.hkBSValue * 0.0d);
                    stockObj.sellPrice2 = stockObj.sell + (stockObj.hkBSValue * 1.0d);
                    stockObj.sellPrice3 = stockObj.sell + (stockObj.hkBSValue * 2.0d);
                    stockObj.sellPrice4 = stockObj.sell + (stockObj.hkBSValue * 3.0d);
                    stockObj.sellPrice5 = stockObj.sell + (stockObj.hkBSValue * 4.0d);
                    stockObj.sellPrice6 = stockObj.sell + (stockObj.hkBSValue * 5.0d);
                    stockObj.sellPrice7 = stockObj.sell + (stockObj.hkBSValue * 6.0d);
                    stockObj.sellPrice8 = stockObj.sell + (stockObj.hkBSValue * 7.0d);
                    stockObj.sellPrice9 = stockObj.sell + (stockObj.hkBSValue * 8.0d);
                    stockObj.sellPrice10 = stockObj.sell + (stockObj.hkBSValue * 9.0d);
                } else {
                    stockObj.clearSellNumData();
                }
            }
        }
        // For non-fund quotes, normalizeStatus recomputes chg as diff / |last_close| or resets it
        // to 0. The scaled value survives only for fund quotes and for s_ symbols with a non-zero
        // price. For gi quotes with a non-zero price and no last close, it is divided by 100
        // again.
        if (fields.length > columns.chgIndex) {
            // chg is scaled by the layout's multiplier, so 1.25 with chgMultiplier 0.01 gives
            // 0.0125.
            stockObj.chg = NumberParser.toDouble(fields[columns.chgIndex]) * columns.chgMultiplier;
        }
        // For non-fund quotes, normalizeStatus overwrites this diff with price minus last_close,
        // or with 0 when price is 0. It survives only for fund quotes, for s_ symbols with a
        // non-zero price, and for gi quotes with a non-zero price and no last close.
        if (fields.length > columns.diffIndex) {
            stockObj.diff = NumberParser.toDouble(fields[columns.diffIndex]);
        }
        if (fields.length > columns.fundPriceIndex) {
            stockObj.fundPrice = NumberParser.toDouble(fields[columns.fundPriceIndex]);
        }
        // For fund quotes whose layout has a last-close column, normalizeStatus replaces this
        // fundDiff with fundPrice minus fundLastClose.
        if (fields.length > columns.fundDiffIndex) {
            stockObj.fundDiff = NumberParser.toDouble(fields[columns.fundDiffIndex]);
        }
        if (fields.length > columns.fundChgIndex) {
            // All fund period changes below use this same fundChgMultiplier.
            stockObj.fundChg = NumberParser.toDouble(fields[columns.fundChgIndex]) * columns.fundChgMultiplier;
        }
        if (fields.length > columns.fundOneWeekChgIndex) {
            stockObj.fundOneWeekChg = NumberParser.toDouble(fields[columns.fundOneWeekChgIndex]) * columns.fundChgMultiplier;
        }
        if (fields.length > columns.fundOneMonthChgIndex) {
            stockObj.fundOneMonthChg = NumberParser.toDouble(fields[columns.fundOneMonthChgIndex]) * columns.fundChgMultiplier;
        }
        if (fields.length > columns.fundThreeMonthChgIndex) {
            stockObj.fundThreeMonthChg = NumberParser.toDouble(fields[columns.fundThreeMonthChgIndex]) * columns.fundChgMultiplier;
        }
        if (fields.length > columns.fundSixMonthChgIndex) {
            stockObj.fundSixMonthChg = NumberParser.toDouble(fields[columns.fundSixMonthChgIndex]) * columns.fundChgMultiplier;
        }
        if (fields.length > columns.fundOneYearChgIndex) {
            stockObj.fundOneYearChg = NumberParser.toDouble(fields[columns.fundOneYearChgIndex]) * columns.fundChgMultiplier;
        }
        if (fields.length > columns.fundThreeYearChgIndex) {
            stockObj.fundThreeYearChg = NumberParser.toDouble(fields[columns.fundThreeYearChgIndex]) * columns.fundChgMultiplier;
        }
        if (fields.length > columns.fundFiveYearChgIndex) {
            stockObj.fundFiveYearChg = NumberParser.toDouble(fields[columns.fundFiveYearChgIndex]) * columns.fundChgMultiplier;
        }
        if (fields.length > columns.fundSinceBuildChgIndex) {
            stockObj.fundSinceBuildChg = NumberParser.toDouble(fields[columns.fundSinceBuildChgIndex]) * columns.fundChgMultiplier;
        }
        if (fields.length > columns.fundLastCloseIndex) {
            stockObj.fundLastClose = NumberParser.toDouble(fields[columns.fundLastCloseIndex]);
        }
        if (fields.length > columns.fundLJJZIndex) {
            stockObj.fundLJJZ = NumberParser.toDouble(fields[columns.fundLJJZIndex]);
        }
        if (fields.length > columns.fundJJGMIndex) {
            stockObj.fundJJGM = NumberParser.toDouble(fields[columns.fundJJGMIndex]);
        }
        if (fields.length > columns.fundDayIndex) {
            stockObj.fundDay = fields[columns.fundDayIndex];
        }
        // Order totals are plain doubles; the amounts are not scaled by amountMultiplier.
        if (fields.length > columns.orderBuyTotalAmountIndex) {
            stockObj.orderBuyTotalAmount = NumberParser.toDouble(fields[columns.orderBuyTotalAmountIndex]);
        }
        if (fields.length > columns.orderBuyTotalNumIndex) {
            stockObj.orderBuyTotalNum = NumberParser.toDouble(fields[columns.orderBuyTotalNumIndex]);
        }
        // Each 50-order queue is kept as the raw column text; nothing here splits it into orders,
        // unlike the '|'-separated status column further down.
        if (fields.length > columns.orderBuy50QueueIndex) {
            stockObj.orderBuy50Queue = fields[columns.orderBuy50QueueIndex];
        }
        if (fields.length > columns.orderSellTotalAmountIndex) {
            stockObj.orderSellTotalAmount = NumberParser.toDouble(fields[columns.orderSellTotalAmountIndex]);
        }
        if (fields.length > columns.orderSellTotalNumIndex) {
            stockObj.orderSellTotalNum = NumberParser.toDouble(fields[columns.orderSellTotalNumIndex]);
        }
        if (fields.length > columns.orderSell50QueueIndex) {
            stockObj.orderSell50Queue = fields[columns.orderSell50QueueIndex];
        }
        // For msci quotes, normalizeStatus may replace this with a currency taken from the symbol,
        // but only when that yields a non-empty part.
        if (fields.length > columns.currencyIndex) {
            stockObj.currency = fields[columns.currencyIndex];
        }
        if (fields.length > columns.msciEtfFlagIndex) {
            stockObj.msciEtfFlag = NumberParser.toInt(fields[columns.msciEtfFlagIndex]);
        }
        if (fields.length > columns.exercisePriceIndex) {
            stockObj.exercisePrice = NumberParser.toDouble(fields[columns.exercisePriceIndex]);
        }
        if (fields.length > columns.amplitudeIndex) {
            stockObj.amplitude = NumberParser.toDouble(fields[columns.amplitudeIndex]);
        }
        // The option Greeks, remaining days, intrinsic and time value, and implied volatility are
        // copied as plain doubles with no multiplier, unlike chg and the fund changes.
        if (fields.length > columns.opDeltaIndex) {
            stockObj.opDelta = NumberParser.toDouble(fields[columns.opDeltaIndex]);
        }
        if (fields.length > columns.opGammaIndex) {
            stockObj.opGamma = NumberParser.toDouble(fields[columns.opGammaIndex]);
        }
        if (fields.length > columns.opThetaIndex) {
            stockObj.opTheta = NumberParser.toDouble(fields[columns.opThetaIndex]);
        }
        if (fields.length > columns.opVegaIndex) {
            stockObj.opVega = NumberParser.toDouble(fields[columns.opVegaIndex]);
        }
        if (fields.length > columns.opTargetSymbolIndex) {
            stockObj.opTargetSymbol = fields[columns.opTargetSymbolIndex];
        }
        if (fields.length > columns.opExerciseDateIndex) {
            stockObj.opExerciseDate = fields[columns.opExerciseDateIndex];
        }
        if (fields.length > columns.opRemainingDaysIndex) {
            stockObj.opRemainingDays = NumberParser.toDouble(fields[columns.opRemainingDaysIndex]);
        }
        if (fields.length > columns.opValueStatusIndex) {
            stockObj.opValueStatus = NumberParser.toInt(fields[columns.opValueStatusIndex]);
        }
        if (fields.length > columns.opIntrinsicValueIndex) {
            stockObj.opIntrinsicValue = NumberParser.toDouble(fields[columns.opIntrinsicValueIndex]);
        }
        if (fields.length > columns.opTimeValueIndex) {
            stockObj.opTimeValue = NumberParser.toDouble(fields[columns.opTimeValueIndex]);
        }
        if (fields.length > columns.impliedVolatilityIndex) {
            stockObj.impliedVolatility = NumberParser.toDouble(fields[columns.impliedVolatilityIndex]);
        }
        // The time column is read as epoch milliseconds and overrides dataDay and dataTime set
        // earlier. The formatted "yyyy-MM-dd HH:mm:ss" string is split on its single space. Time
        // is stored only when that split gives exactly two parts.
        if (fields.length > columns.timeIndex) {
            // The value goes to formatDate as milliseconds, so the resulting dataDay and dataTime
            // follow that formatting, not the day and time columns read earlier.
            long timeMillis = NumberParser.toLong(fields[columns.timeIndex]);
            String date = DateUtils.formatDate(timeMillis, "yyyy-MM-dd HH:mm:ss");
            if (ObjectPathUtils.isNotEmptyString(date)) {
                String[] arrDate = date.split(" ");
                if (arrDate.length == 2) {
                    stockObj.dataDay = arrDate[0];
                    stockObj.dataTime = arrDate[1];
                    // time is written only together with dataDay and dataTime, so all three
                    // describe the same instant; when the formatted string does not split into two
                    // parts, all three keep their earlier values.
                    stockObj.time = timeMillis;
                }
            }
        }
        if (fields.length > columns.indexCategoryIndex) {
            stockObj.indexCategory = fields[columns.indexCategoryIndex];
        }
        if (fields.length > columns.perLotStockIndex) {
            stockObj.perLotStock = NumberParser.toInt(fields[columns.perLotStockIndex]);
        }
        // dataYear is a separate text column; it is not combined with dataDay here.
        if (fields.length > columns.dataYearIndex) {
            stockObj.dataYear = fields[columns.dataYearIndex];
        }
        // Late-trade fields are cleared whenever the layout defines a status column, even if this
        // line is too short to reach it. Values from an earlier quote therefore never carry over.
        if (columns.scienceStatusIndex != Integer.MAX_VALUE) {
            stockObj.clearScienceLateTradeInfo();
        }
        if (fields.length > columns.scienceStatusIndex) {
            // This column is a '|'-separated list, and split always yields at least one item, so
            // scienceStatus is always set. The meaning of the later items depends on which column
            // the status sits in. At column 33, items 1 and 2 are late-trade volume and amount. At
            // column 66, items 1, 2, 3, 7 and 9 are total count, volume, amount, revoked buy and
            // revoked sell. Volumes are divided by volumeUnit. Missing trailing items leave the
            // values cleared just above.
            String[] fundArr = fields[columns.scienceStatusIndex].split("\\|");
            // String.split drops trailing empty items, so "S|12|" yields two items and leaves the
            // amount as cleared above.
            if (fundArr.length > 0) {
                // scienceStatus takes the first item, which is the whole column when it holds no
                // '|'.
                stockObj.scienceStatus = fundArr[0];
                if (columns.scienceStatusIndex == 33) {
                    if (fundArr.length > 1) {
                        // The volume is divided by volumeUnit, while the amount below is not; with
                        // volumeUnit 100, an item of 1200 gives 12.
                        stockObj.lateTradeVolume = NumberParser.toDouble(fundArr[1]) / columns.volumeUnit;
                    }
                    if (fundArr.length > 2) {
                        // The amount is stored unscaled, with neither volumeUnit nor
                        // amountMultiplier applied.
                        stockObj.lateTradeAmount = NumberParser.toDouble(fundArr[2]);
                    }
                } else if (columns.scienceStatusIndex == 66) {
                    // For example, "A|5|30000|900000|x|x|x|200|x|100" with volumeUnit 100 gives
                    // total 5, volume 300, amount 900000, revoked buy 2 and revoked sell 1; items
                    // 4 to 6 and item 8 are ignored.
                    if (fundArr.length > 1) {
                        stockObj.lateTradeTotalNum = NumberParser.toDouble(fundArr[1]);
                    }
                    if (fundArr.length > 2) {
                        stockObj.lateTradeVolume = NumberParser.toDouble(fundArr[2]) / columns.volumeUnit;
                    }
                    if (fundArr.length > 3) {
                        stockObj.lateTradeAmount = NumberParser.toDouble(fundArr[3]);
                    }
                    if (fundArr.length > 7) {
                        stockObj.lateTradeRevokeBuy = NumberParser.toDouble(fundArr[7]) / columns.volumeUnit;
                    }
                    if (fundArr.length > 9) {
                        stockObj.lateTradeRevokeSell = NumberParser.toDouble(fundArr[9]) / columns.volumeUnit;
                    }
                }
            }
        }
        // ext_status, price_fiveMinutes and the final spread and security columns have no special
        // handling and are the last writes of this method.
        if (fields.length > columns.extStatusIndex) {
            stockObj.ext_status = fields[columns.extStatusIndex];
        }
        if (fields.length > columns.priceFiveMinutesIndex) {
            stockObj.price_fiveMinutes = NumberParser.toDouble(fields[columns.priceFiveMinutesIndex]);
        }
        //价差
        if (fields.length > columns.spreadIndex) {
            stockObj.spread = NumberParser.toDouble(fields[columns.spreadIndex]);
        }
        //证券类型
        if (fields.length > columns.securityTypeIndex) {
            stockObj.securityType = fields[columns.securityTypeIndex];
        }
        //证券等级
        if (fields.length > columns.securityLevelIndex) {
            stockObj.securityLevel = fields[columns.securityLevelIndex];
        }
    }

    /**
     * Finishes a quote already filled by field parsing. It sets the trading status, derives the US
     * per-share figures and turnover, fills in missing dates, and recomputes diff and chg. It
     * reads price, volume, last_close, buy and chg as they are stored on stockObj.
     */
    public static void normalizeStatus(String[] fields, ColumnMap columns, SFStockObject stockObj) {
        // When the patch proxy reports the call as supported, none of the post-processing below
        // runs.
        if (PatchProxy.proxy(new Object[]{fields, columns, stockObj}, null, changeQuickRedirect, true, "9f730b1edaa5d8b60efdbc2696887b32", new Class[]{String[].class, ColumnMap.class, SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Type and symbol are read once at the start. symbol is dereferenced for msci quotes and
        // for every non-fund quote with a non-zero price, so it must be non-null on those paths.
        MarketType stockType = stockObj.getStockType();
        String symbol = stockObj.getSymbol();
        // In this status branch, the letter codes and the sb numeric codes replace the status even
        // when it is Exit; only the numeric path for cn, rp and cb and the short-line reset keep
        // Exit.
        if (stockType == MarketType.cn || stockType == MarketType.rp || stockType == MarketType.cb || (stockType == MarketType.sb)) {
            if (fields.length > columns.statusIndex) {
                // Codes are compared with equals, so case and surrounding spaces must match
                // exactly; a padded " TP" falls through to the numeric parse.
                String tags = fields[columns.statusIndex];
                // Letter codes are matched first. PQ, KJ, PZ, ZJ, SJ and PH mean None, TP means
                // Stop, and LT means StopIntraday. Any other value is parsed as a numeric stop
                // code.
                if (tags.equals("PQ") || tags.equals("KJ") || tags.equals("PZ") || tags.equals("ZJ") || tags.equals("SJ") || tags.equals("PH")) {
                    stockObj.status = StockCodeUtils.TradeStopState.None;
                } else if (tags.equals("TP")) {
                    stockObj.status = StockCodeUtils.TradeStopState.Stop;
                } else if (tags.equals("LT")) {
                    stockObj.status = StockCodeUtils.TradeStopState.StopIntraday;
                } else {
                    // The same column is parsed again as an int, so a value such as "2" is matched
                    // by number; whatever toInt returns for other text is matched the same way.
                    int stopType = NumberParser.toInt(fields[columns.statusIndex]);
                    // For sb, only code 2 means Stop; every other number means None.
                    if (stockType == MarketType.sb) {
                        if (stopType == 2) {
                            stockObj.status = StockCodeUtils.TradeStopState.Stop;
                        } else {
                            stockObj.status = StockCodeUtils.TradeStopState.None;
                        }
                    } else {
                        // Once the status is Exit it is kept, whatever code arrives.
                        if (stockObj.status != StockCodeUtils.TradeStopState.Exit) {
                            // Look up the stop state whose code matches the parsed value
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(stopType)}, null, StockCodeUtils.TradeStopState.changeQuickRedirect, true, "de685f610e14e7891f1576139a23b357", new Class[]{int.class}, StockCodeUtils.TradeStopState.class);
                            // When the patch proxy answers, its state is used. Otherwise the loop
                            // takes the first state whose stopCode equals the parsed number, and
                            // falls back to None when none matches.
                            if (result.isSupported) {
                                stockObj.status = (StockCodeUtils.TradeStopState) result.result;
                            } else {
                                StockCodeUtils.TradeStopState matched = StockCodeUtils.TradeStopState.None;
                                // values() lists the constants in declaration order, which decides
                                // the winner if two states share a stopCode.
                                for (StockCodeUtils.TradeStopState state : StockCodeUtils.TradeStopState.values()) {
                                    if (state.stopCode == stopType) {
                                        matched = state;
                                        break;
                                    }
                                }
                                stockObj.status = matched;
                            }
                        }
                    }
                }
            } else {
                // With no status column and fewer than two fields, the status resets to None
                // unless it is Exit.
                if (fields.length < 2 && stockObj.status != StockCodeUtils.TradeStopState.Exit) {
                    stockObj.status = StockCodeUtils.TradeStopState.None;
                }
            }

            // Without a connection, both sides of the order book are cleared for these markets.
            if (!ConnectionManager.instance.isConnected()) {
                // This runs after parseFields, so while disconnected, the order-book values just
                // read from this line are discarded too, whether or not a status column was
                // present.
                stockObj.clearBuyNumData();
                stockObj.clearSellNumData();
            }

        }
        // US values are read from the fixed positions 19, 13, 14 and 17, not from ColumnMap. When
        // both price and volume are zero, tempCurrentPrice falls back to last_close.
        if (stockType == MarketType.us) {
            // Each of the four figures defaults to 0 when the line is too short to reach its
            // position.
            double allVolumehk = 0;
            if (fields.length > 19) {
                allVolumehk = NumberParser.toDouble(fields[19]);
            }
            // tempCurrentPrice serves only the turnover test below; stockObj.price itself is not
            // changed here.
            double tempCurrentPrice = stockObj.price;
            if (tempCurrentPrice == 0 && stockObj.volume == 0) {
                tempCurrentPrice = stockObj.last_close;
            }

            double perIncomehk = 0;
            if (fields.length > 13) {
                perIncomehk = NumberParser.toDouble(fields[13]);
            }

            double perIncomehkTTM = 0;
            if (fields.length > 14) {
                perIncomehkTTM = NumberParser.toDouble(fields[14]);
            }

            double dividendhk = 0;
            if (fields.length > 17) {
                dividendhk = NumberParser.toDouble(fields[17]);
            }

            // HKOrUSAllVolume is only filled while it is zero, so the first non-zero value is
            // kept.
            if (stockObj.HKOrUSAllVolume == 0) {
                stockObj.HKOrUSAllVolume = allVolumehk;
            }

            // These assignments run for every us line, so a line too short for positions 13, 14 or
            // 17 resets the matching figures to 0 instead of keeping earlier ones.
            stockObj.perIncome = perIncomehk;
            stockObj.perIncomeTTM = perIncomehk;
            stockObj.pe_us = perIncomehkTTM;
            stockObj.dividend = dividendhk;
            // Turnover is -1 for type "I" or when there is no usable price. Otherwise it is volume
            // / (allVolume * 100); for example, volume 5000 with allVolume 1000 gives 0.05. A zero
            // allVolume yields 0, which avoids dividing by zero.
            if ((ObjectPathUtils.isNotEmptyString(stockObj.type) && stockObj.type.equals("I")) || stockObj.price == 0 || tempCurrentPrice == 0) {
                stockObj.turnover = -1;
            } else if (allVolumehk * 10000 == 0) {
                stockObj.turnover = 0;
            } else {
                // This replaces any turnover that parseFields read; volume here is already divided
                // by volumeUnit, while allVolume comes straight from position 19.
                stockObj.turnover = stockObj.volume / (allVolumehk * 100);
            }

            // A line of fewer than two fields resets the status to None unless it is Exit; a
            // longer line without a status column keeps the current status unchanged.
            if (fields.length < 2) {
                if (stockObj.status != StockCodeUtils.TradeStopState.Exit) {
                    stockObj.status = StockCodeUtils.TradeStopState.None;
                }
            } else {
                // Unlike the short-line reset, this branch replaces Exit too.
                if (fields.length > columns.statusIndex) {
                    // For US quotes, a status of exactly "0" means Stop, and anything else means
                    // None.
                    if (fields[columns.statusIndex].equals("0")) {
                        stockObj.status = StockCodeUtils.TradeStopState.Stop;
                    } else {
                        stockObj.status = StockCodeUtils.TradeStopState.None;
                    }
                }
            }
        }
        // When requireShowHKBuySellValue holds, the displayed price is taken from buy.
        if (stockType == MarketType.hk && stockObj.requireShowHKBuySellValue()) {
            // This runs before diff and chg are recomputed, so for these quotes diff is measured
            // from buy instead of the parsed price.
            stockObj.price = stockObj.buy;
        }
        // If the time column is present but holds no space, both dataDay and dataTime become null
        // here, whereas parseFields leaves them unchanged in that case. Without the column, the
        // current date and time fill only fields that are still null.
        if (stockType == MarketType.uk || stockType == MarketType.gpop || stockType == MarketType.spop || (stockType == MarketType.market_status && !stockObj.isUSMarketStatus())) {
            if (fields.length > columns.dataTimeIndex) {
                String[] dates;
                String dateDay = null;
                String timeDay = null;
                dates = fields[columns.dataTimeIndex].split(" ");
                if (dates.length > 1) {
                    dateDay = dates[0];
                    timeDay = dates[1];
                }
                stockObj.dataDay = dateDay;
                stockObj.dataTime = timeDay;
            } else {
                // SimpleDateFormat formats with the device's default time zone, so the filled
                // values are local time.
                String dateDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String timeDay = new SimpleDateFormat("HH:mm:ss").format(new Date());
                // Only null fields are filled; an empty string left by parseFields counts as a
                // value and stays.
                if (stockObj.dataDay == null) {
                    stockObj.dataDay = dateDay;
                }
                if (stockObj.dataTime == null) {
                    stockObj.dataTime = timeDay;
                }
            }
            if (stockType == MarketType.uk) {
                // type is forced to "UK" for every uk quote, after the dates are set, whatever
                // type the line carried.
                stockObj.type = "UK";
            }
        }
        if (stockType == MarketType.msci) {
            String currency = null;
            // The currency comes from the symbol. With three '_' parts it is the middle part. With
            // four parts starting with "msic" it is the third, so "msic_a_USD_b" gives "USD". Any
            // other shape keeps the parsed currency.
            String[] temparr = symbol.split("_");
            // For example, "a_EUR_b" splits into three parts and gives "EUR".
            if (temparr.length == 3) {
                currency = temparr[1];
            } else if (temparr.length == 4 && temparr[0].equals("msic")) {
                currency = temparr[2];
            }
            // An empty part, as in "a__b", fails this check, so the parsed currency stays.
            if (ObjectPathUtils.isNotEmptyString(currency)) {
                stockObj.currency = currency;
            }
        }
        // Fund quotes skip the call-auction reload, the last_close fallback and the diff and chg
        // recomputation of the else branch.
        if (stockType == MarketType.fund) {
            if (fields.length > columns.dataTimeIndex) {
                // Fund quotes take the raw time and day columns again, undoing any values the
                // timeIndex block in parseFields wrote.
                stockObj.dataTime = fields[columns.dataTimeIndex];
            }
            if (fields.length > columns.dataDayIndex) {
                stockObj.dataDay = fields[columns.dataDayIndex];
            }
            // fundDiff is recomputed from price and last close whenever the layout has a
            // last-close column, replacing the parsed fundDiff.
            if (columns.fundLastCloseIndex != Integer.MAX_VALUE) {
                // For example, fundPrice 1.25 and fundLastClose 1.20 give a fundDiff of about
                // 0.05.
                stockObj.fundDiff = stockObj.fundPrice - stockObj.fundLastClose;
            }
            // When the layout gives price and chg but no diff, diff is derived from them. A chg of
            // exactly -1 sets diff to 0, which keeps the divisor 1 + chg from being zero.
            if (columns.priceIndex != Integer.MAX_VALUE && columns.chgIndex != Integer.MAX_VALUE && columns.diffIndex == Integer.MAX_VALUE) {
                // For example, price 11 and chg 0.1 give 11 - 11 / 1.1, about 1, the change from a
                // previous price of 10.
                stockObj.diff = stockObj.chg == -1 ? 0 : stockObj.price - stockObj.price / (1 + stockObj.chg);
            }
        } else {
            // The call-auction reload runs before the last_close fallback and the diff and chg
            // recomputation, so whatever it changes on stockObj feeds into them.
            if (stockObj.isCallAuctionTime()) {
                stockObj.reloadCallAuctionTimeData();
            }
            // A zero last_close falls back to open, so that diff and chg below have a base.
            if (stockObj.last_close == 0) {
                // For example, open 9.8 and price 10.29 give last_close 9.8, diff about 0.49 and
                // chg about 0.05.
                stockObj.last_close = stockObj.open;
            }
            if (stockObj.price != 0) {
                // Symbols starting with "s_" keep the diff and chg parsed from the line.
                if(symbol.startsWith("s_")){
                    return;
                }
                // For gi with no last close, the parsed chg is divided by 100 and kept; for
                // example, 1.5 becomes 0.015.
                if (stockType == MarketType.gi && stockObj.last_close == 0) {
                    if (stockType == MarketType.gi && stockObj.last_close == 0) {
                        stockObj.chg = stockObj.chg / 100d;
                        return;
                    }
                    return;
                }
                // Here diff = price - last_close and chg = diff / |last_close|. For example, price
                // 10.5 and last close 10 give diff 0.5 and chg 0.05. Taking the absolute value
                // makes the sign of chg follow diff.
                stockObj.diff = stockObj.price - stockObj.last_close;
                if (stockObj.last_close != 0) {
                    stockObj.chg = stockObj.diff / Math.abs(stockObj.last_close);
                    return;
                }
            }
            // This is reached when price is zero, or when last_close is still zero after the
            // fallback; both diff and chg are reset to 0.
            stockObj.diff = 0;
            stockObj.chg = 0;
        }
    }

}
