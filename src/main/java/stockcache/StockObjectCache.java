/*
 * Keeps one SFStockObject per market-and-symbol key, each wrapped in a StockObjectRef whose count
 * records how many holders acquired it. getOrCreate inserts or reuses entries, acquire raises the
 * count of an entry that is already cached, and find and getByKey look entries up, with find also
 * trying cn keys for fund-like codes. getActiveStocks lists the held stocks and disconnects those
 * with no holders. The methods that touch the map lock on the shared instance; find does not lock
 * by itself, so its several lookups are not one atomic step.
 */
package stockcache;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.StockObjectRef;

import app.util2.ObjectPathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;
import finance.stock.StockCodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class StockObjectCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final StockObjectCache instance = new StockObjectCache();

    /**
     * The key is SFStockObject.stockObjectKey(type, symbol); a value may hold a null stock object,
     * which the lookups treat as absent.
     */
    public HashMap<String, StockObjectRef> wrappersByKey = new HashMap();

    public HashMap<String, SFStockObject> stocksByKey = new HashMap<>();

    public static StockObjectCache getInstance() {
        return instance;
    }

    public final List<SFStockObject> getActiveStocks() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0f9c5f92f61d64178d65e178390c0f23", new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            // The list is a new snapshot built under the lock, so callers may iterate it while the
            // cache changes.
            synchronized (this) {
                ArrayList list = new ArrayList();
                if (ObjectPathUtils.isMapNotEmpty(getWrappers())) {
                    Iterator iterator = getWrappers().values().iterator();

                    while (iterator.hasNext()) {
                        StockObjectRef ref = (StockObjectRef) iterator.next();
                        if (ref != null) {
                            SFStockObject stock = ref.getStockObject();
                            if (stock != null) {
                                // Entries with a count of 0 or less are disconnected but left in
                                // the map, so getOrCreate can still return them, and a later
                                // acquire of the same instance brings them back into this list.
                                if (ref.count > 0) {
                                    list.add(stock);
                                } else {
                                    stock.onDisconnect();
                                }
                            }
                        }
                    } // while
                }

                return list;
            } // synchronized (this)
        }
    }

    // 持有一份对象
    public final void acquire(SFStockObject stockObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stockObject}, this, changeQuickRedirect, false, "3c8ac9fe11f8471609b1b40191dd6092", new Class[]{SFStockObject.class}, Boolean.TYPE);
        if (result.isSupported) {
            ((Boolean) result.result).booleanValue();
        } else {
            synchronized (this) {
                final MarketType type = stockObject.getStockType();
               final String symbol = stockObject.getSymbol();
                // A null type or an empty symbol does nothing, and so does a stock object that is
                // not the very instance cached under its key; acquire never inserts, so
                // getOrCreate must run first.
                if (type != null && ObjectPathUtils.isNotEmptyString(symbol)) {
                    final String key = SFStockObject.stockObjectKey(type, symbol);
                    final StockObjectRef ref = getWrappers().get(key);
                    // 持有的对象和缓存中的对象一致，那么count增加1
                    if (ref != null && ref.getStockObject() != null && ref.getStockObject() == stockObject) {
                        // Counting is by identity: acquiring the same instance twice from a count
                        // of 0 leaves it at 2.
                        ref.count++;
                    }

                }

            }
        }
    } // acquire


    // 缓存中已有则更新 symbol，否则新建并插入
    public final SFStockObject getOrCreate(MarketType type, String symbol) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, symbol}, this, changeQuickRedirect, false, "bcade5acc1f2192243a459611851baa1", new Class[]{MarketType.class, String.class}, SFStockObject.class);
        if (result.isSupported) {
            return (SFStockObject) result.result;
        } else {
            synchronized (this) {
                // Returns null instead of creating an entry when the market type is missing or the
                // symbol is empty.
                if (type == null || !ObjectPathUtils.isNotEmptyString(symbol)) {
                    return null;
                } else {
                    final String key = SFStockObject.stockObjectKey(type, symbol);
                    StockObjectRef ref = getWrappers().get(key);

                    SFStockObject stockObject = ref != null && ref.getStockObject() != null ? ref.getStockObject() : null;
                    if (ref != null && ref.getStockObject() != null) {
                        // The cached instance is reused and its symbol is overwritten with the one
                        // passed in, so every caller for this key shares one object.
                        stockObject.setSymbol(symbol); // update symbol
                    } else {
                        if (ref != null) {
                            // A wrapper whose stock object is gone is dropped before a fresh one
                            // is put under the same key.
                            getWrappers().remove(key);
                        }

                        stockObject = createStock(type, symbol);
                        ref = new StockObjectRef(stockObject);
                        getWrappers().put(key, ref);
                    }

                    // Ends by returning the object the wrapper holds, which is either the reused
                    // one or the newly created one.
                    if (ref.getStockObject() != null) {
                        stockObject = ref.getStockObject();
                    }

                    return stockObject;
                }
            }
        }
    }


    public final boolean contains(SFStockObject stockObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stockObject}, this, changeQuickRedirect, false, "98db6348d620ec456f34c1bbea3a5855", new Class[]{SFStockObject.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            synchronized (this) {
                // Looks up by the object's own key() and checks only that the key is present, not
                // that the cached entry is this instance; a null argument throws.
                return getWrappers().containsKey(stockObject.key());
            }
        }
    }



    // 找股票只需要市场和代码
    public final SFStockObject find(MarketType type, String symbol) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, symbol}, this, changeQuickRedirect, false, "940005dc5a2e32902a091e4c60d26683", new Class[]{MarketType.class, String.class}, SFStockObject.class);
        if (result.isSupported) {
            return (SFStockObject) result.result;
        } else {
            // A null type or an empty symbol falls through to return null.
            if (type != null && ObjectPathUtils.isNotEmptyString(symbol)) {
                // 找的时候是用 《市场》 + 《代码》 组成的唯一标识
                SFStockObject stockObject = getByKey(SFStockObject.stockObjectKey(type, symbol));
                if (stockObject == null) {
                    // The fallback applies only to fund codes, or to cn codes that
                    // StockCodeUtils.isAShare rejects as given; other markets get no second try.
                    if (type == MarketType.fund ||
                            (type == MarketType.cn && !StockCodeUtils.isAShare(symbol))) {

                        // fund , cn => cn
                        if (StockCodeUtils.isAShare(symbol.toLowerCase())) {
                            final String key = SFStockObject.stockObjectKey(MarketType.cn, symbol);
                            stockObject = getByKey(key);
                        } else {
                            // fund => cn(sh)
                            stockObject = getByKey(SFStockObject.stockObjectKey(MarketType.cn, "sh" + symbol.toLowerCase()));
                            // The sz-prefixed key is tried only when the sh-prefixed one has no
                            // entry: for symbol "Ab1" the lookup tries "shab1" and then "szab1".
                            if (stockObject == null) {
                                // fund =>cn(sz)
                                final String key = SFStockObject.stockObjectKey(MarketType.cn, "sz" + symbol.toLowerCase());
                                stockObject = getByKey(key);
                            }
                        }
                    } // if
                } // if
                if (stockObject != null) {
                    return stockObject;
                }
            }
            // 找不到
            return null;
        }
    }



    public final SFStockObject getByKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "e8cb03f75be19522ef7e730704254cfb", new Class[]{String.class}, SFStockObject.class);
        if (result.isSupported) {
            return (SFStockObject) result.result;
        } else {
            synchronized (this) {
                StockObjectRef stockObjectRef;
                // A null or empty key and a wrapper holding no stock object both return null; no
                // entry is added or removed here.
                if (ObjectPathUtils.isNotEmptyString(key)) {
                    stockObjectRef = getWrappers().get(key);
                    if (stockObjectRef != null && stockObjectRef.getStockObject() != null) {
                        return stockObjectRef.getStockObject();
                    }
                }

                return null;
            }
        }
    }


    public final HashMap<String, StockObjectRef> getWrappers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b7a1a97309834062fe8b4302da5f04ec", new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        } else {
            // Recreates the map if the field was set to null; every caller in this class holds the
            // instance lock, which also guards this lazy creation.
            if (wrappersByKey == null) {
                wrappersByKey = new HashMap();
            }

            return wrappersByKey;
        }
    }



    /**
     * Only builds a new SFStockObject and does not add it to the cache, which getOrCreate does.
     */
    public final SFStockObject createStock(MarketType type, String symbol) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, symbol}, this, changeQuickRedirect, false, "aeecb83750b3a0a07a8069772cf564eb", new Class[]{MarketType.class, String.class}, SFStockObject.class);
        return result.isSupported ? (SFStockObject) result.result : new SFStockObject(type, symbol);
    }

}
