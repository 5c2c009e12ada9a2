/*
 * Stores analytics events in one SQLite table per subclass and reads them back for upload. insert
 * writes an event, and beginBatch trims old rows first. loadEvents fetches the oldest pending or
 * failed rows, updateExt counts a failure and markSent deletes rows once they are done. Every call
 * except migrate goes through db(), so database or the helper's writeDatabase must be set first.
 */
package tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import analytics.BaseEvent;
import analytics.Event;
import analytics.SessionEvent;
import app.db.SimaDatabaseHelper;

/**
 * One table of stored analytics events in db_sima. A row keeps an event's fields and its log id;
 * ext1 counts the failed uploads of the row (null until the first failure).
 */
public abstract class EventTable {
    /** Rows kept at most; the oldest go first. */
    public static final int MAX_ROWS = 1000;

    /**
     * Joined unquoted into every statement, so it has to be a plain SQL identifier; the subclasses
     * pass fixed names.
     */
    public final String tableName;
    /**
     * When null, db() falls back to the helper's shared writeDatabase.
     */
    public SQLiteDatabase database;

    protected EventTable(String tableName) {
        this.tableName = tableName;
    }

    public final void migrate(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat call harmless, but it leaves an existing table of another
        // shape unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (id INTEGER PRIMARY KEY AUTOINCREMENT, log_id TEXT,"
                + " event_name TEXT, event_type TEXT, method TEXT, channel TEXT, src TEXT, ref TEXT, timestamp INTEGER,"
                + " suid TEXT, ss_id TEXT, snet TEXT, slbs TEXT, ext TEXT, extra TEXT, attributes TEXT, ext1 INTEGER)");
    }

    public final SQLiteDatabase openDatabase() {
        return SimaDatabaseHelper.instance.getWritableDatabase();
    }

    private SQLiteDatabase db() {
        return database != null ? database : SimaDatabaseHelper.instance.writeDatabase;
    }

    public final void insert(Event event) {
        if (!(event instanceof BaseEvent)) {
            return;
        }
        BaseEvent baseEvent = (BaseEvent) event;
        if (TextUtils.isEmpty(baseEvent.logId)) {
            // The new id is written back into the event, so the caller, markSent and updateExt can
            // find the row by it.
            baseEvent.logId = UUID.randomUUID().toString();
        }
        ContentValues values = new ContentValues();
        values.put("log_id", baseEvent.logId);
        values.put("event_name", baseEvent.eventName);
        values.put("event_type", baseEvent.eventType);
        values.put("method", baseEvent.eventMethod);
        values.put("channel", baseEvent.eventChannel);
        values.put("src", baseEvent.eventSrc);
        values.put("ref", baseEvent.eventRef);
        values.put("timestamp", baseEvent.eventTimestamp);
        values.put("suid", baseEvent.suid);
        values.put("ss_id", baseEvent.ssId);
        values.put("snet", baseEvent.snet);
        values.put("slbs", baseEvent.slbs);
        values.put("ext", baseEvent.ext);
        values.put("extra", baseEvent.extra);
        // Null attributes are stored as "{}", so readEvents can always parse the column.
        values.put("attributes", baseEvent.attributes == null ? "{}" : new JSONObject(baseEvent.attributes).toString());
        db().insert(tableName, null, values);
    }

    /** Makes room for count new rows. */
    public final void beginBatch(int count) {
        // Example: 990 rows and a batch of 20 give an excess of 10, so the 10 smallest ids, which
        // are the oldest rows, are deleted.
        int excess = count() + count - MAX_ROWS;
        if (excess > 0) {
            db().execSQL("DELETE FROM " + tableName + " WHERE id IN (SELECT id FROM " + tableName + " ORDER BY id LIMIT ?)",
                    new Object[]{excess});
        }
    }

    public final int count() {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("SELECT COUNT(*) FROM " + tableName, null);
            // An empty result reads as 0, and the cursor is closed in finally even when the query
            // throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            closeCursor(cursor);
        }
    }

    /** The oldest rows, at most limit of them: those that failed before when failed is true, else the others. */
    public final ArrayList loadEvents(int limit, boolean failed) {
        Cursor cursor = null;
        try {
            // Rows come back in ascending id, oldest first, and limit is passed as the SQL LIMIT
            // text.
            cursor = db().query(tableName, null, failed ? "ext1 IS NOT NULL" : "ext1 IS NULL", null, null, null, "id",
                    String.valueOf(limit));
            return readEvents(cursor, failed);
        } finally {
            closeCursor(cursor);
        }
    }

    public final ArrayList<Event> readEvents(Cursor cursor, boolean failed) {
        ArrayList<Event> events = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            SessionEvent event = new SessionEvent();
            event.state = failed ? 1 : 0;
            event.logId = string(cursor, "log_id");
            event.eventName = string(cursor, "event_name");
            event.eventType = string(cursor, "event_type");
            event.eventMethod = string(cursor, "method");
            event.eventChannel = string(cursor, "channel");
            event.eventSrc = string(cursor, "src");
            event.eventRef = string(cursor, "ref");
            event.eventTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
            event.suid = string(cursor, "suid");
            event.ssId = string(cursor, "ss_id");
            event.snet = string(cursor, "snet");
            event.slbs = string(cursor, "slbs");
            event.ext = string(cursor, "ext");
            event.extra = string(cursor, "extra");
            // The map starts empty, so a parse failure below still yields an event, just without
            // attributes.
            event.attributes = new HashMap<>();
            try {
                // A null or malformed column throws here; the error is printed and the event is
                // kept.
                JSONObject attributes = new JSONObject(string(cursor, "attributes"));
                for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    event.attributes.put(key, attributes.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            events.add(event);
        }
        return events;
    }

    /** Sent (or given up) events leave the table. */
    public final void markSent(List<Event> events) {
        if (events == null) {
            return;
        }
        for (Event event : events) {
            if (event != null && event.getLogId() != null) {
                // Deletes every row with that log id; entries that are null or have no id are
                // skipped.
                db().delete(tableName, "log_id = ?", new String[]{event.getLogId()});
            }
        }
    }

    /** Counts one more failed upload of the event. */
    public final void updateExt(Event event) {
        if (event != null && event.getLogId() != null) {
            // IFNULL turns the first failure into 1, which moves the row from the pending query in
            // loadEvents to the failed one.
            db().execSQL("UPDATE " + tableName + " SET ext1 = IFNULL(ext1, 0) + 1 WHERE log_id = ?", new Object[]{event.getLogId()});
        }
    }

    public static void closeCursor(Cursor cursor) {
        // Accepts null and already closed cursors, so finally blocks can call it without a check.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    private static String string(Cursor cursor, String column) {
        // Throws IllegalArgumentException when the column is missing.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
