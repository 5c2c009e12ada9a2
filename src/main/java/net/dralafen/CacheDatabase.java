/*
 * Stores cached HTTP responses in an SQLite table named SFHttpConnection. Each row holds a key,
 * the JSON body, a response UUID and a timestamp. CacheDatabaseHelper supplies the database file
 * name and the schema version. The table is created the first time the helper creates the database
 * file.
 */
package net.dralafen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CacheDatabase extends CacheDatabaseHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Column names in table order, matching the CREATE TABLE statement; InvalidCacheCleaner
     * deletes rows by the timestamp column.
     */
    public static final String[] columns = {"id", "key", "jsonString", "responseUUID", "timestamp"};

    public CacheDatabase(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "e21e7765cc7af4fec153ceddb1c0e8cc", new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported && !ObjectPathUtils.isEmptyString("SFHttpConnection")) {
            try {
                // IF NOT EXISTS makes a repeated call harmless; a failure is only printed, so the
                // database still opens without the table.
                database.execSQL("CREATE TABLE IF NOT EXISTS SFHttpConnection (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, jsonString TEXT NOT NULL, responseUUID TEXT NOT NULL, timestamp INTEGER)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "6a8a49bcedb012694899ffaa5af0a14b", new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            super.onOpen(database);
        }
    }
}
