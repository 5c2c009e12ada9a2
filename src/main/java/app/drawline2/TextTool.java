/*
 * Text-label tool. It creates a TextLabelDrawLine with its own text paint. On release it anchors
 * the label at the snapped point, adds it to the chart items, builds its path and opens the edit
 * dialog with an empty string.
 */
package app.drawline2;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;

import app.chartutil.UnitUtils;
import geom.pool.PooledPoint;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import stock.chart.listener.DrawLineDelegate;
import drawline.shape.BaseShape;
import drawline.shape.TextLabelDrawLine;
import app.callback.ModelMarker;
import app.chart.drawline.DrawLineType;

import java.util.ArrayList;

public final class TextTool extends DrawLineTool {

    public TextTool(DrawLinePaintView drawLinePaintView) {
        super(drawLinePaintView);
    }

    @Override
    public final void createDrawLine() {
        // The same setup as the base createDrawLine, plus a TextPaint built from the view's paint
        // and sized from the shape's fontSize converted from dp. onTouchUp casts pendingLine to
        // TextLabelDrawLine, so this override must run first.
        TextLabelDrawLine drawLine = new TextLabelDrawLine();
        dataContainer.pendingLine = drawLine;
        drawLine.shapeConfig = drawLineView.getDrawLineType();
        drawLine.lineStyle = drawLineView.getDrawLineWidthType();
        drawLine.points.clear();
        drawLine.paint = new Paint(drawLineView.getPaint());
        drawLine.textPaint = new TextPaint(drawLineView.getPaint());
        drawLine.textPaint.setTextSize(UnitUtils.dpToPx(drawLine.fontSize));
    }

    @Override
    public final void onTouchUp(MotionEvent event) {
        PooledPoint nextPoint = drawLineView.getStockChartView().getCrosshairInfo(event.getX(), event.getY(), true);
        TextLabelDrawLine drawLine = (TextLabelDrawLine) dataContainer.pendingLine;
        ArrayList<BaseShape> drawLineAllObjects = dataContainer.getItems();
        // The step listener must also implement DrawLineDelegate, or the cast below throws
        // ClassCastException.
        ModelMarker brush = drawLineView.getDrawLineStepListener();
        drawLine.points.add(nextPoint);
        ((DrawLineDelegate) brush).delegate(DrawLineType.TEXT, 1, false);
        drawLineAllObjects.add(drawLine);
        buildPath(drawLineView, drawLine);
        drawLine.showEditDialog(drawLineView, "");
    }
}
