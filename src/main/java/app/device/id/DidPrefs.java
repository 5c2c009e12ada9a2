/*
 * Keeps identifier values in a private SharedPreferences file. An optional DidStorageHook, taken
 * from DeviceIdManager, can override reads and observe writes. Reads ask the hook first, but only
 * for keys it reports having. Writes always go to preferences with a synchronous commit and are
 * then passed to the hook.
 */
package app.device.id;

import android.content.Context;
import android.content.SharedPreferences;

public final class DidPrefs {

  public static String getString3(Context context, String key) {
    String val = "";
    DidStorageHook storageHook = DeviceIdManager.getInstance().storageHook;
    // The hook supplies the value only when hasKey is true. Otherwise preferences are read, with
    // an empty-string default.
    if (storageHook != null && storageHook.hasKey(context, key)) {
      val = storageHook.getString(context, key);
    } else {
      val = DidPrefs.getPrefs(context).getString(key, "");
    }
    return val;
  }

  public static void saveSdcardFlag(Context context, boolean on) {
    // commit is synchronous, so the flag is on disk before the hook hears of it.
    DidPrefs.getPrefs(context)
            .edit()
            .putBoolean(KEY_SDCARD_ENTRY, on)
            .commit();

    DidStorageHook storageHook = DeviceIdManager.getInstance().storageHook;
    if (storageHook != null) {
      storageHook.onSdcardFlagChanged(context, on);
    }
  }

  public interface DidStorageHook {
    boolean hasKey(Context context, String key);

    boolean isSdcardEnabled(Context context);

    String getString(Context context, String key);

    void onPut(Context context, String key, String value);

    void onSdcardFlagChanged(Context context, boolean on);
  }

  public static void putString2(Context context, String key, String val) {
    // The hook is notified only after the preferences write has been committed.
    DidPrefs.getPrefs(context)
            .edit()
            .putString(key, val)
            .commit();
    DidStorageHook storageHook = DeviceIdManager.getInstance().storageHook;
    if (storageHook != null) {
      storageHook.onPut(context, key, val);
    }
  }

  public static SharedPreferences getPrefs(Context context){
    return context.getSharedPreferences("._s_f_did", Context.MODE_PRIVATE);
  }

  static final String KEY_DID_ON_SP = "key_sp_did";
  static final String KEY_SDCARD_ENTRY = "use_sdcard_did";
  static final String DID_FILE_NAME = "._s_f_did.txt";
  static boolean isSdcardEnabled(Context context) {
    // True when neither the hook nor preferences hold the flag.
    boolean useSdcard = true;
    DidStorageHook storageHook = DeviceIdManager.getInstance().storageHook;
    if (storageHook != null && storageHook.hasKey(context, KEY_SDCARD_ENTRY)) {
      useSdcard = storageHook.isSdcardEnabled(context);
    } else {
      SharedPreferences pref = getPrefs(context);
      useSdcard = pref.getBoolean(KEY_SDCARD_ENTRY, true);
    }
    return useSdcard;
  }
}
