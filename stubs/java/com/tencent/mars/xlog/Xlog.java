/*
 * Stand-in for Tencent Mars Xlog (native, not served): writes each message as one plain text line to
 * <logDir>/<prefix>_yyyyMMdd.xlog, drops messages below the opened level, and deletes files older than the
 * maximum alive time. The real library compresses and encrypts; this one writes readable text.
 */
package com.tencent.mars.xlog;

import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F"};

    private static int level;
    private static String logDir;
    private static String prefix;
    private static boolean consoleLogOpen;

    public static synchronized void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                                         String namePrefix, String pubKey) {
        Xlog.level = level;
        Xlog.logDir = logDir;
        Xlog.prefix = namePrefix;
        new File(logDir).mkdirs();
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    /** Deletes the log files not changed within the last seconds. */
    public static synchronized void setMaxAliveTime(long seconds) {
        File[] files = logDir == null ? null : new File(logDir).listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - seconds * 1000L;
        for (File file : files) {
            if (file.getName().startsWith(prefix + "_") && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (level < Xlog.level) {
            return;
        }
        Date now = new Date();
        String line = "[" + LEVEL_NAMES[level] + "][" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + "][" + Process.myPid() + ", " + Thread.currentThread().getId() + "][" + tag + "] " + msg + "\n";
        if (consoleLogOpen) {
            System.out.print(line);
        }
        synchronized (Xlog.class) {
            if (logDir == null) {
                return;
            }
            File file = new File(logDir, prefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                out.write(line);
            } catch (IOException e) {
                // a log line that cannot be written is dropped, as the library does
            }
        }
    }
}
