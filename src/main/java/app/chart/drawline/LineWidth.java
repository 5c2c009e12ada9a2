/*
 * Offers eight stroke options, four plain and four whose names end in DASH, at 1.0, 1.5, 2.0 and
 * 2.5 dp; width holds the pixel value from UnitUtils.dpToPx, computed once when the enum is
 * initialized.
 */
package app.chart.drawline;

import app.chartutil.UnitUtils;

import com.meituan.robust.ChangeQuickRedirect;

public enum LineWidth {
    WIDTH_1_0(0, UnitUtils.dpToPx(1.0f)),
    WIDTH_1_5(1, UnitUtils.dpToPx(1.5f)),
    WIDTH_2_0(2, UnitUtils.dpToPx(2.0f)),
    WIDTH_2_5(3, UnitUtils.dpToPx(2.5f)),
    WIDTH_1_0_DASH(4, UnitUtils.dpToPx(1.0f)),
    WIDTH_1_5_DASH(5, UnitUtils.dpToPx(1.5f)),
    WIDTH_2_0_DASH(6, UnitUtils.dpToPx(2.0f)),
    WIDTH_2_5_DASH(7, UnitUtils.dpToPx(2.5f));
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public final float width;

    LineWidth(int index, float width) {
        this.width = width;
    }
}
