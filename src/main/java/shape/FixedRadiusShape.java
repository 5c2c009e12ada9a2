/*
 * One final radius set at construction, not tied to the view's size.
 */
package shape;

/**
 * Corners of a fixed radius, in pixels.
 */
public final class FixedRadiusShape extends CornerShape {
    public final float radius;

    public FixedRadiusShape(float radius) {
        this.radius = radius;
    }
}
