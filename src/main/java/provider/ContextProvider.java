/*
 * Wraps one Context fixed at construction; the field is final and is never replaced.
 */
package provider;

import android.content.Context;

/**
 * The context that device facts are read from.
 */
public final class ContextProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }
}
