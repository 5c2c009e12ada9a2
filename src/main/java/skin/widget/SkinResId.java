/*
 * A pair of resource ids; getResId returns nightResId only when it is nonzero and
 * FeatureFlags.isEnabled() is true, and dayResId otherwise.
 */
package skin.widget;

import app.flags.FeatureFlags;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SkinResId {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int dayResId;
    public final int nightResId;

    public SkinResId(int dayResId, int nightResId) {
        this.dayResId = dayResId;
        this.nightResId = nightResId;
    }

    public final int getResId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ca656e6cf703a3c0808d34563124c330", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A night id of 0, as readResIdPair leaves it when absent, falls back to dayResId, which
        // is itself 0 when only the night id was set.
        if (this.nightResId == 0 || !FeatureFlags.isEnabled()) {
            return this.dayResId;
        }
        return this.nightResId;
    }
}
