/*
 * Network loader whose inherited query parameters can have single entries removed before it loads.
 */
package net.landevex;

import android.content.Context;

import app.paging.NetworkLoader;

public class RemovableParamsRequest extends NetworkLoader {

    /**
     * Does nothing when the loader has no parameter map yet, and removing an absent key also
     * changes nothing.
     */
    public final void removeParam(String key) {
        if (queryParams != null) {
            queryParams.remove(key);
        }
    }

    public RemovableParamsRequest(final Context context) {
        super(context);
    }

}
