/*
 * One final ratio; for example, 0.25 on a 40-pixel-tall view gives 10-pixel corners.
 */
package shape;

/**
 * Corners whose radius is ratio times the view's height (0.5 gives round ends).
 */
public final class PercentRadius extends CornerShape {
    public final float ratio;

    public PercentRadius(float ratio) {
        this.ratio = ratio;
    }
}
