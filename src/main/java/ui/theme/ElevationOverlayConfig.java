package ui.theme;

import android.content.Context;
import android.util.TypedValue;

import cn.com.galvevio.finance.tv.R;

import resources.ThemeAttributes;

/**
 * Helper class to retrieve all the configurations related to elevation overlay.
 */
public final class ElevationOverlayConfig {
    /**
     * Math.round(5.1000000000000005) is 5, so the default elevation is 5 dp.
     */
    static public final int defaultElevationDp = (int) Math
                                                     .round(
                                                             5.1000000000000005);

    /** Whether the elevation overlay is enabled. */
    public final boolean elevationOverlayEnabled;

    /** The color to be used on the elevation overlay. */
    public final int elevationOverlayColor;

    /** The color to be used on the accent overlay. */
    public final int elevationOverlayAccentColor;

    /** The background color, resolved from colorSurface. */
    public final int colorSurface;

    /** The logical display density. */
    public final float density;

    /**
     * All values are read once here; an attribute that does not resolve leaves its field false or
     * 0.
     */
    public ElevationOverlayConfig(final Context context) {
        final TypedValue enabledValue =
                ThemeAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // Enabled only when the attribute resolves to a boolean with nonzero data; any other type
        // counts as disabled.
        final boolean enabledResult =
                enabledValue != null && enabledValue.type == TypedValue.TYPE_INT_BOOLEAN
                        && enabledValue.data != 0;
        final TypedValue colorValue =
                ThemeAttributes.resolve(context, R.attr.elevationOverlayColor);
        // Color data is taken as resolved, with no type check.
        final int colorResult = colorValue != null ? colorValue.data : 0;
        final TypedValue accentColorValue =
                ThemeAttributes.resolve(context, R.attr.elevationOverlayAccentColor);
        final int accentColorResult = accentColorValue != null ? accentColorValue.data : 0;
        final TypedValue surfaceValue = ThemeAttributes.resolve(context, R.attr.colorSurface);
        final int surfaceResult = surfaceValue != null ? surfaceValue.data : 0;
        final float densityResult = context.getResources().getDisplayMetrics().density;
        this.elevationOverlayEnabled = enabledResult;
        this.elevationOverlayColor = colorResult;
        this.elevationOverlayAccentColor = accentColorResult;
        this.colorSurface = surfaceResult;
        this.density = densityResult;
    }
}
