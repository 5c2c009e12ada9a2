/*
 * Formats one axis value as a label string, and `kind` decides what `source` and `extra` hold.
 * Kinds 0 to 2 format the value with a precision looked up from a market type and symbol. Any
 * other kind formats by indicator field, using the chart view's stock type and symbol. Each branch
 * first asks PatchProxy, keyed on the factory's shared changeQuickRedirect, whether a redirect
 * answers the call, and returns that result if so.
 */
package app.chart.axis;

import app.chart3.AxisBase;
import app.chart2.IndicatorType;
import app.chartutil.QuoteFormat;
import app.stockchart.api.ValueFormatter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import finance.stock.MarketType;
import stockchart2.BaseStockChartView;

/**
 * 坐标轴数值标签格式化器
 * <p>
 * kind 为 0~2 时 source 为市场类型、extra 为股票代码；其他值时 source 为图表视图、extra 为指标类型
 */
public final class AxisLabelFormatter implements ValueFormatter {

    /**
     * Chooses the branch in formatValue. Kinds 0, 1 and 2 give the same output and differ only in
     * patch id; every other value takes the indicator branch.
     */
    public final int kind;
    /**
     * Must be a MarketType for kinds 0 to 2 and a BaseStockChartView for any other kind. The casts
     * in formatValue throw ClassCastException on a mismatch.
     */
    public final Object source;
    /**
     * Must be a String symbol for kinds 0 to 2 and an IndicatorType for any other kind, under the
     * same cast rule as source.
     */
    public final Object extra;

    public AxisLabelFormatter(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final String formatValue(int seriesIndex, double value, AxisBase axis) {
        switch (kind) {
            case 0: {
                MarketType marketType = (MarketType) source;
                String symbol = (String) extra;
                // Each kind has its own patch id, so a patch can replace one branch and leave the
                // others alone. The hook is read from AxisLabelFormatterFactory's redirect field, not one on
                // this class.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{marketType, symbol, Integer.valueOf(seriesIndex), Double.valueOf(value), axis}, null, AxisLabelFormatterFactory.changeQuickRedirect, true, "da18a4019cd60a4f1ff250002f62cad9", new Class[]{MarketType.class, String.class, Integer.TYPE, Double.TYPE, AxisBase.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The decimal places are looked up from the market type and symbol on every call
                // rather than stored. seriesIndex and axis play no part in this path.
                return QuoteFormat.formatOrDash(value, QuoteFormat.getPrecision(marketType, symbol), false);
            }
            case 1: {
                MarketType marketType = (MarketType) source;
                String symbol = (String) extra;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{marketType, symbol, Integer.valueOf(seriesIndex), Double.valueOf(value), axis}, null, AxisLabelFormatterFactory.changeQuickRedirect, true, "0bbccb3e6417feb7deea82256ca2f570", new Class[]{MarketType.class, String.class, Integer.TYPE, Double.TYPE, AxisBase.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return QuoteFormat.formatOrDash(value, QuoteFormat.getPrecision(marketType, symbol), false);
            }
            case 2: {
                MarketType marketType = (MarketType) source;
                String symbol = (String) extra;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{marketType, symbol, Integer.valueOf(seriesIndex), Double.valueOf(value), axis}, null, AxisLabelFormatterFactory.changeQuickRedirect, true, "23b3b00e6aed07da254c0056ad4b7820", new Class[]{MarketType.class, String.class, Integer.TYPE, Double.TYPE, AxisBase.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return QuoteFormat.formatOrDash(value, QuoteFormat.getPrecision(marketType, symbol), false);
            }
            default: {
                BaseStockChartView view = (BaseStockChartView) source;
                IndicatorType type = (IndicatorType) extra;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, type, Integer.valueOf(seriesIndex), Double.valueOf(value), axis}, null, AxisLabelFormatterFactory.changeQuickRedirect, true, "779a231e680493a0fdb0732c5dbf737f", new Class[]{BaseStockChartView.class, IndicatorType.class, Integer.TYPE, Double.TYPE, AxisBase.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The view's stock type and symbol are read again on every call, not captured when
                // the formatter is built.
                return QuoteFormat.formatByField(view.getStockType(), view.getSymbol(), type, value);
            }
        }
    }
}
