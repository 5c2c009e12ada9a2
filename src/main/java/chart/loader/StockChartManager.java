/*
 * Holds chart data for one stock view: a key-to-data cache, plus the symbol, market and period
 * that together form the key used to read it. ChartDataSuccessHandler fills dataCache from
 * finished tasks. ChartDataLoader calls the static loadChart, which looks up the current key, runs
 * HistoryBsChart.markSimulateBs on that cached entry for one indicator, and then reports success.
 * symbol, market and period must be set before loadChart runs for the lookup to find the intended
 * entry.
 */
package chart.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart.kline.ChartDataSource;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.paging.BaseLoader;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import indicator.HistoryBsChart;
import finance.stock.MarketType;

import indicator.ChartTaskManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 扩展了上下文和用来管理图表缓存数据的类,
 */
public final class StockChartManager extends BaseLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 刷新图表数据回调
     */
    public interface DataCallback {

        /**
         * Receives the cached entry for the requested key, which is null when the cache holds
         * none.
         */
        void onSuccess(SFStockChartData data);

        void onFailure(Exception e);
    }

    /**
     * 内置工具类
     */
    @NonNull
    public final HistoryRealtimeTask helper;

    @Nullable
    public ChartTaskManager builder;

    /**
     * 按 key 缓存的图表数据
     */
    @NonNull
    public final HashMap<String, SFStockChartData> dataCache;

    /**
     * Passed unchanged to HistoryBsChart.markSimulateBs and may be null there.
     */
    @Nullable
    public MarketType settings;

    /**
     * 缓存 key 的组成部分
     */
    @Nullable
    public String symbol;

    /**
     * 缓存 key 的组成部分
     */
    @Nullable
    public String market;

    /**
     * 缓存 key 的组成部分
     */
    @Nullable
    public String period;

    /**
     * Passed unchanged to HistoryBsChart.markSimulateBs alongside settings.
     */
    @Nullable
    public String tag;

    public StockChartManager(@NonNull final Context context) {
        super(context);
        this.helper = new HistoryRealtimeTask(context);
        // Starts empty and is filled by ChartDataSuccessHandler through putAll.
        this.dataCache = new HashMap<>();
    }

    /**
     * 加载/刷新 图表数据到常用界面中
     *
     * @param reference 图表管理器
     * @param source    图表周期
     * @param mode      指标策略
     * @param raw       源数据
     * @param callback  结果回调
     */
    public static void loadChart(@NonNull StockChartManager reference,
                                 final @NonNull KlinePeriod source,
                                 final @NonNull IndicatorType mode,
                                 final @NonNull Map<String, SFStockChartData> raw,
                                 final @NonNull ChartDataSource.ChartCallback callback) {
        if (PatchProxy.proxy(new Object[]{reference, source, mode, raw, callback}, null,
                changeQuickRedirect, true, "236dedfc8fdb74ea98fb96e2c40cb349",
                new Class[]{StockChartManager.class, KlinePeriod.class, IndicatorType.class, Map.class, ChartDataSource.ChartCallback.class}, Void.TYPE).isSupported)
            return;
        // The instance overload is private, so this static form is how other classes such as
        // ChartDataLoader reach it.
        reference.loadChart(source, mode, raw, callback);
    }

    /**
     * 加载图表,更新界面,并缓存数据
     */
    private final void loadChart(@NonNull final KlinePeriod source,
                                 @NonNull final IndicatorType mode,
                                 @NonNull final Map<String, SFStockChartData> raw,
                                 @NonNull final ChartDataSource.ChartCallback callback) {
        if (PatchProxy.proxy(new Object[]{source, mode, raw, callback}, this, changeQuickRedirect, false,
                "bf889c33c9dae29cd5d9426fecc59f8b", new Class[]{KlinePeriod.class, IndicatorType.class, Map.class, ChartDataSource.ChartCallback.class},
                Void.TYPE).isSupported)
            return;
        // Null parts print as "null": with symbol "600000", market "sh" and period unset, the key
        // is "600000-sh-null".
        final String key = String.format("%s-%s-%s", this.symbol, this.market, this.period);
        final SFStockChartData result = dataCache.get(key);
        // A missing entry skips the marking step, but success is still reported below. Marking
        // also requires mode's ordinal to be 47, and raw is used only inside it.
        if (result != null &&
                mode.ordinal() == 47) {
            HistoryBsChart.markSimulateBs(
                    result, source, this.settings, this.tag, raw);
        }
        // Runs synchronously on the caller's thread whenever the proxy check lets the body run,
        // with the same source and mode that came in.
        callback.onSuccess(source, mode);
    }
}
