/*
 * Opens the adjustment-mode menu for a landscape indicator panel. A tap first marks the panel
 * active with a light arrow and a checked status view. It then builds a popup from layout_fq_pop,
 * stores its rows and check items in the panel, checks the item matching panel.fqType, wires one
 * listener per row, and shows the popup beside panel.fqAnchorView. The attached
 * PanelOutsideTouchListener closes the popup on an outside touch, and PanelDismissListener undoes
 * the active marking.
 */
package app.landetra;

import app.chartutil.UnitUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import cn.com.galvevio.finance.stockchart.ui.component.landetra.BackwardAdjustClickListener;
import cn.com.galvevio.finance.stockchart.ui.component.landetra.ForwardAdjustClickListener;
import cn.com.galvevio.finance.stockchart.ui.component.landetra.LandIndexPanelView;
import cn.com.galvevio.finance.stockchart.ui.component.landetra.NoAdjustClickListener;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import compat.ResourceCompat;
import skin.SkinManager;

/**
 * 复权切换点击事件监听
 * 弹出复权方式菜单
 * */
public final class FqSwitchClickListener implements View.OnClickListener {
    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 指定面板
     */
    public final LandIndexPanelView panel;

    /**
     * 构建一个复权方式菜单框
     * */
    public FqSwitchClickListener(LandIndexPanelView landIndexPanelView){
        // The panel is shared state: onClick writes its popup fields, and the same panel is handed
        // to every listener created there.
        this.panel = landIndexPanelView;
    }

    @Override
    public final void onClick(View view) {
        // If a Robust patch is installed, it replaces the whole tap handling, including the arrow
        // and status changes.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "d780afdeb5c42d29e9b298340853cc0c", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //切换箭头图片
        panel.leftArrowView.setImageResource(R.drawable.ic_chart_panel_left_arrow_light);
        //复选框设置:选中状态
        panel.fqStatusView.setChecked(true);
        //创建弹出窗口，显示复权方式菜单
        if (!PatchProxy.proxy(new Object[]{panel}, null, LandIndexPanelView.changeQuickRedirect, true, "efb4c8c992a4c6d1c0998a37f5a7e1e7", new Class[]{LandIndexPanelView.class}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[0], panel, LandIndexPanelView.changeQuickRedirect, false, "d79a0e9288c788834c80405dfe3cea56", new Class[0], Void.TYPE).isSupported) {
            // Building is skipped when Robust patches take over the panel's popup methods, but the
            // arrow and status changes above have already been applied. Each tap inflates a fresh
            // view and replaces panel.fqPopupWindow.
            View popupView = LayoutInflater.from(panel.getContext()).inflate(R.layout.layout_fq_pop, null);
            SkinManager.applySkin(popupView);
            // These fields must be set before the selection switch and the listener wiring below,
            // since both dereference them.
            panel.qfqLayout = (ViewGroup) popupView.findViewById(R.id.flyt_qfq);
            panel.qfqTextView = (CheckedTextView) popupView.findViewById(R.id.tv_qfq);
            panel.hfqLayout = (ViewGroup) popupView.findViewById(R.id.flyt_hfq);
            panel.nfqTextView = (CheckedTextView) popupView.findViewById(R.id.tv_nfq);
            panel.nfqLayout = (ViewGroup) popupView.findViewById(R.id.flyt_nfq);
            panel.hfqTextView = (CheckedTextView) popupView.findViewById(R.id.tv_hfq);
            //按当前复权方式设置选中项
            if (!PatchProxy.proxy(new Object[0], panel, LandIndexPanelView.changeQuickRedirect, false, "2b9247302c99ccf1dd443093d6b57b58", new Class[0], Void.TYPE).isSupported) {
                String fqType = panel.fqType;
                // A String switch throws NullPointerException when fqType is null. An unmatched
                // value leaves all three items checked as inflated.
                switch (fqType) {
                    case "\u4e0d\u590d\u6743":
                        panel.qfqTextView.setChecked(false);
                        panel.hfqTextView.setChecked(false);
                        panel.nfqTextView.setChecked(true);
                        break;
                    case "\u524d\u590d\u6743":
                        panel.qfqTextView.setChecked(true);
                        panel.hfqTextView.setChecked(false);
                        panel.nfqTextView.setChecked(false);
                        break;
                    case "\u540e\u590d\u6743":
                        panel.qfqTextView.setChecked(false);
                        panel.hfqTextView.setChecked(true);
                        panel.nfqTextView.setChecked(false);
                        break;
                    default:
                        break;
                }
            }
            panel.qfqLayout.setOnClickListener(new ForwardAdjustClickListener(panel));
            panel.hfqLayout.setOnClickListener(new BackwardAdjustClickListener(panel));
            panel.nfqLayout.setOnClickListener(new NoAdjustClickListener(panel));
            panel.fqPopupWindow = new PopupWindow(popupView);
            panel.fqPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            panel.fqPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            Context context = panel.getContext();
            Object lock = ResourceCompat.lock;
            panel.fqPopupWindow.setBackgroundDrawable(ResourceCompat.Loader.getDrawable(context, R.color.transparent));
            panel.fqPopupWindow.setFocusable(true);
            panel.fqPopupWindow.setOutsideTouchable(false);
            // The interceptor sees touches before the popup content does. The dismiss listener
            // restores the dark arrow and the unchecked status however the popup closes.
            panel.fqPopupWindow.setTouchInterceptor(new PanelOutsideTouchListener(panel));
            panel.fqPopupWindow.setOnDismissListener(new PanelDismissListener(panel));
            panel.fqPopupWindow.setContentView(popupView);
            panel.fqPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            panel.fqPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //在锚点控件位置向左偏移弹出
            int offsetX = -UnitUtils.dp2px(50.0f);
            View anchorView = panel.fqAnchorView;
            // showAsDropDown puts the popup under the anchor's lower-left corner. The negative
            // offset of the anchor height lifts it level with the anchor's top edge, and x moves
            // 50 dp left; with a 40 px anchor, the popup rises by 40 px.
            panel.fqPopupWindow.showAsDropDown(anchorView, offsetX, -anchorView.getHeight());
        }
    }
}
