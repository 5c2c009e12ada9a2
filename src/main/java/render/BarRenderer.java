/*
 * Holds no drawing logic of its own. It bundles two anti-aliased paints and reusable rect and path
 * objects, so each draw fills the same objects instead of allocating new ones. It also keeps the
 * animator, the content-area layout and the current chart data.
 */
package render;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import chart.data.ChartData;
import layout.ContentRectLayout;
import patch.PatchHolder;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

/**
 * Paints and scratch shapes of BarChart, which draws its bars itself with them.
 */
public final class BarRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PatchHolder animator;
    public final ContentRectLayout viewPortHandler;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public ChartData chartData;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArrayList<RectF> barRects = new ArrayList<>();
    public final RectF groupRect = new RectF();
    public final RectF barRect = new RectF();
    public final Path barPath = new Path();

    public BarRenderer(PatchHolder animator, ContentRectLayout viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
    }
}
