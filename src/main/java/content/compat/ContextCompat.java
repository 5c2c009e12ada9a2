/*
 * Static helpers that choose between Context calls by platform version. checkPermission answers
 * the notification permission on older systems from the notification on/off state, and below API
 * 24 it falls back to an AppOps query made by reflection. Any other case defers to
 * Context.checkPermission for the calling process. getColor and the nested Api16Impl, Api21Impl
 * and Api23Impl classes are thin wrappers that group calls by the API level in their names.
 */
package content.compat;

import app.compat.NotificationHelper;
import version.BuildVersion;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

@SuppressLint("PrivateConstructorForUtilityClass")
public class ContextCompat {

    public static final Object LOCK = new Object();

    public static int checkPermission(Context context, String permission) {
        // 旧系统上通知权限由通知开关决定
        if (!BuildVersion.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            NotificationHelper notificationHelper = new NotificationHelper(context);
            boolean enabled;
            if (Build.VERSION.SDK_INT >= 24) {
                enabled = NotificationHelper.Api24Impl.areNotificationsEnabled(notificationHelper.notificationManager);
            } else {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                String packageName = context.getApplicationContext().getPackageName();
                int uid = applicationInfo.uid;
                try {
                    // 通过反射查询通知的AppOps状态
                    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                    // checkOpNoThrow is looked up and invoked reflectively with the
                    // OP_POST_NOTIFICATION constant, the app uid and the package name. The static
                    // field read ignores its Integer.class argument.
                    int mode = (Integer) appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                            .invoke(appOps,
                                    (Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class),
                                    uid, packageName);
                    // Mode 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as disabled.
                    enabled = mode == 0;
                } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                    // Any reflection failure is treated as enabled, so the permission is reported
                    // as granted.
                    enabled = true;
                }
            }
            return enabled ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Checks against this process's own pid and uid.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(Context context, int id) {
        // From API 23 the Context overload is used; earlier releases read the color from
        // Resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Api23Impl.getColor(context, id);
        }
        return context.getResources().getColor(id);
    }

    public static final class Api16Impl {
        public static void startActivities(Context context, Intent[] intents, Bundle options) {
            context.startActivities(intents, options);
        }

        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }

    public static final class Api21Impl {
        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }

        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }

        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }
    }

    public static final class Api23Impl {
        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }

        public static <T> T getSystemService(Context context, Class<T> serviceClass) {
            return context.getSystemService(serviceClass);
        }

        public static String getSystemServiceName(Context context, Class<?> serviceClass) {
            return context.getSystemServiceName(serviceClass);
        }
    }
}
