/*
 * Aligns a compared series with a base series so both can be shown on one K-line chart. The base
 * data comes from the chart held by dataProvider, and the compare data comes from this task's own
 * chart, both for this chart's current period. mergePridaRenData stores the compare data on the
 * base data and links each base item to the compare item in the same date bucket. It also sets the
 * compare data's range to match the base data's visible window. execute, refreshCompare and
 * applyCompareData fetch both series, merge them and then notify the listener, and each method
 * first offers its call to the patch proxy.
 */
package app.pridaren;

import android.content.Context;
import android.util.Log;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart.kline.ChartHolderRef;
import app.chart.kline.ChartDataSource;

import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;

import indicator.IndicatorMath;

import task.BaseTask;

import app.util2.ObjectPathUtils;

import java.util.Calendar;
import java.util.List;

public final class PridaRenTask
extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chart that supplies the compared series; its period is the period every merge works on, and
     * execute and refreshCompare return at once while it is null.
     */
    public ChartDataSource chart;
    /**
     * Source of the base series; getCompareData casts it to ChartHolderRef, so any other
     * implementation throws ClassCastException there.
     */
    public CompareDataProvider dataProvider;
    /**
     * Optional; a null listener only skips the notice after a merge.
     */
    public PridaRenListener listener;

    public final void refreshCompare(KlinePeriod klinePeriod) {
        KlinePeriod currentPeriod;
        Object[] objectArray = new Object[]{klinePeriod};
        ChangeQuickRedirect changeQuickRedirect = PridaRenTask.changeQuickRedirect;
        Class[] classArray = new Class[]{KlinePeriod.class};
        Class clazz = Void.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, (Object)this, changeQuickRedirect, false, "8df21b1e981265ec48a5f81e9a80fbd7", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Changes for a period that is not shown, or that is not yet Loaded, are dropped.
        if (this.chart == null || klinePeriod != (currentPeriod = this.chart.period) || this.chart.getLoadState(currentPeriod) != ChartLoader.LoadState.Loaded) return;
        try {
            SFStockChartData baseData = this.getCompareData();
            SFStockChartData compareData = this.chart.getChartData(klinePeriod);
            this.mergePridaRenData(klinePeriod, baseData, compareData);
            if (this.listener == null) return;
            this.listener.onDataChanged(this.chart.period);
            return;
        }
        catch (Exception exception) {
            // Any exception from merging or from the listener ends up only as this debug log.
            Log.d("SFStockChartPridaRenTask", "PridaRenStockChartDataChangedException");
        }
    }

    /**
     * Unlike refreshCompare, this merges the given data without checking the period or load state,
     * and it reports onDataLoaded instead of onDataChanged.
     */
    public final void applyCompareData(KlinePeriod klinePeriod, SFStockChartData compareData) {
        Object[] objectArray = new Object[]{klinePeriod, compareData};
        ChangeQuickRedirect changeQuickRedirect = PridaRenTask.changeQuickRedirect;
        Class[] classArray = new Class[]{KlinePeriod.class, SFStockChartData.class};
        Class clazz = Void.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, (Object)this, changeQuickRedirect, false, "938475cf389f182e2bd72609bd3a3be8", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            SFStockChartData baseData = this.getCompareData();
            this.mergePridaRenData(klinePeriod, baseData, compareData);
            // The listener is told even when getCompareData returned null, because the merge then
            // returns without doing anything.
            if (this.listener == null) return;
            this.listener.onDataLoaded(klinePeriod);
            return;
        }
        catch (Exception exception) {
            Log.d("SFStockChartPridaRenTask", "PridaRenStockChartDataLoadException");
        }
    }

    @Override
    public final void execute() {
        Object[] objectArray = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = PridaRenTask.changeQuickRedirect;
        Class[] classArray = new Class[]{};
        Class clazz = Void.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, (Object)this, changeQuickRedirect, false, "f2ecf615d1947ba112ab6fb09501796e", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Merges at once when the current period is Loaded and has data; in every other case the
        // chart is asked to refresh.
        if (this.chart == null) return;
        if (this.chart.getLoadState(this.chart.period) == ChartLoader.LoadState.Loaded) {
            SFStockChartData compareData = this.chart.getChartData(this.chart.period);
            if (compareData != null) {
                this.applyCompareData(this.chart.period, compareData);
                return;
            }
        }
        this.chart.refresh();
    }

    public final void mergePridaRenData(KlinePeriod klinePeriod, SFStockChartData baseData, SFStockChartData compareData) {
        Object[] objectArray = new Object[]{klinePeriod, baseData, compareData};
        ChangeQuickRedirect changeQuickRedirect = PridaRenTask.changeQuickRedirect;
        Class[] classArray = new Class[]{KlinePeriod.class, SFStockChartData.class, SFStockChartData.class};
        Class clazz = Void.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, (Object)this, changeQuickRedirect, false, "850289f13167a84e8d75c811421041c7", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Both series must be present with non-empty item lists; otherwise the base is marked as
        // having no comparison of size 0, and nothing else changes.
        if (klinePeriod == null || baseData == null || compareData == null || !ObjectPathUtils.isListNotEmpty(baseData.getDataItems()) || !ObjectPathUtils.isListNotEmpty(compareData.getDataItems())) {
            if (baseData == null) return;
            {
                baseData.setHasPridaRen(false);
                baseData.setPridaRenDataSize(0);
                return;
            }
        }
        // Checked by reference, so the stored compare object is replaced only by a different
        // instance.
        if (baseData.getPridaRenData() == null || baseData.getPridaRenData() != compareData) {
            baseData.setPridaRenData(compareData);
        }
        List baseItems = baseData.getDataItems();
        List compareItems = compareData.getDataItems();
        int baseSize = baseItems.size();
        int compareSize = compareItems.size();
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{klinePeriod}, (Object)this, changeQuickRedirect, false, "264589ae9036dd9c47db081c3f730580", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        // By default trailing items are trimmed only for day- and week-type periods; a patch can
        // decide otherwise.
        boolean trimTrailing = patchProxyResult2.isSupported ? (Boolean)patchProxyResult2.result : ChartDataHelper.isDayType(klinePeriod) || ChartDataHelper.isWeekType(klinePeriod);
        if (trimTrailing) {
            // Ignore trailing items without a valid price
            while (baseSize > 0 && ChartDataHelper.isInvalidValue(IndicatorMath.getPriceValue((SFStockChartItemProperty)baseItems.get(baseSize - 1), IndicatorMath.PriceField.price, ChartDataHelper.invalidValue.intValue()))) {
                // Only the counted sizes shrink; the lists are unchanged, so trimmed base items
                // keep whatever link index they already had.
                --baseSize;
            }
            while (compareSize > 0 && ChartDataHelper.isInvalidValue(IndicatorMath.getPriceValue((SFStockChartItemProperty)compareItems.get(compareSize - 1), IndicatorMath.PriceField.price, ChartDataHelper.invalidValue.intValue()))) {
                --compareSize;
            }
        }
        // Upper bound for the compare search; it only moves down, so each base item links at or
        // before the item linked by the base item after it.
        int searchStart = compareSize - 1;
        // The links are rebuilt only when the base has no comparison yet or the trimmed compare
        // size changed, so a compare series with the same trimmed size reuses the stored indices.
        if (!baseData.hasPridaRen() || baseData.getPridaRenDataSize() != compareSize) {
            // Walk both series backwards and link each base item to the compare item of the same date
            int baseIndex = baseSize - 1;
            // Earliest base index processed so far; it is used when the walk runs past the start
            // of the base list.
            int lastBaseIndex = 0;
            while (true) {
                if (baseIndex >= 0) {
                    SFStockChartItemProperty property = (SFStockChartItemProperty)baseItems.get(baseIndex);
                    Calendar calendar = property.getDateTimeCalendar();
                    int compareIndex = searchStart;
                    boolean found;
                    while (true) {
                        if (compareIndex < 0) {
                            found = false;
                            break;
                        }
                        Calendar calendar2 = ((SFStockChartItemProperty)compareItems.get(compareIndex)).getDateTimeCalendar();
                        // Same-bucket test for the period, which a patch can replace; if either
                        // calendar is null, the items do not match.
                        PatchProxyResult patchProxyResult3 = PatchProxy.proxy(new Object[]{calendar, calendar2, klinePeriod}, (Object)this, changeQuickRedirect, false, "63fb5262ce71116a9db7495461d53737", new Class[]{Calendar.class, Calendar.class, KlinePeriod.class}, Boolean.TYPE);
                        boolean sameDate;
                        if (patchProxyResult3.isSupported) {
                            sameDate = (Boolean)patchProxyResult3.result;
                        } else if (calendar != null && calendar2 != null) {
                            if (klinePeriod == KlinePeriod.DayK) {
                                sameDate = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                                        && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                                        && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
                            } else if (klinePeriod == KlinePeriod.WeekK) {
                                // WeekK needs the same year and month, and then either the same
                                // day or the same week of year, so two dates in one week that
                                // straddle a month end do not match.
                                sameDate = !(calendar.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)
                                        || calendar.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH)
                                        || calendar.get(Calendar.DAY_OF_MONTH) != calendar2.get(Calendar.DAY_OF_MONTH)
                                        && calendar.get(Calendar.WEEK_OF_YEAR) != calendar2.get(Calendar.WEEK_OF_YEAR));
                            } else if (klinePeriod == KlinePeriod.MonthK) {
                                sameDate = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                                        && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
                            } else if (klinePeriod == KlinePeriod.QuarterK) {
                                if (calendar.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)) {
                                    sameDate = false;
                                } else {
                                    sameDate = calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
                                    if (!sameDate) {
                                        // Months in the same quarter also match
                                        int month = calendar.get(Calendar.MONTH) + 1;
                                        int month2 = calendar2.get(Calendar.MONTH) + 1;
                                        if ((month == 1 || month == 2 || month == 3) && (month2 == 1 || month2 == 2 || month2 == 3)
                                                || (month == 4 || month == 5 || month == 6) && (month2 == 4 || month2 == 5 || month2 == 6)
                                                || (month == 7 || month == 8 || month == 9) && (month2 == 7 || month2 == 8 || month2 == 9)
                                                || (month == 10 || month == 11 || month == 12) && (month2 == 10 || month2 == 11 || month2 == 12)) {
                                            sameDate = true;
                                        }
                                    }
                                }
                            } else if (klinePeriod == KlinePeriod.YearK) {
                                sameDate = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
                            } else if (klinePeriod == KlinePeriod.Realtime) {
                                // Only hour and minute are compared, so the same time on different
                                // days matches.
                                sameDate = calendar.get(Calendar.HOUR_OF_DAY) == calendar2.get(Calendar.HOUR_OF_DAY)
                                        && calendar.get(Calendar.MINUTE) == calendar2.get(Calendar.MINUTE);
                            } else {
                                sameDate = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                                        && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                                        && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
                                        && calendar.get(Calendar.HOUR_OF_DAY) == calendar2.get(Calendar.HOUR_OF_DAY)
                                        && calendar.get(Calendar.MINUTE) == calendar2.get(Calendar.MINUTE);
                            }
                        } else {
                            sameDate = false;
                        }
                        if (sameDate) {
                            property.setPridaRenDataIndex(compareIndex);
                            // The search is not moved to compareIndex - 1, because an earlier base
                            // item may match the same compare item, for example two base items in
                            // one month under MonthK.
                            searchStart = compareIndex;
                            found = true;
                            break;
                        }
                        compareIndex--;
                    }
                    if (!found) {
                        // An unmatched item leaves searchStart unchanged, so the next base item
                        // searches the same compare range again.
                        property.setPridaRenDataIndex(ChartDataHelper.invalidValue);
                    }
                    // Once searchStart drops to 0 or below, the walk ends after the current item.
                    if (searchStart > 0) {
                        lastBaseIndex = baseIndex;
                        baseIndex--;
                        continue;
                    }
                } else {
                    // Every base item was walked, so lastBaseIndex is 0 and the loop below marks
                    // nothing.
                    baseIndex = lastBaseIndex;
                }
                // The compare series is used up: the remaining earlier base items have no match
                if (baseIndex != 0) {
                    for (int index = baseIndex - 1; index >= 0; index--) {
                        ((SFStockChartItemProperty)baseItems.get(index)).setPridaRenDataIndex(ChartDataHelper.invalidValue);
                    }
                }
                break;
            }
        }
        Integer invalidValue = ChartDataHelper.invalidValue;
        int firstIndex = invalidValue;
        int lastIndex = invalidValue;
        // Because valid links never decrease along the base series, the first and last links found
        // bound all the links in the window.
        int location = baseData.getLocation();
        // Find the compare range that belongs to the visible base range
        while (location < baseData.getLocation() + baseData.getLength() && location < baseSize) {
            int pridaRenDataIndex = ((SFStockChartItemProperty)baseItems.get(location)).getPridaRenDataIndex();
            Integer currentInvalid = ChartDataHelper.invalidValue;
            if (pridaRenDataIndex != currentInvalid.intValue()) {
                if (firstIndex == currentInvalid.intValue()) {
                    firstIndex = pridaRenDataIndex;
                }
                lastIndex = pridaRenDataIndex;
            }
            ++location;
        }
        Integer finalInvalid = ChartDataHelper.invalidValue;
        int length;
        if (firstIndex != finalInvalid.intValue() && lastIndex != finalInvalid.intValue()) {
            // Example: visible base items linked to 0, 1 and 2 give firstIndex 0, lastIndex 2 and
            // length 3.
            length = lastIndex - firstIndex + 1;
        } else {
            length = 0;
        }
        // If no link falls in the window, the compare range is left as it was.
        if (firstIndex != finalInvalid.intValue() && length > 0) {
            compareData.setLocation(firstIndex);
            compareData.setLength(length);
        }
        // This is set even when the window had no link, so the next call with the same trimmed
        // compare size skips the rebuild.
        baseData.setHasPridaRen(true);
        baseData.setPridaRenDataSize(compareSize);
    }

    /**
     * Returns the base series, which is the provider chart's data for this task's chart period, or
     * null when the provider or the chart is missing.
     */
    public final SFStockChartData getCompareData() {
        Object[] objectArray = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = PridaRenTask.changeQuickRedirect;
        Class[] classArray = new Class[]{};
        Class clazz = SFStockChartData.class;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, (Object)this, changeQuickRedirect, false, "e47c1aac58bd5045c66454a9570b1ed9", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return (SFStockChartData)patchProxyResult.result;
        }
        if (this.dataProvider == null || this.chart == null) return null;
        KlinePeriod klinePeriod = this.chart.period;
        ChartHolderRef chartHolderRef = (ChartHolderRef)this.dataProvider;
        // Hook on ChartHolderRef; a patch there can supply the data in place of its chart.
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{klinePeriod}, (Object)chartHolderRef, ChartHolderRef.changeQuickRedirect, false, "fd5f7404608508206e728adfadaa1596", new Class[]{KlinePeriod.class}, clazz);
        if (!patchProxyResult2.isSupported) return chartHolderRef.chart.getChartData(klinePeriod);
        return (SFStockChartData)patchProxyResult2.result;
    }

    /**
     * chart, dataProvider and listener start null and must be assigned before execute does
     * anything.
     */
    public PridaRenTask(Context context) {
        super(context);
    }

    /**
     * Static entry point used by CacheLoadCallback; after its own static hook it delegates to
     * applyCompareData.
     */
    public static void applyCompareTo(PridaRenTask pridaRenTask, KlinePeriod klinePeriod, SFStockChartData sFStockChartData) {
        Object[] objectArray = new Object[]{pridaRenTask, klinePeriod, sFStockChartData};
        ChangeQuickRedirect changeQuickRedirect = PridaRenTask.changeQuickRedirect;
        Class[] classArray = new Class[]{PridaRenTask.class, KlinePeriod.class, SFStockChartData.class};
        Class clazz = Void.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, null, changeQuickRedirect, true, "d732c36a3b5c9d10c3c6766733ec03e0", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return;
        }
        pridaRenTask.applyCompareData(klinePeriod, sFStockChartData);
    }

    /**
     * Gets the period after a merge: onDataChanged from refreshCompare and onDataLoaded from
     * applyCompareData.
     */
    public static interface PridaRenListener {
        public static ChangeQuickRedirect changeQuickRedirect = null;

        public void onDataChanged(KlinePeriod period);

        public void onDataLoaded(KlinePeriod period);
    }

    /**
     * Has no methods; getCompareData requires the instance to also be a ChartHolderRef.
     */
    public static interface CompareDataProvider {
        public static ChangeQuickRedirect changeQuickRedirect = null;
    }
}
