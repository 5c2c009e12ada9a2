/*
 * Holds process-wide connection settings for quote streaming in one shared instance: the chosen
 * transport protocol, a weakly held application Context, an optional request interceptor and
 * callback, and status flags. The protocol defaults lazily to WebSocket on first read, and
 * changing it asks the chart data manager's quote task to rebuild its WebSocket. Most accessors
 * first consult a PatchProxy hook and return the hook's result when it reports support, falling
 * back to the plain field otherwise. The level-2 checks only test whether a key is present in the
 * MMKV store.
 */
package network;

import android.content.Context;

import app.context.AppContextHolder;
import app.net.HttpClientHolder;
import app.quotes.StockQuotesTask;
import app.storage.MmkvStore;
import okhttp3.Request;
import stockcache.ChartDataManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ConnectionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static HttpClientHolder config = HttpClientHolder.INSTANCE;
    public long timeout;
    /**
     * Weak so that this shared instance does not keep the Context alive; getContext fills it
     * lazily.
     */
    public WeakReference<Context> contextRef;
    public ConnectionCallback connectionCallback;
    public Interceptor interceptor;
    public boolean ready;
    public boolean active;
    public boolean connected;
    public ConnectionManager.Protocol protocol;
    /**
     * Eagerly created shared instance; all connection state lives in its instance fields.
     */
    public static final ConnectionManager instance = new ConnectionManager();

    public final Context getContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d2d33dfabab962032d9cdda1d91ebd56", new Class[0], Context.class);
        Object result;
        if (proxyResult.isSupported) {
            result = proxyResult.result;
        } else {
            // The weak reference is created once, on the first call that finds contextRef null and
            // an application Context available; if the hook in the next step reports support,
            // nothing is stored and a later call tries again.
            if (this.contextRef == null && AppContextHolder.INSTANCE.getContext() != null) {
                Context context = AppContextHolder.INSTANCE.getContext();
                if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "7f2d292f09b17780e1d6d9d28409a283", new Class[]{Context.class}, Void.TYPE).isSupported && context != null) {
                    this.contextRef = new WeakReference<>(context);
                }
            }

            // Can still yield null: either no Context was ever available, or the referent has been
            // collected, which ref.get() reports as null.
            Reference<Context> ref = this.contextRef;
            if (ref == null) {
                return null;
            }

            result = ref.get();
        }

        return (Context) result;
    }

    public final void setProtocol(ConnectionManager.Protocol value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, "de04da98f2aa155f800c854612a3985b", new Class[]{ConnectionManager.Protocol.class}, Void.TYPE).isSupported) {
            // Compared against getProtocol() rather than the raw field, so a first
            // setProtocol(WebSocket) on a null field sees the default WebSocket and does nothing,
            // while setProtocol(Http) stores Http and triggers a refresh.
            if (value != this.getProtocol()) {
                this.protocol = value;
                ChartDataManager manager = ChartDataManager.instance;
                if (!PatchProxy.proxy(new Object[0], manager, ChartDataManager.changeQuickRedirect, false, "c1aade302fa5ca10952c78d377373872", new Class[0], Void.TYPE).isSupported) {
                    // The quote task may not exist yet; in that case only the field changes and no
                    // refresh happens.
                    StockQuotesTask client = manager.controller;
                    if (client != null) {
                        client.refreshWebSocket();
                    }
                }
            }
        }
    }

    public final boolean isConnected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3a7c8b142330d15d8e523d14147a2405", new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        return this.connected;
    }

    public final ConnectionManager.Protocol getProtocol() {
        // Lazy default with no hook: the first read writes WebSocket into the field, so later
        // reads and setProtocol comparisons see it.
        if (this.protocol == null) {
            this.protocol = ConnectionManager.Protocol.WebSocket;
        }

        return this.protocol;
    }

    public final boolean isActive() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e5891785231fc262cd87af4442fefb0", new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        return this.active;
    }

    public final boolean isReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f287723d97786c044a0fba04e837750e", new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        return this.ready;
    }

    public final boolean hasHkLevel2() {
        // Only the presence of a stored string under the key is checked; its contents are not
        // parsed.
        return MmkvStore.INSTANCE.kv.getString("Level2UserDataCacheKey_Hk", null) != null;
    }

    public final boolean hasMoneyFlowLevel2() {
        return MmkvStore.INSTANCE.kv.getString("Level2UserDataCacheKey_Cn", null) != null;
    }

    /**
     * Receives a Request and returns the Request to use in its place.
     */
    public interface Interceptor {
        ChangeQuickRedirect changeQuickRedirect = null;

        Request intercept(Request res);
    }

    public enum Protocol {
        WebSocket,
        Http;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Supplies the endpoint host and path and receives connection lifecycle notifications.
     */
    public interface ConnectionCallback {
        ChangeQuickRedirect changeQuickRedirect = null;

        String getHost();

        String getPath();

        void onOpen();

        void onError();

        void onClose();

        void pause();

        void resume();
    }
}
