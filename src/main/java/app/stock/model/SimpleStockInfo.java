/*
 * Concrete StockInfo that adds no fields or behaviour of its own.
 */
package app.stock.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 简单的StockInfo
 */
public final class SimpleStockInfo extends StockInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

}
