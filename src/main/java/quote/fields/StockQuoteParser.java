/*
 * Returns fixed ColumnMap layouts for several row shapes, each giving a mapped field the position
 * of its value in a split row. Some builders switch their layout on a data-type prefix or a
 * MarketType. parseTrendFields fills the trend fields of an SFStockObject from a split row whose
 * layout depends on the market: trade date, publish price, limit prices and the prior year, month
 * and week closes. Columns a row lacks leave the matching fields untouched, except that trendDate
 * is cleared in the markets that read it.
 */
package quote.fields;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.NumberParser;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 普通行情字段索引与趋势字段解析。
 *
 * 功能：
 *  - buildSymbolIndexes / buildStockIndexes / buildTradeIndexes
 *  - buildMarketIndexes（含 global 变体）/ buildSimpleIndexes / buildMinimalIndexes
 *  - parseTrendFields（按市场解析趋势数据字段）
 */
public final class StockQuoteParser extends StockFieldBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 精简字段索引，hq_str_btc_ 数据额外带成交量等字段 */
    public final ColumnMap buildSymbolIndexes(String dataType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataType}, this, changeQuickRedirect, false,
                "471e5cd670c92a604b4cf2320bb73df7", new Class[]{String.class}, ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.dataTimeIndex = 0;
        indexes.buyIndex = 1;
        indexes.sellIndex = 2;
        indexes.lastCloseIndex = 3;
        indexes.spreadIndex = 4;
        indexes.openIndex = 5;
        indexes.maxIndex = 6;
        indexes.minIndex = 7;
        indexes.priceIndex = 8;
        indexes.cnNameIndex = 9;
        // Only the hq_str_btc_ prefix adds volume and amount columns, which moves the day column
        // from 10 to 11.
        if (dataType.startsWith("hq_str_btc_")) {
            indexes.volumeIndex = 10;
            indexes.dataDayIndex = 11;
            indexes.amountIndex = 12;
        } else {
            indexes.dataDayIndex = 10;
        }
        return indexes;
    }

    /** 行情字段索引（含一档买卖盘） */
    public final ColumnMap buildStockIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "09936770e5cd2be4c19ed12f77d53ed1", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        // Positions are sparse: the name sits at 49 and day and time at 36 and 37, well after the
        // price block.
        indexes.openIndex = 0;
        indexes.maxIndex = 1;
        indexes.minIndex = 2;
        indexes.priceIndex = 3;
        indexes.volumeIndex = 4;
        indexes.openInterestIndex = 6;
        indexes.fUpStopPriceIndex = 9;
        indexes.fDownStopPriceIndex = 10;
        indexes.lastCloseIndex = 14;
        indexes.fLastPositionIndex = 15;
        indexes.dataDayIndex = 36;
        indexes.dataTimeIndex = 37;
        indexes.cnNameIndex = 49;
        // Level-one values are mapped under two names: buyIndex and buyPrice1Index both point at
        // 16, sellIndex and sellPrice1Index at 26, and both volume pairs at 17 and 27. Either name
        // therefore reads the same column.
        indexes.buyPrice1Index = 16;
        indexes.sellPrice1Index = 26;
        indexes.buyIndex = 16;
        indexes.sellIndex = 26;
        indexes.buyVolume1Index = 17;
        indexes.sellVolume1Index = 27;
        indexes.futuresBuyVolumeIndex = 17;
        indexes.futuresSellVolumeIndex = 27;
        return indexes;
    }

    /** 行情字段索引（含五档买卖盘） */
    public final ColumnMap buildTradeIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2f7bdb9b6a2eaa8f17aa648a20e7ed57", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.cnNameIndex = 0;
        indexes.dataTimeIndex = 1;
        indexes.openIndex = 2;
        indexes.maxIndex = 3;
        indexes.minIndex = 4;
        // Close price at 5 and settlement price at 9 appear only in this layout.
        indexes.fClosePriceIndex = 5;
        indexes.buyIndex = 6;
        indexes.sellIndex = 7;
        indexes.priceIndex = 8;
        indexes.fSettlementPriceIndex = 9;
        indexes.lastCloseIndex = 10;
        indexes.futuresBuyVolumeIndex = 11;
        indexes.futuresSellVolumeIndex = 12;
        indexes.openInterestIndex = 13;
        indexes.volumeIndex = 14;
        indexes.dataDayIndex = 17;
        // Level one reuses columns 6, 7, 11 and 12, already mapped as buy, sell and futures
        // volumes. Levels two to five follow as price-volume pairs, buy at 28–35 and sell at
        // 36–43, so buyPrice3 is 30 and buyVolume3 is 31.
        indexes.buyPrice1Index = 6;
        indexes.sellPrice1Index = 7;
        indexes.buyVolume1Index = 11;
        indexes.sellVolume1Index = 12;
        indexes.buyPrice2Index = 28;
        indexes.buyVolume2Index = 29;
        indexes.buyPrice3Index = 30;
        indexes.buyVolume3Index = 31;
        indexes.buyPrice4Index = 32;
        indexes.buyVolume4Index = 33;
        indexes.buyPrice5Index = 34;
        indexes.buyVolume5Index = 35;
        indexes.sellPrice2Index = 36;
        indexes.sellVolume2Index = 37;
        indexes.sellPrice3Index = 38;
        indexes.sellVolume3Index = 39;
        indexes.sellPrice4Index = 40;
        indexes.sellVolume4Index = 41;
        indexes.sellPrice5Index = 42;
        indexes.sellVolume5Index = 43;
        return indexes;
    }

    /** 按市场生成字段索引（global 额外带成交量） */
    public final ColumnMap buildMarketIndexes(MarketType market) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{market}, this, changeQuickRedirect, false,
                "06a8d8a044e6d1a9724b568de606118c", new Class[]{MarketType.class}, ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        // Column 1 is mapped neither in this layout nor in buildSimpleIndexes.
        indexes.priceIndex = 0;
        indexes.buyIndex = 2;
        indexes.sellIndex = 3;
        indexes.maxIndex = 4;
        indexes.minIndex = 5;
        indexes.dataTimeIndex = 6;
        indexes.lastCloseIndex = 7;
        indexes.openIndex = 8;
        indexes.openInterestIndex = 9;
        indexes.futuresBuyVolumeIndex = 10;
        indexes.futuresSellVolumeIndex = 11;
        indexes.dataDayIndex = 12;
        indexes.cnNameIndex = 13;
        // Only global rows get a volume column; for other markets volumeIndex is not assigned
        // here.
        if (market == MarketType.global) {
            indexes.volumeIndex = 14;
        }
        return indexes;
    }

    /** 简化行情字段索引 */
    public final ColumnMap buildSimpleIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "cdafb6d21ca58c65a99a627b22bf520b", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.priceIndex = 0;
        indexes.buyIndex = 2;
        indexes.sellIndex = 3;
        indexes.maxIndex = 4;
        indexes.minIndex = 5;
        indexes.dataTimeIndex = 6;
        indexes.lastCloseIndex = 7;
        indexes.openIndex = 8;
        // Same layout as buildMarketIndexes except that column 9 is volume instead of open
        // interest and no column 14 is used.
        indexes.volumeIndex = 9;
        indexes.futuresBuyVolumeIndex = 10;
        indexes.futuresSellVolumeIndex = 11;
        indexes.dataDayIndex = 12;
        indexes.cnNameIndex = 13;
        return indexes;
    }

    /** 极简行情字段索引 */
    public final ColumnMap buildMinimalIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "f936de5f7e59c0046c0a71eb6937dbf0", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.dataTimeIndex = 0;
        indexes.buyIndex = 1;
        indexes.sellIndex = 2;
        indexes.lastCloseIndex = 3;
        indexes.spreadIndex = 4;
        indexes.openIndex = 5;
        indexes.maxIndex = 6;
        indexes.minIndex = 7;
        indexes.priceIndex = 8;
        indexes.cnNameIndex = 9;
        // Matches the first ten columns of buildSymbolIndexes but reads the day from 17.
        indexes.dataDayIndex = 17;
        return indexes;
    }

    /**
     * parseTrendFields: 解析趋势数据字段（不同市场字段布局不同）。
     * 填充 trendDate / publish_price / 上年/上月/上周收盘等字段。
     */
    public final void parseTrendFields(String[] fields, SFStockObject answer, MarketType market) {
        if (PatchProxy.proxy(new Object[]{fields, answer, market}, this, changeQuickRedirect, false,
                "68a00262bacb02dc9b346e78eb6f5e4c",
                new Class[]{String[].class, SFStockObject.class, MarketType.class}, void.class).isSupported) {
            return;
        }
        // For global rows, limit-up and limit-down prices are at 1 and 2, the date at 5, the
        // publish price at 6, and the year, month and week closes at 7, 8 and 9.
        if (market == MarketType.global) {
            if (fields.length > 1) {
                answer.fUpStopPrice = NumberParser.toDouble(fields[1]);
            }
            if (fields.length > 2) {
                answer.fDownStopPrice = NumberParser.toDouble(fields[2]);
            }
            if (fields.length > 5) {
                String tradeDate = fields[5];
                if (ObjectPathUtils.isNotEmptyString(tradeDate)) {
                    // A date is kept only when splitting on '-' gives exactly three parts. "1-2-3"
                    // stays, while "1-2" and "1-2-" (trailing empty parts are dropped) become
                    // null; a missing or empty column also clears trendDate.
                    String[] parts = tradeDate.split("-");
                    answer.trendDate = parts.length == 3 ? tradeDate : null;
                } else {
                    answer.trendDate = null;
                }
            } else {
                answer.trendDate = null;
            }
            if (fields.length > 6) {
                answer.publish_price = NumberParser.toDouble(fields[6]);
            }
            if (fields.length > 7) {
                answer.lastYearClose = NumberParser.toDouble(fields[7]);
            }
            if (fields.length > 8) {
                answer.lastMonthClose = NumberParser.toDouble(fields[8]);
            }
            if (fields.length > 9) {
                answer.lastWeekClose = NumberParser.toDouble(fields[9]);
            }
        } else if (market == MarketType.wh) {
            // wh 行情不解析趋势字段
        } else if (market == MarketType.gn || market == MarketType.cff) {
            // gn and cff rows put the date at 1 and the publish price at 2, then the raw
            // tradeMarket, an option flag that is true only for values above 0, and the closes at
            // 5 to 7.
            if (fields.length > 1) {
                String tradeDate = fields[1];
                if (ObjectPathUtils.isNotEmptyString(tradeDate)) {
                    String[] parts = tradeDate.split("-");
                    answer.trendDate = parts.length == 3 ? tradeDate : null;
                } else {
                    answer.trendDate = null;
                }
            } else {
                answer.trendDate = null;
            }
            if (fields.length > 2) {
                answer.publish_price = NumberParser.toDouble(fields[2]);
            }
            if (fields.length > 3) {
                answer.tradeMarket = fields[3];
            }
            if (fields.length > 4) {
                boolean hasOpt = NumberParser.toInt(fields[4]) > 0;
                answer.hasOpTarget = hasOpt;
            }
            if (fields.length > 5) {
                answer.lastYearClose = NumberParser.toDouble(fields[5]);
            }
            if (fields.length > 6) {
                answer.lastMonthClose = NumberParser.toDouble(fields[6]);
            }
            if (fields.length > 7) {
                answer.lastWeekClose = NumberParser.toDouble(fields[7]);
            }
        } else if (market == MarketType.spot) {
            // spot rows share gn's date and publish-price positions but have no market or option
            // columns, so the closes sit at 3 to 5. Markets not handled in this method, and wh,
            // leave the answer unchanged.
            if (fields.length > 1) {
                String tradeDate = fields[1];
                if (ObjectPathUtils.isNotEmptyString(tradeDate)) {
                    String[] parts = tradeDate.split("-");
                    answer.trendDate = parts.length == 3 ? tradeDate : null;
                } else {
                    answer.trendDate = null;
                }
            } else {
                answer.trendDate = null;
            }
            if (fields.length > 2) {
                answer.publish_price = NumberParser.toDouble(fields[2]);
            }
            if (fields.length > 3) {
                answer.lastYearClose = NumberParser.toDouble(fields[3]);
            }
            if (fields.length > 4) {
                answer.lastMonthClose = NumberParser.toDouble(fields[4]);
            }
            if (fields.length > 5) {
                answer.lastWeekClose = NumberParser.toDouble(fields[5]);
            }
        }
    }
}
