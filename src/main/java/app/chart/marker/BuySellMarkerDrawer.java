/*
 * Draws order-book depth as thin, half-transparent horizontal bars over the price chart. Each sell
 * and buy entry becomes a bar at its price's height, growing leftward from the content's right
 * edge in proportion to its count. draw paints the sell side first and the buy side second, so a
 * buy bar covers a sell bar at the same level. One Paint and one RectF are shared by every bar and
 * reset before each one.
 */
package app.chart.marker;

import app.chart2.ChartDataHelper;
import app.chart3.YAxis;
import app.chartutil.ChartColors;
import app.chartutil.UnitUtils;
import app.chart.layout.PlotRect;
import app.stock.quote.QianDangQuote;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import java.util.List;

public final class BuySellMarkerDrawer {
    public final Paint paint;

    public final RectF rect;

    public final PlotRect chartLayout;

    /**
     * Bar thickness: one dp in pixels.
     */
    public final int gap;

    public BuySellMarkerDrawer(PlotRect chartLayout) {
        gap = UnitUtils.dpToPx(1);
        this.chartLayout = chartLayout;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();
    }

    public final void draw(Canvas canvas, StockChartView chartView, QianDangQuote qianDangData) {
        drawMarkers(canvas, chartView, qianDangData, "sell");
        drawMarkers(canvas, chartView, qianDangData, "buy");
    }

    public final void drawMarkers(Canvas canvas, StockChartView chartView, QianDangQuote qianDangData, String subGroup) {
        double direction = 0;
        List<?> buyOut = null;
        if ("sell".equals(subGroup)) {
            buyOut = qianDangData.sellList;
            direction = -1;
        } else {
            buyOut = qianDangData.buyList;
            direction = 1;
        }
        int color = ChartColors.getConfigColorForChange(direction);
        if (buyOut == null) {
            return;
        }
        // Despite their names, max holds the axis minimum and min holds the axis maximum; range is
        // maximum minus minimum.
        double max = chartView.getPriceMinimum(YAxis.AxisPosition.LEFT);
        double min = chartView.getPriceMaximum(YAxis.AxisPosition.LEFT);
        double range = min - max;
        if (range == 0) {
            return;
        }
        double barMax = 0;
        double buyOutMax = qianDangData.maxValueBetween(qianDangData.buyList, min, max);
        double sellOutMax = qianDangData.maxValueBetween(qianDangData.sellList, min, max);
        // Both sides share one scale, the larger of their maxima; a count equal to it reaches the
        // content centre x.
        barMax = ChartDataHelper.max(buyOutMax, sellOutMax);
        double barRangeMax = barMax - 0;
        PlotRect chartLayout = this.chartLayout;
        float center = chartLayout.getContentRect().centerX();
        for (Object queue : buyOut) {
            double price = 0;
            double count = 0;
            // Entries are lists holding price at index 2 and count at index 3; shorter or non-list
            // entries keep price and count at 0.
            if (queue instanceof List<?> tempQueue) {
                if (((tempQueue).size() > 2)) {
                    Double p = (Double) (tempQueue).get(2);
                    if (p != null) {
                        price = p;
                    }
                }
                if (((tempQueue).size() > 3)) {
                    Double p = (Double) (tempQueue).get(3);
                    if (p != null) {
                        count = p;
                    }
                }
            }
            // Only prices within the axis range, both ends included, are drawn.
            if (!((price < max) || (price > min))) {
                RectF rect = this.rect;
                rect.setEmpty();
                // Maps price to y with the top at the axis maximum: an axis from 10 to 20 over 200
                // px puts price 15 at 100 px below the top, then shifts up by half the bar
                // thickness to centre the bar on that level.
                rect.top = (float) (chartLayout.getContentRect().top + (min - price) * (chartLayout.getContentRect().height() / range) - (gap >> 1));
                rect.right = chartLayout.getContentRect().right;
                // A count of half the shared maximum reaches halfway from the right edge to the
                // centre.
                rect.left = (float) (rect.right - (rect.right - center) / barRangeMax * count);
                rect.bottom = rect.top + gap;
                Paint paint = this.paint;
                paint.setColor(color);
                if ((rect.bottom > (chartLayout.getContentRect().bottom + chartLayout.borderWidth + gap)) || ((rect.top <= (chartLayout.getContentRect().top - chartLayout.borderWidth - gap)))) {
                    // 超出界限不绘制
                } else {
                    paint.setAlpha(128);
                    canvas.drawRect(rect, paint);
                }
            }
        }
    }
}
