/*
 * Maps market type strings from quote data onto MarketType constants. Known aliases are tried
 * first in a fixed chain of exact equality checks. Only if none of them match does the code fall
 * back to a case-insensitive search of the enum names. Null or empty input, and anything still
 * unmatched, yields null.
 */
package finance.stock;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MarketTypeParser {
    /**
     * Hot-patch hook: when PatchProxy finds a replacement registered here and reports isSupported,
     * a guarded method returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 解析行情类型
     */
    public static MarketType parseMarketType(String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, "9c968eb780e9d876934b44bfca3a1563", new Class[]{String.class}, MarketType.class);
        if (proxyResult.isSupported) {
            return (MarketType) proxyResult.result;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the equals calls
        // below.
        if(!TextUtils.isEmpty(type)){
            //板块行情的市场类型为plate_cn
            if("plate_cn".equals(type)){
                return MarketType.cn;
            }
            // The exchange codes sz, sh, si and bj all collapse to the A-share market. Matching is
            // case-sensitive, so "SZ" falls through to the name search, which finds no constant
            // called sz and returns null.
            if (type.equals("cn") || TextUtils.equals("sz", type) || TextUtils.equals("sh", type) || TextUtils.equals("si", type) || TextUtils.equals("bj", type)) {
                return MarketType.cn;
            } else if (type.equals("hk")) {
                return MarketType.hk;
            } else if (type.equals("us")) {
                return MarketType.us;
            } else if (type.equals("fund") || type.equals("of")) {
                return MarketType.fund;
            } else if (type.equals("cff") || type.equals("CFF")) {
                return MarketType.cff;
            } else if (type.equals("fox") || type.equals("fox")) {
                return MarketType.fox;
            } else if (type.equals("gn") || type.equals("commodity")) {
                return MarketType.gn;
            }else if (type.equals("global") || type.equals("global")) {
                return MarketType.global;
            } else if (type.equals("wh") || "forex".equals(type) || "forgein".equals(type) || type.equals("fx")) {
                return MarketType.wh;
            } else if (type.equals("rp")) {
                return MarketType.rp;
            } else if (type.equals("cb")) {
                return MarketType.cb;
            } else if (type.equals("sb")) {
                return MarketType.sb;
            } else if (type.equals("gi") || type.equals("world_index") || type.equals("worldIndex")) {
                return MarketType.gi;
            } else if(type.equals("uk")){
                return MarketType.uk;
            } else if ("msci".equals(type)){
                return MarketType.msci;
            } else if ("gpop".equals(type)){
                return MarketType.gpop;
            } else if ("spop".equals(type)){
                return MarketType.spop;
            } else if ("gzop".equals(type)){
                return MarketType.gzop;
            } else if ("spot".equals(type)){
                return MarketType.spot;
            } else if ("globalbd".equals(type)){
                return MarketType.globalbd;
            }
            //尝试直接匹配（优先级最低）
            try {
                MarketType mktType[] = MarketType.values();
                for (MarketType t : mktType) {
                    if (t.toString().equalsIgnoreCase(type)) {
                        return t;
                    }
                }
            } catch (Exception ex) {
            }
        }
        return null;
    }
}
