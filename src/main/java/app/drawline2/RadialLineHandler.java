/*
 * Builds a radial line from two taps on the chart. Each onTouchUp snaps the touch to a chart
 * point, appends it to dataContainer.pendingLine, and reports the step to the step listener. The
 * first tap adds the shape to the item list, and the second reports completion, builds the path
 * and calls finishShape.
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
 * {@link DrawLineType#LINE_RADIAL}
 */
public final class RadialLineHandler extends DrawLineTool {
    public RadialLineHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;
        PooledPoint crosshairInfo = drawLineView.getStockChartView().getCrosshairInfo(e.getX(), e.getY(), true);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // Appending first makes size 1 the first tap and size 2 the second. Any later tap only
        // grows the point list.
        pendingLine.points.add(crosshairInfo);
        if (pendingLine.points.size() == 1) {

            DrawLineType drawLineType = DrawLineType.LINE_RADIAL;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, false);

            // The shape is in the list after one point.
            items.add(pendingLine);

        } else if (pendingLine.points.size() == 2) {
            DrawLineType drawLineType = DrawLineType.LINE_RADIAL;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 2, true);

            // This removes the last entry, expected to be the shape added on the first tap, so
            // that pendingLine is appended again as the final entry.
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
