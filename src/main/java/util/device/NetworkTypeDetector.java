/*
 * Reports whether the telephony service state shows NR by searching the string form of
 * ServiceState for the nrState markers NOT_RESTRICTED or CONNECTED. The answer and its time are
 * kept in volatile statics and reused for three seconds, e.g. a check at 10000 ms is served again
 * at 12500 but queried afresh at 13001.
 */
package util.device;

import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.compat.SystemCompat;
import logging.Logger2;

import com.sina.finance.hook.PrivacyHook;

public final class NetworkTypeDetector {
    public static volatile boolean cached5G = false;
    public static volatile long lastCheckTime = 0;
    
    public static boolean is5GConnected(Context context) {
        try {
            long now = System.currentTimeMillis();
            // A result is reused for three seconds
            if (now - lastCheckTime <= 3000) {
                return cached5G;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 26, or when the permission check does not return 0, the method returns
            // false without touching the cache.
            if (sdkInt >= 26 && SystemCompat.checkPhoneStatePermission(context) == 0) {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                // A null manager or service state also returns false without stamping
                // lastCheckTime, so the next call queries again.
                if (telephonyManager == null) return false;

                ServiceState serviceState = PrivacyHook.getServiceState(telephonyManager);
                if (serviceState == null) return false;

                String info = serviceState.toString();
                if (!TextUtils.isEmpty(info) && (info.contains("nrState=NOT_RESTRICTED") || info.contains("nrState=CONNECTED"))) {
                    cached5G = true;
                    lastCheckTime = System.currentTimeMillis();
                    return true;
                }
                cached5G = false;
                lastCheckTime = System.currentTimeMillis();
                return false;
            }
        } catch (Throwable e) {
            // Any exception is logged and the method falls through to false.
            Logger2.log("getNetworkType throw ex " + e.getMessage());
        }
        return false;
    }
}
