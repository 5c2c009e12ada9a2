/*
 * Gathers device figures. Total RAM and the device-id map are computed once, then returned from
 * static maps under the class lock. Total storage is recomputed on every call by summing volumes
 * reached through StorageManager methods called via reflection. getTotalStorageSize reads its
 * Context from AppContextHolder, so if none is set the call fails inside its try and returns 0.
 * getMemoryInfo uses the ContextProvider passed to it instead.
 */
package util.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import provider.ContextProvider;

public final class DeviceInfo {
    public static final HashMap memoryCache = new HashMap();
    public static final HashMap deviceIdCache = new HashMap();
    public static final HashMap storageCache = new HashMap();
    public static final HashMap deviceInfoCache = new HashMap();
    public static final HashMap cpuInfoCache = new HashMap();

    static {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * The first call stores the androidId key, so every later call returns the same map early.
     * Synchronization keeps the size check and the fill together.
     */
    @SuppressLint("MissingPermission")
    public static synchronized HashMap getDeviceIdMap() {
        HashMap hashMap = deviceIdCache;
        try {
            if (hashMap.size() > 0) {
                return hashMap;
            }
            final Context context = AppContextHolder.instance.context;
            hashMap.put("androidId", "");
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return deviceIdCache;
    }

    /**
     * Fills totalRAM once; later calls return the cached map and ignore their argument. If the
     * activity service is null, a boxed 0L is stored, so the value is a Long either way.
     */
    public static synchronized HashMap getMemoryInfo(ContextProvider contextProvider) {
        HashMap hashMap = memoryCache;
        if (hashMap.size() > 0) {
            return hashMap;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        Object m = 0L;
        Object systemService = contextProvider.context.getSystemService("activity");
        if (systemService != null) {
            ActivityManager app = (ActivityManager) systemService;
            app.getMemoryInfo(memoryInfo);
            m = memoryInfo.totalMem;
        }
        hashMap.put("totalRAM", m);
        return hashMap;
    }

    /**
     * Sums total bytes across storage volumes. Any exception ends the walk and returns the sum
     * gathered so far, so a failure on the third volume still reports the first two.
     */
    public static long getTotalStorageSize() {
        long j = 0;
        try {
            final StorageManager storageManager = (StorageManager) AppContextHolder.instance.context.getSystemService("storage");
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 23, each entry from getVolumeList counts the total space of its path.
            // getPathFile is looked up once on the first non-null volume and reused for the rest.
            if (sdkInt < 23) {
                final Method declaredMethod = StorageManager.class.getDeclaredMethod("getVolumeList");
                final StorageVolume[] set = (StorageVolume[]) declaredMethod.invoke(storageManager);
                if (set == null || set.length == 0) {
                    return 0;
                }
                Method getPathFile = null;
                for (StorageVolume volume : set) {
                    if (volume != null) {
                        if (getPathFile == null) {
                            getPathFile = volume.getClass().getDeclaredMethod("getPathFile");
                        }
                        j += ((File) getPathFile.invoke(volume)).getTotalSpace();
                    }
                }
            } else {
                final Method getVolumes = StorageManager.class.getDeclaredMethod("getVolumes");
                final List list = (List) getVolumes.invoke(storageManager);
                if (list == null || list.isEmpty()) {
                    return 0;
                }
                for (Object next : list) {
                    if (next != null) {
                        int type = next.getClass().getField("type").getInt(next);
                        // Only public (0) and private (1) volumes that are readable are counted
                        if ((type == 0 || type == 1) && (Boolean) next.getClass().getDeclaredMethod("isMountedReadable").invoke(next)) {
                            long totalBytes = 0;
                            // Private volumes try a more exact size first. On API 26 and up this
                            // is StorageStatsManager for the volume's UUID, where a null fs UUID
                            // means UUID_DEFAULT; on API 25 exactly it is getPrimaryStorageSize.
                            if (type == 1) {
                                if (Build.VERSION.SDK_INT >= 26) {
                                    String str = (String) next.getClass().getDeclaredMethod("getFsUuid").invoke(next);
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        try {
                                            UUID uuid;
                                            if (str == null) {
                                                uuid = StorageManager.UUID_DEFAULT;
                                            } else {
                                                uuid = UUID.fromString(str);
                                            }
                                            totalBytes = AppContextHolder.instance.context.getSystemService(StorageStatsManager.class).getTotalBytes(uuid);
                                        } catch (Throwable th) {
                                            th.printStackTrace();
                                            totalBytes = 0;
                                        }
                                    }
                                } else if (Build.VERSION.SDK_INT >= 25) {
                                    totalBytes = (Long) StorageManager.class.getMethod("getPrimaryStorageSize").invoke(storageManager);
                                }
                            }
                            // Public volumes, and private ones whose lookup gave 0, fall back to
                            // the total space of the volume's path.
                            if (totalBytes == 0) {
                                final File file = (File) next.getClass().getDeclaredMethod("getPath").invoke(next);
                                totalBytes = file.getTotalSpace();
                            }
                            j += totalBytes;
                        }
                    }
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return j;
    }
}
