/*
 * On click, records a forecast tracking event and then posts a ChartActionEvent on the default
 * dispatcher for subscribers to handle, unless a patch takes over the click.
 */
package app.ui.listeners;

import android.view.View;

import app.hq.chartstat.ChartTracker;

import bus.EventDispatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import event.ChartActionEvent;

/**
 * 点击后通过事件总线分发消息;
 * 监听以处理逻辑。
 */
public final class EventPostClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "ee988b49a5e1b932b16a180a9c09be45",
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Tracking happens before the post, and the posted event carries no data, so subscribers
        // learn only that the click happened.
        ChartTracker.trackForecast();
        EventDispatcher.getDefault()
                .post(new ChartActionEvent());
    }
}
