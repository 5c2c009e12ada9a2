/*
 * Thin wrapper over the default MMKV instance for boolean and string values. Every call goes
 * through getStore, which asks for MMKV.defaultMMKV() each time, so MMKV must be initialized
 * before any method here runs. Each method first offers the call to PatchProxy and returns the
 * patch's result when it is supported. The string getters chain: getString calls
 * getStringOrDefault with a null default.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mmkv.MMKV;

public final class KvStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final KvStore INSTANCE = new KvStore();

    public final MMKV getStore() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, "8d81b0ece2cafe10b54dab77cc9aadef", new Class[0], MMKV.class);
        if (!proxyResult.isSupported) {
            return MMKV.defaultMMKV();
        }
        return (MMKV) proxyResult.result;
    }

    public final void putBoolean(String str, boolean z) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The boolean is boxed as a Byte, 1 or 0, in the argument array handed to PatchProxy.
        if (!PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect2, false, "0a400829db9ec5d1fcc686077ef12f3c", new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Overwrites any earlier value stored under the same key.
            getStore().encode(str, z);
        }
    }

    public final boolean getBoolean(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect2, false, "746fbf78ffbb33895153e8740e5229fd", new Class[]{String.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            // Whether the key is stored at all; getBooleanOrDefault reads the stored value.
            return getStore().containsKey(str);
        }
        return ((Boolean) proxyResult.result).booleanValue();
    }

    public final boolean getBooleanOrDefault(String str, boolean z) {
        Object[] objArr = {str, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = String.class;
        Class cls = Boolean.TYPE;
        clsArr[1] = cls;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "80bea1854a616a1f05a7c277e9655b45", clsArr, cls);
        if (!proxyResult.isSupported) {
            // Returns the stored boolean, or z when the key is absent: a missing key with z true
            // yields true.
            return getStore().decodeBool(str, z);
        }
        return ((Boolean) proxyResult.result).booleanValue();
    }

    public final void putString(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect2, false, "eec27201a728fd9e5915c47dad9d856f", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            getStore().encode(str, str2);
        }
    }

    public final String getString(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect2, false, "1fb492261516f8948bbdfce35966d078", new Class[]{String.class}, String.class);
        if (!proxyResult.isSupported) {
            // A missing key therefore yields null rather than an empty string.
            return getStringOrDefault(str, null);
        }
        return (String) proxyResult.result;
    }

    public final String getStringOrDefault(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect2, false, "62f471e33335988e024612d2ac1c0f99", new Class[]{String.class, String.class}, String.class);
        if (!proxyResult.isSupported) {
            // Uses MMKV's SharedPreferences-style getString, which returns str2 when the key has
            // no value.
            return getStore().getString(str, str2);
        }
        return (String) proxyResult.result;
    }
}
