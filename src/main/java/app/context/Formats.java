/*
 * Static access to the shared holder. The primary getter returns the global dispatcher and the
 * secondary getter returns the UI dispatcher, so repeated calls give the same instances.
 * createFormat builds a new named-thread dispatcher on every call.
 */
package app.context;

import com.meituan.robust.ChangeQuickRedirect;

import task.dispatch.NamedThreadDispatcher;
import task.dispatch.TaskDispatcher;

public final class Formats {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TaskDispatcher getPrimaryFormat() {
        return AppContextHolder.INSTANCE.formatCache;
    }

    public static TaskDispatcher getSecondaryFormat() {
        return AppContextHolder.INSTANCE.loader;
    }

    public static boolean isFlagSet() {
        return AppContextHolder.INSTANCE.initialized;
    }

    public static TaskDispatcher createFormat(String name) {
        return new NamedThreadDispatcher(name);
    }
}
