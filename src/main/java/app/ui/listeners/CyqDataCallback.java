/*
 * Refreshes the chip-distribution layout when a loader starts, and shows the layout's empty state
 * when that loader fails with any error other than a cancel. onStart reads the indicator's
 * selected date and scans the visible chart items for that date's close price. It then hands the
 * indicator, chart view and price to the layout's DataCallback, and reconfigures and restarts the
 * layout's BatchCostRequest. The layout's cyqData and dataCallback are shared state: they are
 * created on the first start and reused after that. onFinish and onLoaded do nothing.
 */
package app.ui.listeners;

import android.text.TextUtils;

import app.chartutil.StockChartUtils;
import app.paging.BaseLoader;
import app.paging.NetworkLoader;

import quote.request.BatchCostRequest;
import quote.request.DayChipRequest;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.stockchart.ui.component.cyq.CyqChartLayout;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart.kline.ChartDataSource;

import java.io.IOException;

/**
 * 筹码分布数据的加载回调：
 * 按所选日期的收盘价刷新筹码分布图，出错时显示空状态。
 */
public final class CyqDataCallback implements BaseLoader.LoaderListener {

    /**
     * Each start cancels the layout's current cost request and starts it again with fresh
     * parameters, instead of creating a new request.
     */
    @Override
    public final void onStart(BaseLoader loader) {
        // If a patch handles this method, the whole body is skipped; each PatchProxy check below
        // works the same way.
        if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, "6190a7951c8ed3788429ed1388e61fb7", new Class[]{BaseLoader.class}, Void.TYPE).isSupported) {
            return;
        }
        //加载开始筹码分布图,请求日期,以及下方柱子的值
        String curDate;
        // Stays 0 when no visible item matches the date, and that 0 is then passed to the cost
        // request's callback as lastValue.
        double selectValue = 0;
        DayChipRequest indicator;
        final CyqChartLayout layout = this.layout;
        curDate = layout.indicatorView.date;
        indicator = layout.indicatorView;
        StockChartView stockChartView = chartView;
        // The data is looked up by the chart view's current chart type, so the price comes from
        // the series being displayed.
        SFStockChartData stockChartData = layout.stockDataSource.getChartData(stockChartView.getStockChartType());
        if (StockChartUtils.hasVisibleData(stockChartData)) {
            // The loop does not stop at a match, so if several items match, the close price of the
            // last one wins.
            for (SFStockChartItemProperty p : stockChartData.getVisibleDataItems()) {
                //判断显示时间类型来取值
                if (p.getDate() != null && p.getDate().equals(curDate) || (p.getDate() + " " + p.getTime()).equals(curDate)) {
                    selectValue = p.getClose();
                }

            }
        }
        //开始更新筹码分布图
        if (PatchProxy.proxy(new Object[]{layout, indicator, stockChartView, new Double(selectValue)}, null, CyqChartLayout.changeQuickRedirect, true, "22d84fda64ef23d4dca6776f75e5f763", new Class[]{CyqChartLayout.class, DayChipRequest.class, StockChartView.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{indicator, stockChartView, new Double(selectValue)}, layout, CyqChartLayout.changeQuickRedirect, false, "083f40253298eec6bc0a5e890722044c", new Class[]{DayChipRequest.class, StockChartView.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The request and its callback are created once and reused by later starts. cacheable is
        // false from creation.
        if (layout.cyqData == null) {
            layout.dataCallback = layout.new DataCallback();
            layout.cyqData = new BatchCostRequest(layout.getContext());
            layout.cyqData.cacheable = false;
            layout.cyqData.listener = layout.dataCallback;
        }
        // The shared callback is pointed at the current indicator, chart view and price on every
        // start, so this load's result reaches the current selection.
        layout.dataCallback.indicatorView = indicator;
        layout.dataCallback.stockChartView = stockChartView;
        layout.dataCallback.lastValue = selectValue;
        layout.cyqData.cancelTask();
        ChartDataSource stockDataSource = layout.stockDataSource;
        //参数初始化
        if (stockDataSource.stockObject != null) {
            // The date comes from the indicator; period, rehab type, code and data model come from
            // the chart data source.
            layout.cyqData.date = indicator.date;
            layout.cyqData.period = stockDataSource.period;
            layout.cyqData.rehabType = stockDataSource.fuquanType;
            layout.cyqData.stockCode = stockDataSource.symbol;
            layout.cyqData.dataModel = stockDataSource.stockType;
        }

        layout.cyqData.beginLoad();

    }

    /**
     * The cost request's results go to the layout's DataCallback, so nothing is needed here.
     */
    @Override
    public final void onFinish(BaseLoader loader) {
    }

    @Override
    public final void onError(NetworkLoader loader, IOException e) {
        if (PatchProxy.proxy(new Object[]{loader, e}, this, changeQuickRedirect, false, "ddfbc782f3b2f1834a654dacc5a79031", new Class[]{BaseLoader.class, IOException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null exception, or one whose message is exactly Canceled, leaves the chart as it is.
        if (e != null && !TextUtils.equals("Canceled", e.getMessage())) {
            CyqChartLayout.showEmptyFor(layout);
        }
    }

    @Override
    public final void onLoaded(NetworkLoader loader, long size) {
    }

    /**
     * Patch hook slot used by the PatchProxy checks in onStart and onError.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Layout whose indicator, data source, cost request and callback onStart reads and updates.
     */
    public final CyqChartLayout layout;
    /**
     * Its chart type selects the data series, and it is passed on to the layout's callback.
     */
    public final StockChartView chartView;

    public CyqDataCallback(CyqChartLayout layout, StockChartView chartView) {
        this.layout = layout;
        this.chartView = chartView;
    }
}
