/*
 * Stand-in for Tencent Mars Xlog's Log facade (the library is native and not served): static log calls handed to
 * the installed LogImp (Xlog); with none installed they are dropped.
 */
package com.tencent.mars.xlog;

import android.os.Build;

public final class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    /** Where the messages go. */
    public interface LogImp {
        void log(int level, String tag, String msg);
    }

    private static volatile LogImp logImp;

    private Log() {
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void v(String tag, String msg) {
        log(LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(LEVEL_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(LEVEL_ERROR, tag, msg);
    }

    public static void f(String tag, String msg) {
        log(LEVEL_FATAL, tag, msg);
    }

    /** A one-line description of the device and system, written at the top of each run. */
    public static String getSysInfo() {
        return "VERSION.RELEASE:[" + Build.VERSION.RELEASE + "] VERSION.SDK_INT:[" + Build.VERSION.SDK_INT
                + "] BRAND:[" + Build.BRAND + "] MODEL:[" + Build.MODEL + "] DEVICE:[" + Build.DEVICE + "]";
    }

    private static void log(int level, String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, msg);
        }
    }
}
