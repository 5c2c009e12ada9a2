/*
 * Computes axis label values and draws a plain axis line for the list-item charts. The viewport
 * layout gives the content rectangle and bottom margin, and the axis object holds both the
 * settings and the computed entries. computeAxis must run before labels are drawn.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.chart.AxisBase;
import app.chart.XAxis;
import chart.bar.BarSpacing;
import layout.ContentRectLayout;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

/**
 * Axis renderer of the list-item charts: computes the label values of its axis and draws them
 * at the positions the chart gives through barSpacing.
 */
public class AxisRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ContentRectLayout viewPortHandler;
    public final AxisBase axis;
    public final XAxis xAxis;
    public final Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint axisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint limitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArrayList<Point> labelPositions = new ArrayList<>();
    public BarSpacing barSpacing;

    public AxisRenderer(ContentRectLayout viewPortHandler, AxisBase axis) {
        this.viewPortHandler = viewPortHandler;
        this.axis = axis;
        // xAxis is null when the axis is not an XAxis.
        this.xAxis = axis instanceof XAxis ? (XAxis) axis : null;
        limitLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Spreads labelCount values evenly over the axis range. The x labels are drawn last first, so
     * they are stored from the maximum down.
     */
    public void computeAxis() {
        int count = axis.labelCount;
        // Example: labelCount 5, range 100 and maximum 200 give a step of 25 and the entries 200,
        // 175, 150, 125, 100; a count of 1 gives only the maximum, and a count of 0 gives an empty
        // array.
        float step = count > 1 ? axis.axisRange / (count - 1) : 0f;
        axis.entries = new float[count];
        for (int i = 0; i < count; i++) {
            axis.entries[i] = axis.axisMaximum - step * i;
        }
    }

    public void render(Canvas canvas) {
        if (!axis.drawAxisLine) {
            return;
        }
        // A horizontal line across the content, raised by the bottom margin.
        float y = viewPortHandler.rawRect.bottom - viewPortHandler.bottomMargin;
        canvas.drawLine(viewPortHandler.rawRect.left, y, viewPortHandler.rawRect.right, y, axisLinePaint);
    }
}
