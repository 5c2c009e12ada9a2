/*
 * Turns touches on the drawing layer over a stock chart into edits of drawn shapes. onTouchDown
 * hit-tests the editing line's points, label and resize handle through needCreateNewDrawLine, then
 * every shape through isPositionOnShape, and records the chosen mode in touchState. onTouchMove
 * reads touchState to drag one point, move the whole shape, move a label or resize text, each from
 * the offset of nextPoint to currentPoint. onTouchUp snaps the points to chart data, records a
 * transform step when the data position changed, and may open the label editor. Most methods first
 * ask PatchProxy and return its result when it reports the call as supported.
 */
package app.drawline2;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.chart.drawline.DrawAction;
import app.chart.drawline.DrawLineType;
import app.chartutil.QuoteFormat;
import app.chartutil.UnitUtils;
import event.DrawLineChangeEvent;
import app.stockchart.drawline.LineViewTouchHandler;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import drawline.shape.BaseShape;
import drawline.shape.TextLabelDrawLine;
import geom.pool.PooledPoint;
import org.greenrobot.eventbus.EventBus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 画线工具类
 */
public final class DrawLineTouchHandler extends DrawLineTool {
    /**
     * Shared by the PatchProxy calls of this class's own methods; the calls on shapes pass
     * TextLabelDrawLine's or BaseShape's field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written on touch down by needCreateNewDrawLine and isPositionOnShape and read by
     * onTouchMove. calculateTextShape can reset it to 0 in mid-gesture, after which no onTouchMove
     * branch matches and the shape stays put.
     */
    public int touchState; //触摸状态 0:处于无线状态 1:拖动画线 2:拖动点 3 拖动文本 4 拖动手柄
    /**
     * Holds the exact object from editingLine.points grabbed in state 2. modifyBaseShapeTouchData
     * compares it by identity, and onTouchUp clears it.
     */
    public PooledPoint hitPoint = null;//点击的点

    public DrawLineTouchHandler(DrawLinePaintView view) {
        super(view);
    }


    /**
     * 手指按下
     *
     * @param event
     */
    @Override
    public void onTouchDown(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "87448a92bdae420f488906e10d5e8e27", new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starting nextPoint as the same object as downPoint means a tap with no move leaves their
        // tag and weight equal, which onTouchUp reads as "no movement".
        nextPoint = downPoint;

        float x = event.getX();
        float y = event.getY();
        //已经存在线条，判断是否点击到点
        boolean needCreateNew = needCreateNewDrawLine(x, y);//是否需要创建新的线条
        if(needCreateNew){
            DrawLineTool.addNewDrawLine(dataContainer);
            drawLineView.invalidate();
        }else{
            // Sets touchState to 0, 1 or 3 and selects the last matching shape in the container.
            BaseShape shape = isPositionOnShape(event.getX(), event.getY());
            if(shape!=null){
                DrawLineTool.addNewDrawLine(dataContainer);
            }else{
                // Tapping empty space clears the selection; isMultiSelect keeps whether a
                // selection existed just before.
                drawLineView.isMultiSelect = drawLineView.getSelectDrawLineShapeData()!=null;
                drawLineView.setSelectDrawLineShapeData(null);
            }
        }
    }
    /**
     * 手指滑动
     *
     * @param event
     */
    @Override
    public void onTouchMove(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "073df3faf4969a117f188240f6da6e81", new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseShape baseShape = dataContainer.editingLine;
        // With no editing line the move is ignored and the parent keeps its chance to intercept
        // the gesture.
        if (baseShape == null) {
            return;
        }
        // Keeps the parent view from taking over the rest of the gesture while a shape is being
        // edited.
        drawLineView.getParent().requestDisallowInterceptTouchEvent(true);
        if (touchState == 2) {  //触摸点
            // The listener is cast to LineViewTouchHandler; true here is paired with false in
            // onTouchUp.
            if (drawLineView.getMagnifierVisibleListener() != null) {
                ((LineViewTouchHandler) drawLineView.getMagnifierVisibleListener()).onLineTouch(event, true);
            }
            float x = event.getX();
            // Clamps X to the first or last candle before the crosshair lookup, so a dragged point
            // can't land outside the data.
            x = formatTouchPoint(x);
            // The crosshair result supplies the tag, weight and label that
            // modifyBaseShapeTouchData copies into the hit point.
            nextPoint = drawLineView.getStockChartView().getCrosshairInfo(x, event.getY(), true);
            modifyBaseShapeTouchData(baseShape);

        } else if (touchState == 1) {  //拖动画线
            // Raw finger position; the shape moves by nextPoint minus currentPoint.
            nextPoint = PooledPoint.obtain(event.getX(), event.getY());
            // 边界计算
            calculateShapeBoundary(baseShape);

            moveBaseShape(baseShape);

        } else if (touchState == 3) {
            nextPoint = PooledPoint.obtain(event.getX(), event.getY());
            // Only the label centre moves; the shape's points are left unchanged.
            calculateLabelPoint(baseShape);

        } else if (touchState == 4) {
            nextPoint = PooledPoint.obtain(event.getX(), event.getY());
            // needCreateNewDrawLine sets state 4 only when the editing line is a
            // TextLabelDrawLine, so this cast holds for that path.
            calculateTextShape((TextLabelDrawLine) baseShape);
        }

        // Redraws after every move that reaches here, even when touchState matched no branch.
        drawLineView.invalidate();
    }

