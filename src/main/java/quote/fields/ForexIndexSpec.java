/*
 * Supplies a fixed column layout in which each ColumnMap field holds the position of its value in
 * a split row. Callers then read values through the map instead of fixed positions.
 */
package quote.fields;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 行情字段索引：buildForexIndexes。
 */
public final class ForexIndexSpec extends StockFieldBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Positions 7, 8 and 11 get no field, and unlike the futures and fund layouts no chgMultiplier
     * is set here.
     */
    public final ColumnMap buildForexIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "334a61dd2462577ed06130a7f325eef0", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.cnNameIndex = 0;
        indexes.openIndex = 1;
        indexes.lastCloseIndex = 2;
        indexes.priceIndex = 3;
        indexes.maxIndex = 4;
        indexes.minIndex = 5;
        indexes.volumeIndex = 6;
        indexes.turnoverIndex = 9;
        indexes.totalPriceIndex = 10;
        indexes.dataDayIndex = 12;
        indexes.dataTimeIndex = 13;
        return indexes;
    }
}
