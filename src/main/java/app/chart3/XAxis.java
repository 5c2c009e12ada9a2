/*
 * X axis whose computeMinMax takes the data bounds, keeps a custom minimum or maximum when one is
 * flagged, raises the maximum to at least labelCount - 1, and stores the span in range. Its
 * offsets default to 2dp horizontally and 3dp vertically, and grid lines default to on.
 */
package app.chart3;

import app.chartutil.UnitUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class XAxis extends AxisBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int granularity;
    public boolean drawGridLinesEnabled = true;

    public XAxis() {
        this.granularity = 1;

        this.xOffset = UnitUtils.dpToPx(2.0f);
        this.yOffset = UnitUtils.dpToPx(3.0f);
    }

    /**
     * Worked example with labelCount 6: data from 0 to 3 gives minimum 0, maximum raised to 5 and
     * range 5; data from 0 to 40 keeps maximum 40 and gives range 40.
     */
    public final void computeMinMax(double min, double max) {
        Object[] objArr = {Double.valueOf(min), Double.valueOf(max)};
        ChangeQuickRedirect changeQuickRedirect = XAxis.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Double.TYPE;
        clsArr[1] = Double.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "40893dcd867e1f80adbfa47f1c014866", clsArr, Void.TYPE).isSupported) {
            return;
        }

        min -= 0.0f;
        max += 0.0f;

        if (customMin) {
            minimum = minimum;
        } else {
            minimum = min;
        }
        if (customMax) {
            maximum = maximum;
        } else {
            maximum = max;
        }
        Math.abs(maximum - minimum);

        // The maximum is at least one step per label
        double num = labelCount - 1;
        if (maximum < num) {
            maximum = num;
        }
        range = Math.abs(minimum - maximum);
    }
}
