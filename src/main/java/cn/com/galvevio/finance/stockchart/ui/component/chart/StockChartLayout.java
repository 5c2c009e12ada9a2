/*
 * Drives a stock chart screen: a main chart, its info header, attached indicator charts, a call
 * auction strip, a cyq panel, interval statistics and zoom/move buttons, all inflated from one
 * layout and wired to a gesture view. startDataUpdates configures and starts a ChartDataSource.
 * Quotes arrive in stockQuotesListener, and a Waiting or Error state leads to queryPridaRen, whose
 * result registers dataLoadListener so finished loads reach updateChartData. refreshStockChart is
 * the shared redraw path: it fixes the visible window, requests indicators, recomputes value
 * ranges and calls updateChartViews. Chart type, market, symbol, level-2 flags and config must be
 * set before startDataUpdates.
 */
package cn.com.galvevio.finance.stockchart.ui.component.chart;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.callauction.CallAuctionChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.cyq.CyqChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.gd.ThousandGearView;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.IntervalStatisticsView;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartAttachContainer;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.finance.hook.PrivacyHook;

import config.AppConfig;
import app.chart.kline.ChartDataSource;
import stock.chart.listener.DrawLineDelegate;
import stock.chart.listener.GestureListener;
import app.chart2.AdjustMode;
import app.chart2.ChartConfig;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import app.chartutil.KLineTypeChecks;
import app.chartutil.MmkvCache;
import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;
import app.pridaren.PridaRenTask;
import network.ConnectionManager;
import app.quote.filter.StockTypeChecker;
import event.ChartRefreshEvent;
import geom.pool.PooledPoint;
import chart.loader.ChartDataSuccessHandler;
import chart.loader.HistoryRealtimeTask;
import chart.loader.StockChartManager;
import indicator.IndicatorMath;
import app.log.LogHelper;
import finance.stock.MarketType;
import finance.stock.StockCodeUtils;
import app.lorlerex.HistoryDataCallback;
import app.lorlerex.LorleRexView;
import app.lorlerex.RealtimeQuoteListener;
import runnables.DispatchRunnable;
import skin.SkinChangeListener;
import stockcache.ChartDataManager;
import task.TaskManager;
import app.data.IndicatorConfig;
import app.hq.chartstat.ChartTracker;
import app.stock.pridaren.ChartCallbacks;
import app.stock.pridaren.ChartTypeFilter;
import app.stock.pridaren.PridaRenData;
import app.stock.pridaren.PridaRenInfoView;
import app.stock.pridaren.PridaRenStore;
import app.turnover.TurnoverKLineLoader;
import app.util2.ObjectPathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the gesture view's click and long-click target for registered child views, and as a
 * lifecycle observer between startDataUpdates and stopDataUpdates when a lifecycle owner was
 * given. Every non-trivial method first calls PatchProxy.proxy. When that call reports
 * isSupported, the body is skipped: a void method returns at once and a value method returns the
 * proxy's result, so the logic below runs only when no replacement is supported.
 */
