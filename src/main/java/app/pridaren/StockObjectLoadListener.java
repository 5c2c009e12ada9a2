/*
 * Starts or refreshes the comparison once the stock object reports that it is loaded. Usable data
 * means the state is neither Waiting nor Error and getChartData returns data. When the task's
 * chart has no usable data for its current period, it loads that period with a new
 * CacheLoadCallback, whose success handlers merge the result. Otherwise it re-merges at once
 * through refreshCompare. Several patch-proxy checks come before the real work, and a supported
 * result at any of them ends the callback.
 */
package app.pridaren;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart.kline.ChartDataSource;

import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;

public final class StockObjectLoadListener
implements ChartDataSource.StockDataListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PridaRenTask task;

    public StockObjectLoadListener(PridaRenTask pridaRenTask) {
        this.task = pridaRenTask;
    }

    @Override
    public final void onStockData(SFStockObject sFStockObject) {
        Object[] objectArray = new Object[]{sFStockObject};
        ChangeQuickRedirect changeQuickRedirect = StockObjectLoadListener.changeQuickRedirect;
        Class[] classArray = new Class[]{SFStockObject.class};
        Class clazz = Void.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, this, changeQuickRedirect, false, "d874076106805561a38ef8f6abadbd87", classArray, clazz);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A stock object that is not loaded yet is ignored, and a null argument throws
        // NullPointerException here.
        if (!sFStockObject.isLoaded) return;
        {
            Object[] objectArray2 = new Object[]{this.task};
            ChangeQuickRedirect changeQuickRedirect2 = PridaRenTask.changeQuickRedirect;
            Class[] classArray2 = new Class[]{PridaRenTask.class};
            // Each further check gives a patch for PridaRenTask the chance to take over this
            // path; any supported result ends the callback.
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(objectArray2, null, changeQuickRedirect2, true, "0d9c225f4b41e3ebb757835575fa2500", classArray2, clazz);
            if (patchProxyResult2.isSupported) return;
            {
                PatchProxyResult patchProxyResult3 = PatchProxy.proxy(new Object[0], (Object)this.task, PridaRenTask.changeQuickRedirect, false, "874d9bd538b695bd53fa2d635908a171", new Class[0], clazz);
                if (patchProxyResult3.isSupported) return;
                {
                    if (this.task.chart == null) return;
                    {
                        KlinePeriod klinePeriod = this.task.chart.period;
                        // Nothing usable for this period yet: load the chart data first
                        if (this.task.chart.getLoadState(klinePeriod) == ChartLoader.LoadState.Waiting || this.task.chart.getLoadState(klinePeriod) == ChartLoader.LoadState.Error || this.task.chart.getChartData(klinePeriod) == null) {
                            Object[] objectArray3 = new Object[]{klinePeriod};
                            ChangeQuickRedirect changeQuickRedirect3 = PridaRenTask.changeQuickRedirect;
                            Class[] classArray3 = new Class[]{KlinePeriod.class};
                            PatchProxyResult patchProxyResult4 = PatchProxy.proxy(objectArray3, (Object)this.task, changeQuickRedirect3, false, "dda88964f066be44e0f386f605721113", classArray3, clazz);
                            if (patchProxyResult4.isSupported) return;
                            {
                                // The chart is checked again after the hook, just before the load
                                // is started.
                                if (this.task.chart == null) return;
                                // A fresh callback is passed for each load, and it is bound to the
                                // same task.
                                this.task.chart.loadData(new CacheLoadCallback(this.task), klinePeriod);
                                return;
                            }
                        }
                        // Reached when data exists and the state is neither Waiting nor Error;
                        // refreshCompare still does nothing unless the state is Loaded.
                        this.task.refreshCompare(klinePeriod);
                        return;
                    }
                }
            }
        }
    }
}
