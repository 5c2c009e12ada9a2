/*
 * Keeps stock quote objects as JSON rows in a SQLite table, one row per object key, stored with
 * the time it was written. saveObject serializes an object and inserts or updates its row
 * depending on whether it was saved before. fillFromMap copies map entries onto an object, and
 * clearExpiredData removes rows older than five days. onCreate builds the table when the database
 * is first created.
 */
package quote.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.context.Formats;
import app.log.LogHelper;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;
import java.util.Map;

import net.dalneza.ClientHolder;

public final class QuoteDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four column names, in the order onCreate declares them.
     */
    public static final String[] COLUMNS = new String[]{
            "id",
            "key",
            "jsonString",
            "timestamp",
    };

    /**
     * Copies each non-null map value onto object via ObjectPathUtils.setValue under its map key.
     * Null values are skipped, so they never clear a field, and nothing happens when isMapNotEmpty
     * reports the map empty.
     */
    public static void fillFromMap(Map<String, Object> map, SFStockObject object) {
        if (PatchProxy.proxy(new Object[]{map, object}, null, changeQuickRedirect, true, "8a1bcd5b77c05260e30fa5751761190f", new Class[]{Map.class, SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ObjectPathUtils.isMapNotEmpty(map)) {
            for (String key : map.keySet()) {
                Object value = map.get(key);
                if (value != null) {
                    ObjectPathUtils.setValue(object, value, key);
                }
            }
        }
    }

    /**
     * @param object :要存入的对象
     * @param sf     数据库对像
     */
    public static void saveObject(SFStockObject object, SQLiteDatabase sf) {
        if (PatchProxy.proxy(new Object[]{object, sf}, null, changeQuickRedirect, true, "d90ffca777d8960f504c610ef927c97a", new Class[]{SFStockObject.class, SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        if (object == null) {
            return;
        }
        try {
            String key = object.key();
            // The flag is read before it is set to true below, so this saved value decides between
            // update and insert; an object saved before that refuses updates is left untouched.
            final boolean hasInsertToDB = object.hasInsertToDB;
            if (hasInsertToDB && !object.canUpdateToDB()) {//不允许更新直接胡略
                return;
            }
            //将来要存入数据库的对象
            object.updateToDB();
            object.hasInsertToDB = true;
            String jsonString = ClientHolder.getCachingClient().toJson(object);
            //把数据存进数据库
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("jsonString", jsonString);
            // The write time in milliseconds is what clearExpiredData later compares against.
            values.put("timestamp", System.currentTimeMillis());
            if (hasInsertToDB) {//更新数据
                // The update matches every row with this key; a first save inserts with
                // CONFLICT_IGNORE, so a conflicting insert is dropped rather than thrown.
                sf.update("SFStockQuotes", values, "key =? ", new String[]{key});
            } else {//插入数据
                sf.insertWithOnConflict("SFStockQuotes", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } catch (Exception e) {
            // Any failure is swallowed, and it is logged only when the Formats flag is set.
            if (Formats.isFlagSet() && Formats.isFlagSet()) {
                LogHelper.error("SFStockQuotesDBHelper", "", e);
            }
        }
    }

    public QuoteDbHelper(Context context) {
        // The database and its table share the name SFStockQuotes; version 1, with the default
        // cursor factory.
        super(context, "SFStockQuotes", null, 1);
    }

    /**
     * 清除无效数据
     */
    public final void clearExpiredData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "55ad731aed89100d816e51c26cfc8ee2", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogHelper.debug("SFStockQuotesDBHelper", "ClearInvalidCacheData_Begin");
        long start = System.currentTimeMillis();
        try {
            SQLiteDatabase sf = getReadableDatabase();
            if (sf != null) {
                //将要被删除的条件
                final int DAY = 1000 * 60 * 60 * 24;//一天的毫秒数,缓存5天;
                String which_failed_sql = String.format(Locale.US, "[timestamp]<='%d'", (System.currentTimeMillis() - 5 * DAY));
                sf.delete("SFStockQuotes", which_failed_sql, null);
            }
        } catch (Exception e) {
            LogHelper.error("SFStockQuotesDBHelper", "Delete invalid_time Data", e);
        }
        // The end log line carries the elapsed milliseconds, measured even when the delete failed.
        LogHelper.debug("SFStockQuotesDBHelper", "ClearInvalidCacheData_End_" + (System.currentTimeMillis() - start));
    }

    /**
     * 数据库首次创建时创建
     *
     * @param sqLiteDatabase
     */
    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        if (PatchProxy.proxy(new Object[]{sqLiteDatabase}, this, changeQuickRedirect, false, "a6e99a0ee68ec9c7e55aff2d9e7177be", new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        //创建一张表
        if (!ObjectPathUtils.isEmptyString("SFStockQuotes")) {

            StringBuilder b = new StringBuilder();
            // IF NOT EXISTS makes the statement harmless when the table is already there; id is an
            // autoincrement primary key, and key and jsonString may not be null.
            b.append("CREATE TABLE IF NOT EXISTS ").append("SFStockQuotes").append(" (");
            b.append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            b.append("key").append(" TEXT NOT NULL, ");
            b.append("jsonString").append(" TEXT NOT NULL, ");
            b.append("timestamp").append(" INTEGER");
            b.append(")");
            try {
                // A failure here is only printed, so the helper carries on without a table.
                sqLiteDatabase.execSQL(b.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, "1102e9ad731cea5fb16a5c1a5b03c2a0", new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onOpen(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
