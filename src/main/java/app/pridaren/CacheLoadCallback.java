/*
 * Receives load results for one period of the compared chart and passes the new data to its
 * PridaRenTask. Both success callbacks act only when the task still has a chart and the loaded
 * period is that chart's current period. They hand that period's data to
 * PridaRenTask.applyCompareTo, which merges it and reports onDataLoaded. Every callback first
 * offers its call to the patch proxy and returns at once if a patch handles it.
 */
package app.pridaren;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart.kline.ChartDataSource;

import app.chart2.KlinePeriod;

import app.context.Formats;
import app.log.LogHelper;

public final class CacheLoadCallback
implements ChartDataSource.ChartLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The task is read at callback time, so a chart or listener assigned to it after this object
     * was built is still seen.
     */
    public final PridaRenTask task;

    public CacheLoadCallback(PridaRenTask pridaRenTask) {
        this.task = pridaRenTask;
    }

    @Override
    public final void onLoadSuccess(KlinePeriod klinePeriod) {
        Object[] objectArray = new Object[]{klinePeriod};
        ChangeQuickRedirect changeQuickRedirect = CacheLoadCallback.changeQuickRedirect;
        Class[] classArray = new Class[]{KlinePeriod.class};
        Class clazz = Void.TYPE;
        // A supported result means a patch ran in place of this body, so none of the code below
        // runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, this, changeQuickRedirect, false, "e5676b6649415ea2e713beee3d37cf68", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            ChartDataSource chartModel = this.task.chart;
            // A load that finishes for a period the chart no longer shows is dropped here.
            if (chartModel != null && klinePeriod == chartModel.period) {
                PridaRenTask.applyCompareTo(this.task, klinePeriod, chartModel.getChartData(klinePeriod));
            }
        }
        catch (Exception exception) {
            // Failures in merging or notifying are logged and not rethrown to the loader.
            LogHelper.error("SFStockChartPridaRenTask", "LoadedError", exception);
        }
    }

    @Override
    public final void onReloadSuccess(KlinePeriod klinePeriod) {
        Object[] objectArray = new Object[]{klinePeriod};
        ChangeQuickRedirect changeQuickRedirect = CacheLoadCallback.changeQuickRedirect;
        Class[] classArray = new Class[]{KlinePeriod.class};
        Class clazz = Void.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, this, changeQuickRedirect, false, "d945dcdfd003b8784102e0d0494eea66", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            ChartDataSource chartModel = this.task.chart;
            if (chartModel != null && klinePeriod == chartModel.period) {
                PridaRenTask.applyCompareTo(this.task, klinePeriod, chartModel.getChartData(klinePeriod));
            }
        }
        catch (Exception exception) {
            LogHelper.error("SFStockChartPridaRenTask", "LoadedFromCacheError", exception);
        }
    }

    @Override
    public final void onLoadError(KlinePeriod klinePeriod, Exception exception) {
        Object[] objectArray = new Object[]{klinePeriod, exception};
        ChangeQuickRedirect changeQuickRedirect = CacheLoadCallback.changeQuickRedirect;
        Class[] classArray = new Class[]{KlinePeriod.class, Exception.class};
        Class clazz = Void.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, this, changeQuickRedirect, false, "4a25cf52649f8614f7471182b5935fa7", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A load error leaves the task's data as it was; it is only logged, and only while this
        // flag is set.
        if (Formats.isFlagSet()) {
            Log.d("SFStockChartPridaRenTask", "PridaRenStockChartDataLoadError");
        }
    }
}
