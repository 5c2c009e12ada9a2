/*
 * Subclass of HQCnFragment whose only addition is its own patch-hook field.
 */
package market.hq;

import com.meituan.robust.ChangeQuickRedirect;

public final class HQCnFragmentVariant3 extends HQCnFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}
