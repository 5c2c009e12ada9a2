/*
 * Read-only contract through which chart code asks a stock chart for its layout, data, identity
 * and current indicator and period settings. Price limits are requested per Y-axis position, so
 * each axis side can report its own range. isChartReady tells callers whether the chart is ready.
 */
package app.stockchart.api;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;

import app.chart3.YAxis;

import app.chart.layout.PlotRect;

import finance.stock.MarketType;

/**
 * 获取 k 线对外的简要参数
 */
public interface StockChartSource {
    /**
     * Interface fields are implicitly final, so this redirect always stays null.
     */
    public static ChangeQuickRedirect changeQuickRedirect = null;

    // 获取坐标
    PlotRect getStockViewPort();

    StockChartConfig getStockChartConfig();
    String getSymbol();
    MarketType getStockType();
    SFStockChartData getStockChartData();
    float getLeftOffsetX();

    double getPriceMinimum(YAxis.AxisPosition axisPosition);
    double getPriceMaximum(YAxis.AxisPosition axisPosition);
    IndicatorType getStockChartTechType();
    KlinePeriod getStockChartType();

    boolean isChartReady();
}
