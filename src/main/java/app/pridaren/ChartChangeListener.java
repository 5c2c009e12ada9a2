/*
 * Re-merges the comparison when the chart's period changes, by forwarding the new period to
 * PridaRenTask.refreshCompare after two patch-proxy checks.
 */
package app.pridaren;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart.kline.ChartDataSource;

import app.chart2.KlinePeriod;

public final class ChartChangeListener
implements ChartDataSource.DataChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PridaRenTask task;

    public ChartChangeListener(PridaRenTask pridaRenTask) {
        this.task = pridaRenTask;
    }

    @Override
    public final void onPeriodChanged(KlinePeriod klinePeriod) {
        Object[] objectArray = new Object[]{klinePeriod};
        ChangeQuickRedirect changeQuickRedirect = ChartChangeListener.changeQuickRedirect;
        Class[] classArray = new Class[]{KlinePeriod.class};
        Class clazz = Void.TYPE;
        // Instance hook for this listener; a supported result skips both the task hook and the
        // refresh.
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(objectArray, this, changeQuickRedirect, false, "d81fd55a7e80c49493fad867ab7522e4", classArray, clazz);
        if (patchProxyResult2.isSupported) {
            return;
        }
        Object[] objectArray2 = new Object[]{this.task, klinePeriod};
        ChangeQuickRedirect changeQuickRedirect2 = PridaRenTask.changeQuickRedirect;
        Class[] classArray2 = new Class[]{PridaRenTask.class, KlinePeriod.class};
        // Static hook for PridaRenTask; a patch on it can replace the refresh below.
        PatchProxyResult patchProxyResult3 = PatchProxy.proxy(objectArray2, null, changeQuickRedirect2, true, "626e1835745ef69da5d8eb8ffa9bc0cc", classArray2, clazz);
        if (patchProxyResult3.isSupported) {
            return;
        }
        // refreshCompare does nothing unless this period is the chart's current one and its state
        // is Loaded.
        this.task.refreshCompare(klinePeriod);
    }
}
