package shape;

/**
 * How round a view's corners are: a fixed radius or a share of the view's height.
 */
public abstract class CornerShape {
}
