/*
 * Reads and writes chart indicator selections kept in MmkvCache as JSON lists of strings, and
 * turns them into IndicatorType lists for the main chart, the secondary chart and the realtime
 * attach area. Each reader passes every stored string through mapDisplayNameToKey and
 * IndicatorType.valueOf. It falls back to a default array or to Volume when nothing usable is
 * stored, then narrows the result by market type, stock code and KlinePeriod ordinal.
 * getPanelIndicators and getIndicatorList pick their source list by period, and getNextIndicator
 * walks the full list to find an indicator not already shown. saveSecondaryShow picks its storage
 * key by the same period ordinals that getPanelIndicators reads by, and every method first calls
 * PatchProxy.proxy and returns its result instead whenever that result reports isSupported.
 */
package app.data;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.KLineTypeChecks;
import app.chartutil.MmkvCache;
import app.chartutil.StockTypeUtils;
import com.google.gson.reflect.TypeToken;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;
import net.dalneza.ClientHolder;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 指标配置工具类
 * <p>集中管理所有指标配置数据的读取和保存</p>
 */
public final class IndicatorConfig {
    /**
     * Passed to every PatchProxy.proxy call in this class; whenever a call's result reports
     * isSupported, the method returns that result and none of its own logic below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /* ==================== MMKV存储Keys ==================== */

    /**
     * 主图指标面板配置
     */
    private static final String MMKV_K_MAIN_PANEL = "key_k_main_panel_8.0";
    /**
     * 主图指标显示配置
     */
    private static final String MMKV_K_MAIN_SHOW = "key_k_main_show_8.0";
    /**
     * 副图指标面板配置
     */
    private static final String MMKV_K_SECONDARY_PANEL = "key_k_secondary_panel_10.0";
    /**
     * 副图指标显示配置
     */
    private static final String MMKV_K_SECONDARY_SHOW = "key_k_secondary_show_10.0";

    /**
     * 实时图指标面板配置
     */
    private static final String MMKV_REALTIME_PANEL = "key_realtime_panel_config_8.0";
    /**
     * Holds the attach-area selection as a JSON string list; saveSecondaryShow writes it for
     * KlinePeriod ordinals 1, 5, 10 and 11, and getPanelIndicators reads it back through
     * getRealtimeAttachSelected for the same ordinals.
     */
    private static final String MMKV_REALTIME_ATTACH_SELECTED = "key_realtime_attach_selected_8.0";

    /* ==================== 默认指标配置 ==================== */

    /**
     * 主图默认面板
     */
    public static final IndicatorType[] defaultMainIndicators = new IndicatorType[]{
            IndicatorType.Ma,
            IndicatorType.Boll,
            IndicatorType.BbiBoll,
            IndicatorType.Ema,
            IndicatorType.Ene,
            IndicatorType.Env,
            IndicatorType.BollBbi,
            IndicatorType.Sar,
            IndicatorType.Hidden,
    };

    /**
     * 副图默认面板
     */
    public final static IndicatorType[] defaultSecondaryIndicators = new IndicatorType[]{
            IndicatorType.Volume,
            IndicatorType.Amount,
            IndicatorType.OpenInterest,
            IndicatorType.Macd,
            IndicatorType.Kdj,
            IndicatorType.Kd,
            IndicatorType.Skdj,
            IndicatorType.Dma,
            IndicatorType.LargeNetVol,
            IndicatorType.ShareHolding,
            IndicatorType.RZRQ,
            IndicatorType.Psy,
            IndicatorType.Rsi,
            IndicatorType.Cci,
            IndicatorType.Roc,
            IndicatorType.Wr,
            IndicatorType.Wvad,
            IndicatorType.Bias,
            IndicatorType.Dmi,
            IndicatorType.Boll_Attach,
            IndicatorType.Ene_Attach,
            IndicatorType.Obv,
            IndicatorType.Trix,
            IndicatorType.Atr,
            IndicatorType.Mtm,
            IndicatorType.Asi,
            IndicatorType.Vr,
            IndicatorType.Cr,
            IndicatorType.ArBr,
            IndicatorType.Dpo,
            IndicatorType.Lon,
    };

    /**
     * Fallback for getRealtimePanel when nothing is stored; getRealtimeDefaultPanel,
     * getSpecialPanel and filterRealtimeBySettings all cut it down further, so this is the widest
     * realtime choice rather than what gets shown.
     */
    public final static IndicatorType[] defaultRealtimeIndicators = new IndicatorType[]{
            IndicatorType.Volume,
            IndicatorType.OpenInterest,
            IndicatorType.MoneyFlow,
            IndicatorType.AIRealtime,
            IndicatorType.Macd,
            IndicatorType.VolumeCompare,
            IndicatorType.Rsi,
            IndicatorType.VolRate,
            IndicatorType.LargeNetVol,
    };

    /* ==================== Public Methods ==================== */

