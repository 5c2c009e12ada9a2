/*
 * Keeps the context passed to init in a weak reference on the shared INSTANCE; contextRef stays
 * null until init runs.
 */
package chartindex;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the context the indicator settings are read with.
 */
public final class IndexConfig {
    public static final IndexConfig INSTANCE = new IndexConfig();

    public WeakReference<Context> contextRef;

    public final void init(Context context) {
        // Each call replaces the earlier reference with a new one.
        this.contextRef = new WeakReference<>(context);
    }
}
