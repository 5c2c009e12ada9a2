/*
 * A single callback with no arguments, so no skin state is passed in.
 */
package skin;

/**
 * A view or part that redraws itself when the skin is applied again.
 */
public interface SkinChangeListener {
    void onSkinChanged();
}
