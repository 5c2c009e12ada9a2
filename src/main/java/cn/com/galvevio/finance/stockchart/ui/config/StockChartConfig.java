/*
 * Holds the settings for K-line and intraday charts in two layers: static keys, colors and sizes
 * shared by every chart, and per-instance feature switches and custom values that a caller sets
 * before handing the object to a chart. Several readers combine an instance value with a
 * preference read from MmkvCache under a VERSION-suffixed key, so both the caller's configuration
 * and the user's stored choice decide the result. Each method that starts with PatchProxy.proxy
 * first lets an installed Robust patch supply the result, and runs its own body only when the
 * patch declines. getDefaultStockChartConfig builds a fresh instance with a broad set of features
 * switched on.
 */
package cn.com.galvevio.finance.stockchart.ui.config;

import app.chart2.IndicatorType;
import app.chart2.RehabType;
import app.chartutil.MmkvCache;
import app.chartutil.UnitUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Keep;

import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 对K线、分时图的配置项
 */
@Keep
public class StockChartConfig {
    /**
     * Appended to most preference keys below; changing it renames every such key, so values stored
     * under the old names are no longer read and the readers fall back to their defaults.
     */
    public static final String VERSION = "8.0";

    /**
     * With VERSION at 8.0 this resolves to KEY_CHART_INDEX_8.0.
     */
    public static final String KEY_CHART_INDEX = "KEY_CHART_INDEX_" + VERSION;
    //k线形状，实心：K_SHAPE_FILL,  和 空心K_SHAPE_STROKE
    public static final String KEY_K_SHAPE = "key_k_shape_" + VERSION;
    /**
     * K_SHAPE_FILL and K_SHAPE_STROKE are stored values, not keys; isKShapeStroke compares the
     * stored string with K_SHAPE_STROKE exactly, so any other text counts as not-stroke.
     */
    public static final String K_SHAPE_FILL = "实心阳线";
    public static final String K_SHAPE_STROKE = "空心阳线";
    /**
     * Used by isKShapeStroke when nothing is stored under KEY_K_SHAPE, so by default the stroke
     * shape is reported.
     */
    public static final String DEFAULT_K_SHAPE = K_SHAPE_STROKE;

    /**
     * Keys with no underscore before VERSION come out as, for example,
     * key_chart_realtime_attach_count8.0; a stored key must match that exact spelling to be found.
     */
    public static final String KEY_CHART_REALTIME_ATTACH_COUNT = "key_chart_realtime_attach_count" + VERSION;
    public static final String KEY_CHART_ATTACH_CLICK_SWITCH = "key_chart_attach_click_switch" + VERSION;


    //复权设置
    public static final String KEY_FQ_TYPE = "key_fq_type_" + VERSION;

    /**
     * Read by isMajorEventOpen as an int, where 1 means open.
     */
    public static final String KEY_MAJOR_EVENT = "key_major_event_" + VERSION;

