/*
 * Turns the result of an alert-list network task into price-alert line shapes for an
 * AlertListListener. onSuccess reads data.list from the response and builds one CurrentPriceShape
 * per entry at its notice price, then calls the listener on whatever thread runs the callback.
 * onFailure instead posts an empty list to the UI thread of the chart view's Activity.
 */
package app.pricealert;

import android.app.Activity;
import android.graphics.Paint;

import net.dalneza.Response;

import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import app.util2.ObjectPathUtils;
import drawline.shape.BaseShape;
import drawline.shape.CurrentPriceShape;
import geom.pool.PooledPoint;
import stockchart2.BaseStockChartView;
import task.Task;

import java.util.ArrayList;
import java.util.List;

import app.chart.drawline.DrawLineType;
import app.chart.drawline.LineWidth;

public final class AlertListCallback implements Task.TaskCallback {

    public final AlertManager.AlertListListener listener;
    public final StockChartView chartView;
    public final Paint paint;
    public final LineWidth adapter;

    public AlertListCallback(LineWidth adapter, Paint paint, StockChartView chartView, AlertManager.AlertListListener listener) {
        this.adapter = adapter;
        this.paint = paint;
        this.chartView = chartView;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Task task) {

        // If the chart view's context is not an Activity, the cast throws, the exception is only
        // printed and the listener is not called.
        try {
            ((Activity) chartView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public final void run() {

                    listener.onAlertList(new ArrayList<BaseShape>());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(Task task) {

        // The listener still gets an empty list when the response or its data.list is missing.
        ArrayList<BaseShape> alerts = new ArrayList<>();
        Response rsp = (Response) task.getResult();
        if (rsp != null) {
            Object json = rsp.getData();
            List data = ObjectPathUtils.getList(json, "data.list");
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    Object item = data.get(i);
                    double close = ObjectPathUtils.getDouble(item, "notice");
                    CurrentPriceShape alert = new CurrentPriceShape();
                    alert.shapeConfig = DrawLineType.PRICE_ALERT;
                    alert.alertId = String.valueOf(ObjectPathUtils.getLong(item, "id"));
                    alert.onlySelectedPoints = true;
                    alert.lineStyle = this.adapter;
                    alert.points.clear();
                    // Each line copies the shared paint, so changing one alert's paint leaves the
                    // others untouched.
                    alert.paint = new Paint(this.paint);
                    PooledPoint point = new PooledPoint();
                    BaseStockChartView chart = this.chartView;
                    // The point sits at the middle of the chart's current range: location 200 and
                    // length 120 give tag 260, with the alert price as the weight.
                    point.tag = ((chart.getStockChartData().getLocation()) + (chart.getStockChartData().getLength() / 2));
                    point.weight = close;
                    alert.points.add(point);
                    alerts.add(alert);
                }

            }
        }
        this.listener.onAlertList(alerts);
    }
}
