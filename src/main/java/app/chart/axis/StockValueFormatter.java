/*
 * Formats axis values with a precision taken from the source view's stock type and symbol, which
 * are read again on every call. Type 0 uses the digits formatter. Any other type uses the
 * large-number formatter with a false flag, which is the same call StockChangeFormatter makes.
 */
package app.chart.axis;

import app.chart3.AxisBase;
import app.chartutil.QuoteFormat;
import app.stockchart.api.ValueFormatter;
import stockchart2.BaseStockChartView;

public final class StockValueFormatter implements ValueFormatter {

    public final BaseStockChartView source;
    public final int type;

    public StockValueFormatter(BaseStockChartView source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final String formatValue(int index, double value, AxisBase axis) {
        switch (this.type) {
            case 0:
                return QuoteFormat.formatWithDigits(value, QuoteFormat.getPrecision(this.source.getStockType(), this.source.getSymbol()));

            default:
                return QuoteFormat.formatLargeNumber(value, QuoteFormat.getPrecision(this.source.getStockType(), this.source.getSymbol()), false);
        }
    }

}
