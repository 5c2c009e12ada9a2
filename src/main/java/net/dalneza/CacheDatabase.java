package net.dalneza;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;

import app.util2.ObjectPathUtils;
import ue.t_2;

/**
 * Shared state that is assigned elsewhere. The getters return null until the fields are set.
 */
public final class CacheDatabase{
    public static final CacheDatabase INSTANCE = new CacheDatabase();
    public static ChangeQuickRedirect changeQuickRedirect;
    private static t_2 httpClient;
    public SQLiteDatabase database;
    public String userAgent;
    public WeakReference<Context> context;

    /**
     * Builds one client on the first call and returns the same one afterwards. It resolves hosts
     * through DnsResolver.
     */
    public t_2 getHttpClient() {
        if (httpClient == null) {
            t_2.b_2 builder = new t_2.b_2();
            if (ObjectPathUtils.isNotEmpty(null)) {
                throw null;
            }

            builder.r = new DnsResolver();
            httpClient = new t_2(builder);
        }

        return httpClient;
    }

    /**
     * The context is held weakly, so this returns null once it has been collected.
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
