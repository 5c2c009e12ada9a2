/*
 * Builds the x-axis label formatter for a K-line period, chosen by the period's enum ordinal. Each
 * returned formatter truncates the axis value to an index into items and builds a date and/or time
 * string from that item. One ordinal gives a fixed label, and unlisted ordinals give null. The
 * static changeQuickRedirect here is also the hook AxisLabelFormatter reads, while each anonymous
 * formatter carries its own.
 */
package app.chart.axis;

import android.text.TextUtils;

import app.chart2.KlinePeriod;
import app.chart3.AxisBase;
import app.chartutil.DateFormatUtils;
import app.chartutil.KLineTypeChecks;
import app.chartutil.ListUtils;
import app.resource.ViewUtils;
import app.stockchart.api.ValueFormatter;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

import java.util.List;

/**
 * 坐标轴标签格式化器工厂类
 * 根据不同的K线周期类型创建相应格式化器实例
 */
public final class AxisLabelFormatterFactory {
    /**
     * Static redirect hook shared by createFormatter and by every AxisLabelFormatter branch. When
     * it is set, PatchProxy.proxy may answer those calls in place of the code below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据K线周期类型创建对应的格式化器
     *
     * @param period     K线周期
     * @param marketType 市场类型
     * @param symbol     股票代码
     * @param items      数据项列表
     * @return 对应的值格式化器实例, 不支持的周期返回null
     */
    public static ValueFormatter createFormatter(KlinePeriod period, MarketType marketType, String symbol, List<SFStockChartItemProperty> items) {
        // A supported result ends the call here, so no formatter below is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{period, marketType, symbol, items}, null, changeQuickRedirect, true, "d065601224d94e768fbd10312d066480", new Class[]{KlinePeriod.class, MarketType.class, String.class, List.class}, ValueFormatter.class);
        if (result.isSupported) {
            return (ValueFormatter) result.result;
        }
        // 按周期枚举的序号选择格式化器
        switch (period.ordinal()) {
            // The mapping depends on declaration order in KlinePeriod, so inserting or reordering
            // constants there changes which formatter a period gets. A null period throws
            // NullPointerException at ordinal().
            case 1:
                // Labels an item by its time, prefixed with its date for the wh market. Like every
                // formatter here, it keeps a reference to items, so later changes to that list are
                // seen by later calls.
                return new ValueFormatter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final String formatValue(int i, double d, AxisBase axisBase) {
                        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{new Integer(i), new Double(d), axisBase}, this, changeQuickRedirect, false, "ba84e83534d51e525c596229e4bcadba", new Class[]{Integer.TYPE, Double.TYPE, AxisBase.class}, String.class);
                        if (result1.isSupported) {
                            return (String) result1.result;
                        }
                        // The axis value is truncated toward zero to get the item index, so 2.9
                        // reads item 2.
                        int i2 = (int) d;
                        List list = items;
                        // With a single item, every position past index 0 gets an empty label.
                        if (list.size() == 1 && i2 > 0) {
                            return "";
                        }
                        // Indices past the end clamp to the last item. With 3 items, a value of
                        // 4.7 gives index 4, which clamps to 2, so the last item's time is shown.
                        if (i2 >= list.size()) {
                            i2 = list.size() - 1;
                        }
                        SFStockChartItemProperty sFStockChartItemProperty = (SFStockChartItemProperty) ListUtils.getItemSafe(i2, list);
                        if (sFStockChartItemProperty != null) {
                            String date2 = sFStockChartItemProperty.getDate();
                            String time = sFStockChartItemProperty.getTime();
                            // For the wh market, a non-empty date is joined to the time with a
                            // space; an empty date falls through to the time alone.
                            if (marketType == MarketType.wh && !TextUtils.isEmpty(date2)) {
                                return ViewUtils.appendPair(date2, " ").append(DateFormatUtils.truncateToTime(time)).toString();
                            }
                            return DateFormatUtils.truncateToTime(time);
                        }
                        // When getItemSafe yields null, the label is empty.
                        return "";
                    }
                };
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 24:
            case 25:
            case 26:
            case 27:
                // Shows the normalized date, followed by a space and the truncated time, unless
                // the period counts as a line type or the time comes out empty.
                return new ValueFormatter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final String formatValue(int i, double d, AxisBase axisBase) {
                        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{new Integer(i), new Double(d), axisBase}, this, changeQuickRedirect, false, "177394d08a37b342b3ae02e127826c05", new Class[]{Integer.TYPE, Double.TYPE, AxisBase.class}, String.class);
                        if (result1.isSupported) {
                            return (String) result1.result;
                        }
                        // Unlike ordinal 1 this path does not clamp, so a value past the last
                        // index gives an empty label whenever getItemSafe returns null for it.
                        SFStockChartItemProperty sFStockChartItemProperty = (SFStockChartItemProperty) ListUtils.getItemSafe((int) d, items);
                        if (sFStockChartItemProperty != null) {
                            String date2 = sFStockChartItemProperty.getDate();
                            String time = sFStockChartItemProperty.getTime();
                            String normalizeDateSlash = DateFormatUtils.normalizeDateSlash(date2);
                            String truncateToTime = DateFormatUtils.truncateToTime(time);
                            // period is the captured argument, so the line-type check uses the
                            // period this formatter was built for.
                            if (KLineTypeChecks.isLineType(period) || TextUtils.isEmpty(truncateToTime)) {
                                return normalizeDateSlash;
                            }
                            return normalizeDateSlash + " " + truncateToTime;
                        }
                        return "";
                    }
                };
            case 10:
            case 11:
                // Ordinals 10 and 11 show only the normalized date; the item's time is never read.
                return new ValueFormatter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final String formatValue(int i, double d, AxisBase axisBase) {
                        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{new Integer(i), new Double(d), axisBase}, this, changeQuickRedirect, false, "254aed29d1f1d5795331205cf86dd413", new Class[]{Integer.TYPE, Double.TYPE, AxisBase.class}, String.class);
                        if (result1.isSupported) {
                            return (String) result1.result;
                        }
                        SFStockChartItemProperty sFStockChartItemProperty = (SFStockChartItemProperty) ListUtils.getItemSafe((int) d, items);
                        return sFStockChartItemProperty != null ? DateFormatUtils.normalizeDateSlash(sFStockChartItemProperty.getDate()) : "";
                    }
                };
            case 20:
                // Ignores the value and items entirely and labels only series index 0 with a fixed
                // string. Unlike the other formatters, it has no redirect check.
                return new ValueFormatter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final String formatValue(int i, double d, AxisBase axisBase) {
                        return i == 0 ? "09:15-25" : "";
                    }
                };
            default:
                // Unlisted ordinals, including 0, get null, so callers must cope with having no
                // formatter.
                return null;
        }
    }
}
