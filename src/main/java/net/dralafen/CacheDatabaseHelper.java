/*
 * Gives every cache database the same file name and schema version 1; onUpgrade is final and
 * empty, so a version change alters no schema.
 */
package net.dralafen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class CacheDatabaseHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CacheDatabaseHelper(Context context) {
        super(context, "SFBaseKit_Database.db", null, 1);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
