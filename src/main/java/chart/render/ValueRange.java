/*
 * Two prices that VolumeRenderer reads: the bar color cutoff and the price line level.
 */
package chart.render;

import com.meituan.robust.ChangeQuickRedirect;

public final class ValueRange {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double threshold;
    public double latestPrice;

    public ValueRange() {
    }
}
