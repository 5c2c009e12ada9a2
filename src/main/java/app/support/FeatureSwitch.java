/*
 * Device-id policy whose only decision is whether privacy use is allowed, answered from the user's
 * stored agreement in PrivacyPrefs; prepare and reset do nothing.
 */
package app.support;

import app.device.id.DidPolicy;

import app.config.PrivacyPrefs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FeatureSwitch implements DidPolicy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean isPrivacyAllowed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3eeff0f572c6d0107a44c231ab46b27e", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PrivacyPrefs.INSTANCE.hasAgreedPrivacy();
    }

    /**
     * Empty, because isPrivacyAllowed reads the agreement again on every call and needs no setup.
     */
    @Override
    public final void prepare() {
    }

    @Override
    public final void reset() {
    }
}