    /**
     * 将触摸点X坐标限制在数据范围内
     * @param x 触摸点X坐标
     * @return 限制后的X坐标
     */
    private float formatTouchPoint(float x) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x)}, this, changeQuickRedirect, false, "c5440595c65373e6eb1f32368bc0518c", new Class[]{Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        StockChartView stockChartView = drawLineView.getStockChartView();
        if (stockChartView.getStockChartData() != null) {
            int length = stockChartView.getStockChartData().getLength();
            int index = (int) Math.floor(x / (stockChartView.getStockViewPort().getContentRect().width() / length));
            if (index < 0) {
                x = stockChartView.getCandleCenterX(0);
            }
            int lastIndex = length - 1;
            if (index > lastIndex) {
                x = stockChartView.getCandleCenterX(lastIndex);
            }
        }
        return x;
    }

    /**
     * 触摸点值计算
     * @param baseShape
     */
    private void modifyBaseShapeTouchData(BaseShape baseShape) {
        if (PatchProxy.proxy(new Object[]{baseShape}, this, changeQuickRedirect, false, "307fabf28ad51ec5ddc0e7b79434d3f7", new Class[]{BaseShape.class}, Void.TYPE).isSupported) {
            return;
        }
        List<PooledPoint> pooledPoints = baseShape.points;
        if (pooledPoints != null) {
            for (PooledPoint pooledPoint : pooledPoints) {
                // This is a reference comparison, so a different PooledPoint with the same
                // coordinates is skipped.
                if (hitPoint != pooledPoint) continue;

                StockChartView stockChartView = drawLineView.getStockChartView();
                PooledPoint drawPoint = stockChartView.getCrosshairInfoAt(
                        nextPoint.weight,
                        nextPoint.tag,
                        nextPoint.label
                );
                //通过tag查找pooledpoint的X坐标
                pooledPoint.pointX = drawPoint.pointX;
                pooledPoint.pointY = drawPoint.pointY;
                pooledPoint.label = nextPoint.label;
                pooledPoint.tag = nextPoint.tag;
                pooledPoint.weight = nextPoint.weight;
                // Example: a drag above the view's top pins pointY to getTop() and sets the weight
                // to the left axis maximum, so the stored price agrees with the pinned pixel. The
                // bottom edge works the same way with the axis minimum.
                if (pooledPoint.pointY < drawLineView.getTop()) { // 画线超出上边界
                    pooledPoint.pointY = drawLineView.getTop();
                    pooledPoint.weight = stockChartView.getLeftAxis().maximum;
                }
                if (pooledPoint.pointY > drawLineView.getBottom()) { // 画线超出下边界
                    pooledPoint.pointY = drawLineView.getBottom();
                    pooledPoint.weight = stockChartView.getLeftAxis().minimum;
                }
                if (baseShape instanceof TextLabelDrawLine) {
                    TextLabelDrawLine textDrawLine = (TextLabelDrawLine) baseShape;
                    // With labelStyle == 1 the text shows the dragged point's price, using the
                    // precision for this stock type and symbol.
                    if (textDrawLine.labelStyle == 1) {
                        // The price label is refreshed on every move, so it tracks the point while
                        // the finger drags it.
                        textDrawLine.text = QuoteFormat.formatWithDigits(pooledPoint.weight,
                                QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()));
                    }
                }
            }
            // Runs once after the loop, even if no point matched hitPoint.
            buildPath(drawLineView,baseShape);
        }
    }
    /**
     * 拖动画线计算以及边界
     * @param baseShape
     */
    private void calculateShapeBoundary(BaseShape baseShape) {
        // Decides whether this move may shift the shape horizontally. It can only cancel the X
        // part of the move by copying currentPoint.pointX into nextPoint.pointX; it never changes
        // the points.
        if (PatchProxy.proxy(new Object[]{baseShape}, this, changeQuickRedirect, false, "215773e57ddd0532317f658b63f0f33d", new Class[]{BaseShape.class}, Void.TYPE).isSupported) {
            return;
        }
        StockChartView stockChartView = drawLineView.getStockChartView();
        SFStockChartData stockChartData = stockChartView.getStockChartData();
        if (stockChartData != null && !baseShape.points.isEmpty()) {
            // The first point's label chooses between the two ways of testing the edges:
            // projecting indices, or checking stored tags.
            if (TextUtils.isEmpty(baseShape.points.get(0).label)) {
                // 标签为空时，按移动后的索引范围做边界处理
                int length = Math.max(stockChartData.getLength() - 1, stockChartData.getDataItems().size() - 1);
                for (PooledPoint pooledPoint : baseShape.points) {
                    // 移动方向向左
                    if (nextPoint.pointX < currentPoint.pointX) {
                        PooledPoint family = stockChartView.getCrosshairInfo(nextPoint.pointX - currentPoint.pointX + pooledPoint.pointX,
                                pooledPoint.pointY, true);
                        if (family.tag < 0) {
                            // 移动后索引小于0，超出左边界
                            nextPoint.pointX = currentPoint.pointX;// 锁死X坐标，防突破边界
                            // One point past the edge is enough to block the whole shape, so the
                            // loop stops.
                            break;
                        }
                    }

                    if (nextPoint.pointX > currentPoint.pointX) {
                        PooledPoint family = stockChartView.getCrosshairInfo(nextPoint.pointX - currentPoint.pointX + pooledPoint.pointX,
                                pooledPoint.pointY, true);
                        if (family.tag > length) {
                            // 移动后索引大于最后一个数据的索引，超出右边界
                            nextPoint.pointX = currentPoint.pointX;// 锁死X坐标，防突破边界
                            break;
                        }
                    }
                }
            } else {
                // Labelled points are tested by the tag they already hold, not by projection. The
                // right limit is the last data item; startIndex is the visible item count minus
                // the chart data length.
                int length = stockChartData.getDataItems().size() - 1;
                int startIndex = stockChartView.getStockChartData().getVisibleDataItems().size() - stockChartData.getLength();

                for (PooledPoint pooledPoint : baseShape.points) {

                    //限制移动范围的边界
                    if (nextPoint.pointX < currentPoint.pointX
                            && pooledPoint.tag == length) {
                        // 向左移动且点位于最后一个数据上，锁死X坐标，防突破左右边界
                        nextPoint.pointX = currentPoint.pointX;
                        break;
                    } else if (nextPoint.pointX > currentPoint.pointX && pooledPoint.tag == startIndex) {
                        // 向右移动且点位于起始索引上，锁死X坐标
                        nextPoint.pointX = currentPoint.pointX;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 整体平移画线，并按新坐标重新计算点的数据
     * @param baseShape
     */
    private void moveBaseShape(BaseShape baseShape) {
        // Shifts every point by the same pixel offset, then rereads its tag, weight and label at
        // the new spot. drawPoint.pointX is not copied back, so the shape follows the finger
        // smoothly; onTouchUp does the horizontal snap.
        if (PatchProxy.proxy(new Object[]{baseShape}, this, changeQuickRedirect, false, "c50e9d1f25d0f67bf649134cc892ff6c", new Class[]{BaseShape.class}, Void.TYPE).isSupported) {
            return;
        }
        List<PooledPoint> pooledPoints = baseShape.points;
        StockChartView stockChartView = drawLineView.getStockChartView();
        for (PooledPoint pooledPoint : pooledPoints) {
            pooledPoint.pointX = nextPoint.pointX - currentPoint.pointX + pooledPoint.pointX;
            pooledPoint.pointY = nextPoint.pointY - currentPoint.pointY + pooledPoint.pointY;
            PooledPoint drawPoint = stockChartView.getCrosshairInfo(pooledPoint.pointX, pooledPoint.pointY, true);
            pooledPoint.tag = drawPoint.tag;
            pooledPoint.weight = drawPoint.weight;
            pooledPoint.label = drawPoint.label;
        }
        // The path must be rebuilt, or the drawing would still show the old position.
        buildPath(drawLineView, baseShape);
    }

    /**
     * 修改 label 文字位置
     *
     * @param baseShape
     */
    private void calculateLabelPoint(BaseShape baseShape) {
        // Only reached in state 3, which this class sets only for a TextLabelDrawLine. The label
        // centre moves by the finger offset with no clamping.
        TextLabelDrawLine textDrawLine = (TextLabelDrawLine) baseShape;
        PooledPoint labelPoint = textDrawLine.labelCenter;
        labelPoint.pointX = nextPoint.pointX - currentPoint.pointX + labelPoint.pointX;
        labelPoint.pointY = nextPoint.pointY - currentPoint.pointY + labelPoint.pointY;
    }

    private void calculateTextShape(TextLabelDrawLine textDrawLine) {
        // Resizes a text label by dragging its handle. The label centre moves by half the X offset
        // while layoutWidth changes by the full offset, so the label's far edge stays in place.
        // Example: centre 150, width 100 (edges 100..200), offset +10 with firstPoint left of the
        // centre gives centre 155, width 110, edges 100..210.
        if (PatchProxy.proxy(new Object[]{textDrawLine}, this, changeQuickRedirect, false, "a17dd95613e8ce3b837be022336eb1c8", new Class[]{TextLabelDrawLine.class}, Void.TYPE).isSupported) {
            return;
        }
        float offsetX;
        ArrayList<PooledPoint> pooledPoints = textDrawLine.points;

        PooledPoint p0 = pooledPoints.get(0);
        PooledPoint p1 = pooledPoints.get(1);

        //文字宽度小于最小宽度时，限制拖动方向
        if (textDrawLine.layoutWidth < textDrawLine.minTextWidth) {
            // Below the minimum width, one drag direction is blocked by zeroing the offset.
            // Example: p0.x 200 and p1.x 100 with a +5 drag gives an offset of 0. With p0 left of
            // p1, a negative drag is the one blocked.
            if (p0.pointX > p1.pointX) {
                if ((nextPoint.pointX - currentPoint.pointX) > 0) {
                    nextPoint.pointX = currentPoint.pointX;
                }
            } else {
                if ((nextPoint.pointX - currentPoint.pointX) < 0) {
                    nextPoint.pointX = currentPoint.pointX;
                }
            }
        }
        offsetX = nextPoint.pointX - currentPoint.pointX;

        // A second PatchProxy check, keyed on the shape's own redirect field; when supported it
        // returns before the centre or width changes.
        if (PatchProxy.proxy(new Object[]{this, new Float(offsetX)}, textDrawLine, TextLabelDrawLine.changeQuickRedirect, false, "3eebc20f9b2d566e648c7f4af61d8104", new Class[]{DrawLineTouchHandler.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PooledPoint firstPoint = textDrawLine.points.get(0);
        textDrawLine.labelCenter.pointX += offsetX / 2.0F;
        // A direction of 0 means none is set yet. The first resize fixes it: -1 when firstPoint is
        // right of the moved centre, otherwise 1.
        if (textDrawLine.textDirection == 0) {
            if (firstPoint.pointX > textDrawLine.labelCenter.pointX) {
                textDrawLine.textDirection = -1;
            } else {
                textDrawLine.textDirection = 1;
            }
        }
        /**
         * 以第一个点的位置作为移动判断和宽度变化判断依据
         */
        if (touchState == 4) {
            // When the centre crosses firstPoint against the recorded direction, the centre move
            // is undone, the width is left as it was, and touchState becomes 0. The resize then
            // stops for the rest of the gesture.
            if ((textDrawLine.textDirection == 1 && firstPoint.pointX > textDrawLine.labelCenter.pointX) ||
                    (textDrawLine.textDirection == -1 && firstPoint.pointX <= textDrawLine.labelCenter.pointX)) {
                //恢复TextLabelDrawLine.labelCenter.pointX的位置
                textDrawLine.labelCenter.pointX -= offsetX / 2;
                touchState = 0;
            } else {
                // Which side firstPoint is on decides whether the same offset widens or narrows
                // the label, so the edge at firstPoint's side stays put.
                if (firstPoint.pointX > textDrawLine.labelCenter.pointX) {
                    textDrawLine.layoutWidth -= offsetX;
                } else {
                    textDrawLine.layoutWidth += offsetX;
                }
            }
        } else {
            if (firstPoint.pointX > textDrawLine.labelCenter.pointX) {
                textDrawLine.layoutWidth -= offsetX;
            } else {
                textDrawLine.layoutWidth += offsetX;
            }
        }

    }

    /**
     * 手指放开
     *
     * @param event
     */
    @Override
    public void onTouchUp(MotionEvent event) {
        // Ends a gesture: notifies the magnifier, snaps the points, then either records an undo
        // step or drops one, and finally may open the label editor.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "cbc05071237f9396929a81725f563006", new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (drawLineView.getMagnifierVisibleListener() != null) {
            ((LineViewTouchHandler) drawLineView.getMagnifierVisibleListener()).onLineTouch(event, false);
        }

        BaseShape baseShape = dataContainer.editingLine;
        // Cleared first, so a later drag can't reach a point from this gesture.
        hitPoint = null;

        if (baseShape != null) {
            // 松手后按坐标重新计算点的数据并重建路径
            if (!PatchProxy.proxy(new Object[]{drawLineView}, baseShape, BaseShape.changeQuickRedirect, false, "4c6bb7ab4ff533bb69f87076357a432b", new Class[]{DrawLinePaintView.class}, Void.TYPE).isSupported) {
                StockChartView stockChartView = drawLineView.getStockChartView();
                for (PooledPoint pooledPoint : baseShape.points) {
                    // Passing false and copying pointX snaps each point horizontally to the data.
                    // pointY is kept, so the vertical position stays where the finger left it.
                    PooledPoint drawPoint = stockChartView.getCrosshairInfo(pooledPoint.pointX, pooledPoint.pointY, false);
                    pooledPoint.pointX = drawPoint.pointX;
                    pooledPoint.tag = drawPoint.tag;
                    pooledPoint.weight = drawPoint.weight;
                    pooledPoint.label = drawPoint.label;
                }
                // The path is rebuilt through the view's DrawLineShape rather than
                // DrawLineTool.buildPath.
                drawLineView.getDrawLineShape().buildPath(drawLineView, baseShape);
            }
            // Movement is judged by data position, not pixels: a drag that leaves tag and weight
            // the same counts as no move. A plain tap leaves nextPoint as the same object as
            // downPoint, so it always counts as no move.
            if (downPoint.tag != nextPoint.tag || downPoint.weight != nextPoint.weight)//有移动，保存
            {
                // The TRANSFORM snapshot goes to stepController, and a DrawLineChangeEvent is
                // posted on the default EventBus for subscribers.
                DrawAction drawDataSaveCache = baseShape.createDrawData(DrawAction.ActionType.TRANSFORM);
                stepController.record(drawDataSaveCache);

                // 发送画线变更通知
                EventBus.getDefault().post(new DrawLineChangeEvent());
            }else  {
                //不是移动点，取消记录
                if (!baseShape.shapeStack.isEmpty()) {
                    // Without a move, the newest shapeStack entry is dropped; the empty check
                    // keeps pop from failing on an empty stack.
                    baseShape.shapeStack.pop();
                }
            }

            // 点击文字线
            if (baseShape instanceof TextLabelDrawLine) {
                // The editor can only open for the line that the data container already holds as
                // selected.
                if (drawLineView.getDrawDataContainer().selectedLine == baseShape) {
                    TextLabelDrawLine textLabelDrawLine = (TextLabelDrawLine) baseShape;
                    if (textLabelDrawLine.labelStyle == 0) {
                        // Opens the text editor only for an already selected label with labelStyle
                        // == 0, and only when the finger moved less than the system touch slop on
                        // both axes.
                        int scale = ViewConfiguration.get(drawLineView.getContext()).getScaledTouchSlop();
                        if (textLabelDrawLine.hitTest(event.getX(), event.getY())
                                && Math.abs(downPoint.pointX - nextPoint.pointX) < scale
                                && Math.abs(downPoint.pointY - nextPoint.pointY) < scale) {
                            textLabelDrawLine.showEditDialog(drawLineView, textLabelDrawLine.text);
                        }
                    }
                }
            }
        }
    }

    public final double distance(float x1, float y1, float x2, float y2) {
        // Plain Euclidean distance. The squares are summed in float before the square root is
        // taken in double.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x1), new Float(y1), new Float(x2), new Float(y2)}, this, changeQuickRedirect, false, "a1340827c46968f6f6bd11ec1379c9c3", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Double.TYPE);
        if (result.isSupported) {
            return (Double) result.result;
        }
        float distance = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        return Math.sqrt(distance);
    }

    /**
     * 判断是否点中当前编辑画线的点
     *
     * @return true 点中
     */
    private boolean needCreateNewDrawLine(float x, float y) {
        // Tests only the editing line, point by point in index order, and returns at the first
        // hit. For a TextLabelDrawLine the handle is tested at i = 0, before point 0: a finger
        // within reach of both gives state 4, not 2. Point 1 of a text label gives state 3 (label
        // drag) instead of a point drag. hitPoint is set only in state 2.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, "32c14c66d9d586cecf66a740ce8758e9", new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        BaseShape baseShape = dataContainer.editingLine;
        // With no editing line or no points, the result is false and touchState is left for
        // isPositionOnShape to set.
        if (baseShape != null && baseShape.points != null) { //已经存在线条，判断是否点击到点
            for (int i = 0; i < baseShape.points.size(); i++) {
                if (baseShape instanceof TextLabelDrawLine) {
                    TextLabelDrawLine textLabelDrawLine = (TextLabelDrawLine) baseShape;
                    if (i == 1 && isPointNearby(textLabelDrawLine.points.get(1), x, y)) {
                        touchState = 3;//拖动标签
                        return true;
                    }
                    if (isPointNearby(textLabelDrawLine.handlePoint, x, y)) {
                        // 拖大小
                        touchState = 4;
                        return true;
                    }
                }

                PooledPoint point = baseShape.points.get(i);
                if (isPointNearby(point, x, y)) { // 选中点，处于点击状态
                    hitPoint = point;
                    touchState = 2;
                    return true;
                }
            }
        }
        return false;
    }

    private BaseShape isPositionOnShape(float x, float y) {
        // Resets touchState to 0, then walks a copy of the container's items from last to first,
        // so the last matching item wins and list changes during the loop don't affect the walk.
        // The hit shape is selected and returned; null means nothing was hit.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, "fd222a4087f8dd5885bd4451d6dd194e", new Class[]{Float.TYPE, Float.TYPE}, BaseShape.class);
        if (result.isSupported) {
            return (BaseShape) result.result;
        }
        touchState = 0;
        ArrayList<BaseShape> graffiticolaList = new ArrayList<>(dataContainer.getItems());
        for (int j = graffiticolaList.size() - 1; j >= 0  ; j--) {
            BaseShape baseShape = graffiticolaList.get(j);
            if(isPointOnShapeWithScale(baseShape,x,y)) {
                touchState = 1;//在现有的画线上
                drawLineView.setSelectDrawLineShapeData(baseShape);
                // A touch inside the text box turns a whole-shape drag into a label drag.
                if (baseShape instanceof TextLabelDrawLine && ((TextLabelDrawLine) baseShape).hitTest(x, y)) {
                    touchState = 3;
                }
                return baseShape;
            }
        }
        return  null;
    }

    /**
     * 缩放容差 判断是点是否在画线内
     *
     * @param x
     * @param y
     * @return 命中的点击
     */
    private boolean isPointOnShapeWithScale(BaseShape baseShape,float x, float y) {
        // Picks a hit test by the ordinal of the shape's type. Null or hidden shapes never hit,
        // and ordinals not listed return false. Every branch reads points 0 and often 1, so those
        // points must exist.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseShape, new Float(x), new Float(y)}, this, changeQuickRedirect, false, "85293091c8a949d5f14abd4ff80447d9", new Class[]{BaseShape.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (baseShape == null || baseShape.hidden)
            return false;
        DrawLineType drawType = baseShape.shapeConfig;
        PooledPoint bottomPoint;
        // 按画线类型的序号分组判断
        switch (drawType.ordinal()) {
            case 0:
            case 7:
            case 11:
            case 12:
                // These types are tested against the line through points 0 and 1, with no range
                // check.
                return isPointOnShape(drawType, baseShape.points.get(0), baseShape.points.get(1), x, y, false);
            case 1:
            case 3:
            case 8:
            case 13:
            case 14:
                // These types hit inside their fill area or near the line between points 0 and 1.
                return isOnShapeRectangleRegion(baseShape, x, y);
            case 2: {
                RectF rectF = new RectF();
                // When the path is an axis-aligned rectangle, a tap inside it hits, and so does
                // one near either of the two edges that start at point 0. Any other path falls
                // back to the bounded two-point test.
                if (baseShape.linePath.isRect(rectF)) {
                    PooledPoint startPoint = baseShape.points.get(0);
                    PooledPoint endPoint = baseShape.points.get(1);
                    return rectF.contains(x, y)
                            || isPointOnShape(drawType, startPoint, PooledPoint.obtain(startPoint.pointX, endPoint.pointY), x, y, true)
                            || isPointOnShape(drawType, startPoint, PooledPoint.obtain(endPoint.pointX, startPoint.pointY), x, y, true);
                }
                return isPointOnShape(drawType, baseShape.points.get(0), baseShape.points.get(1), x, y, true);
            }
            case 4:
            case 10: {
                // These types must be TextLabelDrawLine objects. They hit on the segment from
                // point 0 to lineEnd or inside the text box.
                TextLabelDrawLine textLabelDrawLine = (TextLabelDrawLine) baseShape;
                return isPointOnShape(drawType, baseShape.points.get(0), textLabelDrawLine.lineEnd, x, y, true)
                        || textLabelDrawLine.hitTest(x, y);
            }
            case 5:
            case 9:
                // A second point one pixel to the right gives a horizontal direction through point
                // 0, with no range check.
                bottomPoint = PooledPoint.obtain(baseShape.points.get(0).pointX + 1, baseShape.points.get(0).pointY);
                return isPointOnShape(drawType, baseShape.points.get(0), bottomPoint, x, y, false);
            case 6:
                // A second point one pixel below gives the same X for both points, so the vertical
                // slope branch in isPointOnShape is taken.
                bottomPoint = PooledPoint.obtain(baseShape.points.get(0).pointX, baseShape.points.get(0).pointY + 1);
                return isPointOnShape(drawType, baseShape.points.get(0), bottomPoint, x, y, false);
            default:
                return false;
        }
    }

    /**
     * 判断点是否在画线的填充区域内或线上
     */
    private boolean isOnShapeRectangleRegion(BaseShape baseShape, float x, float y) {
        // The fill path's bounds are used as the clip for Region.setPath, so the region covers the
        // whole filled area. The tap is truncated to whole pixels for contains.
        RectF rectF = new RectF();
        baseShape.fillPath.computeBounds(rectF, true);
        Region r = new Region();
        r.setPath(baseShape.fillPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        // A tap outside the fill still hits if it is near the line through points 0 and 1.
        return r.contains((int) x, (int) y) || isPointOnShape(baseShape.shapeConfig, baseShape.points.get(0), baseShape.points.get(1), x, y, false);
    }


    /**
     * 判断两个点是否足够近，在有限范围内
     *
     * @param point
     * @param x
     * @param y
     * @return
     */
    public final boolean isPointNearby(PooledPoint point, float x, float y) {
        // The reach is 18 dp converted to pixels. The distance is truncated to an int before the
        // <= test. Example: with nearbyPix 54, a distance of 54.9 becomes 54 and counts as a hit.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{point, new Float(x), new Float(y)}, this, changeQuickRedirect, false, "430a6fc12c10e0b0e98bcdb872db54ff", new Class[]{PooledPoint.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean ret = false;
        //可触摸范围18dp
        int nearbyPix = UnitUtils.dpToPx(18.0F);
        float rangeX = Math.abs(point.pointX - x);
        float rangeY = Math.abs(point.pointY - y);
        double range = Math.sqrt(Math.pow(rangeX, 2) + Math.pow(rangeY, 2));
        int rangeInt = (int) range;
        if (rangeInt <= nearbyPix) {
            ret = true;
        }
        return ret;
    }

    /**
     * 判断看点是否和画线命中
     *
     * @param drawType   画线类型
     * @param startPoint 起点
     * @param endPoint   终点
     * @param x          点击位置x
     * @param y          点击位置y
     * @param bound      是否在边界内 true为点击位置的X/Y在起点和终点之间判断
     *                   false不做判断
     * @return 是否命中画线
     */
    public final boolean isPointOnShape(DrawLineType drawType, PooledPoint startPoint, PooledPoint endPoint,
                                   float x, float y, boolean bound) {
        // Builds a pair of points for the shape, takes the tap's distance to the segment between
        // them, and reports a hit below 20 pixels. That tolerance is not scaled from dp as it is
        // in isPointNearby.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawType, startPoint, endPoint, new Float(x), new Float(y), new Byte(bound ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "077fdd7b711041b1160828c03522918c", new Class[]{DrawLineType.class, PooledPoint.class, PooledPoint.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        List<PointF> iPoints;
        boolean isBounded = true;
        if (bound) {
            // The bound passes when either axis of the tap lies strictly between the two points.
            // Example: start (100,100), end (200,300), tap (250,150): X is outside, Y is between,
            // so the test continues. A tap exactly on an endpoint coordinate fails that axis.
            isBounded = (((x > startPoint.pointX) && (x < endPoint.pointX)) || ((x < startPoint.pointX) && (x > endPoint.pointX))
                    || ((y > startPoint.pointY) && (y < endPoint.pointY)) || ((y < startPoint.pointY) && (y > endPoint.pointY)));
        }
        if (isBounded) {
            float k; //计算斜率
            // The same X for both points gets a very large slope, and the same Y a tiny non-zero
            // one, so k is never exactly zero and no division by zero happens.
            if (endPoint.pointX - startPoint.pointX == 0) {
                k = 2.1474836E9F;
            } else {
                float div = (endPoint.pointY - startPoint.pointY);
                if (div == 0) {
                    k = 0.00000001f;
                } else
                    k = div / (endPoint.pointX - startPoint.pointX);
            }
            // Arrows and line segments use the two points themselves as the segment.
            if (drawType == DrawLineType.ARROW || drawType == DrawLineType.LINE_SEGMENT) {
                iPoints = new ArrayList<>();
                iPoints.add(new PointF(startPoint.pointX, startPoint.pointY));
                PointF endP = new PointF(endPoint.pointX, endPoint.pointY);
                iPoints.add(endP);
            } else if (drawType == DrawLineType.LINE_RADIAL) {
                iPoints = new ArrayList<>();
                List<PointF> rayPoints = DrawLineTool.getRayIntersectionsY(drawLineView, startPoint.pointX, startPoint.pointY, k);
                // A ray keeps the intersection on the end point's side of the start. If
                // intersection 0 is nearer the start than the end, intersection 1 is used. Any
                // other intersection count leaves iPoints empty, which is a miss.
                if (rayPoints.size() == 2) {
                    // 取射线方向上的交点
                    PointF leftPoint = rayPoints.get(0);
                    double leftP = Math.sqrt(Math.pow(leftPoint.x - startPoint.pointX, 2) + Math.pow(leftPoint.y - startPoint.pointY, 2));
                    double rightP = Math.sqrt(Math.pow(leftPoint.x - endPoint.pointX, 2) + Math.pow(leftPoint.y - endPoint.pointY, 2));
                    iPoints.add(new PointF(startPoint.pointX, startPoint.pointY));
                    iPoints.add(leftP < rightP ? rayPoints.get(1) : rayPoints.get(0));
                }
            } else {
                // Other types use the full line through endPoint with slope k, cut where the
                // helper finds its intersections.
                iPoints = DrawLineTool.getRayIntersectionsY(drawLineView,endPoint.pointX, endPoint.pointY, k);
            }
            // Anything other than exactly two intersections is a miss.
            if (iPoints.size() != 2) {
                return false;
            }
            float ix0 = iPoints.get(0).x;
            float iy0 = iPoints.get(0).y;
            float ix1 = iPoints.get(1).x;
            float iy1 = iPoints.get(1).y;
            //点到线段的距离
            double distance = distanceFromPointToSegment(ix0,iy0,ix1,iy1,x,y);
            return distance < 20;
        }
        return false;
    }

    /**
     * 计算点到线段的距离
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param x
     * @param y
     * @return
     */
    private double distanceFromPointToSegment(float x1, float y1, float x2, float y2, float x, float y){
        // Uses the triangle of segment length a and the distances b, c from each end to the tap.
        // If the angle at an end is right or obtuse, that end is nearest and its distance is
        // returned. Otherwise the height is found by Heron's formula. Example: segment
        // (0,0)-(10,0), tap (-3,4): c² = 185 ≥ 100 + 25, so it returns b = 5.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x1), new Float(y1), new Float(x2), new Float(y2), new Float(x), new Float(y)}, this, changeQuickRedirect, false, "f7b4be795272134e9d29cd174f72988f", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Double.TYPE);
        if (result.isSupported) {
            return (Double) result.result;
        }
        double a,b,c;
        a = distance(x1,y1,x2,y2); // 线段的长度
        b = distance(x1, y1, x, y); // (x1,y1)到点的距离
        c = distance(x2, y2, x, y); // (x2,y2)到点的距离
        // A zero-length segment makes b equal c, so this test holds and returns b. The division by
        // a below is never reached in that case.
        if (c * c >= a * a + b * b) {
            return b;
        }
        if (b * b >= a * a + c * c) {
            return c;
        }
        // Example: tap (5,4) on segment (0,0)-(10,0) gives b = c ≈ 6.40, p ≈ 11.40 and area ≈ 20,
        // so the height is 2·20/10 = 4.
        double p = (a + b + c) / 2; // 半周长
        double s = Math.sqrt(p * (p - a) * (p - b) * (p - c)); // 海伦公式求面积
        return 2 * s / a; // 返回点到线的距离（利用三角形面积公式求高）
    }


}
