/*
 * Maps annotated Java objects to SQLite rows by reflection and runs insert, update,
 * insert-or-update and query against a database opened through CustomDbHelper. A class's Table
 * annotation gives the table name and says whether fields come from its superclass. Each field's
 * Column annotation gives a column name and a type code from 1 to 7 that selects the getter or
 * setter. Each operation locks on the DbConfig instance, opens the database it needs, and after
 * running a statement closes it and clears the field, so no handle is kept between calls.
 * getConfig caches one DbConfig per class, so DAOs built with a config from it share one lock.
 */
package app.anr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sina.finance.hook.PrivacyHook;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public final class SqliteEntityDao {

    // One shared config instance per config class
    public static final HashMap<Class, DbConfig> configCache = new HashMap<>();

    /**
     * The current handle, or null; operations open it on demand and set it back to null after
     * closing.
     */
    public SQLiteDatabase database;

    /**
     * Null when building the helper threw; later opens then fail inside the callers' catch blocks,
     * which report the error or swallow it.
     */
    public final CustomDbHelper dbHelper;

    public final DbConfig config;

    public SqliteEntityDao(Context context, DbConfig config) {
        CustomDbHelper helper = null;
        try {
            // Passes the application context, so the helper does not hold the caller's context.
            helper = new CustomDbHelper(context.getApplicationContext(), config, config.getDbName());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.dbHelper = helper;
        this.config = config;
    }

    /**
     * Same as the first constructor, except that with a non-empty str and mounted external storage
     * the helper gets an ExternalDirContext built from str; otherwise it gets the context exactly
     * as given.
     */
    public SqliteEntityDao(Context context, DbConfig config, String str) {
        CustomDbHelper helper = null;
        Context context2;
        try {
            boolean equals = "mounted".equals(PrivacyHook.getExternalStorageState());
            // Use the external directory only when a path is given and storage is mounted
            if (TextUtils.isEmpty(str) || !equals) {
                context2 = context;
            } else {
                context2 = new CustomDbHelper.ExternalDirContext(context.getApplicationContext(), str);
            }
            helper = new CustomDbHelper(context2, config, config.getDbName());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.dbHelper = helper;
        this.config = config;
    }

    /**
     * Returns null when the class has no Table annotation; callers then treat the table name as
     * empty and skip the operation.
     */
    public static <T> Table getTable(Class<T> cls) {
        Annotation annotation = cls.getAnnotation(Table.class);
        if (annotation == null) {
            return null;
        }
        return (Table) annotation;
    }

    /**
     * Creates the config through its no-argument constructor on the first request and returns that
     * same instance afterwards; the method and the inner block both lock the class object, so they
     * use one monitor.
     */
    public static synchronized DbConfig getConfig(Class<? extends DbConfig> cls) throws IllegalAccessException, InstantiationException {
        DbConfig config;
        synchronized (SqliteEntityDao.class) {
            if (configCache.get(cls) == null) {
                configCache.put(cls, cls.newInstance());
            }
            config = configCache.get(cls);
        }
        return config;
    }

    // Returns a writable database, reopening it if the current one is missing or read-only
    public final SQLiteDatabase getWritableDb() {
        try {
            SQLiteDatabase db = this.database;
            // A read-only handle is closed and replaced, so a write does not go to a read-only
            // database.
            if (db == null || db.isReadOnly()) {
                if (this.database != null) {
                    this.database.close();
                }
                this.database = dbHelper.getWritableDatabase();
            }
        } catch (Throwable th) {
            // On failure the error is reported and the field is returned as it stands, possibly
            // null, which every caller checks.
            ErrorReporter.report("dbs", "gwd", th);
        }
        return this.database;
    }

    /**
     * Joins the entries as key = 'value' with " and " between them: {a=1, b=x} gives "a = '1' and
     * b = 'x'". HashMap order decides the order of the terms, an empty map gives an empty string,
     * and a null value appears as the text null inside quotes.
     */
    public static String buildWhereClause(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String str : map.keySet()) {
            if (first) {
                sb.append(str);
                sb.append(" = '");
                sb.append(escapeValue(map.get(str)));
                sb.append("'");
                first = false;
            } else {
                sb.append(" and ");
                sb.append(str);
                sb.append(" = '");
                sb.append(escapeValue(map.get(str)));
                sb.append("'");
            }
        }
        return sb.toString();
    }

    // Doubles single quotes so a value cannot end the quoted SQL literal
    private static String escapeValue(String value) {
        // For example, it's becomes it''s.
        return value == null ? null : value.replace("'", "''");
    }

    public static <T> ContentValues toContentValues(T t, Table table) {
        Field[] fArr;
        ContentValues contentValues = new ContentValues();
        Class<?> cls = t.getClass();
        // With useSuperclass only the superclass's declared fields are read, not the class's own
        // fields.
        if (table.useSuperclass()) {
            fArr = cls.getSuperclass().getDeclaredFields();
        } else {
            fArr = cls.getDeclaredFields();
        }
        int length = fArr.length;
        int i = 0;
        while (i < length) {
            Field field = fArr[i];
            field.setAccessible(true);
            Annotation annotation = field.getAnnotation(Column.class);
            if (annotation != null) {
                Column column = (Column) annotation;
                try {
                    // Type codes are 1 short, 2 int, 3 float, 4 double, 5 long, 6 String and 7
                    // byte[]; a column with any other code is left out of the values.
                    switch (column.type()) {
                        case 1:
                            contentValues.put(column.name(), Short.valueOf(field.getShort(t)));
                            break;
                        case 2:
                            contentValues.put(column.name(), Integer.valueOf(field.getInt(t)));
                            break;
                        case 3:
                            contentValues.put(column.name(), Float.valueOf(field.getFloat(t)));
                            break;
                        case 4:
                            contentValues.put(column.name(), Double.valueOf(field.getDouble(t)));
                            break;
                        case 5:
                            contentValues.put(column.name(), Long.valueOf(field.getLong(t)));
                            break;
                        case 6:
                            contentValues.put(column.name(), (String) field.get(t));
                            break;
                        case 7:
                            contentValues.put(column.name(), (byte[]) field.get(t));
                            break;
                    }
                } catch (IllegalAccessException e) {
                    // A field that can't be read is skipped, and the remaining fields are still
                    // added.
                    e.printStackTrace();
                }
            }
            i++;
        }
        return contentValues;
    }

    public static <T> T cursorToEntity(Cursor cursor, Class<T> cls, Table table) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Field[] fArr;
        if (table.useSuperclass()) {
            fArr = cls.getSuperclass().getDeclaredFields();
        } else {
            fArr = cls.getDeclaredFields();
        }
        // The entity needs a no-argument constructor, which may be private because it is made
        // accessible first.
        Constructor<T> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
        declaredConstructor.setAccessible(true);
        T newInstance = declaredConstructor.newInstance(new Object[0]);
        int length = fArr.length;
        int i = 0;
        while (i < length) {
            Field field = fArr[i];
            field.setAccessible(true);
            Annotation annotation = field.getAnnotation(Column.class);
            if (annotation != null) {
                Column column = (Column) annotation;
                int type = column.type();
                int columnIndex = cursor.getColumnIndex(column.name());
                // The type codes mirror toContentValues, so a value written under code 2 is read
                // back with getInt and stored in the field as an Integer.
                switch (type) {
                    case 1:
                        field.set(newInstance, Short.valueOf(cursor.getShort(columnIndex)));
                        break;
                    case 2:
                        field.set(newInstance, Integer.valueOf(cursor.getInt(columnIndex)));
                        break;
                    case 3:
                        field.set(newInstance, Float.valueOf(cursor.getFloat(columnIndex)));
                        break;
                    case 4:
                        field.set(newInstance, Double.valueOf(cursor.getDouble(columnIndex)));
                        break;
                    case 5:
                        field.set(newInstance, Long.valueOf(cursor.getLong(columnIndex)));
                        break;
                    case 6:
                        field.set(newInstance, cursor.getString(columnIndex));
                        break;
                    case 7:
                        field.set(newInstance, cursor.getBlob(columnIndex));
                        break;
                }
            }
            i++;
        }
        return newInstance;
    }

    public final <T> void insert(T t) {
        // Operations that share this config object run one at a time, so they don't swap or close
        // the database field under each other.
        synchronized (this.config) {
            this.database = getWritableDb();
            if (this.database == null) {
                return;
            }
            try {
                Table table = getTable(t.getClass());
                String name = table == null ? null : table.name();
                if (!TextUtils.isEmpty(name)) {
                    // A class without Table, or with an empty name, inserts nothing.
                    this.database.insert(name, null, toContentValues(t, table));
                }
            } catch (Throwable th) {
                ErrorReporter.report("dbs", "itd", th);
            } finally {
                if (this.database != null) {
                    // Closed after every insert, so the next operation opens a new handle.
                    this.database.close();
                    this.database = null;
                }
            }
        }
    }

    public final <T> void insertOrUpdate(T t, String str) {
        synchronized (this.config) {
            // Runs the where clause str as a query and inserts when no row matches, otherwise
            // updates every matching row. Holding the config lock across both steps stops another
            // holder of that lock from writing between the check and the write; the locks taken
            // inside query, insert and update re-enter the same monitor.
            if (query(str, t.getClass(), false).size() == 0) {
                insert(t);
            } else {
                update(str, t);
            }
        }
    }

    public final <T> void update(String str, T t) {
        synchronized (this.config) {
            if (t != null) {
                Table table = getTable(t.getClass());
                String name = table == null ? null : table.name();
                if (!TextUtils.isEmpty(name)) {
                    ContentValues values = toContentValues(t, table);
                    this.database = getWritableDb();
                    if (this.database == null) {
                        return;
                    }
                    try {
                        // str is the raw where clause with no bound arguments, and a null str
                        // updates every row.
                        this.database.update(name, values, str, null);
                    } catch (Throwable th) {
                        ErrorReporter.report("dbs", "udd", th);
                    } finally {
                        if (this.database != null) {
                            this.database.close();
                            this.database = null;
                        }
                    }
                }
            }
        }
    }

    public final <T> ArrayList<T> query(String str, Class<T> cls, boolean silent) {
        synchronized (this.config) {
            ArrayList<T> list = new ArrayList<>();
            Table table = getTable(cls);
            String name = table == null ? null : table.name();
            // Reuses a handle that is already open, otherwise opens a readable one; silent prints
            // this open error instead of reporting it and drops later errors altogether.
            if (this.database == null) {
                try {
                    this.database = dbHelper.getReadableDatabase();
                } catch (Throwable th) {
                    if (!silent) {
                        ErrorReporter.report("dbs", "grd", th);
                    } else {
                        th.printStackTrace();
                    }
                }
            }
            // With a null where clause or no table name nothing is queried and the empty list is
            // returned, not every row.
            if (this.database != null && !TextUtils.isEmpty(name) && str != null) {
                Cursor cursor = null;
                try {
                    cursor = this.database.query(name, null, str, null, null, null, null);
                    if (cursor == null) {
                        this.database.close();
                        this.database = null;
                    } else {
                        while (cursor.moveToNext()) {
                            // Each row becomes a new instance. A failure partway ends the loop,
                            // but the rows already added stay, because the list is still returned
                            // after the catch.
                            list.add(cursorToEntity(cursor, cls, table));
                        }
                    }
                } catch (Throwable th) {
                    if (!silent) {
                        ErrorReporter.report("dbs", "sld", th);
                    }
                } finally {
                    // Always release the cursor and the database after a query
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable th) {
                            if (!silent) {
                                ErrorReporter.report("dbs", "sld", th);
                            }
                        }
                    }
                    try {
                        if (this.database != null) {
                            this.database.close();
                            this.database = null;
                        }
                    } catch (Throwable th) {
                        if (!silent) {
                            ErrorReporter.report("dbs", "sld", th);
                        }
                    }
                }
            }
            return list;
        }
    }
}
