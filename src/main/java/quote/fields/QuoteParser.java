/*
 * Builds the quote column map and copies name, currency, share count, listing data and reference
 * closes from a split row onto an SFStockObject. parseQuote reads object.price and the object's
 * data day, so it must run after those are set. On the listing day it also rewrites last_close,
 * diff and chg.
 */
package quote.fields;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

/**
 * 字段语义类：报价基础字段。
 * 只负责“名称/币种/总股本/发行价/发行日期/历史收盘价”及其列索引和解析规则。
 */
public final class QuoteParser extends StockFieldBase {
    public ColumnMap createQuoteColumns() {
        ColumnMap map = new ColumnMap();
        map.priceIndex = 1;
        map.maxIndex = 2;
        map.openIndex = 3;
        map.minIndex = 4;
        map.lastCloseIndex = 5;
        map.volumeIndex = 6;
        map.amountIndex = 7;
        map.dataTimeIndex = 8;
        map.Q = 9;
        map.R = 10;
        map.k0 = 11;
        map.l0 = 12;
        map.n = 13;
        map.volumeUnit = 1.0;
        map.amountMultiplier = 1.0;
        return map;
    }
    public void parseQuote (String[] parts, SFStockObject object) {
        if (parts.length > 0) {
            object.cn_name = parts[0];
        }
        if (parts.length > 1) {
            object.en_name = parts[1];
        }

        if (parts.length > 3) {
            object.currency = parts[3];
        }

        if (parts.length > 4) {
            object.totalStock = NumberParser.toDouble(parts[4]);
            // totalPrice is price times shares; for example, 10 × 1,000,000 gives 10,000,000. If
            // price is still 0, the result is 0.
            object.totalPrice = object.price * object.totalStock;
        }

        // These stay null when their column is missing, which makes the listing-day check below
        // fail.
        String publish_price = null;
        if (parts.length > 5) {
            publish_price = parts[5];
            if (ObjectPathUtils.isNotEmptyString(publish_price)) {
                object.publish_price = NumberParser.toDouble(publish_price);
            }
        }
        String publish_date = null;
        if (parts.length > 6) {
            publish_date = parts[6];
            if (ObjectPathUtils.isNotEmptyString(publish_date)) {
                object.publish_date = publish_date;
            }
        }

        // 发行当日以发行价作为昨收计算涨跌
        if (ObjectPathUtils.isNotEmptyString(publish_price) && ObjectPathUtils.isNotEmptyString(publish_date)
                && object.fmtDataDay().equals(publish_date)
                && NumberParser.toDouble(publish_price) != 0 && object.price != 0) {
            // Example: listing price 10 and current price 12 give diff 2 and chg 0.2. Requiring
            // both to be non-zero keeps chg from dividing by zero.
            object.last_close = NumberParser.toDouble(publish_price);
            object.diff = (object.price - object.last_close);
            object.chg = object.diff / object.last_close;
        }

        if (parts.length > 7) {
            // Holds up to three '|'-separated values, in the order year, month, week. Missing
            // trailing values leave the matching fields unchanged.
            String refs[] = parts[7].split("\\|");
            if (refs.length > 0) {
                object.lastYearClose = NumberParser.toDouble(refs[0]);
                if (refs.length > 1) {
                    object.lastMonthClose = NumberParser.toDouble(refs[1]);
                }
                if (refs.length > 2) {
                    object.lastWeekClose = NumberParser.toDouble(refs[2]);
                }
            }
        }

        if (parts.length > 8) {
            // Any positive integer sets isGDR.
            object.isGDR = NumberParser.toInt(parts[8]) > 0;
        }
    }
}
