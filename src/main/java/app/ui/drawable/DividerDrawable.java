/*
 * Draws a short horizontal divider, solid or dashed, across the vertical middle of its bounds. The
 * colour follows night mode at the moment of creation. setStrokeStyle takes the width and dash
 * pattern from a LineWidth constant and triggers a redraw.
 */
package app.ui.drawable;

import skin.SkinManager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import app.chart.drawline.LineWidth;
import app.chartutil.UnitUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DividerDrawable extends GradientDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Paint paint;

    public DividerDrawable() {
        super();

        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The colour is read only here, so a later skin switch
        // does not recolour an existing instance.
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(SkinManager.isNightMode() ? "#9A9EAD" : "#525252"));
    }

    public final DividerDrawable setStrokeStyle(LineWidth usage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{usage},this,changeQuickRedirect,false,"64ca4899992bc661019ea9743b9e67a0",new Class[]{LineWidth.class},DividerDrawable.class);
        if(result.isSupported)
            return (DividerDrawable)result.result;
        paint.setStrokeWidth(usage.width);
        // Dashed styles are recognised by the "_DASH" suffix of the constant's name. Dash and gap
        // both equal the stroke width, so width 2 gives 2px on and 2px off.
        if(usage.name().endsWith("_DASH"))
        {
            float unit = usage.width;
            paint.setPathEffect(new DashPathEffect(new float[]{unit, unit}, 0));
        }

        super.invalidateSelf();
        return this;
    }

    @Override
    public final void draw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas},this,changeQuickRedirect,false,"2a5d659fe8cfc1208adfb9577031d436",new Class[]{Canvas.class},Void.TYPE).isSupported)
            return;
        super.draw(canvas);
        // The line runs from x 0 to 20dp whatever the bounds width. Its y value is half the height
        // rounded down, so a height of 9 gives 4.
        canvas.drawLine(0, getBounds().height() >> 1, UnitUtils.dpToPx(20), getBounds().height() >> 1, paint);
    }
}
