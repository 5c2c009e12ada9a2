/*
 * Draws the SAR indicator as one circle per candle and keeps no paths between calls. Only
 * drawPoint does work. It maps the SAR value to a y coordinate on the left price axis and colors
 * the circle by trend direction. It sizes the circle from the width of the candle's bar slot.
 */
package chart.indicator;

import app.chart.layout.PlotRect;
import app.chart3.YAxis;
import app.chartutil.ChartColors;
import app.chartutil.ChartGeometry;
import app.stockchart.api.StockChartSource;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import chart.ChartRenderer;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

/**
 * SAR 抛物线停损反转指标渲染器。
 * <p>
 * SAR 是点状指标，每根 K 线画一个圆点。
 *
 */
public final class SarRenderer extends ChartRenderer implements IndicatorRenderer {

    /**
     * Reused for every point; only its color changes per call.
     */
    private final Paint paint;
    /**
     * Scratch rectangle that calcBarRect refills on each call, so no RectF is allocated per
     * candle.
     */
    private final RectF rect;

    public SarRenderer(PlotRect plotRect) {
        super(plotRect);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        rect = new RectF();
    }

    @Override
    public void setData(SFStockChartData data) { this.data = data; }

    /** SAR 不产生线段路径，此方法为空。 */
    @Override
    public void appendPoint(StockChartSource data, SFStockChartKLineItemProperty itemData,
                             int dataIndex, float x) { }

    /** SAR 不产生线段路径，此方法为空。 */
    @Override
    public void drawLines(Canvas canvas) { }

    /**
     * 绘制当前 K 线的 SAR 点。
     *
     * @param dataIndex 数据索引，用于计算所在柱的区域
     */
    @Override
    public void drawPoint(Canvas canvas, StockChartSource data, SFStockChartKLineItemProperty itemData,
                          int dataIndex, float x) {

        SFStockChartTechModel.TechQuadEValues sarItem = itemData.getSar();
        // Candles without SAR data draw nothing.
        if (sarItem == null) return;

        YAxis.AxisPosition axisPos = YAxis.AxisPosition.LEFT;
        double priceOffset = data.getPriceMaximum(axisPos);
        // priceOffset is the price at the top of the content rect. For example, offset 110 and
        // getPriceMinimum 100 give a range of 10.
        double priceRange = priceOffset - data.getPriceMinimum(axisPos);

        // 按趋势方向取涨跌配色
        double sarval = sarItem.value;
        // A direction of exactly 1.0 uses the positive-change color; any other value, including 0,
        // uses the negative-change color.
        int color = ChartColors.getConfigColorForChange(sarItem.direction != 1.0d ? -1.0d : 1.0d);
        paint.setColor(color);

        // Linear price-to-pixel map. With content top 0, height 200, the range 10 from the example
        // above and a SAR of 105, y = 200/10*(110-105) = 100.
        float y = (float) (viewport.getContentRect().height() / priceRange * (priceOffset - sarval)
                + viewport.getContentRect().top);

        RectF region = viewport.getContentRect();
        RectF rect = this.rect;
        // Finds the slot of candle dataIndex in the content rect. The candle count comes from the
        // bound data, not from the source argument.
        ChartGeometry.calcBarRect(region, rect, dataIndex, 0.0, this.data.getLength(), true);

        // 圆点半径由柱宽缩放并扣除线宽得到
        float radius = (rect.width() / 1.2F - StockChartConfig.LINE_WIDTH) / 2.0F;
        // The radius comes from the slot width: width 12 and line width 2 give (12/1.2-2)/2 = 4.
        // The center is raised by the radius so the circle's bottom rests on the SAR price.
        canvas.drawCircle(rect.centerX(), y - radius, radius, paint);

    }

    /** SAR 绘制前无需重置状态，此方法为空。 */
    @Override
    public void draw(Canvas canvas, StockChartSource data){ }
}
