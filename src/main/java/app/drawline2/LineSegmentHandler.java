/*
 * Builds a line segment from two taps on the chart. Each onTouchUp snaps the touch to a chart
 * point, appends it to dataContainer.pendingLine, and reports the step number to the step
 * listener. The first tap adds the shape to the item list, and the second reports completion,
 * builds the path and calls finishShape.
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
 * {@link DrawLineType#LINE_SEGMENT}
 */
public final class LineSegmentHandler extends DrawLineTool {
    public LineSegmentHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;
        PooledPoint crosshairInfo = drawLineView.getStockChartView().getCrosshairInfo(e.getX(), e.getY(), true);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // The size after appending picks the step: 1 for the first tap, 2 for the second. Later
        // taps only add points.
        pendingLine.points.add(crosshairInfo);
        if (pendingLine.points.size() == 1) {

            DrawLineType drawLineType = DrawLineType.LINE_SEGMENT;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, false);

            // The partial segment is added to the list after its first point.
            items.add(pendingLine);

        } else if (pendingLine.points.size() == 2) {
            // Only this second step passes true. The last list entry, expected to be the shape
            // added on the first tap, is then swapped for pendingLine.
            DrawLineType drawLineType = DrawLineType.LINE_SEGMENT;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 2, true);

            //删除未完成线段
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
