/*
 * Identifies a comparison stock for the trend chart by name, value, market and code.
 */
package app.stock.pridaren;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

/**
 * 走势比较数据
 */
public final class PridaRenData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String value;
    public MarketType market;
    public String code;

    public final boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "de8334e8639a01f9c3ec97233fccdb57", new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Valid only when name, value and code are non-empty and market is set; a Robust patch may
        // supply the answer instead.
        return (!TextUtils.isEmpty(this.name)) && (!TextUtils.isEmpty(this.value)) && (this.market != null) && (!TextUtils.isEmpty(this.code));
    }
}
