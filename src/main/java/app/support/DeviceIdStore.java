/*
 * Gives device-id code a DidStorageHook that keeps all its data in the KvStore singleton: the
 * "use_sdcard_did" flag and arbitrary string keys. The Context arguments go only to PatchProxy and
 * no body uses them, so every caller shares the same store whatever context it passes. Reads never
 * return null: the flag defaults to true and missing strings come back empty.
 */
package app.support;

import android.content.Context;

import app.device.id.DidPrefs.DidStorageHook;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DeviceIdStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DeviceIdStore instance = new DeviceIdStore();
    /**
     * A single shared hook with no fields of its own, so one copy serves every caller.
     */
    public static final DidStorageHook sdcardDidStrategy = new DidStorageHook() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final boolean isSdcardEnabled(final Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, "use_sdcard_did", new Byte((byte) 1)}, this, changeQuickRedirect, false, "fbb50a4d11ffe8a97c873c666acb4f1f", new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Defaults to true, so the sdcard-backed id stays in use until false is explicitly
            // stored.
            return KvStore.INSTANCE.getBooleanOrDefault("use_sdcard_did", true);
        }

        @Override
        public final void onSdcardFlagChanged(final Context context, final boolean isSdcardEnabled) {
            if (PatchProxy.proxy(new Object[]{context, "use_sdcard_did", new Byte(isSdcardEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "dc43b072b7a4626f005b9cb91ab9d73f", new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Persists the flag so the next isSdcardEnabled call sees the new value.
            KvStore.INSTANCE.putBoolean("use_sdcard_did", isSdcardEnabled);
        }

        @Override
        public final boolean hasKey(final Context context, final String key) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, this, changeQuickRedirect, false, "aef524a8f0b5158ca67b8efa029ba774", new Class[]{Context.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // KvStore.getBoolean answers whether the key is stored.
            return KvStore.INSTANCE.getBoolean(key);
        }

        @Override
        public final String getString(final Context context, final String key) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, ""}, this, changeQuickRedirect, false, "aea08ed40d489f8dc044f99c447a5bfa", new Class[]{Context.class, String.class, String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // A missing key gives the empty default, and a null from the store is mapped to empty
            // as well.
            String stringOrDefault = KvStore.INSTANCE.getStringOrDefault(key, "");
            return stringOrDefault == null ? "" : stringOrDefault;
        }

        @Override
        public final void onPut(final Context context, final String key, final String value) {
            if (PatchProxy.proxy(new Object[]{context, key, value}, this, changeQuickRedirect, false, "5641f732ca22f2d7a309d669cacfeb57", new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stored under the caller's key, where getString can read it back.
            KvStore.INSTANCE.putString(key, value);
        }
    };
}
