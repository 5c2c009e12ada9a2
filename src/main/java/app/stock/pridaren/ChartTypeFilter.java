/*
 * Decides whether a comparison overlay may be drawn for a chart period of a given stock.
 * isChartAvailable is the entry point: it rejects missing or invalid comparison data and
 * unsupported markets, then requires isChartTypeVisible, and finally applies rules that depend on
 * how the main market pairs with the compared symbol's market or code. Each decision, including
 * the embedded tradable and chart-type lookups that use other classes' redirects, can be replaced
 * by a PatchProxy patch.
 */
package app.stock.pridaren;

import app.chart2.KlinePeriod;
import app.chartutil.KLineTypeChecks;
import app.chartutil.MmkvCache;
import app.chartutil.StockChartUtils;

import android.text.TextUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.tab.ChartTypeRegistry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 图表类型过滤器
 * <p>
 * 负责决定对比图表在各图表类型下的可见性/可用性
 * </p>
 */
public final class ChartTypeFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断指定图表类型是否可见
     *
     * @param type       图表周期类型
     * @param marketType 市场类型
     * @param code       股票代码
     * @return true 可见，false 不可见
     */
    public static boolean isChartTypeVisible(KlinePeriod type, MarketType marketType, String code) {
        // Without patches, returns false only for DayKBBI, or for Realtime on a US stock whose
        // us_type is not "4" while the cached intraday type is premarket, aftermarket or
        // all-session realtime; every other case returns true.
        Object[] objArr = {type, marketType, code};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, "8f0e721c8237049ae2e3ed95512a3fde", new Class[]{KlinePeriod.class, MarketType.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // May be null, in which case tradable is false and the cached intraday type is never read.
        SFStockObject stockObject = StockChartUtils.getStockObject(marketType, code);
        PatchProxyResult tradableResult = PatchProxy.proxy(new Object[]{marketType, stockObject}, null, StockChartUtils.changeQuickRedirect, true, "ddd2d4ec9554d617fad72bc4f79cb0a1", new Class[]{MarketType.class, SFStockObject.class}, Boolean.TYPE);
        // 美股且 us_type 不为 "4" 时成立
        boolean tradable = tradableResult.isSupported ? (Boolean) tradableResult.result : MarketType.us == marketType && stockObject != null && !TextUtils.equals("4", stockObject.us_type);
        if (type == KlinePeriod.Realtime && tradable) {
            // When nothing is cached the default name Realtime keeps chartType at Realtime, so the
            // period stays visible.
            String timeChartType = MmkvCache.getStringWithDefault("us_time_chart_type", "Realtime");
            KlinePeriod chartType = KlinePeriod.Realtime;
            PatchProxyResult chartTypeResult = PatchProxy.proxy(new Object[]{timeChartType}, null, ChartTypeRegistry.changeQuickRedirect, true, "76b59fecdb404fad336e7ebcd9448c81", new Class[]{String.class}, KlinePeriod.class);
            if (chartTypeResult.isSupported) {
                chartType = (KlinePeriod) chartTypeResult.result;
            } else {
                // 按枚举名查找缓存的分时类型，找不到时保持 Realtime
                LinkedHashMap<String, KlinePeriod> chartTypeMap = ChartTypeRegistry.chartTypeMap;
                Iterator<String> iterator = chartTypeMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Matches on the enum name of each value rather than on the map key; the first
                    // match in the map's insertion order wins.
                    if (chartTypeMap.get(key).name().equals(timeChartType)) {
                        chartType = chartTypeMap.get(key);
                        break;
                    }
                }
            }
            // For example a cached "Premarket_Realtime" that the registry maps hides the Realtime
            // period for this stock.
            if (chartType == KlinePeriod.Premarket_Realtime || chartType == KlinePeriod.Aftermarket_Realtime || chartType == KlinePeriod.All_Realtime) {
                return false;
            }
        } else if (type == KlinePeriod.DayKBBI) {
            return false;
        }
        return true;
    }

    /**
     * 判断指定图表类型在指定市场和股票下是否可进行对比
     *
     * @param type         图表周期类型
     * @param marketType   市场类型
     * @param code         股票代码
     * @param pridaRen 对比数据
     * @return true 可用，false 不可用
     */
    public static boolean isChartAvailable(KlinePeriod type, MarketType marketType, String code, PridaRenData pridaRen) {
        // Checks run in order: data validity, market support, period visibility, then the
        // pair-specific period rules; the first failing check returns false.
        Object[] objArr = {type, marketType, code, pridaRen};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, "6a212a0decd8372d62d1a120b1353894", new Class[]{KlinePeriod.class, MarketType.class, String.class, PridaRenData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null or invalid PridaRenData is never comparable.
        if (pridaRen == null || !pridaRen.isValid()) {
            return false;
        }
        if (!isSupportedMarket(marketType)) {
            return false;
        }
        if (isChartTypeVisible(type, marketType, code)) {
            boolean isTypeVisible;
            // This pairing rule has its own patch entry, so a patch can change it without touching
            // the earlier checks.
            PatchProxyResult compareResult = PatchProxy.proxy(new Object[]{type, marketType, code, pridaRen}, null, changeQuickRedirect, true, "02543d6917a2e8edb7cd5fc20123aa8b", new Class[]{KlinePeriod.class, MarketType.class, String.class, PridaRenData.class}, Boolean.TYPE);
            if (compareResult.isSupported) {
                isTypeVisible = (Boolean) compareResult.result;
            } else if (pridaRen.isValid()) {
                // A fund compared with a cn symbol, or a cn stock compared with a fund, allows
                // every period.
                if ((marketType != MarketType.fund || pridaRen.market != MarketType.cn) && (marketType != MarketType.cn || pridaRen.market != MarketType.fund)) {
                    // A global stock compared with DINIW, matched case-insensitively, allows only
                    // Year1, Year3 and day-like periods.
                    if (marketType == MarketType.global && "DINIW".equalsIgnoreCase(pridaRen.code)) {
                        isTypeVisible = type == KlinePeriod.Year1 || type == KlinePeriod.Year3 || KLineTypeChecks.isDayLikeType(type);
                    } else if (marketType != MarketType.gn && marketType != MarketType.cff && marketType != MarketType.spot || !"CHA50CFD".equalsIgnoreCase(pridaRen.code)) {
                        // Default rule: intraday periods need both symbols in the same market, so
                        // an hk stock against a us symbol on Realtime gives false here, while two
                        // hk symbols give true.
                        isTypeVisible = !((type == KlinePeriod.Realtime || type == KlinePeriod.RealtimeDay5 || KLineTypeChecks.isTimeType(type)) && marketType != pridaRen.market);
                    } else {
                        // Allows Realtime, RealtimeDay5, Year1, Year3 and day-like periods for
                        // that CHA50CFD pairing.
                        isTypeVisible = type == KlinePeriod.Realtime || type == KlinePeriod.RealtimeDay5 || type == KlinePeriod.Year1 || type == KlinePeriod.Year3 || KLineTypeChecks.isDayLikeType(type);
                    }
                } else {
                    isTypeVisible = true;
                }
            } else {
                isTypeVisible = false;
            }
            if (!isTypeVisible) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断当前市场是否支持图表对比功能
     *
     * @param marketType 市场类型
     * @return true 支持，false 不支持
     */
    public static boolean isSupportedMarket(MarketType marketType) {
        // Only these eight markets support comparison; any other value, including null, gives
        // false.
        return marketType == MarketType.cn || marketType == MarketType.hk || marketType == MarketType.us || marketType == MarketType.gn || marketType == MarketType.global || marketType == MarketType.cff || marketType == MarketType.spot || marketType == MarketType.fund;
    }
}
