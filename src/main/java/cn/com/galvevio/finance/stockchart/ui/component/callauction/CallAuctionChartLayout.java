/*
 * Shows a call auction chart for the realtime period, using two CallAuctionChartView instances
 * inflated from layout_callauction. updateData is the entry point. It sets visibility from the
 * MMKV switch, the period and the stock type. It also creates a RealtimeChartTask, with
 * CallAuctionDataListener attached, and either merges the task's current data or starts a load.
 * Finally it posts RefreshTask, which reruns every 2000 ms, rechecks visibility and reloads during
 * auction time. Loaded data comes back through the listener into mergeChartData and
 * setStockChartData. Detaching stops the loop and cancels the task, and skin changes reapply the
 * background color.
 */
package cn.com.galvevio.finance.stockchart.ui.component.callauction;

import skin.SkinManager;
import skin.SkinChangeListener;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.MmkvCache;
import app.chartutil.StockChartUtils;
import app.hq.chartstat.ChartTracker;
import app.realtimechart.RealtimeChartTask;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.CallAuctionChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

import java.util.Calendar;
import java.util.List;

/**
 * 竞价图布局
 */
public class CallAuctionChartLayout extends FrameLayout implements SkinChangeListener {
    /**
     * PatchProxy checks this at the top of most methods here; when its lookup reports isSupported,
     * the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both views are looked up in the constructor and are dereferenced without null checks in
     * setStockChartData and setStockChartOrientation; only chartView is given the
     * CallAuction_Realtime type, only chartContainerView receives the indicator list.
     */
    public CallAuctionChartView chartView, chartContainerView;
    /**
     * Created lazily by updateData and set back to null by releaseChart; RefreshTask and
     * getCallAuctionChartData tolerate it being null.
     */
    public RealtimeChartTask chartController;

    //数据相关
    public MarketType marketType;
    public String symbol;
    /**
     * Assigned in updateData only when call auction is enabled; mergeChartData widens incoming
     * min/max with it.
     */
    public SFStockChartData lastChartData;//最近的一次的分时图数据，用于获取最大最小值
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so RefreshTask runs on that
     * thread.
     */
    public final Handler handler = new Handler();
    /**
     * A single shared instance, so one removeCallbacks in stopRefresh cancels both the immediate
     * post and any pending postDelayed.
     */
    public final RefreshTask refreshTask = new RefreshTask();
    /**
     * Last period passed to updateData; RefreshTask re-evaluates visibility with it on every run.
     */
    public KlinePeriod chartType;
    /**
     * While null, isCallAuctionEnabled returns false and the chart stays hidden.
     */
    public StockChartConfig config;
    /**
     * Only stored here; CallAuctionDataListener reads it when data arrives.
     */
    public CallAuctionCallback callAuctionCallback;

    public int orientation;

    /**
     * Passed to chartContainerView in setStockChartData, where size() is called on it, so it must
     * be set before data arrives.
     */
    public List<IndicatorType> itemList;

    public IndicatorType selectedItem;

