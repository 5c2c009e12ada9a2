/*
 * Turns a byte array into an uppercase hexadecimal string, two characters per byte with no
 * separators, by looking up each 4-bit half in HEX_DIGITS.
 */
package device.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Hex 编码工具类。
 *
 */
public final class HexUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };

    public static String bytesToHex(byte[] bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, "93c8ecbf4a853dbadddc59325a4e9cf5", new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        char[] hexChars = new char[bytes.length * 2];
        int v;
        int vv = 0;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j];
            // The & 0x0f removes the sign extension from widening byte to int. So byte -1 (v = -1)
            // gives index 15 twice and "FF". A null array throws at bytes.length, and an empty one
            // yields "".
            hexChars[vv++] = HEX_DIGITS[(v >> 4) & 0x0f];
            hexChars[vv++] = HEX_DIGITS[v & 0x0f];
        }
        return new String(hexChars);
    }
}
