/*
 * Gives a view a rounded-rectangle outline over its full bounds. The corner radius is taken from
 * the CornerShape the provider was built with.
 */
package ui.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import shape.CornerShape;
import shape.FixedRadiusShape;
import shape.PercentRadius;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CornerShape shape;

    public RoundOutlineProvider(CornerShape cornerShape) {
        this.shape = cornerShape;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        float f;
        int width;
        int height;
        if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, "9b2fe7cfad75ee175ce4f762fb37ba5a", new Class[]{View.class, Outline.class}, Void.TYPE).isSupported) {
            return;
        }
        CornerShape cornerShape = this.shape;
        // E.g. a ratio of 0.5 on a 40-pixel-high view gives a radius of 20, which makes the short
        // ends fully round.
        if (cornerShape instanceof PercentRadius) {
            // Corner radius is a fraction of the view height
            f = ((PercentRadius) cornerShape).ratio * view.getHeight();
            width = view.getWidth();
            height = view.getHeight();
        } else if (!(cornerShape instanceof FixedRadiusShape)) {
            return;
        } else {
            width = view.getWidth();
            height = view.getHeight();
            // A fixed radius is passed to the outline as is, whatever the view size.
            f = ((FixedRadiusShape) cornerShape).radius;
        }
        outline.setRoundRect(0, 0, width, height, f);
    }
}
