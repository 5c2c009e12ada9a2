/*
 * Holds session and device state in one shared instance whose public fields other classes read and
 * write directly. init() copies a LogInfo into these fields, using empty strings for nulls. While
 * didCache is still null and a context is set, init() also gathers device data, loads or creates a
 * persisted fake device id and detects the network type. loadFakeDid() reads that id from a
 * fake_did file under the static cacheDir and falls back to writeFakeDid(), which generates a
 * random id and writes it back. updateNetworkType() maps the active connection to a label, and
 * init() calls it on every call that has a context.
 */
package app.collector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sina.finance.hook.PrivacyHook;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import config.LogConfig;
import config.LogInfo;
import util.device.AppContextHolder;
import util.device.FileUtils;
import util.device.NetworkTypeDetector;
import logging.Logger2;
import text.StringConcat;
import app.util.AppUtils;

public final class SessionInfo {
    public static final SessionInfo INSTANCE = new SessionInfo();
    public String appKey;
    public String appVersionName;
    public String appId;
    public String channel;
    public LogConfig config;
    public String deviceBrand;
    public String deviceId;
    public String deviceModel;
    /**
     * Null means device data has not been gathered; init sets it to an empty string, so later init
     * calls skip device gathering unless it is reset to null.
     */
    public String didCache;
    public String fakeDid;
    public String imei;
    public String source;
    public String packageName;
    public String pushToken;
    public String versionName;
    public String sdkCode;
    public String extraInfo;
    /**
     * Accumulates across init calls: each call merges the parsed LogInfo.extraJson into it rather
     * than replacing it.
     */
    public JSONObject extraJson;
    public String osVersion;
    /**
     * init sets both sessionTag and sessionKey from info.sessionKey, but
     * SimaManager.onSessionChange changes the tag only for a non-empty key.
     */
    public String sessionTag;
    public String sessionKey;
    public String sessionId;
    public String screenSize;
    public String userId;
    public Context context;
    public String userAgent;
    public List<String> tagList;
    public boolean fromBackground;
    public boolean enabled;
    /**
     * Stays "unknown" until updateNetworkType runs with a usable context and ConnectivityManager.
     */
    public String networkType = "unknown";

    public long sessionStartTime;
    public long sessionStartElapsed;

    public int connectTimeout = 60000;

    public int readTimeout = 60000;

    /**
     * Default of 20, but init resets it to 0 on every call.
     */
    public int maxRetry = 20;

    public String lastError;
    public boolean discardCodesEnabled;
    public List<String> discardCodes;

