/*
 * Holds what setRenderParams hands to ChartLineRenderer.draw: the y range, the per-field colors
 * and the fields to draw.
 */
package app.stockchart.render;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import indicator.IndicatorMath;

public final class RenderParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double minValue, maxValue;
    public int[] colors;
    public List<IndicatorMath.PriceField> techItems;
    public boolean enabled;
    public IndicatorMath.PriceField type;

}
