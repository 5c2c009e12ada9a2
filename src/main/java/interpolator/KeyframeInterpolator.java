/*
 * Maps animation progress onto evenly spaced key values, picking the segment and the position
 * within it for ViewUtils.interpolate; inputs at or beyond the ends give exactly 0 or 1.
 */
package interpolator;

import app.resource.ViewUtils;

import android.view.animation.Interpolator;

public abstract class KeyframeInterpolator implements Interpolator {

    public final float[] keyValues;
    public final float stepSize;

    public KeyframeInterpolator(float[] values) {
        keyValues = values;
        stepSize = 1f / (keyValues.length - 1);
    }

    @Override
    final public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // For example, five values give stepSize 0.25; input 0.6 gives indexStart 2 and fraction
        // (0.6 - 0.5) / 0.25 = 0.4.
        int indexStart = (int) ((keyValues.length - 1) * input);
        
        // Keeps indexStart + 1 inside the array.
        indexStart = Math.min(indexStart, keyValues.length - 2);
        
        return ViewUtils.interpolate(keyValues[indexStart + 1], keyValues[indexStart],
                (input - indexStart * stepSize) / stepSize, keyValues[indexStart]);
    }
}
