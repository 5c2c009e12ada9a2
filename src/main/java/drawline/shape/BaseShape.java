/*
 * Holds the points, two paths and one shared Paint of a chart drawing, and renders them onto a
 * Canvas. draw runs drawFill, drawStroke and drawPoints in that order, so the faint fill sits
 * under the opaque outline and the point handles land on top. All three steps reuse the same
 * paint, so each one sets its own style and alpha first. Each method except createDrawData's plain
 * path and copy's body first hands the call to PatchProxy with changeQuickRedirect and returns
 * early if the proxy reports the call as supported. Subclasses override draw to add or replace
 * steps, and copy makes a separate, editable duplicate.
 */
package drawline.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Stack;

import app.chart.drawline.DrawAction;
import app.chart.drawline.DrawLineType;
import app.chart.drawline.LineWidth;
import app.chartutil.UnitUtils;
import geom.pool.PooledPoint;

public class BaseShape {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These references never change, so any new geometry has to be written into these same Path
     * objects.
     */
    public final Path linePath = new Path();
    public final Path fillPath = new Path();
    public boolean hidden;
    public ArrayList<PooledPoint> points = new ArrayList<>();
    public LineWidth lineStyle;
    /**
     * When true, drawPoints shows the handles only while this shape is the one the paint view
     * reports as selected.
     */
    public boolean onlySelectedPoints;
    public Paint paint;
    public final Stack<BaseShape> shapeStack = new Stack<>();
    public DrawLineType shapeConfig;

    /**
     * 画笔（含填充）
     *
     * @param paintView cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView
     * @param canvas    android.graphics.Canvas
     */
    public void draw(DrawLinePaintView paintView, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{paintView, canvas}, this, changeQuickRedirect, false, "5064a13fbebc89d16ce305b565d2ff05", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        drawFill(canvas);
        drawStroke(canvas);

        drawPoints(paintView, canvas);
    }

    /**
     * 绘制点坐标
     *
     * @param paintView cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView
     * @param canvas    android.graphics.Canvas
     */
    public void drawPoints(DrawLinePaintView paintView, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{paintView, canvas}, this, changeQuickRedirect, false, "4891102943e0e6b8b8f310bc428ede28", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (onlySelectedPoints && paintView.getSelectDrawLineShapeData() != this)
            return;

        for (PooledPoint point : points) {
            // Each point gets a translucent 10dp halo at alpha 80 and then an opaque 4dp dot in
            // the same color. The loop leaves the paint at FILL with alpha 255.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(80);
            canvas.drawCircle(point.pointX, point.pointY, UnitUtils.dpToPx(10.0F), paint);
            paint.setAlpha(255);
            canvas.drawCircle(point.pointX, point.pointY, UnitUtils.dpToPx(4.0F), paint);
        }
    }

    /**
     * 画笔（无填充）
     *
     * @param canvas android.graphics.Canvas
     */
    public void drawStroke(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "b7b540f2de123a17ce6e449e66b333b4", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dash is chosen by the enum constant's name, so only LineWidth constants ending in
        // _DASH are dashed. The on and off lengths both equal lineStyle.width, so a width of 3
        // gives a 3px dash and a 3px gap. lineStyle must be non-null. The effect is cleared
        // otherwise because the shared paint may still hold an earlier dash.
        if (lineStyle.name().endsWith("_DASH")) {
            paint.setPathEffect(new DashPathEffect(new float[]{lineStyle.width, lineStyle.width}, 0));
        } else {
            paint.setPathEffect(null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        canvas.drawPath(linePath, paint);
    }


    /**
     * 创建绘图数据
     *
     * @param actionType app.chart.drawline.DrawAction.ActionType
     * @return app.chart.drawline.DrawAction
     */
    public DrawAction createDrawData(DrawAction.ActionType actionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionType}, this, changeQuickRedirect, false, "926a7f8325fd3767d217b10739327436", new Class[]{DrawAction.ActionType.class}, DrawAction.class);
        if (result.isSupported) {
            return (DrawAction) result.result;
        }
        // actionType is not read here, and the base shape returns an empty DrawAction.
        DrawAction data = new DrawAction();
        return data;
    }

    /**
     * 复制图形对象
     *
     * @return BaseShape
     */
    public BaseShape copy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2860c9158bd912137273f54d11cfa38b", new Class[0], BaseShape.class);
        if (result.isSupported) {
            return (BaseShape) result.result;
        }
        // Only points, paint, `lineStyle` and `hidden` carry over. The paths, `shapeConfig`,
        // `onlySelectedPoints` and `shapeStack` start fresh.
        BaseShape sdd = new BaseShape();
        sdd.points = new ArrayList<PooledPoint>();
        // Points are copied field by field into new PooledPoint objects, so moving a point on the
        // copy leaves the original unchanged.
        for (PooledPoint p : points) {
            PooledPoint pa = new PooledPoint();
            pa.pointX = p.pointX;
            pa.pointY = p.pointY;
            pa.label = p.label;
            pa.tag = p.tag;
            pa.weight = p.weight;
            sdd.points.add(pa);
        }
        // The Paint copy constructor gives the duplicate its own paint, so later color, style or
        // alpha changes on one do not reach the other.
        sdd.paint = new Paint(paint);
        sdd.lineStyle = lineStyle;
        sdd.hidden = hidden;
        return sdd;
    }

    /**
     * 绘制图形背景填充
     *
     * @param canvas android.graphics.Canvas
     */
    public final void drawFill(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "4182373cba6637b699344f174f26ce97", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Alpha 50 keeps the fill faint. It replaces the color's own alpha and stays set until the
        // next step changes it.
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(50);

        canvas.drawPath(fillPath, paint);
    }

}
