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
     * change and changePercent sit at 2 and 3, with percentScale 0.01. Columns 4 and 5 are not
     * mapped.
     */
    public final ColumnMap buildFuturesIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "caa0246099dcf34861504e38e5bc2695", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.name = 0;
        indexes.price = 1;
        indexes.change = 2;
        indexes.changePercent = 3;
        indexes.date = 6;
        indexes.time = 7;
        indexes.open = 8;
        indexes.prevClose = 9;
        indexes.high = 10;
        indexes.low = 11;
        indexes.volume = 12;
        indexes.percentScale = 0.01d;
        return indexes;
    }
}
