package chart2;

import app.chartutil.UnitUtils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Label text, colour and width for a chart view; the setters store values as given, without checks.
 */
public final class ViewConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 文本标签
     */
    public String label;

    /**
     * 宽度
     */
    public int width;

    public int color;

    public ViewConfig() {
        UnitUtils.spToPx(10.0F);
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setLabel(String label) {
        this.label = label;
    }


}
