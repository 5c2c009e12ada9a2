/*
 * Bar-chart settings that extend bar spacing and x-axis bounds with a zero-start offset, per-child
 * data-set spacing and an orientation.
 */
package chart.bar;

import cn.com.galvevio.finance.chart.charts.BarChart;

public interface BarChartSettings extends BarSpacing {
    float getStartAtZeroOffset();

    float getDataSetChildSpace();

    BarChart.Orientation getOrientation();
}
