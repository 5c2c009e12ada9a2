/*
 * Implements DeviceInfoProxy by forwarding each call straight to the Android or Java API it wraps,
 * so callers route device, network, telephony, package, clipboard, process and reflection queries
 * through one replaceable object. The methods hold no state and need no call order. A few add
 * guards: several telephony methods return null for a null TelephonyManager, and the four that use
 * API 26 calls fall back to null or "unknown" on older releases. getPackageInfo rethrows its
 * checked lookup failure unchecked through sneakyThrow.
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
import java.util.Enumeration;
import java.util.List;

import lb.DeviceInfoProxy;

/**
 * Lint warnings for permissions, hardware identifiers and package queries are suppressed for the
 * whole class; the runtime permissions are still required, and the platform may throw
 * SecurityException where one is missing.
 */
@SuppressLint({"MissingPermission", "HardwareIds", "QueryPermissionsNeeded"})
public class DefaultMethodAdapter implements DeviceInfoProxy {

    @Override
    public boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        // The int is passed through unchanged as the bind flags.
        return context.bindService(intent, serviceConnection, i);
    }

    @Override
    public Process exec(Runtime runtime, String command) throws IOException {
        // The single-string form splits the command on whitespace before launching, while the
        // array form below takes each argument as given.
        return runtime.exec(command);
    }

    @Override
    public Process exec(Runtime runtime, String[] cmdarray) throws IOException {
        return runtime.exec(cmdarray);
    }

    @Override
    public NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        // The platform returns null when no network is active.
        return connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public String getAddress(BluetoothAdapter mBluetoothAdapter) {
        return mBluetoothAdapter.getAddress();
    }

    @Override
    public List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {
        // A null manager yields null instead of a NullPointerException, the same guard used by
        // getCellLocation, getDeviceId, getSimSerialNumber and getSubscriberId.
        if (telephonyManager != null) {
            return telephonyManager.getAllCellInfo();
        }
        return null;
    }

    @Override
    public String getAndroidId(ContentResolver contentResolver, String android_id) {
        // The second argument is the settings key to look up, passed through as given.
        return Settings.Secure.getString(contentResolver, android_id);
    }

    @Override
    public ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, int i) throws PackageManager.NameNotFoundException {
        // An unknown package surfaces as the declared NameNotFoundException here, whereas
        // getPackageInfo rethrows it undeclared.
        return packageManager.getApplicationInfo(packageName, i);
    }

    @Override
    public String getBSSID(WifiInfo wifiInfo) {
        return wifiInfo.getBSSID();
    }

    @Override
    public CellLocation getCellLocation(TelephonyManager telephonyManager) {
        if (telephonyManager != null) {
            return telephonyManager.getCellLocation();
        }
        return null;
    }

    @Override
    public WifiInfo getConnectionInfo(WifiManager wifiManager) {
        // There is no null check here, so a null manager throws NullPointerException.
        return wifiManager.getConnectionInfo();
    }

    @Override
    public String getDeviceId(TelephonyManager telephonyManager) {
        if (telephonyManager != null) {
            return telephonyManager.getDeviceId();
        }
        return null;
    }

    @Override
    public String getDeviceModel() {
        // Reads static Build fields, so no argument or context is needed.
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
        return networkInfo.getExtraInfo();
    }

    @Override
    public byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        // The JDK returns null when the interface has no hardware address or it cannot be read.
        return networkInterface.getHardwareAddress();
    }

    @Override
    public String getImei(TelephonyManager telephonyManager) {
        // Both conditions must hold; below API 26 this returns null even for a valid manager.
        if (telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getImei();
        }
        return null;
    }

    @Override
    public Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        return networkInterface.getInetAddresses();
    }

    @Override
    public List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int i) {
        return packageManager.getInstalledApplications(i);
    }

    @Override
    public List<PackageInfo> getInstalledPackages(PackageManager packageManager, int i) {
        return packageManager.getInstalledPackages(i);
    }

    @Override
    public int getIpAddress(WifiInfo wifiInfo) {
        return wifiInfo.getIpAddress();
    }

    @Override
    public String getLocalDns() {
        // Returns null without performing any lookup.
        return null;
    }

    @Override
    public String getMacAddress(WifiInfo wifiInfo) {
        return wifiInfo.getMacAddress();
    }

    @Override
    public String getManufacture() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getMeid(TelephonyManager telephonyManager) {
        if (telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getMeid();
        }
        return null;
    }

    @Override
    public String getNetworkCountryIso(TelephonyManager telephonyManager) {
        // Unlike the guarded telephony methods, this one and the next two dereference the manager
        // directly.
        return telephonyManager.getNetworkCountryIso();
    }

    @Override
    public String getNetworkOperator(TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkOperator();
    }

    @Override
    public String getNetworkOperatorName(TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkOperatorName();
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int i) {
        try {
            // Any throwable, including NameNotFoundException, leaves this method unchanged but
            // unchecked, so the signature needs no throws clause; the throw keyword only satisfies
            // the compiler, since sneakyThrow never returns.
            return packageManager.getPackageInfo(packageName, i);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int getPhoneType(TelephonyManager telephonyManager) {
        return telephonyManager.getPhoneType();
    }

    @Override
    public ClipData getPrimaryClip(ClipboardManager clipboardManager) {
        return clipboardManager.getPrimaryClip();
    }

    @Override
    public String getRadioVersion() {
        return Build.getRadioVersion();
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager activityManager) {
        return activityManager.getRunningAppProcesses();
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(ActivityManager activityManager, int i) {
        return activityManager.getRunningTasks(i);
    }

    @Override
    public String getSSID(WifiInfo wifiInfo) {
        return wifiInfo.getSSID();
    }

    @Override
    public List<Sensor> getSensorList(SensorManager sensorManager, int i) {
        return sensorManager.getSensorList(i);
    }

    @Override
    public String getSerial() {
        // Below API 26 the literal "unknown" is returned instead of an identifier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Build.getSerial();
        } else {
            return "unknown";
        }
    }

    @Override
    public ServiceState getServiceState(TelephonyManager telephonyManager) {
        // Below API 26 this returns null; the manager itself is not null-checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getServiceState();
        } else {
            return null;
        }
    }

    @Override
    public String getSimOperator(TelephonyManager telephonyManager) {
        return telephonyManager.getSimOperator();
    }

    @Override
    public String getSimSerialNumber(TelephonyManager telephonyManager) {
        if (telephonyManager != null) {
            return telephonyManager.getSimSerialNumber();
        }
        return null;
    }

    @Override
    public int getSimState(TelephonyManager telephonyManager) {
        return telephonyManager.getSimState();
    }

    @Override
    public String getSubscriberId(TelephonyManager telephonyManager) {
        if (telephonyManager != null) {
            return telephonyManager.getSubscriberId();
        }
        return null;
    }

    @Override
    public Object invoke(Method m, Object target, Object... args) throws IllegalAccessException, InvocationTargetException {
        // The varargs array becomes the argument list; a null target works only for static
        // methods, and exceptions thrown inside the method arrive wrapped in
        // InvocationTargetException.
        return m.invoke(target, args);
    }

    @Override
    public Object invokeGeTuiSdkLoaderLoad(Method m, Object target, Object... args) throws IllegalAccessException, InvocationTargetException {
        // Behaves the same as invoke: a plain reflective call with the same argument handling.
        return m.invoke(target,args);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean isVoiceCapable(TelephonyManager telephonyManager) {
        return telephonyManager.isVoiceCapable();
    }

    @Override
    public Cursor query(ContentResolver contentResolver, Uri settingsUri, String[] keys, String method, String[] args, String value) {
        // Arguments map by position onto query(uri, projection, selection, selectionArgs,
        // sortOrder): method is the selection, args its arguments and value the sort order.
        return contentResolver.query(settingsUri, keys, method, args, value);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable,
        // checked or not, propagates; at the call site T is inferred as RuntimeException.
        throw (T) thrown;
    }

}
