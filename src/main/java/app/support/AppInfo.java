/*
 * Holds app-wide lookups on a singleton and caches their results in static fields: the version
 * name, the debuggable flag and the user agent are computed on first call and reused afterwards.
 * Debug mode combines the build's debuggable flag with a "debug_mode" switch stored in KvStore,
 * and a change to that switch posts a DebugModeChangeEvent. The user agent is assembled from
 * getVersionName and getDeviceId, so its first build depends on those lookups. Each method first
 * offers its arguments to PatchProxy and returns the patched result when a patch claims the call.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;

import cn.com.galvevio.finance.tv.FinanceApp;
import cn.com.galvevio.finance.tv.activity.WebActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.finance.hook.PrivacyHook;

import app.device.id.DeviceIdManager;
import app.login.LoginManager;

import bus.EventDispatcher;

import app.events.DebugModeChangeEvent;

import app.text.StringUtils;

/**
 * App基础信息
 */
public final class AppInfo {
    public static final AppInfo instance = new AppInfo();
    /**
     * Filled lazily by getVersionName; once it is non-empty the package manager is never asked
     * again.
     */
    public static String versionName;
    /**
     * Null until isDebuggable first runs; after that it holds the cached flag.
     */
    public static Boolean debugEnabled;
    /**
     * Built once by getUserAgent; a null or empty value causes a rebuild on the next call.
     */
    public static String userAgent;
    /**
     * Robust patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void setDebugMode(final boolean d) {
        if (PatchProxy.proxy(new Object[]{new Byte(d ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f77b298587844ed8552f97badea8e959", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        KvStore kvStore = KvStore.INSTANCE;
        // The old value is read before the write so the change check below can compare the two.
        boolean oldDebugMode = kvStore.getBooleanOrDefault("debug_mode", false);
        kvStore.putBoolean("debug_mode", d);
        if (d) {
            long currentTimeMillis = System.currentTimeMillis();
            // 记录调试模式开启时间
            if (!PatchProxy.proxy(new Object[]{"debug_mode_open_time", new Long(currentTimeMillis)}, kvStore, KvStore.changeQuickRedirect, false, "099e7b59087caaaef2aa66f6f6bd74e2", new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
                kvStore.getStore().encode("debug_mode_open_time", currentTimeMillis);
            }
        }
        boolean debugMode = d;
        // An event is posted only on a real change, so calling setDebugMode(true) twice posts one
        // event at most.
        if (oldDebugMode != debugMode) {
            EventDispatcher.getDefault().post(new DebugModeChangeEvent());
        }
    }

    public final boolean isDebugMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5b7880c8010be6430b30c29acd69ef83", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A debuggable build always reports debug mode, so setDebugMode(false) cannot turn it off
        // there; otherwise the stored switch decides, defaulting to false.
        return isDebuggable() || KvStore.INSTANCE.getBooleanOrDefault("debug_mode", false);
    }

    public final void openWebPage(final Context context, final String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, "4bc618e47052310c09a1be4446da3659", new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or an empty url does nothing rather than opening an empty web page.
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        // The address travels to WebActivity in the "url" extra.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public final String getVersionName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "621836a176a67f14f29af868f12ba003", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = versionName;
        // Only an empty cache triggers the package lookup; a failure there is printed and leaves
        // versionName as it was.
        if (str == null || str.length() == 0) {
            try {
                Context context = FinanceApp.appProvider.getApp();
                PackageInfo packageInfo = PrivacyHook.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            str = versionName;
            // Falls back to "1.0.0" and caches it, so a failed lookup is not retried on later
            // calls.
            if (str == null || str.length() == 0) {
                versionName = "1.0.0";
            }
        }
        str = versionName;
        if (str == null) {
            str = "1.0.0";
        }
        return str;
    }

    public final String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "02401104af5ca66a710e8567c4297395", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String did = DeviceIdManager.getInstance().getDid();
        return did;
    }

    public final String getUserAgent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3ab4912a3d12a5fdf3ee20c3d362ebc5", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = userAgent;
        if (str == null || str.length() == 0) {
            // The result has the form sinafinance__<version>__android__<device id>__<OS
            // version>__<brand> <model>, with a single space rather than underscores before the
            // model.
            userAgent = "sinafinance__" + getVersionName() + "__android__" + getDeviceId() + "__" + PrivacyHook.getOsVersion() + "__" + Build.BRAND + ' ' + PrivacyHook.getDeviceModel();
        }
        String str2 = userAgent;
        // Callers get an empty string rather than null.
        return str2 == null ? "" : str2;
    }

    /**
     * SDK and chart logging follow debug mode.
     */
    public final boolean isLogEnabled() {
        return isDebugMode();
    }

    /**
     * The signed-in user's id, empty when no one is signed in.
     */
    public final String getProfileId() {
        String uid = LoginManager.INSTANCE.getUid();
        return uid == null ? "" : uid;
    }

    /**
     * The id this installation is known by: the device id.
     */
    public final String getClientId() {
        return getDeviceId();
    }

    public final boolean isDebuggable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3e0ea106d5c13269243f7696f0852da4", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (debugEnabled == null) {
            // Tests bit value 2 of the application flags and caches the answer, so the flags are
            // read only once while the class stays loaded.
            debugEnabled = Boolean.valueOf((FinanceApp.appProvider.getApp().getApplicationInfo().flags & 2) != 0);
        }
        Boolean bool = debugEnabled;
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
