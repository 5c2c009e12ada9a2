/*
 * One shared holder for a context reference and two raw HashMap caches; restore empties both maps
 * in place instead of replacing them.
 */
package chartcache;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * In-memory chart caches, set up empty at start.
 */
public final class MemoryCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final MemoryCache INSTANCE = new MemoryCache();

    /**
     * Weak, so holding it doesn't keep the context alive; get can return null.
     */
    public WeakReference<Context> contextRef;
    public HashMap primaryCache;
    public HashMap secondaryCache;

    /**
     * Drops whatever the caches held before this start.
     */
    public final void restore() {
        // The null checks cover maps that were never assigned: the fields start null, and nothing
        // here creates them.
        if (this.primaryCache != null) {
            this.primaryCache.clear();
        }
        if (this.secondaryCache != null) {
            this.secondaryCache.clear();
        }
    }
}
