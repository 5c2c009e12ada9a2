/*
 * Formats axis values using two untyped context objects whose meaning depends on the type. Type 0
 * expects a chart view and an indicator type, and formats by field. Any other type expects a
 * market type and a symbol string, and formats with the precision they give. The casts happen on
 * every call, so a mismatched pairing fails with ClassCastException when a label is formatted, not
 * when the formatter is built.
 */
package app.chart.axis;

import app.chart2.IndicatorType;
import app.chart3.AxisBase;
import app.chartutil.QuoteFormat;
import app.stockchart.api.ValueFormatter;
import finance.stock.MarketType;
import stockchart2.BaseStockChartView;

public final class TwoValueFormatter implements ValueFormatter {

    public final Object first;
    public final Object second;
    public final int type;

    public TwoValueFormatter(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;

    }

    @Override
    public final String formatValue(int index, double value, AxisBase axis) {
        switch (this.type) {

            case 0: {
                BaseStockChartView stock = (BaseStockChartView) this.first;
                IndicatorType indicator = (IndicatorType) this.second;
                return QuoteFormat.formatByField(stock.getStockType(), stock.getSymbol(), indicator, value);
            }

            default: {
                MarketType marketType = (MarketType) this.first;
                String symbol = (String) this.second;
                return QuoteFormat.formatLargeNumber(value, QuoteFormat.getPrecision(marketType, symbol), false);
            }
        }
    }
}
