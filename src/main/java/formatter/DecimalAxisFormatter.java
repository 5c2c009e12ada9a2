/*
 * Formats axis labels as plain decimals rounded half up to digits places; the axis argument is
 * ignored.
 */
package formatter;

import app.chart.AxisBase;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DecimalAxisFormatter implements AxisLabelFormatter {
    public final int digits;

    public DecimalAxisFormatter(int digits) {
        this.digits = digits;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Rounds the float's exact binary value: 1.5f with digits 0 gives "2".
        return new BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }
}
