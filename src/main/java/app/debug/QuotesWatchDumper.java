/*
 * Debug task that logs every data-change listener attached to the active stock objects, grouped by
 * the lifecycle owner each is bound to. run bumps the shared WatchRegistry.dumpCount so that each
 * dump logs under its own tag. It reads each stock's mDataChangedListeners map through
 * ObjectPathUtils and wraps each listener in a LifecycleEntry. It then groups the entries by
 * ownerTag and prints one block per owner. Any exception is printed and ends that dump without
 * reaching the caller.
 */
package app.debug;

import androidx.lifecycle.LifecycleOwner;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObjectDataChangedListener;

import app.debug.WatchRegistry.LifecycleEntry;
import app.support.LogUtils;
import app.util2.ObjectPathUtils;
import stockcache.StockObjectCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 输出各 SFStockObject 上已注册的行情监听，并按 lifecycleOwner 分组打印。 */
public final class QuotesWatchDumper implements Runnable {

    @Override public void run() {
        // Incremented before the work, so even a failed dump uses up its number and tags stay
        // distinct between runs.
        WatchRegistry.dumpCount++;
        try {
            List<SFStockObject> stockList = StockObjectCache.instance.getActiveStocks();

            ArrayList<LifecycleEntry> lifeCycleOwnerMap = new ArrayList<>();
            for (SFStockObject stockObject : stockList) {
                Map<String, SFStockObjectDataChangedListener> listenerMap =
                        (Map<String, SFStockObjectDataChangedListener>) ObjectPathUtils.getObject(stockObject,
                                "mDataChangedListeners");
                for(String key: listenerMap.keySet()){
                    SFStockObjectDataChangedListener listener = listenerMap.get(key);
                    Object target = listener.getTarget();
                    LifecycleOwner lifecycleOwner = listener.getLifecycleOwner();

                    LifecycleEntry entry = new LifecycleEntry();
                    entry.stockObject = stockObject;
                    entry.owner = target;
                    // This setter also computes ownerTag, which the grouping below keys on.
                    entry.setLifecycleOwner(lifecycleOwner);
                    entry.listener = listener.getCallback();
                    entry.stockObject = stockObject;
                    lifeCycleOwnerMap.add(entry);
                }
            }

            // For example, the third run logs everything under quotesWatch3.
            String lifeCycleLogTag = "quotesWatch" + WatchRegistry.dumpCount;
            LogUtils.logError("注册SFStockObject数量："+stockList.size(), lifeCycleLogTag);

            // When no stock has listeners, only the stock count and this marker line are logged.
            if (lifeCycleOwnerMap.isEmpty()) {
                LogUtils.logError("lifeCycleOwnerMap.isEmpty()", "quotesWatch" + WatchRegistry.dumpCount);
            } else {
                HashMap<String, List<LifecycleEntry>> newMap = new HashMap<String, List<LifecycleEntry>>();
                for (LifecycleEntry entry : lifeCycleOwnerMap) {
                    // Entries with equal ownerTag strings share one list, so listeners whose
                    // owners describe the same Fragment print under one heading. A null owner gets
                    // the tag "null".
                    String key = entry.ownerTag;
                    List<LifecycleEntry> list = newMap.get(entry.ownerTag);
                    if (list == null) {
                        list = new ArrayList<>();
                        newMap.put(key, list);
                    }
                    list.add(entry);
                }

                for (String key : newMap.keySet()) {
                    List<LifecycleEntry> entryList = newMap.get(key);
                    String lifeCycleLogTag1 = "quotesWatch" + WatchRegistry.dumpCount;
                    LogUtils.logError("\nlifeCycleOwner:" + key, lifeCycleLogTag1);
                    // k counts from 0 within this owner's group, and each line is the entry's
                    // toString.
                    for (int k = 0; k < entryList.size(); k++) {
                        String lifeCycleLogTag2 = "quotesWatch" + WatchRegistry.dumpCount;
                        LogUtils.logError("---" + k + ":" + entryList.get(k), lifeCycleLogTag2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
