/*
 * Computes an inner content rectangle from public size fields that the caller sets first.
 * computeBubbleRect places the origin using rawRect, the arrow width and the insets, then extends
 * it by computeContentWidth and computeContentHeight. The answer is written into the single
 * resultRect instance, so each call overwrites the rectangle that an earlier call returned.
 */
package layout;

import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentRectLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final RectF rawRect = new RectF();
    public final RectF resultRect = new RectF();
    public float arrowOffset;
    public float arrowWidth;
    public float bottomMargin;
    public float cornerRadius;
    public float leftInset;
    public float rightInset;
    public float totalHeight;
    public float totalWidth;

    /**
     * Left is arrowWidth + cornerRadius when rawRect.left + arrowWidth is positive, and leftInset
     * + cornerRadius otherwise; top is rawRect.top + arrowWidth. With arrowWidth 6, cornerRadius 4
     * and rawRect at (0,0), left is 10 and top is 6.
     */
    public final RectF computeBubbleRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "51ae21da40c2e8d7a1f0a2351bb07175", new Class[0], RectF.class);
        if (result.isSupported) {
            return (RectF) result.result;
        } else {
            float arrowWithExtra;
            if (rawRect.left + arrowWidth > 0.0F) {
                arrowWithExtra = arrowWidth;
                arrowWithExtra += cornerRadius;
            } else {
                arrowWithExtra = leftInset + cornerRadius;
            }

            float startY = rawRect.top + arrowWidth;
            float arrowWithToComputeWidth = computeContentWidth();
            float startXwithOffset = arrowWithExtra + arrowWithToComputeWidth;
            arrowWithToComputeWidth = computeContentHeight();
            float startYWithOffset = startY + arrowWithToComputeWidth;
            RectF contentRect = resultRect;
            contentRect.set(arrowWithExtra, startY, startXwithOffset, startYWithOffset);
            return contentRect;
        }
    }

    /**
     * Subtracts bottomMargin and one arrow width each for top and bottom from totalHeight: 100 -
     * 10 - 2*5 = 80.
     */
    public final float computeContentHeight() {
        float tsize = totalHeight;
        tsize -= bottomMargin;
        return tsize - arrowWidth * 2.0F;
    }

    /**
     * With a positive arrowWidth, subtracts two arrow widths, cornerRadius and arrowOffset from
     * totalWidth (200 - (12 + 4 + 10) = 174). Otherwise it subtracts leftInset and rightInset.
     */
    public final float computeContentWidth() {
        float arrowWidth = this.arrowWidth;
        float tsize;
        float customOffset;
        if (arrowWidth > 0.0F) {
            tsize = arrowWidth * 2.0F;
            customOffset = cornerRadius;
            tsize += customOffset;
            customOffset = arrowOffset;
        } else {
            tsize = leftInset;
            customOffset = rightInset;
        }

        tsize += customOffset;
        return totalWidth - tsize;
    }
}
