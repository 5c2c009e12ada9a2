/*
 * Converts a byte array to an uppercase hexadecimal string, two characters per byte with the high
 * nibble first.
 */
package app.util2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HexUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String bytesToHex(byte[] bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, "86213010f51a539fcb35356b1e958343", new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The output is exactly twice the input length, so an empty array gives an empty string.
        char[] chars = new char[bytes.length * 2];
        int i = 0;
        int index = 0;
        while (true) {
            int pos = i;
            // pos is the next write slot and advances by two per byte while index walks the input.
            if (index >= bytes.length) {
                return new String(chars);
            }
            byte b = bytes[index];
            int nextPos = pos + 1;
            char[] digits = HEX_DIGITS;
            // The arithmetic shift keeps the sign, but masking with 15 drops it, so -1 (0xFF)
            // still gives 'F' here and 'F' below.
            chars[pos] = digits[(b >> 4) & 15];
            i = nextPos + 1;
            chars[nextPos] = digits[b & 15];
            index++;
        }
    }
}
