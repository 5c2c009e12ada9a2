/*
 * Adds no behavior to HQCnFragment beyond a separate patch-hook field.
 */
package market.hq;

import com.meituan.robust.ChangeQuickRedirect;

public final class HQCnFragmentVariant4 extends HQCnFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}
