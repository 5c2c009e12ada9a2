/*
 * Opens the SQLite database SFStockChartTradeTimeDB at version 1 and creates its single table,
 * whose auto-numbered rows each hold a key text and a result text. COLUMNS lists that table's
 * columns in order.
 */
package stock.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TradeTimeDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String[] COLUMNS = new String[]{"id", "key", "result"};

    public TradeTimeDbHelper(Context context) {
        super(context, "SFStockChartTradeTimeDB", (SQLiteDatabase.CursorFactory)null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        if (!PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, "8aa4f743d51f6511fdd7a84310c7e245", new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            try {
                // Runs only when the database file is first created. IF NOT EXISTS makes a
                // repeated call harmless, and a failure is printed rather than thrown.
                db.execSQL("CREATE TABLE IF NOT EXISTS SFStockChartTradeTimeDB (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, result TEXT NOT NULL)");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Empty, so raising the version number passed to super would leave the existing table
     * unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
