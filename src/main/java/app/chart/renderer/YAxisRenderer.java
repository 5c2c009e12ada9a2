/*
 * Draws a vertical value axis. It computes ascending entries, maps values to y within the content
 * above the bottom margin, and draws the labels, the axis line and the limit lines. computeSize
 * sets the paints, so it must run before render for the axis colours, sizes and alignment to
 * apply.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.LimitLine;
import app.chart.YAxis;
import layout.ContentRectLayout;

/**
 * Value axis of the list-item charts: labels from the minimum at the bottom to the maximum at the
 * top, on the side the axis belongs to.
 */
public class YAxisRenderer extends AxisRenderer {
    public final YAxis yAxis;

    public YAxisRenderer(ContentRectLayout viewPortHandler, YAxis axis) {
        super(viewPortHandler, axis);
        this.yAxis = axis;
    }

    @Override
    public void computeAxis() {
        int count = axis.labelCount;
        // Example: minimum 10, range 20 and count 3 give the step 10 and the entries 10, 20, 30.
        float step = count > 1 ? axis.axisRange / (count - 1) : 0f;
        axis.entries = new float[count];
        for (int i = 0; i < count; i++) {
            axis.entries[i] = axis.axisMinimum + step * i;
        }
    }

    public void computeSize() {
        axisLabelPaint.setTextSize(axis.textSize);
        axisLabelPaint.setColor(axis.textColor);
        // A left axis draws text starting at its edge and a right axis ends text at its edge, so
        // both grow into the content.
        axisLabelPaint.setTextAlign(yAxis.axisSide == YAxis.AxisSide.LEFT ? Paint.Align.LEFT : Paint.Align.RIGHT);
        axisLinePaint.setColor(axis.axisLineColor);
        axisLinePaint.setStrokeWidth(axis.axisLineWidth);
    }

    public float valueToY(float value) {
        RectF content = viewPortHandler.rawRect;
        float height = content.bottom - viewPortHandler.bottomMargin - content.top;
        // The minimum maps to the bottom minus the margin and the maximum to the top. Example: top
        // 0, bottom 110, margin 10 give height 100; with minimum 10 and range 20, value 15 maps to
        // 100 − 0.25 × 100 = 75.
        return content.bottom - viewPortHandler.bottomMargin - (value - axis.axisMinimum) / axis.axisRange * height;
    }

    public void renderAxisLabels(Canvas canvas) {
        if (!axis.drawLabels) {
            return;
        }
        // xOffset moves the label inward from the side: right on the left axis, left on the right
        // axis.
        float x = sideX() + (yAxis.axisSide == YAxis.AxisSide.LEFT ? axis.xOffset : -axis.xOffset);
        for (int i = 0; i < axis.entries.length; i++) {
            // Each label sits yOffset above its value's line.
            canvas.drawText(axis.getFormattedLabel(i), x, valueToY(axis.entries[i]) - axis.yOffset, axisLabelPaint);
        }
    }

    public void renderAxisLine(Canvas canvas) {
        if (!axis.drawAxisLine) {
            return;
        }
        float x = sideX();
        canvas.drawLine(x, viewPortHandler.rawRect.top, x, viewPortHandler.rawRect.bottom - viewPortHandler.bottomMargin, axisLinePaint);
    }

    public void renderLimitLines(Canvas canvas) {
        for (Object item : axis.limitLines) {
            LimitLine limitLine = (LimitLine) item;
            // Colour, width and dash are set again for every line, so one line's settings never
            // carry over to the next.
            limitLinePaint.setColor(limitLine.lineColor);
            limitLinePaint.setStrokeWidth(limitLine.lineWidth);
            limitLinePaint.setPathEffect(limitLine.dashPathEffect);
            float y = valueToY(limitLine.value);
            canvas.drawLine(viewPortHandler.rawRect.left, y, viewPortHandler.rawRect.right, y, limitLinePaint);
        }
    }

    @Override
    public void render(Canvas canvas) {
        // Limit lines are drawn last, so they lie over the labels and the axis line.
        renderAxisLabels(canvas);
        renderAxisLine(canvas);
        renderLimitLines(canvas);
    }

    private float sideX() {
        return yAxis.axisSide == YAxis.AxisSide.LEFT ? viewPortHandler.rawRect.left : viewPortHandler.rawRect.right;
    }
}
