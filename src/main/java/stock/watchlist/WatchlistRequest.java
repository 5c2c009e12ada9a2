/*
 * Turns the watchlist response into stock items. parseResponse walks the entries at result.data,
 * maps each entry's code, type, sub_type and market to a SimpleStockInfo with a symbol and market
 * type, and drops entries whose type cannot be resolved. The full list is stored back into the
 * response map as stockItemList. buildFilteredList then receives the same list and map; here it
 * only offers the call to PatchProxy, and subclasses override it to add derived results. The
 * constructor fixes the endpoint URL, and addItems only forwards to the parent.
 */
package stock.watchlist;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.enums.SwitchMapHolder;
import app.stock.model.SimpleStockInfo;
import app.stock.model.StockInfo;
import app.util2.ObjectPathUtils;

import finance.stock.MarketType;
import finance.stock.MarketTypeParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.text.StringUtils;

import util.IntArrays;

public class WatchlistRequest extends BaseWatchlistRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void parseResponse(Map<Object, ? extends Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, "25b258485b69469697d253bcbc8ad402", new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        List<Object> list = ObjectPathUtils.getList(map, "result.data");
        ArrayList arrayList = new ArrayList();
        // When result.data is absent, the loop is skipped and an empty stockItemList is still
        // stored and filtered.
        if (list != null) {
            for (Object obj : list) {
                // Each entry contributes at most one item, and the output order follows
                // result.data.
                String code = ObjectPathUtils.getString(obj, "code");
                String type = ObjectPathUtils.getString(obj, "type");
                String subType = ObjectPathUtils.getString(obj, "sub_type");
                String market = ObjectPathUtils.getString(obj, "market");
                SwitchMapHolder switchMapHolder = SwitchMapHolder.instance;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code, type, subType, market}, switchMapHolder, SwitchMapHolder.changeQuickRedirect, false, "5edd1d731c36e1d2b17c34260fe7ef3b", new Class[]{String.class, String.class, String.class, String.class}, StockInfo.class);
                StockInfo stockInfo;
                if (proxy.isSupported) {
                    stockInfo = (StockInfo) proxy.result;
                } else {
                    // Build the stock item from the entry's type, sub type and market
                    stockInfo = new SimpleStockInfo();
                    // cn entries are split by sub_type. For rp and cb the symbol is market plus
                    // code, so market "sh" with code "600000" gives "sh600000". sb keeps the bare
                    // code, and every other sub_type builds on IntArrays.builderOf(market).
                    if ("cn".equals(type)) {
                        stockInfo.marketType = MarketType.cn;
                        if (!"rp".equals(subType) && !"cb".equals(subType)) {
                            if ("sb".equals(subType)) {
                                stockInfo.setSymbol(code);
                                stockInfo.marketType = MarketType.sb;
                            } else {
                                StringBuilder builder;
                                if ("si".equals(market)) {
                                    builder = IntArrays.builderOf(market);
                                    // Only for the si market is the code upper-cased before it is
                                    // appended; both branches start from the same builder.
                                    code = code.toUpperCase(Locale.getDefault());
                                } else {
                                    builder = IntArrays.builderOf(market);
                                }
                                stockInfo.setSymbol(builder.append(code).toString());
                            }
                        } else {
                            stockInfo.setSymbol(market + code);
                            if ("rp".equals(subType)) {
                                stockInfo.marketType = MarketType.rp;
                            } else if ("cb".equals(subType)) {
                                stockInfo.marketType = MarketType.cb;
                            }
                        }
                    } else if ("uk".equals(type)) {
                        stockInfo.setSymbol(code);
                        stockInfo.marketType = MarketType.uk;
                    } else if ("gi".equals(type)) {
                        // Global index symbols get a znb_ prefix, so code "abc" becomes "znb_abc".
                        stockInfo.setSymbol("znb_".concat(code));
                        stockInfo.marketType = MarketType.gi;
                    } else if ("ft".equals(type)) {
                        stockInfo.setSymbol(code);
                        MarketType parsed;
                        // ft entries take their market type from sub_type through this chain. An
                        // empty or unlisted sub_type leaves marketType null, and the item is still
                        // kept.
                        PatchProxyResult parseProxy = PatchProxy.proxy(new Object[]{subType}, null, MarketTypeParser.changeQuickRedirect, true, "171de5ea10dfa98cccb06e3bcd3f6e8c", new Class[]{String.class}, MarketType.class);
                        if (parseProxy.isSupported) {
                            parsed = (MarketType) parseProxy.result;
                        } else if (StringUtils.isEmpty(subType)) {
                            parsed = null;
                        } else if ("plate_cn".equals(subType) || subType.equals("cn") || "sz".equalsIgnoreCase(subType)
                                || "sh".equalsIgnoreCase(subType) || "si".equalsIgnoreCase(subType) || "bj".equalsIgnoreCase(subType)) {
                            parsed = MarketType.cn;
                        } else if (subType.equals("hk")) {
                            parsed = MarketType.hk;
                        } else if (subType.equals("us")) {
                            parsed = MarketType.us;
                        } else if (subType.equals("fund") || subType.equals("of")) {
                            parsed = MarketType.fund;
                        } else if (subType.equals("bond")) {
                            parsed = MarketType.bond;
                        } else if (subType.equals("uschina")) {
                            parsed = MarketType.uschina;
                        } else if (subType.equals("world")) {
                            parsed = MarketType.world;
                        } else if (subType.equals("cff") || subType.equals("CFF")) {
                            parsed = MarketType.cff;
                        } else if (subType.equals("fox") || subType.equals("fox")) {
                            parsed = MarketType.fox;
                        } else if (subType.equals("gn") || subType.equals("commodity")) {
                            parsed = MarketType.gn;
                        } else if (subType.equals("global") || subType.equals("global")) {
                            parsed = MarketType.global;
                        } else if (subType.equals("wh") || "forex".equals(subType) || "forgein".equals(subType) || subType.equals("fx")) {
                            parsed = MarketType.wh;
                        } else if (subType.equals("world_index") || subType.equals("worldIndex")) {
                            parsed = MarketType.world_index;
                        } else if ("bond".equalsIgnoreCase(subType)) {
                            parsed = MarketType.cn;
                        } else if (subType.equals("rp")) {
                            parsed = MarketType.rp;
                        } else if (subType.equals("cb")) {
                            parsed = MarketType.cb;
                        } else if (subType.equals("sb")) {
                            parsed = MarketType.sb;
                        } else if (subType.equals("gi")) {
                            parsed = MarketType.gi;
                        } else if (subType.equals("uk")) {
                            parsed = MarketType.uk;
                        } else if (subType.equals("all")) {
                            parsed = MarketType.all;
                        } else if ("msci".equals(subType)) {
                            parsed = MarketType.msci;
                        } else if ("op".equals(subType) || "option".equals(subType)) {
                            parsed = MarketType.option;
                        } else if ("gpop".equals(subType)) {
                            parsed = MarketType.gpop;
                        } else if ("spop".equals(subType)) {
                            parsed = MarketType.spop;
                        } else if ("gzop".equals(subType)) {
                            parsed = MarketType.gzop;
                        } else if ("spot".equals(subType)) {
                            parsed = MarketType.spot;
                        } else if ("globalbd".equals(subType)) {
                            parsed = MarketType.globalbd;
                        } else {
                            parsed = null;
                        }
                        stockInfo.marketType = parsed;
                        PatchProxyResult prefixProxy = PatchProxy.proxy(new Object[]{parsed, code}, switchMapHolder, SwitchMapHolder.changeQuickRedirect, false, "70c43c377dd65c0483c3002f30202825", new Class[]{MarketType.class, String.class}, String.class);
                        if (!prefixProxy.isSupported) {
                            // The stripped code is not kept: the symbol keeps its "btc_" prefix,
                            // which the chart's indicator checks and the symbol formatting read.
                            if (parsed == MarketType.wh && !"DINIW".equals(code)) {
                                StringUtils.removePrefix(code, "btc_");
                            }
                        }
                    } else if ("fund".equals(type)) {
                        stockInfo.setSymbol(code);
                        stockInfo.marketType = MarketType.fund;
                        // Of these checks only the last decides the outcome: the symbol becomes
                        // market plus code only when sub_type is exactly zuhe, and other fund sub
                        // types keep the bare code.
                        if (!"changwai".equalsIgnoreCase(subType) && !"changnei".equalsIgnoreCase(subType)
                                && !"huobi".equalsIgnoreCase(subType) && "zuhe".equals(subType)) {
                            stockInfo.setSymbol(market + code);
                        }
                        if (!PatchProxy.proxy(new Object[]{market}, stockInfo, StockInfo.changeQuickRedirect, false, "bd83366a727bed2a7260848d90fb8dc1", new Class[]{String.class}, Void.TYPE).isSupported) {
                            String fundMarket = null;
                            // fundMarket stays null for a null or empty market. FD and FZH in any
                            // case become OF, and any other value is upper-cased, so "sz" becomes
                            // "SZ". An OF value makes FilteredWatchlistRequest treat the item as
                            // an open-end fund.
                            if (market != null && market.length() > 0) {
                                fundMarket = (!market.equalsIgnoreCase("FD") && !market.equalsIgnoreCase("FZH") ? market : "OF").toUpperCase();
                            }
                            stockInfo.fundMarket = fundMarket;
                        }
                    } else if ("globalbd".equals(type)) {
                        stockInfo.setSymbol(code);
                        stockInfo.marketType = MarketType.globalbd;
                    } else {
                        // For the remaining types, op becomes an option whose optionType is set
                        // from gpop, spop or gzop in any case and left unset otherwise. Anything
                        // else must name a MarketType constant exactly.
                        boolean isOption = "op".equals(type);
                        stockInfo.setSymbol(code);
                        if (isOption) {
                            stockInfo.marketType = MarketType.option;
                            if ("gpop".equalsIgnoreCase(subType)) {
                                stockInfo.optionType = MarketType.gpop;
                            } else if ("spop".equalsIgnoreCase(subType)) {
                                stockInfo.optionType = MarketType.spop;
                            } else if ("gzop".equalsIgnoreCase(subType)) {
                                stockInfo.optionType = MarketType.gzop;
                            }
                        } else {
                            try {
                                // Enum.valueOf throws for a null type or for a name that matches
                                // no constant, case included. The entry is then dropped instead of
                                // aborting the whole list.
                                stockInfo.marketType = MarketType.valueOf(type);
                            } catch (Exception e) {
                                e.printStackTrace();
                                stockInfo = null;
                            }
                        }
                    }
                }
                // A null stockInfo comes only from the valueOf failure above or from a PatchProxy
                // result, and such entries are skipped.
                if (stockInfo != null) {
                    arrayList.add(stockInfo);
                }
            }
        }
        // The unfiltered list is stored first, so stockItemList is present even if
        // buildFilteredList throws. That exception still propagates to the deserializer, which
        // logs it.
        ObjectPathUtils.setValue(map, arrayList, "stockItemList");
        // Both arguments are the live list and map, so an override can read the items and write
        // further keys into the same response map.
        buildFilteredList(arrayList, map);
    }

    @Override
    public void addItems(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "3a0fddc17227d9f91f05ffc2dfdce3bf", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addItems(obj);
    }

    /**
     * This is a hook for subclasses; in this class the body has no effect whether or not
     * PatchProxy handles the call.
     */
    public void buildFilteredList(ArrayList list, Map map) {
        if (PatchProxy.proxy(new Object[]{list, map}, this, changeQuickRedirect, false, "7944b8e9815bf517623175858ec5ba4d", new Class[]{List.class, Map.class}, Void.TYPE).isSupported) {
        }
    }

    public WatchlistRequest(Context context) {
        super(context);
        // Every instance posts to this fixed endpoint, and FilteredWatchlistRequest adds its own
        // parameters on top of it in its constructor.
        this.url = "https://watchlist.quotes.example/portfolio/api/openapi.php/HoldV2Service.getAllPySymbolsList";
    }
}
