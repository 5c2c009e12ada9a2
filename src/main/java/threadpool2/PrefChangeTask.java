/*
 * Reports one preference change to the SNWatchDog service in a single Intent. It acts only when
 * the key is non-empty and the preferences object is registered in the listener's idByPrefs map
 * and still contains the key. It then sends the registered id, the key and a string form of the
 * current value. Any startService failure is printed and swallowed.
 */
package threadpool2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.snbaselib.watchdog.SNWatchDog;

import util.device.AppContextHolder;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PrefChangeTask implements Runnable {
    public final String key;
    public final SharedPreferences preferences;

    @Override
    public final void run() {
        PrefChangeListener listener = PrefChangeListener.Holder.instance;
        listener.getClass();
        if (!TextUtils.isEmpty(this.key) && this.preferences != null) {
            ConcurrentHashMap idByPrefs = listener.idByPrefs;
            // Unregistered preferences are dropped silently, so only preferences given an id on
            // the listener are reported.
            if (idByPrefs.containsKey(this.preferences)) {
                String id = (String) idByPrefs.get(this.preferences);
                String spKey = this.key;
                SharedPreferences sharedPreferences = this.preferences;
                if (sharedPreferences.contains(spKey)) {
                    Intent intent = new Intent();
                    intent.setClass(AppContextHolder.instance.context, SNWatchDog.class);
                    intent.putExtra("cmd", "cmd_sp");
                    intent.putExtra("type_cmd", 10004);
                    intent.putExtra("id_cmd", id);
                    intent.putExtra("sp_key_cmd", spKey);
                    // Stays unknown when the value is null or of a type not handled below.
                    String spValue = "unknown";
                    if (sharedPreferences.contains(spKey)) {
                        // The value is read from the getAll snapshot, not a typed getter, so its
                        // runtime type picks the branch.
                        Map<String, ?> all = sharedPreferences.getAll();
                        Object obj = all.get(spKey);
                        if (obj != null) {
                            String value;
                            if (obj instanceof String) {
                                value = (String) all.get(spKey);
                            } else if (obj instanceof Long) {
                                // Numbers and booleans go through String.valueOf: Long 42 becomes
                                // 42, Float 1.5f becomes 1.5, and Boolean true becomes true.
                                value = String.valueOf((Long) all.get(spKey));
                            } else if (obj instanceof Float) {
                                value = String.valueOf((Float) all.get(spKey));
                            } else if (obj instanceof Boolean) {
                                value = String.valueOf((Boolean) all.get(spKey));
                            } else {
                                value = spValue;
                                if (obj instanceof Set) {
                                    // String sets are read again with getStringSet and rendered by
                                    // toString, so a set of a and b appears as [a, b] in either
                                    // order. A null result keeps unknown.
                                    Set<String> stringSet = sharedPreferences.getStringSet(spKey, null);
                                    if (stringSet != null) {
                                        value = stringSet.toString();
                                    }
                                } else if (obj instanceof Integer) {
                                    value = String.valueOf((Integer) all.get(spKey));
                                }
                            }
                            spValue = value;
                        }
                    }
                    intent.putExtra("sp_value_cmd", spValue);
                    try {
                        // Service start errors are printed and ignored, so no exception leaves
                        // run.
                        AppContextHolder.instance.context.startService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public PrefChangeTask(String key, SharedPreferences sharedPreferences) {
        this.key = key;
        this.preferences = sharedPreferences;
    }
}
