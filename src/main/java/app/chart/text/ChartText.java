/*
 * Plain holder for a chart bar's formatted price text and change-percent text.
 */
package app.chart.text;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * K线文本内容。
 */
public final class ChartText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 价格文本。 */
    public String priceText;
    /** 涨跌幅文本。 */
    public String changePercentText;
}
