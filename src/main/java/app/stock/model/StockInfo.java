/*
 * Holds a stock's market, symbol, market and option types, and fund market, and derives request
 * codes from them. getFullSymbol adds the market when the symbol lacks a known prefix, and
 * getFundParamSymbol adds the fund market. The class is Serializable and Comparable, and toString
 * returns the bare symbol.
 */
package app.stock.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;
import cache.StringCache;
import view.StateViewUtils;

import java.io.Serializable;

/**
 * 股票基础信息
 */
public class StockInfo extends StockBase implements Comparable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 股票市场
    public String market = null;

    // 股票代码（无市场标识）
    public String symbol = null;
    // 股票市场类型
    public MarketType marketType = null;
    // 标的类型
    public MarketType optionType = null;
    // 基金市场 (OF: 场外基金)
    public String fundMarket = null;


    public StockInfo() {

    }

    /**
     * 返回具有市场标识的shares_id，（如：sh200992）
     */
    public final String getFullSymbol() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "5eb3332fdf82f32896c7c593216b80e1", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prefix checks use the upper-cased symbol. fzh12 returns FZH12 upper-cased. sh600000
        // returns unchanged because SH is already present. 600000 with market sh is joined through
        // appendTwo, and with a null market it returns as is.
        if (this.symbol != null) {
            String temp = this.symbol.toUpperCase();
            if(temp.startsWith("FZH")){
                return  temp;
            } else if (!temp.startsWith("OF") && !temp.startsWith("SZ") && !temp.startsWith("SH") && !temp.startsWith("BJ")) { // "BJ" 北交所股票代码前缀
                return this.market != null ? StateViewUtils.appendTwo(new StringBuilder(), this.market, this.symbol) : this.symbol;
            } else {
                return this.symbol;
            }
        }
        return this.symbol;
    }

    public final void setSymbol(String symbol) {
        if (PatchProxy.proxy(new Object[]{symbol}, this, changeQuickRedirect, false, "fe8853b0e5df9e7bd38999a4fe00abec",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Only when StringCache does not report the two values as the same is the old symbol
        // released to it and replaced, so setting the same symbol again leaves the field
        // untouched.
        if (!StringCache.isSame(this.symbol, symbol)) {
            StringCache.release(this.symbol);
            this.symbol = symbol;
        }
    }

    /**
     * 基金请求用的代码：有市场时带上市场前缀（如 SZ159915）
     */
    public final String getFundParamSymbol() {
        // Only the symbol is upper-cased, not fundMarket. With fundMarket SZ, 159915 gives
        // SZ159915 and sz159915 returns unchanged. A null symbol or fundMarket returns the symbol
        // as is.
        if (this.symbol != null && this.fundMarket != null && !this.symbol.toUpperCase().startsWith(this.fundMarket)) {
            return this.fundMarket + this.symbol;
        }
        return this.symbol;
    }

    @Override
    public final int compareTo(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                "afc58cba419f967c40f42f928fe22ff6", new Class[]{Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        StockInfo si = (StockInfo) o;
        int i = 0;
        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{si}, this, changeQuickRedirect, false,
                "b0b7da9b92a84ede9b6102e5a52a163c", new Class[]{StockInfo.class}, int.class);
        if (result1.isSupported) {
            i = (Integer) result1.result;
        } else {
            if (si != null) {
                try {
                    i = Float.compare(0.0f, 0.0f);
                } catch (Exception e) {
                    i = 0;
                }
            }

        }
        return i;

    }

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "26b944b3e92fd3be047597654fa06c6b", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when no symbol is set.
        return this.symbol;
    }
}
