/*
 * A ValueFormatter holding a DecimalFormat with pattern "0", which formats numbers without
 * fraction digits.
 */
package formatter;

import com.meituan.robust.ChangeQuickRedirect;

import java.text.DecimalFormat;

public final class DefaultValueFormatter implements ValueFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DecimalFormat numberFormat = new DecimalFormat("0");
}
