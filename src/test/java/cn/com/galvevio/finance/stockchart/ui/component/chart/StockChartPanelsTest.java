/*
 * Robolectric tests, run in a landscape television configuration, of the side panels of
 * StockChartLayout: switching period, cycling indicators by tap, the indicator picker dialogs, the
 * count of sub charts, the zoom and move bar, and interval statistics. Before each test a server
 * with all endpoints starts, and StandInApp.mapHosts points the app's hosts at it; after the test
 * it closes. chart() puts a SimpleStockChartView for sh600000 into a 900 by 500 cell, waits for it
 * to load, and lays it out again. tap() and frames() then drive touches and the main looper in 20
 * ms steps. Events posted on EventBus land in tracked only while the test is registered.
 */
package cn.com.galvevio.finance.stockchart.ui.component.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.StandInApp.await;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.data.IndicatorConfig;
import app.landetra.RangeClickListener;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.adapter.AttachTechDialogAdapter;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.adapter.KMainTechDialogAdapter;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.AttachTechCountView;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.KIndexTechDialogFragment;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.TimeIndexTechDialogFragment;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.IntervalStatisticsView;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.selfstock.view.SimpleStockChartView;
import finance.stock.MarketType;
import standin.StandInApp;
import standin.StandInServer;
import stat.StatEvent;
import statistics.StatisticItem;

