/*
 * Looks up the stored body for a URL and replays it as progress to the request's listener. It runs
 * on the NetworkHandler thread and does nothing unless the listener is a
 * TaskRequest.ProgressCallback. It holds the NetworkHandler.INSTANCE lock that
 * CacheAwareCall.handleNewResponse also takes.
 */
package net.dalneza;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.context.Formats;
import app.util2.ObjectPathUtils;
import task.TaskRequest;

final class CacheReader implements Runnable {
    private final String url;
    private final CacheAwareCall connection;

    CacheReader(CacheAwareCall connection, String url) {
        this.connection = connection;
        this.url = url;
    }

    @Override
    public final void run() {
        if(this.connection.request.getListener() instanceof TaskRequest.ProgressCallback){
            synchronized (NetworkHandler.INSTANCE){
                try {
                    SQLiteDatabase database = CacheDatabase.INSTANCE.getDatabase();
                    Cursor cursor = null;
                    if (database != null) {
                        cursor = database.query("SFHttpConnection", net.dralafen.CacheDatabase.columns,
                                "key =? ", new String[]{this.url}, null, null, null);
                        if (cursor != null && cursor.moveToNext()) {
                            String json = cursor.getString(cursor.getColumnIndex("jsonString"));
                            final long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                            // Empty bodies and null deserializer results skip notification;
                            // MapDeserializer returns an empty map on bad JSON, so that is still
                            // delivered.
                            if (ObjectPathUtils.isNotEmptyString(json)) {
                                Object value = this.connection.deserialize(json);
                                if (value != null) {
                                    // Mirrors ResponseCallback: with isAborted true, progress goes
                                    // through the secondary dispatcher.
                                    if (this.connection.request.isAborted()) {
                                        Formats.getSecondaryFormat().dispatch(new Runnable() {
                                            @Override
                                            public void run() {
                                                CacheReader.this.connection.request.notifyProgress(timestamp,value);
                                            }
                                        });
                                    } else {
                                        this.connection.request.notifyProgress(timestamp,value);
                                    }
                                }
                            }
                        }
                        if (cursor != null) cursor.close();
                    }
                }catch (Exception e) {
                    // Any failure is printed and no progress is sent.
                    e.printStackTrace();
                }
            }
        }
    }
}