    /**
     * 获取主图指标面板配置
     * <p>优先从MMKV读取用户配置,如果无配置则返回默认值</p>
     *
     * @return 主图指标类型列表
     */
    public static List<IndicatorType> getMainPanel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "44c143c9558d9e6f2670e8bd9bb1b907", new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A missing key gives a null string; the cacheData null check below covers the case where
        // parsing yields no list.
        String cache = MmkvCache.getStringWithDefault(MMKV_K_MAIN_PANEL, null);
        List<String> cacheData = ClientHolder.getSharedClient().fromJson(cache, new TypeToken<List<String>>() {
        }.getType());

        List<IndicatorType> panelIndicator = new ArrayList<>();
        if (cacheData != null) {
            for (String type : cacheData) {
                // Each string is mapped to an enum name first, so both display names such as "MA"
                // and raw constant names load; a string that is neither makes valueOf throw
                // IllegalArgumentException and aborts the whole read.
                IndicatorType indicatorType = IndicatorType.valueOf(mapDisplayNameToKey(type));
                panelIndicator.add(indicatorType);
            }
        }

        // An empty saved list is treated like no saved list, so this path never returns an empty
        // list; the caller gets a new ArrayList it can modify without touching the defaults array.
        if (panelIndicator.isEmpty()) {
            panelIndicator.addAll(Arrays.asList((defaultMainIndicators)));
        }

