/*
 * Starts the week-period load once a prior load completes, handing the wrapped listener to
 * loadWeekPeriodData. Failures of the prior load are passed to the wrapped listener unchanged.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 周线周期监听器
 */
public final class WeekPeriodListener implements ChartLoadListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource chart;
    public final ChartLoadListener listener;

    public WeekPeriodListener(ChartDataSource chart, ChartLoadListener listener) {
        this.chart = chart;
        this.listener = listener;
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onStart(KlinePeriod period) {
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onComplete(KlinePeriod period) {
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "b0fabbc882495ca95db7c40447a7d879", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        // The completed period is ignored, so every completion triggers the same week-period load.
        this.chart.loadWeekPeriodData(this.listener);
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onError(KlinePeriod period, Exception e) {
        if (PatchProxy.proxy(new Object[]{period, e}, this, changeQuickRedirect, false, "54b911fd2fac398ff5434e1ad438fac1", new Class[]{KlinePeriod.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        // The wrapped listener must be non-null here.
        this.listener.onError(period, e);
    }
}
