/*
 * Carries only a shared INSTANCE and a static ChangeQuickRedirect field, with no methods here.
 */
package privacyinit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Start-up step that installs the consent-aware PrivacyHook adapter.
 */
public final class PrivacyHookUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final PrivacyHookUtil INSTANCE = new PrivacyHookUtil();
}
