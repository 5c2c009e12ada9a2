/*
 * Opens the app the way a user does, through the splash screen's Agree button. It then checks
 * MainActivity's Discover grid, served by a StandInServer: a news header as the first row, one
 * chart cell per watchlist stock, and a login footer last. startMainScreen waits until the first
 * cell shows a price, so every test starts with quotes loaded. Refreshes, paging, chart loads and
 * speech all run on posted delays, so tests either poll with await or move the main looper's clock
 * forward with idleMainLooper. Helpers collect the attached cells, read TextViews by id, reach a
 * cell's chart and send remote keys through the window.
 */
package cn.com.galvevio.finance.tv.selfstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.login.LoginManager;
import app.support.KvStore;
import app.ui.login.LoginStatusView;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.tv.MainActivity;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.SplashActivity;
import cn.com.galvevio.finance.tv.news.view.GlobalNewsView;
import cn.com.galvevio.finance.tv.news.view.News724TimeListView;
import cn.com.galvevio.finance.tv.selfstock.ui.MultiChartViewHolder;
import cn.com.galvevio.finance.tv.selfstock.view.SimpleStockChartView;
import finance.stock.MarketType;

import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

import net.dalneza.MapDeserializer;

import speech.PlayState;
import speech.PlayerManager;
import standin.QuotesEndpoints;
import standin.StandInServer;
import stock.chart.ui.StockChartDialog;
import stock.watchlist.FilteredWatchlistRequest;

