/*
 * Base view for charts with an X axis and left and right Y axes, holding the axes, their
 * renderers, border settings, content offsets, data-group spacing and horizontal scroll state.
 * initialize creates the axes and renderers, and prepareValues, onDraw and setScrollX all
 * dereference them, so it has to run first. prepareValues turns the data's extremes into axis
 * limits and measures the X labels, which sets the shared viewPortHandler's bottomMargin that the
 * drawing code later subtracts. calcMinMax and setScrollX use the per-entry pitch, getGroupSpace
 * plus getDataSetSpace, to get a scroll width and a visible entry window on the data. onDraw draws
 * the background, the X axis parts, the Y axes and finally the border, while onTouchEvent passes
 * events to a ScrollController created on first touch.
 */
package app.chart4;

import app.chart.AxisBase;
import app.chart.LimitLine;
import app.chart.XAxis;
import app.chart.YAxis;
import app.chart.renderer.AxisRenderer;
import app.chart.renderer.YAxisRenderer;
import app.gesture.ScrollController;
import app.gesture.ScrollGestureListener;
import chart.bar.BarSpacing;
import chart.bar.ChartAnimator;
import chart.bar.ChartHelper;
import chart.data.BaseDataSet;
import chart.data.ChartData;
import layout.ContentRectLayout;
import util.TextUtilsHelper;
import util.math.MathUtils;
import util.text.FSize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 轴系图表视图，提供数据接口
 *
 * @param <T> 特定接口数据
 */
