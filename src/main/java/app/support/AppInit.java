/*
 * Sets up the tracking SDK singleton at startup and holds the channel string that LogInfoFiller
 * shares. init gives the SDK the application context and a TrackingConfig built from a default
 * builder. It also copies AppInfo's debuggable flag into AppConfig.debug.
 */
package app.support;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import config.AppConfig;

import trackconfig.TrackingConfig;

import tracking.TrackingSdk;

public final class AppInit {
    /**
     * LogInfoFiller fills this lazily from ChannelReader; null or empty means the channel has not
     * been read yet.
     */
    public static String cachedChannel;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final AppInit INSTANCE = new AppInit();

    public final void init(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports the call as supported, a patch has handled it and the body below
        // is skipped.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect2, false, "b9120d2b78b7461a68cfaa87a14e0b6b", new Class[]{Context.class}, Void.TYPE).isSupported) {
            TrackingSdk trackingSdk = TrackingSdk.Holder.INSTANCE;
            AppInfo appInfo = AppInfo.instance;
            boolean debuggable = appInfo.isDebuggable();
            // Keeps the application context, so an Activity passed in is not retained by the SDK
            // singleton.
            trackingSdk.context = context.getApplicationContext();
            if (context instanceof Application) {
                Application application = (Application) context;
            }
            new Handler();
            AppConfig.debug = debuggable;
            TrackingConfig.Builder builder = new TrackingConfig.Builder();
            TrackingConfig trackingConfig = new TrackingConfig(builder);
            boolean debuggable2 = appInfo.isDebuggable();
            trackingSdk.config = trackingConfig;
            AppConfig.debug = debuggable2;
        }
    }
}
