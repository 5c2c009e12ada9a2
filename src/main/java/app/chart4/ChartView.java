/*
 * Abstract chart view that lays out no children and paints everything itself onto the canvas. It
 * keeps a content rectangle in viewPortHandler whose margins are preserved when the view is
 * resized. Both setData and onSizeChanged call calcMinMax and then prepareValues, which subclasses
 * implement along with drawData. Nearly every non-trivial method first passes its arguments to
 * PatchProxy.proxy and, when the result reports isSupported, returns that result instead of
 * running its own body. The constructor sets the no-data text size and the content layout, then
 * calls initialize, which subclasses extend.
 */
package app.chart4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import chart.bar.ChartLayer;
import chart.bar.ChartLayerHolder;
import chart.data.BaseDataSet;
import chart.data.ChartData;
import chart.util.ChartPoint;
import util.TextUtilsHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import layout.ContentRectLayout;
import patch.PatchHolder;

public abstract class ChartView<T extends ChartData<? extends BaseDataSet>> extends ViewGroup {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PatchHolder animator;
    public Paint paint;
    public int noDataTextColor;
    public int noDataTextSize;
    public final ContentRectLayout viewPortHandler;
    public T data = null;
    public int backgroundColor = Color.WHITE;
    public String noDataText = "暂无数据";
    public boolean interceptTouchEvent;

    public ChartView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        // 12sp converted to pixels
        PatchProxyResult sizeResult = PatchProxy.proxy(new Object[]{12.0F}, null, TextUtilsHelper.changeQuickRedirect, true, "6e6ffca6d264c86cd877b0825d440ee4", new Class[]{float.class}, int.class);
        // The fallback converts 12sp to pixels and rounds to nearest; with scaledDensity 3.0 it
        // gives 36.5, truncated to 36.
        noDataTextSize = sizeResult.isSupported ? (Integer) sizeResult.result
                : (int) (Resources.getSystem().getDisplayMetrics().scaledDensity * 12.0F + 0.5F);
        interceptTouchEvent = true;
        // Assigned before initialize because subclass overrides of initialize, called from this
        // constructor, receive viewPortHandler.
        viewPortHandler = new ContentRectLayout();
        // Runs during construction, so a subclass override executes before the subclass
        // constructor body.
        initialize();
    }


    public abstract void drawData(final Canvas canvas);

    public ChartPoint getCenterOffsets() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e3c0fcb1e3505e86a75da50bdfdf34c8", new Class[0], ChartPoint.class);
        if (result.isSupported) {
            return (ChartPoint) result.result;
        }
        // The center comes from the content layout's bubble rectangle, which is computed once for
        // x and again for y.
        final ContentRectLayout dataHolder = getDataHolder();
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[0], dataHolder, ContentRectLayout.changeQuickRedirect, false, "b40075b621cd416239abea44bb3ae77f", new Class[0], ChartPoint.class);
        return holderResult.isSupported ? (ChartPoint) holderResult.result
                : ChartPoint.of(dataHolder.computeBubbleRect().centerX(), dataHolder.computeBubbleRect().centerY());
    }


    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // 不布局，所有的都是直接绘制上去的
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // On resize the content rectangle keeps its distance from each edge, then min/max and the
        // prepared values are recomputed for the new size.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, "3a1d13199a209b51d67e897fa2e907c8", new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        final float width = w;
        final float height = h;
        final ContentRectLayout holder = viewPortHandler;
        if (!PatchProxy.proxy(new Object[]{width, height}, holder, ContentRectLayout.changeQuickRedirect, false, "d4948c60a98b32f046402ce1faaec5a8", new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            // keep the current offsets of the content rect while the chart size changes
            final RectF contentRect = holder.rawRect;
            final float offsetLeft = contentRect.left;
            final float offsetTop = contentRect.top;
            // The right and bottom margins must be read before totalWidth and totalHeight are
            // overwritten below, since they are measured from the old totals.
            final float offsetRight = holder.totalWidth - contentRect.right;
            final float offsetBottom = holder.totalHeight - contentRect.bottom;
            holder.totalHeight = height;
            holder.totalWidth = width;
            if (!PatchProxy.proxy(new Object[]{offsetLeft, offsetTop, offsetRight, offsetBottom}, holder, ContentRectLayout.changeQuickRedirect, false, "564b075a5e2d96b6ecf0c2845a21a64d", new Class[]{float.class, float.class, float.class, float.class}, Void.TYPE).isSupported) {
                // Example: old width 100 with the rect spanning 10 to 90 gives a right margin of
                // 10; at a new width of 200 the rect spans 10 to 190.
                contentRect.set(offsetLeft, offsetTop, holder.totalWidth - offsetRight, holder.totalHeight - offsetBottom);
            }
        }
        calcMinMax();
        prepareValues();
    }

    @Override
    public final void draw(final Canvas canvas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "98d7abe496c8a27cc1ecf7dddf1219f1", new Class[]{Canvas.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        super.draw(canvas);
        final ChartPoint center = getCenter();
        // Only a chart without data is painted here: background, then drawData, then the
        // placeholder text.
        if (data == null) {
            canvas.drawColor(backgroundColor == -1 ? -1 : backgroundColor);
            drawData(canvas);
            if (noDataText != null) {
                paint.setColor(noDataTextColor);
                paint.setTextSize(noDataTextSize);
                // Paint is center-aligned, so the text is horizontally centered; the y value is
                // the text baseline, so the glyphs sit just above the vertical center.
                canvas.drawText(noDataText, center.x, center.y, paint);
            }
        }
    }

    public void initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1279800b10c98f8f1b32badb7eb9ddd7", new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Without this a ViewGroup skips its own onDraw, and nothing would be painted.
        setWillNotDraw(false);
        animator = new PatchHolder();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        noDataTextColor = Color.LTGRAY;
        paint.setColor(Color.LTGRAY); // default value
        paint.setTextAlign(Paint.Align.CENTER);
        // The size set here is replaced by noDataTextSize whenever draw shows the placeholder.
        paint.setTextSize(TextUtilsHelper.spToPx(12f));
    }

    public abstract void prepareValues();

    public abstract void calcMinMax();

    public PatchHolder getAnimator() {
        return animator;
    }

    public void setInterceptTouchEvent(final boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    public ChartPoint getCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "80d34164b4fbccd35287e615a9d588cb", new Class[0], ChartPoint.class);
        if (result.isSupported) {
            return (ChartPoint) result.result;
        }
        // Uses the full view size, not the content rectangle, unlike getCenterOffsets.
        return ChartPoint.of(getWidth() / 2f, getHeight() / 2f);
    }

    public T getData() {
        return data;
    }

    /**
     * Stores the data, then recomputes the value range before the values that depend on it are
     * prepared; null data is accepted and makes draw show the placeholder.
     */
    public void setData(final T data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "08a676175a6c65973bd9a3f46f511c8b", new Class[]{ChartData.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        this.data = data;
        calcMinMax();
        prepareValues();
    }

    public ContentRectLayout getDataHolder() {
        return viewPortHandler;
    }

    public void setMarkerView(final ChartLayerHolder markerView) {
    }

    public void setHighLighterCallback(final ChartLayer highLighterCallback) {
    }

    public void setNoDataText(final String noDataText) {
        // No invalidate here; a new text, color or size appears on the next draw.
        this.noDataText = noDataText;
    }


    public void setNoDataTextColor(final int color) {
        this.noDataTextColor = color;
    }

    public void setNoDataTextSize(final int size) {
        this.noDataTextSize = size;
    }


}
