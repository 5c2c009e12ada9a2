/*
 * Places a price-alert line with one tap. createDrawLine prepares a CurrentPriceShape in
 * dataContainer.pendingLine, styled from the view. onTouchUp snaps the tap to a chart point and
 * appends it. On the first point it reports step 1 as final, adds the shape to the item list,
 * builds the path and calls finishShape.
 */
package app.drawline2;

import android.graphics.Paint;
import android.view.MotionEvent;

import app.callback.ModelMarker;
import geom.pool.PooledPoint;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import app.chart.drawline.DrawLineType;
import drawline.shape.BaseShape;
import drawline.shape.CurrentPriceShape;
import stock.chart.listener.DrawLineDelegate;

import java.util.ArrayList;

/**
 * {@link DrawLineType#PRICE_ALERT}
 */
public final class PriceAlertHandler extends DrawLineTool {

    public PriceAlertHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void createDrawLine() {
        BaseShape shape = new CurrentPriceShape();
        dataContainer.pendingLine = shape;
        shape.shapeConfig = drawLineView.getDrawLineType();
        shape.lineStyle = drawLineView.getDrawLineWidthType();
        shape.points.clear();
        // The paint is copied, so the shape is not affected by later changes to the view's paint.
        shape.paint = new Paint(drawLineView.getPaint());
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;
        PooledPoint crosshairInfo = drawLineView.getStockChartView().getCrosshairInfo(e.getX(), e.getY(), true);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // The point is appended before the check, so only the call that brings the list to one
        // point completes the shape. Later calls only add points.
        pendingLine.points.add(crosshairInfo);

        if (pendingLine.points.size() == 1) {
            DrawLineType drawLineType = DrawLineType.PRICE_ALERT;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, true);

            // There is no partial entry to replace, so the shape is added once here.
            items.add(pendingLine);
            buildPath(drawLineView, pendingLine);
            pendingLine.onlySelectedPoints = true;
            drawLineView.finishShape(pendingLine);
        }
    }
}
