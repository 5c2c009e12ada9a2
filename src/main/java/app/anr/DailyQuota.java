/*
 * Caps how many times a chain step may run per calendar day by keeping a "date|count" record under
 * iKey in shared preferences. checkReady allows the step when there is no record, when the record
 * is from another day, or when today's count is still below dailyLimit. dispatch adds the amount
 * it is given to today's count, or starts a new count on a new day. When RuntimeFlags.getFlag
 * returns 1, checkReady always allows, getCapacity is unlimited and dispatch writes nothing.
 */
package app.anr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DailyQuota extends ChainHandler {

    public final Context context;

    public final boolean enabled;

    public final int capacity;

    public final int dailyLimit;

    @Override
    public final int getCapacity() {
        // A flag of 1 or a capacity of zero or less means no cap, so a capacity of 0 yields
        // Integer.MAX_VALUE.
        int i = (RuntimeFlags.getFlag(this.context) == 1 || this.capacity <= 0) ? Integer.MAX_VALUE : this.capacity;
        if (this.next != null) {
            // Reports the largest capacity along the rest of the chain: an own value of 5 with a
            // next handler reporting 20 gives 20.
            i = Math.max(i, this.next.getCapacity());
        }
        return i;
    }

    @Override
    public final boolean checkReady() {
        if (RuntimeFlags.getFlag(this.context) == 1) {
            return true;
        }
        if (!this.enabled) {
            return false;
        }
        String string = this.context.getSharedPreferences("AMSKLG_CFG", 0).getString("iKey", "");
        if (TextUtils.isEmpty(string)) {
            return true;
        }
        // Stored as "yyyyMMdd|count"
        String[] split = string.split("\\|");
        // A value without a '|' is deleted and treated as no record, so the step runs.
        if (split == null || split.length < 2) {
            SharedPreferences.Editor edit = this.context.getSharedPreferences("AMSKLG_CFG", 0).edit();
            edit.remove("iKey");
            edit.apply();
            return true;
        }
        String str = split[0];
        long currentTimeMillis = System.currentTimeMillis();
        String[] strArr = StringCodec.keys;
        String str2 = null;
        try {
            str2 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(currentTimeMillis));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // With dailyLimit 3, today's "date|2" passes and "date|3" fails, while a record from any
        // other day passes.
        return !str2.equals(str) || Integer.parseInt(split[1]) < this.dailyLimit;
    }

    @Override
    public final void dispatch(int i) {
        String str;
        Context context = this.context;
        if (RuntimeFlags.getFlag(context) != 1) {
            long currentTimeMillis = System.currentTimeMillis();
            String[] strArr = StringCodec.keys;
            try {
                str = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(currentTimeMillis));
            } catch (Throwable th) {
                th.printStackTrace();
                str = null;
            }
            String string = context.getSharedPreferences("AMSKLG_CFG", 0).getString("iKey", "");
            if (!TextUtils.isEmpty(string)) {
                String[] split = string.split("\\|");
                if (split == null || split.length < 2) {
                    SharedPreferences.Editor edit = context.getSharedPreferences("AMSKLG_CFG", 0).edit();
                    edit.remove("iKey");
                    edit.apply();
                } else if (str.equals(split[0])) {
                    // Same day: add to the stored count
                    i += Integer.parseInt(split[1]);
                }
            }
            // A record from an earlier day is replaced by today's date with just i, so i of 1
            // gives "date|1"; a same-day "date|2" plus i of 1 becomes "date|3".
            String str2 = str + "|" + i;
            SharedPreferences.Editor edit2 = context.getSharedPreferences("AMSKLG_CFG", 0).edit();
            edit2.putString("iKey", str2);
            edit2.apply();
        }
    }

    public DailyQuota(int i, int i2, Context context, boolean z) {
        this.context = context;
        this.enabled = z;
        this.capacity = i;
        this.dailyLimit = i2;
    }
}
