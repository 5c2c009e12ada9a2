package app.chart;

import android.graphics.Color;

import util.TextUtilsHelper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base class all components inherit from.
 */
public abstract class ComponentBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Offsets default to plain 5, not dp-converted; AxisBase and XAxis replace them with converted
     * values.
     */
    public boolean enabled = true;

    /**
     * the offset on the x-axis
     */
    public float xOffset = 5f;

    /**
     * the offset on the y-axis
     */
    public float yOffset = 5f;

    /**
     * the text size of the component
     */
    public float textSize = TextUtilsHelper.convertDpToPixel(10f);

    /**
     * the text color to use
     */
    public int textColor = Color.BLACK;
}
