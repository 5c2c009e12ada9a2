/*
 * Forwards stable insets to a WindowInsets builder, and passes false to setTouchModal on the given
 * window object.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.appcompat.widget.q_2;

public final class WindowInsetsCompat {

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void disableTouchModal(q_2 window) {
        window.setTouchModal(false);
    }

}
