/*
 * Places a horizontal line with a single tap. onTouchUp snaps the touch to a chart point and
 * appends it to dataContainer.pendingLine. It reports step 1 as final, adds the shape to the item
 * list, builds its path and passes it to finishShape.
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
 * {@link DrawLineType#HORIZONTAL_LINE}
 */
public final class HorizontalLineHandler extends DrawLineTool {
    public HorizontalLineHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;

        PooledPoint crosshairInfo = drawLineView.getStockChartView().getCrosshairInfo(e.getX(), e.getY(), true);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // There is no size check, so every call appends a point and runs the completion steps
        // again.
        pendingLine.points.add(crosshairInfo);

        {
            DrawLineType drawLineType = DrawLineType.HORIZONTAL_LINE;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, true);
        }

        // There is no earlier partial entry, so the shape is added once with no remove.
        items.add(pendingLine);

        buildPath(drawLineView, pendingLine);
        // onlySelectedPoints is set after the path is built and before finishShape receives the
        // shape.
        pendingLine.onlySelectedPoints = true;
        drawLineView.finishShape(pendingLine);
    }
}
