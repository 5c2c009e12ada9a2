/*
 * Base class for axis renderers: it owns the paints and plot bounds. It turns an axis's minimum,
 * maximum and label count into evenly spaced tick values from top to bottom, then hands off to the
 * subclass's layout. computeTicks must run before any drawing that reads entries, decimals or the
 * values layout sets.
 */
package app.chart.axis;

import android.graphics.Paint;

import app.chart.layout.PlotRect;
import app.chart3.AxisBase;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 坐标轴渲染器抽象基类
 * 负责处理坐标轴的布局、刻度、渲染等逻辑
 * 子类需要实现具体的布局和渲染细节
 */
public abstract class AxisRenderer  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 坐标轴文本画笔 */
    public Paint textPaint;

    /** 坐标轴边框画笔 */
    public Paint borderPaint;

    /** 网格线画笔 */
    public Paint gridPaint;

    /** 限制线画笔 */
    public Paint highlightPaint;

    /** 标签画笔 */
    public Paint labelPaint;

    /** 坐标轴渲染区域 */
    public final PlotRect bounds;
    
    /** 坐标轴模型 */
    public final AxisBase axis;

    /**
     * bounds and axis are assigned before the redirect check, so the final fields are set on both
     * paths. The paints are built only when no redirect takes this step. Paint(1) passes the
     * anti-alias flag.
     */
    public AxisRenderer(PlotRect renderBox, AxisBase axis) {

        this.bounds = renderBox;
        this.axis = axis;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "53e053dd80d5c3201b976b29de26c8f0", new Class[0], Void.TYPE).isSupported) {
            this.textPaint = new Paint(1);
            this.borderPaint = new Paint();
            this.borderPaint.setColor(StockChartConfig.BORDER_COLOR);
            this.borderPaint.setStrokeWidth(StockChartConfig.BORDER_WIDTH);
            this.borderPaint.setTextAlign(Paint.Align.LEFT);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.gridPaint = new Paint();
            this.gridPaint.setColor(-3355444);
            this.gridPaint.setStrokeWidth(1.0f);
            this.gridPaint.setStyle(Paint.Style.STROKE);
            this.highlightPaint = new Paint(1);
            this.highlightPaint.setStyle(Paint.Style.STROKE);
            this.highlightPaint.setColor(-65536);
            this.highlightPaint.setStrokeWidth(1.0f);
            this.labelPaint = new Paint(1);
            this.labelPaint.setColor(axis.textColor);
        }
    }

    /**
     * 计算刻度实体
     * 根据坐标轴的最小值、最大值和标签数量计算刻度位置
     * 并更新坐标轴的颜色和布局
     */
    public final void computeTicks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "43fb99ec06443a0396af2fcfebb8f4a6", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        double minValue = this.axis.minimum;
        double maxValue = this.axis.maximum;

        int labelCount = this.axis.labelCount;
        // Taking the absolute difference keeps the range positive even if maximum is below
        // minimum, though entries still start from maximum.
        double valueRange = Math.abs(maxValue - minValue);

        // With no labels, a zero range or an infinite range, entries is left empty, decimals is
        // zero and layout is not called.
        if (labelCount == 0 || valueRange <= 0 || Double.isInfinite(valueRange)) {


            this.axis.entries = new double[0];
            this.axis.decimals = 0;
            return;
        }

        // 只有 1 个标签时以标签数作为间隔
        double interval = labelCount == 1 ? labelCount : valueRange / (labelCount - 1);

        // decimals receives the label count, not a digit count. ValueAxisRenderer reads it as the
        // number of label rows and divider slots.
        this.axis.decimals = labelCount;
        this.axis.entries = new double[labelCount];

        // 从最大值到最小值依次填充刻度
        for (int i = 0; i < labelCount; i++) {
            // The end slots take maximum and minimum directly, and the middle slots step down from
            // maximum. For example, min 10, max 20 and 5 labels give interval 2.5 and entries 20,
            // 17.5, 15, 12.5, 10.
            if (i == 0)
                this.axis.entries[i] = maxValue;
            else if (i == labelCount - 1)
                this.axis.entries[i] = minValue;
            else
                this.axis.entries[i] = maxValue - (i * interval);
        }

        // 调用抽象方法，让子类实现具体的布局逻辑
        layout();

    }

    /**
     * 布局坐标轴渲染器
     * 由子类实现具体的布局逻辑，例如计算刻度位置和标签位置
     */
    public abstract void layout();
}
