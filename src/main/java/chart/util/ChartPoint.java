/*
 * An immutable x, y pair that can only be made through of, which returns a new instance on every
 * call.
 */
package chart.util;

public final class ChartPoint {
    public final float x;
    public final float y;

    private ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static ChartPoint of(float x, float y) {
        return new ChartPoint(x, y);
    }
}
