/*
 * Lays out the time axis. It styles the text, grid and label paints from the XAxis model, then
 * sets the axis granularity to the text line height plus a 2dp margin.
 */
package app.chart.axis;

import android.graphics.Paint;

import app.chart.layout.PlotRect;
import app.chart3.XAxis;
import app.chartutil.UnitUtils;
import app.stockchart.api.StockChartSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import geom.pool.PooledPointF;

/**
 * 时间轴渲染器实现类
 * 继承自AxisRenderer，专门用于处理时间轴的布局和渲染
 * 负责K线图中时间轴的文字、粒度等布局计算
 */
public final class TimeAxisRenderer extends AxisRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 时间轴数据模型 */
    public final XAxis model;
    /** 股票图表数据源格式化器 */
    public StockChartSource formatter;

    /**
     * model and the inherited axis are the same XAxis object; model keeps it under its concrete
     * type.
     */
    public TimeAxisRenderer(PlotRect viewBox, XAxis xAxis) {
        super(viewBox, xAxis);
        this.model = xAxis;

    }

    /**
     * 布局时间轴
     * 计算最长标签、测量文本尺寸、确定时间轴的粒度
     * 为时间轴的显示做准备
     */
    @Override
    public final void layout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7550e613a4254ecc73c11618271be312", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 获取最长的时间标签
        XAxis xAxis = this.model;
        String longestLabel = xAxis.getLongestLabel();

        // 设置文本绘制画笔的属性，包括文字大小、颜色和对齐方式
        this.textPaint.setTextSize(xAxis.textSize);
        this.textPaint.setColor(this.axis.textColor);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        // 设置网格线画笔的属性
        this.gridPaint.setColor(this.axis.axisColor);
        this.gridPaint.setStrokeWidth(this.axis.axisLineWidth);

        // 设置标签画笔的文字大小
        this.labelPaint.setTextSize(xAxis.textSize);

        // 测量最长标签的宽度
        PooledPointF pooledPointF = UnitUtils.measureTextSize(this.textPaint, longestLabel);
        float labelWidth = pooledPointF.pointX;
        // 测量标签文字的高度
        float v = UnitUtils.getTextHeight(this.textPaint, "Q");

        Math.round(labelWidth);
        // 设置时间轴的最小间隔为标签高度加上额外的边距（2dp）
        xAxis.granularity = Math.round(v + UnitUtils.dpToPx(2.0F));

        // 回收PooledPointF对象
        PooledPointF.recycle(pooledPointF);
    }
}
