/*
 * A shared singleton whose loaded flag records whether CacheDatabase's INSTANCE returned a
 * non-null database at the last load call.
 */
package chartstore;

import com.meituan.robust.ChangeQuickRedirect;

import net.dalneza.CacheDatabase;

/**
 * The chart store's response cache: load checks that the cache database opened at start is there.
 */
public final class ChartCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ChartCache INSTANCE = new ChartCache();

    public boolean loaded;

    public final void load() {
        // Recomputed on every call, so a later load can turn loaded back to false.
        this.loaded = CacheDatabase.INSTANCE.getDatabase() != null;
    }
}
