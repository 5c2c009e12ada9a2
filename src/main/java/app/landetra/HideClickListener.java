/*
 * Handles a tap on the landscape panel's close control by posting PanelVisibilityEvent(false) on
 * the default EventDispatcher.
 */
package app.landetra;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import bus.EventDispatcher;
import event.PanelVisibilityEvent;

/**
 * 横屏面板关闭的 点击监听事件
 * */
public final class HideClickListener implements View.OnClickListener {

    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View view) {
        // When a Robust patch handles the tap, no visibility event is posted.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "05ebbe363317fe45c8be7142a3c092d9", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //发送隐藏面板事件
        EventDispatcher.getDefault().post(new PanelVisibilityEvent(false));
    }
}
