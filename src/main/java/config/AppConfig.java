/*
 * Holds process-wide static settings with small helpers for empty-string checks, random ids, the
 * default pool name and appending debug text to a log file. It also holds attribute-id arrays
 * whose order fixes the index each chart view reads.
 */
package config;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

import util.device.AppContextHolder;
import cn.com.galvevio.finance.tv.R;

/**
 * Process-wide settings: set once at start-up (debug, channel) or on first use (deviceIdSuffix).
 */
public final class AppConfig {
    /** Whether the app runs as a debuggable build. */
    public static boolean debug;

    /** The distribution channel read from the package, cached after the first read. */
    public static String channel;

    /** The last eight characters of the device id, appended to each request id. */
    public static String deviceIdSuffix;

    /**
     * Delegates to TextUtils, so null and a zero-length string both count as empty.
     */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Each call returns a fresh random version-4 UUID in its 36-character hyphenated form.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /** The pool a named task runs in when it names none. */
    public static String defaultThreadName() {
        return "SNThreadPool";
    }

    /** Appends a debug dump to <files>/watchdog/watchdog.log. */
    public static void writeToFile(String text) throws IOException {
        // With no application context yet, the dump is dropped without an error.
        Context context = AppContextHolder.instance.context;
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "watchdog");
        // mkdirs runs only when the directory is missing; if it fails, an IOException naming the
        // directory is thrown.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The true argument opens the file for appending, so dumps accumulate; try-with-resources
        // closes the writer even when write throws.
        try (FileWriter writer = new FileWriter(new File(dir, "watchdog.log"), true)) {
            writer.write(text);
        }
    }

    /** Attributes of StockChartLayout: index 0 is the chart orientation. */
    public static final int[] chartAttrs = {R.attr.chartOrientation};
    /** Attributes of QuotationChartTabLayout: index 0 is the chart orientation, index 1 the tab count. */
    public static final int[] quotationChartTabLayoutAttrs = {R.attr.chartOrientation, R.attr.chartTabCount};

    /** Attributes of StockChartView: index 0 is the single layer mode. */
    public static final int[] stockChartViewAttrs = {R.attr.singleLayerMode};

    /** Attributes of CallAuctionChartView: index 0 is the call-auction mode. */
    public static final int[] callAuctionChart = {R.attr.callAuctionMode};
    /** Attributes of the main tab item: index 8 is the title. */
    public static final int[] tabItemStyleable = R.styleable.MainTabItem;
}
