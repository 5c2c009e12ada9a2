/*
 * Checks that the market overview view turns a map of per-bucket stock counts into its three
 * totals and an eleven-bar chart. The test feeds a snapshot straight to updateData, runs the main
 * looper so the update lands, then draws the bar chart onto a recording canvas and counts what it
 * drew. No real pixels matter, because the canvas only records the paths and texts it is handed.
 */
package app.chart4;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.galvevio.finance.tv.hangqing.view.MarketOverviewView;

/** The 行情 tab's market overview: one bar a price-change bucket, drawn by the list-item chart (chart4 BarChart). */
@RunWith(RobolectricTestRunner.class)
public class MarketOverviewChartTest {

    /** A canvas that keeps the bars' paths and the value labels drawn on it. */
    private static final class RecordingCanvas extends Canvas {
        /**
         * Every string passed to drawText, in the order the chart drew it.
         */
        final List<String> labels = new ArrayList<>();
        /**
         * Counts drawPath calls; the test expects one path a bar.
         */
        int bars;

        RecordingCanvas() {
            // The backing bitmap matches the 800 by 300 layout the view is given, so the canvas
            // has the same size the chart lays out against.
            super(Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            labels.add(text);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            bars++;
        }
    }

    @Test
    public void barChartIsBuiltFromTheMarketMap() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        MarketOverviewView view = new MarketOverviewView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(800, 300));
        // the snapshot the market loader hands on: a count of stocks per bucket
        Map<String, Object> market = new HashMap<>();
        // Counts run 10, 20 … 110 in this key order, so up is 10+20+30+40+50 = 150, ping is 60 and
        // down is 70+80+90+100+110 = 450. The counts are given as strings.
        String[] keys = {"up_10", "up_7_10", "up_5_7", "up_2_5", "up_0_2", "ping", "down_0_2", "down_2_5", "down_5_7", "down_7_10", "down_10"};
        for (int i = 0; i < keys.length; i++) {
            market.put(keys[i], String.valueOf(10 * (i + 1)));
        }
        view.updateData(market);
        // Lets any work that updateData posted to the main thread run before the texts are read.
        ShadowLooper.idleMainLooper();

        assertEquals("上涨 150支", view.tvZhang.getText().toString());
        assertEquals("平盘 60支", view.tvPing.getText().toString());
        assertEquals("下跌 450支", view.tvDie.getText().toString());
        RecordingCanvas canvas = new RecordingCanvas();
        view.barChart.draw(canvas);
        // Eleven buckets give eleven paths.
        assertEquals(keys.length, canvas.bars);
        // each bar carries its count, and the x axis one label a bucket
        assertEquals(true, canvas.labels.contains("110"));
        assertEquals(true, canvas.labels.contains(">10%"));
    }
}
