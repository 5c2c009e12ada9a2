/*
 * Holds the mutable top offset shared by overlay handlers; each box starts at offsetY and then
 * moves it down by its own height plus GAP.
 */
package chart.overlay;

import app.chartutil.UnitUtils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 布局光标
 */
public final class LayoutCursor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final float GAP = UnitUtils.dpToPx(5.5f);

    public float offsetY;
}
