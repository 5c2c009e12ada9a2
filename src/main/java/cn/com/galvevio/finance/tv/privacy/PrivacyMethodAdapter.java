/*
 * Stands between callers and device-identifying platform APIs, releasing data only after the user
 * has agreed to the privacy terms. Every public method but getPrimaryClip first offers the call to
 * PatchProxy.proxy and returns its result when isSupported is set. Otherwise most methods check
 * their arguments, ask hasAgree, which reads PrivacyPrefs afresh each time, and then either
 * forward to the real API or return a fallback such as null, an empty string, 0, "unknown", an
 * empty list or an exception. Several methods forward whatever the consent state, two storage
 * methods also accept a granted write permission, and getBSSID, getSSID and getConnectionInfo
 * never query the platform.
 */
package cn.com.galvevio.finance.tv.privacy;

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
import android.net.Network;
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
import android.text.TextUtils;

import app.agent.AgentHolder;
import app.config.PrivacyPrefs;
import app.device.OpenIdUtils;

import cn.com.galvevio.finance.tv.FinanceApp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import log.LogFacade;

import lb.DeviceInfoProxy;

import runtime.ExecUtil;

import device.util.DeviceInfo;

public final class PrivacyMethodAdapter implements DeviceInfoProxy {
    /**
     * Passed to every PatchProxy.proxy call in the class. Apart from it the adapter declares no
     * fields, so instances carry no state of their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The gated methods consult this on each call. Nothing is cached here, so every gate sees what
     * PrivacyPrefs reports at that moment.
     */
    public final boolean hasAgree() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7b1683238b5e01fca3f0c5dc3551b34c", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return PrivacyPrefs.INSTANCE.hasAgreedPrivacy();
    }

    /**
     * Reflective pass-through. With consent it calls method on obj with a copy of args and returns
     * the result. Without consent the target never runs and null is returned, so a refused call
     * looks the same to the caller as a method returning null or void.
     */
    @Override // proxy.DeviceInfoProxy
    public Object invoke(Method method, Object obj, Object... args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{method, obj, args}, this, changeQuickRedirect, false, "c752483441a4af3d12c2c9ba9d005d78", new Class[]{Method.class, Object.class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // These checks throw NullPointerException for a null method, target or argument array
        // before consent is looked at, so even a static method needs a non-null obj here.
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(args, "args");
        if (hasAgree()) {
            return method.invoke(obj, Arrays.copyOf(args, args.length));
        }
        return null;
    }

    /**
     * Same pass-through as invoke, but stricter both ways. Without consent it throws
     * IllegalStateException instead of returning null. With consent, a null result from the
     * target, as Method.invoke gives for a void method, fails the non-null check with
     * NullPointerException.
     */
    @Override // proxy.DeviceInfoProxy
    public Object invokeGeTuiSdkLoaderLoad(Method method, Object obj, Object... args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{method, obj, args}, this, changeQuickRedirect, false, "82dfe96ec0ba04da29f70cceaa223715", new Class[]{Method.class, Object.class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(args, "args");
        if (hasAgree()) {
            Object invoke = method.invoke(obj, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
            return invoke;
        }
        throw new IllegalStateException("privacy disallow execute");
    }

    /**
     * Tolerates null: a null manager yields null instead of throwing, as does missing consent, so
     * callers cannot tell the two cases apart from the result.
     */
    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public String getDeviceId(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "1701544237f4c14485cd703df81f8733", new Class[]{TelephonyManager.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (hasAgree() && telephonyManager != null) {
            return telephonyManager.getDeviceId();
        }
        return null;
    }

    /**
     * Below API 26 the platform call is skipped and null returned even with consent, because
     * getMeid exists only from that level. getImei below is gated the same way.
     */
    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public String getMeid(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "46015fce74c9c3d2c616e30b5e1f6182", new Class[]{TelephonyManager.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (hasAgree() && Build.VERSION.SDK_INT >= 26 && telephonyManager != null) {
            return telephonyManager.getMeid();
        }
        return null;
    }

    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public String getImei(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "89501b6da651bb1291079c50fd18669b", new Class[]{TelephonyManager.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (hasAgree() && Build.VERSION.SDK_INT >= 26 && telephonyManager != null) {
            return telephonyManager.getImei();
        }
        return null;
    }

    /**
     * Unlike getDeviceId, a null manager throws NullPointerException here. The refusal value 0
     * equals TelephonyManager.PHONE_TYPE_NONE, so a refused call reads as a device with no phone
     * radio.
     */
    @Override // proxy.DeviceInfoProxy
    public int getPhoneType(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "0e4096d3646c8c1732ae26badf555f9d", new Class[]{TelephonyManager.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");
        if (hasAgree()) {
            return telephonyManager.getPhoneType();
        }
        return 0;
    }

    /**
     * Refusal answers true, the opposite of the other boolean gate, bindService. Code branching on
     * this result therefore treats a refused device as voice-capable.
     */
    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"NewApi"})
    public boolean isVoiceCapable(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "49aab5ba1bbc8e942ffe7ec405849488", new Class[]{TelephonyManager.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");
        if (hasAgree()) {
            return telephonyManager.isVoiceCapable();
        }
        return true;
    }

    /**
     * Refusal yields an empty string rather than null. With consent, a null from the platform
     * fails the expression check with NullPointerException, so a normal return is never null.
     * getNetworkOperatorName and getNetworkCountryIso below follow the same pattern.
     */
    @Override // proxy.DeviceInfoProxy
    public String getNetworkOperator(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "e06398c95b0586687bbfe98129cc1221", new Class[]{TelephonyManager.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");
        if (!hasAgree()) {
            return "";
        }
        String networkOperator = telephonyManager.getNetworkOperator();
        Intrinsics.checkNotNullExpressionValue(networkOperator, "getNetworkOperator(...)");
        return networkOperator;
    }

    @Override // proxy.DeviceInfoProxy
    public String getNetworkOperatorName(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "6f50f94144ed935ac4893f768658b262", new Class[]{TelephonyManager.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");
        if (!hasAgree()) {
            return "";
        }
        String networkOperatorName = telephonyManager.getNetworkOperatorName();
        Intrinsics.checkNotNullExpressionValue(networkOperatorName, "getNetworkOperatorName(...)");
        return networkOperatorName;
    }

    @Override // proxy.DeviceInfoProxy
    public String getNetworkCountryIso(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "507478c58d570da4cb8eeb92748e5783", new Class[]{TelephonyManager.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");
        if (!hasAgree()) {
            return "";
        }
        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        Intrinsics.checkNotNullExpressionValue(networkCountryIso, "getNetworkCountryIso(...)");
        return networkCountryIso;
    }

    /**
     * Tolerates null like getDeviceId. getSubscriberId, getCellLocation and getAllCellInfo below
     * share this shape, returning null for either a null manager or missing consent.
     */
    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public String getSimSerialNumber(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "557cf9d015625c32d47456e5351e90e4", new Class[]{TelephonyManager.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!hasAgree() || telephonyManager == null) {
            return null;
        }
        return telephonyManager.getSimSerialNumber();
    }

    /**
     * Refusal yields 0, the value of TelephonyManager.SIM_STATE_UNKNOWN, so a refused caller sees
     * an unknown SIM state.
     */
    @Override // proxy.DeviceInfoProxy
    public int getSimState(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "0eb2a9360165b08c876e80177f98ff45", new Class[]{TelephonyManager.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");
        if (hasAgree()) {
            return telephonyManager.getSimState();
        }
        return 0;
    }

    /**
     * checkNotNull plays the same role as the expression checks in getNetworkOperator: a null from
     * the platform becomes NullPointerException, while refusal gives an empty string.
     */
    @Override // proxy.DeviceInfoProxy
    public String getSimOperator(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "170ba86220a3e4cbc1976186e7e5a496", new Class[]{TelephonyManager.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");
        if (!hasAgree()) {
            return "";
        }
        String simOperator = telephonyManager.getSimOperator();
        Intrinsics.checkNotNull(simOperator);
        return simOperator;
    }

    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public String getSubscriberId(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "cbdb7514b09682ea365179a84083aa75", new Class[]{TelephonyManager.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!hasAgree() || telephonyManager == null) {
            return null;
        }
        return telephonyManager.getSubscriberId();
    }

    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public CellLocation getCellLocation(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "81c0ba01fdd11fb1574aa0083fce638a", new Class[]{TelephonyManager.class}, CellLocation.class);
        if (proxy.isSupported) {
            return (CellLocation) proxy.result;
        }
        if (!hasAgree() || telephonyManager == null) {
            return null;
        }
        return telephonyManager.getCellLocation();
    }

    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "ba2e9ee1edd1ed75444e8563f386bdb5", new Class[]{TelephonyManager.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (!hasAgree() || telephonyManager == null) {
            return null;
        }
        return telephonyManager.getAllCellInfo();
    }

    /**
     * Unlike the methods just above, this one requires a non-null manager. It also returns null
     * below API 26 even with consent, since getServiceState is only available from that level.
     */
    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public ServiceState getServiceState(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, this, changeQuickRedirect, false, "b1b9577f96995b8c096c1768b2a0acd8", new Class[]{TelephonyManager.class}, ServiceState.class);
        if (proxy.isSupported) {
            return (ServiceState) proxy.result;
        }
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");
        if (!hasAgree() || Build.VERSION.SDK_INT < 26) {
            return null;
        }
        return telephonyManager.getServiceState();
    }

    /**
     * Returns null on refusal. The adapter must still be non-null, because the parameter check
     * runs before the consent check.
     */
    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public String getAddress(BluetoothAdapter bluetoothAdapter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bluetoothAdapter}, this, changeQuickRedirect, false, "4731a11ed2c19dff97ea57ce8b513faf", new Class[]{BluetoothAdapter.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(bluetoothAdapter, "bluetoothAdapter");
        if (!hasAgree()) {
            return null;
        }
        return bluetoothAdapter.getAddress();
    }

    /**
     * Goes straight to the consent check without a PatchProxy.proxy call, unlike the other public
     * methods, so no redirected result can replace this one.
     */
    @Override // proxy.DeviceInfoProxy
    public ClipData getPrimaryClip(ClipboardManager clipboardManager) {
        Intrinsics.checkNotNullParameter(clipboardManager, "clipboardManager");
        if (hasAgree()) {
            return clipboardManager.getPrimaryClip();
        }
        return null;
    }

    @Override // proxy.DeviceInfoProxy
    public Cursor query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "7d37a779fc5b0394ef6c2be2042db4bc", new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        if (proxy.isSupported) {
            return (Cursor) proxy.result;
        }
        // Only the resolver and uri are checked. Projection, selection, selection arguments and
        // sort order may be null, as ContentResolver.query takes them.
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // A refused query returns null. Callers must already handle that, since
        // ContentResolver.query can itself return null.
        if (!hasAgree()) {
            return null;
        }
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Reads whatever Settings.Secure key name holds, not only the Android ID. For example, a
     * caller passing Settings.Secure.ANDROID_ID gets that value with consent and null without.
     */
    @Override // proxy.DeviceInfoProxy
    public String getAndroidId(ContentResolver contentResolver, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentResolver, name}, this, changeQuickRedirect, false, "07267905b2ab4aa29864464f66d8f709", new Class[]{ContentResolver.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        Intrinsics.checkNotNullParameter(name, "name");
        if (!hasAgree()) {
            return null;
        }
        return Settings.Secure.getString(contentResolver, name);
    }

    /**
     * Falls back to "unknown", the same text as Build.UNKNOWN, both without consent and below API
     * 26, where Build.getSerial does not exist. Callers therefore see one marker for both cases.
     */
    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public String getSerial() {
        String serial;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "24c178a8933e5287e89c9203183f3d0e", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (hasAgree() && Build.VERSION.SDK_INT >= 26) {
            serial = Build.getSerial();
            Intrinsics.checkNotNullExpressionValue(serial, "getSerial(...)");
        } else {
            serial = "unknown";
        }
        return serial;
    }

    /**
     * Both branches run the same command, so the process starts whether or not consent was given;
     * the consent check only decides which branch returns it.
     */
    @Override // proxy.DeviceInfoProxy
    public Process exec(Runtime runtime, String command) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runtime, command}, this, changeQuickRedirect, false, "85c3efbc685fa706a5320e34bbb87a67", new Class[]{Runtime.class, String.class}, Process.class);
        if (proxy.isSupported) {
            return (Process) proxy.result;
        }
        Intrinsics.checkNotNullParameter(runtime, "runtime");
        Intrinsics.checkNotNullParameter(command, "command");
        if (hasAgree()) {
            Process exec = runtime.exec(command);
            Intrinsics.checkNotNullExpressionValue(exec, "exec(...)");
            return exec;
        }
        Process exec2 = runtime.exec(command);
        Intrinsics.checkNotNullExpressionValue(exec2, "exec(...)");
        return exec2;
    }

    /**
     * Array form of exec. cmdarray goes to Runtime.exec without being split, and as with the
     * string form, both branches start the process.
     */
    @Override // proxy.DeviceInfoProxy
    public Process exec(Runtime runtime, String[] cmdarray) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runtime, cmdarray}, this, changeQuickRedirect, false, "1d9633eb2bce87b14267c27d8d5b7e7e", new Class[]{Runtime.class, String[].class}, Process.class);
        if (proxy.isSupported) {
            return (Process) proxy.result;
        }
        Intrinsics.checkNotNullParameter(runtime, "runtime");
        Intrinsics.checkNotNullParameter(cmdarray, "cmdarray");
        if (hasAgree()) {
            Process exec = runtime.exec(cmdarray);
            Intrinsics.checkNotNullExpressionValue(exec, "exec(...)");
            return exec;
        }
        Process exec2 = runtime.exec(cmdarray);
        Intrinsics.checkNotNullExpressionValue(exec2, "exec(...)");
        return exec2;
    }

    /**
     * A null return means either refusal or, per NetworkInterface, an interface with no hardware
     * address such as loopback. Callers cannot tell which.
     */
    @Override // proxy.DeviceInfoProxy
    public byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{networkInterface}, this, changeQuickRedirect, false, "52095b11342128b325e13aec4d6e87e8", new Class[]{NetworkInterface.class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        Intrinsics.checkNotNullParameter(networkInterface, "networkInterface");
        if (!hasAgree()) {
            return null;
        }
        return networkInterface.getHardwareAddress();
    }

    /**
     * Refusal returns an EmptyEnumeration rather than null, so a hasMoreElements loop over the
     * result runs zero times.
     */
    @Override // proxy.DeviceInfoProxy
    public Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{networkInterface}, this, changeQuickRedirect, false, "182c41e1854faba641068c72ef0dcf41", new Class[]{NetworkInterface.class}, Enumeration.class);
        if (proxy.isSupported) {
            return (Enumeration) proxy.result;
        }
        Intrinsics.checkNotNullParameter(networkInterface, "networkInterface");
        if (!hasAgree()) {
            return new EmptyEnumeration();
        }
        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
        Intrinsics.checkNotNullExpressionValue(inetAddresses, "getInetAddresses(...)");
        return inetAddresses;
    }

    /**
     * Returns null for any non-null WifiInfo whatever the consent state; only a null argument
     * changes the outcome, by throwing. getSSID below does the same.
     */
    @Override // proxy.DeviceInfoProxy
    public String getBSSID(WifiInfo wifiInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiInfo}, this, changeQuickRedirect, false, "95bd59e5dd47f60d990d47b62f538466", new Class[]{WifiInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(wifiInfo, "wifiInfo");
        return null;
    }

    @Override // proxy.DeviceInfoProxy
    public String getSSID(WifiInfo wifiInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiInfo}, this, changeQuickRedirect, false, "819dd2d797307aeae20a861a4c6bf32a", new Class[]{WifiInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(wifiInfo, "wifiInfo");
        return null;
    }

    /**
     * Gated like the other identifiers: null on refusal, otherwise the platform value.
     */
    @Override // proxy.DeviceInfoProxy
    @SuppressLint({"MissingPermission"})
    public String getMacAddress(WifiInfo wifiInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiInfo}, this, changeQuickRedirect, false, "ecec30028c889ccb211bd85caf931a25", new Class[]{WifiInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(wifiInfo, "wifiInfo");
        if (!hasAgree()) {
            return null;
        }
        return wifiInfo.getMacAddress();
    }

    /**
     * Refusal gives 0, which callers decoding the integer as an IPv4 address would read as
     * 0.0.0.0.
     */
    @Override // proxy.DeviceInfoProxy
    public int getIpAddress(WifiInfo wifiInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiInfo}, this, changeQuickRedirect, false, "47acbff2a4063544e3144635b7fe3856", new Class[]{WifiInfo.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Intrinsics.checkNotNullParameter(wifiInfo, "wifiInfo");
        if (hasAgree()) {
            return wifiInfo.getIpAddress();
        }
        return 0;
    }

    /**
     * Never asks wifiManager for anything. Outside the PatchProxy path, the result comes from
     * OpenIdUtils.createWifiInfo, and a null from it becomes NullPointerException, so this method
     * either returns a WifiInfo or throws.
     */
    @Override // proxy.DeviceInfoProxy
    public WifiInfo getConnectionInfo(WifiManager wifiManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiManager}, this, changeQuickRedirect, false, "35a37802ec5385c437e7fff07548cdf8", new Class[]{WifiManager.class}, WifiInfo.class);
        if (proxy.isSupported) {
            return (WifiInfo) proxy.result;
        }
        Intrinsics.checkNotNullParameter(wifiManager, "wifiManager");
        WifiInfo createWifiInfo = OpenIdUtils.createWifiInfo();
        Intrinsics.checkNotNull(createWifiInfo);
        return createWifiInfo;
    }

    /**
     * Not gated. It forwards to the platform regardless of consent and returns null when there is
     * no active network.
     */
    @Override // proxy.DeviceInfoProxy
    public NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{connectivityManager}, this, changeQuickRedirect, false, "81a47a862afae8b66b59e4606ccf138d", new Class[]{ConnectivityManager.class}, NetworkInfo.class);
        if (proxy.isSupported) {
            return (NetworkInfo) proxy.result;
        }
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo;
    }

    /**
     * Returns null on refusal. Unlike getActiveNetworkInfo above, the NetworkInfo argument must be
     * non-null even when consent is missing.
     */
    @Override // proxy.DeviceInfoProxy
    public String getExtraInfo(NetworkInfo networkInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{networkInfo}, this, changeQuickRedirect, false, "fa50d7a29620f069b479a80eafd6ac76", new Class[]{NetworkInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(networkInfo, "networkInfo");
        if (hasAgree()) {
            return networkInfo.getExtraInfo();
        }
        return null;
    }

    @Override // proxy.DeviceInfoProxy
    public String getLocalDns() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c3467bed2829f411fccc5efd5e57ba94", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!hasAgree()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String primaryDns = null;
        String secondaryDns = null;
        try {
            // The split is at 23 because ConnectivityManager.getActiveNetwork is available only
            // from that level.
            if (Build.VERSION.SDK_INT < 23) {
                // Older systems expose the DNS servers only as system properties
                primaryDns = ExecUtil.exec("getprop net.dns1");
                secondaryDns = ExecUtil.exec("getprop net.dns2");
                // Line breaks in the captured output are removed so they do not end up inside the
                // joined result.
                if (!TextUtils.isEmpty(primaryDns)) {
                    primaryDns = primaryDns.replaceAll("\n", "");
                }
                if (!TextUtils.isEmpty(secondaryDns)) {
                    secondaryDns = secondaryDns.replaceAll("\n", "");
                }
            } else {
                // The context comes from AgentHolder. A null context or manager leaves both
                // addresses null rather than throwing.
                Context context = AgentHolder.getAgent().getContext();
                if (context != null) {
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager != null) {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(activeNetwork);
                        // Only a connected active network is read. A missing or disconnected
                        // network leaves both addresses unset.
                        if (networkInfo != null && networkInfo.isConnected()) {
                            // A null LinkProperties here would throw NullPointerException, which
                            // the catch below absorbs along with any other failure.
                            List<InetAddress> dnsServers = connectivityManager.getLinkProperties(activeNetwork).getDnsServers();
                            int size = dnsServers.size();
                            // Index 0 is taken as primary and index 1 as secondary, and further
                            // servers are ignored. Null entries are skipped, so getHostAddress is
                            // never called on them.
                            if (size > 0 && dnsServers.get(0) != null) {
                                primaryDns = dnsServers.get(0).getHostAddress();
                            }
                            if (size > 1 && dnsServers.get(1) != null) {
                                secondaryDns = dnsServers.get(1).getHostAddress();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed. The method then joins whatever addresses it found before
            // the exception.
            e.printStackTrace();
        }
        // The comma is added only when both values are non-empty. When the primary is empty or
        // null, only the secondary is appended.
        if (!TextUtils.isEmpty(primaryDns)) {
            sb.append(primaryDns);
            if (!TextUtils.isEmpty(secondaryDns)) {
                sb.append(",");
                sb.append(secondaryDns);
            }
        } else {
            sb.append(secondaryDns);
        }
        return String.valueOf(sb);
    }

    /**
     * Refusal returns false without binding, the same answer as a failed bind, and this call
     * produces no callbacks on serviceConnection.
     */
    @Override // proxy.DeviceInfoProxy
    public boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, intent, serviceConnection, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "391cb512734f09162c1c8066292f13d2", new Class[]{Context.class, Intent.class, ServiceConnection.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(serviceConnection, "serviceConnection");
        if (hasAgree()) {
            return context.bindService(intent, serviceConnection, flags);
        }
        return false;
    }

    /**
     * Both branches make the same lookup, so consent does not change the result. The signature
     * declares no checked exception, so NameNotFoundException goes through rethrow and reaches the
     * caller unchanged and unwrapped.
     */
    @Override // proxy.DeviceInfoProxy
    public PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageManager, packageName, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "d5d7e3375c5e1d2685538ac2640fbb92", new Class[]{PackageManager.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (proxy.isSupported) {
            return (PackageInfo) proxy.result;
        }
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            if (hasAgree()) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);
                Intrinsics.checkNotNullExpressionValue(packageInfo, "getPackageInfo(...)");
                return packageInfo;
            }
            PackageInfo packageInfo2 = packageManager.getPackageInfo(packageName, flags);
            Intrinsics.checkNotNullExpressionValue(packageInfo2, "getPackageInfo(...)");
            return packageInfo2;
        } catch (PackageManager.NameNotFoundException e) {
            // The throw keyword only tells the compiler this path ends; rethrow itself throws
            // before it could return.
            throw rethrow(e);
        }
    }

    /**
     * Not gated. Unlike getPackageInfo, it declares NameNotFoundException in its signature, so
     * callers must catch it.
     */
    @Override // proxy.DeviceInfoProxy
    public ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageManager, packageName, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "c92fa7cd6d3d4c6a59ca5ca9c021aa8b", new Class[]{PackageManager.class, String.class, Integer.TYPE}, ApplicationInfo.class);
        if (proxy.isSupported) {
            return (ApplicationInfo) proxy.result;
        }
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, flags);
        Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
        return applicationInfo;
    }

    /**
     * Refusal returns a read-only empty Kotlin list rather than null, so callers can iterate
     * without a null check but must not add to it. getInstalledPackages and getSensorList follow
     * the same pattern.
     */
    @Override // proxy.DeviceInfoProxy
    public List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageManager, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "96727060c3f396460b5601e0b03c8892", new Class[]{PackageManager.class, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        if (hasAgree()) {
            List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(flags);
            Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
            return installedApplications;
        }
        return CollectionsKt.emptyList();
    }

    @Override // proxy.DeviceInfoProxy
    public List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageManager, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "01256f7afa624faa5408d49b8f36ca9a", new Class[]{PackageManager.class, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        if (hasAgree()) {
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(flags);
            Intrinsics.checkNotNullExpressionValue(installedPackages, "getInstalledPackages(...)");
            return installedPackages;
        }
        return CollectionsKt.emptyList();
    }

    @Override // proxy.DeviceInfoProxy
    public List<Sensor> getSensorList(SensorManager sensorManager, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sensorManager, Integer.valueOf(type)}, this, changeQuickRedirect, false, "ad8ce355709715f54bd9bac467283113", new Class[]{SensorManager.class, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Intrinsics.checkNotNullParameter(sensorManager, "sensorManager");
        if (hasAgree()) {
            List<Sensor> sensorList = sensorManager.getSensorList(type);
            Intrinsics.checkNotNullExpressionValue(sensorList, "getSensorList(...)");
            return sensorList;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Not gated: returns Build.MODEL whatever the consent state and logs each call under the
     * "Privacy" tag. getManufacture does likewise, while getOsVersion returns
     * Build.VERSION.RELEASE without logging.
     */
    @Override // proxy.DeviceInfoProxy
    public String getDeviceModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b50ed689b2e3c16ce6859ac1f921975e", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        LogFacade.tag("Privacy").log("getDeviceModel()");
        String model = Build.MODEL;
        Intrinsics.checkNotNull(model);
        return model;
    }

    @Override // proxy.DeviceInfoProxy
    public String getOsVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "16ac69ffaa668d7b38ba550f65d81037", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String release = Build.VERSION.RELEASE;
        Intrinsics.checkNotNull(release);
        return release;
    }

    @Override // proxy.DeviceInfoProxy
    public String getManufacture() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "41c5387cc5bf36fc614ce7e345206810", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        LogFacade.tag("Privacy").log("getManufacture()");
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        return manufacturer;
    }

    /**
     * Refusal gives an empty list; with consent, maxNum is passed to the platform unchanged.
     */
    @Override // proxy.DeviceInfoProxy
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(ActivityManager activityManager, int maxNum) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activityManager, Integer.valueOf(maxNum)}, this, changeQuickRedirect, false, "16997bcb032f7d7aeb7d13bf4932b544", new Class[]{ActivityManager.class, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Intrinsics.checkNotNullParameter(activityManager, "activityManager");
        if (hasAgree()) {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(maxNum);
            Intrinsics.checkNotNullExpressionValue(runningTasks, "getRunningTasks(...)");
            return runningTasks;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Not gated. It forwards regardless of consent and returns the platform's result as is, which
     * can be null.
     */
    @Override // proxy.DeviceInfoProxy
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager activityManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activityManager}, this, changeQuickRedirect, false, "1fdd18d3be7605b615a66205c63d9035", new Class[]{ActivityManager.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Intrinsics.checkNotNullParameter(activityManager, "activityManager");
        return activityManager.getRunningAppProcesses();
    }

    /**
     * Either a granted WRITE_EXTERNAL_STORAGE permission or consent is enough to return the shared
     * storage root. With neither, the app's own external files directory named "storage" is
     * returned. For example, denied permission but given consent still yields
     * Environment.getExternalStorageDirectory(). A null from getExternalFilesDir, as when shared
     * storage is unavailable, becomes NullPointerException.
     */
    @Override // proxy.DeviceInfoProxy
    public File getExternalStorageDirectory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "69927080cf6bd3f3e8221d8c17f10819", new Class[0], File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        FinanceApp.AppProvider appProvider = FinanceApp.appProvider;
        // Both conditions are computed before the test, so hasAgree runs even when the permission
        // is already granted.
        boolean hasPermission = DeviceInfo.hasPermission(appProvider.getApp(), "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean hasAgree = hasAgree();
        if (hasPermission || hasAgree) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "getExternalStorageDirectory(...)");
            return externalStorageDirectory;
        }
        File externalFilesDir = appProvider.getApp().getExternalFilesDir("storage");
        Intrinsics.checkNotNull(externalFilesDir);
        return externalFilesDir;
    }

    /**
     * Uses the same permission-or-consent rule as getExternalStorageDirectory. With neither, it
     * returns "unknown", the text of Environment.MEDIA_UNKNOWN.
     */
    @Override // proxy.DeviceInfoProxy
    public String getExternalStorageState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "696a2fe9eaffa2eaf161dc20fd8a3ff8", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        boolean hasPermission = DeviceInfo.hasPermission(FinanceApp.appProvider.getApp(), "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean hasAgree = hasAgree();
        if (!hasPermission && !hasAgree) {
            return "unknown";
        }
        String externalStorageState = Environment.getExternalStorageState();
        Intrinsics.checkNotNullExpressionValue(externalStorageState, "getExternalStorageState(...)");
        return externalStorageState;
    }

    /**
     * Null on refusal. With consent the platform value is returned, and Build.getRadioVersion may
     * itself return null.
     */
    @Override // proxy.DeviceInfoProxy
    public String getRadioVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f884d22650e3a63b6312632e35d7f811", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!hasAgree()) {
            return null;
        }
        return Build.getRadioVersion();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed there.
        // The cast is erased at runtime, so the original checked exception object propagates
        // unchanged. The RuntimeException return type exists only so callers can write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
