/*
 * Draws moving-average lines on the K-line chart, with one reusable Path per MA period in maPaths.
 * Each frame runs in order. draw resets every cached path and adds paths for any period in the
 * bound data's maTechConfig. appendPoint is then called per candle to extend each existing path.
 * Finally drawLines strokes the paths whose display switch is on. A period without a path gets no
 * points.
 */
package chart.indicator;

import app.chart.layout.PlotRect;
import app.chart3.YAxis;
import app.chartutil.MmkvCache;
import app.chartutil.StockChartUtils;
import app.stockchart.api.StockChartSource;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import chart.ChartRenderer;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * MA 均线渲染与路径维护。
 * <ul>
 *   <li>appendPoint：每根 K 线增量追加点到对应 MA 路径。</li>
 *   <li>drawLines：绘制所有当前配置的 MA 线。</li>
 *   <li>draw：重置路径，并为配置中的每条 MA 准备路径。</li>
 * </ul>
 *
 */
public final class MaLineRenderer extends ChartRenderer implements IndicatorRenderer {

    /**
     * Keyed by MA period from maTechConfig; entries are added but never removed, and all are reset
     * at the start of draw.
     */
    private final HashMap<Integer, Path> maPaths;
    private final Paint paint;

    public MaLineRenderer(PlotRect plotRect) {
        super(plotRect);
        maPaths = new HashMap<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setData(SFStockChartData data) { this.data = data; }

    /**
     * 每根 K 线增量追加点到对应 MA 路径。
     * <p>
     * 没有对应路径或数值无效的 MA 被跳过；空路径以 moveTo 开始。
     */
    @Override
    public void appendPoint(StockChartSource data, SFStockChartKLineItemProperty itemData,
                             int dataIndex, float x) {
        YAxis.AxisPosition axisPos = YAxis.AxisPosition.LEFT;
        // The left axis maximum and minimum are passed to valueToY to turn an MA value into a y
        // coordinate.
        double priceOffset = data.getPriceMaximum(axisPos);
        double priceScale = data.getPriceMinimum(axisPos);
        Map<Integer, Double> maValues = itemData.getMa_value();
        if (maValues != null) {
            for (Integer maWidth : maValues.keySet()) {
                Double maValue = maValues.get(maWidth);
                Path maPath = maPaths.get(maWidth);
                // An invalid value skips only this candle and the path stays open. The next valid
                // point therefore joins with a straight segment across the gap.
                if (maPath == null) continue;
                if (maValue == null || !StockChartUtils.isValidNumber(maValue)) continue;
                float y = valueToY(priceOffset, priceScale, maValue);
                // The first valid point after a reset starts the line. For example, candles at
                // x=10, 20, 30 give moveTo(10,y1), lineTo(20,y2), lineTo(30,y3).
                if (maPath.isEmpty()) {
                    maPath.moveTo(x, y);
                } else {
                    maPath.lineTo(x, y);
                }
            }
        }
    }

    /**
     * 绘制所有当前配置的 MA 线。
     * <p>
     * 只有开关打开的 MA 线才依次占用 maTechConfig 中的一项。
     */
    @Override
    public void drawLines(Canvas canvas) {
        List<Integer> maTechConfig = data.getMaTechConfig();
        if (maTechConfig == null) return;

        // There are eight switch slots, stored as key_show_ma1_8.0 to key_show_ma8_8.0, and the
        // first four are on by default. Each enabled slot takes the next maTechConfig entry, while
        // the color follows the slot number. For example, with slots 1 and 3 enabled, slot 3 draws
        // config entry 1 in line color 2.
        for (int i = 0, index = 0; i < 8; i++) {
            if (MmkvCache.getBoolean(String.format("key_show_ma%d_8.0", i + 1), i < 4)) {
                Integer maWidth = maTechConfig.get(index++);
                paint.setColor(StockChartConfig.getLineColor(i));
                canvas.drawPath(maPaths.get(maWidth), paint);
            }
        }
    }

    @Override
    public void drawPoint(Canvas canvas, StockChartSource data, SFStockChartKLineItemProperty itemData,
                          int dataIndex, float x) { }

    @Override
    public void draw(Canvas canvas, StockChartSource data){
        // Existing paths are emptied, so appendPoint's first point for each starts with moveTo.
        Iterator<Path> iterator = maPaths.values().iterator();
        while(iterator.hasNext()){
            iterator.next().reset();
        }

        List<Integer> maTechConfig = this.data.getMaTechConfig();
        if (maTechConfig != null) {
            for (int i = 0; i < maTechConfig.size(); i++) {
                Integer maWidth = maTechConfig.get(i);
                // A path is created once per period and kept, so a period that reappears in the
                // config reuses its old Path.
                if (!maPaths.containsKey(maWidth)) {
                    maPaths.put(maWidth, new Path());
                }
            }
        }
    }

}
