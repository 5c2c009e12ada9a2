/*
 * Builds a shader for a drawing area of the given height.
 */
package formatter;

import android.graphics.Shader;

public interface GradientProvider {
    Shader createShader(float height);
}
