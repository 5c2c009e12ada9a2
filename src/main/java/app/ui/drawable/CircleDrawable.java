/*
 * A 20dp circle whose fill colour is set through withColor, which returns the same instance so
 * calls can be chained.
 */
package app.ui.drawable;

import app.chartutil.UnitUtils;

import android.graphics.drawable.GradientDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CircleDrawable extends GradientDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CircleDrawable() {
        super();
        // Shape 1 is GradientDrawable.OVAL, and equal width and height make the oval a circle.
        super.setShape(1);
        super.setSize(UnitUtils.dpToPx(20), UnitUtils.dpToPx(20));
    }

    public final CircleDrawable withColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color},this,changeQuickRedirect,false,"c4fa80b5c04775fc958636055d1bb044",new Class[]{Integer.TYPE},CircleDrawable.class);
        if(result.isSupported)
            return (CircleDrawable)result.result;
        super.setColor(color);
        return this;
    }
}
