/*
 * Hosts a full StockChartLayout for one SFStockObject and ties its data updates to window
 * attachment and to a LifecycleOwner's state. The constructor inflates the layout and configures a
 * fixed chart: no scrolling or scaling, a Volume main indicator and no attached chart. It also
 * sets btnTabHQ as the focus target above this view. reloadChart copies the stock's type and
 * symbol onto the chart layout, installs a new ChartDataSource and starts updates. Pause and
 * detach stop updates, and onMeasure resizes the main chart to the space that was measured.
 */
package cn.com.galvevio.finance.tv.hangqing.view;

import app.chartutil.UnitUtils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import app.chart.kline.ChartDataSource;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

import app.kotlin.NullCheckKt;

import app.constants.ListConstants;

import app.main.fragment.BaseFragment;

public final class StockIndexView extends FrameLayout implements DefaultLifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseFragment fragment;
    /**
     * Read only in onAttachedToWindow; if it is null when the view attaches, no load starts from
     * attachment.
     */
    public LifecycleOwner lifecycleOwner;
    public StockChartLayout stockChartLayout;
    /**
     * Setting it does not reload anything; while it is null, reloadChart only stops updates.
     */
    public SFStockObject stockObject;

    public StockIndexView(Context context) {
        super(context, null, 0);
        View.inflate(context, R.layout.view_hq_stock_index, this);
        StockChartLayout stockChartLayout = (StockChartLayout) findViewById(R.id.stockChartLayout);
        this.stockChartLayout = stockChartLayout;
        // The config is applied only when the inflated layout contains stockChartLayout and the
        // redirect does not handle the call.
        if (stockChartLayout != null && !PatchProxy.proxy(new Object[]{stockChartLayout}, this, changeQuickRedirect, false, "339c8863ea288ed2a2997e9a94678b70", new Class[]{StockChartLayout.class}, Void.TYPE).isSupported) {
            // BORDER_COLOR is static, so this assignment affects every StockChartConfig user in
            // the process, not just this view.
            StockChartConfig.BORDER_COLOR = -12829376;
            StockChartConfig stockChartConfig = new StockChartConfig();
            stockChartConfig.setEnableScroll(false);
            stockChartConfig.setEnableScale(false);
            stockChartConfig.setEnableGap(true);
            stockChartConfig.setEnableShowAttachChart(false);
            stockChartConfig.setEnableMajorEvent(false);
            stockChartConfig.setLeftAxisLabelCount(3);
            stockChartConfig.setXAxisLabelCount(3);
            stockChartConfig.setStockChartLabelTextSize(UnitUtils.spToPx(9.0f));
            // Starting value only; onMeasure replaces it with the measured height.
            stockChartConfig.setCustomMainChartHeight(300);
            // A zero attach height, together with setEnableShowAttachChart(false), leaves all
            // vertical space to the main chart.
            stockChartConfig.setCustomAttachChartHeight(0);
            stockChartConfig.setCustomMainTechType(IndicatorType.Volume);
            stockChartConfig.setCustomAttachTechTypeList(ListConstants.DEFAULT_ATTACH_TECH_TYPES);
            stockChartLayout.findViewById(R.id.progressLayout).setBackgroundColor(-15064787);
            stockChartLayout.setStockChartConfig(stockChartConfig);
        }
        setNextFocusUpId(R.id.btnTabHQ);
    }

    /**
     * With no stock object or no chart layout it stops any running updates and returns, so a
     * cleared view never keeps loading an old symbol.
     */
    public final void reloadChart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5b774da3a25572e15728c8eaa0e54b88", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockObject stockObject = this.stockObject;
        StockChartLayout stockChartLayout = this.stockChartLayout;
        if (stockObject == null || stockChartLayout == null) {
            if (stockChartLayout != null) {
                stockChartLayout.stopDataUpdates();
                return;
            }
            return;
        }
        // Updates are stopped before type and symbol change, so no update runs with half-changed
        // identity.
        stockChartLayout.stopDataUpdates();
        MarketType objectStockType = stockObject.getStockType();
        String symbol = stockObject.getSymbol();
        stockChartLayout.stockType = objectStockType;
        stockChartLayout.symbol = symbol;
        if (!PatchProxy.proxy(new Object[]{stockChartLayout}, this, changeQuickRedirect, false, "d272565db575cd56b198808956e21248", new Class[]{StockChartLayout.class}, Void.TYPE).isSupported) {
            KlinePeriod period = stockChartLayout.getStockChartType();
            MarketType stockType = stockChartLayout.getStockType();
            // A fund is compared as MarketType.cn when checking whether the current data source
            // still matches.
            MarketType marketType = stockChartLayout.getStockType() == MarketType.fund ? MarketType.cn : stockType;
            String chartSymbol = stockChartLayout.getSymbol();
            ChartDataSource chartDataSource = stockChartLayout.getStockChartDataSource();
            // Any mismatch in period, market or symbol stops updates again; a null source counts
            // as a mismatch unless the period is also null. A new source is installed afterwards
            // whatever the outcome.
            if ((chartDataSource != null ? chartDataSource.period : null) != period || (chartDataSource != null ? chartDataSource.stockType : null) != marketType || !NullCheckKt.areEqual(chartDataSource != null ? chartDataSource.symbol : null, chartSymbol)) {
                stockChartLayout.stopDataUpdates();
            }
            stockChartLayout.setDataSource(new ChartDataSource(stockChartLayout.getContext()));
        }
        stockChartLayout.startDataUpdates();
    }

    @Override
    public final void onAttachedToWindow() {
        // Either the redirect result or the owner's state decides whether to load; a missing owner
        // or a state below RESUMED means no load.
        boolean resumed = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "862b2ae13b69af5acd71d2ff151e5146", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        //生命周期至少处于RESUMED时才加载图表
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "e2dc902b6c4753205b614550ea7a3578", new Class[]{LifecycleOwner.class}, Boolean.TYPE);
        if (result.isSupported) {
            resumed = (Boolean) result.result;
        } else if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                Lifecycle.State state = lifecycle.getCurrentState();
                // For example, attaching while STARTED does not load; the later onResume does,
                // because the view is attached by then.
                if (state != null && state.isAtLeast(Lifecycle.State.RESUMED)) {
                    resumed = true;
                }
            }
        }
        if (resumed) {
            reloadChart();
        }
    }

    public final void a() {
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        // Mirrors the attach check, so whichever happens second (attach or resume) triggers the
        // load.
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "14adb6b8f32b0cadb48e3e9ba0c233bf", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported && isAttachedToWindow()) {
            reloadChart();
        }
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        StockChartLayout stockChartLayout;
        // Only stops updates and keeps the current source; the next resume rebuilds it through
        // reloadChart.
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "4e46b992a260e4a20aa588d1727a2394", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported && (stockChartLayout = this.stockChartLayout) != null) {
            stockChartLayout.stopDataUpdates();
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }

    public final BaseFragment getFragment() {
        return this.fragment;
    }

    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public final StockChartLayout getStockChartLayout() {
        return this.stockChartLayout;
    }

    public final SFStockObject getStockObject() {
        return this.stockObject;
    }

    @Override
    public final void onDetachedFromWindow() {
        // If the redirect handles detach, super.onDetachedFromWindow is not called here either.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c63454f73d9f1acc3b1e7b1ffa84a9e9", new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            StockChartLayout stockChartLayout = this.stockChartLayout;
            if (stockChartLayout != null) {
                stockChartLayout.stopDataUpdates();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "1399eff1ae03f041b8602b730c7d47c8", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            StockChartLayout stockChartLayout = this.stockChartLayout;
            if (stockChartLayout != null) {
                // Runs after super.onMeasure so the chart layout's measured height is current; the
                // main chart gets that height minus StockChartInfoView.largeTextSize, truncated to
                // int. For example, 400 px minus 36 gives 364.
                stockChartLayout.getStockChartConfig().setCustomMainChartHeight((int) (stockChartLayout.getMeasuredHeight() - StockChartInfoView.largeTextSize));
            }
        }
    }

    public final void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public final void setStockChartLayout(StockChartLayout stockChartLayout) {
        this.stockChartLayout = stockChartLayout;
    }

    /**
     * Callers must call reloadChart afterwards (or rely on attach or resume) for the new stock to
     * be shown.
     */
    public final void setStockObject(SFStockObject stockObject) {
        this.stockObject = stockObject;
    }
}
