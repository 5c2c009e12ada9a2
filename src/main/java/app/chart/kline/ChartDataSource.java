/*
 * Keeps the chart data of one stock, one object per period, and the load state of each period.
 * loadData marks a period Loading and runs loadPeriod with this source as the step listener; the
 * loader callbacks store the data and call onComplete or onError here, which set the state and
 * notify loadListeners. Week, month, quarter and year K and the one and three year views are built
 * from the day K, so that series is loaded first. stockType, symbol, adjustMode and fuquanType
 * must be set before loading, because setUp copies them into every loader when it starts.
 */
package app.chart.kline;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.chart.data.ChartDataLoader;
import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import app.context.Formats;
import app.pridaren.PridaRenTask;
import app.stock.loader.UpbsStockLoader;
import app.stock.loader.WxbsStockLoader;
import app.stockchart.fuquan.FuquanLoader;
import chart.kline.MonthlyKLineLoader;
import chart.kline.PeriodKLineLoader;
import chart.kline.QuarterlyKLineLoader;
import chart.kline.WeekKLineLoader;
import chart.kline.YearKLineLoader;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartFuquanProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObjectDataChangedListener;
import finance.stock.MarketType;
import indicator.ChartTaskManager;
import indicator.IndicatorMath;
import stock.chart.ChartDataFiller;
import stockchart.RealtimeDay5Task;
import task.Task;
import task.TaskManager;

/**
 * The chart data of one stock: it follows the stock's quotes, loads each period on demand (realtime,
 * five days, day K with its adjusted prices, week/month/quarter/year K folded from the day K, minute K,
 * one and three years), keeps one SFStockChartData per period and tells its listeners.
 */
