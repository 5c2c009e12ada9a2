/*
 * Keeps a fixed set of five service action names and builds an empty WifiInfo, using the public
 * builder on API 30 and later and reflection on older releases.
 */
package app.device;

import android.net.wifi.WifiInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;

public final class OpenIdUtils {
    public static final HashSet serviceActions = new HashSet(Arrays.asList("com.uodis.opendevice.OPENIDS_SERVICE", "com.asus.msa.action.ACCESS_DID", "action.com.heytap.openid.OPEN_ID_SERVICE", "android.service.action.msa", "com.google.android.gms.ads.identifier.service.START"));

    public static WifiInfo createWifiInfo() {
        if (Build.VERSION.SDK_INT >= 30) {
            return new WifiInfo.Builder().build();
        }
        // Before API 30 there is no public builder, so the no-arg constructor is called
        // reflectively; on failure the trace is printed and null is returned.
        try {
            return WifiInfo.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