/** The Discover tab (发现) as MainActivity's first page builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DiscoverPageTest {
    StandInServer server;
    /**
     * The activity started from the splash screen's intent, kept for its fragments and its window.
     */
    FragmentActivity main;
    /**
     * The multi-chart grid. Only rows currently on screen are its children, so cells() sees just
     * those.
     */
    RecyclerView grid;

    @Before
    public void startMainScreen() throws Exception {
        server = StandInServer.withAllEndpoints().start();
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        // Stamps the time debug mode was opened, written as a long directly into the underlying
        // store.
        KvStore.INSTANCE.getStore().encode("debug_mode_open_time", System.currentTimeMillis());
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnAgree).performClick();
        // Agree makes the splash screen start MainActivity. The shadow hands over that intent, and
        // the main screen is built from it with whatever extras the splash set.
        Intent next = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        grid = main.findViewById(R.id.recyclerView_multi_chart);
        // The wait ends once at least one cell is attached and the first cell's formatted price no
        // longer starts with a dash.
        await(() -> cells().size() > 0 && !cells().get(0).stockObject2.fmtPrice().startsWith("-"));
    }

    @After
    public void stop() throws Exception {
        // Some tests log in through saveLoginResult, so the login is cleared before the server
        // goes away.
        LoginManager.INSTANCE.clearLogin();
        server.close();
    }

    /**
     * Same polling as the login test's await, but with a 20-second limit and a direct
     * AssertionError.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Returns the holders of attached children that are chart cells, skipping the news header and
     * the footer; rows scrolled out of view are left out.
     */
    List<MultiChartViewHolder> cells() {
        List<MultiChartViewHolder> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof MultiChartViewHolder) {
                cells.add((MultiChartViewHolder) holder);
            }
        }
        return cells;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the grid is scrolled to its top. After a scroll, child 0 is another row and this
     * cast throws.
     */
    GlobalNewsView newsHeader() {
        return (GlobalNewsView) grid.getChildAt(0);
    }

    @Test
    public void loggedOutGridShowsFiveWatchlistStocksWithQuotesAndTheLoginFooter() throws Exception {
        // Waits until every cell's price is made only of digits and dots.
        await(() -> cells().stream().allMatch(c -> c.stockObject2.fmtPrice().matches("[0-9.]+")));
        List<MultiChartViewHolder> cells = cells();
        // The server has more than five stocks, yet the logged-out grid shows exactly five.
        assertTrue(QuotesEndpoints.stocks().size() > 5);
        assertEquals(5, cells.size());
        assertEquals(grid.getWidth(), newsHeader().getWidth());
        // Each cell is a quarter of the grid's width, by integer division; for example, a grid
        // 1901 px wide gives cells 475 px wide.
        assertEquals(grid.getWidth() / 4, cells.get(0).itemView.getWidth());
        for (MultiChartViewHolder cell : cells) {
            String name = null;
            for (JsonObject stock : QuotesEndpoints.stocks()) {
                // Looks up the name by symbol, ignoring case. If no stock matches, name stays null
                // and the assertion below fails.
                if (stock.get("symbol").getAsString().equalsIgnoreCase(cell.symbol)) {
                    name = stock.get("name").getAsString();
                }
            }
            assertEquals(name, text(cell.itemView, R.id.stock_name));
            TextView priceChg = cell.itemView.findViewById(R.id.stock_price_chg);
            // The quotes move every few seconds, so the text is checked for its form: price, two spaces, change.
            assertTrue(priceChg.getText().toString(), priceChg.getText().toString().matches("[0-9.]+  [+-][0-9.]+%"));
        }
        // Scrolling to the last adapter position brings the footer on screen. Logged out, the
        // footer is VISIBLE.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        await(() -> grid.getChildAt(grid.getChildCount() - 1) instanceof LoginStatusView);
        assertEquals(View.VISIBLE, grid.getChildAt(grid.getChildCount() - 1).getVisibility());
    }

    @Test
    public void cellClickOpensTheChartDialogOfThatStockAndAClickOnItClosesIt() throws Exception {
        MultiChartViewHolder cell = cells().get(1);
        cell.itemView.performClick();
        ShadowLooper.idleMainLooper();
        StockChartDialog dialog = null;
        // Keeps the last StockChartDialog found among the fragments; it stays null if the click
        // opened none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockChartDialog) {
                dialog = (StockChartDialog) f;
            }
        }
        assertNotNull(dialog);
        assertEquals(cell.symbol, dialog.stockObject.getSymbol());
        // The dialog opens for the clicked stock, and its chart holds the very same stock object.
        assertEquals(dialog.stockObject, dialog.chartView.getStockObject());

        // A click anywhere on the dialog's view dismisses it.
        dialog.getView().performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(main.getSupportFragmentManager().getFragments().contains(dialog));
    }

    @Test
    public void newsHeaderShowsTheNewestItemAndPagesToOlderOnesAtTheEnd() throws Exception {
        GlobalNewsView header = newsHeader();
        await(() -> header.getDataList() != null && !header.getDataList().isEmpty());
        // Copied, because the header's list grows in place when it pages.
        List<Object> first = new ArrayList<>(header.getDataList());
        String newest = ObjectPathUtils.getString(first.get(0), "content");
        assertEquals(newest, text(header, R.id.tvNewsContent));
        // each slot shows its item's time (an HTTP date) on this device's clock
        String createdAt = ObjectPathUtils.getString(first.get(0), "created_at");
        // Parses the RFC 1123 time, moves it to the default zone and prints hours, minutes and
        // seconds. For example, 11:05:30 GMT shows as 19:05:30 on a device set to UTC+8.
        assertEquals(ZonedDateTime.parse(createdAt, DateTimeFormatter.RFC_1123_DATE_TIME).withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("HH:mm:ss")), text(header.findViewById(R.id.news724Time1), R.id.tvTime));

        News724TimeListView list = header.findViewById(R.id.layoutTimeList);
        // Presses down once per remaining item, size - 1 presses in all, which takes focus from
        // the first item to the last one of the first page.
        for (int i = 1; i < first.size(); i++) {
            list.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        }
        assertEquals(ObjectPathUtils.getString(first.get(first.size() - 1), "content"), text(header, R.id.tvNewsContent));
        // Reaching the last item starts a load of older news, which appends to the list.
        await(() -> header.getDataList().size() > first.size());
        long lastId = Long.parseLong(ObjectPathUtils.getString(first.get(first.size() - 1), "id"));
        // The page that follows starts just below the last id shown; for example, a last id of 500
        // means the first appended id is 499.
        assertEquals(lastId - 1, Long.parseLong(ObjectPathUtils.getString(header.getDataList().get(first.size()), "id")));
    }

    @Test
    public void aNewsPageOfTwoItemsShowsTheFocusedOneInTheSelectedSlotAndOkReadsIt() throws Exception {
        GlobalNewsView header = newsHeader();
        News724TimeListView list = header.getLayoutTimeList();
        await(() -> header.getDataList().size() > 1);
        List<Object> two = new ArrayList<>(header.getDataList().subList(0, 2));
        // the news source merges a page of only two items and hands it on, as after a refresh
        header.getDataSource().addItems(java.util.Collections.singletonMap("result", java.util.Collections.singletonMap("data", two)));
        header.getDataSource().onStart();
        assertEquals(2, header.getDataList().size());
        // A remote has no touch mode, and requestFocus in touch mode only works for views that are
        // focusable in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        assertTrue(list.requestFocus());
        for (int i = 0; i < two.size(); i++) {
            if (i > 0) {
                list.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            }
            // After each down press, the test searches for the time slot marked selected. That
            // slot must show the clock of the item reached.
            View selected = null;
            for (int id : list.getTimeIds()) {
                if (header.findViewById(id).isSelected()) {
                    selected = header.findViewById(id);
                }
            }
            assertNotNull(selected);
            assertEquals(newsClock(two.get(i), "HH:mm:ss"), text(selected, R.id.tvTime));
        }
        // DPAD_CENTER on the focused second item starts reading that item aloud.
        list.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowLooper.idleMainLooper();
        assertTrue(PlayerManager.instance.isPlaying(ObjectPathUtils.getString(two.get(1), "id")));
        // Stops the player so that playback does not carry into the next test.
        PlayerManager.instance.stop();
    }

    @Test
    public void newsRefreshesEveryTenSecondsButNotWhileTheTimeListHasFocus() throws Exception {
        GlobalNewsView header = newsHeader();
        News724TimeListView list = header.getLayoutTimeList();
        await(() -> !header.getDataList().isEmpty());
        int newest = header.getDataList().size();
        // moveToNext returns false at the last item, so the empty loop just steps until it gets
        // there.
        while (list.moveToNext()) {
            // to the last item, which pages on to older ones
        }
        await(() -> header.getDataList().size() > newest);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        assertTrue(list.requestFocus());
        // Eleven seconds pass while the time list has focus. The ten-second refresh is held back,
        // so the paged list stays in load-more state.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(header.getDataSource().isLoadMore);
        // With focus on the refresh block instead, the next ten seconds let a refresh run, and
        // that refresh clears isLoadMore.
        assertTrue(header.getRefreshLayout().requestFocus());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // a refresh loads the newest page again in place of the paged list
        assertFalse(header.getDataSource().isLoadMore);
        // The list shrinks back to the size of the newest page.
        await(() -> header.getDataList().size() == newest);
    }

    @Test
    public void theWatchlistLeavesOutOpenEndFundsAndFzhSymbols() {
        FilteredWatchlistRequest request = new FilteredWatchlistRequest(main);
        // Only the request's body parser is used. parseMapSafely turns a reply into a map whose
        // filterResultList holds the stocks that are kept.
        Map<Object, Object> parsed = ((MapDeserializer) request.requestBody).parseMapSafely("{\"result\":{\"data\":["
                + "{\"code\":\"600000\",\"type\":\"cn\",\"market\":\"sh\"},"
                + "{\"code\":\"000001\",\"type\":\"fund\",\"market\":\"FD\"},"
                + "{\"code\":\"159915\",\"type\":\"fund\",\"market\":\"sz\"},"
                + "{\"code\":\"FZH01\",\"type\":\"us\",\"market\":\"us\"},"
                + "{\"code\":\"DEMO\",\"type\":\"us\",\"market\":\"us\"}]}}");
        List<String> kept = new ArrayList<>();
        for (Object entry : ObjectPathUtils.getList(parsed, "filterResultList")) {
            kept.add(ObjectPathUtils.getString(entry, "symbol"));
        }
        // Traced: 600000 in sh becomes sh600000, 000001 (a fund in FD) is dropped, 159915 (a fund
        // in sz) stays as sz159915, FZH01 is dropped, and DEMO (a us stock) keeps its bare code.
        assertEquals(java.util.Arrays.asList("sh600000", "sz159915", "DEMO"), kept);
    }

    @Test
    public void playReadsTheChosenItemThenMovesOnToTheNext() throws Exception {
        GlobalNewsView header = newsHeader();
        await(() -> header.getDataList() != null && header.getDataList().size() > 1);
        String firstId = ObjectPathUtils.getString(header.getDataList().get(0), "id");
        String secondId = ObjectPathUtils.getString(header.getDataList().get(1), "id");

        // Clicking the first time slot starts reading item 0.
        header.findViewById(R.id.news724Time1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PlayState.Playing, PlayerManager.playState);
        assertTrue(PlayerManager.instance.isPlaying(firstId));

        // Advances the clock ten seconds at a time, at most 200 seconds in all, until the first
        // item stops playing; the player should then be on the second.
        for (int i = 0; i < 20 && PlayerManager.instance.isPlaying(firstId); i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertTrue(PlayerManager.instance.isPlaying(secondId));
        PlayerManager.instance.stop();
        assertFalse(PlayerManager.instance.isPlaying());
    }
    @Test
    public void everyCellsChartLoadsTheIntradayPointsOfItsStockWhileResumed() throws Exception {
        // the charts come 300 ms after the page resumes and load 1.5 s after that: let the clock run
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cells().stream().allMatch(c -> chart(c) != null && chart(c).getStockChartData() != null
                    && chart(c).getStockChartData().getDataItems().size() > 240
                    && firstPrice(c) > 0);
        });
        for (MultiChartViewHolder cell : cells()) {
            assertEquals(cell.symbol, chart(cell).getSymbol());
            // the load waited for the trend-compare query of the SQLite store, which has nothing saved for the stock
            assertFalse(chart(cell).pridaRenData.isValid());
            List<?> points = chart(cell).getStockChartData().getDataItems();
            // a point a session minute: 4 hours in cn, 5.5 in hk, 6.5 in us
            assertTrue(cell.symbol + " " + points.size(), points.size() > 240);
            assertTrue(firstPrice(cell) > 0);
        }
    }

    /**
     * The price of the chart's first point, cast to the realtime item type the chart holds.
     */
    private static double firstPrice(MultiChartViewHolder cell) {
        return ((SFStockChartRealtimeItemProperty) chart(cell).getStockChartData().getDataItems().get(0)).getPrice();
    }

    /**
     * The chart view is added to its container later. Until then the container is empty and this
     * returns null, which the waits rely on.
     */
    static StockChartLayout chart(MultiChartViewHolder cell) {
        ViewGroup container = cell.itemView.findViewById(R.id.stockChartViewContainer);
        return container.getChildCount() == 0 ? null : ((SimpleStockChartView) container.getChildAt(0)).getStockChartView();
    }

    @Test
    public void theGridReloadsTheWholeWatchlistOfTheUserWhoLogsIn() throws Exception {
        Map<String, Object> reply = new HashMap<>();
        reply.put("uid", "10001");
        // Storing a login result with only a uid makes the grid reload for that user.
        LoginManager.saveLoginResult(LoginManager.INSTANCE, reply);
        // header, every stock of the user's watchlist, footer
        await(() -> grid.getAdapter().getItemCount() == QuotesEndpoints.stocks().size() + 2);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        await(() -> grid.getChildAt(grid.getChildCount() - 1) instanceof LoginStatusView);
        // Once logged in, the footer is GONE.
        assertEquals(View.GONE, grid.getChildAt(grid.getChildCount() - 1).getVisibility());
    }

    @Test
    public void theDpadReachesTheNewsTimeListWhichPagesTheItemsAndShowsTheirDatesAndOwnTimes() throws Exception {
        GlobalNewsView header = newsHeader();
        News724TimeListView list = header.getLayoutTimeList();
        await(() -> header.getDataList().size() > 1);
        List<Object> items = new ArrayList<>(header.getDataList());
        // Finds the first index whose month and day differ from those of the newest item. It needs
        // such an item among those loaded, or get throws.
        int otherDay = 1;
        while (newsClock(items.get(otherDay), "MMdd").equals(newsClock(items.get(0), "MMdd"))) {
            otherDay++;
        }
        // the main screen's window is the one in front, as on the TV, so the remote's keys go to it; from the 发现 tab
        // they go down to the header's refresh block, then to the time list, not the first cell
        main.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        pressOnTheRemote(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(header.getRefreshLayout().isFocused());
        pressOnTheRemote(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(list.isFocused());
        java.util.Set<String> times = new java.util.HashSet<>();
        // Each slot shows its own item's time, and the set check proves no two slots show the same
        // one.
        for (int i = 0; i < list.getTimeIds().size(); i++) {
            String time = text(header.findViewById(list.getTimeIds().get(i)), R.id.tvTime);
            assertEquals(newsClock(items.get(i), "HH:mm:ss"), time);
            times.add(time);
        }
        assertEquals(list.getTimeIds().size(), times.size());
        assertEquals(newsClock(items.get(0), "MM月dd日"), text(header, R.id.tvMonth) + text(header, R.id.tvDay));
        // down pages to the first item of an earlier day: the header shows its content, month and day
        for (int i = 0; i < otherDay; i++) {
            pressOnTheRemote(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(list.isFocused());
        // The list reports the data index it is focused on, which equals the number of down
        // presses made inside it.
        assertEquals(otherDay, list.getFocusedDataPosition());
        assertEquals(ObjectPathUtils.getString(items.get(otherDay), "content"), text(header, R.id.tvNewsContent));
        assertEquals(newsClock(items.get(otherDay), "MM月dd日"), text(header, R.id.tvMonth) + text(header, R.id.tvDay));
        // up pages back to the first item, and one more up returns to the refresh block
        for (int i = 0; i < otherDay; i++) {
            pressOnTheRemote(KeyEvent.KEYCODE_DPAD_UP);
        }
        assertEquals(0, list.getFocusedDataPosition());
        assertEquals(newsClock(items.get(0), "MM月dd日"), text(header, R.id.tvMonth) + text(header, R.id.tvDay));
        pressOnTheRemote(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(header.getRefreshLayout().isFocused());
    }

    /** A key press and release as the remote delivers them to the window, which moves focus when no view takes the key. */
    void pressOnTheRemote(int keyCode) throws InterruptedException {
        // the Discover list lets one key press through every 300 ms
        Thread.sleep(310);
        // Down and up share one timestamp and go through the view root. Focus search then runs as
        // it does for a real key, instead of calling one view's onKeyDown.
        android.view.ViewRootImpl window = main.getWindow().getDecorView().getViewRootImpl();
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        window.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A news item's created_at (an HTTP date) on this device's clock. */
    static String newsClock(Object item, String pattern) {
        return ZonedDateTime.parse(ObjectPathUtils.getString(item, "created_at"), DateTimeFormatter.RFC_1123_DATE_TIME)
                .withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void cellAndDialogChartsAreLaidOutAtTheirSizeOnceLoaded() throws Exception {
        // Moves the clock forward until every cell's chart exists and holds data.
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cells().stream().allMatch(c -> chart(c) != null && chart(c).getStockChartData() != null);
        });
        for (MultiChartViewHolder cell : cells()) {
            assertDrawnAtItsSize(chart(cell));
        }
        cells().get(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // A one-element array, because the lambda below can only read effectively final locals.
        StockChartLayout[] dialogChart = new StockChartLayout[1];
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockChartDialog) {
                dialogChart[0] = ((StockChartDialog) f).chartView.getStockChartView();
            }
        }
        // The dialog builds its own chart and loads it separately, so the test waits for that
        // chart's data.
        await(() -> dialogChart[0].getStockChartData() != null);
        assertDrawnAtItsSize(dialogChart[0]);
    }

    /** The main chart sits between the text band and the volume pane, inside the chart's own height. */
    static void assertDrawnAtItsSize(StockChartLayout chart) {
        // Lets pending layout run before the heights are read.
        ShadowLooper.idleMainLooper();
        View main = chart.getMainStockChart();
        assertTrue(chart.getSymbol() + " " + main.getHeight(), main.getHeight() > 0 && main.getBottom() < chart.getHeight());
    }

    /**
     * Logs in with a uid, then moves the clock forward 100 ms per pass until an attached cell of
     * the given market has a chart with data and a numeric price. Returns the first such cell
     * found.
     */
    MultiChartViewHolder loggedInCell(MarketType market) throws InterruptedException {
        Map<String, Object> reply = new HashMap<>();
        reply.put("uid", "10001");
        LoginManager.saveLoginResult(LoginManager.INSTANCE, reply);
        MultiChartViewHolder[] found = new MultiChartViewHolder[1];
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            cells().stream().filter(c -> c.stockObject2 != null && c.stockObject2.getStockType() == market && chart(c) != null
                    && chart(c).getStockChartData() != null && c.stockObject2.fmtPrice().matches("[0-9.]+")).findFirst()
                    .ifPresent(c -> found[0] = c);
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aUsCellsQuoteHasAFullDateAndItsChartAPricedMinuteLine() throws Exception {
        MultiChartViewHolder cell = loggedInCell(MarketType.us);
        // A US quote carries a full yyyy-MM-dd day.
        assertTrue(cell.stockObject2.fmtDataDay(), cell.stockObject2.fmtDataDay().matches("[0-9]{4}-[0-9]{2}-[0-9]{2}"));
        List<?> points = chart(cell).getStockChartData().getDataItems();
        assertTrue(points.size() > 240);
        for (Object point : points) {
            // each session minute has its price and the day's average so far
            assertTrue(((SFStockChartRealtimeItemProperty) point).getPrice() > 0);
            assertTrue(((SFStockChartRealtimeItemProperty) point).getAvg_price() > 0);
        }
    }

    @Test
    public void anHkCellsTextFollowsItsQuote() throws Exception {
        MultiChartViewHolder cell = loggedInCell(MarketType.hk);
        TextView priceChg = cell.itemView.findViewById(R.id.stock_price_chg);
        // The price when the wait begins. The wait needs a different price, and text equal to the
        // new price, two spaces and the change.
        String first = cell.stockObject2.fmtPrice();
        // the quote moves with each poll; the text shows it once it has moved on from the first price
        await(() -> {
            // Polls take 500 ms steps so that quote polls get time to run.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return !cell.stockObject2.fmtPrice().equals(first)
                    && priceChg.getText().toString().equals(cell.stockObject2.fmtPrice() + "  " + cell.stockObject2.fmtChg());
        });
    }
}
