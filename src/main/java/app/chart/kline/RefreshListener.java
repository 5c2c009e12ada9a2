/*
 * On completion, posts a job through Formats.getSecondaryFormat() that tells the chart's
 * DataChangedListener about chart.changedData. Start and error events are ignored.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 刷新监听器
 */
public final class RefreshListener implements ChartLoadListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartDataSource chart;

    public RefreshListener(ChartDataSource chart) {
        this.chart = chart;
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onStart(KlinePeriod period) {
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onComplete(final KlinePeriod period) {
        // With no listener set, nothing is posted at all. The job checks again because it reads
        // the field anew when it runs.
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "4c6ae170435e2284d0fa1a866d99ad5b", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported || this.chart.dataChangedListener == null) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1a29da93279934ab19ba5015e3f316aa", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ChartDataSource.DataChangedListener dataChangedListener = RefreshListener.this.chart.dataChangedListener;
                if (dataChangedListener != null) {
                    // changedData is read when the job runs, so it reflects the chart's state at
                    // that moment rather than at completion.
                    dataChangedListener.onPeriodChanged(RefreshListener.this.chart.changedData);
                }
            }
        });
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onError(KlinePeriod period, Exception e) {
    }
}
