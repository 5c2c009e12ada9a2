/*
 * Parses a string to a long, falling back to zero instead of throwing.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NumberParser {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final NumberParser INSTANCE = new NumberParser();

    public final long parseLongOrZero(String str) {
        Object[] objArr = {str, new Long(0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = String.class;
        Class cls = Long.TYPE;
        clsArr[1] = cls;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "ea159aed58a15235a395df8fcbc11d19", clsArr, cls);
        if (!proxyResult.isSupported) {
            // A null input returns 0 without attempting a parse.
            if (str == null) {
                return 0L;
            }
            try {
                // Accepts decimal integers only: "42" gives 42, while "4.2", "" or a value beyond
                // Long.MAX_VALUE throws NumberFormatException and ends as 0.
                return Long.parseLong(str);
            } catch (Exception e) {
                // The failure is only printed, so a caller cannot tell a real 0 from a parse
                // error.
                e.printStackTrace();
                return 0L;
            }
        } else {
            return ((Long) proxyResult.result).longValue();
        }
    }
}
