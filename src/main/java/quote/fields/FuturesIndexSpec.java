/*
 * Supplies a fixed column layout for one row type, giving each ColumnMap field the position of its
 * value in a split row.
 */
package quote.fields;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 行情字段索引：buildFuturesIndexes。
 */
public final class FuturesIndexSpec extends StockFieldBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Columns 4 and 5 are skipped, and chgMultiplier 0.01 is stored alongside chgIndex 3, as in
     * the fund layouts.
     */
    public final ColumnMap buildFuturesIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "caa0246099dcf34861504e38e5bc2695", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.cnNameIndex = 0;
        indexes.priceIndex = 1;
        indexes.diffIndex = 2;
        indexes.chgIndex = 3;
        indexes.dataDayIndex = 6;
        indexes.dataTimeIndex = 7;
        indexes.openIndex = 8;
        indexes.lastCloseIndex = 9;
        indexes.maxIndex = 10;
        indexes.minIndex = 11;
        indexes.volumeIndex = 12;
        indexes.chgMultiplier = 0.01d;
        return indexes;
    }
}
