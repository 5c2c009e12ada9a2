/*
 * Loads a real-time or day K-line chart in a SimpleStockChartView on a TV-sized landscape screen,
 * with data served by a StandInServer whose hosts the app is mapped to, and checks what it draws
 * and how it answers touches. Each test builds the activity, then chart() sets the period and
 * config, attaches the view at 600 by 400, gives it a stock and waits until the main chart has a
 * layer and the progress view is gone. Tests then draw into bitmaps and feed MotionEvents to the
 * gesture view, advancing the main looper's clock to reach long-press and hide delays.
 */
package cn.com.galvevio.finance.stockchart.ui.component.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static standin.StandInApp.await;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.chart2.KlinePeriod;
import app.chart.kline2.PriceLineDrawer;
import app.chartutil.StockChartUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.selfstock.view.SimpleStockChartView;
import finance.stock.MarketType;
import standin.StandInApp;
import standin.StandInServer;

/** The stock chart as the self-stock list shows it: a SimpleStockChartView's StockChartLayout fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class StockChartLayoutTest {
    private StandInServer server;
    private ComponentActivity activity;

    @Before
    public void start() throws Exception {
        // start returns the server, so the instance kept here is already listening.
        server = StandInServer.withAllEndpoints().start();
        StandInApp.mapHosts(server);
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** A chart as the self-stock list shows one: a SimpleStockChartView given a stock by its owner, loaded. */
    private StockChartLayout chart(String symbol) throws InterruptedException {
        return chart(symbol, KlinePeriod.Realtime, false);
    }

    /** The same chart in the given period, with scroll and zoom switched on when asked. */
    private StockChartLayout chart(String symbol, KlinePeriod period, boolean scrollAndZoom) throws InterruptedException {
        SimpleStockChartView host = new SimpleStockChartView(activity, null);
        // Period, scroll and zoom are set before setData, so the first load already uses them.
        host.getStockChartView().setStockChartType(period);
        host.getStockChartView().getStockChartConfig().setEnableScroll(scrollAndZoom);
        host.getStockChartView().getStockChartConfig().setEnableScale(scrollAndZoom);
        host.setDelayTime(0);
        // A fixed 600 by 400 size gives the views non-zero sizes, which draw needs for its bitmap.
        activity.setContentView(host, new ViewGroup.LayoutParams(600, 400));
        host.setData(new SFStockObject(MarketType.cn, symbol), activity);
        StockChartLayout layout = host.getStockChartView();
        await(() -> layout.mainStockChart.singleLayer != null && layout.progressLayout.getVisibility() != View.VISIBLE);
        return layout;
    }

    /** The info row's "最新" (last price) text. */
    private static String shownPrice(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            String found = child instanceof ViewGroup ? shownPrice((ViewGroup) child)
                    : child instanceof TextView && ((TextView) child).getText().toString().contains("最新:")
                    ? ((TextView) child).getText().toString().trim() : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String price(List<?> points, int index) {
        // Locale.US keeps a dot as decimal separator whatever the default locale; a point priced
        // 10.5 gives "最新:10.50".
        return "最新:" + String.format(Locale.US, "%.2f", ((SFStockChartRealtimeItemProperty) points.get(index)).getPrice());
    }

    private static void draw(View view) {
        // The bitmap takes the view's own size, so the view must have been laid out with a
        // non-zero width and height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** A two-finger event, the fingers {@code span} apart around (x, y). */
    private static MotionEvent pinch(int action, float x, float y, float span) {
        // Pointer 0 sits at x - span / 2 and pointer 1 at x + span / 2: a span of 300 around x
        // puts them at x - 150 and x + 150.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + (i == 0 ? -span : span) / 2;
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Two pointers, no meta or button state, and a precision of 1 on both axes.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 2, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void intradayLineIsDrawnWithTheLastPrice() throws Exception {
        StockChartLayout layout = chart("sh600000");
        List<?> points = layout.getStockChartData().getVisibleDataItems();
        // one point a session minute, handed to the main chart's price-line renderer, which draws them
        assertTrue(points.size() >= 241);
        PriceLineDrawer line = (PriceLineDrawer) layout.mainStockChart.singleLayer;
        // The renderer holds the layout's data object itself, not a copy.
        assertSame(layout.getStockChartData(), line.data);
        draw(layout);
        // The path is read after draw, which fills it.
        assertFalse(line.pricePath.isEmpty());
        // the info row shows the cached quote's price (the stand-in's quotes keep moving: let the row catch up)
        StockChartView main = layout.mainStockChart;
        Supplier<String> quoted = () -> "最新:" + String.format(Locale.US, "%.2f",
                StockChartUtils.getStockObject(main.getStockType(), main.getSymbol()).price);
        // The expected text is rebuilt each round, since the cached price can move; at most 100
        // rounds of 20 ms, about two seconds.
        for (int i = 0; i < 100 && !quoted.get().equals(shownPrice(layout.mainStockChartInfo)); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(quoted.get(), shownPrice(layout.mainStockChartInfo));
    }

    @Test
    public void longPressShowsTheCrossLineUntilThreeSecondsAfterLift() throws Exception {
        StockChartLayout layout = chart("sh600000");
        StockChartGestureView gesture = layout.gestureView;
        StockChartView main = layout.mainStockChart;
        float x = main.getLeft() + main.getWidth() / 2f;
        float y = main.getTop() + main.getHeight() / 2f;
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // The clock passes the long-press timeout by 100 ms; the draw and the idle after it run
        // whatever the gesture posted.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        draw(layout);
        ShadowLooper.idleMainLooper();
        assertTrue(gesture.crossLineShowing);
        // the line stands on the touched minute, in the middle of the session, and the info row shows its values
        int index = gesture.lastCrossLineIndex;
        List<?> points = layout.getStockChartData().getVisibleDataItems();
        // The touch was in the middle of the chart, so the index must lie strictly inside the
        // visible points.
        assertTrue(index > 0 && index < points.size() - 1);
        assertEquals(price(points, index), shownPrice(layout.mainStockChartInfo));

        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        // 2900 ms after lift the line still shows and by 3100 ms it is gone, which brackets the
        // three-second delay.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(gesture.crossLineShowing);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(gesture.crossLineShowing);
    }

    @Test
    public void dragMovesTheDayKWindowAndPinchChangesItsLength() throws Exception {
        StockChartLayout layout = chart("sh600000", KlinePeriod.DayK, true);
        StockChartGestureView gesture = layout.gestureView;
        StockChartView main = layout.mainStockChart;
        SFStockChartData data = layout.getStockChartData();
        float x = main.getLeft() + main.getWidth() / 2f;
        float y = main.getTop() + main.getHeight() / 2f;
        // all 60 days in the window at first
        assertEquals(60, data.getLength());
        assertEquals(0, data.getLocation());

        // fingers spreading to twice their distance once the pinch has begun: half as many days, the right edge kept
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 150, y));
        // The first finger went down at x - 150, where pointer 0 of a 300 span is; pointer 1 then
        // joins at index 1.
        gesture.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 300));
        // Moves at spans 360, 540 and 720: from 360 to 720 the distance doubles, so the 60 days
        // become 30 and the location moves to 60 - 30 = 30 to keep the newest day at the right
        // edge.
        for (int span = 360; span <= 720; span += 180) {
            gesture.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, x, y, span));
        }
        gesture.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 720));
        // The last finger lifts where pointer 0 stood at span 720, x - 360.
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x - 360, y));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(30, data.getLength());
        assertEquals(30, data.getLocation());

        // a drag to the right brings earlier days in; the window keeps its length
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 200, y));
        // Twenty moves of 20 px each, 400 px to the right in all; the location must drop from 30
        // without reaching 0.
        for (int dx = 20; dx <= 400; dx += 20) {
            gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 200 + dx, y));
        }
        assertEquals(30, data.getLength());
        assertTrue(data.getLocation() > 0 && data.getLocation() < 30);
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 200, y));
    }
}
