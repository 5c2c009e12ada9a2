/*
 * Three-tap triangle tool. Each release appends a snapped point to pendingLine and passes the step
 * number to the step listener. The third point builds the path and finishes the shape.
 */
package app.drawline2;

import android.view.MotionEvent;

import geom.pool.PooledPoint;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import stock.chart.listener.DrawLineDelegate;
import drawline.shape.BaseShape;
import app.callback.ModelMarker;
import app.chart.drawline.DrawLineType;

import java.util.ArrayList;

public final class TriangleTool extends DrawLineTool {

    public TriangleTool(DrawLinePaintView drawLinePaintView) {
        super(drawLinePaintView);
    }

    @Override
    public final void onTouchUp(MotionEvent event) {
        PooledPoint nextPoint = drawLineView.getStockChartView().getCrosshairInfo(event.getX(), event.getY(), true);
        BaseShape drawLine = dataContainer.pendingLine;
        ArrayList<BaseShape> drawLineAllObjects = dataContainer.getItems();
        ModelMarker brush = drawLineView.getDrawLineStepListener();
        drawLine.points.add(nextPoint);
        // The first point adds the pending shape to the items list. The second and third points
        // remove the last item and add the shape again, which keeps a single entry for it at the
        // end as long as nothing else was appended in between.
        if (drawLine.points.size() == 1) {//画第一点的时候
            ((DrawLineDelegate) brush).delegate(DrawLineType.TRIANGLE, 1, false);
            drawLineAllObjects.add(drawLine);
        } else if (drawLine.points.size() == 2) {//画第二点的时候
            ((DrawLineDelegate) brush).delegate(DrawLineType.TRIANGLE, 2, false);
            drawLineAllObjects.remove(drawLineAllObjects.size() - 1);
            drawLineAllObjects.add(drawLine);
        } else if (drawLine.points.size() == 3) {//画第三点的时候
            ((DrawLineDelegate) brush).delegate(DrawLineType.TRIANGLE, 3, true);
            drawLineAllObjects.remove(drawLineAllObjects.size() - 1);
            drawLineAllObjects.add(drawLine);
            // buildPath draws the triangle only with three points, so the path is built here, and
            // the shape is then marked and passed to finishShape.
            buildPath(drawLineView, drawLine);
            drawLine.onlySelectedPoints = true;
            drawLineView.finishShape(drawLine);
        }
    }
}
