/*
 * Y-axis settings that turn a data range into the final axis bounds. calculate checks the
 * customMinSet and customMaxSet flags from AxisBase, so bounds given through setAxisMinimum or
 * setAxisMaximum are kept. It rewrites axisMinimum, axisMaximum and axisRange in place.
 */
package app.chart;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Class representing the y-axis labels settings and its entries.
 */
public final class YAxis extends AxisBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AxisPosition axisPosition;
    public int labelMode;
    public boolean inverted;
    public float spaceTopPercent;
    public AxisSide axisSide;

    /**
     * default constructor
     */
    public YAxis() {
        this.labelMode = 1;
        this.axisPosition = AxisPosition.INSIDE_CHART;
        this.spaceTopPercent = 0f;
        this.axisSide = AxisSide.LEFT;
    }

    /**
     * Calculates the axis minimum and maximum from the given data range.
     */
    public final void calculate(float dataMin, float dataMax) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dataMin), new Float(dataMax)}, this, changeQuickRedirect, false, "e6b94601303676f3bddfad9e0d0eaa87", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        float min = this.customMinSet ? this.axisMinimum : dataMin - 0f;
        float max = this.customMaxSet ? this.axisMaximum : dataMax + 0f;
        // When inverted, the working range is stretched to include zero: data from 3 to 8 gives
        // min 0, and data from -8 to -3 gives max 0.
        if (this.inverted) {
            if (min > 0f) {
                min = 0f;
            }
            if (max < 0f) {
                max = 0f;
            }
        }
        float range = Math.abs(max - min);
        // A flat range is widened by one on each side, but range stays 0, so the top padding below
        // adds nothing: data from 5 to 5 ends as 4 to 6 with axisRange 2.
        if (range == 0f) {
            max += 1f;
            min -= 1f;
        }
        this.axisMinimum = this.customMinSet ? this.axisMinimum : min - ((range / 100f) * 0f);
        // Only the top gets padding, spaceTopPercent percent of the range: data from 2 to 8 with
        // spaceTopPercent 10 gives bounds 2 to 8.6 and axisRange 6.6.
        this.axisMaximum = this.customMaxSet ? this.axisMaximum : max + ((range / 100f) * this.spaceTopPercent);
        this.axisRange = Math.abs(this.axisMinimum - this.axisMaximum);
    }

    public enum AxisPosition {
        OUTSIDE_CHART,
        INSIDE_CHART;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum AxisSide {
        LEFT, RIGHT;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
