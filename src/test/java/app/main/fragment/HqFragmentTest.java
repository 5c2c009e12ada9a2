package app.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.device.id.DeviceIdManager;
import app.support.KvStore;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.tv.MainActivity;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.SplashActivity;
import cn.com.galvevio.finance.tv.hangqing.view.CnHyGnItemView;
import cn.com.galvevio.finance.tv.hangqing.view.HkUsPlateItemView;
import cn.com.galvevio.finance.tv.hangqing.view.HqHotSearchItemView;
import cn.com.galvevio.finance.tv.hangqing.view.MarketOverviewView;
import cn.com.galvevio.finance.tv.hangqing.view.StockIndexView;
import lordetec.HyGnGroupView;
import okhttp3.mockwebserver.MockResponse;
import lordetec.ModuleTitleView;
import lordetec.StockPriceView;
import market.hq.HQCnFragment;
import standin.StandInServer;

/** The 行情 tab of the main screen: its four market pages, filled from the stand-in server and the quote engine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HqFragmentTest {
    /**
     * Serves the app's endpoints for the length of one test and is closed in stop.
     */
    StandInServer server;
    HqFragment hq;

    @Before
    public void openQuotesTab() throws Exception {
        server = StandInServer.withAllEndpoints().start();
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
        // the user agrees to the privacy terms, which starts the app's services and opens the main screen
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnAgree).performClick();
        // Builds the main screen from the intent the splash started after consent, so it gets that
        // intent's extras.
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Tab 1 of the main screen opens the quotes fragment, which is the pager's item 1.
        main.tabLayout.tabViewList.get(1).performClick();
        idle();
        hq = (HqFragment) main.pagerAdapter.getItem(1);
    }

    @After
    public void stop() throws Exception {
        server.close();
        // the app's start cached this process's device id; the next test class starts a new app
        DeviceIdManager.getInstance().cachedDid = null;
    }

    @Test
    public void cnPageListsItsRowsByTypeWithNamesAndPrices() throws Exception {
        HQCnFragment page = loaded(0);
        // The CN page shows two index cards.
        assertEquals(2, find(page.recyclerView, StockIndexView.class).size());
        assertEquals("热搜榜", find(page.recyclerView, ModuleTitleView.class).get(0).tvTitle.getText().toString());
        // The percent sign appears only once a quote has filled the row, so the name is checked
        // after that.
        await(() -> find(page.recyclerView, HqHotSearchItemView.class).get(0).tvChg.getText().toString().endsWith("%"));
        HqHotSearchItemView first = find(page.recyclerView, HqHotSearchItemView.class).get(0);
        assertEquals("浦江银行", first.tvStockName.getText().toString());
        assertEquals(1, find(page.recyclerView, MarketOverviewView.class).size());
    }

    @Test
    public void marketOverviewShowsTheServersCounts() throws Exception {
        HQCnFragment page = loaded(0);
        Object data = null;
        // Finds the marketOverView row and keeps its data map, which holds the same counts the
        // server sent.
        for (Object row : page.adapter.items) {
            if ("marketOverView".equals(ObjectPathUtils.getString(row, "dataType"))) data = ((Map<?, ?>) row).get("data");
        }
        int up = 0;
        int down = 0;
        // The view's totals are sums over five buckets for each direction; ping is shown
        // unchanged.
        for (String range : new String[]{"10", "7_10", "5_7", "2_5", "0_2"}) {
            up += ((Number) ((Map<?, ?>) data).get("up_" + range)).intValue();
            down += ((Number) ((Map<?, ?>) data).get("down_" + range)).intValue();
        }
        MarketOverviewView overview = find(page.recyclerView, MarketOverviewView.class).get(0);
        assertEquals("上涨 " + up + "支", overview.tvZhang.getText().toString());
        assertEquals("下跌 " + down + "支", overview.tvDie.getText().toString());
        assertEquals("平盘 " + ((Number) ((Map<?, ?>) data).get("ping")).intValue() + "支", overview.tvPing.getText().toString());
    }

    @Test
    public void marketOverviewReloadsItsCountsEveryFifteenSeconds() throws Exception {
        HQCnFragment page = loaded(0);
        MarketOverviewView overview = find(page.recyclerView, MarketOverviewView.class).get(0);
        // the market moves: from now on the server counts seven rising stocks
        server.on("/hq/api/market_overview", r -> new MockResponse().setBody(
                "{\"result\":{\"data\":{\"up_10\":3,\"up_0_2\":4,\"ping\":1,\"down_2_5\":2,\"time\":\"2024-03-26 10:00:00\"}}}"));
        // Fourteen seconds after the handler change, no reload has yet shown the new count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(overview.tvZhang.getText().toString().equals("上涨 7支"));
        // One more second reaches the fifteen-second timer; the reload itself then completes on a
        // background thread, which is why the check awaits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> overview.tvZhang.getText().toString().equals("上涨 7支"));
        assertEquals("下跌 2支", overview.tvDie.getText().toString());
    }

    @Test
    public void focusOrClickOnATabShowsItsPageAndTheHkPageListsItsPlates() throws Exception {
        // Focus alone, without a click, switches the pager.
        hq.tabLayout.tabViewList.get(2).requestFocus();
        idle();
        assertEquals(2, hq.viewPager.getCurrentItem());
        hq.tabLayout.tabViewList.get(3).performClick();
        idle();
        assertEquals(3, hq.viewPager.getCurrentItem());
        // Page 3 lists the HK plates.
        HQCnFragment page = loaded(3);
        List<HkUsPlateItemView> plates = find(page.recyclerView, HkUsPlateItemView.class);
        assertFalse(plates.isEmpty());
        // a plate of standin/plates.json, its change the mean of its members'
        assertEquals("互联网", plates.get(0).tvPlateName.getText().toString());
        assertTrue(plates.get(0).tvPlateChg.getText().toString().endsWith("%"));
    }

    @Test
    public void industryConceptSwitchChangesTheSixItems() throws Exception {
        HQCnFragment page = loaded(0);
        // The industry and concept group lists six plates and starts on industries.
        HyGnGroupView group = find(page.recyclerView, HyGnGroupView.class).get(0);
        List<String> industries = plateNames(group);
        assertEquals(List.of("hy001", "hy002", "hy003", "hy004", "hy005", "hy006"), industries);
        // Radio button 1 switches the six items to concepts and is marked selected.
        group.getRadioBtnViews().get(1).performClick();
        idle();
        List<String> concepts = plateNames(group);
        assertEquals(List.of("gn001", "gn002", "gn003", "gn004", "gn005", "gn006"), concepts);
        assertTrue(group.getRadioBtnViews().get(1).isSelected());
    }

    @Test
    public void platesTakeTheirNamesAndChangesFromTheirQuotes() throws Exception {
        HQCnFragment page = loaded(0);
        // The first plate item's name and change come from its quote.
        CnHyGnItemView bank = find(page.recyclerView, CnHyGnItemView.class).get(0);
        await(() -> bank.tvPlateChg.getText().toString().endsWith("%"));
        assertEquals("银行", bank.tvPlateName.getText().toString());
    }

    @Test
    public void futuresPageListsGlobalAndDomesticFuturesWithPricesAndChanges() throws Exception {
        // Tab 1 of the quotes fragment is the futures page.
        hq.tabLayout.tabViewList.get(1).performClick();
        idle();
        HQCnFragment page = loaded(1);
        List<StockPriceView> futures = find(page.recyclerView, StockPriceView.class);
        // Six futures rows: the first is global crude oil and the last a domestic continuous
        // contract, each with a positive price once quoted.
        assertEquals(6, futures.size());
        await(() -> futures.get(0).tvDiff.getText().toString().endsWith("%")
                && futures.get(5).tvDiff.getText().toString().endsWith("%"));
        assertEquals("国际原油", futures.get(0).tvStockName.getText().toString());
        assertEquals("豆粕连续", futures.get(5).tvStockName.getText().toString());
        assertTrue(Double.parseDouble(futures.get(5).tvPrice.getText().toString()) > 0);
    }

    @Test
    public void indexCardShowsNamePriceAndChangeAndARiseIsRedAcrossThePage() throws Exception {
        HQCnFragment page = loaded(0);
        StockIndexView card = find(page.recyclerView, StockIndexView.class).get(0);
        // The change text ends in % only once the quote has arrived, so the checks below wait for
        // it.
        TextView change = card.findViewById(R.id.tvDiffChg);
        await(() -> change.getText().toString().endsWith("%"));
        assertEquals("沪市综合指数", ((TextView) card.findViewById(R.id.tvStockName)).getText().toString());
        // The price takes the same colour as the change.
        assertEquals(change.getCurrentTextColor(), ((TextView) card.findViewById(R.id.tvPrice)).getCurrentTextColor());
        // red for a rise and green for a fall: on the card, in its chart's info row and in the hot-search rank
        List<TextView> signed = find(card, TextView.class);
        signed.add(find(page.recyclerView, HqHotSearchItemView.class).get(0).tvChg);
        for (TextView t : signed) {
            String text = t.getText().toString().trim();
            // The text is the assertion message, so a failure names the offending field.
            if (text.startsWith("+")) assertEquals(text, 0xFFFD4331, t.getCurrentTextColor());
            if (text.startsWith("-")) assertEquals(text, 0xFF05AA3B, t.getCurrentTextColor());
        }
    }

    /**
     * Collects the symbols of the group's six items, which stay fixed while their titles change.
     */
    static List<String> plateNames(HyGnGroupView group) {
        List<String> names = new ArrayList<>();
        // the plate each item shows (its name is replaced by the quote engine's title once a quote arrives)
        for (CnHyGnItemView item : group.getHyGnItemViews()) names.add(item.stockObjectPlate.getSymbol());
        return names;
    }

    /** Waits for page i's rows, then lays every row out. */
    HQCnFragment loaded(int i) throws Exception {
        HQCnFragment page = (HQCnFragment) hq.pagerAdapter.getItem(i);
        // Waits until the adapter exists and holds at least one row.
        await(() -> page.adapter != null && !ObjectPathUtils.isEmpty(page.adapter.items));
        ViewGroup.LayoutParams params = page.recyclerView.getLayoutParams();
        // A 20000px height puts every row on screen, so the RecyclerView binds all of them and the
        // row views can be found.
        params.height = 20000;
        page.recyclerView.setLayoutParams(params);
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1920, 20000);
        // Runs the work that binding posted.
        idle();
        return page;
    }

    /**
     * Depth-first search for views of type cls; a matching view is returned without looking inside
     * it.
     */
    static <T> List<T> find(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), cls));
        }
        return out;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives a condition up to 10 seconds of wall-clock time before failing.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running the looper and then sleeping lets background replies post their results and
            // lets those posts run.
            idle();
            Thread.sleep(20);
        }
        // One last idle runs any work posted while the condition turned true.
        idle();
    }

    static void idle() {
        // Runs the main-looper tasks due at the current clock, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
