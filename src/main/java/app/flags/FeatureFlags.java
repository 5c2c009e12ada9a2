/*
 * Exposes one combined switch: without an installed patch answering first through PatchProxy,
 * isEnabled reports true only when both static flags are true.
 */
package app.flags;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 功能开关
 */
public final class FeatureFlags {
    public static boolean enabled;
    public static boolean fallback;

    public static boolean isEnabled() {
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "0fa7b33b38a2c1ad075dc4461aa173e0", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The fallback flag counts only when enabled is true; enabled true with fallback false
        // gives false.
        if (enabled) {
            z = fallback;
        }
        return z;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
