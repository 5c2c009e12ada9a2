/*
 * Maps fixed text labels of chart tabs to KlinePeriod values, and resolves the label stored under
 * the CHART_TAB_TYPE key of MmkvCache. A static LinkedHashMap, filled once when the class loads,
 * holds the labels in put order. getCurrentChartType reads the stored label, with a default, and
 * passes it to getChartType, which looks for an exact match. Each method first hands the call to
 * Robust's PatchProxy, and returns the patch result when isSupported is true.
 */
package cn.com.galvevio.finance.stockchart.ui.component.tab;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.KlinePeriod;

import app.chartutil.MmkvCache;

import java.util.LinkedHashMap;

/**
 * K线周期类型注册类
 */

public final class ChartTypeRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and static, so every instance and caller shares this one map; LinkedHashMap keeps
     * keySet iteration in the order of the puts below.
     */
    public static final LinkedHashMap<String, KlinePeriod> chartTypeMap = new LinkedHashMap<>();
    static {
        // All keys below are distinct, so no put replaces an earlier one.
        chartTypeMap.put("分时", KlinePeriod.Realtime);
        chartTypeMap.put("盘前", KlinePeriod.Premarket_Realtime);
        chartTypeMap.put("盘后", KlinePeriod.Aftermarket_Realtime);
        chartTypeMap.put("全部", KlinePeriod.All_Realtime);
        chartTypeMap.put("五日", KlinePeriod.RealtimeDay5);

        chartTypeMap.put("B/S", KlinePeriod.DayKBBI);
        chartTypeMap.put("日K", KlinePeriod.DayK);
        chartTypeMap.put("周K", KlinePeriod.WeekK);
        chartTypeMap.put("月K", KlinePeriod.MonthK);
        chartTypeMap.put("季K", KlinePeriod.QuarterK);
        chartTypeMap.put("年K", KlinePeriod.YearK);
        chartTypeMap.put("1分", KlinePeriod.Minute1);
        chartTypeMap.put("5分", KlinePeriod.Minute5);
        chartTypeMap.put("15分", KlinePeriod.Minute15);
        chartTypeMap.put("30分", KlinePeriod.Minute30);
        chartTypeMap.put("60分", KlinePeriod.Minute60);
        chartTypeMap.put("120分", KlinePeriod.Minute120);
        chartTypeMap.put("240分", KlinePeriod.Minute240);
        chartTypeMap.put("1年", KlinePeriod.Year1);
        chartTypeMap.put("3年", KlinePeriod.Year3);
        chartTypeMap.put("3分", KlinePeriod.Minute3);
        chartTypeMap.put("10分", KlinePeriod.Minute10);
        chartTypeMap.put("90分", KlinePeriod.Minute90);
        chartTypeMap.put("180分", KlinePeriod.Minute180);
    }

    // Reads the stored tab name and maps it to its chart type.
    public KlinePeriod getCurrentChartType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5804dd6d301c83d854177d9ed04c7b8b", new Class[0], KlinePeriod.class);
        if (proxyResult.isSupported) {
            return (KlinePeriod) proxyResult.result;
        }
        // With nothing stored, the default label resolves to KlinePeriod.Realtime, the first
        // entry.
        String typeName = MmkvCache.getStringWithDefault("CHART_TAB_TYPE", "分时");
        return getChartType(typeName);
    }

    // Unknown names fall back to the realtime chart type.
    public static KlinePeriod getChartType(String typeName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{typeName}, null, changeQuickRedirect, true, "2e24a28dfb145cefb82cde17fb014159", new Class[]{String.class}, KlinePeriod.class);
        if (proxyResult.isSupported) {
            return (KlinePeriod) proxyResult.result;
        }
        // Linear scan with TextUtils.equals, which is null-safe; for example "日K" returns DayK,
        // while null or an unlisted label such as "2分" reaches the Realtime return.
        for (String key : chartTypeMap.keySet()) {
            if (TextUtils.equals(typeName, key)) {
                return chartTypeMap.get(key);
            }
        }
        return KlinePeriod.Realtime;
    }
}