    public static final String KEY_SHOW_BUY_SELL = "key_show_buy_sell_" + VERSION;
    /**
     * Each DEFAULT_SHOW_* flag pairs with the KEY_SHOW_* key right after it; in every group the
     * first entries default to shown and the rest to hidden, four of eight for MA and EMA and two
     * of four for amount and volume.
     */
    public static final boolean DEFAULT_SHOW_MA1 = true;
    public static final String KEY_SHOW_MA1 = "key_show_ma1_" + VERSION;
    public static final boolean DEFAULT_SHOW_MA2 = true;
    public static final String KEY_SHOW_MA2 = "key_show_ma2_" + VERSION;
    public static final boolean DEFAULT_SHOW_MA3 = true;
    public static final String KEY_SHOW_MA3 = "key_show_ma3_" + VERSION;
    public static final boolean DEFAULT_SHOW_MA4 = true;
    public static final String KEY_SHOW_MA4 = "key_show_ma4_" + VERSION;
    public static final boolean DEFAULT_SHOW_MA5 = false;
    public static final String KEY_SHOW_MA5 = "key_show_ma5_" + VERSION;
    public static final boolean DEFAULT_SHOW_MA6 = false;
    public static final String KEY_SHOW_MA6 = "key_show_ma6_" + VERSION;
    public static final boolean DEFAULT_SHOW_MA7 = false;
    public static final String KEY_SHOW_MA7 = "key_show_ma7_" + VERSION;
    public static final boolean DEFAULT_SHOW_MA8 = false;
    public static final String KEY_SHOW_MA8 = "key_show_ma8_" + VERSION;
    public static final boolean DEFAULT_SHOW_EMA1 = true;
    public static final String KEY_SHOW_EMA1 = "key_show_ema1_" + VERSION;
    public static final boolean DEFAULT_SHOW_EMA2 = true;
    public static final String KEY_SHOW_EMA2 = "key_show_ema2_" + VERSION;
    public static final boolean DEFAULT_SHOW_EMA3 = true;
    public static final String KEY_SHOW_EMA3 = "key_show_ema3_" + VERSION;
    public static final boolean DEFAULT_SHOW_EMA4 = true;
    public static final String KEY_SHOW_EMA4 = "key_show_ema4_" + VERSION;
    public static final boolean DEFAULT_SHOW_EMA5 = false;
    public static final String KEY_SHOW_EMA5 = "key_show_ema5_" + VERSION;
    public static final boolean DEFAULT_SHOW_EMA6 = false;
    public static final String KEY_SHOW_EMA6 = "key_show_ema6_" + VERSION;
    public static final boolean DEFAULT_SHOW_EMA7 = false;
    public static final String KEY_SHOW_EMA7 = "key_show_ema7_" + VERSION;
    public static final boolean DEFAULT_SHOW_EMA8 = false;
    public static final String KEY_SHOW_EMA8 = "key_show_ema8_" + VERSION;

    public static final boolean DEFAULT_SHOW_AMOUNTMA1 = true;
    public static final String KEY_SHOW_AMOUNTMA1 = "key_show_amount_ma1_" + VERSION;
    public static final boolean DEFAULT_SHOW_AMOUNTMA2 = true;
    public static final String KEY_SHOW_AMOUNTMA2 = "key_show_amount_ma2_" + VERSION;
    public static final boolean DEFAULT_SHOW_AMOUNTMA3 = false;
    public static final String KEY_SHOW_AMOUNTMA3 = "key_show_amount_ma3_" + VERSION;
    public static final boolean DEFAULT_SHOW_AMOUNTMA4 = false;
    public static final String KEY_SHOW_AMOUNTMA4 = "key_show_amount_ma4_" + VERSION;

    public static final boolean DEFAULT_SHOW_VOLMA1 = true;
    public static final String KEY_SHOW_VOLMA1 = "key_show_vol_ma1_" + VERSION;
    public static final boolean DEFAULT_SHOW_VOLMA2 = true;
    public static final String KEY_SHOW_VOLMA2 = "key_show_vol_ma2_" + VERSION;
    public static final boolean DEFAULT_SHOW_VOLMA3 = false;
    public static final String KEY_SHOW_VOLMA3 = "key_show_vol_ma3_" + VERSION;
    public static final boolean DEFAULT_SHOW_VOLMA4 = false;
    public static final String KEY_SHOW_VOLMA4 = "key_show_vol_ma4_" + VERSION;

    /**
     * Also read by calculateStockChartHeight: a stored 1 stops the chart-size setting from
     * enlarging the attached chart.
     */
    public static final String KEY_ADJUST_CHART_TYPE = "key_adjust_chart_type_" + VERSION;
    public static final String KEY_CALL_AUCTION = "key_bididing_" + VERSION;
    public static final String KEY_CHART_ATTACH_COUNT = "key_chart_attach_count" + VERSION;

