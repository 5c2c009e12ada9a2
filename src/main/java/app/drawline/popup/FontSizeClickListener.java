/*
 * Handles clicks for two kinds of targets, chosen by kind. Kind 0 casts target to
 * FontSizePopWindow and treats index as a label row; it maps the row to a font size, stores it in
 * MmkvCache, applies it through the popup's ToolsCallback config and dismisses the popup. Any
 * other kind casts target to MainTabLayout, selects tab index and updates the tap counters that
 * unlock debug mode. Each branch, and the nested apply step, runs only when its PatchProxy
 * redirect does not report the call as supported.
 */
package app.drawline.popup;

import app.base.BaseActivity;
import app.chartutil.MmkvCache;
import app.chart.drawline.ToolsCallback;
import app.support.AppInfo;

import android.content.Context;
import android.view.View;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;
import cn.com.galvevio.finance.tv.main.view.MainTabLayout;

import com.meituan.robust.PatchProxy;

public final class FontSizeClickListener implements View.OnClickListener {

    /**
     * Decides how target is cast in onClick, so target must be a FontSizePopWindow for kind 0 and
     * a MainTabLayout otherwise, or a ClassCastException follows.
     */
    public final int kind;
    public final Object target;
    public final int index;

    public FontSizeClickListener(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 : {
                FontSizePopWindow popWindow = (FontSizePopWindow) target;
                if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index), view}, popWindow, FontSizePopWindow.changeQuickRedirect, false, "15fa0a4d1e8651067d327052718bfb76", new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    if (popWindow.config != null) {
                        // With n sizes, row i reads fontSizes[n-1-i]; for n = 3, row 0 reads
                        // element 2 and row 2 reads element 0, and a row outside 0..n-1 throws.
                        int[] fontSizes = DrawLineToolsView.fontSizes;
                        // labels are listed in reverse order of the font sizes
                        int fontSize = fontSizes[fontSizes.length - 1 - index];
                        // The size is stored before the callback redirect is checked, so it is
                        // persisted even if that redirect takes over the apply step.
                        MmkvCache.putInt(fontSize, "KEY_DRAW_LINE_FONT_SIZE");
                        // config is declared as ChartConfig, and this cast requires the
                        // ToolsCallback implementation.
                        ToolsCallback callback = (ToolsCallback) popWindow.config;
                        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(fontSize)}, callback, ToolsCallback.changeQuickRedirect, false, "8b214f276d30c797a3255dde79e3de88", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            callback.toolsView.drawLinePaintView.setFontSize(fontSize);
                        }
                    }
                    // Dismisses on every click, even when config is null and no size was stored.
                    popWindow.dismiss();
                }
                break;
            }
            default : {
                MainTabLayout layout = (MainTabLayout) target;
                if (!PatchProxy.proxy(new Object[]{layout, Integer.valueOf(index), view}, null, MainTabLayout.changeQuickRedirect, true, "51b769674358be0d11b57a3e84bd0670", new Class[]{MainTabLayout.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    // The tab is selected before the counters change, so selection does not depend
                    // on the unlock logic.
                    layout.setSelectedTab(index);
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, layout, MainTabLayout.changeQuickRedirect, false, "1323db37a48b034fbf8812b572beeea6", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        // tab 0 resets the counters; five taps each on tabs 1 and 2 enable developer mode
                        if (index == 0) {
                            layout.clickCountHQ = 0;
                            layout.clickCountMine = 0;
                        } else if (index == 1) {
                            layout.clickCountHQ++;
                        } else if (index == 2) {
                            layout.clickCountMine++;
                        }
                        // Both counters must reach 5, in any interleaving, with no tap on tab 0 in
                        // between. Once reached, every later tap that is not on tab 0 sets debug
                        // mode again and shows another tip.
                        if (layout.clickCountHQ >= 5 && layout.clickCountMine >= 5) {
                            AppInfo.instance.setDebugMode(true);
                            Context context = layout.getContext();
                            // Debug mode is already set at this point; only the delayed tip
                            // depends on the context being a BaseActivity.
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).showTipDelayed(2000L, "已开启开发模式");
                            }
                        }
                    }
                }
                break;
            }
        }
    }

}
