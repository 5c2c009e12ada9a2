/*
 * Returns a device id stored in MmkvStore.INSTANCE under "device_id". When the stored value is
 * missing or empty, it creates one by hashing a random UUID with ObjectPathUtils.md5Hex and saves
 * it.
 */
package app.util2;

import app.storage.MmkvStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

public final class DeviceId {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getDeviceId() {
        // If a patch is installed through changeQuickRedirect and reports support, its result
        // replaces the whole method body; every method in these files opens with this guard.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "246442ae92c6589aae870da0ea2d7a99", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        MmkvStore mmkvStore = MmkvStore.INSTANCE;
        String string = mmkvStore.kv.getString("device_id", null);
        // An absent or empty stored value triggers generation, so clearing the key yields a new id
        // on the next call.
        if (ObjectPathUtils.isEmptyString(string)) {
            String md5Hex = ObjectPathUtils.md5Hex(UUID.randomUUID().toString());
            mmkvStore.kv.putString("device_id", md5Hex);
            // The id is applied before it is returned, so later calls read it back instead of
            // generating another one.
            mmkvStore.kv.apply();
            string = md5Hex;
        }
        // Ids longer than 32 characters are shortened to their middle 16 characters
        return string.length() > 32 ? string.substring(8, 24) : string;
    }
}