public class ChartDataSource implements app.chart.kline.ChartLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;
    public MarketType stockType;
    public String symbol;
    public String subType;
    /**
     * The period whose quotes are applied and which autoLoad loads; it starts on Realtime.
     */
    public KlinePeriod period = KlinePeriod.Realtime;
    public AdjustMode adjustMode;
    public RehabType fuquanType;
    public boolean disableLeadIndex;
    public boolean previewMode;
    public boolean cnLevel2;
    public boolean hkLevel2;
    public boolean autoLoad = true;
    public SFStockObject stockObject;
    public StockDataListener stockDataListener;
    public DataChangedListener dataChangedListener;
    public KlinePeriod changedData;
    public LifecycleOwner lifecycleOwner;

    /**
     * The Realtime data; the other periods have their own fields below.
     */
    public SFStockChartData chartData;
    public SFStockChartData realtimeDay5Data;
    public SFStockChartData dayKData;
    public SFStockChartData frontData;
    public SFStockChartData backData;
    public SFStockChartData dayKbbiData;
    public SFStockChartData weekData, weekFrontData, weekBackData;
    public SFStockChartData monthData, monthFrontData, monthBackData;
    public SFStockChartData quarterData, quarterFrontData, quarterBackData;
    public SFStockChartData yearData, yearFrontData, yearBackData;
    public ArrayList<SFStockChartFuquanProperty> frontRehabData;
    public ArrayList<SFStockChartFuquanProperty> backRehabData;
    // minute K and the one and three year views, by period
    public final HashMap<KlinePeriod, SFStockChartData> periodData = new HashMap<>();
    /**
     * A period with no entry counts as Waiting, see getLoadState.
     */
    public final HashMap<KlinePeriod, ChartLoader.LoadState> loadStates = new HashMap<>();
    // periods that have completed a load at least once since the last reset
    private final HashSet<KlinePeriod> loadedPeriods = new HashSet<>();
    /**
     * Holds no duplicates and no null, because addChartLoadListener filters both.
     */
    public final List<ChartLoadListener> loadListeners = new ArrayList<>();
    public RealtimeDay5Task realtimeTask;
    public PridaRenTask pridaRenTask;

    public ChartDataSource(Context context) {
        this.context = context;
    }

    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setCnLevel2(boolean cnLevel2) {
        this.cnLevel2 = cnLevel2;
    }

    public void setHkLevel2(boolean hkLevel2) {
        this.hkLevel2 = hkLevel2;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Follows the stock's quotes: each goes to stockDataListener and moves the last point of the shown period,
     * and with autoLoad the first one loads that period when the listener has not.
     */
    public void startLoading() {
        // Without a market and code it subscribes to nothing and returns.
        if (stockType == null || symbol == null) {
            return;
        }
        stockObject = SFStockObject.create(stockType, symbol);
        // Registering with lifecycleOwner means bindLifecycle has to be called first; the
        // isLoadFromDB flag is ignored, so cached and live quotes are handled alike.
        stockObject.registerDataChangedCallback(this, lifecycleOwner, new SFStockObjectDataChangedListener.DataChangedCallback() {
            @Override
            public void onDataChanged(SFStockObject sfStockObject, boolean isLoadFromDB) {
                onStockData(sfStockObject);
            }
        });
    }

    public void onStockData(SFStockObject stock) {
        this.stockObject = stock;
        // A quote is applied only to a loaded period. DayKBBI refreshes today's B/S mark; every
        // other period lets ChartDataFiller move its last point. Example: the first quote on
        // Realtime finds the state Waiting, so it fills nothing, tells the listener and then, with
        // autoLoad, calls loadData(null, Realtime).
        if (period == KlinePeriod.DayKBBI && getLoadState(period) == ChartLoader.LoadState.Loaded) {
            // today's B/S mark
            WxbsStockLoader loader = new WxbsStockLoader(context);
            setUp(loader);
            loader.listener = new DayKBBIApplyTask(new RefreshListener(this), this, period);
            TaskManager.instance.startTask(loader);
        } else if (getLoadState(period) == ChartLoader.LoadState.Loaded) {
            ChartDataFiller filler = new ChartDataFiller(context);
            setUp(filler);
            filler.chartData = getChartData(period);
            filler.stockObject = stock;
            filler.chartType = period;
            filler.execute();
        }
        if (stockDataListener != null) {
            stockDataListener.onStockData(stock);
        }
        // after the listener: one that loads the period itself on a waiting quote does so with its own callback
        if (autoLoad && getLoadState(period) == ChartLoader.LoadState.Waiting) {
            loadData(null, period);
        }
    }

    public void addLoadListener(ChartLoadListener listener, KlinePeriod period) {
        loadData(listener, period);
    }

    public void addChartLoadListener(ChartLoadListener listener) {
        if (listener != null && !loadListeners.contains(listener)) {
            loadListeners.add(listener);
        }
    }

    /** Loads the period unless it is loading; the listener then hears of this and every later load. */
    public void loadData(ChartLoadListener listener, KlinePeriod period) {
        // The listener is added even when a load is already running, so it still hears the pending
        // result.
        addChartLoadListener(listener);
        // Only Loading blocks a new load. Waiting, Loaded and Error all start one.
        if (getLoadState(period) == ChartLoader.LoadState.Loading) {
            return;
        }
        // The state is set before dispatch, so a second call made during the load returns at the
        // check above.
        loadStates.put(period, ChartLoader.LoadState.Loading);
        loadPeriod(this, period);
    }

    /** Loads the period; listener hears onComplete or onError. */
    public void loadPeriod(app.chart.kline.ChartLoadListener listener, KlinePeriod period) {
        switch (period) {
            case Realtime: {
                app.result.MinlineLoader loader = new app.result.MinlineLoader(context);
                setUp(loader);
                loader.listener = new ChartLoadCallback(this, listener);
                TaskManager.instance.startTask(loader);
                break;
            }
            case RealtimeDay5:
                // Runs the Realtime loader wrapped in RealtimeLoadCallback; loadStates is still
                // keyed by the period loadData was called with.
                loadPeriod(new RealtimeLoadCallback(this, listener), KlinePeriod.Realtime);
                break;
            case DayK:
                loadDayK(listener, period);
                break;
            case DayKBBI:
                // the day K, then its B/S marks
                loadDayK(new DayKBBIStep(listener), period);
                break;
            case WeekK:
            case MonthK:
            case QuarterK:
            case YearK:
            case Year1:
            case Year3:
                // folded from the day K, loaded first when missing
                if (dayKData == null) {
                    loadDayK(new PeriodSwitchListener(this, listener), period);
                } else {
                    new PeriodSwitchListener(this, listener).onComplete(period);
                }
                break;
            default: {
                // Only Minute periods remain here. Anything else reports an
                // IllegalArgumentException, which this source turns into the Error state.
                if (!period.name().startsWith("Minute")) {
                    listener.onError(period, new IllegalArgumentException("no loader for " + period));
                    break;
                }
                kline.KLineLoader loader = new kline.KLineLoader(context);
                setUp(loader);
                // Example: Minute5 gives a 5-minute loader through getMinutes.
                loader.period = getMinutes(period);
                loader.listener = new KLineLoadCallback(this, period, loader, listener);
                TaskManager.instance.startTask(loader);
                break;
            }
        }
    }

    /** Once the day K is in, loads the B/S marks of each day into the DayKBBI data. */
    private final class DayKBBIStep implements app.chart.kline.ChartLoadListener {
        private final app.chart.kline.ChartLoadListener listener;

        DayKBBIStep(app.chart.kline.ChartLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(KlinePeriod period) {
        }

        /**
         * Runs after the day K is stored and sends the B/S result to DayKBBILoader together with
         * the outer listener.
         */
        @Override
        public void onComplete(KlinePeriod period) {
            UpbsStockLoader loader = new UpbsStockLoader(context);
            setUp(loader);
            loader.listener = new DayKBBILoader(listener, ChartDataSource.this);
            TaskManager.instance.startTask(loader);
        }

        @Override
        public void onError(KlinePeriod period, Exception e) {
            // Failures of the day K step are passed on unchanged.
            listener.onError(period, e);
        }
    }

    /** Loads the day K and its adjusted prices, then reports the given period done. */
    private void loadDayK(app.chart.kline.ChartLoadListener listener, KlinePeriod period) {
        chart.kline.KLineLoader loader = new chart.kline.KLineLoader(context);
        setUp(loader);
        loader.listener = new DayKLoadHandler(listener, this, period);
        TaskManager.instance.startTask(loader);
    }

    private void setUp(ChartLoader loader) {
        // Copies the settings as they are now, so later changes do not reach loaders already
        // running; rehabType goes through getRehabType, so a null fuquanType becomes None.
        loader.dataModel = stockType;
        loader.name = symbol;
        loader.adjustMode = adjustMode;
        loader.rehabType = getRehabType(this);
    }

    public static int getMinutes(KlinePeriod period) {
        // Parses the digits after the Minute prefix, for example Minute15 gives 15; a period whose
        // suffix is not a number throws NumberFormatException.
        return Integer.parseInt(period.name().substring("Minute".length()));
    }

    @Override
    public void onStart(KlinePeriod period) {
    }

    @Override
    public void onComplete(KlinePeriod period) {
        // add returns false when the period was already there, so every load after the first since
        // the last reset is reported as a reload.
        boolean reload = !loadedPeriods.add(period);
        loadStates.put(period, ChartLoader.LoadState.Loaded);
        // The list is copied so listeners may add or remove themselves while they are being
        // called.
        for (ChartLoadListener listener : new ArrayList<>(loadListeners)) {
            if (reload) {
                listener.onReloadSuccess(period);
            } else {
                listener.onLoadSuccess(period);
            }
        }
        changedData = period;
        if (dataChangedListener != null) {
            dataChangedListener.onPeriodChanged(period);
        }
    }

    @Override
    public void onError(KlinePeriod period, Exception e) {
        // Error does not enter loadedPeriods, so a later success after failures alone still counts
        // as the first load.
        loadStates.put(period, ChartLoader.LoadState.Error);
        for (ChartLoadListener listener : new ArrayList<>(loadListeners)) {
            listener.onLoadError(period, e);
        }
    }

    /** Reloads the shown period. */
    public void refresh() {
        // Removing the state first lets the load start even while one is already running.
        loadStates.remove(period);
        loadData(null, period);
    }

    public ChartLoader.LoadState getLoadState(KlinePeriod period) {
        ChartLoader.LoadState state = loadStates.get(period);
        return state == null ? ChartLoader.LoadState.Waiting : state;
    }

    /** The data of the period, adjusted as fuquanType asks for day, week, month, quarter and year K. */
    public SFStockChartData getChartData(KlinePeriod period) {
        RehabType rehabType = getRehabType(this);
        // Example: fuquanType Back gives 2, so day K returns backData and week K returns
        // weekBackData; None and Front give 0 and 1.
        int rehab = rehabType == RehabType.Front ? 1 : rehabType == RehabType.Back ? 2 : 0;
        switch (period) {
            case Realtime:
                return chartData;
            case RealtimeDay5:
                return realtimeDay5Data;
            case DayK:
                return new SFStockChartData[]{dayKData, frontData, backData}[rehab];
            case DayKBBI:
                return dayKbbiData;
            case WeekK:
                return new SFStockChartData[]{weekData, weekFrontData, weekBackData}[rehab];
            case MonthK:
                return new SFStockChartData[]{monthData, monthFrontData, monthBackData}[rehab];
            case QuarterK:
                return new SFStockChartData[]{quarterData, quarterFrontData, quarterBackData}[rehab];
            case YearK:
                return new SFStockChartData[]{yearData, yearFrontData, yearBackData}[rehab];
            default:
                // Minute periods and the one and three year views; null when they have not been
                // loaded.
                return periodData.get(period);
        }
    }

    public void setPeriodItems(KlinePeriod period, List items) {
        SFStockChartData data = getChartData(period);
        // Example: stored data with 120 items and a new list of 121 triggers a rebuild; the same
        // count keeps the existing object and its window and only swaps the items.
        if (needsRebuild(data, items)) {
            data = ChartDataHelper.buildChartData(getDefaultLength(), items);
            periodData.put(period, data);
        } else {
            data.setDataItems(items);
        }
    }

    public boolean needsRebuild(SFStockChartData data, List items) {
        // Rebuild when there is nothing to update, when either list is null, or when the item
        // counts differ.
        return data == null || data.getDataItems() == null || items == null || data.getDataItems().size() != items.size();
    }

    public int getDefaultLength() {
        // The length passed to buildChartData when the data is rebuilt.
        return 60;
    }

    public AdjustMode getAdjustMode() {
        return adjustMode == null ? AdjustMode.None : adjustMode;
    }

    public static RehabType getRehabType(ChartDataSource chart) {
        return chart.fuquanType == null ? RehabType.None : chart.fuquanType;
    }

    /** Loads the adjustment factors of fuquanType once, then tells the listener. */
    public void loadRehabData(app.chart.kline.ChartLoadListener listener, KlinePeriod period) {
        RehabType rehabType = getRehabType(this);
        // Only the adjustment list for the chosen type is fetched, and only once; None or a list
        // already held completes right away on the calling thread.
        if ((rehabType == RehabType.Front && frontRehabData == null) || (rehabType == RehabType.Back && backRehabData == null)) {
            FuquanLoader loader = new FuquanLoader(context);
            setUp(loader);
            loader.listener = new FuquanListCallback(this, rehabType, listener, period);
            TaskManager.instance.startTask(loader);
        } else {
            listener.onComplete(period);
        }
    }

    public void loadWeekKData(app.chart.kline.ChartLoadListener listener, KlinePeriod period) {
        foldDayK(new WeekKLineLoader(context), new WeekKDataCallback(listener, this, period));
    }

    public void loadMonthKData(app.chart.kline.ChartLoadListener listener, KlinePeriod period) {
        foldDayK(new MonthlyKLineLoader(context), new MonthKDataCallback(listener, this, period));
    }

    public void loadQuarterKData(app.chart.kline.ChartLoadListener listener, KlinePeriod period) {
        foldDayK(new QuarterlyKLineLoader(context), new QuarterKDataCallback(listener, this, period));
    }

    public void loadYearKData(app.chart.kline.ChartLoadListener listener, KlinePeriod period) {
        foldDayK(new YearKLineLoader(context), new YearKDataCallback(listener, this, period));
    }

    private void foldDayK(PeriodKLineLoader loader, Task.TaskCallback callback) {
        setUp(loader);
        // The day K series for the current fuquanType must already be loaded, because its items
        // are read directly; the fold uses that adjusted series.
        loader.sourceItems = getChartData(KlinePeriod.DayK).getDataItems();
        loader.listener = callback;
        TaskManager.instance.startTask(loader);
    }

    /** The one and three year views: the last 240 or 720 day bars. */
    public void loadMultiYearData(app.chart.kline.ChartLoadListener listener, KlinePeriod period) {
        SFStockChartData data = periodData.get(period);
        // Created empty on first use; the loader fills this same object, so it stays the one
        // getChartData returns.
        if (data == null) {
            data = new SFStockChartData();
            periodData.put(period, data);
        }
        ChartDataLoader loader = new ChartDataLoader(context);
        setUp(loader);
        loader.period = period;
        loader.items = getChartData(KlinePeriod.DayK).getDataItems();
        loader.chartData = data;
        loader.listener = new PeriodNotifier(listener, period);
        TaskManager.instance.startTask(loader);
    }

    public RealtimeDay5Task createRealtimeDay5Task() {
        // Each call replaces the task kept for getRealtimeTask.
        realtimeTask = new RealtimeDay5Task(context);
        return realtimeTask;
    }

    public RealtimeDay5Task getRealtimeTask() {
        return realtimeTask;
    }

    /** Sets the pre-close and total volume of the stock into the data. */
    public static void fillStockInfo(ChartDataSource chart, SFStockObject stockObject, KlinePeriod period, SFStockChartData data) {
        // A null stock leaves the pre-close and volume unchanged.
        if (stockObject != null) {
            data.setPreValue(stockObject.last_close);
            data.setTotalVolume(stockObject.volume);
        }
        // The lead index stays on only if the data already had it and disableLeadIndex is false.
        data.setHasLeadIndex(data.hasLeadIndex() && !chart.disableLeadIndex);
    }

    /** Fills in the stock's figures and the price range of the data's window, so that it can be drawn as it is. */
    public static void prepareChartData(ChartDataSource chart, SFStockObject stockObject, KlinePeriod period, SFStockChartData data) {
        // The stock figures are set before the ranges are computed over the window given by the
        // data's location and length.
        fillStockInfo(chart, stockObject, period, data);
        ChartDataHelper.computeRanges(data, data.getLocation(), data.getLength());
    }

    /** Computes an indicator of the period's data; the listener hears when it is in the items. */
    public void requestTech(final KlinePeriod period, final IndicatorType type, final TechDataListener listener) {
        SFStockChartData data = getChartData(period);
        // With no data for the period it returns without calling the listener at all.
        if (data == null) {
            return;
        }
        ChartTaskManager task = new ChartTaskManager(context);
        setUp(task);
        task.chartConfig = period;
        task.chartData = data;
        task.renderer = type;
        task.listener = new Task.TaskCallback() {
            @Override
            public void onSuccess(Task task) {
                if (listener != null) {
                    // Results are posted through the dispatcher from Formats.getSecondaryFormat()
                    // rather than called on the task's thread; a null listener is allowed.
                    Formats.getSecondaryFormat().dispatch(() -> listener.onTechChanged(period, type));
                }
            }

            @Override
            public void onFailure(Task task) {
                if (listener != null) {
                    Formats.getSecondaryFormat().dispatch(() -> listener.onTechError(period, type, task.getException()));
                }
            }
        };
        TaskManager.instance.startTask(task);
    }

    public void applyMajorEvent(SFStockChartData data, KlinePeriod period, TechDataListener listener) {
        // Requests the MajorEvent indicator of the period's stored data.
        requestTech(period, IndicatorType.MajorEvent, listener);
    }

    public PridaRenTask getPridaRenTask() {
        // Created once and tied back to this source through ChartHolderRef.
        if (pridaRenTask == null) {
            pridaRenTask = new PridaRenTask(context);
            pridaRenTask.dataProvider = new ChartHolderRef(this);
        }
        return pridaRenTask;
    }

    /** Loads the compared stock and merges it into this source's data of the period. */
    public void loadPridaRen(MarketType market, String code, KlinePeriod period, PridaRenTask.PridaRenListener listener) {
        // an empty PridaRenData (nothing saved for this stock) names no stock to load
        if (code == null) {
            return;
        }
        ChartDataSource compare = getPridaRenTask().chart;
        // The compare source is reused for the same market and code; otherwise the old one is
        // released and a new one is built with this source's fuquanType, and its quote and period
        // events are routed to the task.
        if (compare == null || compare.stockType != market || !code.equals(compare.symbol)) {
            if (compare != null) {
                compare.release();
            }
            compare = new ChartDataSource(context);
            compare.stockType = market;
            compare.symbol = code;
            compare.fuquanType = fuquanType;
            compare.stockDataListener = new app.pridaren.StockObjectLoadListener(pridaRenTask);
            compare.dataChangedListener = new app.pridaren.ChartChangeListener(pridaRenTask);
            pridaRenTask.chart = compare;
        }
        // Setting the period lets the compare source's autoLoad load it on its first quote;
        // startLoading subscribes again on every call.
        compare.period = period;
        pridaRenTask.listener = listener;
        compare.startLoading();
    }

    /** Forgets all loaded data. */
    public void reset() {
        // Only data and states are cleared; listeners and the quote subscription remain, so with
        // autoLoad the next quote reloads the shown period and it counts as a first load.
        chartData = realtimeDay5Data = dayKData = frontData = backData = dayKbbiData = null;
        weekData = weekFrontData = weekBackData = monthData = monthFrontData = monthBackData = null;
        quarterData = quarterFrontData = quarterBackData = yearData = yearFrontData = yearBackData = null;
        frontRehabData = backRehabData = null;
        periodData.clear();
        loadStates.clear();
        loadedPeriods.clear();
    }

    /** Stops following the quotes and drops the listeners and data. */
    public void release() {
        if (stockObject != null) {
            stockObject.unRegisterDataChangedCallback(this);
        }
        // The compare source is released too, which also drops its own subscription.
        if (pridaRenTask != null && pridaRenTask.chart != null) {
            pridaRenTask.chart.release();
            pridaRenTask.chart = null;
        }
        loadListeners.clear();
        stockDataListener = null;
        dataChangedListener = null;
        // reset runs last, after the listeners are gone, so nobody is told about the cleared data.
        reset();
    }

    /** Load results of one period: the first load, a later load, or a failure. */
    public interface ChartLoadListener {
        void onLoadError(KlinePeriod period, Exception e);

        void onLoadSuccess(KlinePeriod period);

        void onReloadSuccess(KlinePeriod period);
    }

    public interface StockDataListener {
        void onStockData(SFStockObject stockObject);
    }

    public interface DataChangedListener {
        void onPeriodChanged(KlinePeriod period);
    }

    public interface TechDataListener {
        void onTechChanged(KlinePeriod period, IndicatorType type);

        void onTechError(KlinePeriod period, IndicatorType type, Exception e);
    }

    public interface ChartCallback {
        void onSuccess(KlinePeriod period, IndicatorType type);

        void onFailure(KlinePeriod period, IndicatorType type, Exception e);
    }
}
