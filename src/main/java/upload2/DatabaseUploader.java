/*
 * Implements the storage hooks of the periodic uploader on top of the event table a subclass
 * returns from getTable. Loading, marking sent, counting and the table name all forward to that
 * table, while the query for rows with a set ext1 column and the batched failure update run on the
 * shared database helper's read and write connections.
 */
package upload2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import analytics.Event;
import app.db.SimaDatabaseHelper;
import logging.Logger2;
import tables.EventTable;

public abstract class DatabaseUploader extends PeriodicUploader {

    public abstract EventTable getTable();

    @Override
    public final void markSent(List<Event> var1) {
        this.getTable().markSent(var1);
    }

    @Override
    public final ArrayList loadEvents(int var1) {
        return this.getTable().loadEvents(var1, false);
    }

    @Override
    public final List<Event> loadExtEvents() {
        EventTable table = this.getTable();

        ArrayList<Event> events = null;
        Cursor cursor = null;

        try {
            // Reads every row whose ext1 column is not null, with no limit or ordering; on any
            // exception the result stays null, which upload treats the same as no events.
            Cursor mCursor = SimaDatabaseHelper.instance.readDatabase.query(table.tableName, null, "ext1 IS NOT NULL", null, null, null, null);
            cursor = mCursor;
            events = table.readEvents(mCursor, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            EventTable.closeCursor(cursor);
        }

        return events;
    }

    @Override
    public final void markFailed(List<Event> var1) {
        EventTable table = this.getTable();
        // A null or empty list, or a closed write database, does nothing.
        if (var1 != null && var1.size() != 0) {
            int size = var1.size();
            SQLiteDatabase db = SimaDatabaseHelper.instance.writeDatabase;
            if (db.isOpen()) {
                try {
                    // All updates share one transaction: if any update throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls every update
                    // back.
                    db.beginTransaction();
                    for (int i = 0; i < size; i++) {
                        table.updateExt(var1.get(i));
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Logger2.error("SIMA_SDK_LOG", "SIMATable::updateExt(List<SNBaseEvent> events)1", e);
                    e.printStackTrace();
                } finally {
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        Logger2.error("SIMA_SDK_LOG", "SIMATable::updateExt(List<SNBaseEvent> events)2", e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final int getStoredCount() {
        return this.getTable().count();
    }

    @Override
    public final String getTableName() {
        return this.getTable().tableName;
    }
}