        return panelIndicator;
    }

    /**
     * 获取副图指标面板配置
     * <p>优先从MMKV读取用户配置,如果无配置则返回默认值</p>
     *
     * @return 副图指标类型列表
     */
    public static List<IndicatorType> getSecondaryPanel(KlinePeriod kPeriod, MarketType marketType, String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{kPeriod, marketType, code}, null, changeQuickRedirect, true, "635fcd2eaeb8c387223b944264fed82d", new Class[]{KlinePeriod.class, MarketType.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        String cache = MmkvCache.getStringWithDefault(MMKV_K_SECONDARY_PANEL, null);
        List<String> cacheData = ClientHolder.getSharedClient().fromJson(cache, new TypeToken<List<String>>() {
        }.getType());

        // Declared as ArrayList rather than List because removeUnsupported takes an ArrayList.
        ArrayList<IndicatorType> panelIndicator = new ArrayList<>();
        if (cacheData != null) {
            for (String type : cacheData) {
                IndicatorType indicatorType = IndicatorType.valueOf(mapDisplayNameToKey(type));
                panelIndicator.add(indicatorType);
            }
        }

        // With nothing saved, the default list is used; it is filtered like a saved one.
        if (panelIndicator.isEmpty()) {
            panelIndicator.addAll(Arrays.asList((defaultSecondaryIndicators)));
        }
        // 移除不支持的指标
        removeUnsupported(kPeriod, marketType, code, panelIndicator);

        // Unlike getMainPanel this can return an empty list, when every stored entry is removed as
        // unsupported for this period, market and code.
        return panelIndicator;
    }

    /**
     * 获取当前显示的主图指标
     *
     * @return 主图指标类型列表
     */
    public static List<IndicatorType> getMainShow() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "b893f617b06d43310a65f6d83efe9f2f", new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The panel is read first because both fallbacks below take its first entry; getMainPanel
        // falls back to defaultMainIndicators, so on its own path the list has an entry for
        // get(0).
        List<IndicatorType> panelIndicator = getMainPanel();

        String cache = MmkvCache.getStringWithDefault(MMKV_K_MAIN_SHOW, null);
        List<String> cacheData = ClientHolder.getSharedClient().fromJson(cache, new TypeToken<List<String>>() {
        }.getType());

        List<IndicatorType> mainShow = new ArrayList<>();
        // isListNotEmpty rather than a plain null check, so an empty stored array and a missing
        // key lead to the same fallback.
        if (ObjectPathUtils.isListNotEmpty(cacheData)) {
            for (String type : cacheData) {
                IndicatorType indicatorType = IndicatorType.valueOf(mapDisplayNameToKey(type));
                mainShow.add(indicatorType);
            }
        }

        // Nothing saved: the first panel entry is shown, which is Ma with the default panel.
        if (mainShow.isEmpty()) {
            mainShow.add(panelIndicator.get(0));
        }

        // 防止主图面板不包含主图显示里的指标
        boolean contain = false;
        // The check passes if any single shown entry is in the panel; e.g. show [Boll, Sar] with
        // panel [Ma, Boll] stays [Boll, Sar], while show [Sar] with panel [Ma, Boll] becomes [Ma].
        for (IndicatorType indicatorType : mainShow) {
            if (panelIndicator.contains(indicatorType)) {
                contain = true;
                break;
            }
        }
        if (!contain) {
            mainShow.clear();
            mainShow.add(panelIndicator.get(0));
        }

        return mainShow;
    }

    /**
     * 获取高亮显示的主图指标,也是默认主图指标
     *
     * @return 主图指标
     */
    public static IndicatorType getMainShowFirst() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "f2279ef2a34bf855169a5ad6a8743e76", new Class[0], IndicatorType.class);
        if (proxyResult.isSupported) {
            return (IndicatorType) proxyResult.result;
        }
        // getMainShow's own path leaves at least one entry in its list, so get(0) stays in range.
        return getMainShow().get(0);
    }

    /**
     * 保存主图显示的指标
     *
     * @param indicatorTypes 指标类型列表
     */
    public static void saveMainShow(List<IndicatorType> indicatorTypes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{indicatorTypes}, null, changeQuickRedirect, true, "e9999d05b2517301e58c8c7d7e97b790", new Class[]{List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // A null or empty list is ignored, leaving the stored selection as it was rather than
        // clearing it.
        if (ObjectPathUtils.isListEmpty(indicatorTypes)) {
            return;
        }

        List<String> indicatorIds = new ArrayList<>();
        for (IndicatorType indicatorType : indicatorTypes) {
            // The label is stored, and readers map it back through mapDisplayNameToKey and
            // valueOf, so each label must be a mapped display name or equal its constant name for
            // the value to load again.
            indicatorIds.add(indicatorType.label);
        }
        String json = ClientHolder.getSharedClient().toJson(indicatorIds);
        MmkvCache.putString(MMKV_K_MAIN_SHOW,json);
    }

    /**
     * 保存用户在相应的K线图中，选择的要显示的指标
     *
     * @param kPeriod 对应的K线周期
     * @param indicatorTypes 要显示的指标
     */
    public static void saveSecondaryShow(KlinePeriod kPeriod, List<IndicatorType> indicatorTypes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{kPeriod, indicatorTypes}, null, changeQuickRedirect, true, "b631857e9efa4bc3da0edb5dee35ba9c", new Class[]{KlinePeriod.class, List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // As in saveMainShow, an empty list writes nothing.
        if (ObjectPathUtils.isListEmpty(indicatorTypes)) {
            return;
        }

        List<String> indicatorIds = new ArrayList<>();
        for (IndicatorType indicatorType : indicatorTypes) {
            indicatorIds.add(indicatorType.label);
        }
        String json;
        String key;
        // 按KlinePeriod的序号区分分时类周期
        switch (kPeriod.ordinal()) {
            // These four ordinals must match the ones getPanelIndicators reads
            // MMKV_REALTIME_ATTACH_SELECTED for; reordering KlinePeriod constants would change
            // which key a period writes to.
            case 1:
            case 5:
            case 10:
            case 11:
                json = ClientHolder.getSharedClient().toJson(indicatorIds);
                key = MMKV_REALTIME_ATTACH_SELECTED;
                break;
            // Every other period shares one saved secondary selection, whichever period saved it.
            default:
                json = ClientHolder.getSharedClient().toJson(indicatorIds);
                key = MMKV_K_SECONDARY_SHOW;
        }
        // Both branches serialize the labels the same way; only the key differs.
        MmkvCache.putString(key,json);
    }

    /**
     * 获取相应分时图或k线图中要显示的指标<br>
     *
     * @param kPeriod 周期
     * @param marketType 市场类型
     * @param code 股票代码
     *
     * @return 指标类型
     */
    public static List<IndicatorType> getPanelIndicators(KlinePeriod kPeriod, MarketType marketType, String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{kPeriod, marketType, code}, null, changeQuickRedirect, true, "01ffeb02063c40dfc8c0c2a7c04881eb", new Class[]{KlinePeriod.class, MarketType.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Collects the saved selection filtered by what the period and market allow, kept in the
        // saved order rather than the panel order.
        List<IndicatorType> currentIndicators = new ArrayList<>();

        // 按KlinePeriod的序号分支
        switch (kPeriod.ordinal()) {
            // The attach selection survives only where filterRealtimeBySettings allows it for this
            // market and code; e.g. saved [Volume, MoneyFlow] with MoneyFlow removed by the market
            // filter gives [Volume].
            case 1:
                List<IndicatorType> panelIndicators = getRealtimeAttachSelected();
                List<IndicatorType> realTimeIndicators = filterRealtimeBySettings(marketType, code);
                for (IndicatorType indicatorType : panelIndicators) {
                    if (realTimeIndicators.contains(indicatorType)) {
                        currentIndicators.add(indicatorType);
                    }
                }
                // Volume is added as the fallback without checking it against the allowed list, so
                // this branch never returns an empty list.
                if (currentIndicators.isEmpty()) {
                    currentIndicators.add(IndicatorType.Volume);
                }
                return currentIndicators;
            // Same intersection, but against getSpecialPanel, which depends only on marketType, so
            // code plays no part here.
            case 5:
                panelIndicators = getRealtimeAttachSelected();
                realTimeIndicators = getSpecialPanel(marketType);
                for (IndicatorType indicatorType : panelIndicators) {
                    if (realTimeIndicators.contains(indicatorType)) {
                        currentIndicators.add(indicatorType);
                    }
                }
                if (currentIndicators.isEmpty()) {
                    currentIndicators.add(IndicatorType.Volume);
                }
                return currentIndicators;
            // Both ordinals use the Volume/Macd panel, which ignores market and code.
            case 10:
            case 11:
                panelIndicators = getRealtimeAttachSelected();
                realTimeIndicators = getRealtimeDefaultPanel();
                for (IndicatorType indicatorType : panelIndicators) {
                    if (realTimeIndicators.contains(indicatorType)) {
                        currentIndicators.add(indicatorType);
                    }
                }
                if (currentIndicators.isEmpty()) {
                    currentIndicators.add(IndicatorType.Volume);
                }
                return currentIndicators;
            // All other periods read the secondary selection instead of the attach selection.
            default:
                // A second proxy call with its own id can supply the shown list directly; only
                // when it is not supported is the list read from MMKV_K_SECONDARY_SHOW below.
                PatchProxyResult showResult = PatchProxy.proxy(new Object[]{kPeriod, marketType, code}, null, changeQuickRedirect, true, "da79e722b66113c28f5381f43259288e", new Class[]{KlinePeriod.class, MarketType.class, String.class}, List.class);
                List<IndicatorType> indicatorTypes;
                if (showResult.isSupported) {
                    indicatorTypes = (List) showResult.result;
                } else {
                    String json = MmkvCache.getStringWithDefault(MMKV_K_SECONDARY_SHOW, null);
                    // A missing or empty value is replaced by a one-item JSON array, so an unset
                    // selection behaves as ["Volume"].
                    if (TextUtils.isEmpty(json)) {
                        json = ClientHolder.getSharedClient().toJson(new String[]{"Volume"});
                    }

                    // The list type for parsing comes from StringListHolder rather than an inline
                    // TypeToken.
                    StringListHolder numberFormatUtils = new StringListHolder();
                    Type type = numberFormatUtils.getType();
                    List<String> secondaryIndicator = ClientHolder.getSharedClient().fromJson(json, type);
                    ArrayList<IndicatorType> secondaryShow = new ArrayList<>();
                    if (secondaryIndicator != null) {
                        for (String key : secondaryIndicator) {
                            IndicatorType indicatorType = IndicatorType.valueOf(mapDisplayNameToKey(key));
                            secondaryShow.add(indicatorType);
                        }
                    }

                    // Unsupported entries go before the Volume fallback, so a selection made only
                    // of LargeNetVol for a market that is not a CN equity ends as [Volume].
                    removeUnsupported(kPeriod, marketType, code, secondaryShow);
                    if (secondaryShow.isEmpty()) {
                        secondaryShow.add(IndicatorType.Volume);
                    }
                    indicatorTypes = secondaryShow;
                }
                // The shown list is intersected with the filtered secondary panel, keeping the
                // shown order; entries no longer in the panel drop out here.
                panelIndicators = getSecondaryPanel(kPeriod, marketType, code);
                for (IndicatorType indicatorType : indicatorTypes) {
                    if (panelIndicators.contains(indicatorType)) {
                        currentIndicators.add(indicatorType);
                    }
                }
                // This second fallback covers a proxy-supplied list or a panel that shares nothing
                // with the selection.
                if (currentIndicators.isEmpty()) {
                    currentIndicators.add(IndicatorType.Volume);
                }

                return currentIndicators;
        }
    }

    /**
     * 获取下一个指标
     */
    public static IndicatorType getNextIndicator(IndicatorType currentIndicatorType, KlinePeriod kPeriod, MarketType marketType, String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{kPeriod, currentIndicatorType, marketType, code}, null, changeQuickRedirect, true, "e9c4dcc8d9784b2cf0b62cc5a4d1a74f", new Class[]{KlinePeriod.class, IndicatorType.class, MarketType.class, String.class}, IndicatorType.class);
        if (proxyResult.isSupported) {
            return (IndicatorType) proxyResult.result;
        }
        // Both lists are rebuilt from storage on every call, including each recursive call below.
        List<IndicatorType> allIndicators = getIndicatorList(kPeriod, marketType, code);
        List<IndicatorType> currentIndicatorTypes = getPanelIndicators(kPeriod, marketType, code);
        // When both lists are the same size there is taken to be nothing left to switch to, so the
        // current indicator is returned; the comparison is by size only.
        if (allIndicators.size() == currentIndicatorTypes.size()) {
            return currentIndicatorType;
        }
        // An indicator missing from allIndicators gives indexOf -1, so the search starts at index
        // 0; stepping past the end wraps to 0.
        int indexNext = allIndicators.indexOf(currentIndicatorType) + 1;
        if (indexNext >= allIndicators.size()) {
            indexNext = 0;
        }
        IndicatorType next = allIndicators.get(indexNext);
        // Already-shown candidates are skipped by recursing from them; e.g. all [Volume, Macd,
        // Rsi], shown [Volume, Macd], current Volume: index 1 is Macd, which is shown, so the call
        // repeats from Macd and returns Rsi.
        if (currentIndicatorTypes.contains(next)) {
            return getNextIndicator(next, kPeriod, marketType, code);
        }
        return next;
    }

    /**
     * 获得所有指标列表
     */
    public static List<IndicatorType> getIndicatorList(KlinePeriod kPeriod, MarketType marketType, String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{kPeriod, marketType, code}, null, changeQuickRedirect, true, "13933144678e27e87067c28c44b759cb", new Class[]{KlinePeriod.class, MarketType.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // 按KlinePeriod的序号分支
        switch (kPeriod.ordinal()) {
            // The ordinal groups mirror getPanelIndicators, so the list getNextIndicator cycles
            // through is the same one the shown list is filtered against.
            case 1:
                return filterRealtimeBySettings(marketType, code);
            case 5:
                return getSpecialPanel(marketType);
            // These ordinals return the same call as default, so adding or removing one here
            // changes nothing.
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 24:
            case 25:
            case 26:
            case 27:
                return getSecondaryPanel(kPeriod, marketType, code);
            case 10:
            case 11:
                return getRealtimeDefaultPanel();
            default:
                return getSecondaryPanel(kPeriod, marketType, code);
        }
    }

    /**
     * 将指标显示名称映射为IndicatorType的枚举名
     */
    public static String mapDisplayNameToKey(String displayName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{displayName}, null, changeQuickRedirect, true, "b93935a206c3bab27f397a75b9a8f8d8", new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Comparison is exact and case-sensitive: "ma" matches nothing and reaches valueOf
        // unchanged, while a constant name such as "Ma" passes through at the end.
        if (TextUtils.equals(displayName, "MA")) {
            return "Ma";
        }
        if (TextUtils.equals(displayName, "EXPMA")) {
            return "Ema";
        }
        if (TextUtils.equals(displayName, "BOLL")) {
            return "Boll";
        }
        if (TextUtils.equals(displayName, "BBI")) {
            return "BollBbi";
        }
        if (TextUtils.equals(displayName, "ENE")) {
            return "Ene";
        }
        if (TextUtils.equals(displayName, "BBIBOLL")) {
            return "BbiBoll";
        }
        if (TextUtils.equals(displayName, "ENV")) {
            return "Env";
        }
        if (TextUtils.equals(displayName, "SAR")) {
            return "Sar";
        }
        if (TextUtils.equals(displayName, "不显示指标")) {
            return "Hidden";
        }
        // This name and "分时量" below both map to Volume, so either stored form reads back as the
        // same constant.
        if (TextUtils.equals(displayName, "成交量")) {
            return "Volume";
        }
        if (TextUtils.equals(displayName, "成交额")) {
            return "Amount";
        }
        if (TextUtils.equals(displayName, "分时量")) {
            return "Volume";
        }
        if (TextUtils.equals(displayName, "持仓量")) {
            return "OpenInterest";
        }
        if (TextUtils.equals(displayName, "MACD")) {
            return "Macd";
        }
        if (TextUtils.equals(displayName, "KDJ")) {
            return "Kdj";
        }
        if (TextUtils.equals(displayName, "KD")) {
            return "Kd";
        }
        if (TextUtils.equals(displayName, "SKDJ")) {
            return "Skdj";
        }
        if (TextUtils.equals(displayName, "DMA")) {
            return "Dma";
        }
        if (TextUtils.equals(displayName, "大单净量")) {
            return "LargeNetVol";
        }
        if (TextUtils.equals(displayName, "沪深股通")) {
            return "ShareHolding";
        }
        if (TextUtils.equals(displayName, "融资净买")) {
            return "RZRQ";
        }
        if (TextUtils.equals(displayName, "PSY")) {
            return "Psy";
        }
        if (TextUtils.equals(displayName, "RSI")) {
            return "Rsi";
        }
        if (TextUtils.equals(displayName, "CCI")) {
            return "Cci";
        }
        if (TextUtils.equals(displayName, "ROC")) {
            return "Roc";
        }
        if (TextUtils.equals(displayName, "WR")) {
            return "Wr";
        }
        if (TextUtils.equals(displayName, "WVAD")) {
            return "Wvad";
        }
        if (TextUtils.equals(displayName, "BIAS")) {
            return "Bias";
        }
        if (TextUtils.equals(displayName, "DMI")) {
            return "Dmi";
        }
        if (TextUtils.equals(displayName, "OBV")) {
            return "Obv";
        }
        if (TextUtils.equals(displayName, "AI分时")) {
            return "AIRealtime";
        }
        if (TextUtils.equals(displayName, "量比")) {
            return "VolRate";
        }
        if (TextUtils.equals(displayName, "大单净量")) {
            return "LargeNetVol";
        }
        if (TextUtils.equals(displayName, "资金博弈")) {
            return "MoneyFlow";
        }
        if (TextUtils.equals(displayName, "TRIX")) {
            return "Trix";
        }
        if (TextUtils.equals(displayName, "ATR")) {
            return "Atr";
        }
        if (TextUtils.equals(displayName, "MTM")) {
            return "Mtm";
        }
        if (TextUtils.equals(displayName, "VR")) {
            return "Vr";
        }
        if (TextUtils.equals(displayName, "CR")) {
            return "Cr";
        }
        if (TextUtils.equals(displayName, "ARBR")) {
            return "ArBr";
        }
        if (TextUtils.equals(displayName, "ASI")) {
            return "Asi";
        }
        if (TextUtils.equals(displayName, "DPO")) {
            return "Dpo";
        }
        if (TextUtils.equals(displayName, "LON")) {
            return "Lon";
        }
        if (TextUtils.equals(displayName, "北向资金净买")) {
            return "HSGTCapital";
        }
        if (TextUtils.equals(displayName, "成交对比")) {
            return "VolumeCompare";
        }
        // Attach variants have their own constants; "BOLL" maps to Boll while "BOLL_Attach" maps
        // to Boll_Attach.
        if (TextUtils.equals(displayName, "BOLL_Attach")) {
            return "Boll_Attach";
        }
        if (TextUtils.equals(displayName, "ENE_Attach")) {
            return "Ene_Attach";
        }
        // Anything unmatched is returned as is, which lets stored enum names go straight to
        // valueOf; null stays null, and valueOf then throws NullPointerException.
        return displayName;
    }

    /**
     * 从MMKV读取实时图指标面板配置
     */
    public static List<IndicatorType> getRealtimePanel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "d0ddde4e647b14bc2bca34e9e490f45b", new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // No method in this class writes MMKV_REALTIME_PANEL; it is only read here.
        String cache = MmkvCache.getStringWithDefault(MMKV_REALTIME_PANEL, null);
        List<String> cacheData = ClientHolder.getSharedClient().fromJson(cache, new TypeToken<List<String>>() {
        }.getType());

        List<IndicatorType> panelIndicator = new ArrayList<>();
        if (cacheData != null) {
            for (String type : cacheData) {
                IndicatorType indicatorType = IndicatorType.valueOf(mapDisplayNameToKey(type));
                panelIndicator.add(indicatorType);
            }
        }

        // An empty stored list falls back to every realtime default; each call returns a new
        // ArrayList, which retainIn and filterRealtimeBySettings then change in place without
        // affecting storage.
        if (panelIndicator.isEmpty()) {
            panelIndicator.addAll(Arrays.asList((defaultRealtimeIndicators)));
        }

        return panelIndicator;
    }

    /**
     * Reads the saved attach-area selection written by saveSecondaryShow for the realtime-type
     * periods; a missing, empty or empty-array value gives [Volume], so the result has at least
     * one entry.
     */
    public static List<IndicatorType> getRealtimeAttachSelected(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "a31020547e6686c7aef1c095b378a0be", new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        String json = MmkvCache.getStringWithDefault(MMKV_REALTIME_ATTACH_SELECTED, null);
        List<IndicatorType>  currentIndicatorTypes= new ArrayList<>();
        if(TextUtils.isEmpty(json)){
            currentIndicatorTypes.add(IndicatorType.Volume);
        }else{
            TypeToken<List<String>> type = new TypeToken<List<String>>() {
            };
            List<String> cacheData = ClientHolder.getSharedClient().fromJson(json,type.getType());
            if(ObjectPathUtils.isListNotEmpty(cacheData)){
                for (String typeT : cacheData) {
                    IndicatorType indicatorType = IndicatorType.valueOf(mapDisplayNameToKey(typeT));
                    currentIndicatorTypes.add(indicatorType);
                }
            }
        }
        // Also covers a stored value that parsed to null or to an empty array.
        if (currentIndicatorTypes.isEmpty()) {
            currentIndicatorTypes.add(IndicatorType.Volume);
        }

        return currentIndicatorTypes;
    }

    /**
     * 获得实时图默认显示的指标
     */
    public static List<IndicatorType> getRealtimeDefaultPanel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "a93bc7c08c740a24b1003f6420e0416c", new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Starts from the stored realtime panel so the stored order is kept; e.g. stored [Macd,
        // MoneyFlow, Volume] becomes [Macd, Volume], and a stored panel holding neither gives an
        // empty list.
        List<IndicatorType> pannels = getRealtimePanel();
        final List<IndicatorType> defines = Arrays.asList(new IndicatorType[]{
                IndicatorType.Volume,
                IndicatorType.Macd,
        });
        retainIn(pannels, defines);
        return pannels;
    }

    /**
     * Narrows the stored realtime panel to a fixed set per MarketType ordinal group, keeping
     * stored order; ordinals outside the listed groups get the panel unfiltered.
     */
    public static List<IndicatorType> getSpecialPanel(MarketType marketType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{marketType}, null, changeQuickRedirect, true, "628d97021941d06a7c8337ba1f19cc47", new Class[]{MarketType.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<IndicatorType> pannels = getRealtimePanel();
        final List<IndicatorType> defines;
        // 按MarketType的序号分组
        switch (marketType.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
                defines = Arrays.asList(
                        IndicatorType.Volume,
                        IndicatorType.Macd
                );
                break;
            // This group allows only Macd, so Volume is dropped too.
            case 3:
            case 14:
            case 19:
                defines = Collections.singletonList(IndicatorType.Macd);
                break;
            // The only group that keeps OpenInterest.
            case 5:
            case 6:
            case 7:
            case 8:
                defines = Arrays.asList(
                        IndicatorType.Volume,
                        IndicatorType.OpenInterest,
                        IndicatorType.Macd
                );
                break;
            default:
                // Returned without retainIn, so every stored realtime indicator is kept.
                return pannels;
        }

        retainIn(pannels, defines);
        return pannels;
    }

    /**
     * 过滤保留定义的实时图指标
     *
     * @param pannels 实时图支持的所有指标面板
     * @param defines 实时图应该显示的指标面板
     */
    public static void retainIn(List<IndicatorType> pannels, List<IndicatorType> defines) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pannels, defines}, null, changeQuickRedirect, true, "b12279c36fc094b2ef333caeb33815e5", new Class[]{List.class, List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The index advances only when an entry is kept, because remove(i) shifts the next entry
        // into slot i; e.g. [Volume, MoneyFlow, Macd] with defines [Volume, Macd]: i=0 kept, i=1
        // removes MoneyFlow, Macd moves to 1 and is kept.
        int i = 0;
        while (i < pannels.size()) {
            if (!defines.contains(pannels.get(i))) {
                pannels.remove(i);
                continue;
            }
            i++;
        }
    }

    /**
     * 按市场类型和代码过滤实时图支持的指标
     */
    public static List<IndicatorType> filterRealtimeBySettings(MarketType marketType, String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{marketType, code}, null, changeQuickRedirect, true, "e7fdb3004864c3c5b1f97fcdaa7dc88a", new Class[]{MarketType.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Removes entries from a fresh copy of the realtime panel by MarketType ordinal; branches
        // that break also lose OpenInterest after the switch, branches that return skip that step.
        List<IndicatorType> pannels = getRealtimePanel();
        // 按MarketType的序号分组
        switch (marketType.ordinal()) {
            case 0:
                // A CN equity loses only HSGTCapital, plus AIRealtime and LargeNetVol for a
                // Beijing stock; the break then leads to the OpenInterest removal after the
                // switch.
                if (StockTypeUtils.isCnEquity(marketType, code)) {
                    boolean isBeijing = StockTypeUtils.isBeijingStock(marketType, code);
                    pannels.remove(IndicatorType.HSGTCapital);
                    if (isBeijing) {
                        pannels.remove(IndicatorType.AIRealtime);
                        pannels.remove(IndicatorType.LargeNetVol);
                    }
                    break;
                }
                // 判断是否为A股指数
                PatchProxyResult indexResult = PatchProxy.proxy(new Object[]{marketType, code}, null, StockTypeUtils.changeQuickRedirect, true, "3470fe4199fbb60737edbbf88afd8e82", new Class[]{MarketType.class, String.class}, boolean.class);
                // code is dereferenced only when marketType is cn and isIndex holds.
                boolean isIndex = indexResult.isSupported ? ((Boolean) indexResult.result).booleanValue()
                        : marketType == MarketType.cn && StockTypeUtils.isIndex(marketType, code) && code.startsWith("si");
                // Ordinal 0 codes that are not CN equities lose OpenInterest, AIRealtime,
                // LargeNetVol and HSGTCapital here, and VolRate as well when isIndex holds.
                pannels.remove(IndicatorType.OpenInterest);
                pannels.remove(IndicatorType.AIRealtime);
                if (isIndex) {
                    pannels.remove(IndicatorType.VolRate);
                }
                pannels.remove(IndicatorType.LargeNetVol);
                pannels.remove(IndicatorType.HSGTCapital);
                if (StockTypeUtils.isPlate(marketType, code)) {
                    pannels.remove(IndicatorType.HSGTCapital);
                }
                return pannels;
            // These ordinals break rather than return, so OpenInterest is removed after the switch
            // as well.
            case 1:
            case 2:
                pannels.remove(IndicatorType.MoneyFlow);
                pannels.remove(IndicatorType.HSGTCapital);
                pannels.remove(IndicatorType.AIRealtime);
                pannels.remove(IndicatorType.LargeNetVol);
                break;
            // This group removes the most entries, VolumeCompare and OpenInterest included, but
            // keeps VolRate.
            case 3:
            case 12:
            case 14:
            case 19:
                pannels.remove(IndicatorType.OpenInterest);
                pannels.remove(IndicatorType.MoneyFlow);
                pannels.remove(IndicatorType.HSGTCapital);
                pannels.remove(IndicatorType.AIRealtime);
                pannels.remove(IndicatorType.LargeNetVol);
                pannels.remove(IndicatorType.HSGTCapital);
                pannels.remove(IndicatorType.VolumeCompare);
                return pannels;
            case 4:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
                // This group drops OpenInterest and then shares the removals of the next group;
                // ordinals 5 to 8 enter below that point and keep OpenInterest.
                pannels.remove(IndicatorType.OpenInterest);
                // fall through
            case 5:
            case 6:
            case 7:
            case 8:
                pannels.remove(IndicatorType.MoneyFlow);
                pannels.remove(IndicatorType.HSGTCapital);
                pannels.remove(IndicatorType.AIRealtime);
                pannels.remove(IndicatorType.VolRate);
                pannels.remove(IndicatorType.LargeNetVol);
                pannels.remove(IndicatorType.HSGTCapital);
                pannels.remove(IndicatorType.VolumeCompare);
                return pannels;
            // Unlisted ordinals get the stored panel with nothing removed.
            default:
                return pannels;
        }

        // Reached only through the break in the ordinal 0 CN-equity case and from ordinals 1 and
        // 2.
        pannels.remove(IndicatorType.OpenInterest);
        return pannels;
    }

    /**
     * Removes every occurrence of target: List.remove(Object) drops only the first match, so the
     * loop repeats until contains fails; e.g. [Macd, Kdj, Macd] without Macd becomes [Kdj].
     */
    public static void removeIndicator(ArrayList<IndicatorType> main, IndicatorType target) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{main, target}, null, changeQuickRedirect, true, "697bfa55638cdc69f8cfdd69cebeff16", new Class[]{List.class, IndicatorType.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        while (main.contains(target)) {
            main.remove(target);
        }
    }


    /**
     * Filters a secondary list in place by three independent rules, each applied through
     * removeIndicator so duplicates go as well.
     */
    public static void removeUnsupported(KlinePeriod klinePeriod, MarketType marketType, String code, ArrayList<IndicatorType> mainSecondaryIndicators) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{klinePeriod, mainSecondaryIndicators, marketType, code}, null, changeQuickRedirect, true, "d8abccb30ae1a627a6df9d65f09b9c3a", new Class[]{KlinePeriod.class, List.class, MarketType.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // LargeNetVol stays only for CN equities that are not Beijing stocks.
        if (!StockTypeUtils.isCnEquity(marketType, code) || StockTypeUtils.isBeijingStock(marketType, code)) {
            removeIndicator(mainSecondaryIndicators, IndicatorType.LargeNetVol);
        }
        // ShareHolding and RZRQ need both a CN equity or plate and a period for which
        // KLineTypeChecks.isLineType holds; failing either removes them.
        if ((!StockTypeUtils.isCnEquity(marketType, code) && !StockTypeUtils.isPlate(marketType, code)) || !KLineTypeChecks.isLineType(klinePeriod)) {
            removeIndicator(mainSecondaryIndicators, IndicatorType.ShareHolding);
            removeIndicator(mainSecondaryIndicators, IndicatorType.RZRQ);
        }
        // OpenInterest stays only for the global, gn and cff market types, even if it was stored
        // for another market.
        if (marketType != MarketType.global && marketType != MarketType.gn && marketType != MarketType.cff) {
            removeIndicator(mainSecondaryIndicators, IndicatorType.OpenInterest);
        }
    }

    /**
     * Rewrites selected in place to the entries of all that also appear in selected, in the order
     * of all and without duplicates; e.g. all [Ma, Boll, Ema], selected [Ema, Ma, Ma, Sar] becomes
     * [Ma, Ema].
     */
    public static void intersectInto(List<IndicatorType> all, List<IndicatorType> selected) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{all, selected}, null, changeQuickRedirect, true, "13e244652a01a69101fabf702b438f46", new Class[]{List.class, List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Collected in a separate list first because the inner loop reads selected, which must not
        // change until the scan ends.
        List<IndicatorType> retain = new ArrayList<>(selected.size());
        for (IndicatorType a : all) {
            for (IndicatorType s : selected) {
                // Enum constants are singletons, so == matches as equals would; the contains check
                // keeps a constant repeated in either list from being added twice.
                if (a == s && !retain.contains(a)) {
                    retain.add(a);
                }
            }
        }
        selected.clear();
        selected.addAll(retain);
    }

}
