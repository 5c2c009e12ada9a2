/*
 * Supplies the app version and device id, using values stored on the shared INSTANCE when they are
 * non-empty and looking them up otherwise. Both getters are static and first offer the call to the
 * Robust patch proxy. If a patch supports the call, its result is returned and the method body
 * never runs.
 */
package app.login;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.finance.hook.PrivacyHook;

import app.context.AppContextHolder;
import app.util2.DeviceId;
import app.util2.ObjectPathUtils;

public final class AppInfo {
    /**
     * Patch hook that every PatchProxy.proxy call in this class passes in; a patch installed for a
     * method replaces that method's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final AppInfo INSTANCE = new AppInfo();

    /**
     * Optional override values for the two getters. When a field is null or empty, getVersion
     * reads the package version name and getDeviceId asks DeviceId instead.
     */
    public String version;
    public String deviceId;

    public static String getVersion() {
        PatchProxyResult dispatch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "4259c8701acad590d11905eec700d7be", new Class[0], String.class);
        if (dispatch.isSupported) {
            return (String) dispatch.result;
        }
        String version = INSTANCE.version;
        if (ObjectPathUtils.isEmptyString(version)) {
            // Falls back to the installed package's version name.
            PatchProxyResult versionDispatch = PatchProxy.proxy(new Object[0], null, DeviceId.changeQuickRedirect, true, "809cbdb39a156052c3830fcc305ce7f2", new Class[0], String.class);
            // This proxy call goes through DeviceId's patch hook rather than this class's, so a
            // patch there can supply the version and skip the package lookup.
            if (versionDispatch.isSupported) {
                version = (String) versionDispatch.result;
            } else {
                try {
                    // Keeps the catch clause valid for the hooked package lookup.
                    if (false) {
                        throw (PackageManager.NameNotFoundException) null;
                    }
                    AppContextHolder holder = AppContextHolder.INSTANCE;
                    // Without a context there is no package manager to ask, so version becomes
                    // null and is turned into "none" below.
                    if (holder.getContext() != null) {
                        PackageInfo packageInfo = PrivacyHook.getPackageInfo(holder.getContext().getPackageManager(),
                                holder.getContext().getPackageName(), 0);
                        int versionCode = packageInfo.versionCode;
                        version = packageInfo.versionName;
                    } else {
                        version = null;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    version = null;
                }
                // A missing context and NameNotFoundException both end here, so the getter returns
                // the literal "none" rather than null. The fallback is kept only in the local
                // variable and is never written to INSTANCE, so every call repeats the lookup.
                if (version == null) {
                    version = "none";
                }
            }
        }
        return version;
    }

    public static String getDeviceId() {
        PatchProxyResult dispatch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "9f50198b4695035480abebacf28e41c8", new Class[0], String.class);
        if (dispatch.isSupported) {
            return (String) dispatch.result;
        }
        String deviceId = INSTANCE.deviceId;
        // A null or empty deviceId defers to DeviceId.getDeviceId() on each call, and that result
        // is not stored back on INSTANCE.
        return ObjectPathUtils.isEmptyString(deviceId).booleanValue() ? DeviceId.getDeviceId() : deviceId;
    }
}
