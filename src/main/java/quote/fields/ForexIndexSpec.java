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
     * Columns 7, 8 and 11 are not mapped. date and time are at 12 and 13.
     */
    public final ColumnMap buildForexIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "334a61dd2462577ed06130a7f325eef0", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.name = 0;
        indexes.open = 1;
        indexes.prevClose = 2;
        indexes.price = 3;
        indexes.high = 4;
        indexes.low = 5;
        indexes.volume = 6;
        indexes.turnover = 9;
        indexes.marketValue = 10;
        indexes.date = 12;
        indexes.time = 13;
        return indexes;
    }
}
