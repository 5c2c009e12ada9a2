/*
 * Receives the outcome of the rehab data load that KLineLoadCallback starts once the K-line items
 * arrive, and turns it into a dispatched Runnable. On completion it picks the rehab list that
 * matches the rehab type captured when this callback was built. It then builds adjusted chart data
 * from the period's stored chart data and dispatches an ApplyRunnable. On error it dispatches an
 * ErrorRunnable instead. Both runnables reach back through owner to get the model, the loader and
 * the listener.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import app.context.Formats;
import app.stockchart.fuquan.StockChartFuquan;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import finance.stock.MarketType;
import task.Task;

public final class FuquanCallback implements ChartLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KLineLoadCallback owner;
    public final RehabType rehabType;
    public final Task task;

    public FuquanCallback(KLineLoadCallback owner, RehabType rehabType, Task task) {
        this.owner = owner;
        this.rehabType = rehabType;
        this.task = task;
    }

    /**
     * The start is ignored, so the owner's listener receives neither success nor error.
     */
    @Override
    public void onStart(KlinePeriod period) {
    }

    @Override
    public void onError(KlinePeriod period, Exception ex) {
        if (PatchProxy.proxy(new Object[]{period, ex}, this, changeQuickRedirect, false, "da94b2d4ccbc67134835c6cc85532f16", new Class[]{KlinePeriod.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new ErrorRunnable(this, period));
    }

    @Override
    public void onComplete(KlinePeriod period) {
        SFStockChartData applyData;
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, "e3f91d3fac918416c7657fabe81520fb", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cn stock whose stock object reports a fund type is treated as the fund market when the
        // adjusted data is built.
        MarketType marketType = this.owner.model.stockType;
        if (marketType == MarketType.cn && this.owner.model.stockObject.isStockFundType()) {
            marketType = MarketType.fund;
        }
        if (this.rehabType == RehabType.Front) {
            applyData = StockChartFuquan.buildFuquanData(this.owner.model.getChartData(period), this.owner.model.frontRehabData, this.rehabType, marketType);
        } else if (this.rehabType == RehabType.Back) {
            applyData = StockChartFuquan.buildFuquanData(this.owner.model.getChartData(period), this.owner.model.backRehabData, this.rehabType, marketType);
        } else {
            applyData = this.owner.model.getChartData(period);
        }
        Formats.getSecondaryFormat().dispatch(new ApplyRunnable(this, period, applyData));
    }
}
