/*
 * Quote callback for StockChartDialog: on each data change it writes the stock's title, formatted
 * price and formatted change into the dialog's text views and gives price and change the same
 * colour.
 */
package stock.chart.ui;

import app.dialog.BaseDialogFragment;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObjectDataChangedListener;
import cn.com.galvevio.finance.tv.R;

public final class StockDataListener implements SFStockObjectDataChangedListener.DataChangedCallback {

    public final StockChartDialog dialog;

    @Override
    public void onDataChanged(SFStockObject stock, boolean isRealTime) {
        // A null stock leaves the previously shown texts and colours in place.
        if (stock != null) {
            BaseDialogFragment base = dialog;
            base.viewHolder.setText(R.id.tvDialogStockName, stock.title());
            base.viewHolder.setText(R.id.tvDialogStockPrice, stock.fmtPrice());
            base.viewHolder.setText(R.id.tvDialogStockChg, stock.fmtChg());
            // One colour from fmtDiffTextColor serves both price and change, so the two always
            // match.
            int diffTextColor = stock.fmtDiffTextColor();
            base.viewHolder.setTextColor(R.id.tvDialogStockPrice, diffTextColor);
            base.viewHolder.setTextColor(R.id.tvDialogStockChg, diffTextColor);
        }
    }

    public StockDataListener(StockChartDialog dialog) {
        this.dialog = dialog;
    }

}
