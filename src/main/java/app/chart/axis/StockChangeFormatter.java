/*
 * Formats every axis value with a precision looked up from the chart view's stock type and symbol.
 * Both are read again on each call, so a symbol change on the view takes effect without a new
 * formatter.
 */
package app.chart.axis;

import app.chart3.AxisBase;
import app.chartutil.QuoteFormat;
import app.stockchart.api.ValueFormatter;
import stockchart2.BaseStockChartView;

public final class StockChangeFormatter implements ValueFormatter {

    public final BaseStockChartView stock;

    public StockChangeFormatter(BaseStockChartView stock) {
        this.stock = stock;
    }

    @Override
    public final String formatValue(int index, double value, AxisBase axis) {
        return QuoteFormat.formatLargeNumber(value, QuoteFormat.getPrecision(this.stock.getStockType(), this.stock.getSymbol()), false);
    }
}
