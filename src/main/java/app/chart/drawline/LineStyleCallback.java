/*
 * Adapter that ties the line-style pop-up's callback interface to a DrawLineToolsView, keeping the
 * view passed to its constructor in a final field.
 */
package app.chart.drawline;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.icon.pop.LineStylePopWindow;

import com.meituan.robust.ChangeQuickRedirect;

public final class LineStyleCallback implements LineStylePopWindow.LineStyleCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawLineToolsView toolsView;

    public LineStyleCallback(DrawLineToolsView drawLineToolsView) {
        this.toolsView = drawLineToolsView;
    }
}
