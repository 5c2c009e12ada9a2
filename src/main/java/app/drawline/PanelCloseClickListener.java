/*
 * Click handler for the draw-line right expand panel that hides the panel and then records a
 * close_line chart-setting event through ChartTracker.
 */
package app.drawline;

import android.view.View;

import app.hq.chartstat.ChartTracker;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.expand.DrawLineRightPanelExpandView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 关闭画线工具面板的点击监听器。
 */
public final class PanelCloseClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Panel supplied at construction; the field is final, so each listener always acts on the same
     * panel.
     */
    public final DrawLineRightPanelExpandView panel;

    public PanelCloseClickListener(DrawLineRightPanelExpandView panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "2b35ddac7b88af6b95edf4dddc3455a0", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The panel is hidden before tracking; if the patch proxy takes the call, neither step
        // runs.
        panel.hide(true);
        ChartTracker.trackChartSetType("close_line");
    }
}
