/*
 * Builds a column map with columns 0 to 2 for every market, and adds two more only when market
 * equals "us"; TextUtils.equals also accepts a null market.
 */
package quote.fields;

import android.text.TextUtils;

/**
 * 字段语义类：按市场区分的列索引配置。
 */
public final class MarketColumnParser extends StockFieldBase {
    public ColumnMap createColumnsForMarket(String market) {
        ColumnMap map = new ColumnMap();
        map.b = 0;
        map.X1 = 1;
        map.dataTimeIndex = 2;
        if (TextUtils.equals(market, "us")) {
            map.cnNameIndex = 4;
            map.J = 5;
        }
        return map;
    }
}
