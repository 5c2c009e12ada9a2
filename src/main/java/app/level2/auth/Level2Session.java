/*
 * Holds process-wide Level2 state as the INSTANCE singleton: a weakly held Context plus accessors
 * for uid, token and device id. These accessors read the ConnectionManager's connection callback
 * on every call without caching. Level2 counts as enabled exactly when getUid returns a non-empty
 * string. It also persists the user data maps from the status request as JSON under two MmkvStore
 * keys, one for Cn and one for Hk. The entry is removed when the map is empty.
 */
package app.level2.auth;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.context.Formats;
import app.storage.MmkvStore;
import app.util2.DeviceId;
import app.util2.ObjectPathUtils;
import net.dalneza.ClientHolder;
import network.ConnectionManager;
import network.ConnectionManager.ConnectionCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class Level2Session {
    public static final Level2Session INSTANCE = new Level2Session();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled lazily by getContext from ConnectionManager. Because it is weak, get() can return
     * null after the Context is collected. It is not refilled then, since the reference object
     * itself stays non-null.
     */
    public WeakReference<Context> contextRef;

    /**
     * Single result channel of the auth chain; callers in this package pass either a result with a
     * null exception or a null result with an exception.
     */
    public interface ResultCallback {
        ChangeQuickRedirect changeQuickRedirect = null;

        void onResult(Object obj, Exception exc);
    }

    public final boolean isLevel2Enabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e644f0680edf488ef41b323129a4be6f", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return ObjectPathUtils.isNotEmptyString(getUid());
    }

    public final String getToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e08298bd538cafdeb18c32d9821b7268", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // With a connection callback installed, this calls its onError and returns an empty
        // string; without one it returns null. Callers guard with isNotEmptyString, so neither
        // case adds a token parameter.
        ConnectionCallback connectionCallback = ConnectionManager.instance.connectionCallback;
        if (connectionCallback != null) {
            connectionCallback.onError();
            return "";
        }
        return null;
    }

    public final Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3be3903cfa498cc0330ee9d52d43b66b", new Class[0], Context.class);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        if (this.contextRef == null && ConnectionManager.instance.getContext() != null) {
            Context context = ConnectionManager.instance.getContext();
            // Storing the reference passes its own PatchProxy gate, so a redirect can take over
            // that assignment.
            if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "572c12d3c6f8c7e6718edb164e2b2401", new Class[]{Context.class}, Void.TYPE).isSupported) {
                this.contextRef = new WeakReference<>(context);
            }
        }
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public final String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "745850d4a257c69ee8791c757c07a6e4", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Device id prefers the connection callback's getHost value. Without a callback it uses
        // the Formats redirect when present, else DeviceId.getDeviceId().
        ConnectionCallback connectionCallback = ConnectionManager.instance.connectionCallback;
        if (connectionCallback != null) {
            return connectionCallback.getHost();
        }
        if (ObjectPathUtils.isEmptyString(null)) {
            PatchProxyResult formatsProxy = PatchProxy.proxy(new Object[0], (Object) null, Formats.changeQuickRedirect, true, "7ef1dad119c935ae84cd4400283a3fd6", new Class[0], String.class);
            return formatsProxy.isSupported ? (String) formatsProxy.result : DeviceId.getDeviceId();
        }
        return null;
    }

    public final String getUid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1d4b9329e6419d64301e4292f1e610cb", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null when no callback is installed, which makes isLevel2Enabled false and stops the
        // status request before it sends anything.
        ConnectionCallback connectionCallback = ConnectionManager.instance.connectionCallback;
        if (connectionCallback != null) {
            return connectionCallback.getPath();
        }
        return null;
    }

    public final void cacheUserDataCn(Map map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, "d177a18486592d6f9684718cf8c03a2e", new Class[]{Map.class}, Void.TYPE).isSupported) {
            // An empty map removes the stored key rather than writing empty JSON;
            // Level2StatusRequest passes null when a Cn block is missing or empty.
            if (ObjectPathUtils.isMapEmpty(map)) {
                MmkvStore.INSTANCE.kv.remove("Level2UserDataCacheKey_Cn");
                return;
            }
            try {
                // Serialisation errors are printed and swallowed, leaving any earlier cached JSON
                // in place; an empty JSON string is likewise not written.
                String json = ClientHolder.getSharedClient().toJson(map);
                if (ObjectPathUtils.isNotEmptyString(json)) {
                    MmkvStore.INSTANCE.kv.putString("Level2UserDataCacheKey_Cn", json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void cacheUserDataHk(Map map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, "492f82209b9599c76c5c7f7f7a11b8af", new Class[]{Map.class}, Void.TYPE).isSupported) {
            // Same rules as cacheUserDataCn but on the Hk key, so the two entries are written and
            // cleared independently.
            if (ObjectPathUtils.isMapEmpty(map)) {
                MmkvStore.INSTANCE.kv.remove("Level2UserDataCacheKey_Hk");
                return;
            }
            try {
                String json = ClientHolder.getSharedClient().toJson(map);
                if (ObjectPathUtils.isNotEmptyString(json)) {
                    MmkvStore.INSTANCE.kv.putString("Level2UserDataCacheKey_Hk", json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
