/*
 * Robolectric tests of BarChart: how bars are laid out, how a touch finds a bar, and how the
 * visible range is handled. chartOf sets up a chart with the left axis hidden, one x label per
 * value, a zero base and no border. It gives the chart one LineDataSet of LabeledEntry points,
 * then measures, lays out and draws it at 400 by 200, so renderer.barRects holds one rectangle per
 * bar. The tests read those rectangles, the viewPortHandler, and the data the chart keeps after
 * setData.
 */
package cn.com.galvevio.finance.chart.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import app.chart.YAxis;
import chart.data.Entry;
import chart.data.LabeledEntry;
import chart.data.LineData;
import chart.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarChartTest {

    private BarChart chartOf(float... values) {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication(), null);
        chart.getLeftAxis().enabled = false;
        chart.getXAxis().setLabelCount(values.length);
        chart.setStartAtZero(true);
        chart.setDataSetSpace(10f);
        chart.setEnableDrawBorder(false);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Each entry's x is its index, so bar i belongs in slot i. The labels only give each
            // bucket a name.
            entries.add(new LabeledEntry(i, values[i], "bucket" + i));
        }
        LineDataSet dataSet = new LineDataSet(entries);
        // Binds the set to the left axis, so its values scale against that axis even though the
        // axis itself is not drawn.
        dataSet.axisDependency = YAxis.AxisSide.LEFT;
        chart.setData(new LineData(Collections.singletonList(dataSet)));
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 200);
        // barRects is read only after this draw into an off-screen bitmap of the chart's own size.
        chart.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        return chart;
    }

    @Test
    public void drawsOneBarPerBucketLeftToRightWithHeightsByValue() {
        BarChart chart = chartOf(10f, 40f, 20f);
        ArrayList<RectF> bars = chart.renderer.barRects;
        assertEquals(3, bars.size());
        // Each bar ends at or before the left edge of the next one, so the bars run left to right
        // without overlapping.
        assertTrue(bars.get(0).right <= bars.get(1).left && bars.get(1).right <= bars.get(2).left);
        // The absolute height is used because a rectangle may have top below bottom. For the same
        // reason the top edge is taken below as the smaller of top and bottom.
        float h0 = Math.abs(bars.get(0).height());
        float h1 = Math.abs(bars.get(1).height());
        float h2 = Math.abs(bars.get(2).height());
        // The values 10, 40 and 20 must give heights in the same order: h1 above h2 above h0.
        assertTrue(h1 > h2 && h2 > h0);
        // the tallest bar reaches the top of the content, the bars share one base line
        assertEquals(chart.viewPortHandler.rawRect.top + chart.viewPortHandler.arrowWidth, Math.min(bars.get(1).top, bars.get(1).bottom), 0.5f);
        assertEquals(bars.get(0).top, bars.get(2).top, 0.01f);
    }

    @Test
    public void touchFindsTheBarUnderIt() {
        BarChart chart = chartOf(10f, 40f, 20f, 5f);
        ArrayList<RectF> bars = chart.renderer.barRects;
        for (int i = 0; i < bars.size(); i++) {
            // The centre x of each bar must map back to that bar's index.
            assertEquals(i, chart.findIndex(chart.viewPortHandler, chart.getXAxisRange(), bars.get(i).centerX(), 4));
        }
        // Touches beyond either edge are clamped: far left gives the first bar, 0, and far right
        // the last bar, 3.
        assertEquals(0, chart.findIndex(chart.viewPortHandler, chart.getXAxisRange(), -50f, 4));
        assertEquals(3, chart.findIndex(chart.viewPortHandler, chart.getXAxisRange(), 999f, 4));
    }

    @Test
    public void reverseDisplayShowsTheLastBarsOfTheVisibleRange() {
        BarChart chart = chartOf(10f, 40f, 20f, 5f);
        // Shows 2 of the 4 entries, counted from the end, so the window is entries 2 and 3.
        chart.setVisibleRange(2);
        chart.setReverseDisplay(true);
        // a posted scroll runs once the chart is in a window
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(chart);
        // Setting the chart's own data again posts the scroll again, now that the chart is
        // attached, and idleMainLooper runs it. Afterwards the set keeps 2 entries, and the first
        // of them has x 2.
        chart.setData(chart.data);
        ShadowLooper.idleMainLooper();
        assertEquals(2f, chart.data.dataSets.get(0).entries.get(0).x, 0f);
        assertEquals(2, chart.data.dataSets.get(0).entries.size());
    }

    @Test
    public void visibleRangeLargerThanFewEntriesStillHoldsForLaterData() {
        BarChart chart = chartOf(10f, 40f);
        // A range of 3 set while only two entries exist must be kept. The later data of five
        // entries is then cut to three.
        chart.setVisibleRange(3);
        chart.setData(chart.data);
        chart.setData(chartOf(10f, 40f, 20f, 5f, 30f).data);
        assertEquals(3, chart.data.dataSets.get(0).entries.size());
    }
}
