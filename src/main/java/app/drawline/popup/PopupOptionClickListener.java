/*
 * Routes clicks from several option lists, chosen by kind. Kinds 0 and 1 come from the color and
 * line-style popups' adapters, kind 2 forwards to a HyGnGroupView radio handler, and any other
 * kind selects a tab on an HQTabLayout. For color and line width, the entry at index in
 * DrawLineToolsView's tables is saved in MmkvCache. It is then pushed through the popup's callback
 * to the drawing view and its toolbar icon, and the popup is dismissed. Each branch casts target
 * without checking, so target must match the class implied by kind.
 */
package app.drawline.popup;

import app.chartutil.MmkvCache;
import app.ui.drawable.CircleDrawable;
import app.ui.drawable.DividerDrawable;
import app.chart.drawline.ColorStyleCallback;
import app.chart.drawline.LineStyleCallback;
import app.chart.drawline.LineWidth;
import lordetec.HyGnGroupView;

import android.view.View;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.icon.pop.ColorStylePopWindow;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.icon.pop.LineStylePopWindow;
import cn.com.galvevio.finance.tv.main.view.HQTabLayout;

import com.meituan.robust.PatchProxy;

public final class PopupOptionClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0 is color, 1 is line width, 2 is the radio group, and anything
     * else is an HQTabLayout tab.
     */
    public final int kind;
    public final Object target;
    public final int index;

    public PopupOptionClickListener(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 : {
                ColorStylePopWindow.IconStyleAdapter adapter = (ColorStylePopWindow.IconStyleAdapter) target;
                if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index), view}, adapter, ColorStylePopWindow.IconStyleAdapter.changeQuickRedirect, false, "5ac0c1dcaa2fbd6c8e5d3500c8f97771", new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    ColorStylePopWindow popWindow = adapter.popWindow;
                    if (popWindow.callback != null) {
                        // The index maps directly into colors, without the reversal used for font
                        // sizes; an index out of range throws before anything is stored.
                        int color = DrawLineToolsView.colors[index];
                        // This call takes the value first and the key second, while the putString
                        // call for line width takes the key first; each follows its own method's
                        // argument order.
                        MmkvCache.putInt(color, "KEY_DRAW_LINE_COLOR");
                        ColorStyleCallback callback = (ColorStyleCallback) popWindow.callback;
                        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, callback, ColorStyleCallback.changeQuickRedirect, false, "597d1f4374ea4342b92950816ddea5ee", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            DrawLineToolsView toolsView = callback.toolsView;
                            toolsView.drawLinePaintView.setPaintColor(color);
                            // The toolbar icon is rebuilt as a circle of the chosen color, so it
                            // always shows the current selection.
                            toolsView.colorIv.setImageDrawable(new CircleDrawable().withColor(color));
                        }
                    }
                    // Dismisses even when no callback is set and nothing was stored.
                    popWindow.dismiss();
                }
                break;
            }
            case 1 : {
                LineStylePopWindow.IconStyleAdapter adapter = (LineStylePopWindow.IconStyleAdapter) target;
                if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index), view}, adapter, LineStylePopWindow.IconStyleAdapter.changeQuickRedirect, false, "859142d21bb977bc85f1655d6fcf5825", new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    LineStylePopWindow popWindow = adapter.popWindow;
                    if (popWindow.callback != null) {
                        LineWidth lineWidth = DrawLineToolsView.lineWidths[index];
                        // The enum constant's name() is stored, so renaming a LineWidth constant
                        // stops a saved value from matching.
                        MmkvCache.putString("KEY_DRAW_LINE_WIDTH_TYPE", lineWidth.name());
                        LineStyleCallback callback = (LineStyleCallback) popWindow.callback;
                        if (!PatchProxy.proxy(new Object[]{lineWidth}, callback, LineStyleCallback.changeQuickRedirect, false, "e28f22de9abb9963fbd4465a95c48e23", new Class[]{LineWidth.class}, Void.TYPE).isSupported) {
                            DrawLineToolsView toolsView = callback.toolsView;
                            toolsView.drawLinePaintView.setPaintWidth(lineWidth);
                            // The stroke icon is rebuilt from the same LineWidth, so it stays in
                            // step with the paint width.
                            toolsView.strokeIv.setImageDrawable(new DividerDrawable().setStrokeStyle(lineWidth));
                        }
                    }
                    popWindow.dismiss();
                }
                break;
            }
            case 2 :
                ((HyGnGroupView) target).onRadioClick(index, view);
                break;
            default : {
                HQTabLayout layout = (HQTabLayout) target;
                // This redirect takes the layout as its first argument with a null receiver; when
                // it is not supported, the tab is only selected.
                if (!PatchProxy.proxy(new Object[]{layout, Integer.valueOf(index), view}, null, HQTabLayout.changeQuickRedirect, true, "06154493d31cae2fc19bde9e45f4e733", new Class[]{HQTabLayout.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    layout.setSelectedTab(index);
                }
                break;
            }
        }
    }

}
