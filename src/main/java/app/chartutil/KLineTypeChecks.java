/*
 * Classifies a KlinePeriod into chart families. Three checks delegate directly to ChartDataHelper:
 * isLineType to isMinuteType, isTimeType to isSpecialPeriod and isWeekType to isWeekType. The rest
 * combine them: isDayLikeType is a line type other than DayKBBI, isVisibleType is time or line,
 * and isKLineType is time or day-like. Each method defers to PatchProxy first when it reports
 * isSupported.
 */
package app.chartutil;

import app.chart2.ChartDataHelper;
import app.chart2.KlinePeriod;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * KLine 周期的类型判定工具。
 */
public final class KLineTypeChecks {

    public static boolean isLineType(KlinePeriod period) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{period}, null, changeQuickRedirect, true, "6e24c76cae302b1514d58b164c00d43c", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        if (_robustPR.isSupported) {
            return ((Boolean) _robustPR.result).booleanValue();
        }
        return ChartDataHelper.isMinuteType(period);
    }

    public static boolean isDayLikeType(KlinePeriod period) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{period, new Byte((byte) 0)}, null, changeQuickRedirect, true, "f22bfe79c24d95ee1bf13d197da26b14", new Class[]{KlinePeriod.class, Boolean.TYPE}, Boolean.TYPE);
        if (_robustPR.isSupported) {
            return ((Boolean) _robustPR.result).booleanValue();
        }
        // DayKBBI is the only period removed; any other period for which isMinuteType holds
        // passes.
        boolean isDayLine = isLineType(period) && (period != KlinePeriod.DayKBBI);
        return isDayLine;
    }

    public static boolean isVisibleType(KlinePeriod period) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{period}, null, changeQuickRedirect, true, "1acbc8c6406423b9b71578b650289a05", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        if (_robustPR.isSupported) {
            return ((Boolean) _robustPR.result).booleanValue();
        }
        // Unlike isKLineType, this accepts DayKBBI whenever isMinuteType holds for it, because it
        // uses isLineType rather than isDayLikeType.
        return isTimeType(period) || isLineType(period);
    }

    public static boolean isKLineType(KlinePeriod period) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{period, new Byte((byte) 0)}, null, changeQuickRedirect, true, "f1469f583aad2386438d9cd0da739414", new Class[]{KlinePeriod.class, Boolean.TYPE}, Boolean.TYPE);
        if (_robustPR.isSupported) {
            return ((Boolean) _robustPR.result).booleanValue();
        }
        // A time type passes here even if it is DayKBBI, because only the day-like branch excludes
        // that period.
        return isTimeType(period) || isDayLikeType(period);
    }

    public static boolean isTimeType(KlinePeriod period) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{period}, null, changeQuickRedirect, true, "d154b2289f8dcd1c9c3324be74c685db", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        if (_robustPR.isSupported) {
            return ((Boolean) _robustPR.result).booleanValue();
        }
        return ChartDataHelper.isSpecialPeriod(period);
    }

    /**
     * 判断是否为 周k
     */
    public static boolean isWeekType(KlinePeriod period) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{period}, null, changeQuickRedirect, true, "fbbe0a17aab8c1e642cbd428569dc304", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        if (_robustPR.isSupported) {
            return ((Boolean) _robustPR.result).booleanValue();
        }
        return ChartDataHelper.isWeekType(period);
    }

    /**
     * The one static redirect read by every proxy call above; for a static field, its position
     * after the methods makes no difference.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
