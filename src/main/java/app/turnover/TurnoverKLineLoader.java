/*
 * Loads a stock's turnover series of dated rows (fields d and tv) over the network and rolls it up
 * into daily, weekly, monthly, quarterly and yearly totals. beginLoad picks a market-specific
 * endpoint and formats the symbol before handing off to NetworkLoader, so market and symbol must
 * be set first. Each addItems call copies and reverses the loaded items and runs computeTurnover
 * on the task dispatcher. That task folds the live turnover from stockObject into the newest day,
 * then refills the five maps in one pass. In this class, only that task fills the maps.
 */
package app.turnover;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.context.Formats;
import app.paging.NetworkLoader;
import app.util2.DateUtils;
import app.util2.ObjectPathUtils;

import finance.stock.MarketType;

import task.dispatch.TaskDispatcher;
import task.dispatch.ThreadPoolTaskDispatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * 换手率 K 线数据加载器：按日 / 周 / 月 / 季 / 年聚合换手率。
 */
public final class TurnoverKLineLoader extends NetworkLoader {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MarketType market;
    public String symbol;
    public String subType;
    public SFStockObject stockObject;

    public final TaskDispatcher executor;

    /**
     * Each map is keyed by a yyyy-MM-dd string. The daily map has one entry per day. The four
     * period maps store each period's summed turnover under the last date seen in that period,
     * plus a lastRealtimeTurnover entry for the live value.
     */
    public final HashMap<String, Double> dailyTurnover;
    public final HashMap<String, Double> weeklyTurnover;
    public final HashMap<String, Double> monthlyTurnover;
    public final HashMap<String, Double> quarterlyTurnover;
    public final HashMap<String, Double> yearlyTurnover;

    public TurnoverKLineLoader(Context context) {
        super(context);
        this.dataKey = "result.data";
        // 换手率聚合任务的执行器
        PatchProxyResult dispatcherResult = PatchProxy.proxy(new Object[]{"com.stockchartturnover.mInstallMapDispatch"}, null, Formats.changeQuickRedirect, true, "5dec7213f2c8873fb8c495349af042e5", new Class[]{String.class}, TaskDispatcher.class);
        // A patch can supply the dispatcher; otherwise a new ThreadPoolTaskDispatcher is created
        // for this loader.
        this.executor = dispatcherResult.isSupported ? (TaskDispatcher) dispatcherResult.result : new ThreadPoolTaskDispatcher();
        this.dailyTurnover = new HashMap<>();
        this.weeklyTurnover = new HashMap<>();
        this.monthlyTurnover = new HashMap<>();
        this.quarterlyTurnover = new HashMap<>();
        this.yearlyTurnover = new HashMap<>();
    }

