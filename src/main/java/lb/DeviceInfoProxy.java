/*
 * Declares one method per platform query or action that the app routes through an adapter instead
 * of calling the platform itself. Most methods take the object the platform call would be made on
 * as their first parameter (a TelephonyManager, WifiInfo, PackageManager and so on), followed by
 * that call's own arguments. They return the same type as the platform call, so an implementation
 * can either make the call or hand back a value of its own. Methods with no such parameter, like
 * getSerial or getOsVersion, stand for reads that need no receiver.
 */
package lb;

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

/**
 * The platform calls that PrivacyHook forwards: DefaultMethodAdapter makes them directly, the
 * installed adapter may refuse them until the user has agreed to the privacy terms.
 */
public interface DeviceInfoProxy {
    boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i);

    /**
     * The two exec overloads take the Runtime as receiver and either one command string or an
     * argument array. Both may throw IOException, as starting a process can.
     */
    Process exec(Runtime runtime, String command) throws IOException;

    Process exec(Runtime runtime, String[] cmdarray) throws IOException;

    NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager);

    String getAddress(BluetoothAdapter mBluetoothAdapter);

    List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager);

    String getAndroidId(ContentResolver contentResolver, String android_id);

    /**
     * Declares NameNotFoundException so that an implementation can pass the platform's not-found
     * failure on to the caller.
     */
    ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, int i) throws PackageManager.NameNotFoundException;

    String getBSSID(WifiInfo wifiInfo);

    CellLocation getCellLocation(TelephonyManager telephonyManager);

    WifiInfo getConnectionInfo(WifiManager wifiManager);

    String getDeviceId(TelephonyManager telephonyManager);

    String getDeviceModel();

    File getExternalStorageDirectory();

    String getExternalStorageState();

    String getExtraInfo(NetworkInfo networkInfo);

    /**
     * May throw SocketException, as reading an interface's hardware address can.
     */
    byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException;

    String getImei(TelephonyManager telephonyManager);

    Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface);

    List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int i);

    List<PackageInfo> getInstalledPackages(PackageManager packageManager, int i);

    int getIpAddress(WifiInfo wifiInfo);

    String getLocalDns();

    String getMacAddress(WifiInfo wifiInfo);

    String getManufacture();

    String getMeid(TelephonyManager telephonyManager);

    String getNetworkCountryIso(TelephonyManager telephonyManager);

    String getNetworkOperator(TelephonyManager telephonyManager);

    String getNetworkOperatorName(TelephonyManager telephonyManager);

    String getOsVersion();

    /**
     * Unlike getApplicationInfo, this declares no checked exception. An implementation therefore
     * cannot let the platform's NameNotFoundException escape and must turn that case into a return
     * value itself.
     */
    PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int i);

    int getPhoneType(TelephonyManager telephonyManager);

    ClipData getPrimaryClip(ClipboardManager clipboardManager);

    String getRadioVersion();

    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager activityManager);

    List<ActivityManager.RunningTaskInfo> getRunningTasks(ActivityManager activityManager, int i);

    String getSSID(WifiInfo wifiInfo);

    List<Sensor> getSensorList(SensorManager sensorManager, int i);

    String getSerial();

    ServiceState getServiceState(TelephonyManager telephonyManager);

    String getSimOperator(TelephonyManager telephonyManager);

    String getSimSerialNumber(TelephonyManager telephonyManager);

    int getSimState(TelephonyManager telephonyManager);

    String getSubscriberId(TelephonyManager telephonyManager);

    /**
     * Mirrors Method.invoke with the Method moved to the front: target is the receiver and args
     * are its arguments. The declared exceptions are the ones reflection raises.
     */
    Object invoke(Method m, Object target, Object... args) throws IllegalAccessException, InvocationTargetException;

    /**
     * Has the same signature and exceptions as invoke, as a separate entry for one particular
     * reflective call.
     */
    Object invokeGeTuiSdkLoaderLoad(Method m, Object target, Object... args) throws IllegalAccessException, InvocationTargetException;

    boolean isVoiceCapable(TelephonyManager telephonyManager);

    Cursor query(ContentResolver contentResolver, Uri settingsUri, String[] keys, String method, String[] args, String value);
}
