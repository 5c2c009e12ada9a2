/*
 * Declares what a chart container exposes to helpers: its main chart view, current data, info-area
 * and gesture-view heights, and the pooled point used for the cross line.
 */
package app.stockchart;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;

import geom.pool.PooledPoint;

public interface StockChartProvider {

    ChangeQuickRedirect changeQuickRedirect = null;

    StockChartView getMainChartView();

    SFStockChartData getStockChartData();

    float getMainStockChartInfoHeight();

    float getStockChartGestureViewHeight();

    PooledPoint getCrossLineFPointF();
}
