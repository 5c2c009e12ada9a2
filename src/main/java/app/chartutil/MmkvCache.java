/*
 * Static key-value persistence helpers over the process-wide default MMKV instance. Each put
 * writes straight through with an encode overload, and each get returns the caller's default when
 * the key is absent. getMmkv is the single place the instance is fetched, so all methods share one
 * store. Every method first checks Robust's PatchProxy, and when a patch supports the call it
 * forwards the patched result instead of touching MMKV.
 */
package app.chartutil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mmkv.MMKV;

/**
 * 基于MMKV的封装，用于实现Key-Value的持久存储
 */
public final class MmkvCache {

    /**
     * Robust patch hook; while unset, isSupport is false and each method falls through to its MMKV
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MMKV getMmkv() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c14c3a8576ddd7823ac0769821f767e3", new Class[0], MMKV.class)) {
            return (MMKV) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c14c3a8576ddd7823ac0769821f767e3", new Class[0], MMKV.class);
        }
        // defaultMMKV needs MMKV to have been initialized for the process beforehand; the instance
        // is fetched on every call rather than stored here.
        return MMKV.defaultMMKV();
    }

    public static void putString(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, true, "c5076b105e306c55cd33c629c3c6864b", new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, true, "c5076b105e306c55cd33c629c3c6864b", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            // The value is written at once; there is no separate commit or apply step in this
            // class.
            getMmkv().encode(str, str2);
        }
    }

    public static String getString(String str) {
        // Delegates with a null default, so an absent key yields null rather than an empty string.
        return PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "1d2e97524ff0ff23bf00f7fd11b1eb6f", new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "1d2e97524ff0ff23bf00f7fd11b1eb6f", new Class[]{String.class}, String.class) : getStringWithDefault(str, null);
    }

    public static String getStringWithDefault(String str, String str2) {
        return PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, true, "4b52596f87b511f1a9a3a1f340af7c33", new Class[]{String.class, String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, true, "4b52596f87b511f1a9a3a1f340af7c33", new Class[]{String.class, String.class}, String.class) : getMmkv().getString(str, str2);
    }

    public static void putBoolean(String str, boolean z) {
        if (PatchProxy.isSupport(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "6d9759c5facbd761c480dc48add8db89", new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "6d9759c5facbd761c480dc48add8db89", new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            getMmkv().encode(str, z);
        }
    }

    public static boolean getBoolean(String str, boolean z) {
        // For the patch dispatcher the boolean is passed as a Byte, 1 for true and 0 for false;
        // the fallback reads with decodeBool, using z when the key is absent.
        return PatchProxy.isSupport(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "27fe7d9e03cfd6d28cf6b470f6fe9e3d", new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "27fe7d9e03cfd6d28cf6b470f6fe9e3d", new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue() : getMmkv().decodeBool(str, z);
    }

    public static int getInt(String str, int i) {
        return PatchProxy.isSupport(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, "fcbe15e8ab8166f4bfec792e5f339df2", new Class[]{String.class, Integer.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, "fcbe15e8ab8166f4bfec792e5f339df2", new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue() : getMmkv().decodeInt(str, i);
    }

    /**
     * Takes the value first and the key second, the opposite order from the other setters; for
     * example putInt(5, "k") stores 5 under "k".
     */
    public static void putInt(int i, String str) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, "bf9169e7e0b3dcc33c6a9c10ee659f51", new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, "bf9169e7e0b3dcc33c6a9c10ee659f51", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            getMmkv().encode(str, i);
        }
    }

    public static boolean containsKey(String str) {
        // Checks presence whatever the stored type, which distinguishes a missing key from one
        // that holds the default value.
        return PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "dd32233f33ad540ba30d9a8408cae5a0", new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "dd32233f33ad540ba30d9a8408cae5a0", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : getMmkv().containsKey(str);
    }
}