/** The chart's side panels, each switched on by its host through StockChartLayout's config and fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class StockChartPanelsTest {
    /**
     * Started in start() before any view exists, so the first chart request reaches it, and closed
     * in stop().
     */
    private StandInServer server;
    private ComponentActivity activity;
    /**
     * Set by chart(). periodChangeShowsDailyBars uses it again to reload the same stock in another
     * period.
     */
    private SimpleStockChartView host;
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test. onTracked
     * fills it only while the instance is registered on the default EventBus.
     */
    private final List<StatEvent> tracked = new ArrayList<>();

    @Subscribe
    public void onTracked(StatEvent event) {
        tracked.add(event);
    }

    @Before
    public void start() throws Exception {
        server = StandInServer.withAllEndpoints().start();
        StandInApp.mapHosts(server);
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** A list cell's chart with every switch of the default config on, loaded in the given period. */
    private StockChartLayout chart(KlinePeriod period) throws InterruptedException {
        host = new SimpleStockChartView(activity, null);
        StockChartLayout layout = host.getStockChartView();
        // The default config has every panel switch on, so each test finds the panel it drives.
        layout.setStockChartConfig(StockChartConfig.getDefaultStockChartConfig());
        layout.setStockChartType(period);
        host.setDelayTime(0);
        // Fixes the cell at 900 by 500 pixels. setData comes after this, with the cell already in
        // the activity.
        activity.setContentView(host, new ViewGroup.LayoutParams(900, 500));
        host.setData(new SFStockObject(MarketType.cn, "sh600000"), activity);
        // Blocks until the chart has loaded. The final layout pass below relies on data already
        // being present.
        awaitLoaded(layout, period);
        // the cell sizes its charts from its height at the last layout: lay it all out again, as the next frame would
        forceLayout(host);
        // Measures and lays out the whole tree at the fixed cell size, after forceLayout has
        // marked every view, so the charts take their sizes from the final height.
        host.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 900, 500);
        return layout;
    }

    /**
     * Marks the view and every descendant, recursively, as needing layout. Without this, a new
     * measure pass skips children whose constraints have not changed.
     */
    private static void forceLayout(View view) {
        view.forceLayout();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * All four conditions must hold at the same moment. Checking the period as well stops a
     * finished load of the previous period from ending the wait.
     */
    private static void awaitLoaded(StockChartLayout layout, KlinePeriod period) throws InterruptedException {
        await(() -> layout.mainStockChart.singleLayer != null && layout.progressLayout.getVisibility() != View.VISIBLE
                && layout.mainStockChart.getStockChartType() == period && layout.getStockChartData() != null);
    }

    private static MotionEvent touch(int action, float x, float y) {
        // The down time and the event time are both the current uptime, and the meta state is 0.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** A finger put down on the view (its upper half, clear of the operation bar) and lifted at once, given to the chart's touch layer. */
    private static void tap(StockChartLayout layout, View view) {
        // x is the view's horizontal centre and y lies a quarter of the way down its height, both
        // in screen coordinates. The events go to gestureView rather than to the view itself.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 4f;
        layout.gestureView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        layout.gestureView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        // Twenty frames move the looper 400 ms past the lift, so click handling and any following
        // layout or animation run before the test reads the result.
        frames(20);
    }

    /** Lets the looper run the given number of 20 ms frames, so layouts and animations go on as on a device. */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each call moves the clock on 20 ms and runs every task that has become due.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private static void draw(View view) {
        // Bitmap.createBitmap rejects a width or height of zero, so the view must already be laid
        // out.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void periodChangeShowsDailyBars() throws Exception {
        // Loads Realtime first and then switches to DayK with a second setData. The first item of
        // the new data must be a k-line bar.
        StockChartLayout layout = chart(KlinePeriod.Realtime);
        layout.setStockChartType(KlinePeriod.DayK);
        host.setData(new SFStockObject(MarketType.cn, "sh600000"), activity);
        awaitLoaded(layout, KlinePeriod.DayK);
        SFStockChartData data = layout.getStockChartData();
        assertEquals(KlinePeriod.DayK, layout.mainStockChart.getStockChartType());
        assertTrue(data.getDataItems().get(0) instanceof SFStockChartKLineItemProperty);
    }

    @Test
    public void tapCyclesTheSubAndTheMainIndicator() throws Exception {
        StockChartLayout layout = chart(KlinePeriod.DayK);
        StockChartView attach = null;
        // The loop runs from the last child to the first, and a StockChartView replaces the
        // earlier pick each time one is found. So attach ends as the StockChartView with the
        // lowest index, or null if there is none.
        for (int i = layout.attachStockChartContainer.getChildCount() - 1; i >= 0; i--) {
            View child = layout.attachStockChartContainer.getChildAt(i);
            attach = child instanceof StockChartView ? (StockChartView) child : attach;
        }
        // The test needs the current indicator to have at least two after it in the list,
        // otherwise indexOf plus 1 runs past the end. For example, if the list is A, B, C, D and
        // sub is B, the first tap must give C and the second D.
        IndicatorType sub = attach.getStockChartTechType();
        List<IndicatorType> subs = IndicatorConfig.getIndicatorList(KlinePeriod.DayK, MarketType.cn, "sh600000");
        tap(layout, attach);
        // the next indicator of the period's list takes the tapped chart's place, and is saved for the period
        IndicatorType next = subs.get(subs.indexOf(sub) + 1);
        assertEquals(next, attach.getStockChartTechType());
        // The panel indicators saved for DayK on this stock hold only the newly shown indicator.
        assertEquals(List.of(next), IndicatorConfig.getPanelIndicators(KlinePeriod.DayK, MarketType.cn, "sh600000"));
        // the list keeps to the stock's own indicators: an A-share has no futures open interest
        assertFalse(subs.contains(IndicatorType.OpenInterest));
        tap(layout, attach);
        assertEquals(subs.get(subs.indexOf(next) + 1), attach.getStockChartTechType());

        List<IndicatorType> mains = IndicatorConfig.getMainPanel();
        IndicatorType main = layout.mainStockChart.getStockChartTechType();
        // Registered only around this one tap, so tracked.get(0) is the event the tap posted.
        EventBus.getDefault().register(this);
        tap(layout, layout.mainStockChart);
        EventBus.getDefault().unregister(this);
        // the tap is counted under the chart's event name, with the indicator it chose
        assertEquals("hq_chart_kd", tracked.get(0).eventName);
        assertEquals("chart_click_BOLL", tracked.get(0).params.get("type"));
        // the main chart's overlay moves on to the next of the main list (MA to BOLL), and the choice is saved
        assertEquals(IndicatorType.Ma, main);
        assertEquals(IndicatorType.Boll, mains.get(mains.indexOf(main) + 1));
        assertEquals(IndicatorType.Boll, IndicatorConfig.getMainShowFirst());
        assertTrue(layout.getStockChartData().hasBOLL());
        assertFalse(layout.getStockChartData().hasMA());
        // each tap draws the indicator it saves
        for (int i = 0; i < 4; i++) {
            // Four more taps. Before each tap, the indicator drawn must equal the one saved by the
            // tap before it.
            assertEquals(IndicatorConfig.getMainShowFirst(), layout.mainStockChart.getStockChartTechType());
            tap(layout, layout.mainStockChart);
        }
    }

    @Test
    public void pickerOpenedFromTheInfoRowAppliesTheChosenMainIndicator() throws Exception {
        StockChartLayout layout = chart(KlinePeriod.DayK);
        // Tapping the tech layout of the main info row opens a dialog fragment under the tag
        // "AttachPanelHelper"; in DayK this is the K index picker.
        tap(layout, layout.mainStockChartInfo.findViewById(R.id.stock_chart_info_tech_layout));
        Fragment shown = activity.getFragmentManager().findFragmentByTag("AttachPanelHelper");
        assertTrue(shown instanceof KIndexTechDialogFragment);
        // Running the looper lets the dialog create its views before its recycler is read.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = ((KIndexTechDialogFragment) shown).getDialog().findViewById(R.id.recycler_view_main);
        KMainTechDialogAdapter adapter = (KMainTechDialogAdapter) grid.getAdapter();
        // Picks row 1 if the current selection sits in row 0, and row 0 otherwise, so the chosen
        // indicator is always a different one from the current selection.
        int row = adapter.techs.indexOf(adapter.selectedTechs.get(0)) == 0 ? 1 : 0;
        IndicatorType chosen = adapter.techs.get(row);
        // Lays the grid out at 800 by 400 so the chosen row has a holder whose container can be
        // clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 400);
        ((KMainTechDialogAdapter.IndexViewHolder) grid.findViewHolderForAdapterPosition(row)).container.performClick();
        ShadowLooper.idleMainLooper();
        // Choosing from the picker both saves the indicator as the main one to show first and
        // draws it on the main chart.
        assertEquals(chosen, IndicatorConfig.getMainShowFirst());
        assertEquals(chosen, layout.mainStockChart.getStockChartTechType());
    }

    @Test
    public void timeChartPickerAddsTheChosenSubChart() throws Exception {
        StockChartLayout layout = chart(KlinePeriod.Realtime);
        View name = null;
        // Keeps the first tech layout found among the gesture view's info views that is shown and
        // has a width. Later matches do not replace it.
        for (View info : layout.gestureView.stockChartInfoViews) {
            View tech = info.findViewById(R.id.stock_chart_info_tech_layout);
            name = name == null && tech != null && tech.isShown() && tech.getWidth() > 0 ? tech : name;
        }
        tap(layout, name);
        Fragment shown = activity.getFragmentManager().findFragmentByTag("AttachPanelHelper");
        // In the Realtime period the same tag holds the time-chart picker.
        assertTrue(shown instanceof TimeIndexTechDialogFragment);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = ((TimeIndexTechDialogFragment) shown).getDialog().findViewById(R.id.recycler_view_secondary);
        AttachTechDialogAdapter adapter = (AttachTechDialogAdapter) grid.getAdapter();
        int row = 0;
        // Moves past every indicator already selected to the first one that is not. The test needs
        // at least one such row to exist.
        while (adapter.selectedTechs.contains(adapter.techs.get(row))) {
            row++;
        }
        IndicatorType chosen = adapter.techs.get(row);
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 400);
        ((AttachTechDialogAdapter.IndexViewHolder) grid.findViewHolderForAdapterPosition(row)).container.performClick();
        ShadowLooper.idleMainLooper();
        // the chosen indicator joins the sub charts, after the one shown before
        assertEquals(List.of(IndicatorType.Volume, chosen), subCharts(layout));
    }

    @Test
    public void attachCountInThePickerSetsTheNumberOfSubCharts() throws Exception {
        StockChartLayout layout = chart(KlinePeriod.DayK);
        tap(layout, layout.mainStockChartInfo.findViewById(R.id.stock_chart_info_tech_layout));
        KIndexTechDialogFragment dialog = (KIndexTechDialogFragment) activity.getFragmentManager().findFragmentByTag("AttachPanelHelper");
        ShadowLooper.idleMainLooper();
        AttachTechCountView count = dialog.getDialog().findViewById(R.id.attach_count_view);
        // countIds[1], the second option, asks for two sub charts. check() fires the group's
        // listener, and the looper then runs the update it posts.
        count.countGroup.check(count.countIds[1]);
        ShadowLooper.idleMainLooper();
        // two sub charts: the one shown, then the next unshown one of the period's list
        List<IndicatorType> all = IndicatorConfig.getIndicatorList(KlinePeriod.DayK, MarketType.cn, "sh600000");
        assertEquals(List.of(IndicatorType.Volume, all.get(1)), subCharts(layout));
        // The picker's attach adapter must list the same indicators, in the same order, as the sub
        // charts on screen.
        assertEquals(subCharts(layout), dialog.attachAdapter.selectedTechs);
        // back to one: the first is kept
        count.countGroup.check(count.countIds[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(IndicatorType.Volume), subCharts(layout));
    }

    private static List<IndicatorType> subCharts(StockChartLayout layout) {
        // Collects the indicator of each StockChartView child in container order, skipping any
        // other kind of child.
        List<IndicatorType> techs = new ArrayList<>();
        for (int i = 0; i < layout.attachStockChartContainer.getChildCount(); i++) {
            View child = layout.attachStockChartContainer.getChildAt(i);
            if (child instanceof StockChartView) {
                techs.add(((StockChartView) child).getStockChartTechType());
            }
        }
        return techs;
    }

    @Test
    public void operationBarZoomsAndMovesTheWindow() throws Exception {
        StockChartLayout layout = chart(KlinePeriod.DayK);
        StockChartOperationLayout bar = layout.chartOperationLayout;
        SFStockChartData data = layout.getStockChartData();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // location is the index in the data items of the first visible bar, and length is the
        // number of visible bars.
        int location = data.getLocation();
        int full = data.getLength();
        // the arrow opens the move and zoom buttons
        tap(layout, bar.findViewById(R.id.operationExpandButtonLayout));
        assertEquals(View.VISIBLE, bar.zoomInButton.getVisibility());
        // zoom in: a third fewer bars, the newest kept at the right edge
        tap(layout, bar.zoomInButton);
        // Uses integer division. For example, full 90 with location 10 gives length 60 and
        // location 40, keeping the same right edge; a move left gives 39, a move right gives 40
        // again, and zooming out gives back 90 at 10.
        int length = full - full / 3;
        assertEquals(length, data.getLength());
        assertEquals(location + full - length, data.getLocation());
        // one bar to the left, then back
        tap(layout, bar.moveLeftButton);
        assertEquals(location + full - length - 1, data.getLocation());
        tap(layout, bar.moveRightButton);
        assertEquals(location + full - length, data.getLocation());
        // zoom out undoes the step
        tap(layout, bar.zoomOutButton);
        assertEquals(full, data.getLength());
        assertEquals(location, data.getLocation());
    }

    @Test
    public void atTheTwentyBarFloorOnlyZoomOutIsOffered() throws Exception {
        StockChartLayout layout = chart(KlinePeriod.DayK);
        StockChartOperationLayout bar = layout.chartOperationLayout;
        SFStockChartData data = layout.getStockChartData();
        tap(layout, bar.findViewById(R.id.operationExpandButtonLayout));
        // At most ten taps, stopping once the length is down to 20. A step that would go below the
        // floor, such as 27 minus 9 giving 18, must end at exactly 20.
        for (int i = 0; i < 10 && data.getLength() > 20; i++) {
            tap(layout, bar.zoomInButton);
        }
        assertEquals(20, data.getLength());
        assertFalse(bar.zoomInButton.isEnabled());
        assertTrue(bar.zoomOutButton.isEnabled());
        // and it shows more bars again
        tap(layout, bar.zoomOutButton);
        assertTrue(data.getLength() > 20);
    }

    @Test
    public void intervalStatisticsMatchTheBarsOfTheDraggedRange() throws Exception {
        // Portrait is requested before the chart is built, so the cell is created under that
        // request.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StockChartLayout layout = chart(KlinePeriod.DayK);
        StockChartGestureView gesture = layout.gestureView;
        StockChartView main = layout.mainStockChart;
        int[] at = new int[2];
        main.getLocationOnScreen(at);
        float x = at[0] + main.getWidth() / 2f;
        float y = at[1] + main.getHeight() / 2f;
        // a long press shows the cross line and its "to date" box; a tap on the box opens the statistics from there
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // Holds the finger down past the long-press timeout plus 100 ms so the long press fires.
        // The draw then gives the cross line and its box their positions before the finger lifts.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        draw(layout);
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        // lastCrossLineIndex counts within the visible window, which is why the begin tag below is
        // location plus this index.
        int crossLine = gesture.lastCrossLineIndex;
        // After the draw, touchRegionHandler.rect is the box's rectangle, and its centre is
        // tapped.
        float boxX = gesture.touchRegionHandler.rect.centerX();
        float boxY = gesture.touchRegionHandler.rect.centerY();
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, boxX, boxY));
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, boxX, boxY));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        IntervalStatisticsView stats = layout.intervalStatisticsView;
        assertTrue(stats.isShowing());
        SFStockChartData data = layout.getStockChartData();
        // The tags are absolute indexes in the data items. Begin is the cross-line bar and end is
        // the last visible bar.
        assertEquals(data.getLocation() + crossLine, stats.beginPoint.tag);
        assertEquals(data.getLocation() + data.getVisibleDataItems().size() - 1, stats.endPoint.tag);

        // the begin handle dragged ten bars to the left
        draw(layout);
        float handleX = stats.beginHandle.pointX;
        // Bar width is the content width divided by the visible bar count. For example, 600 pixels
        // over 60 bars gives 10.
        float barWidth = main.getStockViewPort().getContentRect().width() / data.getLength();
        int begin = stats.beginPoint.tag - 10;
        stats.onTouchEvent(touch(MotionEvent.ACTION_DOWN, handleX, stats.beginHandle.pointY));
        // Moves ten bars left, less half a bar, so the finger comes to rest inside the target bar
        // and not on its border. With 10-pixel bars that is 95 pixels.
        stats.onTouchEvent(touch(MotionEvent.ACTION_MOVE, handleX - 10 * barWidth + barWidth / 2, stats.beginHandle.pointY));
        stats.onTouchEvent(touch(MotionEvent.ACTION_UP, handleX - 10 * barWidth + barWidth / 2, stats.beginHandle.pointY));
        assertEquals(begin, stats.beginPoint.tag);

        // the panel's numbers are those of the bars from begin to end
        List<?> bars = data.getDataItems();
        // high starts at 0 and low at Double.MAX_VALUE, so the first bar in range sets both.
        double high = 0;
        double low = Double.MAX_VALUE;
        for (int i = begin; i <= stats.endPoint.tag; i++) {
            high = Math.max(high, ((SFStockChartKLineItemProperty) bars.get(i)).getHigh());
            low = Math.min(low, ((SFStockChartKLineItemProperty) bars.get(i)).getLow());
        }
        List<StatisticItem> items = stats.getIntervalStatisticsPanel().items;
        assertEquals(price(high), value(items, "最高"));
        assertEquals(price(low), value(items, "最低"));
        // The start price is the close of the bar before begin, so begin must be at least 1. The
        // end price is the close of the end bar.
        assertEquals(price(((SFStockChartKLineItemProperty) bars.get(begin - 1)).getClose()), value(items, "起始价"));
        assertEquals(price(((SFStockChartKLineItemProperty) bars.get(stats.endPoint.tag)).getClose()), value(items, "终止价"));
    }

    @Test
    public void rangeButtonOpensTheStatisticsOverTheLastQuarterOfTheWindow() throws Exception {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StockChartLayout layout = chart(KlinePeriod.DayK);
        // the landscape panel's range button, with no bar picked by a cross line
        new RangeClickListener().onClick(null);
        ShadowLooper.idleMainLooper();
        IntervalStatisticsView stats = layout.intervalStatisticsView;
        assertTrue(stats.isShowing());
        SFStockChartData data = layout.getStockChartData();
        int end = data.getLocation() + data.getVisibleDataItems().size() - 1;
        assertEquals(end, stats.endPoint.tag);
        // Opens on the last quarter of the visible bars. For example, 60 visible bars give 15,
        // from end minus 14 through end.
        assertEquals(end - data.getVisibleDataItems().size() / 4 + 1, stats.beginPoint.tag);
    }

    private static String price(double value) {
        // Two decimals with Locale.US, so the decimal separator is a point whatever the default
        // locale is.
        return String.format(Locale.US, "%.2f", value);
    }

    private static String value(List<StatisticItem> items, String tag) {
        // Returns the value of the first item with the given tag, or null if none has it, so a
        // missing row fails the equality check.
        for (StatisticItem item : items) {
            if (item.tag.equals(tag)) {
                return item.value;
            }
        }
        return null;
    }
}