    @Override
    public final void onSkinChanged() {
        // Uses the same night/day color pair as the constructor, then applyChartSettings so each
        // view picks up the new background.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "86e96d9ed54739fe284ddaf275f42662", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.chartView != null) {
            this.chartView.setChartBackgroundColor(SkinManager.isNightMode() ? getResources().getColor(R.color.color_2f323a) : getResources().getColor(R.color.color_e5e6f2));
            this.chartView.applyChartSettings();
        }
        if (this.chartContainerView != null) {
            this.chartContainerView.setChartBackgroundColor(SkinManager.isNightMode() ? getResources().getColor(R.color.color_2f323a) : getResources().getColor(R.color.color_e5e6f2));
            this.chartContainerView.applyChartSettings();
        }
    }

    /**
     * 统一数据更新入口
     */
    public final void updateData(KlinePeriod klineType, SFStockChartData chartData) {
        // Does nothing while the layout is detached; the attachment check itself can also be
        // redirected.
        if (!PatchProxy.proxy(new Object[]{chartData, klineType}, this, changeQuickRedirect, false, "4a558399732745be611f9a52e75b3a54", new Class[]{SFStockChartData.class, KlinePeriod.class}, Void.TYPE).isSupported) {
            PatchProxyResult attachResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b3e41bded2768cc9c0888daf06fea8fe", new Class[0], Boolean.TYPE);
            boolean isAttach = attachResult.isSupported ? ((Boolean) attachResult.result).booleanValue() : isAttachedToWindow();
            if (isAttach) {
                this.chartType = klineType;
                setCallAuctionVisibility(klineType);
                // Switch value 2 means the chart is never shown, so only the refresh loop is
                // stopped and no data is kept.
                if (MmkvCache.getInt("key_bididing_8.0", 0) == 2) {
                    stopRefresh();
                } else if (isCallAuctionEnabled(klineType)) {
                    this.lastChartData = chartData;
                    if (this.chartController == null) {
                        this.chartController = new RealtimeChartTask(getContext());
                        this.chartController.listener = new CallAuctionDataListener(this);
                    }
                    // While the task is loading or has failed, its existing chartData is merged
                    // with the new lastChartData instead of starting a second load; otherwise the
                    // task is pointed at the current market and symbol and loaded.
                    if (this.chartController.hasError || this.chartController.loading) {
                        mergeChartData(this.chartController.chartData);
                    } else {
                        this.chartController.dataModel = this.marketType;
                        this.chartController.stockCode = this.symbol;
                        this.chartController.beginLoad();
                    }
                    // Removing before posting leaves exactly one pending refreshTask; without it,
                    // every updateData call would start another 2-second loop.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ac65a0572b60f620bf6de2c589c0378d", new Class[0], Void.TYPE).isSupported) {
                        stopRefresh();
                        this.handler.post(this.refreshTask);
                        return;
                    }
                    return;
                } else {
                    // Period or stock type not supported: stop the loop but keep the controller.
                    stopRefresh();
                }
            }
        }
    }

    /**
     * 获取竞价图数据，ChartController中的数据
     */
    public SFStockChartData getCallAuctionChartData() {
        // Returns null before the first enabled updateData creates the controller, and again after
        // releaseChart.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6d31c6043144824fcc8fc8d10883a9ec", new Class[0], SFStockChartData.class);
        if (result.isSupported) {
            return (SFStockChartData) result.result;
        }
        if (this.chartController != null) {
            return this.chartController.chartData;
        }
        return null;
    }

    public void setCallAuctionVisibility(KlinePeriod klineType) {
        if (!PatchProxy.proxy(new Object[]{klineType}, this, changeQuickRedirect, false, "8903067ef44f4d6874a9ecf6eb3687b7", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            // Example: switch 0 at 9:20 with a Realtime period, enabled config and a cn "A" stock
            // gives visible; the same at 10:00 gives hidden.
            boolean isVisible = false;
            // 0：仅竞价时段显示，1：始终显示，其他：不显示
            int switchConfig = MmkvCache.getInt("key_bididing_8.0", 0);
            if (switchConfig == 1) {
                isVisible = true;
            } else if (switchConfig == 0) {
                isVisible = isAuctionTime();
            }
            // An unsupported period, config or stock type overrides even the always-show setting.
            if (!isCallAuctionEnabled(klineType)) {
                isVisible = false;
            }
            // The exposure event is posted only on a change from not visible to visible, so
            // repeated refreshes while shown do not post it again.
            if (isVisible && getVisibility() != 0 && !PatchProxy.proxy(new Object[0], null, ChartTracker.changeQuickRedirect, true, "947efa208e7d21090e8bc3948dd70701", new Class[0], Void.TYPE).isSupported) {
                ChartTracker.postEvent("call_auction_exposure", null);
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            setVisibility(isVisible ? 0 : 8);
        }
    }

    /**
     * 数据更新方法
     */
    public void setStockChartData(SFStockChartData chartData) {
        // Requires the constructor's view lookup to have succeeded; called from mergeChartData
        // after the range is merged.
        if (!PatchProxy.proxy(new Object[]{chartData}, this, changeQuickRedirect, false, "3c78dd7a04c63435ff4b6a64b3c574dc", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            this.chartView.setStockChartData(chartData);
            this.chartView.applyChartSettings();
            this.chartContainerView.setStockChartData(chartData);
            CallAuctionChartView callAuctionChartView = this.chartContainerView;
            List<IndicatorType> list = this.itemList;
            IndicatorType indicatorType = this.selectedItem;
            if (!PatchProxy.proxy(new Object[]{list, indicatorType}, callAuctionChartView, CallAuctionChartView.changeQuickRedirect, false, "ca02c6f023f302b9e6f8ebaabc4eca49", new Class[]{List.class, IndicatorType.class}, Void.TYPE).isSupported) {
                callAuctionChartView.techType = indicatorType;
                // techType is always updated, but techTypes is replaced and a relayout requested
                // only when the list length differs.
                if (callAuctionChartView.techTypes.size() != list.size()) {
                    callAuctionChartView.techTypes = list;
                    callAuctionChartView.requestLayout();
                }
            }
            this.chartContainerView.applyChartSettings();
        }
    }

    public CallAuctionChartLayout(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates into this layout itself, so the two chart views below are found as its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_callauction, this, true);
        SkinManager.registerSkinAsync(this);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "44b22d91d6b5760944bcfa890e3f51be", new Class[0], Void.TYPE).isSupported) {
            this.chartView = (CallAuctionChartView) findViewById(R.id.callauctionStockChartView);
            this.chartView.setChartBackgroundColor(SkinManager.isNightMode() ? getResources().getColor(R.color.color_2f323a) : getResources().getColor(R.color.color_e5e6f2));
            // Only chartView gets this chart type; chartContainerView keeps whatever type it
            // already has.
            this.chartView.setStockChartType(KlinePeriod.CallAuction_Realtime);
            this.chartContainerView = (CallAuctionChartView) findViewById(R.id.callauctionStockChartContainer);
            this.chartContainerView.setChartBackgroundColor(SkinManager.isNightMode() ? getResources().getColor(R.color.color_2f323a) : getResources().getColor(R.color.color_e5e6f2));
        }
    }

    /**
     * 是否处于集合竞价时段（9:15-9:30）
     */
    public final boolean isAuctionTime() {
        // Reads the stock's data timestamp rather than the device clock, and returns false when
        // the stock object or its calendar is missing.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6132d59467ffb314e2dfebcc4512bc9f", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        SFStockObject sfStockObject = StockChartUtils.getStockObject(this.marketType, this.symbol);
        if (sfStockObject != null) {
            Calendar calendar = sfStockObject.getDataDateTimeCalendar();
            if (calendar != null) {
                // Calendar field 12 is MINUTE and 11 is HOUR_OF_DAY.
                int min = calendar.get(12);
                int hour = calendar.get(11);
                // Reduces to hour 9 with 15 <= minute < 30: 9:15 and 9:29 are true, 9:30 is false.
                return hour == 9 && ((min > 15 ? 1 : (min == 15 ? 0 : -1)) >= 0 && (min > 30 ? 1 : (min == 30 ? 0 : -1)) < 0);
            }
        }
        return false;
    }

    /**
     * 是否可见
     */
    public final boolean isVisibleNow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1d8db2f8ee5b383ec5048a659cffcfb8", new Class[0], Boolean.TYPE);
        if (!result.isSupported) {
            // True only for VISIBLE; INVISIBLE and GONE both count as not visible.
            return getVisibility() == 0;
        }
        return ((Boolean) result.result).booleanValue();
    }

    /**
     * 是否支持竞价图
     */
    public final boolean isCallAuctionEnabled(KlinePeriod klineType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{klineType}, this, changeQuickRedirect, false, "085e7018b8371eef0bd65222e7e21ee0", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the plain Realtime period qualifies; every other period, including
        // CallAuction_Realtime, returns false.
        if (klineType != KlinePeriod.Realtime) {
            return false;
        }
        if (this.config == null || !this.config.isEnableCallAuction()) {
            return false;
        }
        SFStockObject sfStockObject = StockChartUtils.getStockObject(this.marketType, this.symbol);
        if (sfStockObject != null) {
            String stockTypeLabel = sfStockObject.type;
            // In the cn market only type "A" or "B" qualifies; rp, cb and fund accept any type,
            // and every other market is rejected.
            if (this.marketType == MarketType.cn) {
                if (!TextUtils.equals("A", stockTypeLabel)) {
                    if (!TextUtils.equals("B", stockTypeLabel)) {
                        return false;
                    }
                }
                return true;
            } else if (this.marketType == MarketType.rp || this.marketType == MarketType.cb || this.marketType == MarketType.fund) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 和本地的最小最大值做比较
     */
    public final void mergeChartData(SFStockChartData curData) {
        // A null curData is ignored. Example: incoming 10.2–10.8 and last 10.0–11.0 become
        // 10.0–11.0, written back into curData itself.
        if (!PatchProxy.proxy(new Object[]{curData}, this, changeQuickRedirect, false, "21cea5f391bec2c7bab385725f7835ab", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported && curData != null) {
            if (this.lastChartData != null) {
                double min = curData.getMin();
                double max = curData.getMax();
                // A bound of lastChartData that isValidNumber rejects is skipped, so curData keeps
                // its own value for that bound.
                if (StockChartUtils.isValidNumber(this.lastChartData.getMin())) {
                    min = Math.min(curData.getMin(), this.lastChartData.getMin());
                }
                if (StockChartUtils.isValidNumber(this.lastChartData.getMax())) {
                    max = Math.max(curData.getMax(), this.lastChartData.getMax());
                }
                curData.setMin(min);
                curData.setMax(max);
            }
            // Runs even when lastChartData is null, in which case curData is drawn with its own
            // range.
            setStockChartData(curData);
        }
    }

    public final void releaseChart() {
        // Stops the loop and cancels the task before dropping the reference; when no controller
        // exists, nothing happens.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9debe4c9dedfc5b37c57c937b25d8022", new Class[0], Void.TYPE).isSupported) {
            if (this.chartController != null) {
                stopRefresh();
                this.chartController.cancelTask();
                this.chartController = null;
            }
        }
    }

    public final void stopRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "40d96ea24d4d8a3d4bfef33f404df69e", new Class[0], Void.TYPE).isSupported) {
            this.handler.removeCallbacks(this.refreshTask);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Releasing here keeps the refresh loop and loader from running after the view leaves the
        // window; the next updateData after reattachment builds a new controller.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "16f8002c1d6ef16d6070b0553ff2e6a2", new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            releaseChart();
        }
    }

    public void setOnCallAuctionCallback(CallAuctionCallback callback) {
        this.callAuctionCallback = callback;
    }

    /**
     * 接收Realtime配置
     */
    public void setRealtimeConfig(StockChartConfig config) {
        this.config = config;
    }

    /**
     * The value is stored and forwarded to both chart views.
     */
    public void setStockChartOrientation(int orientation) {
        if (!PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, "857201c0eb18b21e49899a33c34da040", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.orientation = orientation;
            this.chartView.setStockChartOrientation(orientation);
            this.chartContainerView.setStockChartOrientation(this.orientation);
        }
    }

    /**
     * Declares no methods; CallAuctionDataListener casts the stored instance to DrawLineDelegate.
     */
    public interface CallAuctionCallback {
    }

    /**
     * Reschedules itself after every run, so it keeps going, even outside auction time, until
     * stopRefresh removes it.
     */
    public final class RefreshTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        RefreshTask() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f462e64015af9540b517cec49acb91fb", new Class[0], Void.TYPE).isSupported) {
                CallAuctionChartLayout.this.setCallAuctionVisibility(CallAuctionChartLayout.this.chartType);
                // Equivalent to controller non-null and auction time; outside 9:15–9:30 only
                // visibility is refreshed and no new load starts.
                if (!(CallAuctionChartLayout.this.chartController == null || !CallAuctionChartLayout.this.isAuctionTime() || CallAuctionChartLayout.this.chartController == null)) {
                    CallAuctionChartLayout.this.chartController.beginLoad();
                }
                CallAuctionChartLayout.this.handler.postDelayed(CallAuctionChartLayout.this.refreshTask, 2000);
            }
        }
    }
}
