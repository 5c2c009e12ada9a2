/*
 * Gives OkHttp a new GlobalSettings event listener for every call, unless the PatchProxy check
 * reports a replacement, in which case that result is returned instead.
 */
package net.jalvovia;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import okhttp3.Call;
import okhttp3.EventListener;

import monitor.GlobalSettings;

public final class HttpClientFactory implements EventListener.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final EventListener create(Call request) {
        // The hash-like string keys this method for the patch lookup; changeQuickRedirect has no
        // initializer, so it is null unless assigned somewhere else.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, "aa99841381571287f0bb5ff3b44747fd", new Class[]{Call.class}, EventListener.class);
        if (patchProxyResult.isSupported) {
            return (EventListener) patchProxyResult.result;
        }
        return new GlobalSettings();
    }
}
