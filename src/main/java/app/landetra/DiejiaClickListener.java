/*
 * Handles a tap on the overlay control by posting a ResetChartEvent on the default
 * EventDispatcher. It then records a "hq_chart_set" statistics event of type "diejia_hp".
 */
package app.landetra;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import app.hq.chartstat.ChartTracker;
import bus.EventDispatcher;
import chartevent.ResetChartEvent;

/**
 * 叠加点击事件监听
 * */
public final class DiejiaClickListener implements View.OnClickListener {

    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "316e0c198fab29cec1d9d0b20db08544", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //发送图表事件
        EventDispatcher.getDefault().post(new ResetChartEvent());
        //hq 图表 统计设置: 叠加统计项
        if (!PatchProxy.proxy(new Object[0], null, ChartTracker.changeQuickRedirect, true, "28280fa5ca2ee0017cf5b279f747dbf0", new Class[0], Void.TYPE).isSupported) {
            // Runs only when no Robust patch replaces ChartTracker's static statistics method; the
            // reset event has already been posted either way.
            HashMap map = new HashMap<>(1);
            map.put("type", "diejia_hp");
            ChartTracker.postEvent("hq_chart_set", map);
        }
    }
}
