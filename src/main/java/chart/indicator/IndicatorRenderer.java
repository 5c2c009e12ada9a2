package chart.indicator;

import android.graphics.Canvas;

import app.stockchart.api.StockChartSource;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;

/**
 * K 线指标渲染接口。
 */
public interface IndicatorRenderer {

    /**
     * 绑定数据到渲染器。
     *
     * @param data 当前图表数据
     */
    void setData(SFStockChartData data);

    /**
     * 绘制前重置：清空可复用的路径等状态。
     *
     * @param canvas Canvas
     * @param data   数据源
     */
    void draw(Canvas canvas, StockChartSource data);

    /**
     * 绘制折线指标路径。无线段的指标可实现为 no-op。
     *
     * @param canvas Canvas
     */
    void drawLines(Canvas canvas);

    /**
     * 绘制点状指标。无点的指标可实现为 no-op。
     *
     * @param canvas     Canvas
     * @param data       数据源
     * @param itemData   当前 K 线数据
     * @param dataIndex  数据索引
     * @param x          渲染 X 坐标
     */
    void drawPoint(Canvas canvas, StockChartSource data, SFStockChartKLineItemProperty itemData, int dataIndex, float x);

    /**
     * 增量添加当前数据点到路径中。
     *
     * @param data       数据源
     * @param itemData   当前 K 线数据
     * @param dataIndex  数据索引
     * @param x          渲染 X 坐标
     */
    void appendPoint(StockChartSource data, SFStockChartKLineItemProperty itemData, int dataIndex, float x);
}
