/*
 * Click listener bound to a DrawLineToolsView and an index. onClick hands the clicked view to
 * handleToolClick for every index value.
 */
package app.chart.drawline;

import android.view.View;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;

public final class ToolsSingleClickListener implements View.OnClickListener {
    public final int index;
    public final DrawLineToolsView toolsView;

    public ToolsSingleClickListener(DrawLineToolsView drawLineToolsView, int index) {
        this.index = index;
        this.toolsView = drawLineToolsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        DrawLineToolsView drawLineToolsView = this.toolsView;
        // Index 0 and every other index take the same path to handleToolClick, passing the clicked
        // view.
        switch (i) {
            case 0:
                drawLineToolsView.handleToolClick(view);
                return;
            default:
                drawLineToolsView.handleToolClick(view);
                return;
        }
    }
}
