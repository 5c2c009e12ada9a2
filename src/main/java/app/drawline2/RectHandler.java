/*
 * Builds a rectangle from two taps on the chart. Each onTouchUp snaps the touch to a chart point,
 * appends it to dataContainer.pendingLine, and reports the step number to the step listener. The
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
 * {@link DrawLineType#RECT}
 */
public final class RectHandler extends DrawLineTool {
    public RectHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;
        PooledPoint crosshairInfo = drawLineView.getStockChartView().getCrosshairInfo(e.getX(), e.getY(), true);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // The size after appending picks the step: 1 for the first corner tap, 2 for the second.
        // Later taps only add points.
        pendingLine.points.add(crosshairInfo);
        if (pendingLine.points.size() == 1) {

            DrawLineType drawLineType = DrawLineType.RECT;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, false);

            // The one-point rectangle is put into the list after the first tap.
            items.add(pendingLine);

        } else if (pendingLine.points.size() == 2) {
            // Only this step passes true. The entry from the first tap, expected to be last in the
            // list, is then removed and pendingLine is appended in its place.
            DrawLineType drawLineType = DrawLineType.RECT;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 2, true);

            //删除未完成图形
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
