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
    /**
     * PatchProxy reads this hook in every method below. When it reports isSupported, the method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 精简字段索引，hq_str_btc_ 数据额外带成交量等字段 */
    public final ColumnMap buildSymbolIndexes(String dataType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataType}, this, changeQuickRedirect, false,
                "471e5cd670c92a604b4cf2320bb73df7", new Class[]{String.class}, ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.time = 0;
        indexes.bid = 1;
        indexes.ask = 2;
        indexes.prevClose = 3;
        indexes.spread = 4;
        indexes.open = 5;
        indexes.high = 6;
        indexes.low = 7;
        indexes.price = 8;
        indexes.name = 9;
        if (dataType.startsWith("hq_str_btc_")) {
            indexes.volume = 10;
            indexes.date = 11;
            indexes.amount = 12;
        } else {
            indexes.date = 10;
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
        indexes.open = 0;
        indexes.high = 1;
        indexes.low = 2;
        indexes.price = 3;
        indexes.volume = 4;
        indexes.openInterest = 6;
        indexes.upLimit = 9;
        indexes.downLimit = 10;
        indexes.prevClose = 14;
        indexes.prevOpenInterest = 15;
        indexes.date = 36;
        indexes.time = 37;
        indexes.name = 49;
        indexes.bid1Price = 16;
        indexes.ask1Price = 26;
        indexes.bid = 16;
        indexes.ask = 26;
        indexes.bid1Volume = 17;
        indexes.ask1Volume = 27;
        indexes.bidVolume = 17;
        indexes.askVolume = 27;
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
        indexes.name = 0;
        indexes.time = 1;
        indexes.open = 2;
        indexes.high = 3;
        indexes.low = 4;
        // lastClose at 5 and prevClose at 10 are separate columns.
        indexes.lastClose = 5;
        indexes.bid = 6;
        indexes.ask = 7;
        indexes.price = 8;
        indexes.settlePrice = 9;
        indexes.prevClose = 10;
        indexes.bidVolume = 11;
        indexes.askVolume = 12;
        indexes.openInterest = 13;
        indexes.volume = 14;
        indexes.date = 17;
        indexes.bid1Price = 6;
        indexes.ask1Price = 7;
        indexes.bid1Volume = 11;
        indexes.ask1Volume = 12;
        indexes.bid2Price = 28;
        indexes.bid2Volume = 29;
        indexes.bid3Price = 30;
        indexes.bid3Volume = 31;
        indexes.bid4Price = 32;
        indexes.bid4Volume = 33;
        indexes.bid5Price = 34;
        indexes.bid5Volume = 35;
        indexes.ask2Price = 36;
        indexes.ask2Volume = 37;
        indexes.ask3Price = 38;
        indexes.ask3Volume = 39;
        indexes.ask4Price = 40;
        indexes.ask4Volume = 41;
        indexes.ask5Price = 42;
        indexes.ask5Volume = 43;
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
        indexes.price = 0;
        indexes.bid = 2;
        indexes.ask = 3;
        indexes.high = 4;
        indexes.low = 5;
        indexes.time = 6;
        indexes.prevClose = 7;
        indexes.open = 8;
        indexes.openInterest = 9;
        indexes.bidVolume = 10;
        indexes.askVolume = 11;
        indexes.date = 12;
        indexes.name = 13;
        if (market == MarketType.global) {
            indexes.volume = 14;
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
        indexes.price = 0;
        indexes.bid = 2;
        indexes.ask = 3;
        indexes.high = 4;
        indexes.low = 5;
        indexes.time = 6;
        indexes.prevClose = 7;
        indexes.open = 8;
        indexes.volume = 9;
        indexes.bidVolume = 10;
        indexes.askVolume = 11;
        indexes.date = 12;
        indexes.name = 13;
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
        indexes.time = 0;
        indexes.bid = 1;
        indexes.ask = 2;
        indexes.prevClose = 3;
        indexes.spread = 4;
        indexes.open = 5;
        indexes.high = 6;
        indexes.low = 7;
        indexes.price = 8;
        indexes.name = 9;
        indexes.date = 17;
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
        // Only global also reads up and down stop prices from columns 1 and 2.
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
                    // split drops trailing empty strings, so "a-b-" yields two parts and is
                    // rejected.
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
                // hasOpTarget is true only when column 4 parses above 0.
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
