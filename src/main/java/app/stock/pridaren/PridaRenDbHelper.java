/*
 * Opens the SQLite database for trend-comparison entries through one lazily created helper;
 * onCreate builds the table that holds each entry's name and value.
 */
package app.stock.pridaren;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.context.AppContextHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PridaRenDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static PridaRenDbHelper instance;

    public PridaRenDbHelper(Context context) {
        // Fixed at schema version 1, so onUpgrade is not called unless this number increases.
        super(context, "StockChartPridaRen.db", null, 1);
    }

    public static PridaRenDbHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "2d0d23ed4b177494df6527dcb80013dd", new Class[0], PridaRenDbHelper.class);
        if (result.isSupported) {
            return (PridaRenDbHelper) result.result;
        } else if (instance == null) {
            instance = new PridaRenDbHelper( AppContextHolder.INSTANCE.getContext());
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, "96d7dba7909a96ab6d428eb2210ec78b",
                new Class[]{SQLiteDatabase.class}, void.class).isSupported) {
            return;
        }
        // IF NOT EXISTS makes the statement harmless when the table is already present; both text
        // columns reject null.
        String str = "CREATE TABLE IF NOT EXISTS StockChartPridaRenTable (id INTEGER PRIMARY KEY AUTOINCREMENT, trend_compare_stock_name TEXT NOT NULL, trend_compare_stock_value TEXT NOT NULL)";
        db.execSQL(str);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
