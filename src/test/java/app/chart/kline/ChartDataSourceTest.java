/*
 * Drives ChartDataSource end to end against a local StandInServer that serves quote and chart
 * endpoints. Before each test, KvStore debug keys route the loaders' hosts to that server, privacy
 * consent is stored, and app SDK setup runs. source() builds a data source whose listener appends
 * "loaded", "error" or "reloaded" plus the period to events. load() requests one period and polls
 * the main looper until one of those strings appears. Tests then check the load state, item
 * counts, trade dates, closes and reload events, and stop() releases the source and closes the
 * server.
 */
package app.chart.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import app.config.PrivacyPrefs;
import app.support.KvStore;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.tv.FinanceApp;
import finance.stock.MarketType;
import standin.ChartEndpoints;
import standin.QuotesEndpoints;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChartDataSourceTest {
    private StandInServer server;
    private ChartDataSource source;
    /**
     * JUnit creates a new test-class instance per test, so events starts empty each time and
     * records listener calls in the order they arrive.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new StandInServer();
        QuotesEndpoints.register(server);
        ChartEndpoints.register(server);
        // Endpoints are registered before start, so the server can answer from its first request.
        server.start();
        // FinanceApp (the manifest's application) has set up storage and the chart helper; the user's debug host
        // mapping, as the debug screen saves it, sends every host the loaders name to the stand-in server; then the
        // user agrees to the privacy terms
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putBoolean("debug_enable_remote_host", false);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
        PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
        // Every key is written before initThirdPartySdks runs, so anything it reads from them
        // already holds the test values.
        FinanceApp.appProvider.getApp().initThirdPartySdks();
    }

    @After
    public void stop() throws Exception {
        // source stays null when a test fails before source() runs, and then release is skipped.
        if (source != null) {
            source.release();
        }
        server.close();
    }

    /** A data source of a stock as the chart screens make one, with a listener that records what it hears. */
    private ChartDataSource source(MarketType market, String symbol) {
        // The new source is kept in the field so that stop can release it after the test.
        source = new ChartDataSource(RuntimeEnvironment.getApplication());
        source.stockType = market;
        source.symbol = symbol;
        source.setAutoLoad(false);
        // Each listener writes "kind period" text using the period's toString, and load(), await()
        // and the event assertions match these exact strings.
        source.addChartLoadListener(new ChartDataSource.ChartLoadListener() {
            @Override
            public void onLoadError(KlinePeriod period, Exception e) {
                events.add("error " + period);
            }

            @Override
            public void onLoadSuccess(KlinePeriod period) {
                events.add("loaded " + period);
            }

            @Override
            public void onReloadSuccess(KlinePeriod period) {
                events.add("reloaded " + period);
            }
        });
        source.startLoading();
        return source;
    }

    /** Runs the main looper until the condition holds, for at most six seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds of about 20 ms each and exits early once the condition holds. On
        // timeout it returns silently, leaving the assertions that follow to fail.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // the main looper's clock follows the real one, as on a device
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // The real sleep lets work on background threads make progress between looper idles.
            Thread.sleep(20);
        }
    }

    /** Loads the period and waits until its load has ended (loaded or failed). */
    private SFStockChartData load(KlinePeriod period) throws InterruptedException {
        source.loadData(null, period);
        // The wait ends on either outcome, so callers must check the load state or the data
        // themselves.
        await(() -> events.contains("loaded " + period) || events.contains("error " + period));
        return source.getChartData(period);
    }

    private static double close(SFStockChartData data, int index) {
        // Casts each item to SFStockChartItemProperty, so it suits only series whose items carry a
        // close price, not intraday points.
        return ((SFStockChartItemProperty) data.getDataItems().get(index)).getClose();
    }

    @Test
    public void intradayChartHasOnePointPerSessionMinute() throws Exception {
        source(MarketType.cn, "sh600000");
        SFStockChartData data = load(KlinePeriod.Realtime);
        assertEquals(ChartLoader.LoadState.Loaded, source.getLoadState(KlinePeriod.Realtime));
        // one point a session minute, all of them in the window
        assertTrue(data.getDataItems().size() >= 241);
        // getLength must agree with the number of items actually held.
        assertEquals(data.getDataItems().size(), data.getLength());
        SFStockChartRealtimeItemProperty first = (SFStockChartRealtimeItemProperty) data.getDataItems().get(0);
        assertTrue(first.getPrice() > 0);
    }

    @Test
    public void hkIntradayChartFollowsTheHkSessions() throws Exception {
        source(MarketType.hk, "00700");
        SFStockChartData data = load(KlinePeriod.Realtime);
        assertEquals(ChartLoader.LoadState.Loaded, source.getLoadState(KlinePeriod.Realtime));
        // 09:30 to 12:00 and 13:00 to 16:00: more minutes than a cn day's 241
        assertTrue(data.getDataItems().size() > 241);
    }

    @Test
    public void hkDayKHoldsTheBarsOfItsDataFile() throws Exception {
        source(MarketType.hk, "00700");
        SFStockChartData day = load(KlinePeriod.DayK);
        assertEquals(ChartLoader.LoadState.Loaded, source.getLoadState(KlinePeriod.DayK));
        assertEquals(60, day.getDataItems().size());
        // its last bar is the data file's last day of that stock
        com.google.gson.JsonArray bars = QuotesEndpoints.stocks().stream()
                .filter(stock -> stock.get("symbol").getAsString().equals("00700")).findFirst().get().getAsJsonArray("bars");
        // The expected close is read from the server's own data for the same symbol, so the check
        // follows that file rather than a fixed number.
        assertEquals(bars.get(59).getAsJsonArray().get(4).getAsDouble(), close(day, 59), 1e-9);
    }

    @Test
    public void hkFiveDayLineHoldsTheLastDaysOfPoints() throws Exception {
        source(MarketType.hk, "00700");
        SFStockChartData five = load(KlinePeriod.RealtimeDay5);
        assertEquals(ChartLoader.LoadState.Loaded, source.getLoadState(KlinePeriod.RealtimeDay5));
        assertEquals(5, five.getTradeDates().size());
        // 331 minutes a HK session day
        assertTrue(five.getDataItems().size() >= 4 * 331);
    }

    @Test
    public void weekKIsFoldedFromTheDayK() throws Exception {
        source(MarketType.cn, "sh600000");
        SFStockChartData week = load(KlinePeriod.WeekK);
        // Loading WeekK also fills DayK, which is read here without a load call of its own.
        SFStockChartData day = source.getChartData(KlinePeriod.DayK);
        assertEquals(60, day.getDataItems().size());
        // Distinct year-week pairs among the daily bars must equal the number of weekly bars.
        Set<String> weeks = new HashSet<>();
        for (Object item : day.getDataItems()) {
            Calendar date = ((SFStockChartItemProperty) item).getDateCalendar();
            weeks.add(date.get(Calendar.YEAR) + "-" + date.get(Calendar.WEEK_OF_YEAR));
        }
        assertEquals(weeks.size(), week.getDataItems().size());
        // a week closes with its last day
        assertEquals(close(day, 59), close(week, week.getDataItems().size() - 1), 1e-9);
    }

    @Test
    public void minuteKHasTheBarsOfTheScale() throws Exception {
        source(MarketType.cn, "sh600000");
        SFStockChartData data = load(KlinePeriod.Minute60);
        // four hour bars a day over the last five days
        assertEquals(20, data.getDataItems().size());
    }

    @Test
    public void bsChartMarksTheDaysTheCloseCrossesBbi() throws Exception {
        source(MarketType.cn, "sh600000");
        SFStockChartData data = load(KlinePeriod.DayKBBI);
        int buys = 0;
        for (Object item : data.getDataItems()) {
            SFStockChartKLineItemProperty bar = (SFStockChartKLineItemProperty) item;
            // Bars whose bbi value is 1 are counted. Each must fall on a listed date, and the
            // count below rules out any missing ones.
            if (bar.getBbi_value() == 1) {
                buys++;
                assertTrue(bar.getDate(), bar.getDate().equals("2024-02-05") || bar.getDate().equals("2024-03-04") || bar.getDate().equals("2024-03-07"));
            }
        }
        assertEquals(3, buys);
    }

    @Test
    public void fiveDayLineCoversTheLastFiveTradeDates() throws Exception {
        source(MarketType.cn, "sh600000");
        SFStockChartData data = load(KlinePeriod.RealtimeDay5);
        assertNotNull(data);
        assertEquals(5, data.getTradeDates().size());
        // The last entry, index 4, must be the expected latest trade date.
        assertEquals("2024-03-25", data.getTradeDates().get(4));
    }

    @Test
    public void frontAdjustedPricesDifferBeforeTheDividendOnly() throws Exception {
        source(MarketType.cn, "sh600000");
        // fuquanType is set before the load, so the first request already uses front adjustment.
        source.fuquanType = RehabType.Front;
        SFStockChartData adjusted = load(KlinePeriod.DayK);
        // dayKData holds the unadjusted bars next to the adjusted series returned for the period.
        SFStockChartData raw = source.dayKData;
        // Early bars must differ after adjustment, while the last bar must equal the raw one.
        assertNotEquals(close(raw, 0), close(adjusted, 0), 1e-6);
        assertEquals(close(raw, 59), close(adjusted, 59), 1e-6);
    }

    @Test
    public void newerQuoteMovesTheLastBar() throws Exception {
        source(MarketType.cn, "sh600000");
        // source.period is chosen before the load, as the chart screen would choose it.
        source.period = KlinePeriod.DayK;
        SFStockChartData day = load(KlinePeriod.DayK);
        // today's quote comes after the last daily bar: it opens a bar of its own, at its price
        // (the stand-in's price moves between polls, so wait for the bar to have caught up with one)
        await(() -> day.getDataItems().size() == 61 && Math.abs(source.stockObject.price - close(day, 60)) < 1e-9);
        // After the wait, the day series must hold 61 bars, one more than the 60 loaded, with the
        // last close equal to the current quote price.
        assertEquals(61, day.getDataItems().size());
        assertEquals(source.stockObject.price, close(day, 60), 1e-9);
    }

    @Test
    public void unknownSymbolEndsWithoutPoints() throws Exception {
        source(MarketType.cn, "sh999999");
        SFStockChartData data = load(KlinePeriod.Realtime);
        // the server answers 404: the load ends, as an error or as a chart whose minutes have no price
        assertTrue(events.contains("error Realtime") || events.contains("loaded Realtime"));
        // A null result is treated as an empty list, so the loop accepts both of the endings
        // described above.
        for (Object item : data == null ? new ArrayList<>() : data.getDataItems()) {
            assertTrue(ChartDataHelper.isInvalidValue(((SFStockChartRealtimeItemProperty) item).getPrice()));
        }
    }

    @Test
    public void refreshingALoadedPeriodIsHeardAsAReload() throws Exception {
        source(MarketType.cn, "sh600000");
        source.period = KlinePeriod.DayK;
        load(KlinePeriod.DayK);
        // refresh on a period that is already loaded must report through onReloadSuccess, not
        // onLoadSuccess.
        source.refresh();
        await(() -> events.contains("reloaded DayK"));
        // Comparing the exact list also proves that no error and no second "loaded" event arrived.
        assertEquals(List.of("loaded DayK", "reloaded DayK"), events);
    }
}
