/*
 * Mutable x/y pair that serves as the animated value of the point evaluators.
 */
package app.evaluator;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 坐标点
 * */
public final class PointValue {
    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 坐标点 x 值
     */
    public float x = 0.0f;
    /**
     * 坐标点 y 值
     */
    public float y = 0.0f;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PointValue)) {
            return false;
        }
        PointValue pointValue = (PointValue) obj;
        // Exact float comparison, so a NaN coordinate never matches and 0.0 counts as equal to
        // -0.0.
        return pointValue.x == this.x && pointValue.y == this.y;
    }
}
