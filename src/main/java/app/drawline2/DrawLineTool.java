/*
 * Base class for the chart drawing tools. It turns touch events on the paint view into calls to
 * onTouchDown, onTouchMove and onTouchUp, and turns a shape's stored points into Android Paths. A
 * subclass first calls createDrawLine to put a new shape into the container's pendingLine. Each
 * onTouchUp then appends a crosshair-snapped point to that shape and calls buildPath once enough
 * points exist. buildPath fills linePath with the strokes and fillPath with the area to shade, and
 * uses the static intersection and filtering helpers to extend lines to the view's edges. The
 * container and step controller are read from the view once, in the constructor, and shared by
 * every subclass.
 */
package app.drawline2;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.chartutil.UnitUtils;
import geom.pool.PooledPoint;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import drawline.shape.BaseShape;
import drawline.shape.OutlineShape;
import app.chart.drawline.ActionRecorder;
import app.chart.drawline.DrawDataContainer;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DrawLineTool {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared drawing state taken from the view: pendingLine holds the shape being drawn,
     * editingLine is the shape whose shapeStack addNewDrawLine extends, and getItems() is the list
     * that subclasses add finished and in-progress shapes to.
     */
    public final DrawDataContainer dataContainer;
    public final ActionRecorder stepController;
    /**
     * downPoint is the snapped chart point of the last ACTION_DOWN; currentPoint takes the value
     * of the nextPoint field at the end of every event that passes the null check.
     */
    public PooledPoint downPoint, currentPoint, nextPoint;
    public final DrawLinePaintView drawLineView;
    /**
     * Raw event coordinates of the last ACTION_DOWN, used as the origin of the touch-slop test on
     * later move events.
     */
    public float downX, downY;

    public DrawLineTool(DrawLinePaintView drawLinePaintView) {
        this.drawLineView = drawLinePaintView;
        dataContainer = drawLinePaintView.getDrawDataContainer();
        stepController = drawLinePaintView.getDrawStepController();
    }

    /**
     * Calls copy() on the container's editingLine and adds the result to that same shape's
     * shapeStack; editingLine must be non-null or this throws.
     */
    public static void addNewDrawLine(DrawDataContainer dataContainer) {
        BaseShape baseObjectDrawLine = dataContainer.editingLine;
        BaseShape newDrawLine = baseObjectDrawLine.copy();
        baseObjectDrawLine.shapeStack.add(newDrawLine);
    }

    // 创建画线流程
    public void createDrawLine() {
        // Replaces pendingLine with a new empty BaseShape whose type and width style come from the
        // view's current selection. It must run before the first onTouchUp of a new shape, because
        // every subclass appends to pendingLine. The Paint is built from the view's paint, so the
        // shape keeps its own instance.
        BaseShape drawLine = new BaseShape();
        dataContainer.pendingLine = drawLine;
        drawLine.shapeConfig = drawLineView.getDrawLineType();
        drawLine.lineStyle = drawLineView.getDrawLineWidthType();
        // Clears the point list so the point-count checks in buildPath start from zero.
        drawLine.points.clear();
        drawLine.paint = new Paint(drawLineView.getPaint());
    }

    /**
     * Dispatches one touch event to the hooks. Events other than down, move and up, such as
     * ACTION_CANCEL, fall through the switch and are ignored. Nothing happens when the view or
     * container is null.
     */
    public final void handleTouchEvent(MotionEvent event) {
        if (drawLineView == null || dataContainer == null)
            return;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The snapped chart point is fetched before onTouchDown, so subclasses can read
                // downPoint in that hook.
                downPoint = drawLineView.getStockChartView().getCrosshairInfo(event.getX(), event.getY(),true);
                onTouchDown(event);
                // 按下后同样进行移动判断
            case MotionEvent.ACTION_MOVE:
                // onTouchMove runs only once the finger is at least the touch slop away from the
                // press on either axis, so small jitter during a tap is not treated as a drag. On
                // the fall-through from ACTION_DOWN both deltas are zero, so that pass never
                // reaches onTouchMove.
                if (Math.abs(downX - event.getX()) < ViewConfiguration.getTouchSlop() &&
                        Math.abs(downY - event.getY()) < ViewConfiguration.getTouchSlop()) {
                } else {
                    onTouchMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Subclasses add a point to the pending shape here.
                onTouchUp(event);
                break;
        }
        currentPoint = nextPoint;
    }

    /**
     * Rebuilds the shape's linePath (strokes) and fillPath (shaded area) from its points, using
     * pointX and pointY directly as path coordinates. Both paths are reset first, so a shape whose
     * point count does not match its case ends up with empty paths. ARROW also stores its head in
     * a separate outlinePath.
     */
    public final void buildPath(DrawLinePaintView drawLinePaintView, BaseShape drawLine) {
        Path path = drawLine.linePath;
        path.reset();
        Path outerPath = drawLine.fillPath;
        outerPath.reset();
        switch (drawLine.shapeConfig) {
            //直线
            case LINE: {
                if (drawLine.points.size() == 2) {
                    // The slope comes from points 0 and 1; equal x values give an infinite slope.
                    // Example: (10,10) and (20,20) give k = 1. In a view spanning 0,0 to 100,100
                    // the helper returns (0,0), (100,100), (0,0), (100,100), all of which are
                    // kept, so the line runs corner to corner. A horizontal line (k = 0) loses its
                    // top and bottom hits as infinite and keeps the left and right ones.
                    float k = (drawLine.points.get(1).pointY - drawLine.points.get(0).pointY) / (drawLine.points.get(1).pointX - drawLine.points.get(0).pointX);
                    List<PointF> points = getRayIntersectionsX(drawLinePaintView, drawLine.points.get(0).pointX, drawLine.points.get(0).pointY, k);
                    removeInfinitePoints(points);
                    removePointsOutsideRect(drawLinePaintView, points);
                    // Every kept point lies on the same line, so joining them in helper order
                    // still strokes the whole span between the outermost ones.
                    for (PointF point : points) {
                        if (path.isEmpty()) {
                            path.moveTo(point.x, point.y);
                        } else {
                            path.lineTo(point.x, point.y);
                        }
                    }
                }
            }
            break;
            //平行直线
            case PARALLEL: {
                if (drawLine.points.size() == 3) {
                    // Both lines use the slope of points 0 and 1: the first passes through point 1
                    // and the second through point 2. The division is done in float before being
                    // widened to double.
                    double k = (drawLine.points.get(1).pointY - drawLine.points.get(0).pointY) / (drawLine.points.get(1).pointX - drawLine.points.get(0).pointX);
                    List<PointF> secondPoints = getRayIntersectionsX(drawLinePaintView, drawLine.points.get(1).pointX, drawLine.points.get(1).pointY, k);
                    List<PointF> thirdPoints = getRayIntersectionsX(drawLinePaintView, drawLine.points.get(2).pointX, drawLine.points.get(2).pointY, k);
                    removeInfinitePoints(secondPoints);
                    removeInfinitePoints(thirdPoints);
                    // The fill outline runs along the point-1 line and back along the point-2
                    // line, giving the band between them. It is built before out-of-rect
                    // filtering, so it uses the unfiltered boundary-line hits.
                    for (PointF point : secondPoints) {
                        if (outerPath.isEmpty()) {
                            outerPath.moveTo(point.x, point.y);
                        } else {
                            outerPath.lineTo(point.x, point.y);
                        }
                    }
                    // Both lists come from the helper in the same edge order, so reversing the
                    // second makes the outline return along it instead of crossing the band.
                    for (int i = thirdPoints.size() - 1; i >= 0; i--) {
                        PointF point = thirdPoints.get(i);
                        outerPath.lineTo(point.x, point.y);
                    }
                    // Only the stroke path is limited to hits inside the view.
                    removePointsOutsideRect(drawLinePaintView, secondPoints);
                    removePointsOutsideRect(drawLinePaintView, thirdPoints);

                    for (PointF point : secondPoints) {
                        if (path.isEmpty()) {
                            path.moveTo(point.x, point.y);
                        } else {
                            path.lineTo(point.x, point.y);
                        }
                    }
                    // A moveTo on the first reversed point starts a separate contour, so the two
                    // parallel lines are not joined by a stroke.
                    for (int i = thirdPoints.size() - 1; i >= 0; i--) {
                        PointF point = thirdPoints.get(i);
                        if (i == thirdPoints.size() - 1) {
                            path.moveTo(point.x, point.y);
                        } else {
                            path.lineTo(point.x, point.y);
                        }
                    }
                }
            }
            break;
            //矩形
            case RECT: {
                if (drawLine.points.size() == 2) {
                    // An axis-aligned rectangle with points 0 and 1 as opposite corners. For
                    // example, (10,20) and (50,60) give the corners (10,20), (50,20), (50,60) and
                    // (10,60).
                    path.moveTo(drawLine.points.get(0).pointX, drawLine.points.get(0).pointY);
                    path.lineTo(drawLine.points.get(1).pointX, drawLine.points.get(0).pointY);
                    path.lineTo(drawLine.points.get(1).pointX, drawLine.points.get(1).pointY);
                    path.lineTo(drawLine.points.get(0).pointX, drawLine.points.get(1).pointY);
                    path.close();
                    // The fill copy is left open, because filling a Path closes each contour
                    // implicitly.
                    outerPath.moveTo(drawLine.points.get(0).pointX, drawLine.points.get(0).pointY);
                    outerPath.lineTo(drawLine.points.get(1).pointX, drawLine.points.get(0).pointY);
                    outerPath.lineTo(drawLine.points.get(1).pointX, drawLine.points.get(1).pointY);
                    outerPath.lineTo(drawLine.points.get(0).pointX, drawLine.points.get(1).pointY);
                }
            }
            break;
            //箭头
            case ARROW: {
                if (drawLine.points.size() == 2) {
                    // ARROW shapes must be OutlineShape instances, or this cast throws
                    // ClassCastException.
                    OutlineShape drawLineWithArrowOutlineObject = (OutlineShape) drawLine;
                    PooledPoint startPoint = drawLine.points.get(0);
                    PooledPoint endPoint = drawLine.points.get(1);

                    // 绘制线段
                    path.moveTo(startPoint.pointX, startPoint.pointY);
                    path.lineTo(endPoint.pointX, endPoint.pointY);

                    // 计算箭头的角度
                    float angle = (float) Math.atan2(endPoint.pointY - startPoint.pointY, endPoint.pointX - startPoint.pointX) * 180 / (float) Math.PI;

                    // 箭头边长
                    float arrowSize = UnitUtils.dpToPx(5f) + drawLine.lineStyle.width * 2;

                    // 创建箭头路径
                    Path outlineInsidePath = new Path();
                    // The head is a closed triangle with its tip at the end point and two corners
                    // arrowSize back, at 30 degrees either side of the shaft. For angle 0, end
                    // (10,0) and size s, the corners are (10 − 0.866·s, 0.5·s) and (10 − 0.866·s,
                    // −0.5·s). A new Path is stored on every rebuild.
                    outlineInsidePath.moveTo(endPoint.pointX, endPoint.pointY);
                    // 箭头点
                    outlineInsidePath.lineTo(
                            (float) (endPoint.pointX - arrowSize * Math.cos((angle - 30) * Math.PI / 180)),
                            (float) (endPoint.pointY - arrowSize * Math.sin((angle - 30) * Math.PI / 180))
                    );

                    //右边的点
                    outlineInsidePath.lineTo(
                            (float) (endPoint.pointX - arrowSize * Math.cos((angle + 30) * Math.PI / 180)),
                            (float) (endPoint.pointY - arrowSize * Math.sin((angle + 30) * Math.PI / 180))
                    );
                    outlineInsidePath.close();
                    drawLineWithArrowOutlineObject.outlinePath = outlineInsidePath;
                }
            }
            break;
            //通道线
            case CHANNEL: {
                if (drawLine.points.size() == 3) {
                    // The slope comes from points 0 and 1. The middle line passes through point 1
                    // and one outer line passes through point 2.
                    double k = (drawLine.points.get(1).pointY - drawLine.points.get(0).pointY) / (drawLine.points.get(1).pointX - drawLine.points.get(0).pointX);
                    List<PointF> secondPoints = getRayIntersectionsX(drawLinePaintView, drawLine.points.get(1).pointX, drawLine.points.get(1).pointY, k);
                    List<PointF> thirdPoints = getRayIntersectionsX(drawLinePaintView, drawLine.points.get(2).pointX, drawLine.points.get(2).pointY, k);
                    removeInfinitePoints(secondPoints);
                    removeInfinitePoints(thirdPoints);
                    ArrayList<PointF> allpoints = new ArrayList<>();
                    // 水平或竖直时部分交点被移除，只镜像剩余的交点
                    int count = Math.min(secondPoints.size(), thirdPoints.size());
                    // Each mirror point is 2·second − third, the reflection of the point-2 hit
                    // through the point-1 hit, so it gives a third line at the same distance on
                    // the other side. Example: with k = 0, the left hits (0,40) on the point-1
                    // line and (0,60) on the point-2 line give (0,20).
                    for (int i = 0; i < count; i++) {
                        allpoints.add(new PointF(thirdPoints.get(i).x - (thirdPoints.get(i).x - secondPoints.get(i).x) * 2,
                                thirdPoints.get(i).y - (thirdPoints.get(i).y - secondPoints.get(i).y) * 2));
                    }
                    // The fill runs along the point-2 line and back along the mirror line, so the
                    // shaded band covers both outer lines with the point-1 line inside it.
                    for (PointF point : thirdPoints) {
                        if (outerPath.isEmpty()) {
                            outerPath.moveTo(point.x, point.y);
                        } else {
                            outerPath.lineTo(point.x, point.y);
                        }
                    }
                    for (int i = allpoints.size() - 1; i >= 0; i--) {
                        PointF point = allpoints.get(i);
                        outerPath.lineTo(point.x, point.y);
                    }
                    // Filtering comes after the fill outline, so only the strokes are limited to
                    // hits inside the view.
                    removePointsOutsideRect(drawLinePaintView, secondPoints);
                    removePointsOutsideRect(drawLinePaintView, thirdPoints);
                    removePointsOutsideRect(drawLinePaintView, allpoints);

                    // The stroke draws three separate contours: the point-1 line, then the point-2
                    // line and the mirror line, each of the last two starting with a moveTo.
                    for (PointF point : secondPoints) {
                        if (path.isEmpty()) {
                            path.moveTo(point.x, point.y);
                        } else {
                            path.lineTo(point.x, point.y);
                        }
                    }
                    for (int i = thirdPoints.size() - 1; i >= 0; i--) {
                        PointF point = thirdPoints.get(i);
                        if (i == thirdPoints.size() - 1) {
                            path.moveTo(point.x, point.y);
                        } else {
                            path.lineTo(point.x, point.y);
                        }
                    }
                    for (int i = allpoints.size() - 1; i >= 0; i--) {
                        PointF point = allpoints.get(i);
                        if (i == allpoints.size() - 1) {
                            path.moveTo(point.x, point.y);
                        } else {
                            path.lineTo(point.x, point.y);
                        }
                    }

                }
            }
            break;
            //圆
            case CIRCLE: {
                if (drawLine.points.size() == 2) {
                    //半径
                    double r = Math.sqrt(Math.pow(drawLine.points.get(1).pointX - drawLine.points.get(0).pointX, 2) + Math.pow((drawLine.points.get(1).pointY - drawLine.points.get(0).pointY), 2));
                    path.addCircle(drawLine.points.get(0).pointX, drawLine.points.get(0).pointY, (float) r, Path.Direction.CCW);
                    outerPath.addCircle(drawLine.points.get(0).pointX, drawLine.points.get(0).pointY, (float) r, Path.Direction.CCW);
                }
            }
            break;
            //射线
            case LINE_RADIAL: {
                if (drawLine.points.size() == 2) {
                    // A ray that starts at point 0, passes through point 1 and is extended to the
                    // view edge.
                    float k = (drawLine.points.get(1).pointY - drawLine.points.get(0).pointY) / (drawLine.points.get(1).pointX - drawLine.points.get(0).pointX);
                    List<PointF> points = getRayIntersectionsX(drawLinePaintView, drawLine.points.get(0).pointX, drawLine.points.get(0).pointY, k);
                    removeInfinitePoints(points);
                    removePointsOutsideRect(drawLinePaintView, points);
                    // The ray is drawn only when exactly two in-view boundary hits remain.
                    if (points.size() == 2) {
                        // d1 and d2 are the distances from the first hit to point 0 and to point
                        // 1. If the first hit is closer to point 0, it lies on the start side, so
                        // the ray ends at the other hit. Example: hits (0,0) and (100,100) with
                        // points (10,10) and (20,20) give d1 ≈ 14.1 and d2 ≈ 28.3, so the ray runs
                        // from (10,10) to (100,100).
                        double d1 = Math.sqrt(Math.pow(points.get(0).x - drawLine.points.get(0).pointX, 2) + Math.pow((points.get(0).y - drawLine.points.get(0).pointY), 2));
                        double d2 = Math.sqrt(Math.pow(points.get(0).x - drawLine.points.get(1).pointX, 2) + Math.pow((points.get(0).y - drawLine.points.get(1).pointY), 2));
                        ArrayList<PointF> listPoints = new ArrayList<>();
                        listPoints.add(new PointF(drawLine.points.get(0).pointX, drawLine.points.get(0).pointY));
                        listPoints.add(d1 < d2 ? points.get(1) : points.get(0));
                        for (PointF point : listPoints) {
                            if (path.isEmpty()) {
                                path.moveTo(point.x, point.y);
                            } else {
                                path.lineTo(point.x, point.y);
                            }
                        }
                    }
                }
            }
            break;
            //线段
            case LINE_SEGMENT: {
                if (drawLine.points.size() == 2) {

                    // A plain segment from point 0 to point 1, with no extension to the edges.
                    for (PooledPoint point : drawLine.points) {
                        if (path.isEmpty()) {
                            path.moveTo(point.pointX, point.pointY);
                        } else {
                            path.lineTo(point.pointX, point.pointY);
                        }
                    }
                }

            }
            break;
            //三角
            case TRIANGLE: {
                if (drawLine.points.size() == 3) {

                    // The stroke is closed into a triangle; the fill outline is left open, and
                    // filling closes it implicitly.
                    for (PooledPoint point : drawLine.points) {
                        if (path.isEmpty()) {
                            path.moveTo(point.pointX, point.pointY);
                            outerPath.moveTo(point.pointX, point.pointY);
                        } else {
                            path.lineTo(point.pointX, point.pointY);
                            outerPath.lineTo(point.pointX, point.pointY);
                        }
                    }
                    path.close();

                }
            }
            break;
            //值填充区间的
            case GOLDEN: {
                if (drawLine.points.size() == 2) {
                    // Two horizontal lines at the y of point 0 and point 1 span the view from
                    // getLeft() to getRight(). The fill passes through both points, which lie on
                    // those lines, so the shaded area is the strip between them.
                    outerPath.moveTo(drawLinePaintView.getLeft(), drawLine.points.get(0).pointY);
                    outerPath.lineTo(drawLine.points.get(0).pointX, drawLine.points.get(0).pointY);
                    outerPath.lineTo(drawLinePaintView.getRight(), drawLine.points.get(0).pointY);
                    outerPath.lineTo(drawLinePaintView.getRight(), drawLine.points.get(1).pointY);
                    outerPath.lineTo(drawLine.points.get(1).pointX, drawLine.points.get(1).pointY);
                    outerPath.lineTo(drawLinePaintView.getLeft(), drawLine.points.get(1).pointY);

                    // Each horizontal is its own contour, started with moveTo, so the stroke draws
                    // no vertical sides.
                    path.moveTo(drawLinePaintView.getLeft(), drawLine.points.get(0).pointY);
                    path.lineTo(drawLinePaintView.getRight(), drawLine.points.get(0).pointY);
                    path.moveTo(drawLinePaintView.getLeft(), drawLine.points.get(1).pointY);
                    path.lineTo(drawLinePaintView.getRight(), drawLine.points.get(1).pointY);
                }
            }
            break;
            case VERTICAL_LINE: {
                if (drawLine.points.size() == 1) {
                    PooledPoint point = drawLine.points.get(0);
                    // A full-height line at the point's x, from getTop() to getTop() +
                    // getHeight().
                    path.moveTo(point.pointX, drawLinePaintView.getTop());
                    path.lineTo(point.pointX, drawLinePaintView.getTop() + drawLinePaintView.getHeight());
                }
            }
            break;
            case HORIZONTAL_LINE:
            case PRICE_ALERT: {
                if (drawLine.points.size() == 1) {
                    PooledPoint point = drawLine.points.get(0);
                    // A full-width line at the point's y, from getX() (which includes translation)
                    // to getX() + getWidth(); both cases share this code.
                    path.moveTo(drawLinePaintView.getX(), point.pointY);
                    path.lineTo(drawLinePaintView.getX() + drawLinePaintView.getWidth(), point.pointY);
                }
            }
            break;

            default:
                break;
        }

    }

    /**
     * 获取直线与View四条边界所在直线的交点（不做范围过滤）
     */
    public static List<PointF> getRayIntersectionsX(DrawLinePaintView drawLinePaintView, float x1, float y1, double k) {
        // Returns four hits, in the order left, bottom, top, right, of the line y = k·(x − x1) +
        // y1 with the lines through the view's edges as given by getLeft, getTop, getRight and
        // getBottom. Hits may lie outside the view. A slope of 0 makes the bottom and top x values
        // infinite, and an infinite slope does the same for the left and right y values, unless
        // the matching numerator is also zero.
        List<PointF> intersections = new ArrayList<>();

        // 获取View的边界位置
        int left = drawLinePaintView.getLeft();
        int top = drawLinePaintView.getTop();
        int right = drawLinePaintView.getRight();
        int bottom = drawLinePaintView.getBottom();

        // 定义直线方程
        // 直线方程: y = k * (x - x1) + y1

        //左侧
        PointF intersectLeft = new PointF(
                (float) left,
                (float) -((x1 - left) * k - y1));
        intersections.add(intersectLeft);
        //底部
        PointF intersectBottom = new PointF(
                (float) -((y1 - bottom) / k - x1),
                (float) bottom
        );
        intersections.add(intersectBottom);
        //顶部
        PointF intersectTop = new PointF(
                (float) -((y1 - top) / k - x1),
                (float) top
        );
        intersections.add(intersectTop);
        //右侧
        PointF intersectRight = new PointF(
                (float) right,
                (float) -(k * (x1 - right) - y1)
        );
        intersections.add(intersectRight);

        return intersections;
    }

    /**
     * 获取直线与View边界的交点，只保留落在边界范围内的点
     */
    public static List<PointF> getRayIntersectionsY(DrawLinePaintView drawLinePaintView,
                                            float x1, float y1, double k) {
        // Uses the same line equation, but keeps a hit only if it falls on the edge segment
        // itself, in the order top, bottom, left, right. A line through a corner yields that
        // corner twice, once for each edge. Example: k = 1 through (10,10) in a view spanning 0,0
        // to 100,100 keeps (0,0), (100,100), (0,0) and (100,100).
        List<PointF> intersections = new ArrayList<>();

        // 获取View的边界位置
        int left = drawLinePaintView.getLeft();
        int top = drawLinePaintView.getTop();
        int right = drawLinePaintView.getRight();
        int bottom = drawLinePaintView.getBottom();

        // 定义直线方程
        // x = x1 + (y - y1) / k
        // x = -((y1 - top) / k - x1)

        //顶部
        double topX = -((y1 - top) / k - x1);
        if (topX >= left && topX <= right) {
            intersections.add(new PointF((float) topX, (float) top));
        }

        //底部
        double bottomX = -((y1 - bottom) / k - x1);
        if (bottomX >= left && bottomX <= right) {
            intersections.add(new PointF((float) bottomX, (float) bottom));
        }

        //左侧
        double leftY = -((x1 - left) * k - y1);
        if (leftY >= top && leftY <= bottom) {
            intersections.add(new PointF((float) left, (float) leftY));
        }
        //右侧
        double rightY = -(k * (x1 - right) - y1);
        if (rightY >= top && rightY <= bottom) {
            intersections.add(new PointF((float) right, (float) rightY));
        }

        return (intersections);
    }

    /**
     * Drops points with an infinite coordinate, such as the edge hits of horizontal or vertical
     * lines. It removes them through the iterator, so the list can change while being walked; the
     * list must be modifiable.
     */
    public static void removeInfinitePoints(List<PointF> points) {
        Iterator<PointF> iterator = points.iterator();
        while (iterator.hasNext()) {
            PointF point = iterator.next();
            if (Double.isInfinite(point.x) || Double.isInfinite(point.y)) {
                iterator.remove();
            }
        }
    }

    public static void removePointsOutsideRect(DrawLinePaintView drawLinePaintView, List<PointF> points) {
        Rect rect = new Rect();
        drawLinePaintView.getDrawingRect(rect);
        // Rect.contains excludes the right and bottom edges, so both are pushed out by one pixel
        // to keep hits that lie exactly on them. Coordinates are truncated to int before the test,
        // so x = 100.7 is tested as 100.
        rect.set(rect.left, rect.top, rect.right + 1, rect.bottom + 1);
        Iterator<PointF> iterator = points.iterator();
        while (iterator.hasNext()) {
            PointF point = iterator.next();
            if (!rect.contains((int) point.x, (int) point.y)) {
                iterator.remove();
            }
        }
    }

    /**
     * Hooks for press and drag. They are empty by default, so tools that react only to release
     * need not override them.
     */
    public void onTouchDown(MotionEvent event) {
    }

    public void onTouchMove(MotionEvent event) {
    }

    /**
     * Called on ACTION_UP; each subclass adds a snapped point to pendingLine here.
     */
    public abstract void onTouchUp(MotionEvent event);

}
