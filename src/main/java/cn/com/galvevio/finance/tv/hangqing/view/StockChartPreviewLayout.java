/*
 * Draws a small, non-interactive intraday price line for one security inside a frame. The
 * constructor builds a borderless, transparent LineChart that fills the frame. requestRealtimeData
 * asks the attached ChartDataSource to load the Realtime period, handing it a ChartLoadListener
 * built around this layout. updateRealtimeChart turns the loaded realtime items into one data set,
 * fixes both axes and a dashed previous-close line, and then gives the data to the chart. Callers
 * set dataSource, stockType and symbol, and release clears all three and empties the chart.
 */
package cn.com.galvevio.finance.tv.hangqing.view;

import app.chart.AxisBase;
import app.chart.LimitLine;
import app.chart.XAxis;
import app.chart.YAxis;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.chart.kline.ChartDataSource;

import app.chart2.ChartDataHelper;
import app.chart2.KlinePeriod;

import app.chart4.ChartView;
import app.chart4.LineChart;

import app.chartutil.ChartColors;
import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;

import lordetec.ChartLoadListener;
import lordetec.GradientFactory;

import chart.data.CandleData;
import chart.data.CandleDataSet;
import chart.data.Entry;

import formatter.DecimalAxisFormatter;

import finance.stock.MarketType;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class StockChartPreviewLayout extends FrameLayout {
    /**
     * Robust redirect consulted at the top of each method here; when a proxy call reports itself
     * as supported, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be assigned before requestRealtimeData is called; updateRealtimeChart returns without
     * drawing while it is null.
     */
    public ChartDataSource dataSource;
    public MarketType stockType;
    public String symbol;
    public LineChart chartView;

    public StockChartPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fa5f020716041aba59698ca9afe130e5", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        chartView = new LineChart(getContext());
        chartView.setEnableDrawBorder(false);
        chartView.setInterceptTouchEvent(false);
        chartView.setBackgroundColor(Color.TRANSPARENT);
        // An empty no-data text keeps the chart blank until the first data set arrives.
        chartView.setNoDataText("");
        addView(chartView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    /**
     * 将数据绑定至图表上
     */
    public static void updateRealtimeChart(StockChartPreviewLayout layout) {
        // Static entry that takes the layout explicitly: the first check covers this static call
        // and the second covers the per-instance body, so either one can stop the update.
        if (PatchProxy.proxy(new Object[]{layout}, null, changeQuickRedirect, true, "d5b3f0b515d000209ba871200ff0c9fd", new Class[]{StockChartPreviewLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], layout, changeQuickRedirect, false, "06f327c8d6d5cc99344a3716254ee5ee", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChartDataSource dataSource = layout.dataSource;
        if (dataSource == null) {
            return;
        }
        // Only the Realtime period is read; a missing chart data object or item list leaves the
        // previous drawing untouched.
        final SFStockChartData sfStockChartData = dataSource.getChartData(KlinePeriod.Realtime);
        if (sfStockChartData == null || sfStockChartData.getDataItems() == null) {
            return;
        }
        final List dataHolderList = sfStockChartData.getDataItems();
        final ArrayList<Entry> entryList = new ArrayList<>();
        int lineColor = 0;
        // The x value is the index in the full item list, so invalid prices leave gaps instead of
        // shifting later points: prices [10.0, invalid, 10.2] give entries at x=0 and x=2.
        // lineColor is overwritten at each valid point, so it ends as the colour for the last
        // valid price minus the previous close, and it stays 0 if no price is valid.
        for (int i = 0; i < dataHolderList.size(); i++) {
            SFStockChartRealtimeItemProperty itemData = (SFStockChartRealtimeItemProperty) dataHolderList.get(i);
            double price = itemData.getPrice();
            if (!ChartDataHelper.isInvalidValue(price)) {
                entryList.add(new Entry(i, (float) price));
                lineColor = ChartColors.getConfigColorForChange(itemData.getPrice() - sfStockChartData.getPreValue());
            }
        }
        // Runs over indices 0 to size-1 before getMax and getMin are read in the range block
        // below.
        ChartDataHelper.computeRanges(sfStockChartData, 0, dataHolderList.size() - 1);
        CandleDataSet candleDataSet = new CandleDataSet(entryList);
        candleDataSet.color = lineColor;
        candleDataSet.barWidth = UnitUtils.dpToPx(0.7f);
        candleDataSet.shadowEnabled = true;
        // Keeps the line's RGB but sets alpha to 120 of 255, so the gradient area is a translucent
        // copy of the line colour.
        int areaColor = Color.argb(120, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        candleDataSet.shapeRenderer = new GradientFactory(areaColor);
        candleDataSet.axisDependency = YAxis.AxisSide.LEFT;
        ArrayList dataSets = new ArrayList<>();
        dataSets.add(candleDataSet);
        CandleData candleData = new CandleData(dataSets);

        XAxis xAxis = layout.chartView.getXAxis();
        // The maximum is the item count, one past the last index: with 240 items the last point
        // sits at x=239 and the axis ends at 240.
        xAxis.setAxisMaximum(dataHolderList.size());
        //x轴设置
        xAxis.enabled = true;
        xAxis.drawAxisLine = false;
        xAxis.drawLabels = false;

        YAxis leftAxis = layout.chartView.getLeftAxis();
        leftAxis.drawLabels = false;
        leftAxis.setValueFormatter(new DecimalAxisFormatter(4));
        leftAxis.setLabelCount(3);
        leftAxis.drawAxisLine = false;
        leftAxis.enabled = true;
        //清除旧的参考线
        final ArrayList<LimitLine> oldLimitLines = leftAxis.limitLines;
        if (oldLimitLines != null) {
            for (LimitLine limitLine : new ArrayList<>(oldLimitLines)) {
                if (PatchProxy.proxy(new Object[]{limitLine}, leftAxis, AxisBase.changeQuickRedirect, false, "627e5330713fe71336fab030abf82cf2", new Class[]{LimitLine.class}, Void.TYPE).isSupported) {
                    continue;
                }
                oldLimitLines.remove(limitLine);
            }
        }
        //根据昨收价计算纵轴范围
        if (!PatchProxy.proxy(new Object[]{sfStockChartData, leftAxis}, layout, changeQuickRedirect, false, "04da716ddd64322d46eaa59087f6cd57", new Class[]{SFStockChartData.class, YAxis.class}, Void.TYPE).isSupported) {
            double preValue = sfStockChartData.getPreValue();
            double max = sfStockChartData.getMax();
            double min = sfStockChartData.getMin();

            float axisMin;
            float axisMax;
            if (StockChartUtils.isValidNumber(max) && StockChartUtils.isValidNumber(min)) {
                if (StockChartUtils.isValidNumber(preValue)) {
                    if (max == min) {
                        max = preValue + 1d;
                        min = preValue - 1d;
                    }
                    min = Math.min(min, preValue);
                    max = Math.max(max, preValue);
                }
            } else {
                if (StockChartUtils.isInvalidNumber(preValue)) {
                    preValue = 0;
                }
                min = preValue - 1d;
                max = preValue + 1d;
            }
            axisMin = (float) min;
            leftAxis.setAxisMinimum(axisMin);
            axisMax = (float) max;
            leftAxis.setAxisMaximum(axisMax);
            // Called after the explicit minimum and maximum are set, so the axis computes its
            // labels from the final range.
            leftAxis.calculate(axisMin, axisMax);
        }

        LimitLine preValueLine = new LimitLine((float) sfStockChartData.getPreValue());
        preValueLine.lineColor = ChartColors.getNeutralConfigColor();
        if (!PatchProxy.proxy(new Object[]{new Float(5.0f), new Float(5.0f), new Float(5.0f)}, preValueLine, LimitLine.changeQuickRedirect, false, "8647b20b3882f00e3cc1e959af8183d8", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            // Dashes 5 px long with 5 px gaps, starting at phase 5.
            preValueLine.dashPathEffect = new DashPathEffect(new float[]{5.0f, 5.0f}, 5.0f);
        }
        if (!PatchProxy.proxy(new Object[]{preValueLine}, leftAxis, AxisBase.changeQuickRedirect, false, "a890f1b68e7d5d437e03164ab3a696b2", new Class[]{LimitLine.class}, Void.TYPE).isSupported) {
            oldLimitLines.add(preValueLine);
        }

        // Data is set last, so the first draw already uses the axes and reference line configured
        // above.
        layout.chartView.setData(candleData);
    }

    /**
     * Requires dataSource to be set: unlike updateRealtimeChart there is no null check here.
     */
    public static void requestRealtimeData(StockChartPreviewLayout layout) {
        // Only requests loading of the Realtime period and draws nothing itself.
        if (PatchProxy.proxy(new Object[]{layout}, null, changeQuickRedirect, true, "83f2aaa22b6d84e1beb6307c28106223", new Class[]{StockChartPreviewLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], layout, changeQuickRedirect, false, "bea65d56a3010d13c1789db66fe1b486", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layout.dataSource.loadData(new ChartLoadListener(layout), KlinePeriod.Realtime);
    }

    //重置，清空
    public final void release() {
        // Clears the identifiers, then resets and drops the data source, then empties the chart.
        // Because of the null check, calling release a second time only clears the chart again.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb0a0475a3210b455fe7b1cdfb6377f0", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stockType = null;
        symbol = null;
        if (dataSource != null) {
            dataSource.reset();
            dataSource = null;
        }
        LineChart chart = chartView;
        // Dropping the chart's data and invalidating makes the next frame draw the empty state;
        // prepareValues runs after this either way.
        if (!PatchProxy.proxy(new Object[0], chart, ChartView.changeQuickRedirect, false, "07a4fa1c5f72cf0ccde023f77e7e0ddb", new Class[0], Void.TYPE).isSupported) {
            chart.data = null;
            chart.invalidate();
        }
        chartView.prepareValues();
    }
}
