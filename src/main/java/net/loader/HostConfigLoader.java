/*
 * Points the base loader at one fixed endpoint, reads rows from the result.data path and sends no
 * paging parameters.
 */
package net.loader;

import android.content.Context;

import app.paging.NetworkLoader;

/**
 * Loads the remote debug host mapping; its first item carries the "ip host" lines under "hosts".
 */
public final class HostConfigLoader extends NetworkLoader {

    public HostConfigLoader(Context context) {
        super(context);
        url = "https://app.finance.example/app/debug/host_config";
        dataKey = "result.data";
        sendPageParams = false;
    }
}
