/*
 * Picks an axis-label formatting call from the type fixed at construction and ignores the index
 * and axis arguments. Types 0 and 1 make the identical two-digit call, and types 2 and 3 use the
 * two- and three-decimal helpers. Every other type, including a negative one, goes to the volume
 * call with false as its flag.
 */
package app.chart.axis;

import app.chart3.AxisBase;
import app.chartutil.QuoteFormat;
import app.stockchart.api.ValueFormatter;

public final class PercentFormatter implements ValueFormatter {

    public final int type;

    public PercentFormatter(int type) {
        this.type = type;
    }

    @Override
    public final String formatValue(int index, double value, AxisBase axis) {
        switch (this.type) {

            case 0:
                return QuoteFormat.formatOrDash(value, 2, false);
            case 1:
                return QuoteFormat.formatOrDash(value, 2, false);
            case 2:
                return QuoteFormat.formatTwoDecimals(value);

            case 3:
                return QuoteFormat.formatThreeDecimals(value);

            default:
                return QuoteFormat.formatVolume(value, false);
        }
    }
}
