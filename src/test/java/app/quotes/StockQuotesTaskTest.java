package app.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.config.PrivacyPrefs;
import app.support.KvStore;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.FinanceApp;
import finance.stock.MarketType;
import network.ConnectionManager;
import standin.QuotesEndpoints;
import standin.StandInServer;
import stockcache.ChartDataManager;

@RunWith(RobolectricTestRunner.class)
public class StockQuotesTaskTest {
    private StandInServer server;
    private final List<SFStockObject> subscribed = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        QuotesEndpoints.register(server);
        server.start();
        // the user's debug host mapping, as the debug screen saves it; then the user agrees to the privacy terms
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putBoolean("debug_enable_remote_host", false);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
        PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
        FinanceApp.appProvider.getApp().initThirdPartySdks();
    }

    @After
    public void stop() throws Exception {
        for (SFStockObject stock : subscribed) {
            stock.unRegisterDataChangedCallback(this);
        }
        ChartDataManager.instance.getController().cancelPolling();
        ChartDataManager.instance.getController().getWebSocketSender().refreshAll();
        server.close();
    }

    private SFStockObject subscribe(MarketType market, String symbol, List<Double> prices) {
        SFStockObject stock = SFStockObject.create(market, symbol);
        stock.registerDataChangedCallback(this, null, (changed, fromDb) -> prices.add(changed.price));
        subscribed.add(stock);
        return stock;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // the main looper's clock follows the real one, as on a device
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void httpFillsTwoStocksSavesThemAndPreloadsANewObject() throws Exception {
        ConnectionManager.instance.setProtocol(ConnectionManager.Protocol.Http);
        List<Double> prices = new CopyOnWriteArrayList<>();
        SFStockObject bank = subscribe(MarketType.cn, "sh600000", prices);
        SFStockObject hk = subscribe(MarketType.hk, "00700", new CopyOnWriteArrayList<>());
        await(() -> bank.price != 0 && hk.price != 0);
        assertEquals("浦江银行", bank.cn_name);
        assertTrue(bank.last_close > 0 && bank.max >= bank.min && bank.volume > 0);
        assertEquals("腾达控股", hk.cn_name);
        assertEquals("TENDA HOLDINGS", hk.en_name);
        // the polling brings a moved price to the stock's callback
        await(() -> prices.stream().distinct().filter(p -> p != 0).count() >= 2);

        Cursor row = ChartDataManager.instance.getController().database.query("SFStockQuotes", null, "key =? ",
                new String[]{bank.key()}, null, null, null);
        assertTrue(row.moveToFirst());
        row.close();
        SFStockObject fresh = new SFStockObject(MarketType.cn, "sh600000");
        new DbLoadTask(ChartDataManager.instance.getController(), Collections.singletonList(fresh)).run();
        assertEquals("浦江银行", fresh.cn_name);
        assertTrue(fresh.price != 0);
    }

    @Test
    public void webSocketFillsTwoStocksAndPushesChanges() throws Exception {
        ConnectionManager.instance.setProtocol(ConnectionManager.Protocol.WebSocket);
        List<Double> prices = new CopyOnWriteArrayList<>();
        SFStockObject bank = subscribe(MarketType.cn, "sz000001", prices);
        SFStockObject us = subscribe(MarketType.us, "DEMO", new CopyOnWriteArrayList<>());
        await(() -> bank.price != 0 && us.price != 0);
        assertEquals("深南银行", bank.cn_name);
        assertEquals("示例科技", us.cn_name);
        assertTrue(us.last_close > 0);
        await(() -> prices.stream().distinct().filter(p -> p != 0).count() >= 2);
    }

    @Test
    public void unknownCodeLeavesTheStockEmpty() throws Exception {
        ConnectionManager.instance.setProtocol(ConnectionManager.Protocol.Http);
        SFStockObject unknown = subscribe(MarketType.cn, "sh603999", new ArrayList<>());
        SFStockObject known = subscribe(MarketType.cn, "sh601318", new ArrayList<>());
        await(() -> known.price != 0 && unknown.isLoaded);
        assertEquals(0, unknown.price, 0);
        assertNull(unknown.cn_name);
    }

    @Test
    public void backgroundStopsPollingAndForegroundRequestsAgain() throws Exception {
        ConnectionManager.instance.setProtocol(ConnectionManager.Protocol.Http);
        StockQuotesTask task = ChartDataManager.instance.getController();
        SFStockObject bank = subscribe(MarketType.cn, "sh600000", new ArrayList<>());
        await(() -> task.pollTimer != null && bank.price != 0);
        new QuotesStateListener(task).onBackground();
        await(() -> task.pollTimer == null);
        bank.price = 0;
        Thread.sleep(3500);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(0, bank.price, 0);
        new QuotesStateListener(task).onForeground();
        await(() -> bank.price != 0 && task.pollTimer != null);
    }
}
