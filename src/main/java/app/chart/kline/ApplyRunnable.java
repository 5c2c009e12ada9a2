package app.chart.kline;

import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import indicator.IndicatorMath;

/**
 * Last step of a load. It stores the adjusted items, updates the loader, recomputes indicators for
 * the period, then reports success.
 */
public final class ApplyRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FuquanCallback callback;
    public final KlinePeriod period;
    public final SFStockChartData data;

    public ApplyRunnable(FuquanCallback callback, KlinePeriod period, SFStockChartData data) {
        this.callback = callback;
        this.period = period;
        this.data = data;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7ed4b8cbcfe0ade7f0c06f7150cb03df", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An exception only prints a stack trace, and the listener then gets neither onComplete nor
        // onError.
        try {
            FuquanCallback fuquanCallback = this.callback;
            fuquanCallback.owner.model.setPeriodItems(this.period, this.data.getDataItems());
            RehabType rehabType = ChartDataSource.getRehabType(fuquanCallback.owner.model);
            // The list is chosen from the rehab type read now: Back gives backRehabData, Front
            // gives frontRehabData, anything else gives null. This type may differ from the one
            // the data was built with.
            fuquanCallback.owner.loader.updateChartData(this.data, rehabType == RehabType.Back ? fuquanCallback.owner.model.backRehabData : rehabType == RehabType.Front ? fuquanCallback.owner.model.frontRehabData : null, ChartDataSource.getRehabType(fuquanCallback.owner.model), fuquanCallback.owner.model.stockObject);
            // Indicators are computed on the data read back from the model after setPeriodItems.
            IndicatorMath.computeIndicators(this.period, fuquanCallback.owner.model.getChartData(this.period));
            if (fuquanCallback.owner.listener != null) {
                fuquanCallback.owner.listener.onComplete(this.period);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
