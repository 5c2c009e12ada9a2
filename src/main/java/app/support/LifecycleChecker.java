package app.support;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LifecycleChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LifecycleChecker INSTANCE = new LifecycleChecker();

    /**
     * True only when the owner, its lifecycle and its state are all non-null and the state check
     * against RESUMED passes; any null gives false.
     */
    public final boolean isResumed(androidx.lifecycle.i_2 owner) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect2, false, "60bb54499d50612f86e22c62adb6ef7c", new Class[]{androidx.lifecycle.i_2.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (owner != null) {
            androidx.lifecycle.j_2 lifecycle = owner.j();
            if (lifecycle != null) {
                androidx.lifecycle.e_2.c_2 state = lifecycle.b;
                if (state != null && state.a(androidx.lifecycle.e_2.c_2.RESUMED)) {
                    return true;
                }
            }
        }
        return false;
    }
}
