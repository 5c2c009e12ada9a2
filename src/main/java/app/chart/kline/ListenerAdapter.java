/*
 * Adapts a ChartLoadListener to an indicator callback. A completed load calls onResult with the
 * period and the IndicatorType fixed at construction, while start and error events are dropped, so
 * the callback hears nothing about failures.
 */
package app.chart.kline;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监听器适配器
 */
public final class ListenerAdapter implements ChartLoadListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final IndicatorCallback callback;
    public final IndicatorType result;

    /**
     * The IndicatorType given here is returned unchanged with every completion, whatever period
     * completed.
     */
    public ListenerAdapter(IndicatorResultCallback callback, IndicatorType result) {
        this.callback = callback;
        this.result = result;
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onStart(KlinePeriod period) {
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onComplete(KlinePeriod period) {
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "6252d11d6fccf782e213a4f098fedfb9", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onResult(period, this.result);
    }

    @Override // app.chart.kline.ChartLoadListener
    public final void onError(KlinePeriod period, Exception e) {
    }
}
