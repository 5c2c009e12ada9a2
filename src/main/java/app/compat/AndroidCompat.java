/*
 * Static helpers that each forward their arguments to a single platform call. They cover a
 * media-location permission check, a StaticLayout.Builder and several of its setters, a graphics
 * memory stat, and clearing an enter transition. None of them adds checks or defaults, apart from
 * the fixed start index when obtaining a builder.
 */
package app.compat;

import android.content.Context;
import android.os.Debug;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import androidx.appcompat.widget.q_2;

public final class AndroidCompat {

    /**
     * Returns the platform's grant result for ACCESS_MEDIA_LOCATION for this context.
     */
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    /**
     * The builder always lays out source from index 0 up to end, so any prefix of the text can be
     * measured but never a middle slice.
     */
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence source, int end, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(source, 0, end, paint, width);
    }

    public static String getGraphicsMemory(Debug.MemoryInfo debugInfo) {
        return debugInfo.getMemoryStat("summary.graphics");
    }

    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int parameter) {
        builder.setMaxLines(parameter);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDir) {
        builder.setTextDirection(textDir);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean includepad) {
        builder.setIncludePad(includepad);
    }

    /**
     * Passes null to setEnterTransition on the given object.
     */
    public static void clearEnterTransition(q_2 window) {
        window.setEnterTransition(null);
    }
}
