/*
 * Builds a channel from three taps. Each onTouchUp snaps the touch to a chart point and appends it
 * to the shape in dataContainer.pendingLine. After the first and second taps the shape is the last
 * entry in the item list, and the step listener gets false. The third tap reports completion with
 * true, builds the path and calls finishShape.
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
 * {@link DrawLineType#CHANNEL}
 */
public final class ChannelHandler extends DrawLineTool {

    public ChannelHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;

        PooledPoint crosshairInfo = drawLineView.getStockChartView().getCrosshairInfo(e.getX(), e.getY(), true);

        BaseShape pendingLine = dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // The size after appending gives the step: 1, 2 or 3. A fourth or later tap still appends
        // a point but reaches only the early return.
        pendingLine.points.add(crosshairInfo);

        if (pendingLine.points.size() == 1) {
            DrawLineType drawLineType = DrawLineType.CHANNEL;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, false);
        } else if (pendingLine.points.size() == 2) {
            DrawLineType drawLineType = DrawLineType.CHANNEL;
            ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 2, false);

            // There is no add in this branch; control falls through to the items.add at the end,
            // so the entry from the first tap is replaced by pendingLine.
            items.remove(items.size() - 1);

        } else {
            if (pendingLine.points.size() == 3) {
                DrawLineType drawLineType = DrawLineType.CHANNEL;
                ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 3, true);

                items.remove(items.size() - 1);
                items.add(pendingLine);

                buildPath(drawLineView, pendingLine);
                pendingLine.onlySelectedPoints = true;
                drawLineView.finishShape(pendingLine);
            }
            // This return skips the shared items.add below, which would otherwise append the
            // finished shape a second time.
            return;
        }

        // This line is reached only on the first and second taps.
        items.add(pendingLine);
    }
}
