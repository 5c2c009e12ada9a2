/*
 * Runs indicator tasks end to end, in the order the chart runs them. Stored settings are copied
 * onto the chart data, a ChartTaskManager is started through TaskManager, and the test polls until
 * the indicator appears in the items. One test changes the key-value store to alter a moving
 * average. The others start a StandInServer, map the hosts to it, and compare what the tasks write
 * into minute or daily items with the server's own rows at the same index. Each server is closed
 * by try-with-resources when its test ends.
 */
package indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;

import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.MmkvCache;
import app.chartutil.StockChartUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import standin.IndicatorsEndpoints;
import standin.StandInApp;
import standin.StandInServer;
import task.TaskManager;
import finance.stock.MarketType;

@RunWith(RobolectricTestRunner.class)
public class IndicatorSettingsServerTest {
    private static final double INVALID = ChartDataHelper.invalidValue;

    /** Daily bars with the given closes; each bar's high is close + 1, low close - 1, open close - 0.5. */
    private static SFStockChartData bars(double... closes) {
        // Each bar gets day i + 1 of one month and a fixed volume of 1000. Tests that must line
        // bars up with server rows overwrite these dates afterwards.
        List<SFStockChartItemProperty> items = new ArrayList<>();
        for (int i = 0; i < closes.length; i++) {
            SFStockChartKLineItemProperty item = new SFStockChartKLineItemProperty();
            item.setDate(String.format("2024-05-%02d", i + 1));
            item.setOpen(closes[i] - 0.5);
            item.setHigh(closes[i] + 1);
            item.setLow(closes[i] - 1);
            item.setClose(closes[i]);
            item.setVolume(1000);
            items.add(item);
        }
        SFStockChartData data = new SFStockChartData();
        data.setDataItems(items);
        return data;
    }

    /** What the chart does for an indicator: the stored settings, then the dispatcher's task for the type and period. */
    private static void show(IndicatorType type, KlinePeriod period, SFStockChartData data, BooleanSupplier done) {
        // Settings are copied from the store into data before the task starts, because the task
        // computes with whatever settings data holds at that point.
        StockChartUtils.applyTechConfig(type, period, data);
        ChartTaskManager task = new ChartTaskManager(RuntimeEnvironment.getApplication());
        task.renderer = type;
        task.chartConfig = period;
        task.chartData = data;
        task.dataModel = MarketType.cn;
        task.name = "sh600000";
        TaskManager.instance.startTask(task);
        // Waits at most ten seconds. Each round runs what was posted to the main looper and yields
        // to other threads. The assertion names the indicator if done never turns true.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue(type + " not computed", done.getAsBoolean());
    }

    private static SFStockChartKLineItemProperty item(SFStockChartData data, int index) {
        return (SFStockChartKLineItemProperty) data.getDataItems().get(index);
    }

    @Before
    public void startStore() {
        // FinanceApp has opened the key-value store; no saved indicator settings
        MmkvCache.putString("KEY_CHART_INDEX_8.0", "");
    }

    @Test
    public void aChangedSettingInTheStoreChangesTheAverage() {
        // A stored setting of 3 for the first MA line changes the period used. With closes 10, 11
        // and 12, the MA3 on bar 2 is 33 / 3 = 11.
        MmkvCache.putString("KEY_CHART_INDEX_8.0", "{\"ma1\":3}");
        SFStockChartData data = bars(10, 11, 12, 11, 13);
        show(IndicatorType.Ma, KlinePeriod.DayK, data, data::hasMA);
        assertEquals((10 + 11 + 12) / 3.0, item(data, 2).getMa_value().get(3), 1e-9);
        // Bar 4 keeps no MA5, so the stored period is not simply added beside a period of 5.
        assertTrue(!item(data, 4).getMa_value().containsKey(5));
    }

    /** The stand-in server, and what a user sets in the debug screens: the host mapping to it, then the clients rebuilt. */
    private static StandInServer mappedServer() throws Exception {
        // Endpoints are registered before the server starts, and the hosts are mapped to it only
        // after it is running.
        StandInServer server = new StandInServer();
        IndicatorsEndpoints.register(server);
        server.start();
        StandInApp.mapHosts(server);
        return server;
    }

    @Test
    public void northboundFlowsArriveFromTheServerIntoTheMinutes() throws Exception {
        try (StandInServer server = mappedServer()) {
            List<SFStockChartItemProperty> minutes = new ArrayList<>();
            // Minute items carry only their time; the task fills in each minute's northbound flow.
            for (String time : new String[]{"09:30:00", "09:31:00", "09:32:00"}) {
                SFStockChartRealtimeItemProperty item = new SFStockChartRealtimeItemProperty();
                item.setTime(time);
                minutes.add(item);
            }
            SFStockChartData data = new SFStockChartData();
            data.setDataItems(minutes);
            SFStockChartRealtimeItemProperty last = (SFStockChartRealtimeItemProperty) minutes.get(2);
            // The wait ends once the last minute holds its flow, which is the item the assertions
            // read.
            show(IndicatorType.HSGTCapital, KlinePeriod.Realtime, data, () -> last.getHsgtCapital() != null);

            JsonObject sh = IndicatorsEndpoints.northbound("sh").get(2).getAsJsonObject();
            JsonObject sz = IndicatorsEndpoints.northbound("sz").get(2).getAsJsonObject();
            // Each market's net is buy minus sell in the server's third row, and the total is the
            // sum of both markets. For example, buy 120 and sell 80 on one side and buy 50 and
            // sell 70 on the other give nets of 40 and -20 and a total of 20.
            double shNet = sh.get("buy").getAsDouble() - sh.get("sell").getAsDouble();
            double szNet = sz.get("buy").getAsDouble() - sz.get("sell").getAsDouble();
            assertEquals(shNet, last.getHsgtCapital().shanghai, 1e-6);
            assertEquals(szNet, last.getHsgtCapital().shenzhen, 1e-6);
            assertEquals(shNet + szNet, last.getHsgtCapital().total, 1e-6);
        }
    }

