/*
 * Process-wide holder for the OkHttp client, SQLite database, user agent and weakly held Context
 * that CacheAwareCall and CacheReader read through INSTANCE. Nothing here assigns database,
 * userAgent or context, so the getters return whatever sits in those public fields, null by
 * default.
 */
package net.dalneza;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;

import app.util2.ObjectPathUtils;
import okhttp3.OkHttpClient;

public final class CacheDatabase{
    public static final CacheDatabase INSTANCE = new CacheDatabase();
    public static ChangeQuickRedirect changeQuickRedirect;
    public static OkHttpClient httpClient;
    public SQLiteDatabase database;
    public String userAgent;
    public WeakReference<Context> context;

    /**
     * Builds the client on first use with DnsResolver; the check is unsynchronized, and httpClient
     * is static, shared by every instance.
     */
    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (ObjectPathUtils.isListNotEmpty(null)) {
                throw null;
            }

            builder.dns(new DnsResolver());
            httpClient = builder.build();
        }

        return httpClient;
    }

    /**
     * Null if no Context was stored or it has been garbage-collected.
     */
    public final Context getContext() {
        WeakReference<Context> reference = this.context;
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public final SQLiteDatabase getDatabase() {
        return this.database;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }
}
