/*
 * Inflates a realtime history chart layout into this LinearLayout and binds its child views: a
 * chart view, an info view, an attached-chart container, a gesture overlay, a progress layout and
 * a no-trading tip. The constructor inflates the layout and then binds it, so every view field is
 * set before any public method runs. Callers assign stockType and symbol. They then call either
 * showChartData, which hides the progress and tip and pushes the data through the gesture, chart,
 * info and attach views, or showNoTradingTip. Each method first lets a Robust patch redirect
 * handle the call, and returns early if it does.
 */
package cn.com.galvevio.finance.stockchart.ui.component.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart2.KlinePeriod;
import app.lorlerex.GestureIndexListener;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartAttachContainer;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import finance.stock.MarketType;

import java.util.ArrayList;
import java.util.List;

public class LorleRexStockChartLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StockChartView chartView;
    public StockChartInfoView infoView;
    public StockChartAttachContainer attachContainer;
    public FrameLayout progressLayout;
    public TextView noTradingTipView;
    public StockChartGestureView gestureView;
    public MarketType stockType;
    public String symbol;

    public LorleRexStockChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // With attachToRoot set to true, the layout's views are added directly under this
        // LinearLayout, which is what lets bindView find them with findViewById right away.
        LayoutInflater.from(context).inflate(R.layout.layout_history_realtime_stock_chart, this, true);
        bindView();
    }

    private void bindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3c1c3799a53af8f2eb11269d9058c45f", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        noTradingTipView = findViewById(R.id.noTradingTipTv);
        gestureView = findViewById(R.id.stockChartGestureView);
        progressLayout = findViewById(R.id.progressLayout);
        infoView = (StockChartInfoView) findViewById(R.id.mainStockChartInfo);
        // The info view and the chart view both get tag 0; nothing in this class reads that tag
        // back.
        infoView.setTag(0);

        ArrayList<Integer> attachViewIds = new ArrayList<>();
        attachViewIds.add(R.id.stock_chart_info_tech_layout);
        // Only the tech-info layout id is registered with the gesture view as an attached view.
        gestureView.setAttachViewIds(attachViewIds);
        chartView = findViewById(R.id.mainStockChartView);
        chartView.setTag(0);

        attachContainer = (StockChartAttachContainer) findViewById(R.id.attachStockChartContainer);
        // The long-press listener is constructed with this layout as its argument.
        gestureView.setStockChartLongPressListener(new GestureIndexListener(this));
    }

    public final void showChartData(SFStockChartData chartData) {
        if (PatchProxy.proxy(new Object[]{chartData}, this, changeQuickRedirect, false, "b2056b43f4629f1e35d7389ee3127c8c", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{chartData}, this, changeQuickRedirect, false, "a08ef65bb23f822889a960f6e16d5e18", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        noTradingTipView.setVisibility(GONE);
        progressLayout.setVisibility(GONE);
        // stockType and symbol are read from the public fields here, so they must be assigned
        // before this call or null is passed; the period is always Realtime.
        gestureView.updateGestureState(chartData, KlinePeriod.Realtime, stockType, symbol);
        chartView.setStockChartData(chartData);
        chartView.applyChartSettings();
        // This runs after setStockChartData and applyChartSettings because the info view receives
        // the chart view itself, together with the gesture view's current cross-line flag.
        infoView.updateRealtimeInfo(chartView, -1, gestureView.crossLineShowing);
        attachContainer.setChartData(chartData);
        attachContainer.updateInfoState(-1, true);
    }

    public final void showNoTradingTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "09e8be305ae63235ddbf7b41954acc0d", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the progress and tip visibility change; the chart views keep whatever data they
        // last showed.
        progressLayout.setVisibility(GONE);
        noTradingTipView.setVisibility(VISIBLE);
    }
}
