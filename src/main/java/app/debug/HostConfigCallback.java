/*
 * Handles the remote hosts result by reading the "hosts" string from the loader's first item. Only
 * if both debug switches are still on and the text is non-empty does it store the text as the
 * local cache, post a HostUpdateEvent and apply it through DebugHostConfig.
 */
package app.debug;

import android.text.TextUtils;

import app.paging.BaseLoader;
import event.HostUpdateEvent;
import app.support.KvStore;
import app.util2.ObjectPathUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import net.landevex.CallbackAdapter;

/** 远端 hosts 配置回调：开关均打开且内容非空时缓存并应用。 */
public final class HostConfigCallback extends CallbackAdapter {

    @Override
    public void onStart(BaseLoader loader) {
        Map<String, Object> firstItem = (Map)(loader != null ? loader.getFirstItem() : null);
        String hosts = ObjectPathUtils.getString(firstItem, "hosts");

        // The switches are read again at result time, so turning either off during the load
        // discards the result. Empty text leaves the previous mapping and cache untouched.
        if (DebugHostConfig.INSTANCE.isDebugHostEnabled() && DebugHostConfig.INSTANCE.isRemoteHostEnabled() && !TextUtils.isEmpty(hosts)) {
            KvStore.INSTANCE.putString("debug_host_config", hosts);
            EventBus.getDefault().post(new HostUpdateEvent());
            DebugHostConfig.INSTANCE.parseHosts(hosts);
        }

    }
}
