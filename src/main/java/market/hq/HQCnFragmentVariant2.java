/*
 * Inherits all behavior from HQCnFragment and adds only a patch-hook field.
 */
package market.hq;

import com.meituan.robust.ChangeQuickRedirect;

public final class HQCnFragmentVariant2 extends HQCnFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}
