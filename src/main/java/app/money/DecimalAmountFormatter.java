/*
 * Formats chart axis values as plain decimals with exactly two fraction digits, rounding half up.
 * The constructor builds a single DecimalFormat that formatValue reuses on every call. formatValue
 * formats the value, parses the text back through NumberParser, and drops the minus sign when the
 * parsed number is zero.
 */
package app.money;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

import app.chart3.AxisBase;

import app.stockchart.api.ValueFormatter;

import app.util2.NumberParser;

public final class DecimalAmountFormatter implements ValueFormatter {
    public final DecimalFormat formatter;

    public DecimalAmountFormatter() {
        StringBuilder buf = new StringBuilder();
        // The first pass appends a dot and a zero and the second another zero, giving the pattern
        // #0.00. So 0.125 becomes 0.13 and 12345 becomes 12345.00, with no grouping separators.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                buf.append(".");
            }
            buf.append("0");
        }

        formatter = new DecimalFormat(
                "#0" + buf);
        formatter.setCurrency(Currency.getInstance(Locale.CHINA));
        formatter.setRoundingMode(RoundingMode.HALF_UP);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String formatValue(int position, double value, AxisBase axis) {
        String ret;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), new Double(value), axis}, this, changeQuickRedirect, false, "b5daa8a9dfefc3935c59cdfbe52c17f6", new Class[]{Integer.TYPE, Double.TYPE, AxisBase.class}, String.class);
        if (result.isSupported) {
            ret = (String) result.result;
        } else {
            try {

                String amount = formatter.format(value);
                double num = NumberParser.toDouble(amount);
                // Handles negative zero: -0.001 formats as -0.00, which parses to zero, so the
                // sign is removed and 0.00 is returned.
                if (num == 0d) {
                    amount = amount.replace("-", "");
                }
                ret = amount;
            } catch (NumberFormatException e) {
                // If parsing throws NumberFormatException, the label is empty instead of the
                // exception propagating.
                ret = "";
                e.printStackTrace();
            }
        }
        return ret;
    }
}
