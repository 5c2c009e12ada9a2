/*
 * Places a golden-ratio (FibonacciRetracement) shape with one tap, ignoring where the tap lands.
 * onTouchUp finds the highest high and lowest low of the visible K-line items. It turns them into
 * two chart points at the horizontal centre of the view and appends both to the shape. Then it
 * reports step 1 as final, builds the path and finishes the shape. createDrawLine must have
 * prepared dataContainer.pendingLine first.
 */
package app.drawline2;

import android.graphics.Paint;
import android.view.MotionEvent;

import app.callback.ModelMarker;
import geom.pool.PooledPoint;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import app.chart.drawline.DrawLineType;
import drawline.shape.BaseShape;
import drawline.shape.FibonacciRetracement;
import stock.chart.listener.DrawLineDelegate;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * {@link DrawLineType#GOLDEN}
 */
public final class GoldenRatioHandler extends DrawLineTool {
    public GoldenRatioHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void createDrawLine() {
        BaseShape shape = new FibonacciRetracement();
        dataContainer.pendingLine = shape;
        shape.shapeConfig = drawLineView.getDrawLineType();
        shape.lineStyle = drawLineView.getDrawLineWidthType();
        shape.points.clear();
        // The paint is copied, so the shape keeps the view's paint settings as they were at
        // creation time.
        shape.paint = new Paint(drawLineView.getPaint());
    }

    @Override
    public final void onTouchUp(MotionEvent event) {
        final DrawLinePaintView drawLineView = super.drawLineView;
        StockChartView stockChartView = drawLineView.getStockChartView();
        // range[0] is the maximum price and range[1] the minimum.
        double[] range = stockChartDataMinMax(stockChartView);
        // width >> 1 is half the view width; for example, 1080 gives 540. p1 is taken at the y of
        // the maximum price and p2 at the y of the minimum, unlike the other handlers, which pass
        // true.
        PooledPoint p1 = stockChartView.getCrosshairInfo(drawLineView.getWidth() >> 1, stockChartView.valueToY(range[0]), false);
        PooledPoint p2 = stockChartView.getCrosshairInfo(drawLineView.getWidth() >> 1, stockChartView.valueToY(range[1]), false);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // Both points are added in one call, so the list holds two points after a single tap.
        pendingLine.points.add(p1);
        pendingLine.points.add(p2);

        DrawLineType drawLineType = DrawLineType.GOLDEN;
        ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, true);

        // The shape is added straight to the list with no earlier partial entry to replace.
        items.add(pendingLine);

        buildPath(drawLineView, pendingLine);
        pendingLine.onlySelectedPoints = true;
        drawLineView.finishShape(pendingLine);
    }

    /**
     * @param stockChartView view
     * @return [0]max the visibleItems' price high
     * [1]min the visibleItems' price low
     */
    private double[] stockChartDataMinMax(StockChartView stockChartView) {
        // Scans the visible data items once and keeps the running extremes. Each item must be an
        // SFStockChartKLineItemProperty, or the cast throws.
        double[] prices = new double[2];
        Iterator<?> it = stockChartView.getStockChartData().getVisibleDataItems().iterator();
        // The sentinels start at the most negative and most positive finite doubles, so any real
        // high or low replaces them. With no visible items they come back unchanged; they are
        // unequal, so the fallback does not apply.
        double maxPrice = -Double.MAX_VALUE;
        double minPrice = Double.MAX_VALUE;
        while (it.hasNext()) {
            SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) it.next();
            double high = item.getHigh();
            double low = item.getLow();
            if (maxPrice < high) maxPrice = high;
            if (minPrice > low) minPrice = low;
        }
        // For example, if every visible high and low is 10.0, both extremes are 10.0 and the left
        // axis maximum and minimum are used instead.
        if (maxPrice == minPrice) {
            // no spread in the visible items: fall back to the left axis range
            maxPrice = stockChartView.getLeftAxis().maximum;
            minPrice = stockChartView.getLeftAxis().minimum;
        }
        prices[0] = maxPrice;
        prices[1] = minPrice;
        return prices;
    }
}
