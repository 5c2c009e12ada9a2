/*
 * Wraps device-identifier, network, telephony, package, clipboard and content lookups behind the
 * DeviceInfoProxy interface, forwarding each to the platform call it names. Most wrappers first
 * read the static intercept flag. While it is true they skip the platform and return a fixed
 * value: null, an empty string, 0, an empty list, "unknown" or true, depending on the method. The
 * rest ignore the flag and forward in every state. PrivacyHook.setMethodAdapter can install an
 * instance of this class, after which PrivacyHook's static entry points reach these methods and
 * the flag decides their results.
 */
package com.sina.finance.hook;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import lb.DeviceInfoProxy;
import app.device.OpenIdUtils;

/**
 * The lint suppressions only silence build-time checks for permissions, hardware identifiers and
 * package visibility; they change nothing at runtime, so a missing permission still surfaces from
 * the forwarded platform call.
 */
@SuppressLint({"MissingPermission", "HardwareIds", "QueryPermissionsNeeded"})
public class InterceptMethodAdapter implements DeviceInfoProxy {

    // One switch shared by every instance and read on each guarded call; it starts false, so every
    // call forwards until some caller sets it true.
    public static boolean intercept;

    @Override
    public boolean bindService(Context context, Intent intent, ServiceConnection conn, int flags) {
        // While intercepting, false is returned, which a caller reads as a failed bind; the
        // connection is never attempted, so the ServiceConnection receives no callbacks.
        if (InterceptMethodAdapter.intercept) {
            return false;
        }
        return context.bindService(intent, conn, flags);
    }

    @Override
    public Object invoke(Method method, Object receiver, Object... args) throws IllegalAccessException, InvocationTargetException {
        // While intercepting, the reflected method is not run and null is returned whatever its
        // declared return type.
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return method.invoke(receiver, args);
    }

    @Override
    public Object invokeGeTuiSdkLoaderLoad(Method method, Object receiver, Object... args) throws IllegalAccessException, InvocationTargetException {
        // This loader path ignores the intercept flag and always runs the reflected method.
        return method.invoke(receiver, args);
    }

    @Override
    public Process exec(Runtime runtime, String command) throws IOException {
        // Neither exec overload checks the flag; the command reaches the runtime unchanged in
        // every state.
        return runtime.exec(command);
    }

    @Override
    public Process exec(Runtime runtime, String[] command) throws IOException {
        return runtime.exec(command);
    }