public abstract class AxisChartBase<T extends ChartData<? extends BaseDataSet>> extends ChartView<T>
        implements BarSpacing {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call below. When the returned
     * result reports isSupported, the method returns early, with the proxy's result where it has a
     * return value, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Axes and renderers are created in initialize. Each renderer shares the chart's
     * viewPortHandler, so the bottomMargin that the X renderer step sets in prepareValues is what
     * the grid, axis line and limit lines in onDraw subtract.
     */
    public XAxis xAxis;
    public YAxis leftAxis;
    public YAxis rightAxis;
    public AxisRenderer xAxisRenderer;
    public YAxisRenderer leftAxisRenderer;
    public YAxisRenderer rightAxisRenderer;

    // 图表边框
    public int borderWidth;
    /**
     * Applied to borderPaint only inside drawData, so a new color shows on the next draw.
     */
    public int borderColor;
    /**
     * False by default; while false, drawData draws nothing.
     */
    public boolean drawBorder;
    /**
     * Created in initialize as an anti-aliased stroke paint; its color, width and path effect are
     * reset from the fields on every drawData.
     */
    public Paint borderPaint;
    /**
     * Together with rightOffsetX, subtracted from the content width in calcMinMax and
     * calcDataSetSpace, which narrows the width the data groups are spread across.
     */
    public float leftOffsetX = 0.f;
    public float rightOffsetX = 0.f;
    // 上下偏移量，用于设置图表自身的高度
    public float contentTopOffsetX = 0.f;
    /**
     * Exposed through getContentBottomOffsetX; nothing in this class reads the field directly.
     */
    public float contentBottomOffsetX = 0.f;
    // 默认两个相邻数据组间隔
    public float dataSetSpace = 1.0f;
    // 数据组宽度
    public float dataSetWidth = 0.f;
    // 数据组内子数据间隔(课优化成动态值)
    public float dataSetChildSpace = 0.f;
    // 表格滚动距离
    public float scrollDistance;
    // 可视范围
    public int visibleRange = -1;
    // 坐标轴优化
    public boolean coordinatorOptimize = true;
    // 反向显示
    public boolean reverseDisplay;
    // 滚动手势
    public ScrollController<T> touchListener;
    /**
     * Read only when the ScrollController is first created in onTouchEvent, where its negation
     * becomes the controller's scrollStart and scrollOffset. Changing it afterwards does not
     * affect an existing controller.
     */
    public float scrollStartOffset;
    /**
     * Kept here as well as being handed to View, so getOnClickListener can return it.
     */
    public View.OnClickListener onClickListener;

    /**
     * Delegates with a null attribute set.
     */
    public AxisChartBase(Context context) {
        super(context, null);
    }

    public AxisChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化图表数据
     */
    @Override
    public void initialize() {
        // Returning here skips super.initialize and leaves every axis and renderer field null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1e321679307f65e9f3c2e915f646ccb2",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // viewPortHandler is used right after this call, so it must exist once the base
        // initialization returns.
        super.initialize();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The default border width of 1 is mirrored into viewPortHandler.arrowWidth, the same
        // pairing that setBorderWidth keeps.
        borderWidth = 1;
        viewPortHandler.arrowWidth = 1;
        borderPaint.setStrokeWidth(1);
        borderColor = Color.LTGRAY;

        xAxis = new XAxis();
        // The X renderer gets this chart as its barSpacing, so onDraw asks this view, through
        // getBarSpacing(index, labelCount), for the x of every label and grid line.
        xAxisRenderer = new AxisRenderer(viewPortHandler, xAxis);
        // 添加间隔计算器
        xAxisRenderer.barSpacing = this;
        leftAxis = new YAxis();
        leftAxis.axisSide = YAxis.AxisSide.LEFT;
        leftAxisRenderer = new YAxisRenderer(viewPortHandler, leftAxis);
        rightAxis = new YAxis();
        // The right axis starts disabled, so onDraw skips it until a caller enables it through
        // getRightAxis; its limits are still computed in prepareValues.
        rightAxis.enabled = false;
        rightAxis.axisSide = YAxis.AxisSide.RIGHT;
        rightAxisRenderer = new YAxisRenderer(viewPortHandler, rightAxis);
    }

    /**
     * 设置边框宽度 | Set the border width
     */
    public void setBorderWidth(int width) {
        if (PatchProxy.proxy(new Object[]{width}, this, changeQuickRedirect, false, "9a685743e5274d9a921038f2d1e2232f",
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The width also goes to viewPortHandler.arrowWidth right away, but it reaches borderPaint
        // only at the next drawData.
        borderWidth = width;
        viewPortHandler.arrowWidth = width;
    }

    /**
     * 设置边框颜色 | Set the border color
     */
    public void setBorderColor(int color) {
        borderColor = color;
    }

    /**
     * 是否绘制边缘 | Whether to draw the border
     */
    public void setEnableDrawBorder(boolean draw) {
        drawBorder = draw;
    }

    /**
     * 设置Y轴左侧距离 | Sets the left axis offset
     */
    public void setLeftOffsetX(float xOffset) {
        this.leftOffsetX = xOffset;
    }

    /**
     * 设置Y轴右侧距离 | Sets the right axis offset
     */
    public void setRightOffsetX(float xOffset) {
        this.rightOffsetX = xOffset;
    }

    /**
     * 设置图表顶部的偏移距离 | Sets the top offset
     */
    public void setContentTopOffsetX(float offsetX) {
        this.contentTopOffsetX = offsetX;
    }

    /**
     * 设置图表底部偏移距离 | Sets diagram bottom offset
     */
    public void setContentBottomOffsetX(float offsetX) {
        this.contentBottomOffsetX = offsetX;
    }

    /**
     * 设置数据组间的距离 | Sets the space between each set of data
     */
    public void setDataSetSpace(float space) {
        // Zero or negative values fall back to the default of 1. While dataSetWidth is positive,
        // getDataSetSpace overwrites this value with a computed one on every read.
        if (space <= 0) {
            space = 1.0f;
        }
        this.dataSetSpace = space;
    }

    /**
     * 拿到数据组间隔 | Gets the space between each set of data by default is 1
     */
    @Override
    public float getDataSetSpace() {
        // Reads with a positive dataSetWidth recompute the space from the current content width
        // through calcDataSetSpace. An exception there is printed and the stored space is returned
        // unchanged. An infinite result is replaced by 1.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "319861ea7570849e0beab9e852ccbbdc", new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        try {
            if (dataSetWidth > 0) {
                calcDataSetSpace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Double.isInfinite(dataSetSpace)) {
            dataSetSpace = 1.0f;
        }
        return dataSetSpace;
    }

    /**
     * 设置数据组宽度，这样可以动态计算间隔值 | Sets the data set width and calculate the gap width
     */
    public void setDataSetWidth(float width) {
        // A positive width switches getDataSetSpace to computed spacing; zero or less keeps
        // whatever space was stored last.
        this.dataSetWidth = width;
    }

    /**
     * 得到数据组内间隔 | Gets the interval between subdata sets within the data set
     */
    public float getDataSetChildSpace() {
        return dataSetChildSpace;
    }

    /**
     * 设置数据组内子数据间隔(TODO 课优化成动态值)
     */
    public void setDataSetChildSpace(float dataSetChildSpace) {
        if (dataSetChildSpace < 0) {
            dataSetChildSpace = 0;
        }
        this.dataSetChildSpace = dataSetChildSpace;
    }

    /**
     * 设置可滚动的显示范围(条目数目) | Sets the scrollable display range
     */
    public void setVisibleRange(int visibleRange) {
        // Not validated here. The default of -1 means no window, and calcMinMax then uses the
        // plain content width as scrollDistance.
        this.visibleRange = visibleRange;
    }

    /**
     * 拿到左侧Y轴 | Gets the left y-axis
     */
    public YAxis getLeftAxis() {
        return leftAxis;
    }

    /**
     * 拿到右侧Y轴 | Gets the right y-axis
     */
    public YAxis getRightAxis() {
        return rightAxis;
    }

    /**
     * 拿到左侧主轴边界偏移 | Gets the left master axis boundary offset
     */
    public float getLeftOffsetX() {
        return leftOffsetX;
    }

    @Override
    public float getRightOffsetX() {
        return rightOffsetX;
    }

    @Override
    public float getContentTopOffsetX() {
        return contentTopOffsetX;
    }

    @Override
    public float getContentBottomOffsetX() {
        return contentBottomOffsetX;
    }

    /**
     * 拿到X轴 | Get x-axis
     */
    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * These X axis values are only current after prepareValues has stored the limits.
     */
    @Override
    public float getXAxisMax() {
        return xAxis.axisMaximum;
    }

    @Override
    public float getXAxisMin() {
        return xAxis.axisMinimum;
    }

    @Override
    public float getXAxisRange() {
        return xAxis.axisRange;
    }

    /**
     * 图表数据准备工作，包含位置校验，画笔属性等 | Figure data preparation, including position proofreading, pen attributes, etc
     */
    @Override
    public void prepareValues() {
        // Steps run in a fixed order: axis limits first, then computeAxis on all three renderers,
        // then the X label measurement that sets bottomMargin, and last computeSize on both Y
        // renderers. setScrollX calls this again after moving the entry window.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b2a07b0117c1767a6253c58ac1f0155d",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without data nothing is recomputed and the axes keep their previous limits.
        if (data == null) {
            return;
        }

        // 设置轴线界面最大最小值
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5c17fc33c4f8ed758fcf5f7459918e6e",
                new Class[0], Void.TYPE).isSupported) {
            // The data's X extremes are used unless a custom minimum or maximum was set on the
            // axis; a custom value wins for that end.
            float xMin = data.xMin;
            float xMax = data.xMax;
            if (!PatchProxy.proxy(new Object[]{new Float(xMin), new Float(xMax)}, xAxis, XAxis.changeQuickRedirect,
                    false, "c6bb1e17c2d4ae9132636817fa12b63b", new Class[]{Float.TYPE, Float.TYPE},
                    Void.TYPE).isSupported) {
                float min = xAxis.customMinSet ? xAxis.axisMinimum : xMin - 0.0F;
                float max = xAxis.customMaxSet ? xAxis.axisMaximum : xMax + 0.0F;
                Math.abs(max - min);
                // 最大值不小于标签数减一
                float lowestMax = xAxis.labelCount - 1;
                // Example: labelCount 5 and data xMax 2 raise max to 4; with xMin 0 the range
                // becomes 4. With labelCount 0 the floor is -1, so it has no effect for
                // non-negative data.
                if (max < lowestMax) {
                    max = lowestMax;
                }
                xAxis.axisMinimum = min;
                xAxis.axisMaximum = max;
                // axisRange is stored as an absolute span. onDraw uses it to scale non-LABEL limit
                // lines, and drawHighlights passes it to the data set.
                xAxis.axisRange = Math.abs(min - max);
            }
            // Each Y axis computes its limits from the data's extremes for its own side.
            leftAxis.calculate(data.leftYMin, data.leftYMax);
            rightAxis.calculate(data.rightYMin, data.rightYMax);
        }

        xAxisRenderer.computeAxis();
        leftAxisRenderer.computeAxis();
        rightAxisRenderer.computeAxis();

        // 计算X轴标签尺寸与底部偏移
        AxisRenderer renderer = xAxisRenderer;
        if (!PatchProxy.proxy(new Object[0], renderer, AxisRenderer.changeQuickRedirect, false,
                "7f25d604104cd32e8666986ffb67ad6c", new Class[0], Void.TYPE).isSupported) {
            // Label, grid and axis-line paints are configured from the axis settings each time.
            // Passing null as the typeface returns the label paint to the default typeface, and
            // the alignment is reset to CENTER, undoing edge alignment left over from onDraw.
            XAxis axis = renderer.xAxis;
            String longestLabel = axis.getLongestLabel();
            renderer.axisLabelPaint.setTypeface(null);
            renderer.axisLabelPaint.setTextSize(axis.textSize);
            Paint labelPaint = renderer.axisLabelPaint;
            AxisBase base = renderer.axis;
            labelPaint.setColor(base.textColor);
            renderer.axisLabelPaint.setTextAlign(Paint.Align.CENTER);
            renderer.gridPaint.setColor(axis.gridColor);
            renderer.axisLinePaint.setColor(base.axisLineColor);
            renderer.axisLinePaint.setStrokeWidth(base.axisLineWidth);
            float maxLabelWidth = 0.0F;
            // Measures every formatted label to find the widest, skipping null labels and handing
            // each FSize back through recycleInstance after reading its width.
            for (int i = 0; i < base.entries.length; i++) {
                String label = base.getFormattedLabel(i);
                if (label != null) {
                    FSize size = TextUtilsHelper.calcTextSize(renderer.axisLabelPaint, label);
                    float width = size.width;
                    if (maxLabelWidth < width) {
                        maxLabelWidth = width;
                    }
                    FSize.recycleInstance(size);
                }
            }
            // The height depends on the line count of the longest label. Example: a one-line
            // height of 12 px and a two-line label give 24 px plus 3 dp converted to pixels, while
            // a single line keeps 12 px.
            int lineCount = longestLabel.split("\n").length;
            float labelHeight = TextUtilsHelper.calcTextHeight(renderer.axisLabelPaint);
            if (lineCount > 1) {
                labelHeight = labelHeight * lineCount + TextUtilsHelper.convertDpToPixel(3.0F);
            }
            // The bottom margin changes only when labels are drawn. It reserves yOffset plus the
            // label height under the content; otherwise the previous margin stays.
            if (axis.drawLabels) {
                float bottomOffset = axis.yOffset + labelHeight;
                renderer.viewPortHandler.bottomMargin = bottomOffset;
            }
            Math.round(maxLabelWidth);
            // Stored rounded to whole pixels; onDraw uses it to stack the lines of multi-line
            // labels.
            axis.labelHeight = Math.round(labelHeight);
        }
        leftAxisRenderer.computeSize();
        rightAxisRenderer.computeSize();
    }

    /**
     * 计算滚动距离和可视数据范围 | Calculate the scroll distance and the visible entry range
     */
    @Override
    public final void calcMinMax() {
        // Recomputes the total scrollable width and restarts the visible window. The method is
        // final, so subclasses keep this calculation.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "657372707c53754b798d21f05a0e1991",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        float dataRangeWidth = viewPortHandler.computeContentWidth()
                - (getLeftOffsetX() + getRightOffsetX());
        int range = getVisibleRange();
        // The pitch of one entry is the group space for this range plus the data-set space.
        // Example: with a range of 10, a pitch of 40 and 30 entries in the largest set,
        // scrollDistance is 1200; with range -1 it is the content width minus both offsets.
        float factor = getGroupSpace(range) + getDataSetSpace();
        // 如果设置了可视区域范围，则只计算滚动显示的那一部分数据
        scrollDistance = range == -1 ? dataRangeWidth : factor * data.maxEntryCount;
        // The window always restarts at entry 0. If a scroll controller exists, its start and
        // offset are zeroed to match, so a recalculation also resets any scroll in progress.
        data.setEntryRange(0, range);
        // 更新滚动视图
        if (null != touchListener) {
            touchListener.scrollStart = 0.0F;
            touchListener.scrollOffset = 0.0F;
        }
    }

    /**
     * calcMinMax, setScrollX and the reverse-display scroll call this instead of reading
     * visibleRange, so the clamp applies in all three. Example: visibleRange 10 with maxEntryCount
     * 6 returns 6; without data the field is returned as stored.
     */
    public int getVisibleRange() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "148b45aac5d39e32154e6db04eb1f779", new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (null != data) {
            int maxEntryCount = data.maxEntryCount;
            // A range larger than the entry count is clamped for this data only; the field keeps
            // the configured range for later data. The value -1 passes through unchanged.
            if (visibleRange > maxEntryCount) {
                return maxEntryCount;
            }
        }
        return visibleRange;
    }

    /**
     * 自动计算数据组gap值
     * Automatically calculate the dataset
     */
    public final void calcDataSetSpace() {
        // Spreads the first data set's entries over the content width so that groups of
        // dataSetWidth fill it from edge to edge, splitting the leftover width among the gaps
        // between entries. The result is assigned only at the end, so an exception caught by
        // getDataSetSpace leaves the previous space in place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb19660c86e61b84a3a1820acf72276c",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<? extends BaseDataSet> dataSets = data.dataSets;
        // 当前可见数目
        int minTextCount = dataSets == null ? 0 : dataSets.get(0).entryCount;
        float leftOffset = getLeftOffsetX();
        float rightOffset = getRightOffsetX();
        float actualWidth = viewPortHandler.computeContentWidth() - leftOffset - rightOffset;
        float dataWith = 0f;
        // Example: width 300, no offsets, 4 entries of width 30 give (300 - 120) / 3 = 60. With
        // one entry, or no data sets, the gap is the width left after a single group, 300 - 30 =
        // 270.
        if (minTextCount > 1) {
            dataWith = actualWidth - minTextCount * dataSetWidth;
            dataWith = dataWith / (minTextCount - 1);
        } else {
            dataWith = actualWidth - dataSetWidth;
        }
        dataSetSpace = dataWith;
        // Only an exact zero is replaced by 1. When the groups are wider than the content, the
        // negative gap is stored as computed.
        if (dataSetSpace == 0) {
            dataSetSpace = 1f;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false,
                "10f3dfa4cda754044ab1c65681652ae4", new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is stored before View receives it, and getOnClickListener returns this
        // stored copy.
        this.onClickListener = clickListener;
        super.setOnClickListener(clickListener);
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * 拿到横向填充距离 | Gets the width of x-axis
     */
    public float getScrollDistance() {
        return scrollDistance;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing order: background, then X labels, X grid lines, X axis line and X limit lines,
        // then the left and right Y axes, and last the border through drawData, so the border lies
        // on top. The border is drawn even when there is no data.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "4cfcef5a378fda09f34d6262975cc081",
                new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "504922580abc41f04dc0139b815c3598",
                new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            // A backgroundColor of -1 leaves the canvas unfilled; any other value fills the whole
            // canvas over what super.onDraw drew.
            if (backgroundColor != -1) {
                canvas.drawColor(backgroundColor);
            }
        }

        if (data != null) {

            // Everything under this check is skipped while the X axis is disabled, including its
            // grid and limit lines.
            if (xAxis.enabled) {
                // X轴标签
                AxisRenderer labelRenderer = xAxisRenderer;
                if (!PatchProxy.proxy(new Object[]{canvas}, labelRenderer, AxisRenderer.changeQuickRedirect, false,
                        "350b9ec5f341662f3c812c8169bff400", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                    XAxis axis = labelRenderer.xAxis;
                    if (axis.drawLabels && !PatchProxy.proxy(new Object[]{canvas}, labelRenderer,
                            AxisRenderer.changeQuickRedirect, false, "33a16894f8556ea219da4b66efe18b17",
                            new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                        // The positions list is cleared and rebuilt on every draw, holding each
                        // label's anchor in whole pixels.
                        ArrayList<Point> labelPositions = labelRenderer.labelPositions;
                        labelPositions.clear();
                        if (axis.drawLabels) {
                            int labelCount = axis.labelCount;
                            for (int index = 0; index < labelCount; index++) {
                                if (!PatchProxy.proxy(new Object[]{canvas, new Integer(labelCount), new Integer(index)},
                                        labelRenderer, AxisRenderer.changeQuickRedirect, false,
                                        "9ca3b623d5b2f0c8885bf47b56f890dc",
                                        new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                                    // Labels sit on the bottom edge of the raw content rect,
                                    // raised by the paint's descent so descenders stay inside.
                                    float bottom = labelRenderer.viewPortHandler.rawRect.bottom;
                                    int lastIndex = labelCount - 1;
                                    // 标签按倒序取值
                                    String label = labelRenderer.axis.getFormattedLabel(lastIndex - index);
                                    float y = bottom - labelRenderer.axisLabelPaint.descent();
                                    float x = labelRenderer.barSpacing.getBarSpacing(index, labelCount);
                                    // Other charts keep the CENTER alignment set in prepareValues.
                                    // The alignment chosen here stays on the shared paint after
                                    // the loop until the limit-line step, when there are limit
                                    // lines, or the next prepareValues sets CENTER again.
                                    if (labelRenderer.barSpacing instanceof EdgeAlignedChart) {
                                        // 首尾标签贴边对齐
                                        Paint.Align align;
                                        if (index == 0) {
                                            align = Paint.Align.LEFT;
                                        } else if (index == lastIndex) {
                                            align = Paint.Align.RIGHT;
                                        } else {
                                            align = Paint.Align.CENTER;
                                        }
                                        labelRenderer.axisLabelPaint.setTextAlign(align);
                                    }
                                    labelPositions.add(new Point((int) x, (int) y));
                                    // Each line is drawn at the same anchor after moving the
                                    // canvas up by half the label height for each line below it,
                                    // so the last line sits on the baseline. Example: three lines
                                    // with labelHeight 30 shift by -30, -15 and 0; save and
                                    // restore undo each shift.
                                    String[] lines = label.split("\n");
                                    int lineCount = lines.length;
                                    if (lineCount > 1) {
                                        for (int line = 0; line < lineCount; line++) {
                                            canvas.save();
                                            canvas.translate(0.0F, -axis.labelHeight / 2.0F * (lineCount - 1 - line));
                                            canvas.drawText(lines[line], x, y, labelRenderer.axisLabelPaint);
                                            canvas.restore();
                                        }
                                    } else {
                                        canvas.drawText(label, x, y, labelRenderer.axisLabelPaint);
                                    }
                                }
                            }
                        }
                    }
                }

                // X轴网格线
                AxisRenderer gridRenderer = xAxisRenderer;
                if (!PatchProxy.proxy(new Object[]{canvas}, gridRenderer, AxisRenderer.changeQuickRedirect, false,
                        "bd789729cb017989dce093f016c4afc6", new Class[]{Canvas.class}, Void.TYPE).isSupported
                        && gridRenderer.xAxis.drawGridLines) {
                    // Grid lines are drawn only at interior slots, 1 to labelCount - 2, so 5
                    // labels give 3 lines and fewer than 3 labels give none. They run from the
                    // content top down to the reserved bottom margin, and the dash effect is
                    // cleared before each line.
                    int labelCount = gridRenderer.axis.labelCount;
                    ContentRectLayout layout = gridRenderer.viewPortHandler;
                    RectF contentRect = layout.rawRect;
                    float top = contentRect.top;
                    float bottom = contentRect.bottom - layout.bottomMargin;
                    for (int i = 1; i < labelCount - 1; i++) {
                        gridRenderer.gridPaint.setPathEffect(null);
                        float x = gridRenderer.barSpacing.getBarSpacing(i, labelCount);
                        canvas.drawLine(x, top, x, bottom, gridRenderer.gridPaint);
                    }
                }

                // X轴线
                AxisRenderer lineRenderer = xAxisRenderer;
                if (!PatchProxy.proxy(new Object[]{canvas}, lineRenderer, AxisRenderer.changeQuickRedirect, false,
                        "fec926c5ec0f094083a864b79ce06f7d", new Class[]{Canvas.class}, Void.TYPE).isSupported
                        && lineRenderer.xAxis.drawAxisLine) {
                    ContentRectLayout layout = lineRenderer.viewPortHandler;
                    // The horizontal extent comes from computeBubbleRect, while y is the raw
                    // bottom minus the margin and minus half the stroke width, so the full stroke
                    // lies above the label strip.
                    float left = layout.computeBubbleRect().left;
                    float right = layout.computeBubbleRect().right;
                    lineRenderer.axisLinePaint.setPathEffect(null);
                    float y = layout.rawRect.bottom - layout.bottomMargin
                            - lineRenderer.axisLinePaint.getStrokeWidth() / 2.0F;
                    canvas.drawLine(left, y, right, y, lineRenderer.axisLinePaint);
                }

                // X轴限制线
                AxisRenderer limitRenderer = xAxisRenderer;
                if (!PatchProxy.proxy(new Object[]{canvas}, limitRenderer, AxisRenderer.changeQuickRedirect, false,
                        "9ed51d13664af4ee7b886c6c58073419", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                    XAxis axis = limitRenderer.xAxis;
                    ArrayList<LimitLine> limitLines = axis.limitLines;
                    if (!limitLines.isEmpty()) {
                        limitRenderer.axisLabelPaint.setTextAlign(Paint.Align.CENTER);
                        Paint labelPaint = limitRenderer.axisLabelPaint;
                        AxisBase base = limitRenderer.axis;
                        labelPaint.setColor(base.textColor);
                        int labelCount = base.labelCount;
                        for (LimitLine limitLine : limitLines) {
                            LimitLine.LabelPosition positionType = limitLine.labelPosition;
                            ContentRectLayout layout = limitRenderer.viewPortHandler;
                            float value = limitLine.value;
                            float x;
                            // LABEL lines treat their value as a label slot: x = content width /
                            // (labelCount - 1) * value. Example: width 400, 5 labels and value 2
                            // give x = 200. Other positions scale the value over axisRange from
                            // axisMinimum, starting at rawRect.left, through
                            // MathUtils.valueToPixel.
                            if (positionType == LimitLine.LabelPosition.LABEL) {
                                x = layout.computeContentWidth() / (labelCount - 1) * value;
                            } else {
                                float scale = layout.computeContentWidth() / base.axisRange;
                                float left = layout.rawRect.left;
                                x = MathUtils.valueToPixel(value, axis.axisMinimum, scale, left);
                            }
                            // Color, dash effect and width are set per line, so each LimitLine
                            // keeps its own style on the shared paint.
                            limitRenderer.limitLinePaint.setColor(limitLine.lineColor);
                            limitRenderer.limitLinePaint.setPathEffect(limitLine.dashPathEffect);
                            limitRenderer.limitLinePaint.setStrokeWidth(limitLine.lineWidth);
                            RectF contentRect = layout.rawRect;
                            canvas.drawLine(x, contentRect.top, x, contentRect.bottom - layout.bottomMargin,
                                    limitRenderer.limitLinePaint);
                            String label = limitLine.label;
                            // Null or empty labels are skipped; the others are drawn centered on
                            // the line in the bottom label strip.
                            if (!TextUtils.isEmpty(label)) {
                                canvas.drawText(label, x, layout.rawRect.bottom
                                        - limitRenderer.axisLabelPaint.descent(), limitRenderer.axisLabelPaint);
                            }
                        }
                    }
                }
            }

            // Each enabled Y axis draws its labels, axis line and limit lines in that order, after
            // all X axis drawing.
            if (leftAxis.enabled) {
                leftAxisRenderer.renderAxisLabels(canvas);
                leftAxisRenderer.renderAxisLine(canvas);
                leftAxisRenderer.renderLimitLines(canvas);
            }
            if (rightAxis.enabled) {
                rightAxisRenderer.renderAxisLabels(canvas);
                rightAxisRenderer.renderAxisLine(canvas);
                rightAxisRenderer.renderLimitLines(canvas);
            }
        }
        // 绘制边框
        drawData(canvas);
    }

    @Override
    public final void drawData(Canvas canvas) {
        // Final, and here it only draws the border around the rect from computeBubbleRect. The
        // paint is refreshed from the fields first, so setter changes show on the next draw.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "9d45744b8cfc3b61ebbee4058595f27e",
                new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // 绘制边框
        if (drawBorder) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setPathEffect(null);
            canvas.drawRect(viewPortHandler.computeBubbleRect(), borderPaint);
        }
    }

    /**
     * 绘制十字辅助线
     */
    public final void drawHighlights(Canvas canvas) {
        // Only the last visible data set draws, given this chart, the viewport, the X axis range
        // and the legend's x as the offset. Nothing is drawn without data, without data sets, or
        // when no set is visible.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "cdb2e202f34accb26fa090f5091c9899",
                new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == data) {
            return;
        }
        float offset = data.legend.x;
        List<? extends BaseDataSet> dataSets = data.dataSets;
        if (null == dataSets || dataSets.isEmpty()) {
            return;
        }
        BaseDataSet last = null;
        for (BaseDataSet curr : dataSets) {
            if (curr.visible) {
                last = curr;
            }
        }
        if (null == last) {
            return;
        }
        float maxRange = xAxis.axisRange;
        last.draw(this, viewPortHandler, maxRange, offset);
        boolean dirty = data.dirty;
    }

    @Override
    public void setData(T data) {
        // The base class stores the data first. Reverse display is read at this point, so
        // setReverseDisplay has to be called before setData to have an effect.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "a45b19cd700f73df85b3b278d15a1d82",
                new Class[]{ChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);
        if (reverseDisplay) {
            // A supported proxy here returns before the scroll is queued, although the data is
            // already stored.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aed980f591d4de8622d43192b2c0a36c",
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (null != this.data) {
                // post queues the scroll on the view's message queue instead of running it during
                // setData. Example: scrollDistance 1200, a range of 10 and a pitch of 40 give
                // setScrollX(800), which selects entries 20 to 30.
                post(new Runnable() {

                    @Override
                    public void run() {
                        // The far end shows the last visibleRange entries.
                        setScrollX(reverseDisplay ? scrollDistance
                                - getVisibleRange() * (getGroupSpace(getVisibleRange()) + getDataSetSpace()) : 0);
                    }
                });
            }
        }
    }

    public boolean onChartTouch(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false,
                "84cc7eb34d379f333be925b4a59db528", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Without a proxy result the touch is reported as not handled.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false,
                "aee73104def7a2be6a77ee4bf6f8ec25", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // 不处理触摸
        if (!interceptTouchEvent) {
            return false;
        }
        if (touchListener == null) {
            // The controller is created on first touch with this view as container and callback,
            // and its scroll start and offset begin at the negated scrollStartOffset.
            touchListener = new ScrollController<>(this, viewPortHandler, this);
            touchListener.scrollStart = touchListener.scrollOffset = -scrollStartOffset;
        }
        ScrollController<T> controller = touchListener;
        // The target is refreshed to the current data on every event, so a later setData is seen;
        // without data the event is reported as not handled.
        controller.target = data;
        // Starts true and stays true on the gesture path, whatever the detector returns.
        boolean handled = true;
        PatchProxyResult touchProxy = PatchProxy.proxy(new Object[]{event}, controller,
                ScrollController.changeQuickRedirect, false, "a18d3b599e326999e36bff98c1ef3744",
                new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (touchProxy.isSupported) {
            handled = (Boolean) touchProxy.result;
        } else if (controller.target == null) {
            handled = false;
        } else {
            GestureDetector detector = controller.detector;
            ScrollGestureListener gestureListener = controller.gestureListener;
            if (!PatchProxy.proxy(new Object[]{event, detector}, gestureListener,
                    ScrollGestureListener.changeQuickRedirect, false, "7a6d561bcb981cb2643d07c4a0bbeaa8",
                    new Class[]{MotionEvent.class, GestureDetector.class}, Void.TYPE).isSupported) {
                // UP and CANCEL are checked before the detector sees the event; the cleanup below
                // runs only when the detector does not consume it.
                boolean up = event.getAction() == MotionEvent.ACTION_UP;
                boolean cancel = event.getAction() == MotionEvent.ACTION_CANCEL;
                if (!detector.onTouchEvent(event)) {
                    ScrollGestureListener.ScrollCallback callback = gestureListener.callback;
                    if (callback != null) {
                        Handler handler = gestureListener.handler;
                        // UP and CANCEL share the same cleanup: long press is cleared, messages
                        // with code 273 are removed from the handler, and then the controller's
                        // own step runs.
                        if (up) {
                            gestureListener.longPressed = false;
                            handler.removeMessages(273);
                            // The callback is cast to ScrollController, so any other callback type
                            // throws here.
                            ScrollController scroller = (ScrollController) callback;
                            if (!PatchProxy.proxy(new Object[]{event}, scroller, ScrollController.changeQuickRedirect,
                                    false, "688682f66b9a0d3daee818d75bf373a2", new Class[]{MotionEvent.class},
                                    Void.TYPE).isSupported) {
                                // Horizontal locking is released, the data's dirty flag is
                                // cleared, the chart is redrawn, scrollOffset snaps back to
                                // scrollStart and the parent may intercept again.
                                scroller.lockedHorizontal = false;
                                scroller.target.dirty = false;
                                scroller.container.invalidate();
                                scroller.scrollOffset = scroller.scrollStart;
                                scroller.requestDisallowIntercept(false);
                            }
                        }
                        if (cancel) {
                            gestureListener.longPressed = false;
                            handler.removeMessages(273);
                            ScrollController scroller = (ScrollController) callback;
                            if (!PatchProxy.proxy(new Object[]{event}, scroller, ScrollController.changeQuickRedirect,
                                    false, "a8312ab5b4926e296be6be1c3359d01b", new Class[]{MotionEvent.class},
                                    Void.TYPE).isSupported) {
                                scroller.lockedHorizontal = false;
                                scroller.target.dirty = false;
                                scroller.container.invalidate();
                                scroller.scrollOffset = scroller.scrollStart;
                                scroller.requestDisallowIntercept(false);
                            }
                        }
                    }
                }
            }
        }
        return handled;
    }

    /**
     * 设置反向显示 | Set reverse display
     */
    public void setReverseDisplay(boolean reload) {
        // Only setData reads this flag, so changing it later does not scroll until data is set
        // again.
        this.reverseDisplay = reload;
    }

    /**
     * 设置滚动距离依赖X轴值 | Set scrolling distance depends on the value on the x axis
     */
    public void setScrollX(float scrollX) {
        // Converts a pixel scroll into an entry window: start = round(|scrollX| / pitch) and end =
        // start + visible range, and then prepareValues refits the axes to those entries. Example:
        // scrollX 130 with a pitch of 40 gives round(3.25) = 3, so a range of 10 selects entries 3
        // to 13. The sign of scrollX is ignored, and data must already be set.
        if (PatchProxy.proxy(new Object[]{new Float(scrollX)}, this, changeQuickRedirect, false,
                "2614c4c7bd0ff5f2b6f8d8b96697268d", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int range = getVisibleRange();
        float groupSpace = getGroupSpace(range);
        float dataSetSpace = getDataSetSpace();
        float spaceWithArrow = groupSpace + dataSetSpace;
        int leftOffset = Math.round(Math.abs(scrollX) / spaceWithArrow);
        int rightOffset = getVisibleRange() + leftOffset;
        data.setEntryRange(leftOffset, rightOffset);
        // 动态计算Y轴极限值
        prepareValues();
    }

    /**
     * 拿到数据条目点击监听器
     *
     * @return 返回监听器
     */
    public ChartAnimator getOnDataItemClickListener() {
        return null;
    }

    public void setOnDataItemClickListener(ChartAnimator dataItemClickListener) {
    }

    public void setCoordinatorOptimize(boolean coordinatorOptimize) {
        this.coordinatorOptimize = coordinatorOptimize;
    }

    /**
     * 拿到轴线点击监听器
     *
     * @return 返回监听器
     */
    public ChartHelper getXAxisLabelClickListener() {
        return null;
    }

    public void setXAxisLabelClickListener(ChartHelper xAxisLabelClickListener) {
    }

    @Deprecated
    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View's version: the color is only stored and painted by onDraw over the
        // canvas, and it is not set as the view's background.
        backgroundColor = color;
    }

    /**
     * LEFT-dependent sets map to leftAxis and any other side to rightAxis; the value is that
     * axis's minimum as last computed in prepareValues.
     */
    public final float getAxisMinimum(BaseDataSet dataSets) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataSets}, this, changeQuickRedirect, false,
                "fcaa5b9243b5708079d010772cce456a", new Class[]{BaseDataSet.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        YAxis temp = dataSets.axisDependency == YAxis.AxisSide.LEFT ? leftAxis : rightAxis;
        float min = temp.axisMinimum;
        return min;
    }

    /**
     * Mirrors getAxisMinimum with the same axis choice, returning the chosen axis's maximum.
     */
    public final float getAxisMaximum(BaseDataSet dataSets) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataSets}, this, changeQuickRedirect, false,
                "67452c7427ca15f4223c9e76a49faac7", new Class[]{BaseDataSet.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        YAxis temp = dataSets.axisDependency == YAxis.AxisSide.LEFT ? leftAxis : rightAxis;
        float max = temp.axisMaximum;
        return max;
    }
}
