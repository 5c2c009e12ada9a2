/*
 * Turns one axis value into its label text, given the axis it belongs to.
 */
package formatter;

import app.chart.AxisBase;

public interface AxisLabelFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
