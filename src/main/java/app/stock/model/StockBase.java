/*
 * Empty deprecated base class that StockInfo extends.
 */
package app.stock.model;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class StockBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StockBase() {
    }

}
