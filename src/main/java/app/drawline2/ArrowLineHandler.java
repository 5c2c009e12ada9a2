/*
 * Builds an arrow from two taps on the chart. createDrawLine puts a fresh OutlineShape into
 * dataContainer.pendingLine, and onTouchUp reads that shape, so createDrawLine must run first.
 * Each tap is snapped to a chart point and appended, and the step number is reported to the view's
 * step listener. The first tap puts the shape into the item list. The second tap reports
 * completion, builds the path and passes the shape to finishShape.
 */
package app.drawline2;

import android.graphics.Paint;
import android.view.MotionEvent;

import app.callback.ModelMarker;
import geom.pool.PooledPoint;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import app.chart.drawline.DrawLineType;
import drawline.shape.BaseShape;
import drawline.shape.OutlineShape;
import stock.chart.listener.DrawLineDelegate;

import java.util.ArrayList;

/**
 * {@link DrawLineType#ARROW}
 */
public final class ArrowLineHandler extends DrawLineTool {

    public ArrowLineHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void createDrawLine() {
        BaseShape shape = new OutlineShape();
        dataContainer.pendingLine = shape;
        shape.shapeConfig = drawLineView.getDrawLineType();
        shape.lineStyle = drawLineView.getDrawLineWidthType();
        shape.points.clear();
        // The Paint copy constructor copies the view's current paint settings, so later changes to
        // the view's paint do not restyle this shape.
        shape.paint = new Paint(drawLineView.getPaint());
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;
        PooledPoint crosshairInfo = drawLineView.getStockChartView().getCrosshairInfo(e.getX(), e.getY(), true);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // The point is appended before the size check, so size 1 means the first tap and size 2
        // the second. A third or later tap only adds a point.
        pendingLine.points.add(crosshairInfo);
        if (pendingLine.points.size() == 1) {
            // The cast requires the view's step listener to be a DrawLineDelegate. Only the final
            // step passes true.
            DrawLineType drawLineType = DrawLineType.ARROW;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, false);

            // The shape joins the item list while it still has one point.
            items.add(pendingLine);
        } else if (pendingLine.points.size() == 2) {
            DrawLineType drawLineType = DrawLineType.ARROW;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 2, true);

            // This removes the last entry, which is taken to be the shape added on the first tap,
            // and appends pendingLine again so that it ends the list.
            items.remove(items.size() - 1);
            items.add(pendingLine);

            buildPath(drawLineView, pendingLine);
            pendingLine.onlySelectedPoints = true;
            drawLineView.finishShape(pendingLine);
        }
    }
}
