/*
 * Parses three fixed color strings once in the static initializer and exposes them as packed ARGB
 * ints, so callers never parse the strings again.
 */
package app.support;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;

public final class TrendColors {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int colorRed;
    public static final int colorGreen;
    public static final int colorGray;

    static {
        colorRed = Color.parseColor("#FB2F3B");
        colorGreen = Color.parseColor("#1BC07D");
        colorGray = Color.parseColor("#9e9e9e");
    }
}
