/*
 * Base activity lifecycle callbacks that do nothing beyond checking their arguments. Each callback
 * first asks PatchProxy whether the redirect takes the call, and if it does, the callback's own
 * body is skipped. Otherwise it only runs Kotlin not-null checks. onActivityStarted and
 * onActivityStopped are the only callbacks here that are not final, so subclasses can extend them.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.internal.Intrinsics;

public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class. This class never
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The Object[] of arguments and the matching Class[] of parameter types describe this
        // call, so a redirect can take it over. When isSupported is true, the check below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, ActivityCallbacks.changeQuickRedirect, false, "47086e59d24b6d55453795907e729cc0", new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bundle is not checked, because Android passes a null saved state when an activity
        // starts fresh.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityDestroyed(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, ActivityCallbacks.changeQuickRedirect, false, "f859cbe52f48168671411770e96a4d88", new Class[]{Activity.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }
    }

    public final void onActivityPaused(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, ActivityCallbacks.changeQuickRedirect, false, "febd2d49d0335e1a7d9b0fac914cb3c3", new Class[]{Activity.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }
    }

    public final void onActivityResumed(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, ActivityCallbacks.changeQuickRedirect, false, "3dcb161be3bd368a842144a1daddb653", new Class[]{Activity.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{activity, bundle}, this, ActivityCallbacks.changeQuickRedirect, false, "ff8fb4ab44096f5024965334d1765387", new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Here the bundle is checked as well, under the name outState, unlike in
            // onActivityCreated, where null is normal.
            Intrinsics.checkNotNullParameter(bundle, "outState");
        }
    }

    /**
     * Left non-final so ActivityCountTracker can override it. Overriders call super to keep the
     * patch hook and the argument check.
     */
    public void onActivityStarted(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, ActivityCallbacks.changeQuickRedirect, false, "63816002652c60c54befbcba192f9236", new Class[]{Activity.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }
    }

    public void onActivityStopped(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, ActivityCallbacks.changeQuickRedirect, false, "7abc333ffb316694441c89d4b3f4d34a", new Class[]{Activity.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }
    }
}
