/*
 * Robolectric tests of the rules the quote engine follows for parsing, subscription and caching.
 * Before each test, AppContextHolder is pointed at the test application and MMKV is initialised.
 * The tests then drive shared singletons directly. Quote lines are fed to ChartDataManager's
 * controller as maps from an "hq_str_" key to comma-split fields, and the stock objects made by
 * SFStockObject.create are checked afterwards. Other tests send auth messages and callbacks to
 * QuoteSocketClient, and insert rows that QuoteDbHelper then purges.
 */
package app.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContextHolder;
import app.level2.auth.AuthIpCallback;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import com.tencent.mmkv.MMKV;
import finance.stock.MarketType;
import quote.cache.QuoteDbHelper;
import quote.socket.QuoteSocketClient;
import quote.socket.SubscribeCallback;
import stockcache.ChartDataManager;
import stockcache.StockObjectCache;

/** The rules the quote jobs rest on, without the network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuoteEngineRulesTest {

    @Before
    public void appContext() {
        Application app = RuntimeEnvironment.getApplication();
        // The reference is weak and is replaced before every test, so each test sees the current
        // application.
        AppContextHolder.INSTANCE.contextRef = new WeakReference<>(app);
        MMKV.initialize(app);
    }

    @Test
    public void unregisterTakesTheStockOutOfTheRequests() {
        SFStockObject stock = SFStockObject.create(MarketType.cn, "sh600000");
        // Registering a callback owned by this test makes the stock active. Unregistering with the
        // same owner must remove it from the active set.
        stock.registerDataChangedCallback(this, null, (changed, fromDb) -> { });
        assertTrue(StockObjectCache.instance.getActiveStocks().contains(stock));
        stock.unRegisterDataChangedCallback(this);
        assertFalse(StockObjectCache.instance.getActiveStocks().contains(stock));
    }

    @Test
    public void volumeIsInLotsExceptForIndexes() {
        SFStockObject share = SFStockObject.create(MarketType.cn, "sh600000");
        SFStockObject index = SFStockObject.create(MarketType.cn, "sh000001");
        // Both codes get the same fields. For the share, the volume 250000 is divided by 100 into
        // 2500 lots; for the index it stays 250000.
        String[] fields = "X,10,9.9,10.1,10.2,9.8,10.0,10.1,250000,2500000".split(",");
        List<Map<String, String[]>> lines = new ArrayList<>();
        for (String code : new String[]{"sh600000", "sh000001"}) {
            Map<String, String[]> line = new HashMap<>();
            // The parser matches a line to its stock by this key: "hq_str_" followed by the code.
            line.put("hq_str_" + code, fields);
            lines.add(line);
        }
        ChartDataManager.instance.getController().parseQuoteLines(lines, false);
        assertEquals(10.1, share.price, 1e-9);
        assertEquals(9.9, share.last_close, 1e-9);
        assertEquals(2500, share.volume, 1e-9);
        assertEquals(250000, index.volume, 1e-9);
    }

    @Test
    public void fundChangeAndUsDateWithoutYearAreDerived() {
        SFStockObject fund = SFStockObject.create(MarketType.fund, "of000001");
        SFStockObject us = SFStockObject.create(MarketType.us, "demo");
        List<Map<String, String[]>> lines = new ArrayList<>();
        Map<String, String[]> fundLine = new HashMap<>();
        // The fund's key uses "fu_" with the digits of "of000001". Its fields give 1.05 as the
        // price and 5.00 as the percent change.
        fundLine.put("hq_str_fu_000001", "X,15:00:00,1.05,0,0,0,5.00,2026-03-05".split(","));
        lines.add(fundLine);
        // Twenty-nine fields, all "0" except the price at index 1 and the values at 25 and 26. The
        // text at 25, "Mar 5 04:00PM EDT", has no year, and the time 04:00PM is read as hour 16.
        String[] usFields = new String[29];
        Arrays.fill(usFields, "0");
        usFields[1] = "10.5";
        usFields[25] = "Mar 5 04:00PM EDT";
        usFields[26] = "10";
        Map<String, String[]> usLine = new HashMap<>();
        // The US line's key is "hq_str_usr_" followed by the symbol of the stock made above.
        usLine.put("hq_str_usr_demo", usFields);
        lines.add(usLine);
        ChartDataManager.instance.getController().parseQuoteLines(lines, false);
        // a 5% rise to 1.05 comes from a last close of 1.00
        assertEquals(0.05, fund.diff, 1e-9);
        // with no year field the quote keeps its date, in the current year
        Calendar time = us.getDataDateTimeCalendar();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), time.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, time.get(Calendar.MONTH));
        assertEquals(16, time.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void authFailureDropsTheSocketSubscription() {
        StockQuotesTask task = ChartDataManager.instance.getController();
        QuoteSocketClient socket = new QuoteSocketClient(RuntimeEnvironment.getApplication());
        // The socket's view reference points at the controller's websocket sender, and its symbols
        // hold one code as if already subscribed. Then a "sys_auth=FAILED" message has to set
        // symbols to null.
        socket.viewRef = new WeakReference<>(task.getWebSocketSender());
        socket.symbols = new ArrayList<>(Collections.singletonList("sh600000"));
        socket.listener.onMessage(null, "sys_auth=FAILED");
        assertNull(socket.symbols);
    }

    @Test
    public void authIpWithoutLevel2UidFreesTheListForANewTokenRequest() {
        QuoteSocketClient socket = new QuoteSocketClient(RuntimeEnvironment.getApplication());
        // The mark in the symbol cache stands for a token request in progress. An auth IP result
        // with no logged-in user must clear the mark so that a later request can go ahead.
        socket.getSymbolCache().add("2cn_sh600000"); // as QuoteBatchTask marks the list before asking for the IP
        Map<String, String> ip = new HashMap<>();
        ip.put("auth_ip", "127.0.0.1");
        // nobody is logged in, so there is no Level2 uid
        new AuthIpCallback("2cn_sh600000", new SubscribeCallback(socket, "2cn_sh600000")).onResult(ip, null);
        assertFalse(socket.getSymbolCache().contains("2cn_sh600000"));
    }

    @Test
    public void quoteRowsOlderThanFiveDaysArePurged() {
        QuoteDbHelper helper = new QuoteDbHelper(RuntimeEnvironment.getApplication());
        // One day in milliseconds, 86,400,000. The multiplication is done in long because of the L
        // suffix.
        long day = 24 * 60 * 60 * 1000L;
        for (String key : new String[]{"old", "fresh"}) {
            ContentValues row = new ContentValues();
            row.put("key", key);
            row.put("jsonString", "{}");
            // "old" is stamped 6 days ago and "fresh" 4 days ago, placing them either side of the
            // five-day cutoff.
            row.put("timestamp", System.currentTimeMillis() - (key.equals("old") ? 6 : 4) * day);
            helper.getWritableDatabase().insert("SFStockQuotes", null, row);
        }
        helper.clearExpiredData();
        Cursor left = helper.getReadableDatabase().query("SFStockQuotes", new String[]{"key"}, null, null, null, null, null);
        // Exactly one row, "fresh", must be left, so the purge removed the older row and kept the
        // newer one.
        assertTrue(left.moveToFirst());
        assertEquals("fresh", left.getString(0));
        assertEquals(1, left.getCount());
        left.close();
    }

}
