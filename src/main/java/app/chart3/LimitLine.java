/*
 * Describes one reference line at the value limit, with an optional text label or bitmap icon, a
 * line color and width, an optional dash pattern, and horizontal and vertical alignment for its
 * label. The three constructors set the same defaults and differ only in whether they also store a
 * label or an icon. Label defaults to "" and icon stays null unless the bitmap constructor sets
 * it. An axis collects instances through AxisBase.addLimitLine.
 */
package app.chart3;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;

import app.chartutil.ChartColors;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LimitLine extends ComponentBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public VerticalAlign verticalAlign;
    public float limit;
    /**
     * Null until enableDashedLine is called.
     */
    public DashPathEffect dashEffect;
    public String label;
    public HorizontalAlign horizontalAlign;
    public int lineColor;
    /**
     * Defaults to VALUE in every constructor.
     */
    public LabelMode labelMode;
    public Bitmap icon;
    public float lineWidth;
    /**
     * Separate from the inherited final textColor; it holds the neutral color read from
     * ChartColors when the object is built.
     */
    public int textColor2;

    public LimitLine(float limit) {
        this.limit = 0;
        this.labelMode = LabelMode.VALUE;
        this.lineWidth = 1f;
        this.lineColor = Color.rgb(237, 91, 91);
        this.label = "";
        // The color is stored as an int at construction, so a later change in ChartColors does not
        // reach lines that already exist.
        this.textColor2 = ChartColors.getNeutralConfigColor();
        this.dashEffect = null;
        this.horizontalAlign = HorizontalAlign.LEFT;
        this.verticalAlign = VerticalAlign.CENTER;

        this.limit = limit;
    }

    public LimitLine(float limit, String label) {
        this.limit = 0;
        this.labelMode = LabelMode.VALUE;
        this.lineWidth = 1f;
        this.lineColor = Color.rgb(237, 91, 91);
        this.label = "";
        this.textColor2 = ChartColors.getNeutralConfigColor();
        this.dashEffect = null;
        this.horizontalAlign = HorizontalAlign.LEFT;
        this.verticalAlign = VerticalAlign.CENTER;
        this.limit = limit;
        this.label = label;
    }

    /**
     * The label stays "" here; only the icon is stored alongside limit.
     */
    public LimitLine(float limit, Bitmap icon) {
        this.limit = 0;
        this.labelMode = LabelMode.VALUE;
        this.lineWidth = 1f;
        this.lineColor = Color.rgb(237, 91, 91);
        this.label = "";
        this.textColor2 = ChartColors.getNeutralConfigColor();
        this.dashEffect = null;
        this.horizontalAlign = HorizontalAlign.LEFT;
        this.verticalAlign = VerticalAlign.CENTER;
        this.limit = limit;
        this.icon = icon;
    }

    /**
     * Builds a pattern of 5-pixel dashes and 5-pixel gaps with a phase of 5; the same three floats
     * are handed to the patch hook as the call's arguments.
     */
    public final void enableDashedLine() {
        Object[] objArr = {Float.valueOf(5.0f), Float.valueOf(5.0f), Float.valueOf(5.0f)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "302cff936437b7c261c0babb4274f72c", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.dashEffect = new DashPathEffect(new float[]{5.0f, 5.0f}, 5.0f);
    }

    public enum LabelMode {
        LABEL,
        VALUE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum HorizontalAlign {
        LEFT,
        CENTER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum VerticalAlign {
        TOP,
        CENTER,
        BOTTOM,
        AUTO;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
