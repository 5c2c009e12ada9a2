/*
 * Describes one limit line on an axis: the value it marks, a label that is empty by default, a red
 * line color, a fixed width of 2, label position VALUE, and no dash effect unless one is assigned
 * later.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.meituan.robust.ChangeQuickRedirect;

public final class LimitLine extends ComponentBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float value;
    public final LabelPosition labelPosition;
    public final float lineWidth;
    public int lineColor;
    public String label;
    public DashPathEffect dashPathEffect;

    /**
     * Constructor with limit.
     */
    public LimitLine(float value) {
        this.value = 0F;
        this.labelPosition = LabelPosition.VALUE;
        this.lineWidth = 2f;
        this.lineColor = Color.rgb(237, 91, 91); // red
        this.label = "";
        this.dashPathEffect = null;
        this.value = value;
        this.label = "";
    }

    /**
     * Says whether the line's label shows the label text or the marked value.
     */
    public enum LabelPosition {
        LABEL, VALUE;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
