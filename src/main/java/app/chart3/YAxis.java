/*
 * Y axis whose computeMinMax turns data bounds into display bounds. A custom minimum or maximum is
 * kept, a zero-width range is widened, and the non-custom bounds are padded by spaceMin and
 * spaceMax percent of the span. When inverted is set, the bounds are then adjusted around zero,
 * and the span is stored in range. The axis also holds its side, which defaults to LEFT, and
 * optional per-label colors.
 */
package app.chart3;

import app.chartutil.UnitUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Y轴对象
 */

public final class YAxis extends AxisBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum AxisPosition {
        LEFT,
        RIGHT;

        public static ChangeQuickRedirect changeQuickRedirect;

        AxisPosition() {
        }
    }

    public int granularity;
    /**
     * Percent of the span added above the top bound; spaceMin does the same below the bottom
     * bound, and both default to 0, meaning no padding.
     */
    public float spaceMax;
    public float spaceMin;
    public AxisPosition position;
    public int[] labelColors;
    public boolean inverted;

    public YAxis() {
        this.granularity = 1;
        this.spaceMax = 0.0f;
        this.spaceMin = 0.0f;
        this.position = AxisPosition.LEFT;

        this.xOffset = UnitUtils.dpToPx(2.0f);
        this.yOffset = UnitUtils.dpToPx(3.0f);
    }

    /**
     * 计算Y轴显示的最小值和最大值
     */
    public final void computeMinMax(double min, double max) {
        double span2;
        double min2;
        double max2;
        Object[] objArr = {Double.valueOf(min), Double.valueOf(max)};
        ChangeQuickRedirect changeQuickRedirect = YAxis.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Double.TYPE;
        clsArr[1] = Double.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "4a765d26ae157df4df8a7c2cb5b11360", clsArr, Void.TYPE).isSupported) {
            return;
        }

        min = min - 0.0f;
        max += 0.0;

        if (customMin) {
            min2 = minimum;
        } else {
            min2 = min;
        }
        if (customMax) {
            max2 = maximum;
        } else {
            max2 = max;
        }

        // Widen a zero-width range by 1% on each side
        double diff = Math.abs(max2 - min2);
        if (diff == 0.0d) {
            max2 = (max2 * 0.009999999776482582d) + max2;
            min2 -= min2 * 0.009999999776482582d;
        }

        // Padding example with min 10, max 20, spaceMin 10 and spaceMax 5: the span is 10, so
        // minimum = 10 - 0.1 * 10 = 9 and maximum = 20 + 0.1 * 5 = 20.5.
        if (min2 != Double.MAX_VALUE && max2 != -1.7976931348623157E308d) {
            span2 = Math.abs(max2 - min2);
            minimum = customMin ? minimum : min2 - ((span2 / 100.0d) * spaceMin);
            maximum = customMax ? maximum : max2 + ((span2 / 100.0d) * spaceMax);
        } else {
            // Reached when min2 equals Double.MAX_VALUE or max2 equals -Double.MAX_VALUE; the axis
            // then falls back to the fixed bounds 0 to 1.
            maximum = 1.0d;
            minimum = 0.0d;
        }

        // Examples: minimum -3 and maximum 5 become -5 and 5 with range 10; minimum -8 and maximum
        // 5 become -8 and 8 with range 16.
        if (inverted) {
            double maxAbs = Math.abs(maximum);
            double minAbs = Math.abs(minimum);
            if (maxAbs > minAbs) {
                minimum = -maxAbs;
            } else {
                maximum = minAbs;
            }
        }
        range = Math.abs(minimum - maximum);
    }
}
