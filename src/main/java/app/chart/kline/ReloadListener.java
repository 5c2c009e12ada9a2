/*
 * Works like RefreshListener but synchronously. On completion it passes chart.changedData to the
 * DataChangedListener on the calling thread, if one is set. Start and error events do nothing.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重新加载监听器
 */
public final class ReloadListener implements ChartLoadListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource chart;

    public ReloadListener(ChartDataSource chart) {
        this.chart = chart;
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onStart(KlinePeriod period) {
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onComplete(KlinePeriod period) {
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "e62b53076b0765dcdb135f7415b2476e", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is read once into a local, so the null check and the call use the same
        // listener.
        ChartDataSource.DataChangedListener dataChangedListener = this.chart.dataChangedListener;
        if (dataChangedListener != null) {
            dataChangedListener.onPeriodChanged(this.chart.changedData);
        }
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onError(KlinePeriod period, Exception e) {
    }
}
