package cn.com.galvevio.finance.stockchart.ui.component.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.chart.kline2.PriceLineDrawer;
import app.debug.DebugHostConfig;
import app.support.KvStore;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.selfstock.view.SimpleStockChartView;
import finance.stock.MarketType;
import net.jalvovia.OkHttpUtil;
import standin.StandInServer;

/** The stock chart as the self-stock list shows it: a SimpleStockChartView's StockChartLayout fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class StockChartLayoutTest {
    private StandInServer server;
    private ComponentActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.withAllEndpoints().start();
        // what a user sets in the debug screens: every host the app names goes to the stand-in server, clients rebuilt
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putBoolean("debug_enable_remote_host", false);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
        DebugHostConfig.INSTANCE.initHostConfig();
        OkHttpUtil.INSTANCE.setup();
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** A chart as the self-stock list shows one: a SimpleStockChartView given a stock by its owner, loaded. */
    private StockChartLayout chart(String symbol) throws InterruptedException {
        SimpleStockChartView host = new SimpleStockChartView(activity, null);
        host.setDelayTime(0);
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
        return "最新:" + String.format(Locale.US, "%.2f", ((SFStockChartRealtimeItemProperty) points.get(index)).getPrice());
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void intradayLineIsDrawnWithTheLastPrice() throws Exception {
        StockChartLayout layout = chart("sh600000");
        List<?> points = layout.getStockChartData().getVisibleDataItems();
        // one point a session minute, handed to the main chart's price-line renderer, which draws them
        assertTrue(points.size() >= 241);
        PriceLineDrawer line = (PriceLineDrawer) layout.mainStockChart.singleLayer;
        assertSame(layout.getStockChartData(), line.data);
        draw(layout);
        assertFalse(line.pricePath.isEmpty());
        // the info row shows the latest minute's price
        // (the stand-in's quotes keep moving the last minute: let the row catch up with the newest one)
        for (int i = 0; i < 100 && !price(points, lastPriced(points)).equals(shownPrice(layout.mainStockChartInfo)); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(price(points, lastPriced(points)), shownPrice(layout.mainStockChartInfo));
    }

    private static int lastPriced(List<?> points) {
        int last = points.size() - 1;
        while (((SFStockChartRealtimeItemProperty) points.get(last)).getPrice() <= 0) {
            last--;
        }
        return last;
    }

    @Test
    public void longPressShowsTheCrossLineUntilThreeSecondsAfterLift() throws Exception {
        StockChartLayout layout = chart("sh600000");
        StockChartGestureView gesture = layout.gestureView;
        StockChartView main = layout.mainStockChart;
        float x = main.getLeft() + main.getWidth() / 2f;
        float y = main.getTop() + main.getHeight() / 2f;
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        draw(layout);
        ShadowLooper.idleMainLooper();
        assertTrue(gesture.crossLineShowing);
        // the line stands on the touched minute, in the middle of the session, and the info row shows its values
        int index = gesture.lastCrossLineIndex;
        List<?> points = layout.getStockChartData().getVisibleDataItems();
        assertTrue(index > 0 && index < points.size() - 1);
        assertEquals(price(points, index), shownPrice(layout.mainStockChartInfo));

        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(gesture.crossLineShowing);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(gesture.crossLineShowing);
    }
}
