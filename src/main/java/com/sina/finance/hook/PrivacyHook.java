/*
 * Static entry points that mirror platform API signatures, taking the receiver as their first
 * argument, and pass each call to one shared, replaceable DeviceInfoProxy. Most forward
 * unconditionally. bindService, invoke, both exec overloads and getString first inspect their
 * arguments: only matching calls reach the proxy, and the rest go straight to the platform or to
 * reflection. The proxy starts as a DefaultMethodAdapter and is swapped through setMethodAdapter;
 * the swap affects only calls made after it.
 */
package com.sina.finance.hook;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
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
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;

import lb.DeviceInfoProxy;
import app.device.OpenIdUtils;

public class PrivacyHook {
    /**
     * Read by every static method; non-final so that setMethodAdapter can replace it.
     */
    private static DeviceInfoProxy methodAdapter = new DefaultMethodAdapter();

    public static boolean bindService(Context context, Intent service, ServiceConnection conn, int flags) {
        HashSet serviceActions = OpenIdUtils.serviceActions;
        boolean invokeBindService = false;
        // A null intent skips both checks and is handed directly to context.bindService.
        if (service != null) {
            // Routing is decided in two steps: an action found in OpenIdUtils.serviceActions wins
            // at once; otherwise the explicit component must match one of two fixed package and
            // class pairs exactly, and a package match alone with a different class is not routed.
            if (OpenIdUtils.serviceActions.contains(service.getAction())) {
                invokeBindService = true;
            } else {
                ComponentName componentName = service.getComponent();
                if (componentName != null && (("com.samsung.android.deviceidservice".equals(componentName.getPackageName()) &&
                        "com.samsung.android.deviceidservice.DeviceIdService".equals(componentName.getClassName())) ||
                        ("com.zui.deviceidservice".equals(componentName.getPackageName()) && "com.zui.deviceidservice.DeviceidService".equals(componentName.getClassName())))) {
                    invokeBindService = true;
                }
            }
        }
        // Routing only decides which object performs the bind. With InterceptMethodAdapter
        // installed, routed binds fail while intercepting and unrouted binds always go through.
        if (invokeBindService) {
            return methodAdapter.bindService(context, service, conn, flags);
        } else {
            return context.bindService(service, conn, flags);
        }
    }

    public static Object invoke(Method method, Object receiver, Object... args) throws IllegalAccessException, InvocationTargetException {
        HashSet serviceActions = OpenIdUtils.serviceActions;
        // Only a method named getOAID on a receiver whose runtime class name equals that exact
        // string is routed; subclasses have other names and fall through to the checks below.
        boolean invokeIdProvider = "getOAID".equals(method.getName()) &&
                "com.android.id.impl.IdProviderImpl".equals(receiver.getClass().getName());
        if (invokeIdProvider) {
            return methodAdapter.invoke(method, receiver, args);
        }
        // A reflective Build.getSerial call is answered by the proxy's getSerial; the reflected
        // method is never invoked and any args are ignored.
        boolean invokeBuild = "getSerial".equals(method.getName()) &&
                "android.os.Build".equals(method.getDeclaringClass().getName());
        if (invokeBuild) {
            return methodAdapter.getSerial();
        }
        // For a TelephonyManager receiver, four method names map to typed proxy methods and the
        // reflective args are dropped, so an overload that takes, for example, a slot index still
        // reaches the no-argument proxy method.
        if (receiver instanceof TelephonyManager) {
            TelephonyManager telephonyManager = (TelephonyManager) receiver;
            String methodName = method.getName();
            if ("getDeviceId".equals(methodName)) {
                return methodAdapter.getDeviceId(telephonyManager);
            }
            if ("getImei".equals(methodName)) {
                return methodAdapter.getImei(telephonyManager);
            }
            if ("getMeid".equals(methodName)) {
                return methodAdapter.getMeid(telephonyManager);
            }
            if ("getSubscriberId".equals(methodName)) {
                return methodAdapter.getSubscriberId(telephonyManager);
            }
        } else if (receiver instanceof Class) {
            Class aClass = (Class) receiver;
            // A Class receiver whose name matches the fixed loader string has its load call sent
            // to the proxy's loader method, args intact.
            boolean getuiSdkLoaderLoad = "load".equals(method.getName()) &&
                    "com.getui.gtc.SdkLoader".equals(aClass.getName());
            if (getuiSdkLoaderLoad) {
                return methodAdapter.invokeGeTuiSdkLoaderLoad(method, receiver, args);
            }
        }
        // Anything not matched above is invoked reflectively as-is and never reaches the proxy.
        return method.invoke(receiver, args);
    }

    public static Process exec(Runtime runtime, String command) throws IOException {
        // Only a command that starts with "getprop" is routed. "getprop ro.x" goes to the proxy,
        // while "sh -c getprop" starts with "sh" and goes straight to the runtime. A null command
        // also goes straight to the runtime.
        if (command != null && command.startsWith("getprop")) {
            return methodAdapter.exec(runtime, command);
        } else {
            return runtime.exec(command);
        }
    }

    public static Process exec(Runtime runtime, String[] command) throws IOException {
        // Arrays.toString joins the elements, for example into "[sh, -c, getprop x]", so the
        // substring anywhere in any element routes the call. A null array becomes "null" and is
        // forwarded to the runtime.
        String commandStr = Arrays.toString(command);
        if (commandStr.contains("getprop")) {
            return methodAdapter.exec(runtime, command);
        }
        return runtime.exec(command);
    }

