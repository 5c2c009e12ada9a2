/*
 * Supplies a vertical shader that fades from light grey at y 0 to transparent at the given height,
 * clamped beyond it.
 */
package formatter;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public final class DefaultGradientProvider implements GradientProvider {

    @Override
    public Shader createShader(float height) {
        return new LinearGradient(0f, 0f, 0f, height, Color.LTGRAY, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }
}
