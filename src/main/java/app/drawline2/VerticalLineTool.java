/*
 * Single-tap vertical line tool. One release anchors pendingLine at the snapped point, calls the
 * delegate with 1 and true, adds the shape to the items, builds its full-height path and finishes
 * it.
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

/**
 * 处理垂直直线的画图闭环，一次成功
 */
public final class VerticalLineTool extends DrawLineTool {

    public VerticalLineTool(DrawLinePaintView drawLinePaintView) {
        super(drawLinePaintView);
    }

    @Override
    public final void onTouchUp( MotionEvent event) {
        PooledPoint nextPoint = drawLineView.getStockChartView().getCrosshairInfo(event.getX(), event.getY(),true);
        BaseShape drawLine = dataContainer.pendingLine;
        ArrayList<BaseShape> drawLineAllObjects = dataContainer.getItems();
        ModelMarker brush = drawLineView.getDrawLineStepListener();
        // pendingLine must already exist from createDrawLine. The point is added before buildPath,
        // whose VERTICAL_LINE case needs exactly one point.
        drawLine.points.add(nextPoint);
        ((DrawLineDelegate) brush).delegate(DrawLineType.VERTICAL_LINE,1,true);
        drawLineAllObjects.add(drawLine);
        buildPath(drawLineView,drawLine);
        drawLine.onlySelectedPoints = true;
        drawLineView.finishShape(drawLine);
    }
}
