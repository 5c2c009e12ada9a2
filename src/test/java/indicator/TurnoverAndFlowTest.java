/*
 * Loads a list cell's stock chart against a StandInServer with every endpoint and checks two
 * server-fed extras of the day chart. Before each test the server is started, the hosts are mapped
 * to it and an activity is built; after each test the server is closed. chart builds the view and
 * waits until the main layer exists, the progress view is hidden and data is present. bar then
 * finds items by date for the assertions.
 */
package indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.StandInApp.await;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.data.IndicatorConfig;
import app.turnover.TurnoverKLineLoader;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.tv.selfstock.view.SimpleStockChartView;
import finance.stock.MarketType;
import standin.StandInApp;
import standin.StandInServer;

/** The day chart's turnover rates and its large net volume sub chart, fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class TurnoverAndFlowTest {
    private StandInServer server;
    private ComponentActivity activity;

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

    /** A list cell's chart of sh600000 in the given period, loaded. */
    private StockChartLayout chart(KlinePeriod period) throws InterruptedException {
        SimpleStockChartView host = new SimpleStockChartView(activity, null);
        StockChartLayout layout = host.getStockChartView();
        layout.setStockChartConfig(StockChartConfig.getDefaultStockChartConfig());
        layout.setStockChartType(period);
        // A zero delay keeps setData's load from being postponed.
        host.setDelayTime(0);
        // A fixed 900 by 500 size lets the layout measure and build its chart layers.
        activity.setContentView(host, new ViewGroup.LayoutParams(900, 500));
        host.setData(new SFStockObject(MarketType.cn, "sh600000"), activity);
        // All three conditions must hold: a main layer alone does not yet mean the load has
        // finished.
        await(() -> layout.mainStockChart.singleLayer != null && layout.progressLayout.getVisibility() != View.VISIBLE
                && layout.getStockChartData() != null);
        return layout;
    }

    /**
     * Linear search by date that returns null when no bar has that date.
     */
    private static SFStockChartItemProperty bar(StockChartLayout layout, String date) {
        for (Object bar : layout.getStockChartData().getDataItems()) {
            if (((SFStockChartItemProperty) bar).getDate().equals(date)) {
                return (SFStockChartItemProperty) bar;
            }
        }
        return null;
    }

    @Test
    public void dayChartGetsTheTurnoverRateOfItsBars() throws Exception {
        StockChartLayout layout = chart(KlinePeriod.DayK);
        TurnoverKLineLoader turnover = layout.getStockChartTurnoverDataSource();
        // the year's open total is the loader's last write
        await(() -> turnover.yearlyTurnover.containsKey("lastRealtimeTurnover"));
        // each bar's rate is its volume over the same share count
        SFStockChartItemProperty last = bar(layout, "2024-03-22");
        SFStockChartItemProperty before = bar(layout, "2024-03-21");
        // A rate is volume over one share count, so the ratio of two days' rates equals the ratio
        // of their volumes, within 1e-3.
        assertEquals(last.getVolume() / before.getVolume(),
                turnover.dailyTurnover.get("2024-03-22") / turnover.dailyTurnover.get("2024-03-21"), 1e-3);
        // February's rate is the sum of its days, kept under its last day
        double february = 0;
        // Adds every stored February day; days of other months add 0.
        for (String day : turnover.dailyTurnover.keySet()) {
            february += day.startsWith("2024-02") ? turnover.dailyTurnover.get(day) : 0;
        }
        assertEquals(february, turnover.monthlyTurnover.get("2024-02-29"), 1e-9);
    }

    @Test
    public void largeNetVolumeSubChartGetsTheNetVolumeOfEachBar() throws Exception {
        // Saved before the chart is built, so the chart opens with this sub chart among its
        // secondary indicators.
        IndicatorConfig.saveSecondaryShow(KlinePeriod.DayK, List.of(IndicatorType.LargeNetVol));
        StockChartLayout layout = chart(KlinePeriod.DayK);
        // 2024-03-22 of sh600000: open 9.79, high 10.01, low 9.78, close 9.97, volume 9784023
        SFStockChartItemProperty item = bar(layout, "2024-03-22");
        await(() -> item.getLargeNetVol() != null);
        assertTrue(layout.getStockChartData().hasLargeNetVol());
        assertNotNull(item.getLargeNetVol());
        // The expected value is a fifth of the volume times (close − open) / (high − low). That is
        // 1956804.6 × 0.18 / 0.23 ≈ 1531412, checked within 1.
        assertEquals(Math.round(9784023 / 5.0 * (9.97 - 9.79) / (10.01 - 9.78)), item.getLargeNetVol().value, 1);
    }
}