    @Override
    public final void beginLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2bd603449f917395b729bbcb756e2160", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 先把 url 与 symbol 计算好，任一为空则不继续
        String stockUrl;
        // The endpoint depends on market: cn, hk and us each have one, a patch may supply another,
        // and any other market leaves it null, so no request is made.
        PatchProxyResult urlResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "98e2c56283cfb3beb8548418f3d5c368", new Class[0], String.class);
        if (urlResult.isSupported) {
            stockUrl = (String) urlResult.result;
        } else if (market == MarketType.cn) {
            stockUrl = "https://quotes.example/cn/api/openapi.php/StockInfoService.getTurnoverRate";
        } else if (market == MarketType.hk) {
            stockUrl = "https://quotes.example/hk/api/openapi.php/StockInfoService.getTurnoverRate";
        } else if (market == MarketType.us) {
            stockUrl = "https://quotes.example/us/api/openapi.php/UsDailyKlineService.getTurnoverRate";
        } else {
            stockUrl = null;
        }

        String resolvedSymbol = null;
        PatchProxyResult symbolResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9e7716bdce68f6d1ccd322cac7349dba", new Class[0], String.class);
        if (symbolResult.isSupported) {
            resolvedSymbol = (String) symbolResult.result;
        } else if (ObjectPathUtils.isNotEmptyString(this.symbol)) {
            // 后端要求：cn lower / hk & us upper / 其它保持原样
            if (market == MarketType.cn) {
                resolvedSymbol = this.symbol.toLowerCase();
            } else if (market == MarketType.hk || market == MarketType.us) {
                resolvedSymbol = this.symbol.toUpperCase();
            } else {
                resolvedSymbol = this.symbol;
            }
        }

        // Both the endpoint and the symbol must be non-empty; otherwise beginLoad returns without
        // calling the base loader, so an unknown market or a blank symbol silently loads nothing.
        if (ObjectPathUtils.isNotEmptyString(stockUrl) && ObjectPathUtils.isNotEmptyString(resolvedSymbol)) {
            this.url = stockUrl;
            putParam2(resolvedSymbol, "symbol");
            this.hasMore = true;
            super.beginLoad();
        }
    }

    public final void computeTurnover(ArrayList<Object> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "72f3090028c9532bfd8e3a864660acef", new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        double liveTurnover = 0.0D;
        Calendar todayCalendar = null;
        // The live quote is merged only when stockObject and its data date are available; without
        // them, the server series is used as it is and liveTurnover stays 0.
        if (stockObject != null && stockObject.getDataDateTimeCalendar() != null) {
            todayCalendar = stockObject.getDataDateTimeCalendar();
            // After addItems reverses the list, its last element is the newest day. An empty list
            // would throw here, which addItems avoids by checking for items first.
            String lastItemDate = ObjectPathUtils.getString(data.get(data.size() - 1), "d");
            Calendar lastItemCalendar = null;
            if (ObjectPathUtils.isNotEmptyString(lastItemDate)) {
                lastItemCalendar = DateUtils.parseCalendar(lastItemDate, "yyyy-MM-dd");
            }
            if (lastItemCalendar != null) {
                HashMap<String, Object> liveItem = new HashMap<>();
                liveItem.put("d", DateUtils.formatDate(todayCalendar.getTimeInMillis(), "yyyy-MM-dd"));
                // The quote turnover is scaled by 100 and stored as a string, so 0.0123 becomes
                // 1.23.
                liveItem.put("tv", String.valueOf(stockObject.getTurnover() * 100.0D));
                // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. A last entry on the same
                // calendar day is replaced by the live one, a later today is appended as a new
                // day, and if today is earlier the data is left alone.
                if (lastItemCalendar.get(1) == todayCalendar.get(1) && lastItemCalendar.get(2) == todayCalendar.get(2) && lastItemCalendar.get(5) == todayCalendar.get(5)) {
                    data.set(data.size() - 1, liveItem);
                    // liveTurnover is recorded only when the quote turnover is positive, so a zero
                    // or negative quote leaves it at 0.
                    if (stockObject.getTurnover() > 0.0D) {
                        liveTurnover = stockObject.getTurnover() * 100.0D;
                    }
                } else if (todayCalendar.getTimeInMillis() > lastItemCalendar.getTimeInMillis()) {
                    data.add(liveItem);
                    if (stockObject.getTurnover() > 0.0D) {
                        liveTurnover = stockObject.getTurnover() * 100.0D;
                    }
                }
            }
        }

        // All five maps are cleared first, so each call rebuilds them from scratch instead of
        // merging with earlier results.
        dailyTurnover.clear();
        weeklyTurnover.clear();
        monthlyTurnover.clear();
        quarterlyTurnover.clear();
        yearlyTurnover.clear();
        Calendar weekCalendar = null;
        Calendar monthCalendar = null;
        Calendar quarterCalendar = null;
        Calendar yearCalendar = null;
        double weeklySum = 0.0D;
        double monthlySum = 0.0D;
        double quarterlySum = 0.0D;
        double yearlySum = 0.0D;
        // 上一条有效日期；周期切换时，上一周期的合计记在该日期下
        String marker = null;

        for (Object entry : data) {
            String dateStr = ObjectPathUtils.getString(entry, "d");
            if (ObjectPathUtils.isNotEmptyString(dateStr)) {
                Calendar entryCalendar = DateUtils.parseCalendar(dateStr, "yyyy-MM-dd");
                double turnOver = ObjectPathUtils.getDouble(entry, "tv");
                // Today's row again takes the live turnover when it is positive, so a positive
                // quote wins even over a server value for today.
                if (todayCalendar != null
                    && entryCalendar.get(1) == todayCalendar.get(1)
                    && entryCalendar.get(2) == todayCalendar.get(2)
                    && entryCalendar.get(5) == todayCalendar.get(5)) {
                    if (stockObject.getTurnover() > 0.0D) {
                        turnOver = stockObject.getTurnover() * 100.0D;
                    }
                }
                // 日线
                dailyTurnover.put(dateStr, turnOver);

                // 周线：跨年的同一周仍算作同一周
                if (weekCalendar != null) {
                    // Field 3 is WEEK_OF_YEAR, compared against the period's first date held in
                    // weekCalendar. The rollover case keeps together a December day and a January
                    // day that Calendar gives the same week number, such as a week 1 that starts
                    // late in December, even though their years differ.
                    boolean sameWeek = weekCalendar.get(1) == entryCalendar.get(1)
                        && weekCalendar.get(3) == entryCalendar.get(3);
                    boolean weekRollover = weekCalendar.get(2) == 11
                        && entryCalendar.get(2) == Calendar.JANUARY
                        && weekCalendar.get(3) == entryCalendar.get(3);
                    if (sameWeek || weekRollover) {
                        weeklySum += turnOver;
                    } else {
                        // A new period flushes the previous total under marker, the last date of
                        // that period. With days d1 and d2 in one week and d3 in the next,
                        // reaching d3 stores tv1 + tv2 under d2 and restarts the sum at tv3.
                        weeklyTurnover.put(marker, weeklySum);
                        weekCalendar = entryCalendar;
                        weeklySum = turnOver;
                    }
                } else {
                    weekCalendar = entryCalendar;
                    weeklySum = turnOver;
                }

                // 月线
                if (monthCalendar != null) {
                    if (monthCalendar.get(1) == entryCalendar.get(1)
                        && monthCalendar.get(2) == entryCalendar.get(2)) {
                        monthlySum += turnOver;
                    } else {
                        monthlyTurnover.put(marker, monthlySum);
                        monthCalendar = entryCalendar;
                        monthlySum = turnOver;
                    }
                } else {
                    monthCalendar = entryCalendar;
                    monthlySum = turnOver;
                }

                // 季线
                if (quarterCalendar != null) {
                    if (quarterCalendar.get(1) == entryCalendar.get(1)
                        && quarterCalendar.get(2) / 3 == entryCalendar.get(2) / 3) {
                        quarterlySum += turnOver;
                    } else {
                        quarterlyTurnover.put(marker, quarterlySum);
                        quarterCalendar = entryCalendar;
                        quarterlySum = turnOver;
                    }
                } else {
                    quarterCalendar = entryCalendar;
                    quarterlySum = turnOver;
                }

                // 年线
                if (yearCalendar != null) {
                    if (yearCalendar.get(1) == entryCalendar.get(1)) {
                        yearlySum += turnOver;
                    } else {
                        yearlyTurnover.put(marker, yearlySum);
                        yearCalendar = entryCalendar;
                        yearlySum = turnOver;
                    }
                } else {
                    yearCalendar = entryCalendar;
                    yearlySum = turnOver;
                }

                // marker advances only for rows with a date, so rows without one never become
                // period keys.
                marker = dateStr;
            }
        }

        // After the loop, the still-open last period is flushed under the final date, and only
        // then is lastRealtimeTurnover added. A period whose sum is exactly 0 gets neither entry.
        if (weeklySum != 0.0D) {
            weeklyTurnover.put(marker, weeklySum);
            weeklyTurnover.put("lastRealtimeTurnover", liveTurnover);
        }
        if (monthlySum != 0.0D) {
            monthlyTurnover.put(marker, monthlySum);
            monthlyTurnover.put("lastRealtimeTurnover", liveTurnover);
        }
        if (quarterlySum != 0.0D) {
            quarterlyTurnover.put(marker, quarterlySum);
            quarterlyTurnover.put("lastRealtimeTurnover", liveTurnover);
        }
        if (yearlySum != 0.0D) {
            yearlyTurnover.put(marker, yearlySum);
            yearlyTurnover.put("lastRealtimeTurnover", liveTurnover);
        }
    }

    @Override
    public final void addItems(Object listObject) {
        if (PatchProxy.proxy(new Object[]{listObject}, this, changeQuickRedirect, false, "6d4f2d64d55113be498f8829da10e102", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.addItems runs first, so the copy below reflects the item list after this call.
        super.addItems(listObject);
        if (ObjectPathUtils.isListNotEmpty(getItems())) {
            // 反向排序是为了让周月聚合能按时间正序（从最早到最新）累加
            final ArrayList<Object> items = new ArrayList<>(getItems());
            Collections.reverse(items);
            Runnable task = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "26dddffc385d7a2c58e92a4338ba79f8", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Exceptions are caught inside the task, so a malformed row stops only this
                    // recompute; traces print only when Formats.isFlagSet() is true.
                    try {
                        TurnoverKLineLoader.this.computeTurnover(items);
                    } catch (Exception ex) {
                        if (Formats.isFlagSet()) {
                            ex.printStackTrace();
                        }
                    }
                }
            };
            // Each addItems call schedules a full recompute over all items, and that recompute
            // replaces the contents of the five maps when it runs.
            executor.dispatch(task);
        }
    }
}
