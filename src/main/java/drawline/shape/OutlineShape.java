/*
 * On top of the base fill and outline, paints an extra outlinePath as filled and stroked, then
 * draws the point handles above everything.
 */
package drawline.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OutlineShape extends BaseShape {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Path outlinePath;

    @Override
    public final void draw(DrawLinePaintView paintView, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{paintView, canvas}, this, changeQuickRedirect, false, "5fd5eb36ad5cd69ff00aa3c63f46ff8f", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        drawFill(canvas);
        drawStroke(canvas);

        fillIndexes(canvas);

        drawPoints(paintView, canvas);

    }


    private void fillIndexes(Canvas canvas) {
        // Nothing extra is drawn when outlinePath is null. drawStroke has just set the paint to
        // alpha 255, so this path is opaque, unlike the alpha-50 base fill.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "f6e7d416b2511e72e56fb138c6543d51", new Class[]{Canvas.class}, Void.TYPE).isSupported || outlinePath == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(outlinePath, paint);
    }

}
