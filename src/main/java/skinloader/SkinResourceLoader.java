/*
 * Holds the context whose resources supply the skin; it is set once in the constructor and never
 * changes.
 */
package skinloader;

import android.content.Context;

/**
 * Where skin resources are loaded from: the application's own resources (no skin plug-in is
 * shipped).
 */
public final class SkinResourceLoader {
    public final Context context;

    public SkinResourceLoader(Context context) {
        this.context = context;
    }
}
