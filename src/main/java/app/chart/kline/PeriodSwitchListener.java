/*
 * Chains a second load after a first one completes. The completed period decides which
 * ChartDataSource loader runs next, and that loader reports to the wrapped listener. Errors from
 * the first step go straight to the wrapped listener.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 周期切换监听器
 */
public final class PeriodSwitchListener implements ChartLoadListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ChartLoadListener listener;
    public final ChartDataSource chart;

    public PeriodSwitchListener(ChartDataSource chart, ChartLoadListener listener) {
        this.chart = chart;
        this.listener = listener;
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onStart(KlinePeriod period) {
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onComplete(KlinePeriod period) {
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "b017d8e890bbe13fc10b1e484b3960a8", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        // Week, month, quarter and year K each pass their own period on, while Year1 and Year3
        // share loadMultiYearData. Any other period matches no branch, so no load starts and the
        // wrapped listener hears nothing.
        if (period == KlinePeriod.WeekK) {
            this.chart.loadWeekKData(this.listener, period);
        } else if (period == KlinePeriod.MonthK) {
            this.chart.loadMonthKData(this.listener, period);
        } else if (period == KlinePeriod.QuarterK) {
            this.chart.loadQuarterKData(this.listener, period);
        } else if (period == KlinePeriod.YearK) {
            this.chart.loadYearKData(this.listener, period);
        } else if (period == KlinePeriod.Year1 || period == KlinePeriod.Year3) {
            this.chart.loadMultiYearData(this.listener, period);
        }
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onError(KlinePeriod period, Exception e) {
        if (PatchProxy.proxy(new Object[]{period, e}, this, changeQuickRedirect, false, "18dbf09b8da33636ae4a7e55e14ffefa", new Class[]{KlinePeriod.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        // The wrapped listener must be non-null, and the error is passed on unchanged.
        this.listener.onError(period, e);
    }
}
