/*
 * Builds a line from two taps on the chart. Each onTouchUp snaps the touch to a chart point,
 * appends it to dataContainer.pendingLine, and reports the step to the step listener. The first
 * tap adds the shape to the item list, and the second reports completion, builds the path and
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
 * {@link DrawLineType#LINE}
 */
public final class LineHandler extends DrawLineTool {

    public LineHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;
        PooledPoint crosshairInfo = drawLineView.getStockChartView().getCrosshairInfo(e.getX(), e.getY(), true);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // Appending before the size check makes size 1 the first tap and size 2 the second. Any
        // later tap only adds a point.
        pendingLine.points.add(crosshairInfo);
        if (pendingLine.points.size() == 1) {

            DrawLineType drawLineType = DrawLineType.LINE;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, false);

            // The one-point shape is already in the list after the first tap.
            items.add(pendingLine);

        } else if (pendingLine.points.size() == 2) {
            // The final step passes true. Then the last list entry, expected to be this shape from
            // the first tap, is removed and pendingLine is appended again.
            DrawLineType drawLineType = DrawLineType.LINE;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 2, true);

            //删除未完成画线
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
