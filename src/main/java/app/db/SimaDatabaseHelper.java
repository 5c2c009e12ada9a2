package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.device.AppContextHolder;

import java.io.File;
import java.util.Locale;

import tables.MigrationTableOne;
import tables.MigrationTableThree;
import tables.MigrationTableTwo;
import tables.MigrationTableFour;

public final class SimaDatabaseHelper extends SQLiteOpenHelper {
    public volatile static SimaDatabaseHelper instance;
    public volatile SQLiteDatabase writeDatabase;
    public volatile SQLiteDatabase readDatabase;
    /**
     * Static, so every helper instance shares it. It stays false when the directory can't be made,
     * so the setup is tried again on the next call.
     */
    public static boolean tempDirReady;

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        if (!tempDirReady){
            // we get the base cache directory
            Context context = AppContextHolder.instance.context;
            String cacheDir = context.getCacheDir().getAbsolutePath();

            // we build the path of the temp store directory inside the cache directory
            String subName = File.separator + "databases" + File.separator + "sima";
            String tempDatabaseDir = cacheDir + subName;

            // we will create the directory ...
            if (new File(tempDatabaseDir).mkdirs() || new File(tempDatabaseDir).isDirectory()) {
                // ... and make sure the Sqlite PRAGMA is set
                final String pragmaString = String.format(Locale.US, "PRAGMA temp_store_directory = '%s'", tempDatabaseDir);
                // Calls the superclass directly, because calling this override would recurse
                // before the flag is set.
                super.getWritableDatabase().execSQL(pragmaString);
                tempDirReady = true;
            }
        }
        return super.getWritableDatabase();
    }

    @Override
    public final void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public final void onCreate(final SQLiteDatabase database) {
        // All four migrations share one transaction. If any throws, endTransaction runs without
        // setTransactionSuccessful and rolls every table back.
        database.beginTransaction();
        try {
            MigrationTableOne.InstanceHolder.INSTANCE.migrate(database);
            MigrationTableThree.InstanceHolder.INSTANCE.migrate(database);
            MigrationTableFour.InstanceHolder.INSTANCE.migrate(database);
            MigrationTableTwo.InstanceHolder.INSTANCE.migrate(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Only the Four and Two migrations run on upgrade, and an old version of 2 or above runs
        // nothing.
        if (oldVersion < 2) {
            MigrationTableFour.InstanceHolder.INSTANCE.migrate(db);
            MigrationTableTwo.InstanceHolder.INSTANCE.migrate(db);
        }
    }

    public SimaDatabaseHelper(Context context) {
        super(context, "db_sima", null, 2);
    }
}
