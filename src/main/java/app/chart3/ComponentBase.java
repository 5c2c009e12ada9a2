/*
 * Base settings shared by axes and limit lines: an enabled flag that starts true, x and y offsets
 * that start at zero, a text size of 8sp converted to pixels, and a fixed text color parsed once
 * when the object is built.
 */
package app.chart3;

import app.chartutil.UnitUtils;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;

public class ComponentBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public float yOffset;
    public float xOffset;
    public int textSize;
    public final int textColor;

    public ComponentBase() {
        this.enabled = true;
        this.xOffset = 0.0f;
        this.yOffset = 0.0f;
        this.textSize = UnitUtils.spToPx(8.0f);
        this.textColor = Color.parseColor("#808595");
    }
}
