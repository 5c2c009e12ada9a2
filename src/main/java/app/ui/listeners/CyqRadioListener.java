/*
 * Rebinds the chip-distribution layout to its current cost request each time the radio selection
 * changes, unless a patch on the layout takes over the call.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import cn.com.galvevio.finance.stockchart.ui.component.cyq.CyqChartLayout;

import com.meituan.robust.PatchProxy;

/**
 * {@link CyqChartLayout} 中的 {@link RadioGroup} 选项框切换处理
 */
public final class CyqRadioListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        CyqChartLayout layout = this.layout;
        if (!PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, layout, CyqChartLayout.changeQuickRedirect, false,
                "d498ec8a73d0f8659d4ab9f2e2468fc8", new Class[]{RadioGroup.class, int.class}, void.class).isSupported) {
            // Passes the existing request object as it stands; it is still null if onStart has
            // never run.
            layout.bindData(layout.cyqData);
        }
    }

    public final CyqChartLayout layout;

    public CyqRadioListener(CyqChartLayout layout) {
        this.layout = layout;
    }
}
