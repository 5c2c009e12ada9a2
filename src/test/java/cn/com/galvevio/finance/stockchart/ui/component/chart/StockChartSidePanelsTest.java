package cn.com.galvevio.finance.stockchart.ui.component.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static standin.StandInApp.await;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.chart.kline.ChartDataSource;
import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;
import app.chartutil.MmkvCache;
import app.config.PrivacyPrefs;
import app.login.LoginManager;
import app.lorlerex.LorleRexView;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.gd.ThousandGearView;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.stockchart.ui.component.cyq.CyqChartLayout;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.tv.FinanceApp;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.login.LoginActivityTest;
import cn.com.galvevio.finance.tv.login.ui.LoginActivity;
import cn.com.galvevio.finance.tv.selfstock.view.SimpleStockChartView;
import finance.stock.MarketType;
import standin.LoginEndpoints;
import standin.StandInApp;
import standin.StandInServer;

/** The chart's side panels, each switched on as a host would: chip distribution, call auction, realtime history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-port-television-mdpi")
public class StockChartSidePanelsTest {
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

    /** A self-stock chart in the given period, its config changed by the host before the stock is set. */
    private StockChartLayout chart(String symbol, KlinePeriod period, java.util.function.Consumer<StockChartConfig> switches)
            throws InterruptedException {
        SimpleStockChartView host = new SimpleStockChartView(activity, null);
        StockChartLayout layout = host.getStockChartView();
        layout.setStockChartType(period);
        switches.accept(layout.getStockChartConfig());
        host.setDelayTime(0);
        activity.setContentView(host, new ViewGroup.LayoutParams(900, 500));
        host.setData(new SFStockObject(MarketType.cn, symbol), activity);
        await(() -> layout.mainStockChart.singleLayer != null && layout.progressLayout.getVisibility() != View.VISIBLE);
        return layout;
    }

    @Test
    public void chipDistributionGetsTheChipsOfTheLastDay() throws Exception {
        // the user's saved switch, and the host's
        MmkvCache.putBoolean("cyq_state", true);
        StockChartLayout layout = chart("sh600000", KlinePeriod.DayK, c -> c.setEnableCyq(true));
        CyqChartLayout cyq = layout.cyqChartLayout;
        await(() -> cyq.cyqChartView.cyqData != null && cyq.cyqData != null && !cyq.cyqData.isEmpty());
        assertEquals(View.VISIBLE, cyq.getVisibility());
        // the panel stands beside the K chart, which keeps its width, its chips above the figures
        assertTrue(layout.gestureView.getWidth() > cyq.getWidth() && layout.gestureView.getRight() <= cyq.getLeft());
        assertTrue(cyq.winnerTv.getTop() >= cyq.cyqChartView.getBottom() && cyq.priceTv.getTop() >= cyq.winnerTv.getBottom());
        // the chips are drawn as bars from the panel's left edge, one per price
        List<RectF> bars = new ArrayList<>();
        cyq.cyqChartView.draw(new Canvas(Bitmap.createBitmap(cyq.getWidth(), cyq.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                if (rect.height() == 2 && rect.right > rect.left) bars.add(new RectF(rect));
            }
        });
        assertTrue(bars.size() > 10);
        // the chips of the newest day the chart shows
        List<?> shown = layout.getStockChartData().getVisibleDataItems();
        assertEquals(((SFStockChartItemProperty) shown.get(shown.size() - 1)).getDate(), cyq.indicatorView.date);
        List<?> prices = ObjectPathUtils.getList(cyq.cyqChartView.cyqData, "prices");
        assertNotNull(prices);
        assertTrue(prices.size() > 10);
        // the 70% band: its price range, median cost and winner share shown beside the chips
        assertEquals("70%成本", cyq.jzdTagTv.getText().toString());
        String range70 = cyq.priceTv.getText().toString();
        assertTrue(range70.matches("\\d+\\.\\d{2}-\\d+\\.\\d{2}"));
        assertTrue(cyq.winnerTv.getText().toString().endsWith("%"));

        // choosing 90% shows the wider band of the same answer, without a new request
        cyq.switchGroup.check(R.id.cyq_90_percent_rb);
        assertEquals("90%成本", cyq.jzdTagTv.getText().toString());
        String[] band70 = range70.split("-");
        String[] band90 = cyq.priceTv.getText().toString().split("-");
        assertTrue(Double.parseDouble(band90[0]) <= Double.parseDouble(band70[0]));
        assertTrue(Double.parseDouble(band90[1]) >= Double.parseDouble(band70[1]));
        assertTrue(!band90[0].equals(band70[0]) || !band90[1].equals(band70[1]));

        // the panel took days off the window; its close icon gives them back and turns the saved switch off
        int shortened = layout.getStockChartData().getLength();
        assertTrue(shortened < 60);
        int[] at = new int[2];
        layout.cyqCloseIv.getLocationOnScreen(at);
        float x = at[0] + layout.cyqCloseIv.getWidth() / 2f;
        float y = at[1] + layout.cyqCloseIv.getHeight() / 2f;
        layout.gestureView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        layout.gestureView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, cyq.getVisibility());
        assertFalse(MmkvCache.getBoolean("cyq_state", true));
        assertTrue(layout.getStockChartData().getLength() > shortened);
    }

    @Test
    public void callAuctionGetsTheAuctionMinutes() throws Exception {
        MmkvCache.putInt(1, "key_bididing_8.0");
        StockChartLayout layout = chart("sh600000", KlinePeriod.Realtime, c -> c.setEnableCallAuction(true));
        await(() -> layout.callAuctionLayout.getCallAuctionChartData() != null);
        assertNotNull(layout.callAuctionLayout.getCallAuctionChartData());
        // the auction minutes from 09:15 to 09:25, each in its own slot of a 121-slot chart
        List<?> minutes = layout.callAuctionLayout.getCallAuctionChartData().getDataItems();
        assertEquals(11, minutes.size());
        assertEquals("09:15:00", ((SFStockChartItemProperty) minutes.get(0)).getTime());
        assertEquals(121, layout.callAuctionLayout.getCallAuctionChartData().getLength());
        assertEquals(View.VISIBLE, layout.callAuctionLayout.getVisibility());
    }

    @Test
    public void theSwitchValueTwoHidesTheCallAuctionAndLoadsNothing() throws Exception {
        MmkvCache.putInt(2, "key_bididing_8.0");
        StockChartLayout layout = chart("sh600000", KlinePeriod.Realtime, c -> c.setEnableCallAuction(true));
        assertEquals(View.GONE, layout.callAuctionLayout.getVisibility());
        assertNull(layout.callAuctionLayout.getCallAuctionChartData());
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** Long-presses the day chart at x, then taps the date label the cross line shows under it. */
    private static LorleRexView openHistory(StockChartLayout layout, float x) {
        StockChartGestureView gesture = layout.gestureView;
        StockChartView main = layout.mainStockChart;
        float y = main.getTop() + main.getHeight() / 2f;
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        draw(layout);
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        RectF label = new RectF(gesture.crossLineDrawer.rectB);
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, label.centerX(), label.centerY()));
        gesture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, label.centerX(), label.centerY()));
        ShadowLooper.idleMainLooper();
        return layout.lorleRexLayout;
    }

    @Test
    public void tappingTheDateOfTheCrossLineShowsThatDaysMinutes() throws Exception {
        StockChartLayout layout = chart("sh600000", KlinePeriod.DayK, c -> c.setEnableHistoryRealtime(true));
        // a long press puts the cross line on a day; the date label under the chart offers its minutes
        LorleRexView history = openHistory(layout, layout.mainStockChart.getWidth() / 3f);
        int index = layout.gestureView.lorleRexIndex;
        String date = ((SFStockChartItemProperty) layout.getStockChartData().getVisibleDataItems().get(index)).getDate();
        assertNotNull(history);
        await(() -> history.chartLayout.chartView.getStockChartData() != null);
        assertEquals(date, history.timeDateView.getText().toString());
        List<?> minutes = history.chartLayout.chartView.getStockChartData().getDataItems();
        assertTrue(minutes.size() >= 241);
        assertEquals(date, ((SFStockChartItemProperty) minutes.get(0)).getDate());

        // the previous-day arrow moves the line on the day chart back one bar, and the panel shows that day
        String before = ((SFStockChartItemProperty) layout.getStockChartData().getVisibleDataItems().get(index - 1)).getDate();
        history.preDateView.performClick();
        draw(layout);
        await(() -> before.equals(history.timeDateView.getText().toString()));
        assertEquals(before, history.timeDateView.getText().toString());
        assertEquals(before, ((SFStockChartItemProperty) history.chartLayout.chartView.getStockChartData().getDataItems().get(0)).getDate());
    }

    @Test
    public void aDayWithNoMinutesShowsTheNoTradingTip() throws Exception {
        StockChartLayout layout = chart("sh600000", KlinePeriod.DayK, c -> c.setEnableHistoryRealtime(true));
        // the server has an empty file for each month shown: no minutes for the day
        for (Object item : layout.getStockChartData().getVisibleDataItems()) {
            String[] date = ((SFStockChartItemProperty) item).getDate().split("-");
            server.on("/realstock/company/sh600000/hisdata/" + date[0] + "/" + date[1] + ".js", r -> new MockResponse().setBody(""));
        }
        LorleRexView history = openHistory(layout, layout.mainStockChart.getWidth() / 3f);
        await(() -> history.chartLayout.noTradingTipView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, history.chartLayout.noTradingTipView.getVisibility());
    }

    @Test
    public void theLastDayShowsTheLiveMinuteLineAndHasNoNextDay() throws Exception {
        StockChartLayout layout = chart("sh600000", KlinePeriod.DayK, c -> c.setEnableHistoryRealtime(true));
        // the server withholds its trading sessions here: a day's minutes come once, on the stored sessions
        server.on("/hq/api/openapi.php/TradingTimeService.getTimes", r -> new MockResponse().setResponseCode(404));
        int lastShown = layout.getStockChartData().getVisibleDataItems().size() - 1;
        LorleRexView history = openHistory(layout, layout.mainStockChart.getCandleCenterX(lastShown));
        // as a user, wait for the day's answer before pressing on: its minutes, then the buy/sell marks that redraw them
        String day = history.timeDateView.getText().toString();
        await(() -> history.chartLayout.chartView.getStockChartData() != null
                && day.equals(((SFStockChartItemProperty) history.chartLayout.chartView.getStockChartData().getDataItems().get(0)).getDate())
                && history.chartManager.builder != null && history.chartManager.builder.tickCache != null
                && history.chartManager.builder.tickCache.loadState != ChartLoader.LoadState.Waiting
                && history.chartManager.builder.tickCache.loadState != ChartLoader.LoadState.Loading);
        ShadowLooper.idleMainLooper();
        // the window ends the day before the newest: the next-day arrow moves the day chart on to it
        history.nextDateView.performClick();
        draw(layout);
        List<?> days = layout.getStockChartData().getDataItems();
        assertEquals(((SFStockChartItemProperty) days.get(days.size() - 1)).getDate(), history.timeDateView.getText().toString());
        assertFalse(history.nextDateView.isEnabled());
        // the newest day is not asked for as history: a live minute source is drawn as soon as it has loaded
        await(() -> history.dataManager != null && history.dataManager.getLoadState(KlinePeriod.Realtime) == ChartLoader.LoadState.Loaded);
        assertNotNull(history.dataManager.getChartData(KlinePeriod.Realtime));
        assertSame(history.dataManager.getChartData(KlinePeriod.Realtime), history.chartLayout.chartView.getStockChartData());
        // on the price range of its own minutes
        assertTrue(history.chartLayout.chartView.getStockChartData().getMax() > history.chartLayout.chartView.getStockChartData().getMin());
        // a move at the newest bar shows that day again: a new live source takes over, the one before stops
        ChartDataSource live = history.dataManager;
        layout.chartOperationLayout.moveRight(false);
        assertNotSame(live, history.dataManager);
        assertNull(live.stockDataListener);
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aSignedInUserGetsTheThousandGearOrderBookOverTheMinuteChart() throws Exception {
        // level 2 follows the sign-in: the user signs in with the code the stand-in sends
        PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
        FinanceApp.appProvider.getApp().initThirdPartySdks();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "13800138000");
        login.findViewById(R.id.btnSendSms).performClick();
        await(() -> LoginEndpoints.issuedCode("13800138000") != null && "smsCode".equals(login.inputMode));
        type(login, LoginEndpoints.issuedCode("13800138000"));
        await(LoginManager.INSTANCE::isLoggedIn);

        StockChartLayout layout = chart("sh600000", KlinePeriod.Realtime, c -> c.setEnableThousandGear(true));
        ThousandGearView gear = layout.thousandGearView;
        assertEquals(View.VISIBLE, gear.getVisibility());
        // the book is asked for again every five seconds once new quotes came in
        await(() -> gear.gearDataManager != null && gear.gearDataManager.buyList != null && !gear.gearDataManager.buyList.isEmpty());
        List<Object> buy = gear.gearDataManager.buyList;
        List<Object> sell = gear.gearDataManager.sellList;
        assertEquals(1000, buy.size());
        assertTrue((Double) ((List<?>) buy.get(0)).get(2) < (Double) ((List<?>) sell.get(0)).get(2));
        activity.setContentView(new View(activity));
        assertNull(gear.gearDataManager);
        LoginManager.INSTANCE.clearLogin();
    }

    /** Types on the sign-in screen's own keypad, key by key, after clearing the field. */
    private static void type(LoginActivity activity, String digits) {
        View keyboard = activity.findViewById(R.id.keyboard_Login);
        LoginActivityTest.find(keyboard, "清空").performClick();
        for (char c : digits.toCharArray()) {
            LoginActivityTest.find(keyboard, String.valueOf(c)).performClick();
        }
    }
}
