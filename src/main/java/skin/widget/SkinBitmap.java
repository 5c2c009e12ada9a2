/*
 * Holds no state; SkinViewHelper gets the actual Bitmap through a PatchProxy call made on an
 * instance.
 */
package skin.widget;

import com.meituan.robust.ChangeQuickRedirect;

public final class SkinBitmap {
    public static ChangeQuickRedirect changeQuickRedirect;
}
