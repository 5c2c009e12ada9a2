/*
 * Blends two ARGB integer colors for an animator in linear light: the RGB channels are decoded
 * with a 2.2 gamma curve, combined through ViewUtils.interpolate, then re-encoded with exponent
 * 1/2.2. The alpha channel skips the gamma step. One shared INSTANCE serves every caller.
 */
package animation;

import android.animation.TypeEvaluator;

import app.resource.ViewUtils;

public final class GammaColorEvaluator implements TypeEvaluator {
    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @Override
    public final Object evaluate(float f2, Object obj, Object obj2) {
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        // Each channel is taken by shifting and masking with 255, then scaled to 0..1.
        float intValue = ((float) ((num.intValue() >> 24) & 255)) / 255.0f;
        float pow = (float) Math.pow((double) (((float) ((num.intValue() >> 16) & 255)) / 255.0f), 2.2d);
        float pow2 = (float) Math.pow((double) (((float) ((num.intValue() >> 8) & 255)) / 255.0f), 2.2d);
        float pow3 = (float) Math.pow((double) (((float) (num.intValue() & 255)) / 255.0f), 2.2d);
        float pow4 = (float) Math.pow((double) (((float) ((num2.intValue() >> 16) & 255)) / 255.0f), 2.2d);
        float pow5 = (float) Math.pow((double) (((float) ((num2.intValue() >> 8) & 255)) / 255.0f), 2.2d);
        float pow6 = (float) Math.pow((double) (((float) (num2.intValue() & 255)) / 255.0f), 2.2d);
        // Alpha is passed to ViewUtils.interpolate as its 0..1 value, with no gamma curve applied.
        float interpolate = ViewUtils.interpolate(((float) ((num2.intValue() >> 24) & 255)) / 255.0f, intValue, f2, intValue);
        float interpolate2 = ViewUtils.interpolate(pow4, pow, f2, pow);
        float interpolate3 = ViewUtils.interpolate(pow5, pow2, f2, pow2);
        float interpolate4 = ViewUtils.interpolate(pow6, pow3, f2, pow3);
        // 0.4545… is 1/2.2, which undoes the decode; each channel is rounded back to 0..255 and
        // shifted into place, e.g. a linear 0.5 becomes 0.5^(1/2.2) ≈ 0.73, times 255 ≈ 186.
        return Integer.valueOf((Math.round(((float) Math.pow((double) interpolate2, 0.45454545454545453d)) * 255.0f) << 16) | (Math.round(interpolate * 255.0f) << 24) | (Math.round(((float) Math.pow((double) interpolate3, 0.45454545454545453d)) * 255.0f) << 8) | Math.round(((float) Math.pow((double) interpolate4, 0.45454545454545453d)) * 255.0f));
    }
}
