/*
 * Holds a line chart's drawing state: three anti-aliased paints, two reusable paths, the current
 * chart data, and the two collaborators passed to the constructor.
 */
package chart.render;

import android.graphics.Paint;
import android.graphics.Path;

import chart.data.ChartData;
import layout.ContentRectLayout;
import patch.PatchHolder;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Paints and paths of LineChart, which draws its lines itself with them.
 */
public final class LineChartRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PatchHolder animator;
    public final ContentRectLayout viewPortHandler;
    /**
     * Not final, and null until something assigns it.
     */
    public ChartData data;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path linePath = new Path();
    public final Path fillPath = new Path();

    public LineChartRenderer(PatchHolder animator, ContentRectLayout viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        // Only the line paint becomes a stroke; the fill and value paints keep Paint's default
        // fill style.
        linePaint.setStyle(Paint.Style.STROKE);
    }
}
