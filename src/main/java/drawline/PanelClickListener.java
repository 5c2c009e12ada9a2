/*
 * Forwards a click, with the clicked view, to DrawLineRightPanelView.handleViewClick. The kind
 * value fixed at construction picks a switch branch, but every branch, including default, makes
 * the same call, so the behavior is identical for any kind.
 */
package drawline;

import android.view.View;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.DrawLineRightPanelView;

public final class PanelClickListener implements View.OnClickListener {
    public final int kind;
    public final DrawLineRightPanelView panelView;

    public PanelClickListener(DrawLineRightPanelView view, final int argVal) {
        super();
        this.kind = argVal;
        this.panelView = view;
    }

    @Override
    public final void onClick(View view) {
        int argVal = this.kind;
        DrawLineRightPanelView panelView = this.panelView;
        switch (argVal) {
            case 0:
                panelView.handleViewClick(view);
                return;
            case 1:
                panelView.handleViewClick(view);
                return;
            default:
                panelView.handleViewClick(view);
                return;
        }
    }
}
