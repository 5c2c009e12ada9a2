/*
 * Tells whether a lifecycle owner is currently in the resumed state.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LifecycleChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LifecycleChecker INSTANCE = new LifecycleChecker();

    public final boolean isResumed(androidx.lifecycle.LifecycleOwner owner) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect2, false, "60bb54499d50612f86e22c62adb6ef7c", new Class[]{androidx.lifecycle.LifecycleOwner.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A null owner, lifecycle or state at any step falls through to false.
        if (owner != null) {
            androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                androidx.lifecycle.Lifecycle.State state = lifecycle.getCurrentState();
                // RESUMED is the highest lifecycle state, so isAtLeast is true here only in
                // RESUMED itself; owners that are only STARTED or CREATED return false.
                if (state != null && state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                    return true;
                }
            }
        }
        return false;
    }
}