public class StockChartLayout extends LinearLayout implements StockChartGestureView.OnRegisterViewClickListener,
        StockChartGestureView.OnRegisterViewLongClickListener, androidx.lifecycle.DefaultLifecycleObserver, SkinChangeListener {
    /**
     * Static redirect handed to every PatchProxy.proxy call made for the outer class; the nested
     * listeners and views each pass their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setCustomStockChartData. While it is non-null, getStockChartData returns it
     * instead of the data source's data for the current type, so every refresh and listener path
     * works on this object.
     */
    public SFStockChartData customChartData;
    public PridaRenInfoView pridaRenView;
    /**
     * Filled only by the queryPridaRen callback and null until the first answer. Its validity
     * decides hideMainTech when the compare-hide key exists, and updateChartData and
     * stopDataUpdates read its market and code for loadPridaRen.
     */
    public PridaRenData pridaRenData;
    public OnChartScrollChangedListener chartScrollChangedListener;
    public TurnoverKLineLoader turnoverDataSource;
    /**
     * Timestamp in milliseconds of the last redraw allowed by refreshThrottled's 20 ms gate; it is
     * written only when a redraw passes that gate.
     */
    public long lastRefreshTime;
    public ChartDataSource dataSource;
    public MarketType stockType;
    public String symbol;
    public LorleRexView lorleRexLayout;
    /**
     * Outside listener that receives every non-null quote before this class reacts to it,
     * including quotes for suspended stocks.
     */
    public ChartDataSource.StockDataListener quotesDataCallback;
    public boolean cnLevel2;
    public boolean hkLevel2;
    /**
     * Outside listener told onReloadSuccess at the end of a completed updateChartData pass, after
     * all views were refreshed.
     */
    public ChartDataSource.ChartLoadListener dataLoadedCallback;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    /**
     * Raised by setIsCnLevel2 when the level-2 flag really changes; the next updateChartData
     * clears the data's large-net-volume flag once and lowers it again.
     */
    public boolean needResetLargeNetVol;
    public int scaleBeginLength;
    public int scaleBeginLocation;
    /**
     * Period currently shown. Each listener compares its incoming period with it and ignores
     * mismatches, so changing it via setStockChartType takes effect only on the next refresh pass.
     */
    public KlinePeriod stockChartType = KlinePeriod.Realtime;
    public StockChartConfig stockChartConfig = StockChartConfig.getDefaultStockChartConfig();
    public AdjustMode usPremarketType = AdjustMode.None;
    /**
     * Remembered by adjustFullScreenLength after each run: the last window length, chart type and
     * price adjustment. A length of 0 means nothing is remembered, so the first pass keeps the
     * data's own length.
     */
    public int lastDataLength = 0;
    public KlinePeriod lastChartType = null;
    public RehabType lastFuquanType = null;
    /**
     * Raised when event type 36 arrives before any chart data exists; updateChartData then shows
     * interval statistics once the data is loaded and lowers the flag.
     */
    public boolean pendingShowIntervalStatistics = false;
    /**
     * Registered as the data source's stockDataListener in startDataUpdates, so it runs on every
     * quote update of the current symbol.
     */
    public final ChartDataSource.StockDataListener stockQuotesListener = new ChartDataSource.StockDataListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onStockData(SFStockObject stockObject) {
            StockChartLayout layout = StockChartLayout.this;
            // Starts true: with compare data enabled, only a stored hide key plus valid compare
            // data keeps it true; every other compare case sets it false.
            boolean hideMainTech = true;
            if (PatchProxy.proxy(new Object[]{stockObject}, this, changeQuickRedirect, false,
                    "3df8bc08316e7098c3901c0cc49b3492", new Class[]{SFStockObject.class}, Void.TYPE).isSupported) {
                return;
            }
            if (stockObject == null) {
                return;
            }
            try {
                ChartDataSource.StockDataListener callback = layout.quotesDataCallback;
                if (callback != null) {
                    callback.onStockData(stockObject);
                }
                // A suspended or not-yet-listed stock only gets its views reconfigured;
                // applySuspendedView has already shown the tip, so no chart data is drawn for it.
                if (StockChartLayout.checkSuspendedState(layout, stockObject)) {
                    layout.refreshCharts();
                    return;
                }
                // Only Loaded, Waiting and Error are acted on; any other load state, such as an
                // ongoing load, lets the quote pass without a redraw.
                ChartLoader.LoadState loadState = layout.dataSource.getLoadState(layout.stockChartType);
                if (loadState == ChartLoader.LoadState.Loaded) {
                    SFStockChartData stockChartData = layout.getStockChartData();
                    if (stockChartData == null) {
                        return;
                    }
                    // Example: compare data enabled, hide key stored, pridaRenData valid →
                    // hideMainTech stays true; same but pridaRenData null → false; compare data
                    // disabled → the config's own hide flag decides.
                    if (layout.getStockChartConfig().isEnableShowPridaRen()) {
                        if (MmkvCache.containsKey("key_chart_trend_compare_hide_tech")) {
                            PridaRenData compareData = layout.pridaRenData;
                            if (compareData == null || !compareData.isValid()) {
                                hideMainTech = false;
                            }
                        } else {
                            hideMainTech = false;
                        }
                    } else {
                        hideMainTech = layout.getStockChartConfig().isEnableHideMainTech();
                    }
                    stockChartData.setHideMainTech(hideMainTech);
                    // When the data source still holds another period, or the main chart has never
                    // received a symbol, the views are not ready for this data, so the full reset
                    // path runs instead of a redraw.
                    if (layout.dataSource.period != layout.stockChartType || layout.mainStockChart.getSymbol() == null) {
                        StockChartLayout.resetAndQuery(layout);
                        return;
                    }
                    // Level-2 state is pushed again on each quote so the main and attached charts
                    // match the flag even if it changed since the last refresh.
                    layout.mainStockChart.setIsLevel2(layout.cnLevel2);
                    layout.attachStockChartContainer.setIsLevel2(layout.cnLevel2);
                    layout.refreshStockChart(stockChartData);
                    layout.callAuctionLayout.setCallAuctionVisibility(layout.stockChartType);
                    // The cyq panel is refreshed with an empty date only while no cross line is
                    // showing, so a position-based cyq view is not replaced during a selection.
                    if (!layout.gestureView.crossLineShowing) {
                        layout.cyqChartLayout.updateData("", layout.mainStockChart, 0L, 30000L);
                    }
                } else if (loadState == ChartLoader.LoadState.Waiting || loadState == ChartLoader.LoadState.Error) {
                    ChartDataSource chartDataSource = layout.dataSource;
                    chartDataSource.period = layout.stockChartType;
                    chartDataSource.adjustMode = layout.usPremarketType;
                    layout.queryPridaRen();
                }
            } catch (Exception e) {
                ChangeQuickRedirect changeQuickRedirect2 = StockChartLayout.changeQuickRedirect;
                LogHelper.error("StockChartLayout", "\u884c\u60c5\u56fe\u884c\u60c5\u4e32\u56de\u8c03\u5904\u7406\u5931\u8d25", e);
            }
        }
    };
    /**
     * Registered as the data source's dataChangedListener. A change for another period is ignored;
     * for the current period it redraws, or resets and re-queries when the main chart has never
     * been bound to a symbol.
     */
    public final ChartDataSource.DataChangedListener chartTypeListener = new ChartDataSource.DataChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onPeriodChanged(KlinePeriod klinePeriod) {
            if (PatchProxy.proxy(new Object[]{klinePeriod}, this, changeQuickRedirect, false,
                    "d6a838064c00e8676e4472f448536515", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
                return;
            }
            StockChartLayout layout = StockChartLayout.this;
            if (layout.stockChartType == klinePeriod) {
                StockChartView stockChartView = layout.mainStockChart;
                if (stockChartView != null && stockChartView.getSymbol() != null) {
                    layout.refreshStockChart(layout.getStockChartData());
                } else {
                    StockChartLayout.resetAndQuery(layout);
                }
            }
        }
    };
    /**
     * Added for the current period in queryPridaRen's callback. A first load calls updateChartData
     * with true; a reload passes false, which makes updateChartData recalculate the indicators
     * through IndicatorMath before drawing.
     */
    public final ChartDataSource.ChartLoadListener dataLoadListener = new ChartDataSource.ChartLoadListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onLoadError(KlinePeriod klinePeriod, Exception exc) {
            if (PatchProxy.proxy(new Object[]{klinePeriod, exc}, this, changeQuickRedirect, false,
                    "c42c309199711a03be678a89d1e84ec1", new Class[]{KlinePeriod.class, Exception.class}, Void.TYPE).isSupported) {
                return;
            }
            ChangeQuickRedirect changeQuickRedirect2 = StockChartLayout.changeQuickRedirect;
            // Load failures are only logged; the views keep whatever they showed before.
            LogHelper.error("StockChartLayout", "\u884c\u60c5\u56fereloadStockChartData\u5931\u8d25", exc);
        }

        @Override
        public final void onLoadSuccess(KlinePeriod klinePeriod) {
            if (PatchProxy.proxy(new Object[]{klinePeriod}, this, changeQuickRedirect, false,
                    "31aeedab2023498f651b1b628621024d", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
                return;
            }
            StockChartLayout.updateChartData(StockChartLayout.this, klinePeriod, true);
        }

        @Override
        public final void onReloadSuccess(KlinePeriod klinePeriod) {
            if (PatchProxy.proxy(new Object[]{klinePeriod}, this, changeQuickRedirect, false,
                    "9da74cff6f26bee2fda539b64901c408", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
                return;
            }
            StockChartLayout.updateChartData(StockChartLayout.this, klinePeriod, false);
        }
    };
    /**
     * Passed to loadPridaRen in updateChartData. Both a change and a completed load of compare
     * data lead to refreshChartUi, which ignores any period other than the current one.
     */
    public final PridaRenTask.PridaRenListener cyqListener = new PridaRenTask.PridaRenListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onDataChanged(KlinePeriod klinePeriod) {
            if (PatchProxy.proxy(new Object[]{klinePeriod}, this, changeQuickRedirect, false,
                    "cb7e7b4861a0357295a6cf24a70cd1ec", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
                return;
            }
            StockChartLayout.refreshChartUi(StockChartLayout.this, klinePeriod);
        }

        @Override
        public final void onDataLoaded(KlinePeriod klinePeriod) {
            if (PatchProxy.proxy(new Object[]{klinePeriod}, this, changeQuickRedirect, false,
                    "f9543eb5f056d6610329f73dbeb9b2fd", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
                return;
            }
            StockChartLayout.refreshChartUi(StockChartLayout.this, klinePeriod);
        }
    };
    /**
     * Read once from the first styled attribute, default 1. Value 1 gives the narrow call auction
     * strip and the full-screen button; adjustFullScreenLength and showIntervalStatistics treat
     * value 2 as landscape.
     */
    public final int stockChartOrientation;
    public StockChartGestureView gestureView;
    public FrameLayout progressLayout;
    public StockChartInfoView mainStockChartInfo;
    public StockChartView mainStockChart;
    public StockChartAttachContainer attachStockChartContainer;
    public TextView noTradingTip;
    public CallAuctionChartLayout callAuctionLayout;
    public CyqChartLayout cyqChartLayout;
    public ImageView cyqCloseIv;
    public ImageView fullScreenIv;
    public ThousandGearView thousandGearView;
    public IntervalStatisticsView intervalStatisticsView;
    public StockChartOperationLayout chartOperationLayout;

    /**
     * Inflates the layout before any findViewById, since every view field below comes from it; the
     * orientation must also be read first because several child views receive it during setup.
     */
    public StockChartLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_stock_chart, this, true);
        setClipChildren(false);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppConfig.chartAttrs);
        this.stockChartOrientation = obtainStyledAttributes.getInt(0, 1);
        // The TypedArray is recycled right after the single read, as the platform requires.
        obtainStyledAttributes.recycle();
        Integer tag = 0;
        // Binds every child view to a field and wires the listeners; when the PatchProxy call
        // reports isSupported, all fields stay null.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "86a6b0f206a1503b127954cbc4846ba8",
                new Class[0], Void.TYPE).isSupported) {
            StockChartGestureView stockChartGestureView = (StockChartGestureView) findViewById(R.id.stockChartGestureView);
            this.gestureView = stockChartGestureView;
            stockChartGestureView.setOnRegisterViewClickListener(this);
            this.gestureView.setOnRegisterViewLongClickListener(this);
            this.gestureView.setOrientation(this.stockChartOrientation);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2eb4bc555827470ebd2368b339f4d715",
                    new Class[0], Void.TYPE).isSupported) {
                // Scale, scroll, gesture, LorleRex focus and long-press events are routed to
                // helper objects that each receive this layout.
                this.gestureView.setOnScaleChangedListener(new StockChartLayoutHolder(this));
                this.gestureView.setOnScrollChangedListener(new RealtimeScrollTask(this));
                this.gestureView.setStockChartGestureListener(new GestureLayoutListener(this));
                this.gestureView.setLorleRexFocusChangedListener(new GestureListener(this));
                this.gestureView.setStockChartLongPressListener(new GestureSelectionListener(this));
            }
            this.progressLayout = (FrameLayout) findViewById(R.id.progressLayout);
            StockChartInfoView stockChartInfoView = (StockChartInfoView) findViewById(R.id.mainStockChartInfo);
            this.mainStockChartInfo = stockChartInfoView;
            stockChartInfoView.setStockChartOrientation(this.stockChartOrientation);
            // The main info view and main chart get Integer tag 0 here.
            this.mainStockChartInfo.setTag(tag);
            // Each view given to addClickView is tracked by the gesture view; this layout is
            // registered above as its click and long-click target.
            this.gestureView.addClickView(this.mainStockChartInfo.findViewById(R.id.day_forecast_button));
            this.gestureView.addClickView(this.mainStockChartInfo.findViewById(R.id.tv_bs_star_buy));
            this.gestureView.addClickView(this.mainStockChartInfo.findViewById(R.id.attach_show_layout));
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(Integer.valueOf(R.id.stock_chart_info_tech_layout));
            // The tech layout id is passed to the gesture view through setAttachViewIds.
            this.gestureView.setAttachViewIds(arrayList);
            StockChartView stockChartView = (StockChartView) findViewById(R.id.mainStockChartView);
            this.mainStockChart = stockChartView;
            stockChartView.setStockChartOrientation(this.stockChartOrientation);
            this.mainStockChart.setTag(tag);
            StockChartAttachContainer stockChartAttachContainer = (StockChartAttachContainer) findViewById(R.id.attachStockChartContainer);
            this.attachStockChartContainer = stockChartAttachContainer;
            stockChartAttachContainer.setStockChartOrientation(this.stockChartOrientation);
            this.noTradingTip = (TextView) findViewById(R.id.noTradingTipTv);
            CallAuctionChartLayout callAuctionChartLayout = (CallAuctionChartLayout) findViewById(R.id.call_auction_layout);
            this.callAuctionLayout = callAuctionChartLayout;
            callAuctionChartLayout.setStockChartOrientation(this.stockChartOrientation);
            // The call auction strip is 50 dp wide in orientation 1 and 100 dp otherwise,
            // converted to pixels through UnitUtils.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.callAuctionLayout.getLayoutParams();
            layoutParams.width = UnitUtils.dpToPx(this.stockChartOrientation == 1 ? 50.0f : 100.0f);
            this.callAuctionLayout.setLayoutParams(layoutParams);
            this.callAuctionLayout.setOnCallAuctionCallback(new DrawLineDelegate(0, this));
            CyqChartLayout cyqChartLayout = (CyqChartLayout) findViewById(R.id.cyq_layout);
            this.cyqChartLayout = cyqChartLayout;
            cyqChartLayout.setStockChartOrientation(this.stockChartOrientation);
            ImageView imageView = this.cyqCloseIv = (ImageView) findViewById(R.id.cyq_close_iv);
            this.gestureView.addClickView(imageView);
            ImageView imageView2 = (ImageView) findViewById(R.id.chart_fullscreen_iv);
            this.fullScreenIv = imageView2;
            // The full-screen button is visible (0) only in orientation 1 and gone (8) otherwise;
            // refreshCharts and updateOperationVisibility change it again later.
            imageView2.setVisibility(this.stockChartOrientation == 1 ? 0 : 8);
            this.gestureView.addClickView(this.fullScreenIv);
            ThousandGearView thousandGearView = (ThousandGearView) findViewById(R.id.thousandGearView);
            this.thousandGearView = thousandGearView;
            // The order-depth view is linked to the main chart so it can follow that chart's
            // state.
            thousandGearView.setupWithMainStockChart(this.mainStockChart);
            this.intervalStatisticsView = (IntervalStatisticsView) findViewById(R.id.intervalStatisticsView);
            // Back reference used by the interval statistics view to read chart data and to
            // install its scroll listener.
            this.intervalStatisticsView.chartLayout = this;
            StockChartOperationLayout stockChartOperationLayout = (StockChartOperationLayout) findViewById(R.id.chartOperationLayout);
            this.chartOperationLayout = stockChartOperationLayout;
            if (!PatchProxy.proxy(new Object[]{this}, stockChartOperationLayout, StockChartOperationLayout.changeQuickRedirect, false,
                    "1128f342d80c0d6501b31e8904db963b", new Class[]{StockChartLayout.class}, Void.TYPE).isSupported) {
                // The operation layout needs its back reference before initViews and
                // refreshOperationState, which read this layout.
                stockChartOperationLayout.stockChartLayout = this;
                stockChartOperationLayout.initViews();
                stockChartOperationLayout.refreshOperationState();
            }
        }
    }

    /**
     * Redraws through refreshStockChart, except that on a device whose brand and model match the
     * checked text, redraws closer together than 20 ms are dropped.
     */
    public static void refreshThrottled(StockChartLayout sfStockChartLayout, SFStockChartData sFStockChartData) {
        boolean refreshAllowed = false;
        if (PatchProxy.proxy(new Object[]{sfStockChartLayout, sFStockChartData}, null, changeQuickRedirect, true,
                "1dac79505042840de8afe6dd701c7ed4", new Class[]{StockChartLayout.class, SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{sFStockChartData}, sfStockChartLayout, changeQuickRedirect, false,
                "71d25099897a78364c7af77e8537220c", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], sfStockChartLayout, changeQuickRedirect, false,
                    "870e68faaedecc0e7a5dc82af58970a3", new Class[0], Boolean.TYPE);
            boolean isMeizu;
            if (result.isSupported) {
                isMeizu = (Boolean) result.result;
            } else {
                try {
                    // Brand and model are joined, lowercased and searched for a fixed substring;
                    // any exception from the model lookup counts as no match, so the redraw then
                    // always runs.
                    isMeizu = (Build.BRAND + " " + PrivacyHook.getDeviceModel()).toLowerCase().contains("meizu");
                } catch (Exception e) {
                    e.printStackTrace();
                    isMeizu = false;
                }
            }
            // On Meizu devices redraws are limited to one per 20 ms
            if (isMeizu) {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[0], sfStockChartLayout, changeQuickRedirect, false,
                        "f21853f6b732d24d0b2ddcb755058707", new Class[0], Boolean.TYPE);
                if (result1.isSupported) {
                    refreshAllowed = (Boolean) result1.result;
                } else if (System.currentTimeMillis() - sfStockChartLayout.lastRefreshTime >= 20L) {
                    sfStockChartLayout.lastRefreshTime = System.currentTimeMillis();
                    refreshAllowed = true;
                }
                if (!refreshAllowed) {
                    return;
                }
            }
            sfStockChartLayout.refreshStockChart(sFStockChartData);
        }
    }

    /**
     * Replaces the main chart's overlay indicator: saves the new type as the only main selection,
     * clears the old type's flag on the data, applies and requests the new one, recomputes value
     * ranges and redraws.
     */
    public static void removeMainTech(StockChartLayout sfStockChartLayout, StockChartView stockChartView, IndicatorType indicatorType) {
        if (PatchProxy.proxy(new Object[]{sfStockChartLayout, stockChartView, indicatorType}, null, changeQuickRedirect, true,
                "4232a5e91ca880b3e129ee9d9a278961", new Class[]{StockChartLayout.class, StockChartView.class, IndicatorType.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{stockChartView, indicatorType}, sfStockChartLayout, changeQuickRedirect, false,
                "b6497f7bd40899bb485c9021427be1e4", new Class[]{StockChartView.class, IndicatorType.class}, Void.TYPE).isSupported) {
            // The old type is read before saving, because without a custom main type
            // getKMainSelectTechType falls back to the saved list that the next lines overwrite.
            IndicatorType kMainSelectTechType = sfStockChartLayout.getKMainSelectTechType();
            ArrayList<IndicatorType> list = new ArrayList<>();
            list.add(indicatorType);
            IndicatorConfig.saveMainShow(list);
            SFStockChartData stockChartData = stockChartView.getStockChartData();
            if (stockChartData != null) {
                // Clear the flag of the previously selected main indicator
                if (!PatchProxy.proxy(new Object[]{stockChartData, kMainSelectTechType}, null,
                        StockChartUtils.changeQuickRedirect, true, "6897d63b6c77881a62758f2f05b7995b",
                        new Class[]{SFStockChartData.class, IndicatorType.class}, Void.TYPE).isSupported) {
                    // The old type's ordinal picks which has-flag to clear, so its overlay no
                    // longer draws; ordinals not listed clear nothing.
                    switch (kMainSelectTechType.ordinal()) {
                        case 4:
                            stockChartData.setHasBOLL(false);
                            break;
                        case 15:
                            stockChartData.setHasSAR(false);
                            break;
                        case 16:
                            stockChartData.setHasBOLLBBI(false);
                            break;
                        case 17:
                            stockChartData.setHasEMA(false);
                            break;
                        case 18:
                            stockChartData.setHasMA(false);
                            break;
                        case 31:
                            stockChartData.setHasENE(false);
                            break;
                        case 42:
                            stockChartData.setHasBBIBOLL(false);
                            break;
                        default:
                            break;
                    }
                }
                // Order matters: apply the config for the new type, set it on the view, refresh
                // the info header, request its data, then compute ranges so the new lines are
                // inside the value range before updateChartViews draws.
                StockChartUtils.applyTechConfig(indicatorType, sfStockChartLayout.stockChartType, stockChartData);
                stockChartView.setStockChartTech(indicatorType);
                sfStockChartLayout.mainStockChartInfo.refresh(stockChartView);
                sfStockChartLayout.mainStockChartInfo.updateInfo(stockChartView, -1, false);
                sfStockChartLayout.fillTechData(indicatorType, stockChartData);
                ChartDataHelper.computeRanges(stockChartData, stockChartData.getLocation(), stockChartData.getLength());
                sfStockChartLayout.updateChartViews(sfStockChartLayout.stockChartType, stockChartData);
            }
            // The tracking event is sent even when the chart has no data yet.
            ChartTracker.trackChartButton(indicatorType, false);
        }
    }

    /**
     * Switches one attached indicator: applies and requests its data, rebinds the attach info
     * view, recomputes ranges, redraws, and points the call auction strip at the new selection.
     */
    public static void onTechSelected(StockChartLayout sfStockChartLayout, StockChartView stockChartView, IndicatorType indicatorType) {
        if (PatchProxy.proxy(new Object[]{sfStockChartLayout, stockChartView, indicatorType}, null, changeQuickRedirect, true,
                "4225f0e7d13fc9202f819f55a45e89d1", new Class[]{StockChartLayout.class, StockChartView.class, IndicatorType.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{stockChartView, indicatorType}, sfStockChartLayout, changeQuickRedirect, false,
                "a6fe9650b92c7e2461f9f267884eb5f9", new Class[]{StockChartView.class, IndicatorType.class}, Void.TYPE).isSupported) {
            SFStockChartData stockChartData = stockChartView.getStockChartData();
            if (stockChartData != null) {
                StockChartUtils.applyTechConfig(indicatorType, sfStockChartLayout.stockChartType, stockChartData);
                stockChartView.setStockChartTech(indicatorType);
                sfStockChartLayout.attachStockChartContainer.bindInfoView(stockChartView);
                sfStockChartLayout.fillTechData(indicatorType, stockChartData);
                ChartDataHelper.computeRanges(stockChartData, stockChartData.getLocation(), stockChartData.getLength());
                sfStockChartLayout.updateChartViews(sfStockChartLayout.stockChartType, stockChartData);
                CallAuctionChartLayout callAuctionChartLayout = sfStockChartLayout.callAuctionLayout;
                // The call auction strip gets the selected item and the current attach list before
                // updateData, which draws using them.
                List<IndicatorType> selectedAttachTechList = sfStockChartLayout.getSelectedAttachTechList();
                callAuctionChartLayout.selectedItem = indicatorType;
                callAuctionChartLayout.itemList = selectedAttachTechList;
                sfStockChartLayout.callAuctionLayout.updateData(sfStockChartLayout.stockChartType, stockChartData);
            }
            // Visible chart types use the common tracking call. Others build a one-entry map under
            // "type": prefix plus a name chosen by ordinal. Example: ordinal 2 gives "click_MACD",
            // ordinal 7 gives "sub_click_RSI", an unlisted ordinal gives just "click_".
            if (KLineTypeChecks.isVisibleType(sfStockChartLayout.stockChartType)) {
                ChartTracker.trackChartButton(indicatorType, false);
            } else if (!PatchProxy.proxy(new Object[]{indicatorType, new Byte((byte) 0)}, null, ChartTracker.changeQuickRedirect, true,
                    "8f6c9226ca340091830341fcd40138e9", new Class[]{IndicatorType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                HashMap map = new HashMap<>(1);
                String prefix = "click_";
                String name;
                switch (indicatorType.ordinal()) {
                    case 1:
                        name = "t1";
                        break;
                    case 2:
                        name = "MACD";
                        break;
                    case 7:
                        prefix = "sub_".concat("click_");
                        name = "RSI";
                        break;
                    case 14:
                        name = "ratio";
                        break;
                    case 19:
                        name = "ai";
                        break;
                    case 21:
                        name = "dadan";
                        break;
                    case 22:
                        name = "cjl";
                        break;
                    case 23:
                        name = "capital";
                        break;
                    case 44:
                        name = "bxzj";
                        break;
                    case 46:
                        name = "VolumeCompare";
                        break;
                    default:
                        name = "";
                        break;
                }
                map.put("type", prefix + name);
                ChartTracker.postEvent("hq_chart_t1", map);
            }
        }
    }

    /**
     * Handles a finished load for a period; z2 is true for a first load and false for a reload.
     * For the current period it reconfigures the views, sets the hide flag, the cyq panel and
     * compare data, redraws, and notifies dataLoadedCallback; other periods lead to queryPridaRen.
     */
    public static void updateChartData(StockChartLayout sfStockChartLayout, KlinePeriod klinePeriod, boolean z2) {
        Object[] objArr = {sfStockChartLayout, klinePeriod, new Byte(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = StockChartLayout.class;
        clsArr[1] = KlinePeriod.class;
        Class cls = Boolean.TYPE;
        clsArr[2] = cls;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, "f8690bb368c4dcf540ebacb30fd2c18c", clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{klinePeriod, new Byte(z2 ? (byte) 1 : (byte) 0)}, sfStockChartLayout,
                changeQuickRedirect, false, "c41772c8efbea591fc57f6a44c33ad05",
                new Class[]{KlinePeriod.class, cls}, Void.TYPE).isSupported) {
            if (sfStockChartLayout.stockChartType == klinePeriod) {
                SFStockObject stockObject = StockChartUtils.getStockObject(sfStockChartLayout.stockType, sfStockChartLayout.symbol);
                // Views are reconfigured first so that even a suspended stock shows the current
                // type and symbol settings.
                sfStockChartLayout.refreshCharts();
                // A missing quote object counts as not suspended, so the chart still draws.
                if (stockObject == null || !sfStockChartLayout.applySuspendedView(stockObject)) {
                    SFStockChartData stockChartData = sfStockChartLayout.getStockChartData();
                    if (stockChartData != null) {
                        boolean hideMainTech;
                        // Same hide rule as the quote listener: true only with compare data
                        // enabled, the hide key stored and valid compare data; with compare data
                        // disabled the config's own hide flag decides.
                        if (sfStockChartLayout.getStockChartConfig().isEnableShowPridaRen()) {
                            if (MmkvCache.containsKey("key_chart_trend_compare_hide_tech")) {
                                PridaRenData compareData = sfStockChartLayout.pridaRenData;
                                if (compareData != null && compareData.isValid()) {
                                    hideMainTech = true;
                                } else {
                                    hideMainTech = false;
                                }
                            } else {
                                hideMainTech = false;
                            }
                        } else {
                            hideMainTech = sfStockChartLayout.getStockChartConfig().isEnableHideMainTech();
                        }
                        stockChartData.setHideMainTech(hideMainTech);
                        // Runs once after a level-2 change, so the large-net-volume flag computed
                        // under the old level-2 state is cleared.
                        if (sfStockChartLayout.needResetLargeNetVol) {
                            stockChartData.setHasLargeNetVol(false);
                            sfStockChartLayout.needResetLargeNetVol = false;
                        }
                        // The data source's period is aligned before the call auction and info
                        // views read data for it.
                        sfStockChartLayout.dataSource.period = sfStockChartLayout.stockChartType;
                        sfStockChartLayout.callAuctionLayout.setRealtimeConfig(sfStockChartLayout.stockChartConfig);
                        sfStockChartLayout.callAuctionLayout.updateData(sfStockChartLayout.stockChartType, stockChartData);
                        sfStockChartLayout.mainStockChartInfo.refresh(sfStockChartLayout.mainStockChart);
                        // Only reloads recalculate indicators here; a first load goes straight to
                        // drawing.
                        if (!z2) {
                            IndicatorMath.recalculate(sfStockChartLayout.stockChartType, stockChartData);
                        }
                        // The cyq panel opens only when the market matches, the period is not
                        // intraday and the stored cyq switch is on; otherwise it is closed without
                        // a redraw, because refreshStockChart follows.
                        boolean stockSupported = StockTypeChecker.isMarketMatch(sfStockChartLayout.stockType, sfStockChartLayout.symbol);
                        boolean typeSupported = StockTypeChecker.isNonIntradayPeriod(sfStockChartLayout.stockChartType);
                        boolean cyqOn = MmkvCache.getBoolean("cyq_state", false);
                        if (stockSupported && typeSupported && cyqOn) {
                            // Show the chip distribution panel and shrink the visible range to make room for it
                            if (!PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, sfStockChartLayout,
                                    changeQuickRedirect, false, "1b418d4689b7c34e76496489bce133bc",
                                    new Class[]{cls}, Void.TYPE).isSupported) {
                                SFStockChartData cyqChartData = sfStockChartLayout.getStockChartData();
                                // With cyq disabled in the config nothing happens in this branch,
                                // and the panel is not closed either.
                                if (cyqChartData != null && sfStockChartLayout.stockChartConfig.getEnableCyq()) {
                                    sfStockChartLayout.mainStockChart.setCyqIsShowing(true);
                                    sfStockChartLayout.mainStockChartInfo.updateButtons(sfStockChartLayout.mainStockChart, true, false);
                                    sfStockChartLayout.cyqChartLayout.setVisibility(0);
                                    sfStockChartLayout.cyqCloseIv.setVisibility(0);
                                    // Example: length 60 shrinks to cyqLength 40, diff 20. With 60
                                    // visible items, 60 + 20 > 60, so location moves right by 20
                                    // and the last visible index stays the same.
                                    int cyqLength = sfStockChartLayout.computeDisplayLength(cyqChartData, true);
                                    int lengthDiff = cyqChartData.getLength() - cyqLength;
                                    if (cyqChartData.getVisibleDataItems().size() + lengthDiff > cyqChartData.getLength()) {
                                        int overflow = cyqChartData.getVisibleDataItems().size() + lengthDiff
                                                - cyqChartData.getLength();
                                        cyqChartData.setLocation(cyqChartData.getLocation() + overflow);
                                    }
                                    cyqChartData.setLength(cyqLength);
                                    cyqChartData.setCYQStatus(true);
                                    sfStockChartLayout.cyqChartLayout.updateData("", sfStockChartLayout.mainStockChart, 0L, 0L);
                                }
                            }
                        } else {
                            sfStockChartLayout.hideCyqLayout(false);
                        }
                        // Attached cyq views are updated for the current type, market and symbol
                        // whether or not the panel is shown.
                        sfStockChartLayout.cyqChartLayout.updateAttachViews(sfStockChartLayout.stockChartType, sfStockChartLayout.stockType, sfStockChartLayout.symbol);
                        sfStockChartLayout.refreshStockChart(stockChartData);
                        if (!PatchProxy.proxy(new Object[]{stockChartData}, sfStockChartLayout,
                                changeQuickRedirect, false, "e760bbd60cdbabe38f3106880c073066",
                                new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
                            try {
                                // Compare data is bound only when clearPridaRenIfNeeded did not
                                // clear it and the config enables it; any exception here is
                                // printed and the pass continues with order-depth visibility and
                                // callbacks.
                                if (!sfStockChartLayout.clearPridaRenIfNeeded(stockChartData) && sfStockChartLayout.getStockChartConfig().isEnableShowPridaRen()) {
                                    PridaRenData compareData = sfStockChartLayout.pridaRenData;
                                    MarketType marketType = compareData.market;
                                    sfStockChartLayout.mainStockChart.setPridaRenData(compareData);
                                    // K-line types create the compare info view once and register
                                    // its close view with the gesture view; other types detach an
                                    // existing one, which stays in the field.
                                    if (KLineTypeChecks.isKLineType(sfStockChartLayout.stockChartType)) {
                                        if (sfStockChartLayout.pridaRenView == null) {
                                            PridaRenInfoView pridaRenInfoView = sfStockChartLayout.pridaRenView = new PridaRenInfoView(sfStockChartLayout.getContext());
                                            sfStockChartLayout.gestureView.addClickView(pridaRenInfoView.getCloseInfoView());
                                        }
                                    } else {
                                        PridaRenInfoView pridaRenInfoView2 = sfStockChartLayout.pridaRenView;
                                        if (pridaRenInfoView2 != null) {
                                            pridaRenInfoView2.detach();
                                        }
                                    }
                                    sfStockChartLayout.gestureView.setHasPridaRen(sfStockChartLayout.pridaRenData.isValid());
                                    ChartDataSource chartDataSource = sfStockChartLayout.dataSource;
                                    // Loads compare data for the data source's period with
                                    // cyqListener, so its arrival ends in refreshChartUi.
                                    chartDataSource.loadPridaRen(marketType, sfStockChartLayout.pridaRenData.code, chartDataSource.period, sfStockChartLayout.cyqListener);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        sfStockChartLayout.thousandGearView.refreshVisibility();
                        ChartDataSource.ChartLoadListener loadedCallback = sfStockChartLayout.dataLoadedCallback;
                        if (loadedCallback != null) {
                            loadedCallback.onReloadSuccess(klinePeriod);
                        }
                        // Consumes the pending request from onChartSettingChanged: interval
                        // statistics are shown now that data exists, and the flag is lowered so
                        // this happens only once.
                        if (sfStockChartLayout.pendingShowIntervalStatistics) {
                            sfStockChartLayout.showIntervalStatistics(true);
                            sfStockChartLayout.pendingShowIntervalStatistics = false;
                        }
                    }
                }
            } else {
                // A load for another period re-runs queryPridaRen, which re-registers
                // dataLoadListener for the current period.
                sfStockChartLayout.queryPridaRen();
            }
        }
    }

    /**
     * Redraws after compare or cyq data changes: only for the current period and when data exists,
     * it recomputes ranges, updates the views and rebinds the compare info view with index -1.
     */
    public static void refreshChartUi(StockChartLayout sfStockChartLayout, KlinePeriod klinePeriod) {
        if (PatchProxy.proxy(new Object[]{sfStockChartLayout, klinePeriod}, null, changeQuickRedirect, true,
                "0c9023443d91900862ba47f4c405d6fe", new Class[]{StockChartLayout.class, KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{klinePeriod}, sfStockChartLayout, changeQuickRedirect, false, "8851ed314094410c3df2e88da82854a2",
                new Class[]{KlinePeriod.class}, Void.TYPE).isSupported && sfStockChartLayout.stockChartType == klinePeriod) {
            SFStockChartData stockChartData = sfStockChartLayout.getStockChartData();
            if (stockChartData != null) {
                ChartDataHelper.computeRanges(stockChartData, stockChartData.getLocation(), stockChartData.getLength());
                sfStockChartLayout.updateChartViews(sfStockChartLayout.stockChartType, stockChartData);
                PridaRenInfoView pridaRenInfoView = sfStockChartLayout.pridaRenView;
                if (pridaRenInfoView != null) {
                    StockChartGestureView stockChartGestureView = sfStockChartLayout.gestureView;
                    // The compare info view is rebound only when no cross line shows, so a
                    // cross-line reading is not replaced.
                    if (stockChartGestureView != null && !stockChartGestureView.crossLineShowing) {
                        pridaRenInfoView.bind(sfStockChartLayout, stockChartData, -1);
                    }
                }
            }
        }
    }

    /**
     * Aligns the data source's period with this layout, pushes settings to the views and
     * re-queries compare data, which in turn registers the load listener for the current period.
     */
    public static void resetAndQuery(StockChartLayout sfStockChartLayout) {
        if (PatchProxy.proxy(new Object[]{sfStockChartLayout}, null, changeQuickRedirect, true, "342b48d9014c48b4bdcf7ec5d9b7dab2",
                new Class[]{StockChartLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], sfStockChartLayout, changeQuickRedirect, false, "9358a353ae7ff6c989f6e570541686db",
                new Class[0], Void.TYPE).isSupported) {
            sfStockChartLayout.dataSource.period = sfStockChartLayout.stockChartType;
            sfStockChartLayout.refreshCharts();
            sfStockChartLayout.queryPridaRen();
        }
    }

    /**
     * Handles taps on registered views by driving the operation layout. A null view cancels every
     * pending move and zoom repeat and, when the gesture view reports a LorleRex line position
     * other than -1, refreshes LorleRex there.
     */
    public final void onRegisterViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "d8db3318b09d2a2277682f4d1c01b425",
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StockChartOperationLayout stockChartOperationLayout = this.chartOperationLayout;
        if (!PatchProxy.proxy(new Object[]{view}, stockChartOperationLayout, StockChartOperationLayout.changeQuickRedirect, false,
                "a60437a5117ebffffb646d0c9cafa6a8", new Class[]{View.class}, Void.TYPE).isSupported) {
            Runnable zoomInRunnable = stockChartOperationLayout.zoomInRunnable;
            Runnable zoomOutRunnable = stockChartOperationLayout.zoomOutRunnable;
            Runnable moveRightRunnable = stockChartOperationLayout.moveRightRunnable;
            Runnable moveLeftRunnable = stockChartOperationLayout.moveLeftRunnable;
            if (view == null) {
                Handler handler = stockChartOperationLayout.handler;
                handler.removeCallbacks(moveLeftRunnable);
                handler.removeCallbacks(moveRightRunnable);
                handler.removeCallbacks(zoomOutRunnable);
                handler.removeCallbacks(zoomInRunnable);
                int lorleRexLinePosition = stockChartOperationLayout.stockChartLayout.getStockChartGestureView().getLorleRexLinePosition();
                if (lorleRexLinePosition != -1) {
                    stockChartOperationLayout.stockChartLayout.updateLorleRex(lorleRexLinePosition);
                }
            } else if (view.isEnabled() && !stockChartOperationLayout.isOperationBlocked()) {
                stockChartOperationLayout.vibrate2();
                if (view.getId() == R.id.operationMoveLeftButton) {
                    moveLeftRunnable.run();
                } else if (view.getId() == R.id.operationMoveRightButton) {
                    moveRightRunnable.run();
                } else if (view.getId() == R.id.operationZoomOutButton) {
                    zoomOutRunnable.run();
                } else if (view.getId() == R.id.operationZoomInButton) {
                    zoomInRunnable.run();
                }
            }
        }
    }

    /**
     * Tears down updates in order: release the data source, detach the compare callback by passing
     * a null listener, release the call auction chart, dismiss LorleRex, hide interval statistics
     * and unregister the lifecycle observer. An exception stops the remaining steps and is
     * printed.
     */
    public final void stopDataUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "26a8002f230ccac7b09682cdac99df66",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            ChartDataSource chartDataSource = this.dataSource;
            if (chartDataSource != null) {
                chartDataSource.release();
            }
            ChartDataSource chartDataSource2 = this.dataSource;
            if (chartDataSource2 != null) {
                PridaRenData pridaRenData = this.pridaRenData;
                if (pridaRenData != null) {
                    chartDataSource2.loadPridaRen(pridaRenData.market, pridaRenData.code, chartDataSource2.period, null);
                }
            }
            CallAuctionChartLayout callAuctionChartLayout = this.callAuctionLayout;
            if (callAuctionChartLayout != null) {
                callAuctionChartLayout.releaseChart();
            }
            LorleRexView lorleRexView = this.lorleRexLayout;
            // LorleRex is dismissed only when it is attached.
            if (lorleRexView != null && lorleRexView.isAttached() && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "33f4a693f9ca40fe6e99b685bea604a4", new Class[0], Void.TYPE).isSupported) {
                LorleRexView lorleRexView2 = this.lorleRexLayout;
                if (lorleRexView2 != null) {
                    lorleRexView2.dismiss();
                }
            }
            View view = this.intervalStatisticsView;
            if (view != null && view.getVisibility() == 0) {
                this.intervalStatisticsView.setVisibility(false);
            }
            androidx.lifecycle.LifecycleOwner lifecycleOwner2 = this.lifecycleOwner;
            if (lifecycleOwner2 != null) {
                lifecycleOwner2.getLifecycle().removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress, configures the data source from this layout's fields, picks the quote
     * transport from the stored refresh interval, starts loading, clears gesture state and starts
     * a new turnover loader. progressLayout stays visible until updateChartViews hides it.
     */
    public final void startDataUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb59e6139461b411f01fd80c72a28c3a",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.progressLayout.setVisibility(0);
        ChartConfig.INSTANCE.afterRealtimeEnabled = MmkvCache.getBoolean("key_chart_cn_after_realtime", true);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3e0c1d792d4acdbadcb000e49adbd49e",
                new Class[0], Void.TYPE).isSupported) {
            // An existing data source is reused; a new one goes through setDataSource so the cyq
            // panel receives it too.
            if (this.dataSource == null) {
                setDataSource(new ChartDataSource(getContext()));
            }
            // The observer is added only with a lifecycle owner; stopDataUpdates removes it again.
            this.dataSource.bindLifecycle(this.lifecycleOwner);
            androidx.lifecycle.LifecycleOwner lifecycleOwner2 = this.lifecycleOwner;
            if (lifecycleOwner2 != null) {
                lifecycleOwner2.getLifecycle().addObserver(this);
            }
            Context context = getContext();
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, StockChartUtils.changeQuickRedirect, true,
                    "4d8bcaaa9ca19431f813d20a0f486377", new Class[]{Context.class}, Long.TYPE);
            long refreshInterval;
            if (result.isSupported) {
                refreshInterval = (Long) result.result;
            } else {
                try {
                    // Stored seconds to milliseconds: 5 → 5000, 0 → 99000, missing → 1 → 1000; a
                    // failing read logs and uses 1000.
                    int refreshSeconds = context.getSharedPreferences("SinaFinance_Config", 0).getInt("RefreshTime", 1);
                    if (refreshSeconds == 0) {
                        refreshInterval = 99000L;
                    } else {
                        refreshInterval = refreshSeconds * 1000L;
                    }
                } catch (Exception e) {
                    LogHelper.error("StockChartDataUtils",
                            "\u884c\u60c5\u56fe\u83b7\u53d6\u66f4\u65b0\u65f6\u95f4\u5931\u8d25", e);
                    refreshInterval = 1000L;
                }
            }
            // A one second interval uses the socket push, anything else polls over HTTP
            ConnectionManager.Protocol webSocketMode = ConnectionManager.Protocol.WebSocket;
            ConnectionManager connectionManager = ConnectionManager.instance;
            // Example: 1000 ms selects WebSocket; 5000 ms selects Http and, since it differs from
            // the current timeout, stores it and restarts polling.
            if (refreshInterval == 1000L) {
                connectionManager.setProtocol(webSocketMode);
            } else {
                connectionManager.setProtocol(ConnectionManager.Protocol.Http);
                if (!PatchProxy.proxy(new Object[]{new Long(refreshInterval)}, connectionManager, ConnectionManager.changeQuickRedirect, false,
                        "f69cbf3e9aa61878bafbee9661b7218a", new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    long currentInterval = connectionManager.timeout;
                    // A stored timeout of 0 is compared as 3000, so a 3000 ms interval with no
                    // timeout set changes nothing and does not restart polling.
                    if (refreshInterval != (currentInterval == 0L ? 3000L : currentInterval)) {
                        connectionManager.timeout = refreshInterval;
                        ChartDataManager socketManager = ChartDataManager.instance;
                        if (!PatchProxy.proxy(new Object[0], socketManager, ChartDataManager.changeQuickRedirect, false,
                                "b6fb5cb6d4ca4013c659e669edbb8cb5", new Class[0], Void.TYPE).isSupported
                                && socketManager.controller != null && connectionManager.getProtocol() != webSocketMode) {
                            socketManager.controller.restartPolling();
                        }
                    }
                }
            }
            // Every setting the loaders read is copied before startLoading: lead-index switch,
            // price adjustment, market, level-2 flags, symbol and adjust mode; automatic loading
            // is turned off.
            this.dataSource.disableLeadIndex = this.stockChartConfig.isDisableLeadIndex();
            this.dataSource.fuquanType = getStockChartConfig().getFuquanType();
            ChartDataSource chartDataSource = this.dataSource;
            chartDataSource.stockType = this.stockType;
            chartDataSource.setCnLevel2(this.cnLevel2);
            this.dataSource.setHkLevel2(this.hkLevel2);
            ChartDataSource chartDataSource2 = this.dataSource;
            chartDataSource2.symbol = this.symbol;
            chartDataSource2.adjustMode = this.usPremarketType;
            chartDataSource2.setAutoLoad(false);
            ChartDataSource chartDataSource3 = this.dataSource;
            // Both listeners point at this layout's fields, so quotes and period changes reach
            // stockQuotesListener and chartTypeListener.
            chartDataSource3.stockDataListener = this.stockQuotesListener;
            chartDataSource3.dataChangedListener = this.chartTypeListener;
        }
        this.dataSource.startLoading();
        // Any fling and cross line from the previous stock are cleared so they do not carry over.
        this.gestureView.cancelFling();
        this.gestureView.clearCrossLine();
        this.thousandGearView.refreshVisibility();
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1ec83b65c6ff5f9484fcb35c3c3e8301",
                new Class[0], Void.TYPE).isSupported) {
            // A new turnover loader is created on each start, taking market, symbol and sub type
            // from the data source that was just configured.
            TurnoverKLineLoader turnoverKLineLoader = new TurnoverKLineLoader(getContext());
            this.turnoverDataSource = turnoverKLineLoader;
            ChartDataSource chartDataSource = this.dataSource;
            turnoverKLineLoader.market = chartDataSource.stockType;
            turnoverKLineLoader.symbol = chartDataSource.symbol;
            turnoverKLineLoader.subType = chartDataSource.subType;
            turnoverKLineLoader.beginLoad();
        }
    }

    /**
     * Queues a query for compare data for the current market and symbol. When the result is
     * parsed, it is stored in pridaRenData and dataLoadListener is added for the current period,
     * which links later loads to updateChartData.
     */
    public final void queryPridaRen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ff86342750a4a6b3cfa41cee8e473e5c",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChartCallbacks instance = ChartCallbacks.getInstance();
        Context context = getContext();
        String stockTypeName = this.stockType.name();
        String symbol = this.symbol;
        ChartCallbacks.ResultCallback resultCallback = new ChartCallbacks.ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onParsed(PridaRenData pridaRenData) {
                if (PatchProxy.proxy(new Object[]{pridaRenData}, this, changeQuickRedirect, false,
                        "a5922952a4d8de95744984f30f73443a", new Class[]{PridaRenData.class}, Void.TYPE).isSupported) {
                    return;
                }
                StockChartLayout layout = StockChartLayout.this;
                layout.pridaRenData = pridaRenData;
                ChartDataSource chartDataSource = layout.dataSource;
                KlinePeriod klinePeriod = layout.stockChartType;
                chartDataSource.addLoadListener(layout.dataLoadListener, klinePeriod);
            }
        };
        if (!PatchProxy.proxy(new Object[]{context, stockTypeName, symbol, resultCallback}, instance, ChartCallbacks.changeQuickRedirect, false,
                "98b9756801d85b70f171536b5a8f30b9",
                new Class[]{Context.class, String.class, String.class, ChartCallbacks.ResultCallback.class}, Void.TYPE).isSupported) {
            // Query key is the market enum name, an underscore and the symbol, e.g. market cn with
            // symbol X gives "cn_X".
            String key = stockTypeName + "_" + symbol;
            PridaRenStore request = new PridaRenStore(context);
            request.setStockName(key);
            request.operation = PridaRenStore.Operation.QUERY;
            request.listener = new ChartCallbacks.ParsedSymbolListener(resultCallback);
            TaskManager.instance.submit(request);
        }
    }

    /**
     * Shows or hides interval statistics when the activity's requested orientation matches this
     * layout: landscape (0) with orientation 2, or portrait (1) with orientation 1. A visible view
     * gets the scroll listener and a selection ending at the last visible item.
     */
    public final void showIntervalStatistics(boolean z2) {
        Object[] objArr = new Object[1];
        objArr[0] = new Byte(z2 ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        Class cls = clsArr[0] = Boolean.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "6d5e703fa37d7b0327336160d26d413d", clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The context must be an Activity; any other context makes this cast throw.
        int requestedOrientation = ((Activity) getContext()).getRequestedOrientation();
        int orientation = this.stockChartOrientation;
        if (requestedOrientation == 0 && orientation == 2 || requestedOrientation == 1 && orientation == 1) {
            IntervalStatisticsView view = this.intervalStatisticsView;
            if (!PatchProxy.proxy(new Object[]{new Byte(z2 ? (byte) 1 : (byte) 0)}, view,
                    IntervalStatisticsView.changeQuickRedirect, false, "08a53afbb5f388d8048565301e645fa1",
                    new Class[]{cls}, Void.TYPE).isSupported) {
                view.setVisibility(z2);
                // The selection is set only when the view did not end up gone after setVisibility.
                if (view.getVisibility() != 8) {
                    view.chartLayout.setChartScrollChangedListener(view.scrollChangedListener);
                    // Uses getStockChartData without a null check, so chart data must already
                    // exist.
                    SFStockChartData stockChartData = view.chartLayout.getStockChartData();
                    PooledPoint endPoint = view.endPoint;
                    int location = stockChartData.getLocation();
                    // Example: location 100 with 40 visible items gives an end index of 139.
                    endPoint.tag = stockChartData.getVisibleDataItems().size() + location - 1;
                    boolean resetStart = false;
                    // A saved begin offset is turned into an absolute index and cleared; when it
                    // equals the end, the default span is used instead.
                    if (view.beginPosition != -1) {
                        view.beginPoint.tag = stockChartData.getLocation() + view.beginPosition;
                        view.beginPosition = -1;
                        if (view.beginPoint.tag == view.endPoint.tag) {
                            resetStart = true;
                        }
                    } else {
                        resetStart = true;
                    }
                    // Default selection covers the last quarter of the visible items, at least two
                    if (resetStart) {
                        // Example: 40 visible items → quarter 10, begin 130 for end 139; 6 visible
                        // items → quarter 1, span 2, begin 138.
                        int quarter = stockChartData.getVisibleDataItems().size() / 4;
                        int span = quarter >= 2 ? quarter : 2;
                        view.beginPoint.tag = view.endPoint.tag - span + 1;
                    }
                    view.updatePointPositions(stockChartData);
                    view.refreshView();
                }
            }
        }
    }

    /**
     * Moves LorleRex to visible index i, or -1 for no item: sets the previous price, updates date
     * text and arrow states, then loads realtime data for the last day or cached or historical
     * data for earlier days, and finally updates the cyq panel for that date.
     */
    public final void updateLorleRex(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        Class cls = clsArr[0] = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "e8253f3c7fd2ba31138f2aad43248aea", clsArr, Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData stockChartData = getStockChartData();
        if (stockChartData != null) {
            String str = "";
            boolean found;
            // An index with no item stops everything below; -1 continues with an empty date.
            if (i != -1) {
                SFStockChartItemProperty itemAt = StockChartUtils.getItemAt(i, stockChartData.getVisibleDataItems());
                if (itemAt == null) {
                    str = "";
                    found = false;
                } else {
                    str = itemAt.getDate();
                    found = true;
                }
            } else {
                found = true;
            }
            if (found) {
                // The previous price is set on the chart data before the history view reads it.
                stockChartData.setPreValue(StockChartUtils.getPrevClosePrice(this.stockType, this.symbol, stockChartData, i));
                LorleRexView historyView = this.lorleRexLayout;
                // The history view is updated only when it has a parent and the date is not null.
                if (!PatchProxy.proxy(new Object[]{stockChartData, str, new Integer(i)}, historyView, LorleRexView.changeQuickRedirect,
                        false, "d1549a6e4ccacc7d1c546fc085bb7931",
                        new Class[]{SFStockChartData.class, String.class, cls}, Void.TYPE).isSupported
                        && historyView.getParent() != null && str != null) {
                    historyView.index = i;
                    historyView.chartData = stockChartData;
                    historyView.timeDateView.setText(str);
                    // The date must have at least three dash-separated parts, read as year, month
                    // and day.
                    String[] dateParts = str.split("-");
                    String year = dateParts[0];
                    String month = dateParts[1];
                    String day = dateParts[2];
                    historyView.nextDateView.setEnabled(true);
                    TextView prevArrowView;
                    Resources prevResources;
                    int prevDrawableId;
                    // The first day has no previous day to move to
                    if (str.equals(stockChartData.getDataItems().get(0).getDate())) {
                        historyView.preDateView.setEnabled(false);
                        historyView.preDateView.setTextColor(historyView.getResources().getColor(R.color.color_c8c8c8));
                        prevArrowView = historyView.preDateView;
                        prevResources = historyView.getResources();
                        prevDrawableId = R.drawable.ic_micro_time_left_arrow_gary;
                    } else {
                        historyView.preDateView.setEnabled(true);
                        historyView.preDateView.setTextColor(historyView.getResources().getColor(R.color.color_508cee));
                        prevArrowView = historyView.preDateView;
                        prevResources = historyView.getResources();
                        prevDrawableId = R.drawable.ic_micro_time_left_arrow;
                    }
                    prevArrowView.setCompoundDrawablesRelativeWithIntrinsicBounds(prevResources.getDrawable(prevDrawableId), null, null, null);
                    TextView nextArrowView;
                    Resources nextResources;
                    int nextDrawableId;
                    // The last day has no next day to move to
                    if (str.equals(stockChartData.getDataItems()
                            .get(stockChartData.getDataItems().size() - 1).getDate())) {
                        historyView.nextDateView.setEnabled(false);
                        historyView.nextDateView.setTextColor(historyView.getResources().getColor(R.color.color_c8c8c8));
                        nextArrowView = historyView.nextDateView;
                        nextResources = historyView.getResources();
                        nextDrawableId = R.drawable.ic_micro_time_right_arrow_gary;
                    } else {
                        historyView.nextDateView.setEnabled(true);
                        historyView.nextDateView.setTextColor(historyView.getResources().getColor(R.color.color_508cee));
                        nextArrowView = historyView.nextDateView;
                        nextResources = historyView.getResources();
                        nextDrawableId = R.drawable.ic_micro_time_right_arrow;
                    }
                    nextArrowView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, nextResources.getDrawable(nextDrawableId), null);
                    // The last day is served by a realtime source: the previous source is released
                    // and its listeners cleared so it no longer calls in, then a fresh source for
                    // this market and symbol is started.
                    if (str.equals(stockChartData.getDataItems()
                            .get(stockChartData.getDataItems().size() - 1).getDate())) {
                        // The latest day is served by a live realtime source
                        ChartDataSource previousSource = historyView.dataManager;
                        if (previousSource != null) {
                            previousSource.release();
                            previousSource.stockDataListener = null;
                            previousSource.dataChangedListener = null;
                        }
                        ChartDataSource realtimeSource = new ChartDataSource(historyView.getContext().getApplicationContext());
                        historyView.dataManager = realtimeSource;
                        realtimeSource.stockType = historyView.stockType;
                        realtimeSource.symbol = historyView.symbol;
                        realtimeSource.period = KlinePeriod.Realtime;
                        realtimeSource.stockDataListener = new RealtimeQuoteListener(historyView);
                        realtimeSource.startLoading();
                    } else {
                        // An earlier day drops any realtime source and creates the history loader
                        // once; fund market requests are sent as cn.
                        ChartDataSource oldSource = historyView.dataManager;
                        if (oldSource != null) {
                            oldSource.release();
                            ChartDataSource releasedSource = historyView.dataManager;
                            releasedSource.stockDataListener = null;
                            releasedSource.dataChangedListener = null;
                            historyView.dataManager = null;
                        }
                        if (historyView.chartManager == null) {
                            StockChartManager newLoader = new StockChartManager(historyView.getContext());
                            historyView.chartManager = newLoader;
                            newLoader.tag = historyView.symbol;
                            MarketType marketType = historyView.stockType;
                            newLoader.settings = marketType == MarketType.fund ? MarketType.cn : marketType;
                        }
                        StockChartManager loader = historyView.chartManager;
                        HistoryDataCallback callback = new HistoryDataCallback(historyView, i);
                        // The request runs only when year, month and day are all non-empty.
                        if (!PatchProxy.proxy(new Object[]{year, month, day, callback}, loader, StockChartManager.changeQuickRedirect, false,
                                "4257676819d971c2f5e25359dc365013",
                                new Class[]{String.class, String.class, String.class, StockChartManager.DataCallback.class}, Void.TYPE).isSupported
                                && ObjectPathUtils.isNotEmptyString(year) && ObjectPathUtils.isNotEmptyString(month) && ObjectPathUtils.isNotEmptyString(day)) {
                            HistoryRealtimeTask request = loader.helper;
                            // A request arriving while the shared task is already Loading is
                            // dropped, not queued.
                            if (request.loadState != ChartLoader.LoadState.Loading) {
                                loader.symbol = year;
                                loader.market = month;
                                loader.period = day;
                                // The cache key rebuilds the date, e.g. "2020-01-02" from its
                                // three parts; a hit answers the callback at once without a
                                // network task.
                                String dateKey = String.format("%s-%s-%s", year, month, day);
                                HashMap<String, SFStockChartData> cache = loader.dataCache;
                                if (ObjectPathUtils.isMapNotEmpty(cache) && cache.containsKey(dateKey)) {
                                    callback.onSuccess(cache.get(dateKey));
                                } else {
                                    request.dataModel = loader.settings;
                                    request.name = loader.tag;
                                    request.year = year;
                                    request.month = month;
                                    request.listener = new ChartDataSuccessHandler(loader, callback, dateKey);
                                    TaskManager.instance.submit(request);
                                }
                            }
                        }
                    }
                }
                // The cyq panel is updated with the selected date once the index was found, even
                // if the history view was skipped above.
                this.cyqChartLayout.updateData(str, this.mainStockChart, 0L, 0L);
            }
        }
    }

    /**
     * Pushes prepared data into every view: hides progress, updates gesture state and button
     * states, widens the range for the call auction, sets data on the main and attached charts,
     * resets info to the latest item and refreshes visible interval statistics. Exceptions are
     * logged.
     */
    public final void updateChartViews(KlinePeriod klinePeriod, SFStockChartData sFStockChartData) {
        if (PatchProxy.proxy(new Object[]{sFStockChartData, klinePeriod}, this, changeQuickRedirect, false,
                "f691cc4c9774ecef57dc9d414e4859a3", new Class[]{SFStockChartData.class, KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.progressLayout.setVisibility(8);
            this.gestureView.updateGestureState(sFStockChartData, klinePeriod, this.stockType, this.symbol);
            this.chartOperationLayout.updateZoomButtonState();
            this.chartOperationLayout.updateMoveButtonState();
            // Done before the data reaches the main chart, so it draws with the widened min and
            // max.
            updateRangeIfOfficialCallAuction(sFStockChartData);
            this.mainStockChart.setStockChartData(sFStockChartData);
            this.mainStockChart.applyChartSettings();
            // Index -1 shows the latest item; the cross line flag tells the info views whether a
            // selection is active.
            this.mainStockChartInfo.updateInfo(this.mainStockChart, -1, this.gestureView.crossLineShowing);
            this.attachStockChartContainer.setChartData(sFStockChartData);
            this.attachStockChartContainer.updateInfoState(-1, this.gestureView.crossLineShowing);
            updateOperationVisibility();
            if (this.intervalStatisticsView.getVisibility() == 0) {
                this.intervalStatisticsView.refreshView();
            }
        } catch (Exception e) {
            LogHelper.error("StockChartLayout", "\u884c\u60c5\u56fe\u66f4\u65b0\u56fe\u8868\u6570\u636e\u5931\u8d25", e);
        }
    }

    /**
     * Updates the info header and attached info to the cross line's item index when the cross line
     * shows and has a point, otherwise back to the latest item (-1).
     */
    public final void onRegisterViewLongClick(View view) {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f354e5481a42edfdf4666931f23fd3a1",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StockChartGestureView stockChartGestureView = this.gestureView;
        if (stockChartGestureView.crossLineShowing) {
            PooledPoint crossLineFPointF = stockChartGestureView.getCrossLineFPointF();
            if (crossLineFPointF != null) {
                int index = crossLineFPointF.tag;
                this.mainStockChartInfo.updateInfo(this.mainStockChart, index, true);
                this.attachStockChartContainer.updateInfoState(index, true);
            }
        } else {
            this.mainStockChartInfo.updateInfo(this.mainStockChart, -1, false);
            this.attachStockChartContainer.updateInfoState(-1, false);
        }
    }

    /**
     * Pushes this layout's settings (type, level-2, adjust mode, config, market, symbol,
     * indicators, visibilities) into the child views without touching chart data; every refresh
     * path calls it before drawing so the views match the fields.
     */
    public final void refreshCharts() {
        int visibility = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "75700afd0bb61e7ec1fdbf76765f6dc8",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.gestureView.cancelFling();
        this.mainStockChart.setStockChartType(this.stockChartType);
        this.mainStockChart.setIsLevel2(this.cnLevel2);
        this.mainStockChart.setChartUsPremarketType(this.usPremarketType);
        this.mainStockChart.setStockChartConfig(this.stockChartConfig);
        // The main indicator is set only for visible chart types.
        if (KLineTypeChecks.isVisibleType(this.stockChartType)) {
            this.mainStockChart.setStockChartTech(getKMainSelectTechType());
        }
        if (this.stockChartOrientation == 1) {
            this.fullScreenIv.setVisibility(getStockChartConfig().isEnableFullScreen() ? 0 : 8);
        }
        this.mainStockChart.setStockType(this.stockType);
        this.mainStockChart.setSymbol(this.symbol);
        this.mainStockChart.requestLayout();
        this.mainStockChartInfo.setVisibility(getStockChartConfig().isEnableShowMainInfo() ? 0 : 8);
        this.mainStockChartInfo.refresh(this.mainStockChart);
        (this.mainStockChart.stockChartInfoView = this.mainStockChartInfo).setVisibility(getStockChartConfig().isEnableShowMainInfo() ? 0 : 8);
        this.attachStockChartContainer.setStockType(this.stockType);
        this.attachStockChartContainer.setSymbol(this.symbol);
        this.attachStockChartContainer.setStockChartType(this.stockChartType);
        this.attachStockChartContainer.setIsLevel2(this.cnLevel2);
        this.attachStockChartContainer.requestLayout();
        this.attachStockChartContainer.setChartUsPremarketType(this.usPremarketType);
        List<IndicatorType> selectedAttachTechList = getSelectedAttachTechList();
        // Attached charts are rebuilt from the selected list only when enabled; otherwise the
        // container is gone.
        if (getStockChartConfig().isEnableShowAttachChart()) {
            this.attachStockChartContainer.setVisibility(0);
            this.attachStockChartContainer.populateCharts(this.stockChartConfig, selectedAttachTechList, -1);
        } else {
            this.attachStockChartContainer.setVisibility(8);
        }
        CallAuctionChartLayout callAuctionChartLayout = this.callAuctionLayout;
        MarketType marketType = this.stockType;
        String str = this.symbol;
        callAuctionChartLayout.marketType = marketType;
        callAuctionChartLayout.symbol = str;
        // With a non-empty attach list the call auction strip selects its first entry; an empty
        // list keeps the previous selection.
        if (ObjectPathUtils.isListNotEmpty(selectedAttachTechList)) {
            CallAuctionChartLayout callAuctionChartLayout2 = this.callAuctionLayout;
            callAuctionChartLayout2.selectedItem = selectedAttachTechList.get(0);
            callAuctionChartLayout2.itemList = selectedAttachTechList;
        }
        this.gestureView.setChartContainer(this.mainStockChart, this.mainStockChartInfo, this.attachStockChartContainer);
        boolean cyqVisible = this.cyqChartLayout.isLayoutVisible();
        // The cyq close button follows the cyq panel: visible (0) with it, gone (8) without.
        this.cyqCloseIv.setVisibility(!cyqVisible ? 8 : visibility);
    }

    /**
     * Returns true after removing compare data when ChartTypeFilter says it does not apply to the
     * current type, market, symbol and data: detaches the info view, clears flags and data,
     * releases the compare chart and redraws. Returns false and changes nothing otherwise.
     */
    public final boolean clearPridaRenIfNeeded(SFStockChartData sFStockChartData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sFStockChartData}, this, changeQuickRedirect, false,
                "d6d9028e585273543c498612ced490f2", new Class[]{SFStockChartData.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!ChartTypeFilter.isChartAvailable(this.stockChartType, this.stockType, this.symbol, this.pridaRenData)) {
            PridaRenInfoView pridaRenInfoView = this.pridaRenView;
            if (pridaRenInfoView != null) {
                pridaRenInfoView.detach();
                this.pridaRenView = null;
            }
            this.gestureView.setHasPridaRen(false);
            sFStockChartData.setHasPridaRen(false);
            sFStockChartData.setPridaRenData(null);
            PridaRenTask pridaRenTask = this.dataSource.getPridaRenTask();
            if (!PatchProxy.proxy(new Object[0], pridaRenTask, PridaRenTask.changeQuickRedirect, false,
                    "f3a43a81e4f62c4ba6f653df0cd36fa6", new Class[0], Void.TYPE).isSupported) {
                // The compare chart is unbound from the lifecycle before release and then dropped,
                // so a later load creates a new one.
                ChartDataSource compareChart = pridaRenTask.chart;
                if (compareChart != null) {
                    compareChart.bindLifecycle(null);
                    pridaRenTask.chart.release();
                    pridaRenTask.chart = null;
                }
            }
            updateChartViews(this.stockChartType, sFStockChartData);
            return true;
        }
        return false;
    }

    /**
     * Reapplies settings after a chart setting event: reconfigures views, recalculates indicators,
     * refreshes the cyq panel and clears the cross line, then chooses a follow-up by event type.
     * Exceptions are logged.
     */
    public final void onChartSettingChanged(ChartRefreshEvent chartRefreshEvent) {
        Object[] objArr = new Object[1];
        boolean pendingShow = false;
        objArr[0] = chartRefreshEvent;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "f2bc3f92710957fcecd508f70a7a3921",
                new Class[]{ChartRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            refreshCharts();
            SFStockChartData stockChartData = getStockChartData();
            this.mainStockChartInfo.refresh(this.mainStockChart);
            this.callAuctionLayout.updateData(this.stockChartType, stockChartData);
            // Needs a data source; without one this throws and the rest is skipped after logging.
            IndicatorMath.calculateIndicators(this.dataSource.period, this.dataSource.getChartData(this.dataSource.period));
            this.dataSource.fuquanType = getStockChartConfig().getFuquanType();
            ChartConfig.INSTANCE.afterRealtimeEnabled = MmkvCache.getBoolean("key_chart_cn_after_realtime", true);
            this.dataSource.adjustMode = this.usPremarketType;
            this.cyqChartLayout.updateData("", this.mainStockChart, 0L, 0L);
            this.gestureView.setChartContainer(this.mainStockChart, this.mainStockChartInfo, this.attachStockChartContainer);
            this.gestureView.clearCrossLine();
            this.thousandGearView.requestLayout();
            this.thousandGearView.refreshVisibility();
            int type = chartRefreshEvent.type;
            // Type 36 with no data yet stores a pending show for updateChartData; any other case
            // lowers the flag.
            this.pendingShowIntervalStatistics = type == 36 && stockChartData == null ? true : pendingShow;
            // Types 2 and 30, or missing data, re-run queryPridaRen; type 32 waits for a realtime
            // reload; any other type redraws now, and type 36 also shows interval statistics when
            // not already shown and the owner is missing or resumed.
            if (type != 2 && type != 30 && stockChartData != null) {
                if (type == 32) {
                    requestRealtimeRefresh();
                } else {
                    refreshStockChart(stockChartData);
                    if (chartRefreshEvent.type == 36 && !this.intervalStatisticsView.isShowing()) {
                        androidx.lifecycle.LifecycleOwner lifecycleOwner2 = this.lifecycleOwner;
                        if (lifecycleOwner2 == null || lifecycleOwner2.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED) {
                            showIntervalStatistics(true);
                        }
                    }
                }
            } else {
                queryPridaRen();
            }
        } catch (Exception e) {
            LogHelper.error("StockChartLayout", "\u56fe\u8868\u8bbe\u7f6e\u66f4\u65b0\u5f02\u5e38", e);
        }
    }

    /**
     * Static wrapper so the nested quote listener can call applySuspendedView through the
     * PatchProxy dispatch.
     */
    public static boolean checkSuspendedState(StockChartLayout sfStockChartLayout, SFStockObject sFStockObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sfStockChartLayout, sFStockObject}, null, changeQuickRedirect, true,
                "9e939f57db06402c9e22b065b7e04610", new Class[]{StockChartLayout.class, SFStockObject.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return sfStockChartLayout.applySuspendedView(sFStockObject);
    }

    /**
     * A custom main indicator in the config takes priority; otherwise the first saved main
     * selection is used.
     */
    private IndicatorType getKMainSelectTechType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "89e842e29d10281b29aa7bcf54b5d042", new Class[0], IndicatorType.class);
        if (result.isSupported) {
            return (IndicatorType) result.result;
        }
        if (this.stockChartConfig.getCustomMainTechType() != null) {
            return this.stockChartConfig.getCustomMainTechType();
        }
        return IndicatorConfig.getMainShowFirst();
    }

    /**
     * A custom attach list in the config takes priority; otherwise the panel list for the current
     * type, market and symbol is used.
     */
    private List<IndicatorType> getSelectedAttachTechList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "963580d1293fb452690b19612dc67ec6", new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (this.stockChartConfig.getCustomAttachTechTypeList() != null) {
            return this.stockChartConfig.getCustomAttachTechTypeList();
        }
        return IndicatorConfig.getPanelIndicators(this.stockChartType, this.stockType, this.symbol);
    }

    /**
     * Static access to the main indicator, for helper classes given this layout.
     */
    public static IndicatorType getMainTechType(StockChartLayout sfStockChartLayout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sfStockChartLayout}, null, changeQuickRedirect, true,
                "5e0f05b1de1c74c4410ed071453ef1dc", new Class[]{StockChartLayout.class}, IndicatorType.class);
        if (result.isSupported) {
            return (IndicatorType) result.result;
        }
        return sfStockChartLayout.getKMainSelectTechType();
    }

    /**
     * Static access to the attach indicator list, for helper classes given this layout.
     */
    public static List getAttachTechList(StockChartLayout sfStockChartLayout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sfStockChartLayout}, null, changeQuickRedirect, true,
                "8c605d25d96eee32428fc15413a3c0cb", new Class[]{StockChartLayout.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return sfStockChartLayout.getSelectedAttachTechList();
    }

    /**
     * Returns true when the stock cannot be charted: its status is NotSell, WaitSell or
     * NewWaitSell, or it is a HK pre-IPO stock on the five-day realtime chart. Then the tip shows
     * a fixed text and progress is hidden; otherwise the tip is hidden.
     */
    public final boolean applySuspendedView(SFStockObject sFStockObject) {
        boolean suspended = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sFStockObject}, this, changeQuickRedirect, false,
                "8c29b1505f06c426e101bf8dd377bd99", new Class[]{SFStockObject.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        StockCodeUtils.TradeStopState tradeStopState = sFStockObject.status;
        String str;
        if (tradeStopState != StockCodeUtils.TradeStopState.NotSell && tradeStopState != StockCodeUtils.TradeStopState.WaitSell
                && tradeStopState != StockCodeUtils.TradeStopState.NewWaitSell
                && (!sFStockObject.isHKPreIPO() || this.stockChartType != KlinePeriod.RealtimeDay5)) {
            str = "";
            suspended = false;
        } else {
            str = "\u5f85\u4e0a\u5e02";
        }
        View view;
        if (suspended) {
            this.noTradingTip.setVisibility(0);
            this.noTradingTip.setText(str);
            view = this.progressLayout;
        } else {
            view = this.noTradingTip;
        }
        view.setVisibility(8);
        return suspended;
    }

    /**
     * Refreshes the cyq panel for visible index i: date only for non-line types, date plus time
     * for line types, and an empty date for -1 or a line item without a time.
     */
    public final void refreshCyqForPosition(int i, SFStockChartData sFStockChartData) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), sFStockChartData}, this, changeQuickRedirect, false,
                "77ec83ce81d04da07f74d386d497bf6b", new Class[]{Integer.TYPE, SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        String date;
        if (i != -1) {
            // Index i must be inside the visible list; otherwise get throws.
            SFStockChartItemProperty property = sFStockChartData.getVisibleDataItems().get(i);
            if (!KLineTypeChecks.isLineType(this.stockChartType)) {
                date = property.getDate();
            } else if (property.getTime() != null) {
                date = property.getDate() + " " + property.getTime();
            } else {
                date = "";
            }
        } else {
            date = "";
        }
        this.cyqChartLayout.updateData(date, this.mainStockChart, 20L, 0L);
    }

    /**
     * The operation buttons show only when the config enables them and the type is visible. The
     * full-screen button shows only with full screen enabled, a non-visible type and orientation
     * 1; e.g. visible type in portrait leaves it gone.
     */
    public final void updateOperationVisibility() {
        int visibility = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2aced17b44a0a89e984a00d4c75f8720",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isEnableOperationLayout = getStockChartConfig().isEnableOperationLayout();
        boolean isVisibleType = KLineTypeChecks.isVisibleType(getStockChartType());
        this.chartOperationLayout.setVisibility(isEnableOperationLayout && isVisibleType ? 0 : 8);
        boolean isEnableFullScreen = getStockChartConfig().isEnableFullScreen();
        this.fullScreenIv.setVisibility(!isEnableFullScreen || isVisibleType || this.stockChartOrientation != 1 ? 8 : visibility);
    }

    @Override
    public final void onSkinChanged() {
    }

    /**
     * Feeds current data to the call auction strip again on resume, since onPause released its
     * chart.
     */
    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner lifecycleOwner2) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner2}, this, changeQuickRedirect, false, "f900f3672ba134ef849bced8e65d9035",
                new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.callAuctionLayout != null) {
            SFStockChartData stockChartData = getStockChartData();
            if (stockChartData != null) {
                this.callAuctionLayout.updateData(this.stockChartType, stockChartData);
            }
        }
    }

    /**
     * Releases the call auction chart while paused; onResume redraws it from current data.
     */
    @Override
    public final void onPause(androidx.lifecycle.LifecycleOwner lifecycleOwner2) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner2}, this, changeQuickRedirect, false, "4abb0ccc833dd58b4e446e626238e27d",
                new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        CallAuctionChartLayout callAuctionChartLayout = this.callAuctionLayout;
        if (callAuctionChartLayout != null) {
            callAuctionChartLayout.releaseChart();
        }
    }

    public StockChartOperationLayout getChartOperationLayout() {
        return this.chartOperationLayout;
    }

    public CyqChartLayout getCyqChartLayout() {
        return this.cyqChartLayout;
    }

    public IntervalStatisticsView getIntervalStatisticsView() {
        return this.intervalStatisticsView;
    }

    public StockChartView getMainStockChart() {
        return this.mainStockChart;
    }

    public StockChartInfoView getMainStockChartInfo() {
        return this.mainStockChartInfo;
    }

    public LorleRexView getLorleRexLayout() {
        return this.lorleRexLayout;
    }

    public StockChartAttachContainer getStockChartAttachContainer() {
        return this.attachStockChartContainer;
    }

    public StockChartConfig getStockChartConfig() {
        return this.stockChartConfig;
    }

    /**
     * Custom data wins; otherwise the data source's data for the current type, or null before a
     * data source exists.
     */
    public SFStockChartData getStockChartData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "9af507567d357a287d2e73874db613e9", new Class[0], SFStockChartData.class);
        if (result.isSupported) {
            return (SFStockChartData) result.result;
        }
        SFStockChartData sFStockChartData = this.customChartData;
        if (sFStockChartData != null) {
            return sFStockChartData;
        }
        ChartDataSource chartDataSource = this.dataSource;
        if (chartDataSource != null) {
            return chartDataSource.getChartData(this.stockChartType);
        }
        return null;
    }

    public ChartDataSource getStockChartDataSource() {
        return this.dataSource;
    }

    public StockChartGestureView getStockChartGestureView() {
        return this.gestureView;
    }

    public int getStockChartOrientation() {
        return this.stockChartOrientation;
    }

    public TurnoverKLineLoader getStockChartTurnoverDataSource() {
        return this.turnoverDataSource;
    }

    public KlinePeriod getStockChartType() {
        return this.stockChartType;
    }

    public MarketType getStockType() {
        return this.stockType;
    }

    public String getSymbol() {
        return this.symbol;
    }

    @Override
    public final void onDestroy(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStart(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStop(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    }

    /**
     * Applies window settings from the config: a fixed length ending at the last item, a fixed
     * start location, a begin-to-end date range and a one-time end date. The first two apply only
     * to visible types, the date rules only to day-like types.
     */
    public final void applyDataRange(SFStockChartData sFStockChartData) {
        if (PatchProxy.proxy(new Object[]{sFStockChartData}, this, changeQuickRedirect, false, "6a48db98162eb4558258375f2549920c",
                new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        int stockChartDataLength = this.stockChartConfig.getStockChartDataLength();
        List dataItems = sFStockChartData.getDataItems();
        if (KLineTypeChecks.isVisibleType(this.stockChartType) && stockChartDataLength != -1 && dataItems != null) {
            // Example: 500 items with length 120 gives location 380; 80 items gives location 0
            // with length 120.
            sFStockChartData.setLocation(Math.max(0, dataItems.size() - stockChartDataLength));
            sFStockChartData.setLength(stockChartDataLength);
        }
        int stockChartDataLocation = this.stockChartConfig.getStockChartDataLocation();
        if (KLineTypeChecks.isVisibleType(this.stockChartType) && stockChartDataLocation != -1 && dataItems != null) {
            sFStockChartData.setLocation(stockChartDataLocation);
        }
        String stockChartDataBeginDate = this.stockChartConfig.getStockChartDataBeginDate();
        String stockChartDataEndDate = this.stockChartConfig.getStockChartDataEndDate();
        if (dataItems != null && KLineTypeChecks.isDayLikeType(this.stockChartType)) {
            // Both dates must be present. The scan notes the begin index and stops at the end
            // date; a missing end date, a begin after the end or begin equal to end leaves the
            // window unchanged.
            if (!TextUtils.isEmpty(stockChartDataBeginDate) && !TextUtils.isEmpty(stockChartDataEndDate)) {
                int endIndex = 0;
                int beginIndex = -1;
                while (true) {
                    if (endIndex < dataItems.size()) {
                        if (((SFStockChartItemProperty) dataItems.get(endIndex)).getDate().equals(stockChartDataBeginDate)) {
                            beginIndex = endIndex;
                        }
                        if (!((SFStockChartItemProperty) dataItems.get(endIndex)).getDate().equals(stockChartDataEndDate)) {
                            endIndex++;
                            continue;
                        }
                    } else {
                        endIndex = -1;
                    }
                    if (beginIndex != -1 && endIndex > beginIndex) {
                        sFStockChartData.setLocation(beginIndex);
                        // Example: begin at index 5 and end at 9 gives location 5 and length 5.
                        sFStockChartData.setLength(endIndex - beginIndex + 1);
                    }
                    break;
                }
            }
            // Also runs when both dates were set, placing the window so it ends on the end date.
            if (!TextUtils.isEmpty(stockChartDataEndDate)) {
                int endIndex = 0;
                while (true) {
                    if (endIndex >= dataItems.size()) {
                        endIndex = -1;
                        break;
                    }
                    if (((SFStockChartItemProperty) dataItems.get(endIndex)).getDate().equals(stockChartDataEndDate)) {
                        break;
                    }
                    endIndex++;
                }
                // The end date is applied once and then cleared
                if (endIndex != -1) {
                    this.stockChartConfig.setStockChartDataEndDate(null);
                    // Example: end at index 200 with length 60 gives location 141; an end before
                    // the length is reached clamps location to 0.
                    sFStockChartData.setLocation(Math.max(0, endIndex - sFStockChartData.getLength() + 1));
                }
            }
        }
    }

    /**
     * Returns the window length for the cyq state z2, scaled between the normal and cyq item
     * counts for the screen mode. When the data is already in that state the length is returned
     * unchanged, so repeated calls do not rescale twice.
     */
    public final int computeDisplayLength(SFStockChartData sFStockChartData, boolean z2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sFStockChartData, new Byte(z2 ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "fa108f0e9a18df1b4ad939f9e411c635",
                new Class[]{SFStockChartData.class, Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int length = sFStockChartData.getLength();
        if (sFStockChartData.CYQStatus() != z2) {
            boolean isFullScreen = sFStockChartData.isIsFullScreen();
            float targetCount;
            float currentLength;
            int baseCount;
            if (z2) {
                if (isFullScreen) {
                    targetCount = StockChartConfig.K_LAND_DEFAULT_CYQ_ITEM_COUNT;
                    currentLength = length;
                    baseCount = StockChartConfig.K_LAND_DEFAULT_ITEM_COUNT;
                } else {
                    targetCount = StockChartConfig.K_DEFAULT_CYQ_ITEM_COUNT;
                    currentLength = length;
                    baseCount = StockChartConfig.K_DEFAULT_ITEM_COUNT;
                }
            } else if (isFullScreen) {
                targetCount = StockChartConfig.K_LAND_DEFAULT_ITEM_COUNT;
                currentLength = length;
                baseCount = StockChartConfig.K_LAND_DEFAULT_CYQ_ITEM_COUNT;
            } else {
                targetCount = StockChartConfig.K_DEFAULT_ITEM_COUNT;
                currentLength = length;
                baseCount = StockChartConfig.K_DEFAULT_CYQ_ITEM_COUNT;
            }
            // Scales by target over base: a length equal to the base count gives exactly the
            // target count, twice the base gives twice the target, rounded.
            return Math.round(currentLength / baseCount * targetCount);
        }
        return length;
    }

    /**
     * Keeps a sensible window length for visible types. After a type or price adjustment change it
     * restores the remembered length; after an orientation change it scales or snaps to the new
     * maximum. Then it clamps to 20..300 portrait or 20..562 landscape, keeps the last visible
     * index and records the state.
     */
    public final void adjustFullScreenLength(SFStockChartData sFStockChartData) {
        int atMax = 1;
        if (PatchProxy.proxy(new Object[]{sFStockChartData}, this, changeQuickRedirect, false, "8f48145b5020102f7419f9eac6234ec5",
                new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        List dataItems = sFStockChartData.getDataItems();
        if (dataItems != null && KLineTypeChecks.isVisibleType(this.stockChartType)) {
            boolean isLandscape;
            if (this.stockChartOrientation == 2) {
                isLandscape = true;
            } else {
                isLandscape = false;
            }
            RehabType fuquanType = getStockChartConfig().getFuquanType();
            int newLength;
            // Restore the previous length after the chart type or price adjustment changed
            if (this.lastDataLength != 0 && (this.stockChartType != this.lastChartType || fuquanType != this.lastFuquanType)) {
                sFStockChartData.setIsFullScreen(isLandscape);
                newLength = this.lastDataLength;
                this.lastChartType = this.stockChartType;
                this.lastFuquanType = fuquanType;
            } else {
                newLength = 0;
            }
            boolean isFullScreen = sFStockChartData.isIsFullScreen();
            int maxLength = 300;
            // A mismatch between the data's full-screen flag and this layout's orientation means
            // the screen mode changed since the data was last sized.
            if (isFullScreen != isLandscape) {
                int length = sFStockChartData.getLength();
                // A window already at its mode's maximum (562 full screen, 300 otherwise) snaps to
                // the maximum of the new mode instead of being scaled.
                int reachedMax = (!sFStockChartData.isIsFullScreen() || length < 562) && (sFStockChartData.isIsFullScreen() || length < 300) ? 0 : atMax;
                sFStockChartData.setIsFullScreen(isLandscape);
                if (reachedMax != 0) {
                    if (isLandscape) {
                        newLength = 562;
                    } else {
                        newLength = 300;
                    }
                } else {
                    // Other lengths scale by the ratio of the default item counts of the two
                    // modes.
                    float currentLength = length;
                    float ratio;
                    int targetCount;
                    if (isLandscape) {
                        ratio = currentLength / StockChartConfig.K_DEFAULT_ITEM_COUNT;
                        targetCount = StockChartConfig.K_LAND_DEFAULT_ITEM_COUNT;
                    } else {
                        ratio = currentLength / StockChartConfig.K_LAND_DEFAULT_ITEM_COUNT;
                        targetCount = StockChartConfig.K_DEFAULT_ITEM_COUNT;
                    }
                    newLength = Math.round(ratio * targetCount);
                }
            }
            // Example: landscape, new length 562, current 300, location 1000, 1200 items: location
            // becomes 738, then 738 + 562 > 1200 moves it to 638, and length becomes 562.
            if (newLength != 0) {
                if (newLength < 20) {
                    newLength = 20;
                }
                if (isLandscape) {
                    maxLength = 562;
                }
                if (newLength > maxLength) {
                    newLength = maxLength;
                }
                int lengthDiff = newLength - sFStockChartData.getLength();
                // Moving location by the length change keeps the last visible index where it was
                // before the window bounds are clamped.
                sFStockChartData.setLocation(sFStockChartData.getLocation() - lengthDiff);
                if (sFStockChartData.getLocation() + newLength > dataItems.size()) {
                    sFStockChartData.setLocation(dataItems.size() - newLength);
                }
                if (sFStockChartData.getLocation() < 0) {
                    sFStockChartData.setLocation(0);
                }
                sFStockChartData.setLength(newLength);
            }
            // Recorded even when nothing changed, so the next type change restores the current
            // length.
            this.lastDataLength = sFStockChartData.getLength();
            this.lastChartType = this.stockChartType;
            this.lastFuquanType = fuquanType;
        }
    }

    /**
     * Main redraw path; null data is ignored. It sizes the window, then for visible types sets the
     * main indicator and requests its data, plus Gap, major events and LHB when enabled. It then
     * requests other optional indicators and attach indicators, merges compare data, computes
     * ranges and updates views. Exceptions are logged.
     */
    public final void refreshStockChart(SFStockChartData sFStockChartData) {
        if (PatchProxy.proxy(new Object[]{sFStockChartData}, this, changeQuickRedirect, false, "ef4c09a83dafb87faf55cbfbe67313fb",
                new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sFStockChartData == null) {
            return;
        }
        try {
            // Length is adjusted before the config range, so explicit config locations and dates
            // win over the restored or scaled length.
            adjustFullScreenLength(sFStockChartData);
            applyDataRange(sFStockChartData);
            if (KLineTypeChecks.isVisibleType(this.stockChartType)) {
                IndicatorType kMainSelectTechType = getKMainSelectTechType();
                this.mainStockChart.setStockChartTech(kMainSelectTechType);
                StockChartUtils.applyTechConfig(kMainSelectTechType, this.stockChartType, sFStockChartData);
                fillTechData(kMainSelectTechType, sFStockChartData);
                if (this.stockChartConfig.isEnableGap()) {
                    fillTechData(IndicatorType.Gap, sFStockChartData);
                }
                IndicatorType majorEvent = IndicatorType.MajorEvent;
                // Major events are requested with TechDataCallback, which redraws when they
                // arrive, only when shouldRemoveIndicator reports true and isMajorEventEnabled
                // allows them.
                if (StockChartUtils.shouldRemoveIndicator(sFStockChartData, majorEvent, this.stockChartConfig) && isMajorEventEnabled()) {
                    this.dataSource.requestTech(this.stockChartType, majorEvent, new TechDataCallback());
                }
                IndicatorType lhb = IndicatorType.LHB;
                if (StockChartUtils.shouldRemoveIndicator(sFStockChartData, lhb, this.stockChartConfig) && getStockChartConfig().isEnableLhb()) {
                    this.dataSource.requestTech(this.stockChartType, lhb, new TechDataCallback());
                }
            }
            IndicatorType simulateBS = IndicatorType.SimulateBS;
            if (StockChartUtils.shouldRemoveIndicator(sFStockChartData, simulateBS, this.stockChartConfig) && StockChartUtils.shouldShowSimulateBS(getStockChartConfig(), this.stockChartType, this.stockType)) {
                this.dataSource.requestTech(this.stockChartType, simulateBS, new TechDataCallback());
            }
            // With the stored switch off, the NTS flag is cleared; with it on, NTS data is
            // requested without a callback.
            if (this.stockChartConfig.isEnableNts()) {
                if (MmkvCache.getBoolean("key_chart_nts_switch8.0", false)) {
                    this.dataSource.requestTech(this.stockChartType, IndicatorType.Nts, null);
                } else {
                    sFStockChartData.setHasNTS(false);
                }
            }
            // Each attach indicator gets its config applied and its data requested for the current
            // type.
            for (IndicatorType indicatorType : getSelectedAttachTechList()) {
                StockChartUtils.applyTechConfig(indicatorType, this.stockChartType, sFStockChartData);
                fillTechData(indicatorType, sFStockChartData);
            }
            // Compare data already attached to the chart data is merged again for the current type
            // before ranges are computed.
            if (sFStockChartData.hasPridaRen() && sFStockChartData.getPridaRenData() != null) {
                this.dataSource.getPridaRenTask().mergePridaRenData(this.stockChartType, sFStockChartData, sFStockChartData.getPridaRenData());
            }
            ChartDataHelper.computeRanges(sFStockChartData, sFStockChartData.getLocation(), sFStockChartData.getLength());
            updateChartViews(this.stockChartType, sFStockChartData);
        } catch (Exception e) {
            LogHelper.error("StockChartLayout", "\u884c\u60c5\u56feconfigAndUpdateStockChart\u5931\u8d25", e);
        }
    }

    public void setChartScaleChangedListener(OnChartScaleChangedListener onChartScaleChangedListener) {
    }

    /**
     * Installed by the interval statistics view when it becomes visible.
     */
    public void setChartScrollChangedListener(OnChartScrollChangedListener onChartScrollChangedListener) {
        this.chartScrollChangedListener = onChartScrollChangedListener;
    }

    public void setCustomStockChartData(SFStockChartData sFStockChartData) {
        this.customChartData = sFStockChartData;
    }

    /**
     * The cyq panel receives the same data source, so both read one set of loaded data.
     */
    public void setDataSource(ChartDataSource chartDataSource) {
        if (PatchProxy.proxy(new Object[]{chartDataSource}, this, changeQuickRedirect, false, "586f3287e70c996d6c0267d038590105",
                new Class[]{ChartDataSource.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dataSource = chartDataSource;
        this.cyqChartLayout.setStockDataSource(chartDataSource);
    }

    /**
     * Acts only on a real change: marks the large-net-volume reset and, once a data source exists,
     * updates both charts and the source and recalculates indicators for the source's period.
     */
    public void setIsCnLevel2(boolean z2) {
        if (PatchProxy.proxy(new Object[]{new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "fcf85730cf6b949bb63e1b8a7dbb023d", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (z2 != this.cnLevel2) {
            this.needResetLargeNetVol = true;
            this.cnLevel2 = z2;
            if (this.dataSource != null) {
                this.mainStockChart.setIsLevel2(z2);
                this.attachStockChartContainer.setIsLevel2(z2);
                this.dataSource.setCnLevel2(z2);
                IndicatorMath.calculateIndicators(this.dataSource.period, this.dataSource.getChartData(this.dataSource.period));
            }
        }
    }

    /**
     * Acts only on a real change; the data source receives the new flag once it exists.
     */
    public void setIsHkLevel2(boolean z2) {
        if (PatchProxy.proxy(new Object[]{new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "b039fd4e92949b3a2421dd9b508d253e", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.hkLevel2 != z2) {
            this.hkLevel2 = z2;
            ChartDataSource chartDataSource = this.dataSource;
            if (chartDataSource != null) {
                chartDataSource.setHkLevel2(z2);
            }
        }
    }

    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner2) {
        this.lifecycleOwner = lifecycleOwner2;
    }

    public void setOnChartTechChangedListener(OnChartTechChangedListener onChartTechChangedListener) {
    }

    public void setOnChartUpdateListener(OnChartUpdateListener onChartUpdateListener) {
    }

    public void setOnCyqLayoutVisibleListener(OnCyqLayoutVisibleListener onCyqLayoutVisibleListener) {
    }

    public void setOnFullScreenListener(OnFullScreenListener onFullScreenListener) {
    }

    /**
     * Only stores the config; views pick it up on the next refreshCharts or redraw.
     */
    public void setStockChartConfig(StockChartConfig stockChartConfig2) {
        this.stockChartConfig = stockChartConfig2;
    }

    public void setStockChartDataLoadedCallback(ChartDataSource.ChartLoadListener chartLoadListener) {
        this.dataLoadedCallback = chartLoadListener;
    }

    public void setStockChartLongPressListener(OnStockChartLongPressListener onStockChartLongPressListener) {
    }

    public void setStockChartSingleTapListener(OnStockChartSingleTapListener onStockChartSingleTapListener) {
    }

    /**
     * Only stores the type; listeners compare against it at once, but views change only on the
     * next refresh.
     */
    public void setStockChartType(KlinePeriod klinePeriod) {
        this.stockChartType = klinePeriod;
    }

    public void setStockChartUSPremarketType(AdjustMode adjustMode) {
        this.usPremarketType = adjustMode;
    }

    public void setStockQuotesDataChangedCallback(ChartDataSource.StockDataListener stockDataListener) {
        this.quotesDataCallback = stockDataListener;
    }

    /**
     * Requests data for one indicator. Extra indicators are requested with TechDataCallback only
     * when shouldRemoveIndicator reports true; VolumeCompare always uses the callback; any other
     * type is requested without one. Null data or a missing source does nothing, and exceptions
     * are logged.
     */
    public final void fillTechData(IndicatorType indicatorType, SFStockChartData sFStockChartData) {
        if (PatchProxy.proxy(new Object[]{sFStockChartData, indicatorType}, this, changeQuickRedirect, false,
                "2b373352a54faece0458eb521516999f", new Class[]{SFStockChartData.class, IndicatorType.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (sFStockChartData != null && this.dataSource != null) {
                ChartDataSource chartDataSource;
                KlinePeriod klinePeriod;
                TechDataCallback techDataCallback;
                if (StockChartUtils.isExtraIndicator(indicatorType)) {
                    if (!StockChartUtils.shouldRemoveIndicator(sFStockChartData, indicatorType, this.stockChartConfig)) {
                        return;
                    }
                    chartDataSource = this.dataSource;
                    klinePeriod = this.stockChartType;
                    techDataCallback = new TechDataCallback();
                } else {
                    if (indicatorType != IndicatorType.VolumeCompare) {
                        this.dataSource.requestTech(this.stockChartType, indicatorType, null);
                        return;
                    }
                    chartDataSource = this.dataSource;
                    klinePeriod = this.stockChartType;
                    techDataCallback = new TechDataCallback();
                }
                chartDataSource.requestTech(klinePeriod, indicatorType, techDataCallback);
            }
        } catch (Exception e) {
            LogHelper.error("StockChartLayout", "\u884c\u60c5\u56fefillStockChartData\u5904\u7406\u5931\u8d25", e);
        }
    }

    /**
     * Closes the cyq panel when it is showing and data exists: restores the normal length, clears
     * the cyq state, and when z2 is true redraws at once and posts a follow-up runnable.
     */
    public final void hideCyqLayout(boolean z2) {
        if (PatchProxy.proxy(new Object[]{new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "d7e31945f0faef53f7ee55b989e81e2e", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = getStockChartData();
        if (sFStockChartData != null && this.cyqChartLayout.isLayoutVisible()) {
            this.mainStockChart.setCyqIsShowing(false);
            this.mainStockChartInfo.updateButtons(this.mainStockChart, false, false);
            this.cyqChartLayout.setVisibility(8);
            this.cyqCloseIv.setVisibility(8);
            int computeDisplayLength = computeDisplayLength(sFStockChartData, false);
            // Positive when the window grows, e.g. 40 → 60 gives 20.
            int length = computeDisplayLength - sFStockChartData.getLength();
            // Only a full window is shifted left to keep its right edge; a window already running
            // past the data keeps its location. Example: location 100 grows by 20 → 80, never
            // below 0.
            if (sFStockChartData.getVisibleDataItems().size() == sFStockChartData.getLength()) {
                sFStockChartData.setLocation(Math.max(0, sFStockChartData.getLocation() - length));
            }
            sFStockChartData.setLength(computeDisplayLength);
            sFStockChartData.setCYQStatus(false);
            if (z2) {
                refreshStockChart(sFStockChartData);
                new Handler().post(new DispatchRunnable(2, this));
            }
        }
    }

    /**
     * True only for day-like types with major events enabled in the config, no adjust mode, market
     * cn, fund, hk or us, and a symbol not starting with "I".
     */
    public final boolean isMajorEventEnabled() {
        boolean enabled = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "0c85d7ada56198ba7461b49bdb1f3b95", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (KLineTypeChecks.isDayLikeType(this.stockChartType) && this.stockChartConfig.isEnableMajorEvent() && this.usPremarketType == AdjustMode.None) {
            MarketType marketType = this.stockType;
            if (marketType == MarketType.cn || marketType == MarketType.fund || marketType == MarketType.hk || marketType == MarketType.us) {
                // Index symbols start with "I" and have no major events
                enabled = !this.symbol.startsWith("I");
            }
        }
        return enabled;
    }

    /**
     * Unless the realtime period is still waiting, adds a load listener whose reload success
     * redraws the current data; errors and first loads are ignored. The check is always on the
     * realtime period, whatever type is shown.
     */
    public final void requestRealtimeRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d7223fcbbc4b46535c6bbf357336009f",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.dataSource.getLoadState(KlinePeriod.Realtime) != ChartLoader.LoadState.Waiting) {
            this.dataSource.addChartLoadListener(new ChartDataSource.ChartLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLoadError(KlinePeriod klinePeriod, Exception exc) {
                }

                @Override
                public final void onLoadSuccess(KlinePeriod klinePeriod) {
                }

                @Override
                public final void onReloadSuccess(KlinePeriod klinePeriod) {
                    if (PatchProxy.proxy(new Object[]{klinePeriod}, this, changeQuickRedirect, false,
                            "c587996ae43a5801b5955d2e2c1e5c3e", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StockChartLayout layout = StockChartLayout.this;
                    layout.refreshStockChart(layout.getStockChartData());
                }
            });
        }
    }

    /**
     * Widens the main data's min and max to include the call auction data while the strip is
     * visible. Invalid auction values are skipped. Example: main 10.0..12.0, auction 9.8..12.1
     * gives 9.8..12.1.
     */
    public final void updateRangeIfOfficialCallAuction(SFStockChartData sFStockChartData) {
        if (PatchProxy.proxy(new Object[]{sFStockChartData}, this, changeQuickRedirect, false, "fe1aff0c2673f1699c457081a4dbb110",
                new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Widen the main chart range so the call auction prices fit in it
        if (sFStockChartData != null && this.callAuctionLayout.isVisibleNow() && this.callAuctionLayout.getCallAuctionChartData() != null) {
            SFStockChartData callAuctionChartData = this.callAuctionLayout.getCallAuctionChartData();
            double min = sFStockChartData.getMin();
            double max = sFStockChartData.getMax();
            if (ChartDataHelper.isValidValue(callAuctionChartData.getMin())) {
                min = Math.min(min, callAuctionChartData.getMin());
            }
            if (ChartDataHelper.isValidValue(callAuctionChartData.getMax())) {
                max = Math.max(max, callAuctionChartData.getMax());
            }
            if (min != sFStockChartData.getMin() || max != sFStockChartData.getMax()) {
                sFStockChartData.setMin(min);
                sFStockChartData.setMax(max);
            }
        }
    }

    /**
     * Declare no methods, only the redirect constant; the matching setters on this layout keep
     * nothing.
     */
    public interface OnFullScreenListener {
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    public interface OnChartTechChangedListener {
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    public interface OnChartUpdateListener {
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    public interface OnChartScrollChangedListener {
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    public interface OnChartScaleChangedListener {
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    public interface OnCyqLayoutVisibleListener {
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    public interface OnStockChartSingleTapListener {
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    public interface OnStockChartLongPressListener {
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    /**
     * Passed with indicator requests. When requested data arrives for the current type, it
     * recomputes ranges for the current window and updates all views, so late indicators appear
     * without a full refresh.
     */
    public final class TechDataCallback implements ChartDataSource.TechDataListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onTechChanged(KlinePeriod klinePeriod, IndicatorType indicatorType) {
            if (PatchProxy.proxy(new Object[]{klinePeriod, indicatorType}, this, changeQuickRedirect, false,
                    "acceefd319d431d85b2b8a04e4509ea9", new Class[]{KlinePeriod.class, IndicatorType.class}, Void.TYPE).isSupported) {
                return;
            }
            StockChartLayout layout = StockChartLayout.this;
            if (layout.stockChartType == klinePeriod) {
                SFStockChartData stockChartData = layout.getStockChartData();
                if (stockChartData != null) {
                    ChartDataHelper.computeRanges(stockChartData, stockChartData.getLocation(), stockChartData.getLength());
                    layout.updateChartViews(layout.stockChartType, stockChartData);
                }
            }
        }

        /**
         * Request errors leave the chart as it was.
         */
        @Override
        public final void onTechError(KlinePeriod klinePeriod, IndicatorType indicatorType, Exception exc) {
        }
    }
}
