/*
 * Holds the layout inputs of one chart plot (source bounds, border width, side axis widths and an
 * XAxis) and computes the inner content rectangle from them into a reused RectF.
 */
package app.chart.layout;

import android.graphics.RectF;

import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart3.XAxis;

public final class PlotRect {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RectF contentRect = new RectF();
    public float leftAxisWidth;
    public XAxis indicatorConfig;
    public final float borderWidth = StockChartConfig.BORDER_WIDTH;
    public float rightAxisWidth;
    public final RectF sourceRect = new RectF();
    public float translateX;
    public float translateY;

    // Area inside the borders and side axes, less the bottom axis when it is enabled and visible.
    public final RectF getContentRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "90a023fcd3b2b16cbd5ae3f7d5272bbe", new Class[0], RectF.class);
        if (result.isSupported) {
            return (RectF) result.result;
        }
        // Example: sourceRect (0, 0, 100, 50), border 1, leftAxisWidth 10 and rightAxisWidth 8
        // give left 11, top 1, rightEdge 102, right 92 and bottom 49.
        float left = this.sourceRect.left + this.borderWidth + this.leftAxisWidth;
        float top = this.sourceRect.top + this.borderWidth;
        float rightEdge = ((this.sourceRect.right + left) - this.borderWidth) - this.rightAxisWidth;
        float leftAxis = this.leftAxisWidth;
        float right = rightEdge - leftAxis;
        float bottom = (this.sourceRect.bottom + top) - (2.0f * this.borderWidth);
        XAxis axisConfig = this.indicatorConfig;
        // When the bottom axis applies, bottom shrinks by granularity plus yOffset; a null
        // indicatorConfig or a disabled or label-less axis leaves it as computed.
        this.contentRect.set(left, top, right, (axisConfig == null || !axisConfig.enabled || !axisConfig.drawLabels) ? bottom : bottom - (axisConfig.granularity + axisConfig.yOffset));
        // The same contentRect instance is returned and overwritten on every call, so a caller
        // that keeps it sees later results.
        return this.contentRect;
    }
}
