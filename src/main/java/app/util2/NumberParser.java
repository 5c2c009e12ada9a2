/*
 * Lenient string-to-number conversions that never throw: text that ObjectPathUtils reports as
 * empty, or that fails to parse, gives zero. toInt and toLong truncate decimal text rather than
 * rejecting it.
 */
package app.util2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NumberParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static double toDouble(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "bf8f66024ed5ee7b1d2d070c9e3d2922", new Class[]{String.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        double d = 0.0d;
        if (ObjectPathUtils.isNotEmptyString(str)) {
            try {
                // Double.parseDouble also accepts surrounding whitespace, exponents such as "1e3"
                // and words such as "NaN" or "Infinity".
                d = Double.parseDouble(str);
            } catch (Exception e) {
                d = 0.0d;
            }
        }
        return d;
    }

    public static int toInt(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "9f569b00ae4811b957dc9e7d704031e4", new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i = 0;
        if (ObjectPathUtils.isNotEmptyString(str)) {
            try {
                // Parsing through Double lets decimals through, and intValue truncates toward
                // zero: "3.9" gives 3 and "-3.9" gives -3. Out-of-range values clamp to
                // Integer.MAX_VALUE or MIN_VALUE, and "NaN" gives 0.
                i = Double.valueOf(str).intValue();
            } catch (Exception e) {
                i = 0;
            }
        }
        return i;
    }

    public static long toLong(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "27f65f81c7c8ace2eadb0e3a8e82e875", new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        long j = 0;
        if (ObjectPathUtils.isNotEmptyString(str)) {
            try {
                // Same truncation as toInt. Whole numbers are parsed exactly, so values above
                // 2^53 keep their precision; other input goes through Double.
                try {
                    // Long.parseLong rejects decimals and whitespace, so "2.5" or " 7" fall to the
                    // Double path below.
                    j = Long.parseLong(str);
                } catch (NumberFormatException e) {
                    // "2.5" becomes 2 and " 7" becomes 7 here; text neither parser accepts throws
                    // again and the outer catch returns 0.
                    j = Double.valueOf(str).longValue();
                }
            } catch (Exception e) {
                j = 0;
            }
        }
        return j;
    }
}
