/*
 * View that draws the thousand-gear quote layer over a bound stock chart. On attach it decides
 * visibility from the chart's period and config, a cached switch and the Level 2 session; when
 * enabled it points a QianDangQuote at the chart's market and symbol, restarts it and schedules a
 * refresh every 5 seconds. Drawing hands the chart and quote data to BuySellMarkerDrawer, and
 * measuring takes the height from the chart config. setupWithMainStockChart must be called before
 * attach, measure or draw, since those paths read the chart without a null check.
 */
package cn.com.galvevio.finance.stockchart.ui.component.gd;

import app.chartutil.MmkvCache;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.chart.marker.BuySellMarkerDrawer;
import app.chart.marker.GearViewCallback;

import app.level2.auth.Level2Session;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.KlinePeriod;

import java.util.Timer;

import app.stock.quote.QianDangQuote;
import app.stock.quote.RefreshTask;
import app.stock.quote.DataLoadedListener;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;

/**
 * 千挡行情
 */
public class ThousandGearView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StockChartView stockChartView;      // K线控制器
    public BuySellMarkerDrawer gearDrawer;   // 千档画法
    public QianDangQuote gearDataManager;  // 千档数据

    public ThousandGearView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }

    /**
     * 设置绑定折线图
     *
     * @param viewGroup 控制器
     */
    public void setupWithMainStockChart(StockChartView viewGroup) {
        // Stores the chart only; visibility and the quote feed are set up later, in
        // refreshVisibility.
        stockChartView = viewGroup;
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7d26b7fb7d1befc2b150c60ab7958485", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();

        // Runs on every attach, after onDetachedFromWindow has released any earlier feed.
        refreshVisibility();
    }

    //是否上方千档
    public final void refreshVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "60271c026cd04681813288a62de726a5", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All four must hold: a real-time chart, the feature on in chart config, the cached switch
        // (true when never stored), and Level 2 access.
        boolean enable = stockChartView.getStockChartType() == KlinePeriod.Realtime
                && stockChartView.getStockChartConfig().isEnableThousandGear()
                && MmkvCache.getBoolean("key_thousand_gear8.0", true)
                && Level2Session.INSTANCE.isLevel2Enabled();//需要判断level2

        setVisibility(enable ? VISIBLE : GONE);

        // Disabled: the view is gone and no quote feed is started.
        if (!enable) return;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "290b32ae7b2ec4f9f5efd378769194af", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Reused across repeated calls during one attach; onDetachedFromWindow drops it, so the
        // next attach builds a new one.
        if (gearDataManager == null) {
            gearDataManager = new QianDangQuote(getContext());
        }
        // Market, symbol and the view callback are set before start so the feed follows the
        // chart's current stock.
        gearDataManager.quoteSource = stockChartView.getStockType();
        gearDataManager.symbol = stockChartView.getSymbol();
        gearDataManager.listener = new GearViewCallback(this);
        // Stopping first clears any refresh begun by an earlier call before starting again.
        gearDataManager.stopRefresh();
        gearDataManager.start();

        // 每 5 秒定时刷新，并注册行情数据回调
        QianDangQuote quote = gearDataManager;
        // Performs the quote's 5-second scheduling inline unless a patch takes it over.
        if (!PatchProxy.proxy(new Object[]{new Long(5000L)}, quote, QianDangQuote.changeQuickRedirect, false, "0885b484872ae50d459d0b8d1b27cb80", new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            if (quote.timer == null) {
                quote.timer = new Timer();
            }
            if (quote.refreshTask == null) {
                quote.refreshTask = new RefreshTask(quote);
            }
            // First refresh after 5000 ms, then every 5000 ms.
            quote.timer.schedule(quote.refreshTask, 5000L, 5000L);
            // The stock object is created and its data callback registered once per quote, and
            // only when the symbol is non-empty and the market is known.
            if (quote.stockObject == null && ObjectPathUtils.isNotEmptyString(quote.symbol)) {
                MarketType marketType = quote.quoteSource;
                if (marketType != null) {
                    (quote.stockObject = SFStockObject.create(marketType, quote.symbol)).registerDataChangedCallback(quote, null, new DataLoadedListener(quote));
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2506d9862667a084f73c997cbbdc8c04", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();

        // Stops the timer-driven refresh and drops the quote, so no updates arrive after the view
        // leaves the window.
        if (gearDataManager != null) {
            gearDataManager.stopRefresh();
            gearDataManager = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "6c86bebbe0389e837ab85cfea357d487", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (gearDrawer == null) {
                // Created on first draw from the bound chart's viewport, then reused for later
                // frames.
                gearDrawer = new BuySellMarkerDrawer(stockChartView.getStockViewPort()); // 千档画法
            }
            gearDrawer.draw(canvas, stockChartView, gearDataManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "20ba598ec55b5743c27108fbc803dd9b", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height comes from the chart config for the chart's current orientation rather than the
        // parent's spec; width uses the spec's size as given.
        int height = stockChartView.getStockChartConfig().calculateStockChartHeight(getContext(), true, stockChartView.getStockChartOrientation());
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