    public static final String KEY_CHART_NTS_SWITCH = "key_chart_nts_switch" + VERSION;
    public static final String KEY_CHART_PERIOD_SET = "key_chart_period_set_" + VERSION;
    /**
     * Unlike most keys, this one, KEY_LAND_ATTACH_SHOW, KEY_CYQ_STATE, KEY_LAND_SWITCH_STATE,
     * KEY_LEVEL2_MONEY_FLOW and KEY_TREND_COMPARE_HIDE_MAIN_TECH carry no VERSION suffix, so their
     * stored values are kept across a VERSION change.
     */
    public static final String KEY_CN_AFTER_REALTIME = "key_chart_cn_after_realtime";
    // 画线
    public static final String KEY_SHOW_DRAW_LINE = "key_show_drawline" + VERSION;
    public static final String KEY_LAND_ATTACH_SHOW = "key_land_attach_show";
    // 关闭/打开 筹码分布
    public static final String KEY_CYQ_STATE = "cyq_state";
    // 横屏
    public static final String KEY_LAND_SWITCH_STATE = "land_switch_status";
    // level2 资金流向
    public static final String KEY_LEVEL2_MONEY_FLOW = "level2_money_flow";
    public static final String KEY_TREND_COMPARE_HIDE_MAIN_TECH = "key_chart_trend_compare_hide_tech";
    //千档
    public static final String KEY_THOUSAND_GEAR = "key_thousand_gear" + VERSION;
    //刘海屏
    public static final String KEY_NOTCH = "key_notch_" + VERSION;
    //手指捏合聚焦方式
    public static final String KEY_FINGER_SHAPE = "key_finger_shape_" + VERSION;
    //动态修改画板大小
    public static final String KEY_CHART_SIZE = "key_chart_size_" + VERSION;
    // 模拟买卖
    public static final String KEY_SHOW_SIMULATE_BS = "key_show_simulate_bs_" + VERSION;
    // 是否显示最新价格指标线
    public static final String KEY_SHOW_NEWEST_PRICE_LINE = "key_show_newest_price_line_"+VERSION;

    /**
     * Starts null; PatchProxy.proxy consults it in every patchable method, with static methods
     * passing null as the target and instance methods passing this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These colors and sizes are public and not final, so assigning one changes it for every chart
     * that reads it afterwards; the dp-based widths and sizes below are converted once, when the
     * class is initialized.
     */
    public static int PRICE_LINE_COLOR = Color.parseColor("#508CEE");
    public static int AVG_LINE_COLOR = Color.parseColor("#FE8302");
    public static int BORDER_COLOR = Color.parseColor("#E5E6F2");
    public static int BORDER_COLOR_DARK = Color.parseColor("#2F323A");
    public static int DASH_LINE_COLOR = Color.parseColor("#747986");
    /**
     * Counts differ by orientation and by whether the cyq panel is shown, which leaves room for
     * fewer items: 64 versus 40 in portrait, 120 versus 75 in landscape.
     */
    public static int K_DEFAULT_ITEM_COUNT = 64;
    public static int K_LAND_DEFAULT_ITEM_COUNT = 120;
    public static int K_DEFAULT_CYQ_ITEM_COUNT = 40;
    public static int K_LAND_DEFAULT_CYQ_ITEM_COUNT = 75;
    public static float K_COLUMN_RATIO = 0.15f; //柱状图占k线比值
    public static float BORDER_WIDTH = UnitUtils.dpToPxExact(0.3f);
    public static float REAL_TIME_LINE_WIDTH = UnitUtils.dpToPxExact(1f);
    public static float K_LINE_WIDTH = UnitUtils.dpToPxExact(1f);
    public static float LINE_WIDTH = UnitUtils.dpToPxExact(0.7f);
    public static float AXIS_LABEL_SIZE = UnitUtils.dpToPx(8f);

    /**
     * The array reference is final but its entries are not; getLineColors hands out this same
     * array, so writing into it recolors every caller.
     */
    public static final int[] LINE_COLORS =
            {Color.parseColor("#FFA100"), Color.parseColor("#4E8BEE"), Color.parseColor("#FF3FBE"), Color.parseColor("#943E19"),
                    Color.parseColor("#3939FF"), Color.parseColor("#646464"), Color.parseColor("#3B8E64"), Color.parseColor("#F15D6D")};

    public static int[] getLineColors() {
        return LINE_COLORS;
    }

    /**
     * Clamps only the upper end: with eight colors, position 3 gives the fourth color and position
     * 10 is cut to index 7, the last one.
     */
    public static int getLineColor(int position) {
        PatchProxyResult support = PatchProxy.proxy(new Object[]{position}, null, changeQuickRedirect, true,
                "75db53ebca8baf2db730dd9cad675144", new Class[]{int.class}, int.class);
        // When a patch is installed and handles this call, its result replaces the rest of the
        // method; the same check opens each patchable method below.
        if (support.isSupported) {
            return (Integer) support.result;
        }
        int[] colors = getLineColors();
        // Holds the array length, so the last valid index is one less than this.
        int lastColorIndex = colors.length;
        if (position >= lastColorIndex) {
            position = lastColorIndex - 1;
        }
        return colors[position];
    }

