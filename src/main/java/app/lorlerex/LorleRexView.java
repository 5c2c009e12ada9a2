/*
 * A closable panel that shows the intraday chart of one past day, with buttons that step to the
 * previous or next day. The constructor inflates the layout, applies the skin and binds the close
 * and date views, which all share one click handler. Day stepping and closing report to the
 * listener, which is cast to ScrollListener. Closing also resets the CYQ panel, the history line
 * and the operation buttons of that listener's main chart layout. dataManager and chartManager are
 * public fields that are not assigned here; loadRealtime starts the realtime load, and dataManager
 * is released on detach.
 */
package app.lorlerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartOperationLayout;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.component.history.LorleRexStockChartLayout;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.KlinePeriod;
import stock.chart.listener.ScrollListener;
import chart.loader.StockChartManager;
import app.chart.kline.ChartDataSource;
import finance.stock.MarketType;
import skin.SkinManager;

/**
 * 分时走势历史详情界面
 */
@SuppressWarnings("unused")
public final class LorleRexView extends LinearLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of the realtime chart data. It is released and cleared in onDetachedFromWindow, so
     * the callbacks check it for null.
     */
    public ChartDataSource dataManager;
    public StockChartManager chartManager;

    /**
     * Its length bounds index when stepping forward, so it must be set before the next-day button
     * is used.
     */
    public SFStockChartData chartData;
    public String symbol;

    public ImageView closeButton;
    public TextView timeDateView;

    public TextView preDateView;
    public TextView nextDateView;
    public LorleRexStockChartLayout chartLayout;
    public OnLorleRexListener listener;

    /**
     * Current day position, which the date buttons store clamped between 0 and
     * chartData.getLength() - 1.
     */
    public int index;
    public MarketType stockType;

    /**
     * Has no methods; dismiss and onClick cast the registered listener to ScrollListener, so any
     * other implementation fails with ClassCastException.
     */
    public interface OnLorleRexListener {

    }

    public LorleRexView(Context context) {
        super(context, null, -1);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_history_realtime, this, true);
        SkinManager.apply(this);
        initialize();
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "301a56ab8955c9fa2865b6a4739f0099", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        {
            closeButton = findViewById(R.id.iv_history_time_close);
            chartLayout = findViewById(R.id.lyt_chart_history_time);
            preDateView = findViewById(R.id.tv_history_time_pre_date);
            timeDateView = findViewById(R.id.tv_history_time_time_date);
            nextDateView = findViewById(R.id.tv_history_time_next_date);
        }

        closeButton.setOnClickListener(this);
        preDateView.setOnClickListener(this);
        nextDateView.setOnClickListener(this);
    }

    public void setOnLorleRexListener(OnLorleRexListener listener) {
        this.listener = listener;
    }

    /**
     * Only acts while attached; a second call after removal does nothing, so the chart reset below
     * runs once each time the panel is shown.
     */
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "776accc6264a65a8e3bf43b62b1655f2", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            OnLorleRexListener hl = listener;
            if (hl != null) {
                ScrollListener scrollListener = (ScrollListener) hl;
                if (!PatchProxy.proxy(new Object[0], scrollListener, ScrollListener.changeQuickRedirect, false, "af19351430129796e09047e5de66d17d", new Class[0], Void.TYPE).isSupported) {
                    StockChartLayout stockChartLayout = scrollListener.layout;
                    if (stockChartLayout.cyqChartLayout.isLayoutVisible()) {
                        // The shown CYQ panel goes back to an empty date at once, with no delay or limit.
                        stockChartLayout.cyqChartLayout.updateData("", stockChartLayout.mainStockChart, 0L, 0L);
                    }
                    // clear the history line of the main chart
                    StockChartGestureView gestureView = stockChartLayout.gestureView;
                    // The history line is cleared only if the gesture view is currently showing
                    // it, and a patch of that reset skips it entirely.
                    if (!PatchProxy.proxy(new Object[0], gestureView, StockChartGestureView.changeQuickRedirect, false, "83d3336f1968cbe4114f45a32714271a", new Class[0], Void.TYPE).isSupported && gestureView.lorleRexShowing) {
                        gestureView.lorleRexIndex = -1;
                        gestureView.lorleRexShowing = false;
                        gestureView.invalidate();
                    }
                    StockChartOperationLayout operationLayout = stockChartLayout.chartOperationLayout;
                    if (!PatchProxy.proxy(new Object[0], operationLayout, StockChartOperationLayout.changeQuickRedirect, false, "7a79e4fa16aa89abe0905782510196b1", new Class[0], Void.TYPE).isSupported) {
                        operationLayout.updateButtonVisibility();
                    }
                }
            }
        }
    }

    /**
     * True while the view has a parent, which is the same test dismiss uses.
     */
    public final boolean isAttached() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c16f7a5c61e485fc6383c08bdfa7f4e5", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getParent() != null;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "9ace7e16e674657403a15b133e2e6a4c", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == closeButton) {
            dismiss();
        } else if (v == preDateView) {
            // Without a listener, the index is not changed at all.
            if (listener != null) {
                int target = index - 1;
                index = target;

                // Example: at index 0, target is -1 and index is stored as 0.
                if (target < 0) index = 0;

                ((ScrollListener)listener).onLorleRexScroll(target);
            }
        } else if (v == nextDateView) {
            if (listener != null) {
                int target = index + 1;
                index = target;
                // Example: with chartData of length 5 and index 4, target is 5 and index is stored
                // as 4.
                if (target > chartData.getLength() - 1) {
                    index = chartData.getLength() - 1;
                }
                ((ScrollListener)listener).onLorleRexScroll(target);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b0989ef0df7003578cc6a63959dc4b55", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Releasing here frees the data source when the panel leaves the window, and clearing the
        // field makes the callbacks' null checks skip late results.
        ChartDataSource ds = dataManager;
        if (ds != null) {
            ds.release();
            dataManager = null;
        }
    }

    /**
     * Starts a realtime load whose result RealtimeLoadCallback draws. view.dataManager must be
     * non-null unless a patch handles the call.
     */
    public static void loadRealtime(LorleRexView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, "83a1cf1619f232906f62c71889839a56", new Class[]{LorleRexView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], view, changeQuickRedirect, false, "3e7b18e9341aea0924ce9e3569171276", new Class[0], Void.TYPE).isSupported) {
            ChartDataSource ds = view.dataManager;
            ds.loadData(new RealtimeLoadCallback(view), KlinePeriod.Realtime);
        }
    }

}
