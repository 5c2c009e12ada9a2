/*
 * Supplies a trend column map and sets trendDate from the first cell of a row.
 */
package quote.fields;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.ObjectPathUtils;

/**
 * 字段语义类：分时交易日字段。
 * 只负责“trendDate”及其列索引配置。
 */
public final class TrendDateParser extends StockFieldBase {
    public ColumnMap createColumns() {
        ColumnMap map = new ColumnMap();
        map.b = 1;
        map.cnNameIndex = 0;
        map.priceIndex = 4;
        map.maxIndex = 19;
        map.minIndex = 20;
        map.openIndex = 21;
        map.lastCloseIndex = 22;
        map.D1 = 45;
        map.C1 = 6;
        map.F1 = 46;
        return map;
    }

    public void parseTrendDate(String[] parts, SFStockObject object) {

        // 只接受形如 yyyy-MM-dd 的日期
        String currentTrendDate = null;
        // The check only counts three dash-separated pieces and does not check the digits. Any
        // other input, including an empty row, sets trendDate to null instead of keeping the old
        // value.
        if (parts.length > 0 && ObjectPathUtils.isNotEmptyString(parts[0]) && parts[0].split("-").length == 3) {
            currentTrendDate = parts[0];
        }
        object.trendDate = currentTrendDate;
    }
}
