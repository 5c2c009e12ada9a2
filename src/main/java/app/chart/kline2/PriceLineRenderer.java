/*
 * Draws the price as a polyline across the chart's visible items, scaled between the left-axis
 * price maximum and minimum that the chart source supplies. It also marks with a small circle each
 * point whose getMat pair holds a valid mat or unmat value. The constructor prepares one
 * anti-aliased stroke paint, a reusable path and a scratch rect. Each draw call resets the path
 * and rebuilds it, so the fields keep no drawing state between frames.
 */
package app.chart.kline2;

import app.chartutil.ChartGeometry;
import app.chartutil.UnitUtils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.chart.layout.PlotRect;

import app.chart3.YAxis;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stockchart.api.StockChartSource;

import app.chart2.ChartDataHelper;

import chart.ChartRenderer;

import java.util.List;

/**
 * price折线渲染器
 */
public final class PriceLineRenderer extends ChartRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Path linePath = new Path();
    public final Paint linePaint;
    public final float dotRadius;
    public final RectF rect;

    public PriceLineRenderer(PlotRect plotRect) {
        super(plotRect);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. This one stroke paint draws both the line and the dots,
        // so each dot is an outlined circle rather than a filled one.
        this.linePaint = new Paint(1);
        this.linePaint.setColor(StockChartConfig.PRICE_LINE_COLOR);
        this.linePaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.dotRadius = UnitUtils.dpToPx(1.0F);
        this.rect = new RectF();
    }

    @Override
    public final void draw(Canvas canvas, StockChartSource minuteChartView) {
        // When the PatchProxy result reports isSupported, a patched implementation has already
        // handled the call and the local body is skipped. The second proxy check below works the
        // same way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{canvas, minuteChartView}, this, changeQuickRedirect, false, "93395762e3812aaf569567cb994d01e0", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Nothing is drawn while no data object or no item list is set.
        if (this.data != null) {
            if (this.data.getDataItems() != null) {
                if (!PatchProxy.proxy(new Object[]{canvas, minuteChartView}, this, changeQuickRedirect, false, "5a5b4740c71d5c3e3aed4a7099c958bb", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
                    List visibleData = this.data.getVisibleDataItems();
                    this.linePath.reset();
                    // Each visible item gets one of drawEveryPNum horizontal slots.
                    // calcRangeBarRect fills rect for slot i, and the centre of that rect gives
                    // the point's x.
                    int drawEveryPNum = visibleData.size();
                    double maxValue = minuteChartView.getPriceMaximum(YAxis.AxisPosition.LEFT);
                    double minValue = minuteChartView.getPriceMinimum(YAxis.AxisPosition.LEFT);
                    int i = 0;

                    while (i < drawEveryPNum) {
                        SFStockChartRealtimeItemProperty item = (SFStockChartRealtimeItemProperty) visibleData.get(i);
                        double price = item.getPrice();
                        SFStockChartTechModel.TechPairCValues currentWilliam = item.getMat();
                        // Items with an invalid price are skipped without breaking the path, so
                        // the line joins the nearest valid points on either side of the gap.
                        if (!ChartDataHelper.isInvalidValue(price)) {
                            float y = this.valueToY(maxValue, minValue, price);
                            ChartGeometry.calcRangeBarRect(this.viewport.getContentRect(), this.rect, i, (double) y, (double) y, drawEveryPNum);
                            float centerX = this.rect.centerX();
                            // The first valid point starts the path, and every later valid point
                            // extends it.
                            if (this.linePath.isEmpty()) {
                                this.linePath.moveTo(centerX, y);
                            } else {
                                this.linePath.lineTo(centerX, y);
                            }

                            if (currentWilliam != null && (ChartDataHelper.isValidValue(currentWilliam.mat) || ChartDataHelper.isValidValue(currentWilliam.unmat))) {
                                canvas.drawCircle(centerX, y, this.dotRadius, this.linePaint);
                            }
                        }

                        ++i;
                    }

                    // The whole line is stroked once after the loop, while the dots were already
                    // drawn inside it.
                    canvas.drawPath(this.linePath, this.linePaint);
                }

            }
        }
    }
}
