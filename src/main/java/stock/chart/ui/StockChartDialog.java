/*
 * Full-screen dialog showing one stock's chart and quote. The arguments give market and symbol,
 * and initData hands the resulting SFStockObject to the chart with no delay. onResume registers a
 * StockDataListener that writes name, price and change into the dialog. Taps on the root view go
 * to a SwitchClickListener.
 */
package stock.chart.ui;

import android.os.Bundle;

import app.dialog.FullScreenDialogFragment;
import app.ui.listeners.SwitchClickListener;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.selfstock.view.SimpleStockChartView;

public final class StockChartDialog extends FullScreenDialogFragment {

    public SimpleStockChartView chartView;
    public SFStockObject stockObject;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_big_stock_chart;
    }

    @Override
    public void onArgumentsReceived(Bundle args) {
        // A missing "market" or "symbol" argument reaches create() as null.
        stockObject = SFStockObject.create(args.getString("market"), args.getString("symbol"));
    }

    @Override
    public void initViews() {
        viewHolder.rootView.setOnClickListener(new SwitchClickListener(6, this));
    }

    @Override
    public void initData() {
        chartView = (SimpleStockChartView) viewHolder.findView(R.id.stockChartLayout_Dialog);
        if (chartView != null) {
            chartView.setDelayTime(0L);
        }
        // Both steps are skipped when the layout has no view with that id.
        if (chartView != null) {
            chartView.setData(stockObject, getViewLifecycleOwner());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stockObject != null) {
            // A new listener, tied to the view lifecycle owner, is registered on every resume. A
            // null stockObject means the dialog gets no quote updates.
            stockObject.registerDataChangedCallback(this, getViewLifecycleOwner(), false, new StockDataListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
