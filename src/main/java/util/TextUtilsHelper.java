/*
 * Converts dp and sp to pixels using the system display metrics, and measures text with a Paint.
 */
package util;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;

import util.text.FSize;

public final class TextUtilsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int spToPx(float sp) {
        // Adding 0.5 before truncating rounds non-negative values: scaledDensity 2 and 12.3 sp
        // give 25.1, so the result is 25.
        return (int) (Resources.getSystem().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    public static FSize calcTextSize(Paint paint, String text) {
        Rect bounds = new Rect();
        // The bounds are the tight box around the glyphs, not the advance width.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return FSize.getInstance(bounds.width(), bounds.height());
    }

    public static float calcTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this is the full ascent-to-descent height, without leading.
        return metrics.descent - metrics.ascent;
    }
}
