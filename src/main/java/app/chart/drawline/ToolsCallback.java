/*
 * Adapter that implements FontSizePopWindow.ChartConfig for a DrawLineToolsView, keeping the view
 * passed to its constructor in a final field.
 */
package app.chart.drawline;

import app.drawline.popup.FontSizePopWindow;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;

import com.meituan.robust.ChangeQuickRedirect;

public final class ToolsCallback implements FontSizePopWindow.ChartConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawLineToolsView toolsView;

    public ToolsCallback(DrawLineToolsView drawLineToolsView) {
        this.toolsView = drawLineToolsView;
    }
}
