/*
 * Builds one "_DeviceInfo" system event and passes it to SimaManager.dispatchEvent. It merges into
 * one map, in this order: the CPU core count, basic device fields, the device id map, memory
 * figures, the carrier name and the time zone id; a later source overwrites an earlier key. The
 * CPU and basic fields are static caches on DeviceInfo that are filled only while empty, so later
 * runs reuse the first values. Most probes catch Throwable on their own, so one failing probe
 * drops only its keys.
 */
package app.collector;

import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sina.finance.hook.PrivacyHook;

import analytics.SessionEvent;

import util.device.AppContextHolder;
import util.device.CpuCoreFilter;
import util.device.DeviceInfo;

import log.AgentLog;

import provider.ContextProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class DeviceInfoTask implements Runnable {
    public final SimaManager agent;

    public DeviceInfoTask(SimaManager simaManager) {
        this.agent = simaManager;
    }

    @Override
    public final void run() {
        SessionEvent sessionEvent = new SessionEvent("_DeviceInfo", "sys");
        sessionEvent.setEventMethod("sys");
        HashMap hashMap = new HashMap();
        HashMap cpuInfo;
        // Locks on the DeviceInfo class so that two runs of this task do not fill the CPU cache at
        // the same time.
        synchronized (DeviceInfo.class) {
            cpuInfo = DeviceInfo.cpuInfoCache;
            try {
                if (cpuInfo.size() <= 0) {
                    int length;
                    try {
                        // Counts the entries under the sysfs cpu directory that CpuCoreFilter
                        // accepts; if listing fails, for example because listFiles returns null
                        // and .length throws, the count falls back to 1.
                        length = new File("/sys/devices/system/cpu/").listFiles(new CpuCoreFilter()).length;
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                        length = 1;
                    }
                    cpuInfo.put("cpuNum", length);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        hashMap.putAll(cpuInfo);
        HashMap deviceBasicInfo = DeviceInfo.deviceInfoCache;
        try {
            if (deviceBasicInfo.size() <= 0) {
                if (!TextUtils.isEmpty("")) {
                    deviceBasicInfo.put("imei", "");
                }
                deviceBasicInfo.put("oaid", CollectorSettings.INSTANCE.oaid);
                boolean isHarmony = false;
                try {
                    // The OS brand is read through reflection on a vendor build class; any
                    // failure, including the class being absent, leaves the default "android".
                    Class buildEx = Class.forName("com.huawei.system.BuildEx");
                    isHarmony = "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx));
                } catch (Throwable th) {
                    // ignored
                }
                deviceBasicInfo.put("os", !isHarmony ? "android" : "harmony");
                // Boot time in epoch seconds is wall-clock millis minus millis since boot, divided
                // by 1000; for example, 10,000,000 − 4,000,000 gives 6,000.
                deviceBasicInfo.put("startupTime",
                        String.valueOf((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000L));
                deviceBasicInfo.put("diskTotal", DeviceInfo.getTotalStorageSize());
            }
        } catch (Throwable th) {
            AgentLog.log(AgentLog.DEFAULT_TAG, "getDeviceInfoNew error!");
        }
        hashMap.putAll(deviceBasicInfo);
        hashMap.putAll(DeviceInfo.getDeviceIdMap());
        HashMap hashMap2 = new HashMap();
        try {
            hashMap2.putAll(DeviceInfo.getMemoryInfo(new ContextProvider(AppContextHolder.instance.context)));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        hashMap.putAll(hashMap2);
        HashMap hashMap3 = new HashMap();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.instance.context.getSystemService("phone");
            String lowerCase;
            // 2 is the CDMA phone type
            if (telephonyManager != null && PrivacyHook.getPhoneType(telephonyManager) != 2) {
                // The operator name is lowercased with the default locale and its spaces become
                // underscores, so "Some Carrier" becomes "some_carrier"; a null or empty name is
                // stored as "unknown".
                lowerCase = PrivacyHook.getNetworkOperatorName(telephonyManager).toLowerCase(Locale.getDefault());
            } else {
                lowerCase = null;
            }
            if (lowerCase != null && lowerCase.contains(" ")) {
                lowerCase = lowerCase.replaceAll(" ", "_");
            }
            hashMap3.put("carrier", lowerCase == null || lowerCase.length() == 0 ? "unknown" : lowerCase);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        hashMap.putAll(hashMap3);
        HashMap hashMap4 = new HashMap();
        try {
            hashMap4.put("localTzName", TimeZone.getDefault().getID());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        hashMap.putAll(hashMap4);
        // Drops any null key that a merged source contributed before the map is attached to the
        // event.
        hashMap.remove(null);
        sessionEvent.setAttributes(hashMap);
        this.agent.dispatchEvent(sessionEvent);
    }
}
