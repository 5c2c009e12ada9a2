/*
 * Handles the decoded result of one script chunk: the JSON string is parsed into realtime items,
 * cut to a per-market maximum, aligned and fitted to the session, then wrapped as chart data. The
 * chart data is stored in a map shared by all chunks of one HistoryRealtimeTask. The body ends by
 * counting down the latch that parseChunks waits on, so chunks are handled one at a time. Once the
 * map holds total entries, it is handed to setResult.
 */
package chart.loader;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.script.DataFetcher;
import app.util2.ObjectPathUtils;

import finance.stock.MarketType;

import net.dalneza.ClientHolder;

import stockcache.StockObjectCache;

import stockchart.RealtimeDay5Task;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class ChunkResultCallback implements DataFetcher.FetchCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final private HistoryRealtimeTask task;
    final private MarketType market;
    final private List items;
    final private String name;
    /**
     * The map is shared across all chunks of one task and keyed by each chunk's first date; index
     * is used only to build the error key when a chunk decodes to nothing.
     */
    final private HashMap resultMap;
    final private int index;
    final private int total;
    final private CountDownLatch latch;

    public ChunkResultCallback(HistoryRealtimeTask task, MarketType market, List items, String name, HashMap resultMap, int index, int total, CountDownLatch latch) {
        this.task = task;
        this.market = market;
        this.items = items;
        this.name = name;
        this.resultMap = resultMap;
        this.index = index;
        this.total = total;
        this.latch = latch;
    }

    @Override
    public final void onResult(Serializable data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "f1e5ab393a7d423581ae09588a2daf33", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        final Gson jsonDecoder = ClientHolder.getSharedClient();
        Type type = new RealtimeItemListType().getType();
        List<SFStockChartRealtimeItemProperty> list = null;
        try {
            // A failed decode is printed and leaves list null, which sends this chunk to the error
            // branch below.
            list = (List<SFStockChartRealtimeItemProperty>) jsonDecoder.fromJson((String) data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String date = null;

        if (ObjectPathUtils.isListNotEmpty(list)) {
            date = list.get(0).getDate();
            // Prevclose is read before trimming because trimming can remove the entry that carries
            // it; it is copied onto the new first entry afterwards. For example, 250 cn entries
            // lose their first 8, and the former ninth entry receives the saved value.
            double pre = list.get(0).getPrevclose();

            // Trim to the market's maximum entry count, dropping the oldest entries
            if (market == MarketType.cn) {
                if (list.size() > 242) {
                    while (list.size() > 242) {
                        list.remove(0);
                    }
                }
            } else if (market == MarketType.us) {
                if (list.size() > 391) {
                    while (list.size() > 391) {
                        list.remove(0);
                    }
                }
            } else if (market == MarketType.hk) {
                if (list.size() > 342) {
                    while (list.size() > 342) {
                        list.remove(0);
                    }
                }
            }
            if (ObjectPathUtils.isListNotEmpty(list) && pre != 0.0D) {
                list.get(0).setPrevclose(pre);
            }

            RealtimeDay5Task.alignTimes((List) list, date, items, market, name);
            StockObjectCache cache = StockObjectCache.instance;
            SFStockObject object = cache.find(task.dataModel, task.name);
            if (object != null) {
                list = RealtimeDay5Task.trimToSession(object, (List) list);
            }

        } else {
            list = new ArrayList<>();
            // Empty or undecodable chunks get a key such as error_index_3, so they still count
            // toward total.
            date = String.format("error_index_%d", index);
        }

        SFStockChartData chartData = HistoryRealtimeTask.buildChartData(task, list);
        resultMap.put(date, chartData);
        // Chunks with the same first date overwrite each other, leaving the map smaller than
        // total, and setResult is then not reached from here.
        if (resultMap.size() == total) {
            task.setResult(resultMap);
        }

        this.latch.countDown();
    }
}
