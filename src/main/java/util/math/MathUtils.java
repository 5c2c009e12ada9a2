/*
 * Maps a value linearly to a pixel. For example, min 10, scale 2 and left 5 turn 13 into 11.
 */
package util.math;

public final class MathUtils {

    public static float valueToPixel(float value, float min, float scale, float left) {
        return (value - min) * scale + left;
    }
}
