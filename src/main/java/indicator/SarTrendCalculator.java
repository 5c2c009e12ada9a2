/*
 * Runs the parabolic SAR recurrence over chart items and fills four caller-owned parallel lists:
 * sarValues, trendFlags (1.0 rising, 0.0 falling), directions (the tracked extreme price) and
 * accelerations. runBullishTrend and runBearishTrend each seed a trend at an index and step bar by
 * bar. When the SAR crosses a bar's price, each hands over to the other at a later index, so one
 * run alternates between them by mutual recursion until the last item. Every write goes through
 * SarIndicator.setValueAt, so slots before the first seeded index hold 0.0.
 */
package indicator;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;

import app.chart2.ChartDataHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class SarTrendCalculator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArrayList accelerations;
    public final double accelMax;
    public final double accelStep;
    public final SFStockChartData chartData;
    /**
     * count is the item total; no index at or beyond it is written.
     */
    public final int count;
    public final ArrayList directions;
    public final List items;
    public final ArrayList sarValues;
    /**
     * startIndex is the configured period; it sets how far back each seed and extreme window
     * reaches.
     */
    public final int startIndex;
    public final ArrayList trendFlags;
    public final SarIndicator owner;

    public SarTrendCalculator(SarIndicator owner, int count, ArrayList sarValues, SFStockChartData chartData, int startIndex, ArrayList trendFlags, List items, ArrayList directions, ArrayList accelerations, double accelStep, double accelMax) {
        this.owner = owner;
        this.count = count;
        this.sarValues = sarValues;
        this.chartData = chartData;
        this.startIndex = startIndex;
        this.trendFlags = trendFlags;
        this.items = items;
        this.directions = directions;
        this.accelerations = accelerations;
        this.accelStep = accelStep;
        this.accelMax = accelMax;
    }

    /**
     * Seeds a falling trend at index with IndicatorMath.highest over the bounds index minus
     * startIndex and index; an index at or past count writes nothing.
     */
    public final void runBearishTrend(final int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "99cca203f3478ca737b23483513924af", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (index < this.count) {
            IndicatorMath.PriceField priceField = IndicatorMath.PriceField.high;
            SarIndicator.setValueAt(this.owner, this.sarValues, IndicatorMath.highest(index - this.startIndex, index, this.chartData, priceField), index);
            SarIndicator.setValueAt(this.owner, this.trendFlags, Double.valueOf(0.0d), index);
            // If the seed is already below this bar's high, the trend flips at once: index keeps
            // its falling flag, and the rising run starts at the next bar.
            if (((Double) this.sarValues.get(index)).doubleValue() < IndicatorMath.priceOf((SFStockChartItemProperty) this.items.get(index), priceField, ChartDataHelper.invalidValue.intValue())) {
                runBullishTrend(index + 1);
                return;
            }
            IndicatorMath.PriceField priceField2 = IndicatorMath.PriceField.low;
            // The extreme starts from IndicatorMath.lowest over bounds that include index, and the
            // acceleration starts at one step.
            SarIndicator.setValueAt(this.owner, this.directions, IndicatorMath.lowest(index - this.startIndex + 1, index + 1, this.chartData, priceField2), index);
            SarIndicator.setValueAt(this.owner, this.accelerations, Double.valueOf(this.accelStep), index);
            int i = index;
            while (this.count - 1 > i) {
                // The next SAR moves toward the extreme by the acceleration as a percentage; for
                // example, SAR 10, extreme 9 and acceleration 2 give 10 + (9 - 10) * 2 / 100 =
                // 9.98.
                double doubleValue = ((Double) this.sarValues.get(i)).doubleValue() + (((((Double) this.directions.get(i)).doubleValue() - ((Double) this.sarValues.get(i)).doubleValue()) * ((Double) this.accelerations.get(i)).doubleValue()) / 100.0d);
                SarIndicator.setValueAt(this.owner, this.sarValues, Double.valueOf(doubleValue), i + 1);
                SarIndicator.setValueAt(this.owner, this.trendFlags, Double.valueOf(0.0d), i + 1);
                // A next SAR below that bar's high ends the trend. The crossed bar keeps a falling
                // flag and the rising run restarts two bars later, so each reversal adds one
                // nested call.
                if (((Double) this.sarValues.get(i + 1)).doubleValue() < IndicatorMath.priceOf((SFStockChartItemProperty) this.items.get(i + 1), priceField, ChartDataHelper.invalidValue.intValue())) {
                    runBullishTrend(i + 2);
                    return;
                }
                int i2 = i + 1;
                SarIndicator.setValueAt(this.owner, this.directions, IndicatorMath.lowest(i - this.startIndex + 2, i + 2, this.chartData, priceField2), i2);
                // Acceleration grows only when this bar's low falls below the previous extreme;
                // otherwise the previous value carries over.
                if (IndicatorMath.priceOf((SFStockChartItemProperty) this.items.get(i2), priceField2, ChartDataHelper.invalidValue.intValue()) < ((Double) this.directions.get(i)).doubleValue()) {
                    // Raise the acceleration by one step, capped at the maximum
                    SarIndicator.setValueAt(this.owner, this.accelerations, Double.valueOf(((Double) this.accelerations.get(i)).doubleValue() + this.accelStep), i2);
                    if (((Double) this.accelerations.get(i2)).doubleValue() > this.accelMax) {
                        SarIndicator.setValueAt(this.owner, this.accelerations, Double.valueOf(this.accelMax), i2);
                    }
                } else {
                    SarIndicator.setValueAt(this.owner, this.accelerations, Double.valueOf(((Double) this.accelerations.get(i)).doubleValue()), i2);
                }
                i = i2;
            }
        }
    }

    /**
     * Handles a rising trend the same way: it seeds from IndicatorMath.lowest, flags 1.0, tracks
     * highs, and ends when the SAR rises above a bar's low.
     */
    public final void runBullishTrend(final int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "3a8ae49f736f84823a5cac0b3ff13e81", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (index < this.count) {
            IndicatorMath.PriceField priceField = IndicatorMath.PriceField.low;
            SarIndicator.setValueAt(this.owner, this.sarValues, IndicatorMath.lowest(index - this.startIndex, index, this.chartData, priceField), index);
            SarIndicator.setValueAt(this.owner, this.trendFlags, Double.valueOf(1.0d), index);
            // If the opening SAR is above this bar's low, the trend flips at once and this bar
            // keeps its rising flag.
            if (((Double) this.sarValues.get(index)).doubleValue() > IndicatorMath.priceOf((SFStockChartItemProperty) this.items.get(index), priceField, ChartDataHelper.invalidValue.intValue())) {
                runBearishTrend(index + 1);
                return;
            }
            IndicatorMath.PriceField priceField2 = IndicatorMath.PriceField.high;
            SarIndicator.setValueAt(this.owner, this.directions, IndicatorMath.highest(index - this.startIndex + 1, index + 1, this.chartData, priceField2), index);
            SarIndicator.setValueAt(this.owner, this.accelerations, Double.valueOf(this.accelStep), index);
            int i = index;
            while (this.count - 1 > i) {
                // Example: SAR 10, extreme 12 and acceleration 2 give 10 + (12 - 10) * 2 / 100 =
                // 10.04.
                double doubleValue = ((Double) this.sarValues.get(i)).doubleValue() + (((((Double) this.directions.get(i)).doubleValue() - ((Double) this.sarValues.get(i)).doubleValue()) * ((Double) this.accelerations.get(i)).doubleValue()) / 100.0d);
                SarIndicator.setValueAt(this.owner, this.sarValues, Double.valueOf(doubleValue), i + 1);
                SarIndicator.setValueAt(this.owner, this.trendFlags, Double.valueOf(1.0d), i + 1);
                // The crossed bar keeps its rising flag; the falling run restarts at i + 2, which
                // writes nothing when that equals count.
                if (((Double) this.sarValues.get(i + 1)).doubleValue() > IndicatorMath.priceOf((SFStockChartItemProperty) this.items.get(i + 1), priceField, ChartDataHelper.invalidValue.intValue())) {
                    runBearishTrend(i + 2);
                    return;
                }
                int i2 = i + 1;
                SarIndicator.setValueAt(this.owner, this.directions, IndicatorMath.highest(i - this.startIndex + 2, i + 2, this.chartData, priceField2), i2);
                // A high above the previous extreme is a new extreme. For example, with step 2 and
                // maximum 20, nine such bars in a row lift the acceleration from 2 to 20, and any
                // further ones leave it at 20.
                if (IndicatorMath.priceOf((SFStockChartItemProperty) this.items.get(i2), priceField2, ChartDataHelper.invalidValue.intValue()) > ((Double) this.directions.get(i)).doubleValue()) {
                    // Raise the acceleration by one step, capped at the maximum
                    SarIndicator.setValueAt(this.owner, this.accelerations, Double.valueOf(((Double) this.accelerations.get(i)).doubleValue() + this.accelStep), i2);
                    if (((Double) this.accelerations.get(i2)).doubleValue() > this.accelMax) {
                        SarIndicator.setValueAt(this.owner, this.accelerations, Double.valueOf(this.accelMax), i2);
                    }
                } else {
                    SarIndicator.setValueAt(this.owner, this.accelerations, Double.valueOf(((Double) this.accelerations.get(i)).doubleValue()), i2);
                }
                i = i2;
            }
        }
    }
}