    public static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        // From here on every method forwards unconditionally; any filtering happens inside the
        // installed proxy.
        return methodAdapter.getActiveNetworkInfo(connectivityManager);
    }

    public static String getAddress(BluetoothAdapter bluetoothAdapter) {
        return methodAdapter.getAddress(bluetoothAdapter);
    }

    public static List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {
        return methodAdapter.getAllCellInfo(telephonyManager);
    }

    public static ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return methodAdapter.getApplicationInfo(packageManager, packageName, flags);
    }

    public static String getBSSID(WifiInfo wifiInfo) {
        return methodAdapter.getBSSID(wifiInfo);
    }

    public static CellLocation getCellLocation(TelephonyManager telephonyManager) {
        return methodAdapter.getCellLocation(telephonyManager);
    }

    public static WifiInfo getConnectionInfo(WifiManager wifiManager) {
        return methodAdapter.getConnectionInfo(wifiManager);
    }

    public static String getDeviceId(TelephonyManager telephonyManager) {
        return methodAdapter.getDeviceId(telephonyManager);
    }

    public static String getDeviceModel() {
        return methodAdapter.getDeviceModel();
    }

    public static File getExternalStorageDirectory() {
        return methodAdapter.getExternalStorageDirectory();
    }

    public static String getExternalStorageState() {
        return methodAdapter.getExternalStorageState();
    }

    public static String getExtraInfo(NetworkInfo networkInfo) {
        return methodAdapter.getExtraInfo(networkInfo);
    }

    public static byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        return methodAdapter.getHardwareAddress(networkInterface);
    }

    public static String getImei(TelephonyManager telephonyManager) {
        return methodAdapter.getImei(telephonyManager);
    }

    public static Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        return methodAdapter.getInetAddresses(networkInterface);
    }

    public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags) {
        return methodAdapter.getInstalledApplications(packageManager, flags);
    }

    public static List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) {
        return methodAdapter.getInstalledPackages(packageManager, flags);
    }

    public static int getIpAddress(WifiInfo wifiInfo) {
        return methodAdapter.getIpAddress(wifiInfo);
    }

    public static String getLocalDns() {
        return methodAdapter.getLocalDns();
    }

    public static String getMacAddress(WifiInfo wifiInfo) {
        return methodAdapter.getMacAddress(wifiInfo);
    }

    public static String getManufacture() {
        return methodAdapter.getManufacture();
    }

    public static String getMeid(TelephonyManager telephonyManager) {
        return methodAdapter.getMeid(telephonyManager);
    }

    public static String getNetworkCountryIso(TelephonyManager telephonyManager) {
        return methodAdapter.getNetworkCountryIso(telephonyManager);
    }

    public static String getNetworkOperator(TelephonyManager telephonyManager) {
        return methodAdapter.getNetworkOperator(telephonyManager);
    }

    public static String getNetworkOperatorName(TelephonyManager telephonyManager) {
        return methodAdapter.getNetworkOperatorName(telephonyManager);
    }

    public static String getOsVersion() {
        return methodAdapter.getOsVersion();
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) {
        // No checked exception is declared here, yet the proxy can still throw
        // NameNotFoundException undeclared, as InterceptMethodAdapter does through its rethrow
        // helper.
        return methodAdapter.getPackageInfo(packageManager, packageName, flags);
    }

    public static int getPhoneType(TelephonyManager telephonyManager) {
        return methodAdapter.getPhoneType(telephonyManager);
    }

    public static ClipData getPrimaryClip(ClipboardManager clipboardManager) {
        return methodAdapter.getPrimaryClip(clipboardManager);
    }

    public static String getRadioVersion() {
        return methodAdapter.getRadioVersion();
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager activityManager) {
        return methodAdapter.getRunningAppProcesses(activityManager);
    }

    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(ActivityManager activityManager, int maxNum) {
        return methodAdapter.getRunningTasks(activityManager, maxNum);
    }

    public static String getSSID(WifiInfo wifiInfo) {
        return methodAdapter.getSSID(wifiInfo);
    }

    public static List<Sensor> getSensorList(SensorManager sensorManager, int type) {
        return methodAdapter.getSensorList(sensorManager, type);
    }

    public static String getSerial() {
        return methodAdapter.getSerial();
    }

    public static ServiceState getServiceState(TelephonyManager telephonyManager) {
        return methodAdapter.getServiceState(telephonyManager);
    }

    public static String getSimOperator(TelephonyManager telephonyManager) {
        return methodAdapter.getSimOperator(telephonyManager);
    }

    public static String getSimSerialNumber(TelephonyManager telephonyManager) {
        return methodAdapter.getSimSerialNumber(telephonyManager);
    }

    public static int getSimState(TelephonyManager telephonyManager) {
        return methodAdapter.getSimState(telephonyManager);
    }

    public static String getString(ContentResolver resolver, String key) {
        // Only the exact, case-sensitive key "android_id" reaches the proxy; every other key is
        // read from Settings.Secure directly.
        if ("android_id".equals(key)) {
            return methodAdapter.getAndroidId(resolver, key);
        } else {
            return Settings.Secure.getString(resolver, key);
        }
    }

    public static String getSubscriberId(TelephonyManager telephonyManager) {
        return methodAdapter.getSubscriberId(telephonyManager);
    }

    public static boolean isVoiceCapable(TelephonyManager telephonyManager) {
        return methodAdapter.isVoiceCapable(telephonyManager);
    }

    public static Cursor query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return methodAdapter.query(contentResolver, uri, projection, selection, selectionArgs, sortOrder);
    }

    public static void setMethodAdapter(DeviceInfoProxy methodAdapter) {
        // No null check is made: installing null makes every later forwarding call throw a
        // NullPointerException.
        PrivacyHook.methodAdapter = methodAdapter;
    }
}
