/*
 * A mutable 2D float point; getInstance always allocates a new one and keeps no pool.
 */
package util;

public final class MPPointF {
    public float x;
    public float y;

    public static MPPointF getInstance(float x, float y) {
        MPPointF point = new MPPointF();
        point.x = x;
        point.y = y;
        return point;
    }
}
