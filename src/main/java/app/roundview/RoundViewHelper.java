/*
 * Gives a host View rounded corners and an optional border. The constructor reads a radius, stroke
 * width and border colour from RoundView attributes; a radius becomes a FixedRadiusShape or
 * PercentRadius, and setShape installs it as an outline provider with clipping turned on so the
 * content itself is rounded. The host is expected to call draw to paint the border over its
 * content, using the same shape to pick the stroke's corner radius. Changes made through setShape
 * or refresh invalidate the view so the next draw uses them.
 */
package app.roundview;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skinres.Styleable;

import shape.CornerShape;
import shape.FixedRadiusShape;
import shape.PercentRadius;

import skin.widget.SkinColor;
import skin.widget.SkinResolver;

import ui.widget.DensityUtils;
import ui.widget.RoundOutlineProvider;

/**
 * View圆角与描边的辅助类
 */
public final class RoundViewHelper {
    //region 声明常量、变量及表达式

    /**
     * 要作用圆角属性的View
     */
    public final View view;

    /**
     * 圆角的形状处理器
     */
    public CornerShape shape;

    /**
     * 绘制描边的Paint
     */
    public Paint strokePaint;

    /**
     * 描边宽度
     */
    public float strokeWidth;

    /**
     * 描边颜色
     */
    public SkinColor borderColor;

    public static ChangeQuickRedirect changeQuickRedirect;

    //endregion

    //region 构造函数/设置属性、数值

    /**
     * 创建一个View圆角的辅助类，并且从属性集读取、配置属性
     */
    public RoundViewHelper(final View view, AttributeSet attrs) {
        this.view = view;

        // With null attrs nothing is configured: shape, strokeWidth and borderColor keep their
        // defaults, so no clipping is applied and draw paints nothing.
        if (attrs != null) {
            // By the inline comments, index 2 holds the radius, 1 the stroke width and 0 the
            // border colour within this styleable.
            TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, Styleable.RoundView);

            // 圆角值
            TypedValue radiusValue = typedArray.peekValue(2);
            // peekValue returns null when the attribute is absent, and any value that is neither a
            // dimension nor a fraction leaves shape null.
            if (radiusValue != null && (radiusValue.type == TypedValue.TYPE_DIMENSION || radiusValue.type == TypedValue.TYPE_FRACTION)) {
                CornerShape shape = null;
                if (radiusValue.type == TypedValue.TYPE_DIMENSION) {
                    // 固定、绝对值
                    int radius = typedArray.getDimensionPixelSize(2, 0);
                    // A radius of 0 creates no shape, so the view is not clipped at all.
                    if (radius != 0) {
                        shape = new FixedRadiusShape(radius);
                    }
                } else if (radiusValue.type == TypedValue.TYPE_FRACTION) {
                    // 相对值
                    float radius = radiusValue.getFraction(1f, 1f);
                    shape = new PercentRadius(radius);
                }

                if (shape != null) {
                    setShape(shape);
                }
            }

            // 描边宽度
            float strokeWidth = typedArray.getDimension(1, 0);
            this.strokeWidth = strokeWidth;

            // 描边颜色
            this.borderColor = SkinResolver.readColorValue(typedArray, 0);

            // The TypedArray must be recycled once reading is finished; all values are already
            // copied into fields by this point.
            typedArray.recycle();
        }
    }

    //endregion

    //region 触发View重绘

    public final void invalidateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2f36db6b63e50a59eb2a6e98b8e17e46", new Class[0], void.class).isSupported) {
            return;
        }
        view.invalidate();
    }

    /**
     * Delegates to invalidateView, so a caller that changed fields directly can request a redraw.
     */
    public final void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "79a6023fdf6a15066311dc90649cd7f1", new Class[0], void.class).isSupported) {
            return;
        }
        invalidateView();
    }

    //endregion

    //region 重写宿主View

    /**
     * 绘制描边
     */
    public final void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "3846ec373d4331c5fea625aa140ef29a", new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        // The border is drawn only with a non-null colour and a positive width; the default width
        // 0 skips it.
        if (borderColor != null && !(strokeWidth <= 0)) {
            // The Paint is created on the first draw that needs it and reused afterwards.
            if (strokePaint == null) {
                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
            }
            // 描边宽度要 * 2
            strokePaint.setStrokeWidth(strokeWidth * 2);
            // The colour is read on every draw, so a changed skin colour appears on the next
            // invalidate. The stroke is centred on the view's edge, so half of it lies outside the
            // bounds; the doubled width leaves strokeWidth visible inside.
            strokePaint.setColor(borderColor.getColor());

            // 绘制描边的圆角
            int width = view.getWidth();
            int height = view.getHeight();
            float radius = 0;

            // Any shape other than these two, or no shape, keeps radius 0 and draws square
            // corners.
            if (shape instanceof FixedRadiusShape) {
                radius = ((FixedRadiusShape) shape).radius;
            } else if (shape instanceof PercentRadius) {
                // Example: ratio 0.5 with height 80 gives radius 40, which matches fully rounded
                // ends on both sides.
                radius = ((PercentRadius) shape).ratio * height;
            }

            canvas.drawRoundRect(0, 0, width, height, radius, radius, strokePaint);
        }
    }

    //endregion

    public final void setShape(CornerShape shape) {
        if (PatchProxy.proxy(new Object[]{shape}, this, changeQuickRedirect, false, "3c4ab9df617422e6133ec31f275c219b", new Class[]{CornerShape.class}, void.class).isSupported) {
            return;
        }
        // The shape is stored first because draw reads it to size the border's corners.
        this.shape = shape;
        View view = this.view;
        // 按圆角形状裁剪View的轮廓
        if (!PatchProxy.proxy(new Object[]{view, shape}, null, DensityUtils.changeQuickRedirect, true, "4f47cd1254d078ea5ea7330cd332f531", new Class[]{View.class, CornerShape.class}, void.class).isSupported) {
            // Clipping to the outline rounds the view's own content, not just the border drawn in
            // draw.
            view.setOutlineProvider(new RoundOutlineProvider(shape));
            view.setClipToOutline(true);
        }
        // Invalidating makes the border redraw with the new radius.
        this.invalidateView();
    }
}