    @Test
    public void holdingAndMarginRowsArriveFromTheServerIntoTheBars() throws Exception {
        try (StandInServer server = mappedServer()) {
            SFStockChartData data = bars(8.55, 8.46, 8.4);
            // Bars take the dates of the first three margin rows, so each bar meets a server row
            // by date.
            for (int i = 0; i < 3; i++) {
                item(data, i).setDate(IndicatorsEndpoints.holding("sh600000", "rzrq").get(i).getAsJsonObject().get("d").getAsString());
            }
            // Bar 0 is then moved off every row. The last assertion checks that it gets neither
            // value, even though the data-wide flags are set by the other bars.
            item(data, 0).setDate("2023-12-29"); // a day the server has no row for
            // Both tasks run in turn on the same data, and each waits for bar 2 before the next
            // starts.
            show(IndicatorType.ShareHolding, KlinePeriod.DayK, data, () -> item(data, 2).getShareHolding() != null);
            show(IndicatorType.RZRQ, KlinePeriod.DayK, data, () -> item(data, 2).getRzrq() != null);

            JsonObject holding = IndicatorsEndpoints.holding("sh600000", "shareholding").get(2).getAsJsonObject();
            JsonObject margin = IndicatorsEndpoints.holding("sh600000", "rzrq").get(2).getAsJsonObject();
            // Holding rows map net_in to a and total to b, while margin rows map ratio to c.
            assertEquals(holding.get("net_in").getAsDouble(), item(data, 2).getShareHolding().a, 1e-6);
            assertEquals(holding.get("total").getAsDouble(), item(data, 2).getShareHolding().b, 1e-6);
            assertEquals(margin.get("ratio").getAsDouble(), item(data, 2).getRzrq().c, 1e-9);
            assertTrue(data.hasShareHolding() && data.hasRZRQ());
            assertTrue(item(data, 0).getShareHolding() == null && item(data, 0).getRzrq() == null);
        }
    }

    @Test
    public void aDividendArrivesAsAMajorEventOnTheBarOfItsMonth() throws Exception {
        try (StandInServer server = mappedServer()) {
            SFStockChartData data = bars(8.4, 8.1, 8.3);
            // Monthly bars are dated inside their month, and the last one is earlier than the
            // month's final day. A dividend that falls before that bar's date must still land on
            // the bar covering its month.
            String[] monthEnds = {"2024-01-31", "2024-02-29", "2024-03-25"};
            for (int i = 0; i < 3; i++) {
                item(data, i).setDate(monthEnds[i]);
            }
            show(IndicatorType.MajorEvent, KlinePeriod.MonthK, data, () -> item(data, 2).getMajorEvent() != null);

            // standin/dividends.json: sh600000 pays 0.4 a share on 2024-03-01; the last March bar is 2024-03-25
            assertEquals(1, item(data, 2).getMajorEvent_count());
            // The event's text carries its date and its description together in one string.
            assertTrue(item(data, 2).getMajorEvent().toString().contains("2024-03-01 每股派现0.4元"));
            // Months without a dividend get neither an event object nor a nonzero count.
            assertTrue(item(data, 1).getMajorEvent() == null && item(data, 0).getMajorEvent_count() == 0);
        }
    }

    @Test
    public void todaysMinutesAreComparedWithTheServersPreviousSession() throws Exception {
        try (StandInServer server = mappedServer()) {
            List<SFStockChartItemProperty> minutes = new ArrayList<>();
            // Two minutes of 500 lots each; only the second is checked.
            for (String time : new String[]{"09:30:00", "09:31:00"}) {
                SFStockChartRealtimeItemProperty item = new SFStockChartRealtimeItemProperty();
                item.setTime(time);
                item.setVolume(500);
                minutes.add(item);
            }
            SFStockChartData data = new SFStockChartData();
            data.setDataItems(minutes);
            SFStockChartRealtimeItemProperty last = (SFStockChartRealtimeItemProperty) minutes.get(1);
            show(IndicatorType.VolumeCompare, KlinePeriod.Realtime, data, () -> last.getVolumeCompare() != null);

            // the server's volume is in shares, the chart's in lots of 100
            double yesterday = IndicatorsEndpoints.yesterdayMinutes("sh600000").get(1).getAsJsonObject().get("v").getAsDouble() / 100;
            // Today's figure is the item's own volume, so it must be exactly 500. Yesterday's is
            // the server's second minute divided by 100, so 120000 shares would read as 1200.
            assertEquals(500, last.getVolumeCompare().today, 0);
            assertEquals(yesterday, last.getVolumeCompare().yesterday, 1e-9);
        }
    }
}
