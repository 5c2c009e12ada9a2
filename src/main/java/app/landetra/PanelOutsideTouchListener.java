/*
 * Touch interceptor for the adjustment popup. An ACTION_OUTSIDE event closes the popup through
 * LandIndexPanelView.dismissPopupWindow and is consumed; every other event is returned unhandled.
 */
package app.landetra;

import android.view.MotionEvent;
import android.view.View;

import cn.com.galvevio.finance.stockchart.ui.component.landetra.LandIndexPanelView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 复权菜单外部触摸事件监听
 * 触摸发生在弹窗外部时, 关闭复权菜单
 * */
public final class PanelOutsideTouchListener implements View.OnTouchListener {

    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 指定面板控件
     */
    public final LandIndexPanelView panel;

    /**
     * 外部触摸事件监听
     * @param landIndexPanelView 横屏指标面板控件
     */
    public PanelOutsideTouchListener(LandIndexPanelView landIndexPanelView){
        this.panel = landIndexPanelView;
    }

    /**
     * Returning true from a PopupWindow touch interceptor stops the popup from handling the event
     * itself; false lets normal dispatch continue.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // With a Robust patch installed, the patch's Boolean answer is unboxed and returned in
        // place of the check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "f73653759e6e196e3e798c32b8cb1b01", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //触摸发生在弹窗外部
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            //关闭弹窗
            LandIndexPanelView.dismissPopupWindow(panel);
            //已经处理，则返回 true
            return true;
        }
        //未处理，继续传递
        return false;
    }
}
