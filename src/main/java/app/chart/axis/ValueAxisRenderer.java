/*
 * Draws a value axis. layout styles the paints and stores the rounded text height in granularity.
 * drawLabels writes one label per row, drawDividers draws interior horizontal lines, and
 * drawGridLines draws the axis's limit lines with optional labels. model and the inherited axis
 * are the same YAxis, so the draw methods read the decimals and granularity that computeTicks and
 * layout wrote. computeTicks must therefore run before drawing.
 */
package app.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import app.chart.layout.PlotRect;
import app.chart3.LimitLine;
import app.chart3.YAxis;
import app.chartutil.UnitUtils;
import skin.SkinManager;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import geom.pool.PooledPointF;

import java.util.ArrayList;

/**
 * 数值轴渲染器
 * <p>
 * 数值轴渲染器负责在图表中绘制Y轴相关的内容，包括：
 * <p>
 * 1. 轴标签文本：显示具体的数值刻度
 * 2. 轴分割线：在图表区域内绘制水平分割线
 * 3. 限制线：绘制自定义的限制线（如支撑/阻力线）
 * <p>
 * 该渲染器继承自AxisRenderer，实现了数值轴特有的渲染逻辑
 */
public final class ValueAxisRenderer extends AxisRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 数值轴模型
     */
    public final YAxis model;

    public ValueAxisRenderer(PlotRect bounds, YAxis yAxis) {
        super(bounds, yAxis);
        this.model = yAxis;
    }

    @Override
    public final void layout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "973ceffefebe7975b22c6814bb0d98d0", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String longestLabel = model.getLongestLabel();

        this.textPaint.setTextSize(model.textSize);
        this.textPaint.setColor(axis.textColor);

        this.gridPaint.setColor(axis.axisColor);
        this.gridPaint.setStrokeWidth(axis.axisLineWidth);

        PooledPointF pooledPointF = UnitUtils.measureTextSize(this.textPaint, longestLabel);
        float f = pooledPointF.pointX;
        float v = UnitUtils.getTextHeight(this.textPaint, "Q");

        Math.round(f);
        // granularity becomes the rounded height of one text line. drawLabels adds it to the first
        // label's baseline so the top label sits inside the content area.
        int min2 = Math.round(v);
        YAxis yAxis = this.model;
        yAxis.granularity = min2;

        PooledPointF.recycle(pooledPointF);

        // 修改 labelPaint 的文字大小（用于限制线的标签）
        // 使用配置的标签字体大小
        this.labelPaint.setTextSize(StockChartConfig.AXIS_LABEL_SIZE);
    }

    /**
     * 绘制限制线
     * <p>
     * 在图表区域内绘制所有自定义的限制线（如支撑/阻力线）
     * <p>
     * 1. 获取所有限制线
     * 2. 根据标签模式计算线条的Y坐标
     * 3. 设置画笔属性（颜色、宽度、效果）
     * 4. 绘制线条和文本标签
     *
     * @param canvas 画布对象，用于绘制
     */
    public final void drawGridLines(Canvas canvas) {
        // Draws only the axis's limit lines; with none configured, it returns right after the
        // redirect check.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "c1af533131d329728ef1ce6a71bd6353", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<LimitLine> limitLines = this.axis.limitLines;
        if (limitLines.isEmpty()) {
            return;
        }


        for (LimitLine limitLine : limitLines) {
            float position;
            
            // 根据标签模式计算线条位置
            if (limitLine.labelMode == LimitLine.LabelMode.LABEL) {
                // LABEL 模式：按刻度序号定位
                int totalIndices = this.axis.labelCount - 1;
                // LABEL mode treats limit as a row index measured from 0, not from the content
                // top. A height of 400 with 5 labels gives 100 per row, so limit 2 sits at y 200.
                position = bounds.getContentRect().height() / totalIndices * limitLine.limit;
            } else {
                // VALUE 模式：按数值相对最大值的位置定位
                float scale = (float) (bounds.getContentRect().height() / this.axis.range);
                // VALUE mode maps the value linearly down from maximum. Range 10, maximum 20,
                // limit 15, height 400 and top 50 give scale 40 and position 5 × 40 + 50 = 250.
                position = (float) ((this.axis.maximum - limitLine.limit) * scale + bounds.getContentRect().top);
            }

            // highlightPaint is shared by all limit lines, so its effect, color and width are set
            // again for each line.
            this.highlightPaint.setPathEffect(limitLine.dashEffect);
            this.highlightPaint.setColor(limitLine.lineColor);
            this.highlightPaint.setStrokeWidth(limitLine.lineWidth);

            // The line spans from x 0 to the content width, whatever the content rect's left edge.
            canvas.drawLine(0.0F, position, bounds.getContentRect().width(), position, this.highlightPaint);

            // 绘制限制线标签（如果有）
            if (!TextUtils.isEmpty(limitLine.label)) {
                // 检查标签是否在可见范围内
                boolean isVisible = position > bounds.getContentRect().top && position < bounds.getContentRect().bottom;

                if (isVisible) {
                    // 设置标签画笔颜色
                    int labelColor = limitLine.textColor2;
                    this.labelPaint.setColor(labelColor);
                    
                    // 获取字体度量信息
                    Paint.FontMetrics fontMetrics = this.labelPaint.getFontMetrics();
                    
                    // 测量标签文本尺寸
                    PooledPointF pooledPointF = UnitUtils.measureTextSize(this.labelPaint, limitLine.label);
                    
                    // 计算标签 X 坐标（根据对齐方式）
                    float labelX;
                    // LEFT pins the label at x 0; every other alignment centers the measured text
                    // width on the content width.
                    if (limitLine.horizontalAlign == LimitLine.HorizontalAlign.LEFT) {
                        labelX = 0;
                    } else {
                        // 其他对齐方式：水平居中
                        labelX = (bounds.getContentRect().width() / 2.0F) 
                            - (pooledPointF.pointX / 2.0F);
                    }
                    
                    // baselineY is truncated to an int when the text is drawn.
                    float baselineY;
                    
                    // 根据垂直对齐方式和线条位置计算基线 Y 坐标
                    LimitLine.VerticalAlign verticalAlign = limitLine.verticalAlign;
                    // Explicit TOP and CENTER are tested first. Only other alignments reach the
                    // overflow checks against the content top and bottom, which move the label
                    // below or above the line.
                    if (verticalAlign == LimitLine.VerticalAlign.TOP) {
                        // Puts the font's bottom on the line, so the text sits above it.
                        baselineY = position - fontMetrics.bottom;
                    } else if (verticalAlign == LimitLine.VerticalAlign.CENTER) {
                        // Puts the midpoint of the font's top and bottom metrics on the line.
                        baselineY = position - (fontMetrics.top / 2.0F) - (fontMetrics.bottom / 2.0F);
                    } else if (verticalAlign == LimitLine.VerticalAlign.BOTTOM
                            || pooledPointF.pointY / 2.0F + position < bounds.getContentRect().top) {
                        // 标签绘制在线条下方
                        baselineY = position - fontMetrics.top;
                    } else if (pooledPointF.pointY / 2.0F + position > bounds.getContentRect().bottom) {
                        // 标签超出底部时绘制在线条上方
                        baselineY = position - fontMetrics.bottom;
                    } else {
                        // 默认以线条为中心对齐
                        baselineY = position - (fontMetrics.top / 2.0F) - (fontMetrics.bottom / 2.0F);
                    }
                    
                    // 绘制标签文本
                    canvas.drawText(limitLine.label, labelX, (int) baselineY, this.labelPaint);
                }
            }
        }
    }

    public final void drawLabels(Canvas canvas) {
        // Returns early when a redirect handles the call or the model's drawLabels flag is off.
        // The second redirect check gives the drawing body its own patch id.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "007b5ba7837b98194feffa4bf3bb2f14", new Class[]{Canvas.class}, Void.TYPE).isSupported || !this.model.drawLabels) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "594fb33e61227547ccf5112bb0b35e4f", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.model.drawLabels) {
            int decimals = this.model.decimals;
            // Holds granularity, the text height from layout, and is used only to push the first
            // label down.
            float position = this.model.granularity;
            this.textPaint.setColor(this.axis.textColor);
            for (int i = 0; i < decimals; i++) {
                // Rows are spaced by height / max(1, decimals − 1), and the max guard keeps a
                // single row from dividing by zero. Height 400 with 5 rows gives 100.
                float fixedPosition = bounds.getContentRect().height() / Math.max(1, decimals - 1);
                float xPosition = 0.0f;
                float yPosition = 0.0f;
                YAxis.AxisPosition axisPosition = this.model.position;
                if (axisPosition == YAxis.AxisPosition.LEFT) {
                    xPosition = bounds.getContentRect().left + this.model.xOffset;
                    this.textPaint.setTextAlign(Paint.Align.LEFT);
                } else {
                    xPosition = bounds.getContentRect().right - this.model.xOffset;
                    this.textPaint.setTextAlign(Paint.Align.RIGHT);
                }

                // The first label's baseline is granularity + yOffset. Every other label sits at
                // row × spacing − yOffset; with spacing 100, row 2 draws at 200 − yOffset, just
                // above its row line.
                if (i == 0) {
                    yPosition = position + this.model.yOffset;
                } else {
                    yPosition = -this.model.yOffset;
                }

                int[] labelColors = this.model.labelColors;
                // Per-row colors apply only when the array has exactly one color per row.
                // Otherwise every row keeps the axis text color set before the loop.
                if (labelColors != null && labelColors.length == decimals) {
                    this.textPaint.setColor(labelColors[i]);
                }
                // The label text comes from the model by row index, and y is measured from 0, not
                // from the content top.
                canvas.drawText(this.model.getFormattedLabel(i), xPosition, fixedPosition * i + yPosition, this.textPaint);
            }
        }
    }

    public final void drawDividers(Canvas canvas) {

        // draw dividers
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "a808da83f9ea46adc99cfaf8509e6dfb", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dividers are drawn only when forceLabels is set.
        if (!this.model.forceLabels) {
            return;
        }

        // The border color is chosen from the dark-mode state on every call, so a theme change
        // shows on the next draw.
        this.borderPaint.setColor(SkinManager.isDarkMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR);

        int decimals = this.model.decimals;
        float viewPortWidth = this.bounds.getContentRect().height();
        // Uses the same spacing as the drawLabels rows but without the max guard. The loop below
        // does not run when decimals is 2 or fewer.
        float availableHeight = viewPortWidth / (float) (decimals - 1);
        int idx = 1;

        float left = bounds.getContentRect().left;
        float right = bounds.getContentRect().right;
        float viewPortRight = bounds.getContentRect().top + 0.0f;

        // Starting at 1 and stopping before decimals − 1 skips the top and bottom edges. 5 rows
        // with height 400 and top 50 give lines at 150, 250 and 350.
        for (int i = idx; i < decimals - 1; i++) {

            // Clearing the path effect makes every divider a solid line, whatever effect the
            // shared border paint last carried.
            borderPaint.setPathEffect(null);

            float y = viewPortRight + i * availableHeight + 0.0f;


            canvas.drawLine(left, y, right, y, this.borderPaint);
        }
    }

    /**
     * Without a redirect for this id, the call leaves the canvas unchanged.
     */
    public final void drawOverlay(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "cc6df8332f370c655d4d7f8cac2e9d82", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        this.model.getClass();
    }
}
