/*
 * Builds a circle from two taps on the chart. Each onTouchUp snaps the touch to a chart point,
 * appends it to dataContainer.pendingLine, and reports the step to the step listener. The first
 * tap adds the shape to the item list. The second tap reports completion, builds the path and
 * calls finishShape.
 */
package app.drawline2;

import android.view.MotionEvent;

import app.callback.ModelMarker;
import geom.pool.PooledPoint;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import app.chart.drawline.DrawLineType;
import drawline.shape.BaseShape;
import stock.chart.listener.DrawLineDelegate;

import java.util.ArrayList;

/**
 * {@link DrawLineType#CIRCLE}
 */
public final class CircleHandler extends DrawLineTool {

    public CircleHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;
        PooledPoint crosshairInfo = drawLineView.getStockChartView().getCrosshairInfo(e.getX(), e.getY(), true);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // Because the point is appended first, size 1 and size 2 select the two steps. Later taps
        // only add points.
        pendingLine.points.add(crosshairInfo);
        if (pendingLine.points.size() == 1) {
            DrawLineType drawLineType = DrawLineType.CIRCLE;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, false);

            // The shape is visible in the list after its first point.
            items.add(pendingLine);
        } else if (pendingLine.points.size() == 2) {
            DrawLineType drawLineType = DrawLineType.CIRCLE;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 2, true);

            // The last entry, expected to be this same shape from the first tap, is removed and
            // pendingLine is appended again.
            items.remove(items.size() - 1);
            items.add(pendingLine);

            buildPath(drawLineView, pendingLine);
            // onlySelectedPoints is set after the path is built and before finishShape receives
            // the shape.
            pendingLine.onlySelectedPoints = true;
            drawLineView.finishShape(pendingLine);

        }
    }
}
