/*
 * Orders row objects by their sortKey value in descending numeric order, and places rows whose key
 * is missing or unparsable after the rest. toBigDecimal turns the key into a BigDecimal. It
 * accepts numbers and numeric strings with thousands commas, a trailing percent sign, or the
 * Chinese magnitude suffixes 万, 亿 and 万亿.
 */
package finance.stock;

import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.util.Comparator;

public final class SortKeyComparator implements Comparator<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public entry point; it starts with a decimal shift of 0, which only a recognised suffix
     * changes.
     */
    public static BigDecimal toBigDecimal(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, "1c46536f47a6352c8ce47b45aa811a9c", new Class[]{Object.class}, BigDecimal.class);
        if (proxyResult.isSupported) {
            return (BigDecimal) proxyResult.result;
        }
        return toBigDecimal(obj, 0);
    }

    private static BigDecimal toBigDecimal(Object obj, int i) {
        BigDecimal bigDecimal = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, 0}, null, changeQuickRedirect, true, "34d2707391343b1fe95536963d12b447", new Class[]{Object.class, Integer.TYPE}, BigDecimal.class);
        if (proxyResult.isSupported) {
            return (BigDecimal) proxyResult.result;
        } else if (obj instanceof BigDecimal) {
            return (BigDecimal) obj;
        } else {
            if (obj instanceof Number) {
                bigDecimal = new BigDecimal(obj.toString());
            } else if (obj instanceof String) {
                // Commas are stripped, so "1,234.5" parses as 1234.5.
                String trim = ((String) obj).trim().replaceAll(",", "");
                try {
                    // 百分号和中文数量单位换算成小数点位移
                    if (trim.endsWith("%")) {
                        i = -2;
                        trim = trim.substring(0, trim.length() - 1);
                    } else if (trim.endsWith("万")) {
                        i = 4;
                        trim = trim.substring(0, trim.length() - 1);
                    } else if (trim.endsWith("万亿")) {
                        i = 12;
                        trim = trim.substring(0, trim.length() - 2);
                    } else if (trim.endsWith("亿")) {
                        i = 8;
                        trim = trim.substring(0, trim.length() - 1);
                    }
                    bigDecimal = new BigDecimal(trim);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bigDecimal == null) {
                return bigDecimal;
            }
            // A positive shift moves the decimal point right, a negative one moves it left by its
            // absolute amount, and zero returns the value as parsed.
            if (i > 0) {
                return bigDecimal.movePointRight(i);
            }
            if (i >= 0) {
                return bigDecimal;
            }
            return bigDecimal.movePointLeft(Math.abs(i));
        }
    }

    public SortKeyComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, "25ac3e34a3cceaaba75686ff6190e62d", new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        BigDecimal bigDecimal = toBigDecimal(ObjectPathUtils.resolve(obj, "sortKey"));
        BigDecimal bigDecimal2 = toBigDecimal(ObjectPathUtils.resolve(obj2, "sortKey"));
        // Null keys sort last: a null on the left returns 1, a null on the right returns -1, and
        // two nulls return 0. Otherwise compareTo is negated so larger keys come first, e.g.
        // 150500.12 before 93000.5.
        return (bigDecimal == null || bigDecimal2 == null) ? (bigDecimal != null || bigDecimal2 == null) ? bigDecimal != null ? -1 : 0 : 1 : bigDecimal.compareTo(bigDecimal2) * -1;
    }
}
