/*
 * Subclass adding nothing to HQCnFragment except its own patch-hook field.
 */
package market.hq;

import com.meituan.robust.ChangeQuickRedirect;

public final class HQCnFragmentVariant1 extends HQCnFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}
