/*
 * Deletes cached HTTP responses stamped five days or more before the current time; it is a
 * Runnable, so it can run on any thread or executor. The work runs while holding the
 * NetworkHandler.INSTANCE lock, so other code holding that lock cannot overlap it. The run logs
 * its start and, at the end, the elapsed milliseconds.
 */
package net.dralafen;

import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

import app.log.LogHelper;
import net.dalneza.NetworkHandler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InvalidCacheCleaner implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheDatabase database;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9bda9f4c085f920a9a4c3ed98c95bdf5", new Class[0], Void.TYPE).isSupported) {
            synchronized (NetworkHandler.INSTANCE) {
                LogHelper.debug("SQLiteOpenHelper", "ClearInvalidCacheData_Begin");
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // getWritableDatabase may create the file and run CacheDatabase.onCreate; any
                    // exception here or in delete is logged and swallowed, so the end log still
                    // runs.
                    SQLiteDatabase writableDatabase = this.database.getWritableDatabase();
                    if (writableDatabase != null) {
                        // drop cached responses older than five days
                        long currentTimeMillis2 = System.currentTimeMillis() - 432000000;
                        ChangeQuickRedirect changeQuickRedirect2 = CacheDatabase.changeQuickRedirect;
                        // Rows at or below the cutoff go, e.g. at now 500000000 the cutoff is
                        // 68000000, so a row stamped 68000000 is deleted and 68000001 stays.
                        writableDatabase.delete("SFHttpConnection", String.format(Locale.US, "[timestamp]<='%d'", new Object[]{Long.valueOf(currentTimeMillis2)}), null);
                    }
                } catch (Exception e) {
                    LogHelper.error("SQLiteOpenHelper", "Delete invalid_time Data", e);
                }
                LogHelper.debug("SQLiteOpenHelper", "ClearInvalidCacheData_End_" + (System.currentTimeMillis() - currentTimeMillis));
            }
        }
    }

    public InvalidCacheCleaner(CacheDatabase cacheDatabase) {
        this.database = cacheDatabase;
    }
}
