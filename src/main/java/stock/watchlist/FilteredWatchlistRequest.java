/*
 * Post-processes parsed watchlist items into a filtered list of quote objects and limits how many
 * of them reach a guest. buildFilteredList is called by WatchlistRequest.parseResponse after it
 * stores stockItemList. It drops open-end funds and fzh symbols, converts the rest into
 * SFStockObject entries keyed by market, symbol and a derived id, and stores them under
 * filterResultList in the response map. addItems later reads that same key back and truncates the
 * list before passing it on.
 */
package stock.watchlist;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.enums.SwitchMapHolder;
import app.stock.model.StockInfo;
import app.support.LoginHelper;
import app.util2.ObjectPathUtils;

import finance.stock.MarketType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class FilteredWatchlistRequest extends WatchlistRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void buildFilteredList(ArrayList list, Map map) {
        if (PatchProxy.proxy(new Object[]{list, map}, this, changeQuickRedirect, false, "2b7806bd6f331aee49ddca7e348bc8a1", new Class[]{List.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        MarketType fund = MarketType.fund;
        ArrayList<StockInfo> arrayList = new ArrayList<>();
        for (Object obj : list) {
            StockInfo stockInfo = (StockInfo) obj;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stockInfo}, this, changeQuickRedirect, false, "2ed36e80f25fa89719196bf2c5a89119", new Class[]{StockInfo.class}, Boolean.TYPE);
            boolean accepted;
            if (proxy.isSupported) {
                accepted = (Boolean) proxy.result;
            } else {
                // Open-end funds and symbols starting with "fzh" are left out
                PatchProxyResult openFundProxy = PatchProxy.proxy(new Object[0], stockInfo, StockInfo.changeQuickRedirect, false, "5501c83af76be763256b78ee378ca5c5", new Class[0], Boolean.TYPE);
                boolean isOpenFund;
                if (openFundProxy.isSupported) {
                    isOpenFund = (Boolean) openFundProxy.result;
                } else if (fund == stockInfo.marketType) {
                    String fundMarket = stockInfo.fundMarket;
                    // Only fund-market items whose fundMarket equals "of" in any case count as
                    // open-end funds. WatchlistRequest maps the fund markets FD and FZH to OF, so
                    // both are excluded here.
                    isOpenFund = fundMarket != null && fundMarket.equalsIgnoreCase("of");
                } else {
                    isOpenFund = false;
                }
                if (!isOpenFund) {
                    String symbol = stockInfo.symbol;
                    if (symbol == null) {
                        symbol = "";
                    }
                    // A null symbol is treated as empty and kept. The prefix test is
                    // case-insensitive, so "FZH001" and "fzh001" are both dropped.
                    accepted = !symbol.toLowerCase(Locale.ROOT).startsWith("fzh");
                } else {
                    accepted = false;
                }
            }
            if (accepted) {
                arrayList.add(stockInfo);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (StockInfo stockInfo : arrayList) {
            SwitchMapHolder holder = SwitchMapHolder.instance;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stockInfo}, holder, SwitchMapHolder.changeQuickRedirect, false, "266b50138678de0b415ad9cba6bf1abe", new Class[]{StockInfo.class}, SFStockObject.class);
            SFStockObject safeInfo;
            if (proxy.isSupported) {
                safeInfo = (SFStockObject) proxy.result;
            } else if (stockInfo == null) {
                safeInfo = null;
            } else {
                MarketType type = stockInfo.marketType;
                String stockMarket = type.toString();
                String stockSymbol = stockInfo.symbol;
                MarketType optionType;
                // Options are quoted under their optionType market when one was set, and under the
                // plain option market otherwise.
                if (type == MarketType.option && (optionType = stockInfo.optionType) != null) {
                    stockMarket = optionType.toString();
                } else if (type == fund) {
                    // Funds use the lower-cased fund parameter symbol when there is one, and keep
                    // their own symbol otherwise.
                    if (stockInfo.getFundParamSymbol() != null) {
                        stockSymbol = stockInfo.getFundParamSymbol().toLowerCase(Locale.getDefault());
                    }
                } else if (type == MarketType.cff && stockSymbol != null) {
                    // Futures symbols use a lower-case "nf_" prefix
                    if (stockSymbol.toUpperCase(Locale.getDefault()).startsWith("NF_")) {
                        String upperSymbol = stockSymbol.toUpperCase(Locale.getDefault());
                        Pattern pattern = Pattern.compile("NF_");
                        // Only the prefix is lowered and the rest stays upper-case: "nf_ag0"
                        // becomes "NF_AG0" and then "nf_AG0". Symbols without the prefix are left
                        // untouched.
                        stockSymbol = pattern.matcher(upperSymbol).replaceFirst("nf_");
                    }
                }
                safeInfo = SFStockObject.create(stockMarket, stockSymbol);
            }
            // Items for which no SFStockObject is produced are left out of the result.
            if (safeInfo != null) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                String market = safeInfo.getStockType().toString();
                String symbol = safeInfo.getSymbol();
                linkedHashMap.put("stockObject", safeInfo);
                linkedHashMap.put("market", market);
                linkedHashMap.put("symbol", symbol);
                // The id is the String.hashCode of "id:market:symbol", so the same market and
                // symbol always give the same id, while different pairs may share one.
                linkedHashMap.put("id", ("id:" + market + ":" + symbol).hashCode());
                arrayList2.add(linkedHashMap);
            }
        }
        ObjectPathUtils.setValue(map, arrayList2, "filterResultList");
    }

    public FilteredWatchlistRequest(Context context) {
        super(context);
        // Parameters are passed value first and key second, so this sends type=all and an empty
        // pid.
        putParam2("all", "type");
        putParam2("", "pid");
    }

    @Override
    public final void addItems(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "a733f16f58482d033936ab9f2890d3a6", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // subList returns a view backed by the stored list rather than a copy. A null list, or one
        // of five or fewer entries, is passed on unchanged.
        List list = ObjectPathUtils.getList(obj, "filterResultList");
        // Users who are not logged in see at most five entries
        super.addItems((list == null || list.size() <= 5 || LoginHelper.INSTANCE.isLoggedIn()) ? list : list.subList(0, 5));
    }
}
