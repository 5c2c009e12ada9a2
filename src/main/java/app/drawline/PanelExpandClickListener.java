/*
 * Click handler that only hides the draw-line right expand panel through hide(true), with no
 * tracking event, unlike PanelCloseClickListener.
 */
package app.drawline;

import android.view.View;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.expand.DrawLineRightPanelExpandView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 画线右侧展开面板的点击监听：收起面板。
 */
public final class PanelExpandClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DrawLineRightPanelExpandView panel;

    public PanelExpandClickListener(DrawLineRightPanelExpandView panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // When the patch proxy reports isSupported, the click is consumed without hiding the
        // panel.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "0eafc4a6e8a56e6b9c868630934b9f2b", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        panel.hide(true);
    }
}