    @Override
    public NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        // Active network info is forwarded even while intercepting.
        return connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public String getAddress(BluetoothAdapter bluetoothAdapter) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return bluetoothAdapter.getAddress();
    }

    @Override
    public List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return telephonyManager.getAllCellInfo();
    }

    @Override
    public String getAndroidId(ContentResolver resolver, String key) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return Settings.Secure.getString(resolver, key);
    }

    @Override
    public ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        // Not guarded; a NameNotFoundException from the package manager propagates to the caller.
        return packageManager.getApplicationInfo(packageName, flags);
    }

    @Override
    public String getBSSID(WifiInfo wifiInfo) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return wifiInfo.getBSSID();
    }

    @Override
    public CellLocation getCellLocation(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return telephonyManager.getCellLocation();
    }

    @Override
    public WifiInfo getConnectionInfo(WifiManager wifiManager) {
        // The WifiManager argument is never used and the flag is not read: the result always comes
        // from OpenIdUtils.createWifiInfo.
        return OpenIdUtils.createWifiInfo();
    }

    @Override
    public String getDeviceId(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return telephonyManager.getDeviceId();
    }

    @Override
    public String getDeviceModel() {
        // Model, manufacturer and OS version are read from Build constants and are never hidden by
        // the flag.
        return Build.MODEL;
    }

    @Override
    public File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    @Override
    public String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }

    @Override
    public String getExtraInfo(NetworkInfo networkInfo) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return networkInfo.getExtraInfo();
    }

    @Override
    public byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return networkInterface.getHardwareAddress();
    }

    @Override
    public String getImei(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        // getImei only exists from API 26 onward; on older releases null is returned, the same
        // value as when intercepting, so callers cannot tell the two cases apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getImei();
        }
        return null;
    }

    @Override
    public Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return networkInterface.getInetAddresses();
    }

    @Override
    public List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags) {
        if (InterceptMethodAdapter.intercept) {
            // List-returning wrappers give an empty list rather than null while intercepting, so
            // callers can iterate without a null check; the list is immutable, and adding to it
            // throws UnsupportedOperationException.
            return Collections.emptyList();
        }
        return packageManager.getInstalledApplications(flags);
    }

    @Override
    public List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) {
        if (InterceptMethodAdapter.intercept) {
            return Collections.emptyList();
        }
        return packageManager.getInstalledPackages(flags);
    }

    @Override
    public int getIpAddress(WifiInfo wifiInfo) {
        if (InterceptMethodAdapter.intercept) {
            // Integer wrappers return 0 while intercepting instead of reading the platform.
            return 0;
        }
        return wifiInfo.getIpAddress();
    }

    @Override
    public String getLocalDns() {
        // Always null, in every state; no lookup is performed.
        return null;
    }

    @Override
    public String getMacAddress(WifiInfo wifiInfo) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return wifiInfo.getMacAddress();
    }

    @Override
    public String getManufacture() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getMeid(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getMeid();
        }
        return null;
    }

    @Override
    public String getNetworkCountryIso(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            // The operator and country wrappers return an empty string rather than null while
            // intercepting, so string methods on the result stay usable.
            return "";
        }
        return telephonyManager.getNetworkCountryIso();
    }

    @Override
    public String getNetworkOperator(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return "";
        }
        return telephonyManager.getNetworkOperator();
    }

    @Override
    public String getNetworkOperatorName(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return "";
        }
        return telephonyManager.getNetworkOperatorName();
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) {
        try {
            // PackageManager.getPackageInfo declares the checked NameNotFoundException but this
            // override declares none; catching Throwable and passing it to rethrow lets the
            // original exception escape unchanged and unwrapped. This method ignores the flag.
            return packageManager.getPackageInfo(packageName, flags);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int getPhoneType(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return 0;
        }
        return telephonyManager.getPhoneType();
    }

    @Override
    public ClipData getPrimaryClip(ClipboardManager clipboardManager) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return clipboardManager.getPrimaryClip();
    }

    @Override
    public String getRadioVersion() {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return Build.getRadioVersion();
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager activityManager) {
        if (InterceptMethodAdapter.intercept) {
            return Collections.emptyList();
        }
        return activityManager.getRunningAppProcesses();
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(ActivityManager activityManager, int maxNum) {
        if (InterceptMethodAdapter.intercept) {
            return Collections.emptyList();
        }
        return activityManager.getRunningTasks(maxNum);
    }

    @Override
    public String getSSID(WifiInfo wifiInfo) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return wifiInfo.getSSID();
    }

    @Override
    public List<Sensor> getSensorList(SensorManager sensorManager, int type) {
        if (InterceptMethodAdapter.intercept) {
            return Collections.emptyList();
        }
        return sensorManager.getSensorList(type);
    }

    @Override
    public String getSerial() {
        if (InterceptMethodAdapter.intercept) {
            // While intercepting, and on releases below API 26 where Build.getSerial does not
            // exist, the literal "unknown" is returned, so both cases look identical to callers.
            return "unknown";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Build.getSerial();
        }
        return "unknown";
    }

    @Override
    public ServiceState getServiceState(TelephonyManager telephonyManager) {
        ServiceState serviceState = null;
        // Not guarded by the flag; below API 26 the variable stays null and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serviceState = telephonyManager.getServiceState();
        }
        return serviceState;
    }

    @Override
    public String getSimOperator(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return "";
        }
        return telephonyManager.getSimOperator();
    }

    @Override
    public String getSimSerialNumber(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return telephonyManager.getSimSerialNumber();
    }

    @Override
    public int getSimState(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return 0;
        }
        return telephonyManager.getSimState();
    }

    @Override
    public String getSubscriberId(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return telephonyManager.getSubscriberId();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean isVoiceCapable(TelephonyManager telephonyManager) {
        if (InterceptMethodAdapter.intercept) {
            // The only guarded wrapper that answers with a positive value while intercepting: it
            // reports true without asking the TelephonyManager.
            return true;
        }
        return telephonyManager.isVoiceCapable();
    }

    @Override
    public Cursor query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // While intercepting the query is never issued and a null Cursor is returned, so callers
        // must handle null before reading rows.
        if (InterceptMethodAdapter.intercept) {
            return null;
        }
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler requires no throws
        // clause, and the cast is erased at runtime, so the original checked exception is thrown
        // as-is. The RuntimeException return type lets callers write "throw rethrow(...)", so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
