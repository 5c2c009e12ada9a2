/*
 * Robolectric tests of the chart's drawing layer. A DrawLineView is laid over a day-K
 * StockIndexView chart for sh600000, and taps are sent straight to its paint view. Setup loads the
 * chart and hands the paint view a BaseStockChartView that returns that chart, which lets it turn
 * touch heights into prices. Setup also leaves the layer in operation mode. The tests draw a
 * two-anchor line, recolour it through the tools' colour popup, check the cases that refuse
 * drawing, and load price-alert lines from the server, delete one there and drop them all when the
 * server is gone. Shapes, their selection and an add/delete history live in the paint view's data
 * container.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.StandInApp.await;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.chart.drawline.DrawLineType;
import app.chart2.KlinePeriod;
import app.stock.chart.BaseStockChartView;
import app.support.KvStore;
import bus.EventDispatcher;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.hangqing.view.StockIndexView;
import drawline.shape.BaseShape;
import drawline.shape.CurrentPriceShape;
import event.PriceAlertChangedEvent;
import finance.stock.MarketType;
import finance.stock.StockCodeUtils;
import geom.pool.PooledPoint;
import standin.StandInApp;
import standin.StandInServer;
import stockcache.StockObjectCache;

/** The drawing layer over a day-K chart fed by the stand-in server: a tool drawn by touch, its colour, and the price-alert lines. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class DrawLineTest {
    private StandInServer server;
    private ComponentActivity activity;
    private StockChartLayout chart;
    private DrawLineView drawLine;
    private DrawLinePaintView paint;

    @Before
    public void start() throws Exception {
        server = StandInServer.withAllEndpoints().start();
        StandInApp.mapHosts(server);
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        // the drawing layer laid over a loaded day-K chart, the chart's layout handed to it as its quotation view
        StockIndexView host = new StockIndexView(activity);
        chart = host.getStockChartLayout();
        chart.setStockChartType(KlinePeriod.DayK);
        host.stockObject = new SFStockObject(MarketType.cn, "sh600000");
        // Both views get the same 600 by 400 size, so a touch point on the drawing layer matches
        // the same point on the chart.
        activity.setContentView(host, new ViewGroup.LayoutParams(600, 400));
        drawLine = new DrawLineView(activity, null);
        // addContentView stacks the drawing layer above the chart host instead of replacing it.
        activity.addContentView(drawLine, new ViewGroup.LayoutParams(600, 400));
        host.reloadChart();
        // Waits until the chart has drawn and the progress overlay is gone, so valueToY has a
        // price scale when the tests run.
        await(() -> chart.mainStockChart.singleLayer != null && chart.progressLayout.getVisibility() != View.VISIBLE);
        paint = drawLine.getPaintView();
        // The paint view reaches the chart only through this object's getStockChartLayout.
        paint.setQuotationLayout(new BaseStockChartView(activity) {
            @Override
            public StockChartLayout getStockChartLayout() {
                return chart;
            }
        });
        // Every test starts in operation mode; the show-mode test switches away and back.
        drawLine.setDrawLineMode(DrawLinePaintView.DrawLineMode.MODE_OPERATION);
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    private void tap(float x, float y) {
        // One timestamp is shared by both events, so each down/up pair is a quick tap, never a
        // press or a drag.
        long now = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private List<String> alertIds() {
        List<String> ids = new ArrayList<>();
        // Iterates a copy, so shapes replaced by an alert reload during the loop cannot break the
        // iteration.
        for (BaseShape shape : new ArrayList<>(paint.getDrawDataContainer().getItems())) {
            if (shape instanceof CurrentPriceShape) {
                ids.add(((CurrentPriceShape) shape).alertId);
            }
        }
        return ids;
    }

    @Test
    public void twoTouchesDrawALineAtTheTouchedPricesAndDeleteRemovesIt() throws Exception {
        // the straight-line tool armed the way DrawLineView re-arms one for continued drawing; snapping to candles off
        KvStore.INSTANCE.putBoolean("KEY_DRAWLINE_MAGNET", false);
        paint.setDrawLineType(DrawLineType.LINE);
        paint.setIsDrawing(true);
        tap(100, 100);
        // After the first tap, the step panel shows the first of two steps.
        assertEquals("点击2个锚点，完成画线(1/2)", drawLine.stepPanelWindow.getContentView()
                .<android.widget.TextView>findViewById(R.id.drawline_step_panel_tip).getText().toString());
        tap(300, 200);

        List<BaseShape> items = paint.getDrawDataContainer().getItems();
        assertEquals(1, items.size());
        BaseShape line = items.get(0);
        assertEquals(DrawLineType.LINE, line.shapeConfig);
        // each anchor holds the chart's price at the touched height, and the line is drawn across the view
        StockChartView main = chart.mainStockChart;
        PooledPoint first = line.points.get(0);
        PooledPoint second = line.points.get(1);
        // Mapping each anchor's price back to the screen must land within 0.5 px of the touched
        // height.
        assertEquals(100, main.valueToY(first.weight), 0.5);
        assertEquals(200, main.valueToY(second.weight), 0.5);
        // A higher touch means a larger price: y = 100 lies above y = 200, so the first anchor's
        // price is greater.
        assertTrue(first.weight > second.weight);
        assertFalse(line.linePath.isEmpty());
        assertEquals("已完成", drawLine.stepPanelWindow.getContentView()
                .<android.widget.TextView>findViewById(R.id.drawline_step_panel_tip).getText().toString());
        // the new line is selected and its adding recorded; the tools' delete takes it away and records that
        assertEquals(line, paint.getSelectDrawLineShapeData());
        // History holds one entry after the line is added and two after the delete.
        assertEquals(1, paint.getDrawDataContainer().history.size());
        drawLine.getToolsView().deleteIv.performClick();
        assertTrue(paint.getDrawDataContainer().getItems().isEmpty());
        assertEquals(2, paint.getDrawDataContainer().history.size());
    }

    @Test
    public void aColourPickedInTheColourPopupRecoloursTheSelectedLineAndLaterOnes() throws Exception {
        paint.setDrawLineType(DrawLineType.LINE);
        paint.setIsDrawing(true);
        tap(100, 100);
        tap(300, 200);
        BaseShape line = paint.getSelectDrawLineShapeData();
        DrawLineToolsView tools = drawLine.getToolsView();
        tools.colorIv.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tools.colorPopWindow.isShowing());
        RecyclerView swatches = (RecyclerView) tools.colorPopWindow.getContentView();
        // The swatch at adapter position 4 must produce colors[4].
        swatches.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iconIv).performClick();
        assertFalse(tools.colorPopWindow.isShowing());
        // The picked swatch both closes the popup and recolours the selected line's own paint.
        assertEquals(DrawLineToolsView.colors[4], line.paint.getColor());
        // the choice is kept for the lines drawn next
        assertEquals(DrawLineToolsView.colors[4], paint.getPaint().getColor());
    }

    @Test
    public void showModeAndAStockNotTradingTakeNoDrawing() throws Exception {
        paint.setDrawLineType(DrawLineType.LINE);
        paint.setIsDrawing(true);
        // in show mode touches pass through
        drawLine.setDrawLineMode(DrawLinePaintView.DrawLineMode.MODE_SHOW);
        // In show mode the tap must not reach the shape container.
        tap(100, 100);
        assertTrue(paint.getDrawDataContainer().getItems().isEmpty());
        // in operation mode, a stock whose trading is stopped takes no drawing either
        drawLine.setDrawLineMode(DrawLinePaintView.DrawLineMode.MODE_OPERATION);
        // The cached stock object is changed in place, and it is set back to None before the last
        // tap.
        StockObjectCache.instance.find(MarketType.cn, "sh600000").status = StockCodeUtils.TradeStopState.NotSell;
        tap(100, 100);
        assertTrue(paint.getDrawDataContainer().getItems().isEmpty());
        StockObjectCache.instance.find(MarketType.cn, "sh600000").status = StockCodeUtils.TradeStopState.None;
        tap(100, 100);
        // One accepted tap already adds the line's shape, even though the tool needs two anchors.
        assertEquals(1, paint.getDrawDataContainer().getItems().size());
    }

    @Test
    public void priceAlertLinesComeFromTheServerAndDeleteRemovesOne() throws Exception {
        // Posting the event starts a reload of the price-alert lines, and the await polls until
        // two have arrived.
        EventDispatcher.getDefault().post(new PriceAlertChangedEvent());
        await(() -> alertIds().size() == 2);
        // sh600000's two lines, at the notice prices the server gave
        assertEquals(List.of("1", "2"), alertIds());
        CurrentPriceShape high = (CurrentPriceShape) paint.getDrawDataContainer().getItems().get(0);
        BaseShape low = paint.getDrawDataContainer().getItems().get(1);
        assertEquals(DrawLineType.PRICE_ALERT, high.shapeConfig);
        // Waits until the line has a drawn path, so the chart's scale is set before its height is
        // read.
        await(() -> !high.linePath.isEmpty());

        // tapped on, the line is selected; the tools' delete removes it at the server, and the list reloads without it
        float y = chart.mainStockChart.valueToY(high.points.get(0).weight);
        tap(300, y);
        assertEquals(high, paint.getSelectDrawLineShapeData());
        drawLine.getToolsView().deleteIv.performClick();
        // The reload builds new shape objects. The old second shape leaving the container
        // therefore marks the reload as done, even though alert "2" comes back.
        await(() -> !paint.getDrawDataContainer().getItems().contains(low));
        assertEquals(List.of("2"), alertIds());

        // with the server gone, a reload reports no lines and the shown one goes
        server.close();
        EventDispatcher.getDefault().post(new PriceAlertChangedEvent());
        await(() -> alertIds().isEmpty());
        assertEquals(List.of(), alertIds());
    }
}
