/*
 * Receives the chart-data callback from ChartDataHelper and passes the K-line list that was built
 * before the request to the loader.
 */
package chart.kline;

import app.chart2.ChartDataHelper;

import java.util.ArrayList;

public final class KLineLoadCallback implements ChartDataHelper.DataCallback {

    public final KLineLoader loader;
    public final ArrayList list;

    public KLineLoadCallback(KLineLoader loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public final void onResult(Object object, Exception ex) {
        // Both arguments are ignored, so the list captured in the constructor is delivered even
        // when ex is non-null.
        loader.setResult(list);
    }
}