    /**
     * Each of the 8 bytes takes the low 4 bits of one nextInt() as its high nibble and of another
     * as its low nibble, so any byte value can occur; for example nibbles 0xA and 0x3 give 0xA3.
     * The hex id is stored in fakeDid before any file work, so it stays set even when writing
     * fails.
     */
    public final void writeFakeDid(File file) {
        byte[] bytes = new byte[8];
        Random random = new Random();
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (((random.nextInt() & 0x0f) << 4)
                    + (random.nextInt() & 0x0f));
        }
        fakeDid = AppUtils.bytesToHex(bytes);
        // A null file skips persisting; the generated id then lives only in memory.
        if (file != null) {
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(fakeDid.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-empty didCache wins and no file is touched; otherwise fakeDid is cleared first so that
     * any failure below leaves it empty rather than stale.
     */
    public final void loadFakeDid() {
        if (!TextUtils.isEmpty(didCache)) {
            fakeDid = didCache;
            return;
        }
        fakeDid = "";
        String path = StringConcat.concat(new StringBuilder().append(cacheDir), File.separator, "fake_did");
        File file = null;
        try {
            // A result of 0 or less means there is no separator or only a leading one, so there is
            // no parent to create; otherwise the parent must exist or be created, or file stays
            // null.
            int lastIndexOf = path.lastIndexOf(File.separator);
            if (lastIndexOf <= 0) {
                file = new File(path);
            } else {
                File parent = new File(path.substring(0, lastIndexOf));
                if ((parent.mkdirs() || parent.isDirectory())) {
                    file = new File(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fakeDid = FileUtils.readFileText(file);
            // Empty file text triggers generation, and the generated id is written back so later
            // loads return the same value.
            if (fakeDid.isEmpty()) {
                writeFakeDid(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fakeDid = "";
        }
    }

    /**
     * Directory holding the fake_did file; loadFakeDid builds its path from this static value, so
     * it must be set before init reaches the device block.
     */
    public static String cacheDir;

    /**
     * String fields are overwritten on each call, except appKey and userAgent, which keep earlier
     * values when the new one is empty. info.config and info.tags are defaulted on the passed
     * object itself, so the caller's LogInfo shares them with this instance.
     */
    public final void init(LogInfo info) {
        if (context != null) {
            if (didCache == null) {
                Context appContext = context;
                AppContextHolder appContextHolder = AppContextHolder.instance;
                // Publishes the context for code that reads AppContextHolder, including the
                // package lookup below.
                appContextHolder.context = appContext;
                try {
                    // Setting didCache before loading makes loadFakeDid use the file, and marks
                    // device data as gathered so later init calls skip this block.
                    didCache = "";
                    loadFakeDid();
                    imei = "";
                    deviceBrand = "";
                    osVersion = "";
                    updateNetworkType(appContext);
                    versionName = "";
                    packageName = "";
                    try {
                        Context holderContext = appContextHolder.context;
                        PackageInfo phoneAppInfo = null;
                        if (holderContext != null) {
                            try {
                                phoneAppInfo = PrivacyHook.getPackageInfo(holderContext.getPackageManager(), holderContext.getPackageName(), 0);
                            } catch (Exception e) {
                                // the info stays null and the outer handler resets the fields
                            }
                        }
                        versionName = phoneAppInfo.versionName;
                        packageName = phoneAppInfo.packageName;
                    } catch (Exception e) {
                        e.printStackTrace();
                        versionName = "";
                        packageName = "";
                    }

                    PrivacyHook.getOsVersion();
                    Locale.getDefault().toString();
                    PrivacyHook.getManufacture();
                    PrivacyHook.getDeviceModel();
                    String product = Build.PRODUCT;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                    // Recorded as width x height in pixels, e.g. 1080x2340.
                    screenSize = String.format("%dx%d", new Object[]{Integer.valueOf(displayMetrics.widthPixels), Integer.valueOf(displayMetrics.heightPixels)});

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Refreshed on every init that has a context, even when the device block above is
            // skipped.
            updateNetworkType(context);
        }
        appVersionName = info.appVersionName == null ? "" : info.appVersionName;
        extraInfo = "";
        // Both wall-clock time and elapsed realtime are captured; elapsed realtime is not affected
        // by changes to the system clock.
        sessionStartTime = System.currentTimeMillis();
        sessionStartElapsed = SystemClock.elapsedRealtime();
        sessionTag = info.sessionKey == null ? "" : info.sessionKey;
        sessionKey = info.sessionKey == null ? "" : info.sessionKey;
        fromBackground = info.fromBackground;
        userId = info.userId == null ? "" : info.userId;
        sessionId = info.sessionId == null ? "" : info.sessionId;
        deviceId = info.deviceId == null ? "" : info.deviceId;
        appId = info.appId == null ? "" : info.appId;
        deviceModel = "";
        source = info.source == null ? "" : info.source;
        channel = "";
        pushToken = info.pushToken == null ? "" : info.pushToken;
        appVersionName = info.appVersionName == null ? "" : info.appVersionName;
        extraInfo = "";
        JSONObject extraObject;
        try {
            // An absent or malformed extraJson makes the JSONObject constructor throw, which
            // yields an empty object instead.
            extraObject = new JSONObject(info.extraJson == null ? "" : info.extraJson);
        } catch (Exception e2) {
            extraObject = new JSONObject();
        }
        if (this.extraJson == null) {
            this.extraJson = extraObject;
        } else {
            // New keys overwrite same-named keys and leave the others; an exception stops the
            // merge at that key but keeps the keys already copied.
            Iterator<String> keys = extraObject.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    this.extraJson.put(key, extraObject.get(key));
                }
            } catch (Exception e3) {
            }
        }
        try {
            // The sdkver entry is written after the merge, so it replaces any sdkver that was
            // passed in.
            this.extraJson.put("sdkver", "1.4.5");
        } catch (Exception e22) {
        }
        boolean hasSdkCode = false;

        // A value is trimmed before use: " ab1 " becomes "ab1", while "   " trims to empty and
        // falls through to the hash below.
        if (!(info.sdkCode == null || info.sdkCode.isEmpty())) {
            String trim = info.sdkCode.trim();
            if (!trim.isEmpty()) {
                sdkCode = trim;
                hasSdkCode = true;
            }
        }
        if (!hasSdkCode) {
            // The fallback is the MD5 hex of didCache, deviceBrand, manufacturer and model joined
            // by underscores, so it stays the same for one device as long as those values do.
            sdkCode = AppUtils.md5Hex(new StringBuilder().append(didCache).append("_").append(deviceBrand).append("_").append(PrivacyHook.getManufacture()).append("_").append(PrivacyHook.getDeviceModel()).toString());
        }
        if (!TextUtils.isEmpty(info.userAgent)) {
            userAgent = info.userAgent;
        }
        if (info.config == null) {
            info.config = new LogConfig();
        }
        config = info.config;
        if (info.tags == null) {
            info.tags = new ArrayList();
        }
        tagList = info.tags;
        if (!TextUtils.isEmpty(info.appKey)) {
            appKey = info.appKey;
        }
        enabled = info.enabled;
        maxRetry = 0;
        lastError = "";
    }

    /**
     * Creates a default LogConfig on first use, so callers get a non-null config even before init.
     */
    public final LogConfig getConfig() {
        if (config == null) {
            config = new LogConfig();
        }
        return this.config;
    }

    /**
     * A null context or a missing ConnectivityManager returns early and keeps the previous
     * networkType; no active network gives "unknown".
     */
    public final void updateNetworkType(Context context) {
        NetworkInfo activeNetworkInfo;
        String result = "unknown";
        if (context == null) {
            return;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            activeNetworkInfo = PrivacyHook.getActiveNetworkInfo(connectivityManager);
            if (activeNetworkInfo != null) {
                // Type 0 yields a cellular label and type 1 gives "wifi"; every other type is
                // "unknown".
                switch (activeNetworkInfo.getType()) {
                    case 0:
                        result = "mobile";
                        // The 5G check runs before the subtype switch and takes precedence;
                        // otherwise the subtype decides, e.g. subtype 13 gives "4G" and 20 gives
                        // "5G".
                        if (NetworkTypeDetector.is5GConnected(context)) {
                            result = "5G";
                            break;
                        }
                        String subtypeName = activeNetworkInfo.getSubtypeName();
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                result = "2G";
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                result = "3G";
                                break;
                            case 13:
                                result = "4G";
                                break;
                            case 20:
                                result = "5G";
                                break;
                            // Unlisted subtypes fall back to the subtype name: TD-SCDMA, WCDMA or
                            // CDMA2000 in any case give "3G", and anything else leaves "mobile".
                            default:
                                if ("TD-SCDMA".equalsIgnoreCase(subtypeName) || "WCDMA".equalsIgnoreCase(subtypeName) || "CDMA2000".equalsIgnoreCase(subtypeName)) {
                                    result = "3G";
                                }
                                break;
                        }
                        break;
                    case 1:
                        result = "wifi";
                        break;
                    default:
                        result = "unknown";
                        break;
                }
            }
        } catch (Exception e) {
            // An exception keeps the label reached so far, e.g. "mobile" if it fails after the
            // type was read, and that label is still stored below.
            Logger2.log("updateNetworkInfo error! " + e.getMessage());
        }
        networkType = result;

    }
}