    /**
     * 分时横屏支持
     */
    public static boolean isLandStockSwitchOpen() {
        PatchProxyResult support = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "30fddf9094e9bbb6a06f0c97e08e98e7", new Class[0], boolean.class);
        if (support.isSupported) {
            return (Boolean) support.result;
        }
        // Defaults to true, so landscape stays on until false is stored under
        // KEY_LAND_SWITCH_STATE.
        return MmkvCache.getBoolean(KEY_LAND_SWITCH_STATE, true);
    }

    public static int getFingerFocusType() {
        PatchProxyResult support = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "ae845750a4ffd915050df5da73ef60a3", new Class[0], int.class);
        if (support.isSupported) {
            return (Integer) support.result;
        }
        // Returns the stored int, or 0 when nothing is stored; this class does not interpret the
        // value.
        return MmkvCache.getInt(KEY_FINGER_SHAPE, 0);
    }

    /**
     * 大事记是否打开，默认打开
     */
    public static boolean isMajorEventOpen() {
        PatchProxyResult support = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "a78ac4872b48aca30f17d22896b9390a", new Class[0], boolean.class);
        if (support.isSupported) {
            return (Boolean) support.result;
        }
        // Stored as an int rather than a boolean: the default 1 keeps the feature open and only a
        // stored value other than 1 closes it. This global switch is separate from the
        // per-instance enableMajorEvent flag.
        return MmkvCache.getInt(KEY_MAJOR_EVENT, 1) == 1;
    }

    /**
     * 左轴label的数量,默认5个
     */
    private int leftYAxisLabelCount = 5;
    /**
     * 图表label文字大小
     */
    private int stockChartLabelTextSize = UnitUtils.dpToPx(11f);
    /**
     * -1 is the sentinel for the computed height; calculateStockChartHeight honors a custom value
     * only when chartType is 1.
     */
    private int mainChartHeight = -1;//自定义主图高度，-1使用默认高度
    private int attachChartHeight = -1;//自定义副图高度，-1使用默认高度
    /**
     * These flags and the ones below through enableOperationLayout start false;
     * getDefaultStockChartConfig sets all of them to true except enableHideMainTech,
     * disableLeadIndex and enableLhb.
     */
    private boolean enableForecastButton = false;
    private boolean enableMajorEvent = false;
    private boolean enableCyq = false;

    /**
     * Reads the instance flag only; unlike isEnableGap it consults no stored preference.
     */
    public boolean getEnableCyq() {
        return enableCyq;
    }

    // 刘海屏
    private boolean enableGap = false;
    // 单击改变周期
    private boolean enableClickChartChange = false;
    private boolean enableFullScreen = false;
    /**
     * 北上资金
     */
    private boolean enableNts = false;
    /**
     * 多股同列
     */
    private boolean enableShowPridaRen = false;
    // 集合竞价分时图是否显示
    private boolean enableCallAuction = false;
    // 历史分时图是否显示
    private boolean enableHistoryRealtime = false;
    // 分时副图"多股同列"状态下是否隐藏K线主图指标
    private boolean enableHideMainTech = false;
    // 不显示领先指标
    private boolean disableLeadIndex = false;
    // 是否显示模拟买卖
    private boolean enableSimulateBS = false;
    // 是否显示实时最新价格线
    private boolean enableNewestPriceLine = false;
    // 千档
    private boolean enableThousandGear = false;
    // 龙虎榜
    private boolean enableLhb = false;
    /**
     * 十字线统计信息
     */
    private boolean enableCrossLineStatisticsInfo = false;
    private boolean enableOperationLayout = false;
    /**
     * From here on the interaction and display flags default to true, and
     * getDefaultStockChartConfig leaves them as they are.
     */
    private boolean enableLongPress = true;
    /**
     * 是否显示副图
     */
    private boolean enableShowAttachChart = true;

    // 是否可以捏合缩放
    private boolean enableScale = true;
    /**
     * 是否显示副图信息view
     */
    private boolean enableShowAttachInfo = true;

    /**
     * 是否显示主图信息view
     */
    private boolean enableShowMainInfo = true;
    /**
     * 是否显示‘最小可见粒度’横线
     */
    private boolean enableMinScaleLine = true;
    /**
     * 自定义左右padding
     */
    public float mChartLeftContentPadding = 0;
    /**
     * Public like the left padding, so a direct write and the setter reach the same field.
     */
    public float mChartRightContentPadding = 0;
    /**
     * 图表显示的数据量
     */
    private int stockChartDataLength = -1;
    /**
     * Starts at -1, like the data length above, which getKLineCount and setKLineCount also read
     * and write.
     */
    private int stockChartDataLocation = -1;
    /**
     * When non-null, getFuquanType uses this instead of the stored KEY_FQ_TYPE value.
     */
    private String customFqType;//自定义复权
    /**
     * 自定义主图指标
     */
    private IndicatorType mainTechType;
    /**
     * 自定义副图指标,多个指标
     */
    private List<IndicatorType> attachTechTypeList;
    /**
     * Starts at 0; this class only stores it for callers.
     */
    private int realtimeMainInfoType = 0;
    /**
     * Left false by the constructor; in this class only getDefaultStockChartConfig sets it true.
     */
    private boolean defaultChart;

    public static StockChartConfig getDefaultStockChartConfig() {
        PatchProxyResult support = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "e723276e6d315f209eb68963712b1266", new Class[0], StockChartConfig.class);
        if (support.isSupported) {
            return (StockChartConfig) support.result;
        }

        // When unpatched, each call builds a new instance, so a caller can change its copy without
        // touching any other chart's configuration.
        StockChartConfig config = new StockChartConfig();
        // Marks the instance so isDefaultChart reports true for it.
        config.setDefaultChart(true);
        config.setEnableForecastButton(true);
        config.setEnableMajorEvent(true);
        config.setEnableCyq(true);
        config.setEnableGap(true);
        config.setEnableSimulateBS(true);
        config.setEnableClickChartChange(true);
        config.setEnableFullScreen(true);
        config.setEnableCallAuction(true);
        config.setEnableNts(true);
        config.setEnableCrossLineStatisticsInfo(true);
        config.setEnableShowPridaRen(true);
        config.setEnableHistoryRealtime(true);
        config.setEnableThousandGear(true);
        config.setEnableNewestPriceLine(true);
        config.setEnableOperationLayout(true);
        return config;
    }

    /**
     * 计算主图、副图的高度
     */
    public int calculateStockChartHeight(Context context, boolean isMainchart, int chartType) {
        // The boolean travels to the patch as a Byte of 1 or 0 and chartType as an Integer; the
        // Class array lists the declared parameter types in the same order, so both arrays must
        // change together with the signature.
        PatchProxyResult support = PatchProxy.proxy(
                new Object[]{context, new Byte(isMainchart ? (byte) 1 : (byte) 0), new Integer(chartType)}, this,
                changeQuickRedirect, false, "12aa55bf93f788fee09ffad2ef0b15c2",
                new Class[]{Context.class, boolean.class, int.class}, int.class);
        if (support.isSupported) {
            return (Integer) support.result;
        }
        // Only chartType 1 uses the stored size setting and the custom heights; every other type
        // splits the screen by a fixed ratio and ignores mainChartHeight and attachChartHeight.
        if (chartType == 1) {
            // Each step of KEY_CHART_SIZE adds 20 percent: with chartSize 2 the main chart gets
            // 260 + 260*2*0.2 = 364 dp and the attached chart 91 + 36.4 = 127.4 dp before
            // conversion; with the default 0 they stay at 260 dp and 91 dp.
            int chartSize = MmkvCache.getInt(KEY_CHART_SIZE, 0);
            // A stored 1 pins the attached chart at 91 dp whatever chartSize is, while the main
            // chart still grows.
            int cyqOpend = MmkvCache.getInt(KEY_ADJUST_CHART_TYPE, 0);
            if (isMainchart) {
                return mainChartHeight != -1 ? mainChartHeight : UnitUtils.dpToPx(260 + 260 * chartSize * 0.2F);
            } else {
                return attachChartHeight != -1 ? attachChartHeight : UnitUtils.dpToPx(91 + 91 * (cyqOpend == 1 ? 0 : chartSize) * 0.2F);
            }
        } else {
            // 按固定比例分割主图和副图
            float scale = isMainchart ? 0.7008197f : 0.29918033f;
            // The usable space is the shorter screen side less 50 dp, two large info-text heights,
            // 5 dp and 30 dp; the two scales add up to about 1, so with 1000 px left the main
            // chart gets 700 px and the attached chart 299 px, the int cast dropping each
            // fraction.
            return (int) ((java.lang.Math.min(UnitUtils.getScreenWidth(context), UnitUtils.getScreenHeight(context))
                    - UnitUtils.dpToPx(50)
                    - (StockChartInfoView.largeTextSize * 2)
                    - UnitUtils.dpToPx(5)
                    - UnitUtils.dpToPx(30)
            ) * scale);

        }
    }

    public float getChartLeftContentPadding() {
        return mChartLeftContentPadding;
    }

    public float getChartRightContentPadding() {
        return mChartRightContentPadding;
    }

    /**
     * Returns -1 unless a height was set, the same sentinel calculateStockChartHeight checks.
     */
    public int getCustomAttachChartHeight() {
        return attachChartHeight;
    }

    /**
     * Null until setCustomAttachTechTypeList is called.
     */
    public List<IndicatorType> getCustomAttachTechTypeList() {
        return attachTechTypeList;
    }

    public int getCustomMainChartHeight() {
        return mainChartHeight;
    }

    /**
     * Null until setCustomMainTechType is called.
     */
    public IndicatorType getCustomMainTechType() {
        return mainTechType;
    }

    public RehabType getFuquanType() {
        PatchProxyResult support = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "8adb3e88a6ad18e02e23c490af9329b1", new Class[0], RehabType.class);
        if (support.isSupported) {
            return (RehabType) support.result;
        }
        // customFqType wins whenever it is non-null, even if it names no known type; otherwise the
        // stored KEY_FQ_TYPE string is used.
        String fuquanType = customFqType != null ? customFqType : MmkvCache.getString(KEY_FQ_TYPE);
        // Only the two exact strings checked here select Back or None; any other value, including
        // a missing one, falls through to Front.
        if (TextUtils.equals(fuquanType, "后复权")) {
            return RehabType.Back;
        } else if (TextUtils.equals(fuquanType, "不复权")) {
            return RehabType.None;
        } else {
            return RehabType.Front;
        }
    }

    @Deprecated
    public int getKLineCount() {
        // Shares stockChartDataLength with getStockChartDataLength, so both return the same value.
        return stockChartDataLength;
    }

    /**
     * 5 unless setLeftAxisLabelCount changed it.
     */
    public int getLeftAxisLabelCount() {
        return leftYAxisLabelCount;
    }

    public int getRealtimeMainInfoType() {
        return realtimeMainInfoType;
    }

    /**
     * Null until setStockChartDataBeginDate is called; the field is declared just below.
     */
    public String getStockChartDataBeginDate() {
        return stockChartDataBeginDate;
    }

    private String stockChartDataBeginDate, stockChartDataEndDate;

    public String getStockChartDataEndDate() {
        return stockChartDataEndDate;
    }

    public int getStockChartDataLength() {
        return stockChartDataLength;
    }

    public int getStockChartDataLocation() {
        return stockChartDataLocation;
    }

    public int getStockChartLabelTextSize() {
        return stockChartLabelTextSize;
    }

    private int xAxisLabelCount = 0;

    /**
     * 0 until setXAxisLabelCount is called.
     */
    public int getXAxisLabelCount() {
        return xAxisLabelCount;
    }

    public boolean isDefaultChart() {
        return defaultChart;
    }

    /**
     * Phrased negatively, unlike the other flags: true means the feature is off.
     */
    public boolean isDisableLeadIndex() {
        return disableLeadIndex;
    }

    public boolean isEnableCallAuction() {
        return enableCallAuction;
    }

    public boolean isEnableClickChartChange() {
        return enableClickChartChange;
    }

    public boolean isEnableCrossLineStatisticsInfo() {
        return enableCrossLineStatisticsInfo;
    }

    public boolean isEnableForecastButton() {
        return enableForecastButton;
    }

    public boolean isEnableFullScreen() {
        return enableFullScreen;
    }

    public boolean isEnableGap() {
        PatchProxyResult support = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "08dd5aacd646d436500c2b3c428ee3a3", new Class[0], boolean.class);
        if (support.isSupported) {
            return (Boolean) support.result;
        }
        // Both must hold: the instance flag from setEnableGap and the stored KEY_NOTCH int, which
        // defaults to 1; storing any other number turns it off for every config at once.
        return enableGap && MmkvCache.getInt(KEY_NOTCH, 1) == 1;
    }

    public boolean isEnableHideMainTech() {
        return enableHideMainTech;
    }

    public boolean isEnableHistoryRealtime() {
        return enableHistoryRealtime;
    }

    public boolean isEnableLhb() {
        return enableLhb;
    }

    public boolean isEnableLongPress() {
        return enableLongPress;
    }

    public boolean isEnableMajorEvent() {
        return enableMajorEvent;
    }

    public boolean isEnableMinScaleLine() {
        return enableMinScaleLine;
    }

    public boolean isEnableNewestPriceLine() {
        return enableNewestPriceLine;
    }

    public boolean isEnableNts() {
        return enableNts;
    }

    public boolean isEnableOperationLayout() {
        return enableOperationLayout;
    }

    public boolean isEnableScale() {
        return enableScale;
    }

    /**
     * enableScroll is declared further down and defaults to true.
     */
    public boolean isEnableScroll() {
        return enableScroll;
    }

    public boolean isEnableShowAttachChart() {
        return enableShowAttachChart;
    }

    public boolean isEnableShowMainInfo() {
        return enableShowMainInfo;
    }

    public boolean isEnableShowPridaRen() {
        return enableShowPridaRen;
    }

    public boolean isEnableSimulateBS() {
        return enableSimulateBS;
    }

    public boolean isEnableThousandGear() {
        return enableThousandGear;
    }

    public boolean isKShapeStroke() {
        PatchProxyResult support = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "048949e41018920d365062ddcdc03436", new Class[0], boolean.class);
        if (support.isSupported) {
            return (Boolean) support.result;
        }
        String defaultKShape = DEFAULT_K_SHAPE;
        // Falls back to DEFAULT_K_SHAPE, which is K_SHAPE_STROKE, so with nothing stored this
        // returns true; storing K_SHAPE_FILL or any other string makes it false.
        String kShape = MmkvCache.getStringWithDefault(KEY_K_SHAPE, defaultKShape);
        return TextUtils.equals(K_SHAPE_STROKE, kShape);
    }

    public boolean isShowAttachInfo() {
        return enableShowAttachInfo;
    }

    private boolean enableScroll = true;


    /**
     * Writes the public mChartLeftContentPadding, so this and a direct assignment are
     * interchangeable.
     */
    public void setChartLeftContentPadding(float chartLeftContentPadding) {
        mChartLeftContentPadding = chartLeftContentPadding;
    }

    public void setChartRightContentPadding(float chartRightContentPadding) {
        mChartRightContentPadding = chartRightContentPadding;
    }

    /**
     * 设置副图高度
     */
    public void setCustomAttachChartHeight(int customAttachChartHeight) {
        // Pass -1 to go back to the computed height.
        attachChartHeight = customAttachChartHeight;
    }

    /**
     * 设置副图指标，不设置采用默认指标
     */
    public void setCustomAttachTechTypeList(List<IndicatorType> techTypeList) {
        // Stores the given list itself, not a copy, so later changes the caller makes to it show
        // through the getter.
        attachTechTypeList = techTypeList;
    }

    /**
     * 自定义复权，不设置采用默认复权
     */
    public void setCustomFuquanType(String fqType) {
        // Passing null makes getFuquanType read the stored preference again.
        customFqType = fqType;
    }

    /**
     * 设置主图高度
     */
    public void setCustomMainChartHeight(int mainChartHeight) {
        // Read by calculateStockChartHeight only when chartType is 1; -1 restores the computed
        // height.
        this.mainChartHeight = mainChartHeight;
    }

    /**
     * 设置主图指标，不设置采用默认指标
     */
    public void setCustomMainTechType(IndicatorType techType) {
        mainTechType = techType;
    }

    public void setDefaultChart(boolean defaultChart) {
        this.defaultChart = defaultChart;
    }

    public void setDisableLeadIndex(boolean disableLeadIndex) {
        this.disableLeadIndex = disableLeadIndex;
    }

    public void setEnableCallAuction(boolean enableCallAuction) {
        this.enableCallAuction = enableCallAuction;
    }

    public void setEnableClickChartChange(boolean enableClickChartChange) {
        this.enableClickChartChange = enableClickChartChange;
    }

    public void setEnableCrossLineStatisticsInfo(boolean enableCrossLineStatisticsInfo) {
        this.enableCrossLineStatisticsInfo = enableCrossLineStatisticsInfo;
    }

    public void setEnableCyq(boolean enableCyq) {
        this.enableCyq = enableCyq;
    }

    public void setEnableForecastButton(boolean enableForecastButton) {
        this.enableForecastButton = enableForecastButton;
    }

    public void setEnableFullScreen(boolean enableFullScreen) {
        this.enableFullScreen = enableFullScreen;
    }

    public void setEnableGap(boolean enableGap) {
        this.enableGap = enableGap;
    }

    public void setEnableHideMainTech(boolean enableHideMainTech) {
        this.enableHideMainTech = enableHideMainTech;
    }

    public void setEnableHistoryRealtime(boolean enableHistoryRealtime) {
        this.enableHistoryRealtime = enableHistoryRealtime;
    }

    public void setEnableLhb(boolean enableLhb) {
        this.enableLhb = enableLhb;
    }

    public void setEnableLongPress(boolean enableLongPress) {
        this.enableLongPress = enableLongPress;
    }

    public void setEnableMajorEvent(boolean enableMajorEvent) {
        this.enableMajorEvent = enableMajorEvent;
    }

    public void setEnableMinScaleLine(boolean enableMinScaleLine) {
        this.enableMinScaleLine = enableMinScaleLine;
    }

    public void setEnableNewestPriceLine(boolean enableNewestPriceLine) {
        this.enableNewestPriceLine = enableNewestPriceLine;
    }

    public void setEnableNts(boolean enableNts) {
        this.enableNts = enableNts;
    }

    public void setEnableOperationLayout(boolean enableOperationLayout) {
        this.enableOperationLayout = enableOperationLayout;
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public void setEnableShowAttachChart(boolean enableShowAttachChart) {
        this.enableShowAttachChart = enableShowAttachChart;
    }

    public void setEnableShowMainInfo(boolean enableShowMainInfo) {
        this.enableShowMainInfo = enableShowMainInfo;
    }

    public void setEnableShowPridaRen(boolean enableShowPridaRen) {
        this.enableShowPridaRen = enableShowPridaRen;
    }

    public void setEnableSimulateBS(boolean enableSimulateBS) {
        this.enableSimulateBS = enableSimulateBS;
    }

    public void setEnableThousandGear(boolean enableThousandGear) {
        this.enableThousandGear = enableThousandGear;
    }

    @Deprecated
    public void setKLineCount(int stockChartDataLength) {
        // Writes the same field as setStockChartDataLength.
        this.stockChartDataLength = stockChartDataLength;
    }

    public void setLeftAxisLabelCount(int leftYAxisLabelCount) {
        this.leftYAxisLabelCount = leftYAxisLabelCount;
    }

    public void setRealtimeMainInfoType(int realtimeMainInfoType) {
        this.realtimeMainInfoType = realtimeMainInfoType;
    }

    /**
     * Backs isShowAttachInfo, whose name differs from the field's.
     */
    public void setShowAttachInfo(boolean enableShowAttachInfo) {
        this.enableShowAttachInfo = enableShowAttachInfo;
    }

    public void setStockChartDataBeginDate(String stockChartDataBeginDate) {
        this.stockChartDataBeginDate = stockChartDataBeginDate;
    }

    public void setStockChartDataEndDate(String stockChartDataEndDate) {
        this.stockChartDataEndDate = stockChartDataEndDate;
    }

    public void setStockChartDataLength(int stockChartDataLength) {
        this.stockChartDataLength = stockChartDataLength;
    }

    public void setStockChartDataLocation(int stockChartDataLocation) {
        this.stockChartDataLocation = stockChartDataLocation;
    }

    public void setStockChartLabelTextSize(int stockChartLabelTextSize) {
        this.stockChartLabelTextSize = stockChartLabelTextSize;
    }

    public void setXAxisLabelCount(int xAxisLabelCount) {
        this.xAxisLabelCount = xAxisLabelCount;
    }
}
