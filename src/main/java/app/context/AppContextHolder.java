/*
 * Process-wide singleton that holds two task dispatchers, a weakly held Context and an initialized
 * flag. Both dispatchers are created once with the instance. Because the Context is held only
 * weakly, it can be garbage-collected. getContext then returns null, as it also does while no
 * reference has been set.
 */
package app.context;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import task.dispatch.GlobalTaskDispatcher;
import task.dispatch.UiTaskDispatcher;

import java.lang.ref.WeakReference;

public final class AppContextHolder {

    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public static ChangeQuickRedirect changeQuickRedirect;

    public final UiTaskDispatcher loader;
    public final GlobalTaskDispatcher formatCache;
    public WeakReference<Context> contextRef;
    public boolean initialized;

    public AppContextHolder() {
        loader = new UiTaskDispatcher();
        formatCache = new GlobalTaskDispatcher();
    }

    public final Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }
}
