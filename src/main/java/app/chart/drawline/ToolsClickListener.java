/*
 * Click listener bound to a DrawLineToolsView and an index. Whatever the index, onClick passes the
 * clicked view to handleToolClick, so the tools view decides what the click means.
 */
package app.chart.drawline;

import android.view.View;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;

public final class ToolsClickListener implements View.OnClickListener {
    public final int index;
    public final DrawLineToolsView toolsView;

    public ToolsClickListener(DrawLineToolsView drawLineToolsView, int index) {
        this.index = index;
        this.toolsView = drawLineToolsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        DrawLineToolsView drawLineToolsView = this.toolsView;
        // Each branch, whether index 0, 1 or any other value, forwards the same view to the same
        // handler.
        switch (i) {
            case 0:
                drawLineToolsView.handleToolClick(view);
                return;
            case 1:
                drawLineToolsView.handleToolClick(view);
                return;
            default:
                drawLineToolsView.handleToolClick(view);
                return;
        }
    }
}
