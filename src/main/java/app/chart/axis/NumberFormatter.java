/*
 * Turns axis values into label text by picking a formatting call from the integer type fixed at
 * construction; the index and axis arguments are ignored. Types 0 and 2 make the same volume call,
 * types 1 and 5 make the same two-digit call, type 3 uses the compact-amount helper with "0", type
 * 4 uses the millions helper, and type 6 always yields an empty label. Any other type, including a
 * negative one, formats valid numbers with a cached two-decimal format.
 */
package app.chart.axis;

import app.chart3.AxisBase;
import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.stockchart.api.ValueFormatter;

public final class NumberFormatter implements ValueFormatter {

    public final int type;

    public NumberFormatter(int type) {

        this.type = type;
    }

    @Override
    public final String formatValue(int index, double value, AxisBase axis) {
        switch (this.type) {

            case 0:
                return QuoteFormat.formatVolume(value, true);

            case 1:
                return QuoteFormat.formatOrDash(value, 2, false);

            case 2:
                return QuoteFormat.formatVolume(value, true);

            case 3:
                return QuoteFormat.formatCompactAmount(value, "0");

            case 4:
                return QuoteFormat.formatMillions(value);

            case 5:
                return QuoteFormat.formatOrDash(value, 2, false);

            case 6:
                return "";

            default: {
                // 数值无效时返回空字符串
                String text = "";
                if (StockChartUtils.isValidNumber(value)) {
                    text = QuoteFormat.getCachedDecimalFormat(2, true).format(value);
                }
                return text;
            }
        }
    }
}
