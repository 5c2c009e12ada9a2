package config;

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

    /** Attributes of StockChartLayout: index 0 is the chart orientation. */
    public static final int[] chartAttrs = {R.attr.chartOrientation};

    /** Attributes of StockChartView: index 0 is the single layer mode. */
    public static final int[] stockChartViewAttrs = {R.attr.singleLayerMode};
}
