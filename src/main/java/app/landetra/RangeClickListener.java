/*
 * Handles a tap on the range control by posting ChartRefreshEvent(36) on the default
 * EventDispatcher. It then logs a "hq_chart_set" statistics event of type "range_hp".
 */
package app.landetra;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import app.hq.chartstat.ChartTracker;
import bus.EventDispatcher;
import event.ChartRefreshEvent;

/**
 * 区间的 点击事件监听
 * */
public final class RangeClickListener implements View.OnClickListener {
    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "b2a75458841cc0ddc00df0d0e0dcb502", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //发送图表事件
        EventDispatcher.getDefault().post(new ChartRefreshEvent(36));
        //hq 图表 统计设置: 区间统计项
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, null, ChartTracker.changeQuickRedirect, true, "a91f2e74047b93871c8fe30098a7a6ac", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Skipped if a Robust patch replaces ChartTracker's static method. That patch
            // signature takes one boolean, passed here as byte 1, meaning true.
            HashMap map = new HashMap<>(1);
            map.put("type", "range_hp");
            ChartTracker.postEvent("hq_chart_set", map);
        }
    }
}
