/*
 * Runs when the adjustment popup closes and returns the panel to its inactive look: dark arrow
 * image and unchecked status view. This is the reverse of what FqSwitchClickListener sets when it
 * opens the menu.
 */
package app.landetra;

import android.widget.PopupWindow;

import cn.com.galvevio.finance.stockchart.ui.component.landetra.LandIndexPanelView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 复权菜单关闭监听
 * */
public final class PanelDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 指定面板控件
     * */
    public final LandIndexPanelView panel;

    /**
     * 复权菜单关闭监听
     * @param landIndexPanelView 横屏指标面板控件
     */
    public PanelDismissListener(LandIndexPanelView landIndexPanelView){
        this.panel = landIndexPanelView;
    }

    @Override
    public final void onDismiss() {
        // PopupWindow calls this listener on each dismissal, so the panel is reset whether the
        // menu closed by outside touch or by other means.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f27b71f499d063c2300318408d38a38a", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //恢复 arrow 图片
        panel.leftArrowView.setImageResource(R.drawable.ic_chart_panel_left_arrow_dark);
        //复选框设置:未选中状态
        panel.fqStatusView.setChecked(false);
    }
}
