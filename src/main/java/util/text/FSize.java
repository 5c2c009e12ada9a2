/*
 * A mutable width and height pair. getInstance allocates a new object on every call, so two
 * callers never share one.
 */
package util.text;

public final class FSize {
    public float width;
    public float height;

    public static FSize getInstance(float width, float height) {
        FSize size = new FSize();
        size.width = width;
        size.height = height;
        return size;
    }

    public static void recycleInstance(FSize size) {
    }
}
