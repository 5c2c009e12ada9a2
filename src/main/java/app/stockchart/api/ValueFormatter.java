/*
 * Turns a value into axis label text, given the selected index and its AxisBase.
 */
package app.stockchart.api;

import com.meituan.robust.ChangeQuickRedirect;

import app.chart3.AxisBase;

public interface ValueFormatter {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    String formatValue(int selectedIndex, double value, AxisBase axisBase);
}
