/*
 * On click, hides the chip-distribution layout's attached panel and posts a PanelVisibilityEvent
 * with true on the default dispatcher, unless a patch takes over the click.
 */
package app.ui.listeners;

import android.view.View;

import bus.EventDispatcher;

import cn.com.galvevio.finance.stockchart.ui.component.cyq.CyqChartLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import event.PanelVisibilityEvent;

/**
 * 点击时隐藏附属布局，
 * 并发送面板显示事件。
 */
public final class HideCyqClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "a0db8af6a63a7254596978d200db99de",
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so the panel also gives up its space in the parent.
        this.layout.attachLayout.setVisibility(View.GONE);
        // The event is posted only after the panel is hidden, so subscribers see the layout
        // already collapsed.
        EventDispatcher.getDefault()
                .post(new PanelVisibilityEvent(true));
    }

    public final CyqChartLayout layout;

    public HideCyqClickListener(CyqChartLayout layout) {
        this.layout = layout;
    }
}
