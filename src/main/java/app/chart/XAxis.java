/*
 * X-axis settings that add a label mode (1 by default), a label height and a grid-lines flag, and
 * replace the 2f y offset set by AxisBase with convertDpToPixel(5f).
 */
package app.chart;

import util.TextUtilsHelper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Class representing the x-axis labels settings.
 */
public final class XAxis extends AxisBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int labelMode;
    public int labelHeight;
    public boolean drawGridLines;

    /**
     * default constructor
     */
    public XAxis() {
        this.labelMode = 1;
        this.yOffset = TextUtilsHelper.convertDpToPixel(5f);
    }
}
