/*
 * Shows a compact intraday chart for one stock inside a grid cell and controls when it loads. The
 * constructor adds a StockChartLayout set up as a fixed realtime chart with a volume panel, and
 * onMeasure resizes its two panels to the measured height. setData records the stock and the
 * lifecycle owner, and loads go through scheduleLoad, which waits delayTime and then starts
 * updates only while the view is attached and the owner is resumed. Pausing the owner or detaching
 * the view cancels the pending load and stops updates. Chart setting changes arrive from EventBus
 * between attach and detach.
 */
package cn.com.galvevio.finance.tv.selfstock.view;

import app.chartutil.UnitUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart.kline.ChartDataSource;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import finance.stock.MarketType;
import app.support.LifecycleChecker;
import event.ChartRefreshEvent;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public final class SimpleStockChartView extends FrameLayout implements DefaultLifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owner whose lifecycle this view observes; it is replaced in setData, where the observer
     * is first removed from the previous owner.
     */
    public LifecycleOwner lifecycleOwner;
    public View stockChartLoading;
    public StockChartLayout stockChartView;
    public SFStockObject stockObject;
    /**
     * Runs delayed loads on the main thread; clearing all of its callbacks, as scheduleLoad and
     * stopChart do, removes any pending load.
     */
    public final Handler delayLoadDataHandler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds before a scheduled load runs; a change affects only loads scheduled
     * afterwards.
     */
    public long delayTime = 1500;

    public SimpleStockChartView(final Context context, AttributeSet attributeSet, int i) {
        // bit 2 of the mask means the attribute set was left out
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        this.stockChartView = new StockChartLayout(context, null);
        // -1 is MATCH_PARENT in both directions, so the chart fills this frame.
        addView(this.stockChartView, new FrameLayout.LayoutParams(-1, -1));
        StockChartLayout stockChartLayout = this.stockChartView;
        // The chart's own progress view serves as the loading cover; if the layout has none, the
        // null checks skip every step that uses it.
        View findViewById = stockChartLayout.findViewById(R.id.progressLayout);
        this.stockChartLoading = findViewById;
        if (findViewById != null) {
            findViewById.setBackgroundColor(-15064787);
        }
        StockChartLayout stockChartLayout2 = this.stockChartView;
        if (!PatchProxy.proxy(new Object[]{stockChartLayout2}, this, changeQuickRedirect, false, "b1287ad5905f5527a3d4a44a8a74c97e", new Class[]{StockChartLayout.class}, Void.TYPE).isSupported) {
            // A view that was just created has not been laid out, so this height is 0 here and the
            // split only sets starting values; onMeasure recomputes it from the real height.
            int height = stockChartLayout2.getHeight();
            int largeTextSize = (int) (StockChartInfoView.largeTextSize * 2);
            // The height left after twice largeTextSize is split in thirds: one third goes to the
            // attached panel and the rest to the main chart. With a height of 300 and a
            // largeTextSize of 15, the text takes 30, the attached panel 90 and the main chart
            // 180.
            int i2 = (height - largeTextSize) / 3;
            // BORDER_COLOR is static, so this sets the border colour for every chart config, not
            // just this one.
            StockChartConfig.BORDER_COLOR = -12829376;
            StockChartConfig stockChartConfig = new StockChartConfig();
            // Scrolling and scaling are turned off, which leaves the chart fixed.
            stockChartConfig.setEnableScroll(false);
            stockChartConfig.setEnableScale(false);
            stockChartConfig.setEnableGap(true);
            stockChartConfig.setEnableMajorEvent(false);
            stockChartConfig.setLeftAxisLabelCount(3);
            stockChartConfig.setXAxisLabelCount(3);
            stockChartConfig.setStockChartLabelTextSize(UnitUtils.spToPx(9.0f));
            stockChartConfig.setCustomMainChartHeight((height - i2) - largeTextSize);
            stockChartConfig.setCustomAttachChartHeight(i2);
            // Both the main indicator and the single attached indicator are volume.
            stockChartConfig.setCustomMainTechType(IndicatorType.Volume);
            List<IndicatorType> singletonList = Collections.singletonList(IndicatorType.Volume);
            stockChartConfig.setCustomAttachTechTypeList(singletonList);
            stockChartLayout2.setStockChartConfig(stockChartConfig);
            this.stockChartView.setStockChartType(KlinePeriod.Realtime);
        }
    }

    public SimpleStockChartView(Context context, AttributeSet attributeSet) {
        // 4 has bit 2 clear, so the given attribute set is kept.
        this(context, attributeSet, 4);
    }

    public final void a() {
    }

    public final Handler getDelayLoadDataHandler() {
        return this.delayLoadDataHandler;
    }

    public final long getDelayTime() {
        return this.delayTime;
    }

    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public final View getStockChartLoading() {
        return this.stockChartLoading;
    }

    public final StockChartLayout getStockChartView() {
        return this.stockChartView;
    }

    public final SFStockObject getStockObject() {
        return this.stockObject;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "79165c6f31f0ae60a71bc8d55104e951", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "01c337a82085d8da0b438c92f6e1b64b", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pausing cancels a pending load and stops updates; onResume does not schedule a new load
        // itself.
        stopChart();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onMeasure(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "5b2ed8504fe4c7f83414bf46a16ffccc", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The heights come from the size being measured now, before the children are measured
        // with them. The split is the same as in the constructor.
        int height = View.MeasureSpec.getSize(i2) - getPaddingTop() - getPaddingBottom();
        int largeTextSize = (int) (StockChartInfoView.largeTextSize * 2);
        // Padding is taken off first. After that the numbers follow the constructor's example: a
        // height of 300 with largeTextSize 15 gives 90 for the attached panel and 180 for the main
        // chart.
        int i3 = (height - largeTextSize) / 3;
        int i4 = (height - i3) - largeTextSize;
        StockChartConfig stockChartConfig = this.stockChartView.getStockChartConfig();
        if (stockChartConfig != null) {
            stockChartConfig.setCustomMainChartHeight(i4);
            stockChartConfig.setCustomAttachChartHeight(i3);
        }
        super.onMeasure(i, i2);
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5a8fac38f6b597534ef5dbdc8b32898e", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Registration here is paired with unregistration in onDetachedFromWindow, so events reach
        // the view only while it is attached.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // The scheduled load still waits for the owner to be resumed.
        scheduleLoad("onAttachedToWindow");
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3cac91f439e761e88eaecadf04369623", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Detaching stops updates and drops any pending load.
        stopChart();
    }

    public final void setDelayTime(long j) {
        this.delayTime = j;
    }

    public final void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public final void setStockChartLoading(View view) {
        this.stockChartLoading = view;
    }

    public final void setStockChartView(StockChartLayout stockChartLayout) {
        if (PatchProxy.proxy(new Object[]{stockChartLayout}, this, changeQuickRedirect, false, "6adb08dba04ee00a4a31b93c0df11a59", new Class[]{StockChartLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        this.stockChartView = stockChartLayout;
    }

    public final void setStockObject(SFStockObject sFStockObject) {
        this.stockObject = sFStockObject;
    }

    public final void setData(SFStockObject sFStockObject, LifecycleOwner owner) {
        MarketType objectStockType;
        if (PatchProxy.proxy(new Object[]{sFStockObject, owner}, this, changeQuickRedirect, false, "8b192b3b77d1311b890d5589f3aa8c9e", new Class[]{SFStockObject.class, LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // stop observing the previous owner's lifecycle
        if (!Objects.equals(this.lifecycleOwner, owner)) {
            LifecycleOwner previousOwner = this.lifecycleOwner;
            if (previousOwner != null) {
                Lifecycle lifecycle = previousOwner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(this);
                }
            }
        }
        // owner must not be null. androidx's LifecycleRegistry ignores an observer it already
        // holds, so binding again to the same owner does not stack observers.
        owner.getLifecycle().addObserver(this);
        this.lifecycleOwner = owner;
        this.stockObject = sFStockObject;
        MarketType stockType = this.stockChartView.getStockType();
        SFStockObject sFStockObject3 = this.stockObject;
        if (sFStockObject3 != null) {
            objectStockType = sFStockObject3.getStockType();
        } else {
            objectStockType = null;
        }
        // If the chart already shows this market type and symbol, it reloads without stopping
        // updates or showing the cover; a new stock first stops the old updates and shows the
        // cover. A null stock matches a chart with no type and no symbol set.
        if (stockType == objectStockType) {
            String symbol = this.stockChartView.getSymbol();
            SFStockObject sFStockObject4 = this.stockObject;
            if (Objects.equals(symbol, sFStockObject4 != null ? sFStockObject4.getSymbol() : null)) {
                scheduleLoad("setData");
                return;
            }
        }
        this.stockChartView.stopDataUpdates();
        View view = this.stockChartLoading;
        if (view != null) {
            // 0 is View.VISIBLE.
            view.setVisibility(0);
        }
        scheduleLoad("setData");
    }

    public final void stopChart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "05020854695fd89b9561cf02f2527be8", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pending load is cancelled first, so it cannot restart updates after they are
        // stopped.
        this.delayLoadDataHandler.removeCallbacksAndMessages(null);
        this.stockChartView.stopDataUpdates();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStockChartSettingChange(ChartRefreshEvent chartRefreshEvent) {
        if (PatchProxy.proxy(new Object[]{chartRefreshEvent}, this, changeQuickRedirect, false, "77cfa85f3f38d2f8e791142b716abd0e", new Class[]{ChartRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A chart with no stock type has no stock loaded, so the setting change is ignored.
        if (this.stockChartView.getStockType() == null) {
            return;
        }
        this.stockChartView.onChartSettingChanged(chartRefreshEvent);
    }

    // reloads the chart after delayTime, replacing any pending load
    public final void scheduleLoad(final String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "f632a4fdace71e85633ac203e34f3013", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Handler handler = this.delayLoadDataHandler;
        // Each call cancels the one before, so calls within delayTime give a single load. With the
        // default of 1500 ms, setData at 0 ms and attach at 400 ms lead to one load at 1900 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "207ac64a01aafc619263da4ae5a9de23", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The checks run when the delay expires, not when the load is scheduled, so a view
                // detached or an owner paused in the meantime gets no load.
                if (SimpleStockChartView.this.isAttachedToWindow()) {
                    LifecycleChecker lifecycleChecker = LifecycleChecker.INSTANCE;
                    if (lifecycleChecker.isResumed(SimpleStockChartView.this.getLifecycleOwner())) {
                        SFStockObject stockObject = SimpleStockChartView.this.getStockObject();
                        if (stockObject != null) {
                            // The old updates stop before the type and symbol are replaced, and a
                            // new ChartDataSource is attached for the new stock before updates
                            // start again.
                            SimpleStockChartView.this.getStockChartView().stopDataUpdates();
                            StockChartLayout stockChartView = SimpleStockChartView.this.getStockChartView();
                            MarketType stockType = stockObject.getStockType();
                            String symbol = stockObject.getSymbol();
                            stockChartView.stockType = stockType;
                            stockChartView.symbol = symbol;
                            SimpleStockChartView.this.getStockChartView().setDataSource(new ChartDataSource(SimpleStockChartView.this.getContext()));
                            SimpleStockChartView.this.getStockChartView().startDataUpdates();
                            return;
                        }
                        // With no stock, updates stop and the chart keeps what it last showed.
                        SimpleStockChartView.this.getStockChartView().stopDataUpdates();
                    }
                }
            }
        }, this.delayTime);
    }
}
