/*
 * Reads device facts: the Wi-Fi interface's MAC address as colon-separated lowercase hex, and
 * whether a runtime permission is granted. Each method first hands its arguments to the Robust
 * PatchProxy and returns the patched result when one is supported; otherwise its own code runs.
 * getWlanMacAddress checks the DeviceIdManager privacy policy before touching any network
 * interface and uses formatMacAddress for the text form.
 */
package device.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.finance.hook.PrivacyHook;

import app.device.id.DeviceIdManager;
import androidx.core.content.ContextCompat;

import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 设备信息
 *
 */

public final class DeviceInfo {
    /**
     * While this stays null, PatchProxy reports no patch and each method runs its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 获取无线网卡Mac地址
     *
     * @param context context
     * @return mac address
     */
    public static String getWlanMacAddress(Context context) {
        String macAddress = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "1e57ac775bdef033a250fde7117471de", new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Without privacy consent no interface is enumerated, and the caller gets an empty string
        // rather than null.
        if (!DeviceIdManager.getInstance().policy.isPrivacyAllowed()) {
            return "";
        }
        try {
            Enumeration<NetworkInterface> networkInterfaces
                    = NetworkInterface.getNetworkInterfaces();
            // The loop does not break, so if several interfaces matched "wlan0" the last non-empty
            // address would be kept.
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    byte[] hardwareAddress = PrivacyHook.getHardwareAddress(networkInterface);
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        macAddress = formatMacAddress(hardwareAddress);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These are compared with formatMacAddress output, which is lowercase, so
        // "ff:ff:ff:ff:ff:ff" matches. A null left by a failed lookup also becomes "" here. For
        // example, bytes 02 00 00 00 00 00 format to "02:00:00:00:00:00" and the method returns
        // "".
        String[] illegalMacAddress = new String[]{"00:00:00:00:00:00","02:00:00:00:00:00","ff:ff:ff:ff:ff:ff"};
        for (String m:illegalMacAddress){
            if(TextUtils.isEmpty(macAddress) || TextUtils.equals(macAddress,m)){
                return "";
            }
        }
        return macAddress;
    }

    /**
     * 格式化mac地址为冒号分隔的十六进制字符串
     *
     * @param address 字节数组类型
     */
    public static String formatMacAddress(byte[] address) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{address}, null, changeQuickRedirect, true, "6447b04c754bb7efd41def279e44d440", new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder buf = new StringBuilder();
        for (byte b : address) {
            // %02x prints a Byte as its unsigned value, so byte -1 becomes "ff" and each byte
            // yields exactly two digits and a colon.
            buf.append(String.format("%02x:", b));
        }
        // Drops the trailing colon; an empty array skips this and returns "".
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    /**
     * 检查权限
     */
    public static boolean hasPermission(Context context, String permission) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, permission}, null, changeQuickRedirect, true, "3ca5892a67159b43b07b85bae4b09149", new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Below API 23 permissions are granted at install time, so the method reports true without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
}
